// The Android steps of the Maven build, run by maven-antrun-plugin before javac (no Gradle, no Android SDK):
// jetify the support-library AARs, unpack every AAR (classes onto the class paths, res/ for aapt), link the
// app's resources with Debian's aapt into R classes and a resource apk, and tell Robolectric where they are.
// Arguments: <project dir> <aapt> <framework-res.apk>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // All three arguments must be present, or indexing args throws before any file is touched;
        // main sets base and target first because unpack reads target.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        String aapt = args[1], frameworkRes = args[2];
        Path jetified = target.resolve("aars-jetified");
        for (Path aar : list(target.resolve("support-aars"), ".aar")) {
            Path out = jetified.resolve(aar.getFileName());
            // An AAR is jetified again only when its copy is missing or older; an equal timestamp
            // counts as up to date.
            if (newer(out, aar)) continue;
            Files.createDirectories(jetified);
            // Uses the default jetifier config and writes the result under the same file name in
            // aars-jetified.
            Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false,
                    false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS())
                    .transform2(Set.of(new FileMapping(aar.toFile(), out.toFile())), true, false);
        }
        List<Path> resDirs = new ArrayList<>();
        List<Path> libs = new ArrayList<>();
        // Only the jetified copies of support-aars are unpacked, never the originals; plain aars
        // come first, and each group is in sorted order.
        List<Path> aars = new ArrayList<>(list(target.resolve("aars"), ".aar"));
        aars.addAll(list(jetified, ".aar"));
        // Classes go into target/classes; the returned folders are kept for their res/, manifest
        // and R.txt.
        for (Path aar : aars) libs.add(unpack(aar, target.resolve("classes")));
        // Test AARs feed only test-classes, and aapt never links their resources.
        for (Path aar : list(target.resolve("test-aars"), ".aar")) unpack(aar, target.resolve("test-classes"));
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) resDirs.add(lib.resolve("res"));

        Path gen = target.resolve("generated-sources/r"), symbols = target.resolve("aapt");
        // Clearing gen first stops R sources of removed libraries from lingering in the compile.
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(symbols);
        // -m writes R.java into package folders under -J, and --auto-add-overlay lets library -S
        // folders add resources that earlier folders lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes));
        // The app's res goes before the libraries', and aapt gives the leftmost -S precedence, so
        // app resources override same-named library ones.
        if (Files.isDirectory(base.resolve("src/main/res"))) { cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString()); }
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", symbols.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failing aapt stops here, before any library R class or Robolectric config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // BuildConfig and Manifest of the app are kept in the sources.
        Files.deleteIfExists(gen.resolve("com/lanrinex/competition/Manifest.java"));

        // Maps type plus name to the whole line; for example "int string app_name 0x7f0b0001" is
        // stored under "string app_name".
        Map<String, String> appSymbols = new HashMap<>();
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            // With a limit of 4, an int[] value such as "{ 0x7f010000, 0x7f010001 }" stays whole;
            // each line must have at least three fields.
            String[] f = line.split(" ", 4);
            appSymbols.put(f[1] + " " + f[2], line);
        }
        // Seeding with the app package stops a library with that package from overwriting the
        // app's R; a repeated package is skipped, so the first in libs order wins.
        Set<String> done = new HashSet<>(Set.of("com.lanrinex.competition"));
        for (Path lib : libs) {
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            // A library with no manifest, no package attribute or no R.txt gets no R class.
            if (pkg == null || !done.add(pkg) || !Files.exists(lib.resolve("R.txt"))) continue;
            writeLibraryR(pkg, lib.resolve("R.txt"), appSymbols, gen);
        }

        // Robolectric reads this file from the test class path to find the manifest, the linked
        // resource apk and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.lanrinex.competition\n");
    }

    /** A library's R class: the names its R.txt lists, with the ids that aapt gave them in the app. */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, String> appSymbols, Path gen) throws IOException {
        // A TreeMap emits the inner classes sorted by type, so the generated file stays the same
        // between runs.
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length < 4) continue;
            String app = appSymbols.get(f[1] + " " + f[2]);
            // Names missing from the app's R.txt are dropped, so the library R holds only ids that
            // exist in resources.ap_.
            if (app == null) continue;
            String value = app.split(" ", 4)[3];
            // The library line "int string title 0x7f0b0003" and the app line "int string title
            // 0x7f0c0007" give "public static final int title = 0x7f0c0007;".
            String decl = f[0].equals("int[]")
                    ? "public static final int[] " + f[2] + " = " + value + ";\n"
                    : "public static final int " + f[2] + " = " + value + ";\n";
            classes.computeIfAbsent(f[1], k -> new StringBuilder()).append(decl);
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        classes.forEach((type, body) -> src.append("public static final class ").append(type).append(" {\n")
                .append(body).append("}\n"));
        src.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src);
    }

    /** Unpacks an AAR once: classes.jar and libs/*.jar into classesDir, the rest beside it, res/ fixed for aapt. */
    static Path unpack(Path aar, Path classesDir) throws IOException {
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        // The stamp name carries the class folder name, so classes and test-classes each get their
        // own marker.
        Path dir = target.resolve("aar").resolve(name), stamp = dir.resolve(".unpacked-" + classesDir.getFileName());
        // Only the stamp's timestamp is compared; classesDir is not inspected.
        if (newer(stamp, aar)) return dir;
        // Emptying the folder first means no file left from an earlier unpack of this AAR
        // survives.
        deleteTree(dir);
        unzip(aar, dir);
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        jars.addAll(list(dir.resolve("libs"), ".jar"));
        for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classesDir);
        if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"));
        // The stamp is written last, so an unpack that is cut short is redone on the next run.
        Files.writeString(stamp, "");
        return dir;
    }

    /** Rewrites resource XML that the aapt of Android 10 rejects. */
    static void fixResources(Path res) throws IOException {
        Set<String> declared = new TreeSet<>(), used = new TreeSet<>(); // ids declared in values, ids referenced
        // <id name="x"/> becomes <item type="id" name="x"/>.
        Pattern idTag = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        Pattern styleable = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>");
        // Inside declare-styleable, an android: attr loses its format: <attr
        // name="android:textSize" format="dimension"/> becomes <attr name="android:textSize"/>.
        Pattern androidAttr = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
        // @+id/ and @android:id/ do not match, so only plain references count as used.
        Pattern refId = Pattern.compile("@id/([A-Za-z0-9_.]+)");
        // Matches id items whether type comes before or after name; the name is in whichever group
        // captured.
        Pattern itemId = Pattern.compile("<item[^>]*type=\"id\"[^>]*name=\"([^\"]+)\"|<item[^>]*name=\"([^\"]+)\"[^>]*type=\"id\"");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String xml = Files.readString(f, StandardCharsets.UTF_8), fixed = xml;
                // Only values* files are rewritten and scanned for declarations, while references
                // are gathered from every XML file.
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    fixed = idTag.matcher(fixed).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    Matcher m = styleable.matcher(fixed);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(androidAttr.matcher(m.group()).replaceAll("<attr $1")));
                    m.appendTail(sb);
                    fixed = sb.toString();
                    Matcher im = itemId.matcher(fixed);
                    while (im.find()) declared.add(im.group(1) != null ? im.group(1) : im.group(2));
                }
                Matcher rm = refId.matcher(fixed);
                while (rm.find()) used.add(rm.group(1));
                if (!fixed.equals(xml)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
            }
        }
        // What is left is referenced but declared nowhere in this res tree, so those ids are
        // declared in a generated values file.
        used.removeAll(declared);
        if (used.isEmpty()) return;
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : used) ids.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/build-declared-ids.xml"), ids.append("</resources>\n"));
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." anywhere in the text, or null when there is none.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves to, and all META-INF entries, are skipped.
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting fixes the order of processing, and with it which library wins a duplicate
            // package.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static boolean newer(Path a, Path b) throws IOException {
        // b must exist, or getLastModifiedTime throws; a missing a simply gives false.
        return Files.exists(a) && Files.getLastModifiedTime(a).compareTo(Files.getLastModifiedTime(b)) >= 0;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order visits children before their parent, so each directory is empty by the
            // time it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
