// Stand-in for the image compressor id.zelory.compressor (not served): decodes an image, scales it down to
// fit 612 x 816 px and writes it as JPEG at the set quality (default 80) into <cache dir>/images, under the
// source file's name.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Flowable;

public class Compressor {
    private static final int MAX_WIDTH = 612;
    private static final int MAX_HEIGHT = 816;

    private final File mDestinationDir;
    private int mQuality = 80;

    public Compressor(Context context) {
        mDestinationDir = new File(context.getCacheDir(), "images");
    }

    public Compressor setQuality(int quality) {
        mQuality = quality;
        return this;
    }

    public File compressToFile(File image) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("Not an image: " + image);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= MAX_WIDTH && options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(), options);
        if (bitmap == null) throw new IOException("Cannot decode " + image);
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        if (!mDestinationDir.isDirectory() && !mDestinationDir.mkdirs()) {
            throw new IOException("Cannot create " + mDestinationDir);
        }
        File out = new File(mDestinationDir, image.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, mQuality, stream)) throw new IOException("Cannot write " + out);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    public Flowable<File> compressToFileAsFlowable(final File image) {
        return Flowable.defer(() -> {
            try {
                return Flowable.just(compressToFile(image));
            } catch (IOException e) {
                return Flowable.error(e);
            }
        });
    }
}
