// Stand-in for the NetEase IM UI kit (im.nim.uikit fork, not served): what the emoticon picker reports.
package im.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {
    /** The text of the chosen face, or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
