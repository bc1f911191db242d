// Stand-in for the maker's update library com.lanrinex.appupdate (not served): the type of the app's maker of
// download connections (util.OkHttp3Connection.Creator), given to UpdateConfig.setCustomDownloadConnectionCreator.
// The stand-in downloads nothing, so it calls no member of it.
package com.lanrinex.appupdate.connection;

public interface DownloadConnectionCreator {
}
