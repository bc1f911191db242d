package com.lanrinex.competition.entity;

import com.lanrinex.appupdate.model.UpdateModel;

/**
 * 升级检查结果的模型，交给升级库（UpdateConfig.setModelClass）。应用自身不读它的任何字段。
 */
public class AppUpdateEntity implements UpdateModel {
}
