// Stand-in for the maker's update library com.lanrinex.appupdate (not served): the update check's settings,
// kept as given (the update server is a host; the stand-in checks nothing).
package com.lanrinex.appupdate.model;

import com.lanrinex.appupdate.connection.DownloadConnectionCreator;

import java.util.Map;

/**
 * Keeps each update setting exactly as given through chained setters that return this; the fields
 * are private and no method here reads them.
 */
public class UpdateConfig {
    private boolean debug;
    private int dataSourceType;
    private boolean showNotification;
    private int notificationIconRes;
    private int uiThemeType;
    private Map<String, Object> requestHeaders;
    private Map<String, Object> requestParams;
    private boolean autoDownloadBackground;
    private boolean needFileMD5Check;
    private DownloadConnectionCreator downloadConnectionCreator;
    private UpdateModel model;

    public UpdateConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public UpdateConfig setDataSourceType(int dataSourceType) {
        this.dataSourceType = dataSourceType;
        return this;
    }

    public UpdateConfig setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public UpdateConfig setNotificationIconRes(int notificationIconRes) {
        this.notificationIconRes = notificationIconRes;
        return this;
    }

    public UpdateConfig setUiThemeType(int uiThemeType) {
        this.uiThemeType = uiThemeType;
        return this;
    }

    public UpdateConfig setRequestHeaders(Map<String, Object> requestHeaders) {
        this.requestHeaders = requestHeaders;
        return this;
    }

    public UpdateConfig setRequestParams(Map<String, Object> requestParams) {
        this.requestParams = requestParams;
        return this;
    }

    public UpdateConfig setAutoDownloadBackground(boolean autoDownloadBackground) {
        this.autoDownloadBackground = autoDownloadBackground;
        return this;
    }

    public UpdateConfig setNeedFileMD5Check(boolean needFileMD5Check) {
        this.needFileMD5Check = needFileMD5Check;
        return this;
    }

    public UpdateConfig setCustomDownloadConnectionCreator(DownloadConnectionCreator creator) {
        this.downloadConnectionCreator = creator;
        return this;
    }

    public UpdateConfig setModelClass(UpdateModel model) {
        this.model = model;
        return this;
    }
}
