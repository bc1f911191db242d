package com.lanrinex.competition.ui.base;

import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;

/**
 * 一级Fragment
 *
 * @param <P>
 * @param <M>
 */
public abstract class BaseSubFragment<P extends BasePresenter, M extends BaseModel>
        extends BaseFragment<P, M> {

}
