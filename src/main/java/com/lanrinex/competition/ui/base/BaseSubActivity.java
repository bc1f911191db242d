/*
 * Empty intermediate level that adds nothing to BaseActivity.
 */
package com.lanrinex.competition.ui.base;

import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;

public abstract class BaseSubActivity<P extends BasePresenter, M extends BaseModel> extends BaseActivity<P, M>{


}
