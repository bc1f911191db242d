// Stand-in for androidx.emoji 1.x emoji-bundled (not served): the config of EmojiCompat with its bundled font
// (no font is bundled here, see EmojiCompat).
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
        super();
    }
}
