// Stand-in for the maker's update library com.lanrinex.appupdate (not served): the type of the app's model of
// the update server's answer (entity.AppUpdateEntity), given to UpdateConfig.setModelClass. The stand-in asks
// no update server, so it reads no member of it.
package com.lanrinex.appupdate.model;

public interface UpdateModel {
}
