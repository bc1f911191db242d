// Stand-in for androidx.emoji 1.x EmojiCompat (not served). The platform font draws the emoji here, so
// there is no font to load: init() tells the registered callbacks on the main thread that it is loaded.
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;

    private final Config mConfig;

    private EmojiCompat(Config config) {
        mConfig = config;
    }

    public static EmojiCompat init(Config config) {
        if (sInstance == null) {
            synchronized (EmojiCompat.class) {
                if (sInstance == null) {
                    final EmojiCompat instance = new EmojiCompat(config);
                    sInstance = instance;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        for (InitCallback callback : instance.mConfig.mCallbacks) callback.onInitialized();
                    });
                }
            }
        }
        return sInstance;
    }

    public abstract static class Config {
        final List<InitCallback> mCallbacks = new ArrayList<>();
        boolean mReplaceAll;

        protected Config() {
        }

        public Config setReplaceAll(boolean replaceAll) {
            mReplaceAll = replaceAll;
            return this;
        }

        public Config registerInitCallback(InitCallback callback) {
            mCallbacks.add(callback);
            return this;
        }
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }
}
