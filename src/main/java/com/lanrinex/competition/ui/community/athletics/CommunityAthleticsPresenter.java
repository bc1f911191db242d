/*
 * Presenter subclass whose only override, onPreHandle, does nothing.
 */
package com.lanrinex.competition.ui.community.athletics;

import com.lanrinex.competition.mvp.base.BasePresenter;

public class CommunityAthleticsPresenter extends BasePresenter {
    @Override
    public void onPreHandle() {

    }
}
