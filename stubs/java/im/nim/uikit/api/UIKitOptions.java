// Stand-in for the NetEase IM UI kit (im.nim.uikit fork, not served): options handed to NimUIKit.init.
package im.nim.uikit.api;

public class UIKitOptions {
    /** Folder for the kit's images, audio and logs. */
    public String appCacheDir;
}
