/*
 * Abstract fragment base that adds nothing to BaseSubFragment beyond passing on its presenter and
 * model type parameters.
 */
package com.lanrinex.competition.ui.base;

import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;

public abstract class BaseTYFragment <P extends BasePresenter, M extends BaseModel>
        extends BaseSubFragment<P, M> {
}
