// Stand-in for the NetEase IM SDK (not served): the options handed to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /** App key of the IM service; the in-process host does not check it. */
    public String appKey;
    /** Root folder for the SDK's files. */
    public String sdkStorageRootPath;
}
