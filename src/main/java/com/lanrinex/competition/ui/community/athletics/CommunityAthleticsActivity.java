/*
 * Screen that inflates the posting layout, creates a CommunityPresenter when it is initialised and
 * at once asks it for community data. Its View callbacks (onPreExecute, showToast, communityData)
 * have empty bodies.
 */
package com.lanrinex.competition.ui.community.athletics;

import android.os.Bundle;

import com.lanrinex.competition.R;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ConfigData;
import com.lanrinex.competition.mvp.contract.CommunityContract;
import com.lanrinex.competition.mvp.presenter.CommunityPresenter;
import com.lanrinex.competition.ui.base.BaseActivity;

public class CommunityAthleticsActivity extends BaseActivity<CommunityPresenter, CommunityContract.Model> implements CommunityContract.View {

    @Override
    public void onPreExecute() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commun_posting;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        // The presenter is stored in the base class field mAgencyPresenter before its request is
        // made, so the request is issued from that field's object.
        mAgencyPresenter = new CommunityPresenter();
        mAgencyPresenter.communityData();

    }

    @Override
    public void showToast(String msg) {

    }



    @Override
    public void communityData(BaseEntity<ConfigData> itemList) {

    }
}
