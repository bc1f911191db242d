// Stands in for the app's own backend server: its in-memory data (users, sessions, posts, comments, messages, seed content).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The server's state. Callers hold the Store's lock (Api synchronizes on it). */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final int[] GAMES = {1, 2, 3};
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        String accountid, accid, token /* of the latest session */, onesign, nickname, avatar = "", gender = "", introduction = "", phone, password, openid;
        final Map<String, Long> follows = new LinkedHashMap<>();   // accountid -> time followed
        final Set<Integer> games = new HashSet<>();
    }

    static final class Post {
        String id, authorId, content, boardid = "7", flag = "0", isTop = "0";
        int gameId, shares;
        long time;
        boolean activity, deleted;
        List<String> attachment = new ArrayList<>(), atIds = new ArrayList<>();
        final Set<String> likes = new LinkedHashSet<>();
    }

    static final class News {
        String id, title, author, type, videoTime;
        int gameId, reads, assists, shares;
        long time;
        List<String> purl = new ArrayList<>();
    }

    static final class Comment {
        String id, type, parentId, authorId, text;
        List<String> atIds;
        long time;
    }

    static final class Msg {
        String to;
        int kind;            // 1 @me, 2 comment, 3 like/collect
        Map<String, Object> item;
    }

    static final class Team {
        String tid, tname, owner;
        final List<String> members = new ArrayList<>();  // accids, owner first
    }

    final long startedAt = System.currentTimeMillis();
    String baseUrl = "http://localhost/";
    int wsPort;
    Path fileDir;
    User editor;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();      // token -> accountid
    final Map<String, String> smsCodes = new HashMap<>();      // phone -> code
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, News> news = new LinkedHashMap<>();
    final Map<String, JsonObject> matches = new LinkedHashMap<>();
    final List<JsonObject> lunbo = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Map<String, Object>> notices = new ArrayList<>();
    final List<String[]> collects = new ArrayList<>();          // {accountid, type, obj_id}
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<String, Set<String>> visitors = new HashMap<>();  // "game|day" -> accountids
    private int nextUser = 100001, nextId = 1001, nextTeam = 5001;

    Store() {
        loadSeed();
    }

    // ---- seed ----

    private void loadSeed() {
        JsonObject seed = GSON.fromJson(readSeed(), JsonObject.class);
        JsonObject ed = seed.getAsJsonObject("editor");
        editor = new User();
        editor.accountid = ed.get("accountid").getAsString();
        editor.accid = editor.accountid;   // the IM account is the accountid (the app chats by accountid)
        editor.nickname = ed.get("nickname").getAsString();
        editor.avatar = ed.get("avatar").getAsString();
        users.put(editor.accountid, editor);
        for (JsonElement e : seed.getAsJsonArray("lunbo")) lunbo.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("top_match")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("begin_time", format(hoursAgo(m.remove("hours_ago").getAsDouble())));
            matches.put(m.get("id").getAsString(), m);
        }
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject o = e.getAsJsonObject();
            News n = new News();
            n.id = o.get("id").getAsString();
            n.gameId = o.get("game_id").getAsInt();
            n.time = hoursAgo(o.get("hours_ago").getAsDouble());
            n.type = o.get("type").getAsString();
            n.title = o.get("title").getAsString();
            n.author = o.get("author").getAsString();
            n.reads = o.get("reads").getAsInt();
            n.assists = o.get("assists").getAsInt();
            n.shares = o.get("shares").getAsInt();
            n.videoTime = o.has("video_time") ? o.get("video_time").getAsString() : "";
            for (int k = 1; k <= ("2".equals(n.type) ? 3 : 1); k++) n.purl.add("img/news_" + n.id + "_" + k + ".png");
            news.put(n.id, n);
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            JsonObject o = e.getAsJsonObject();
            Post p = new Post();
            p.id = o.get("id").getAsString();
            p.authorId = editor.accountid;
            p.gameId = o.get("game_id").getAsInt();
            p.time = hoursAgo(o.get("hours_ago").getAsDouble());
            p.content = o.get("content").getAsString();
            p.isTop = o.has("is_top") ? o.get("is_top").getAsString() : "0";
            p.flag = o.has("flag") ? o.get("flag").getAsString() : "0";
            p.activity = o.has("activity") && o.get("activity").getAsBoolean();
            for (JsonElement a : o.getAsJsonArray("attachment")) p.attachment.add(a.getAsString());
            posts.put(p.id, p);
        }
    }

    private static String readSeed() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Files.readString(Path.of("stubs/server/resources/seed.json"));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found (classpath or stubs/server/resources)", e);
        }
    }

    // ---- helpers ----

    String newId() {
        return String.valueOf(nextId++);
    }

    String newTeamId() {
        return String.valueOf(nextTeam++);
    }

    long hoursAgo(double h) {
        return startedAt - (long) (h * 3600_000L);
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** "刚刚", "5分钟前", "3小时前", "2天前", else the date. */
    static String ago(long time) {
        long m = (System.currentTimeMillis() - time) / 60_000L;
        if (m < 1) return "刚刚";
        if (m < 60) return m + "分钟前";
        if (m < 24 * 60) return (m / 60) + "小时前";
        if (m < 7 * 24 * 60) return (m / 1440) + "天前";
        return new SimpleDateFormat("MM-dd").format(new Date(time));
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String smsCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    /** A full URL for a stored path: http(s) URLs stay, relative paths get the server's address. */
    String url(String path) {
        if (path == null || path.isEmpty()) return "";
        return path.startsWith("http://") || path.startsWith("https://") ? path : baseUrl + path;
    }

    List<String> urls(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) out.add(url(p));
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<String> csv(String s) {
        List<String> out = new ArrayList<>();
        if (s == null) return out;
        for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static <T> List<T> page(List<T> list, int from, int size) {
        if (from < 0) from = 0;
        if (size <= 0) size = 10;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- users and sessions ----

    User userByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : users.get(id);
    }

    User userByAccid(String accid) {
        for (User u : users.values()) if (accid.equals(u.accid)) return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User userByOpenid(String openid) {
        for (User u : users.values()) if (openid.equals(u.openid)) return u;
        return null;
    }

    User newUser(String nickname) {
        User u = new User();
        u.accountid = String.valueOf(nextUser++);
        u.accid = u.accountid;
        u.nickname = nickname;
        u.avatar = "img/avatar_" + u.accountid + ".png";
        users.put(u.accountid, u);
        return u;
    }

    /** Opens a new session (several may be open at once); the user's onesign is made on the first one. */
    void signIn(User u) {
        u.token = randomHex(16);
        if (u.onesign == null) u.onesign = randomHex(8);
        sessions.put(u.token, u.accountid);
    }

    /** The sign-in answer (UserEntity keys) with the token of the session just opened. */
    Map<String, Object> account(User u) {
        return map("accountid", u.accountid, "accid", u.accid, "token", u.token, "name", u.nickname,
                "nickname", u.nickname, "avatar", url(u.avatar), "gender", u.gender, "introduction", u.introduction,
                "onesign", u.onesign, "phone", u.phone == null ? "" : u.phone, "ws_url", "localhost:" + wsPort + "/");
    }

    List<User> fansOf(User u) {
        List<User> out = new ArrayList<>();
        for (User f : users.values()) if (f.follows.containsKey(u.accountid)) out.add(f);
        out.sort((a, b) -> Long.compare(b.follows.get(u.accountid), a.follows.get(u.accountid)));
        return out;
    }

    List<User> focusOf(User u) {
        List<User> out = new ArrayList<>();
        List<String> ids = new ArrayList<>(u.follows.keySet());
        for (int i = ids.size() - 1; i >= 0; i--) if (users.containsKey(ids.get(i))) out.add(users.get(ids.get(i)));
        return out;
    }

    /** "0" none, "1" a follows b, "2" b follows a, "3" both. */
    static String relation(User a, User b) {
        if (a == null || b == null || a == b) return "0";
        boolean ab = a.follows.containsKey(b.accountid), ba = b.follows.containsKey(a.accountid);
        return ab && ba ? "3" : ab ? "1" : ba ? "2" : "0";
    }

    // ---- views of content ----

    List<Map<String, Object>> atJson(List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids) {
            User u = users.get(id);
            if (u != null) out.add(map("user_id", u.accountid, "user_name", u.nickname));
        }
        return out;
    }

    /** Replaces "@<accountid>" with "@<nickname>" for readable push texts. */
    String readable(String text, List<String> ids) {
        if (text == null) return "";
        for (String id : ids) {
            User u = users.get(id);
            if (u != null) text = text.replace("@" + id, "@" + u.nickname);
        }
        return text;
    }

    int commentCount(String type, String parentId) {
        int n = 0;
        for (Comment c : comments) if (c.type.equals(type) && c.parentId.equals(parentId)) n++;
        return n;
    }

    /** A post as the community list, user page and collection read it. */
    Map<String, Object> postView(Post p, User viewer) {
        User a = users.get(p.authorId);
        return map("id", p.id, "title", "", "content", p.content, "accountid", p.authorId,
                "avatar", a == null ? "" : url(a.avatar), "nickname", a == null ? "" : a.nickname,
                "createdtime", format(p.time), "game_id", String.valueOf(p.gameId), "flag", p.flag, "is_top", p.isTop,
                "share", String.valueOf(p.shares), "countcomments", String.valueOf(commentCount("1", p.id)),
                "countlikes", String.valueOf(p.likes.size()), "post_follow", viewer != null && p.likes.contains(viewer.accountid),
                "attachment", urls(p.attachment), "at_json", atJson(p.atIds));
    }

    List<String> recentBrowse(String type, String id) {
        LinkedHashSet<String> avatars = new LinkedHashSet<>();
        for (int i = comments.size() - 1; i >= 0 && avatars.size() < 6; i--) {
            Comment c = comments.get(i);
            User u = users.get(c.authorId);
            if (c.type.equals(type) && c.parentId.equals(id) && u != null) avatars.add(url(u.avatar));
        }
        return new ArrayList<>(avatars);
    }

    Map<String, Object> newsView(News n) {
        return map("id", n.id, "title", n.title, "author", n.author, "reads", String.valueOf(n.reads),
                "assists", String.valueOf(n.assists), "discuss", String.valueOf(commentCount("2", n.id)),
                "shares", String.valueOf(n.shares), "asort", "0", "publish_time", format(n.time), "topurl", url(n.purl.get(0)),
                "time_format", ago(n.time), "video_time", n.videoTime, "type", n.type, "purl", urls(n.purl),
                "recent_browse", recentBrowse("2", n.id));
    }

    /** A match as seeded, with image paths made full URLs. */
    JsonObject matchView(JsonObject m) {
        JsonObject o = m.deepCopy();
        o.addProperty("team_a_log", url(m.get("team_a_log").getAsString()));
        o.addProperty("team_b_log", url(m.get("team_b_log").getAsString()));
        if (!o.has("team_a_players")) o.add("team_a_players", new com.google.gson.JsonArray());
        if (!o.has("team_b_players")) o.add("team_b_players", new com.google.gson.JsonArray());
        return o;
    }

    /** The InfoCommonEntity fields that describe the target (post, news or match). */
    Map<String, Object> target(String type, String id) {
        if ("1".equals(type)) {
            Post p = posts.get(id);
            return map("id", id, "gid", p == null ? "" : String.valueOf(p.gameId), "type", "post", "title", "",
                    "content", p == null ? "" : p.content, "attachment", p == null || p.attachment.isEmpty() ? "" : url(p.attachment.get(0)),
                    "post_at_json", p == null ? List.of() : atJson(p.atIds));
        }
        if ("2".equals(type)) {
            News n = news.get(id);
            return map("id", id, "gid", n == null ? "" : String.valueOf(n.gameId), "type", "news", "title", n == null ? "" : n.title,
                    "content", n == null ? "" : url(n.purl.get(0)), "attachment", "", "post_at_json", List.of());
        }
        JsonObject m = matches.get(id);
        return map("id", id, "gid", m == null ? "" : m.get("gid").getAsString(), "type", "game",
                "title", m == null ? "" : m.get("match_name").getAsString(),
                "content", m == null ? "" : url(m.get("team_a_log").getAsString()), "attachment", "", "post_at_json", List.of());
    }

    static boolean isGame(int id) {
        return Arrays.stream(GAMES).anyMatch(g -> g == id);
    }
}
