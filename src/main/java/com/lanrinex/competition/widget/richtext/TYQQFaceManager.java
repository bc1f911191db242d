/*
 * Eagerly created singleton face table behind QMUI's face lookup interface. Bracket words map to
 * drawable ids through an insertion-ordered map. Every emoji, SoftBank and special-bounds query
 * answers false, 0 or null, so only bracket faces are recognised. SmileUtils uses the same lookup,
 * so rendered text and the panel agree.
 */
package com.lanrinex.competition.widget.richtext;

import android.graphics.drawable.Drawable;

import com.lanrinex.competition.R;
import com.qmuiteam.qmui.qqface.IQMUIQQFaceManager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 应用的表情表：把 "[微笑]" 这样的表情文字映射为图片，供 QMUIQQFaceView 渲染与表情面板、输入框使用。
 * 只认方括号表情，不处理 emoji 与软银表情。
 */
public class TYQQFaceManager implements IQMUIQQFaceManager {
    private static final TYQQFaceManager sInstance = new TYQQFaceManager();

    /**
     * LinkedHashMap keeps insertion order, which getFaceMap exposes as panel order.
     */
    private final Map<String, Integer> mFaceMap = new LinkedHashMap<>();

    /**
     * Keys include the brackets, and lookups must match them exactly.
     */
    private TYQQFaceManager() {
        mFaceMap.put("[微笑]", R.drawable.face_smile);
        mFaceMap.put("[呲牙]", R.drawable.face_grin);
        mFaceMap.put("[调皮]", R.drawable.face_naughty);
        mFaceMap.put("[得意]", R.drawable.face_proud);
        mFaceMap.put("[害羞]", R.drawable.face_shy);
        mFaceMap.put("[色]", R.drawable.face_lust);
        mFaceMap.put("[惊讶]", R.drawable.face_surprise);
        mFaceMap.put("[发呆]", R.drawable.face_daze);
        mFaceMap.put("[撇嘴]", R.drawable.face_pout);
        mFaceMap.put("[难过]", R.drawable.face_sad);
        mFaceMap.put("[流泪]", R.drawable.face_tears);
        mFaceMap.put("[大哭]", R.drawable.face_cry);
        mFaceMap.put("[尴尬]", R.drawable.face_awkward);
        mFaceMap.put("[发怒]", R.drawable.face_angry);
        mFaceMap.put("[睡]", R.drawable.face_sleep);
        mFaceMap.put("[闭嘴]", R.drawable.face_mute);
    }

    public static TYQQFaceManager getInstance() {
        return sInstance;
    }

    /**
     * 全部表情文字与图片，按面板顺序
     */
    public Map<String, Integer> getFaceMap() {
        // Read-only view of the live map, so callers can't add or remove faces.
        return Collections.unmodifiableMap(mFaceMap);
    }

    @Override
    public boolean maybeSoftBankEmoji(char c) {
        // Returning false and 0 here means QMUI treats no character or code point as an emoji.
        return false;
    }

    @Override
    public int getSoftbankEmojiResource(char c) {
        return 0;
    }

    @Override
    public boolean maybeEmoji(int codePoint) {
        return false;
    }

    @Override
    public int getEmojiResource(int codePoint) {
        return 0;
    }

    @Override
    public int getDoubleUnicodeEmoji(int currentCodePoint, int nextCodePoint) {
        return 0;
    }

    @Override
    public int getQQfaceResource(CharSequence text) {
        // 0 is the "not a face" value that callers test for; both null text and unknown words
        // yield it.
        if (text == null) {
            return 0;
        }
        Integer res = mFaceMap.get(text.toString());
        return res == null ? 0 : res;
    }

    @Override
    public Drawable getSpecialBoundsDrawable(CharSequence text) {
        // No face needs special bounds, hence null here and a max height of 0.
        return null;
    }

    @Override
    public int getSpecialDrawableMaxHeight() {
        return 0;
    }
}
