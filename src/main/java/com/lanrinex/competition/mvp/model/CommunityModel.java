/*
 * Supplies the community contract's data by delegating to the API's initConfig call with no
 * arguments and returning its ConfigData reply as the Flowable.
 */
package com.lanrinex.competition.mvp.model;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ConfigData;
import com.lanrinex.competition.mvp.contract.CommunityContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

public class CommunityModel implements CommunityContract.Model {
    
    @Override
    public Flowable<BaseEntity<ConfigData>> communityData() {
        return RetrofitClient.getInstance().getApi().initConfig();
    }
}
