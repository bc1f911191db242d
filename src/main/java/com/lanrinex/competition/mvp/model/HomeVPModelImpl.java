/*
 * Builds the home view pager's page list locally, without a network request. It makes one
 * ViewPagerItem per GameProvider constant. Each item carries a Bundle with the game's alias, id
 * and type for its page to read. The finished list is emitted once through Flowable.just.
 */
package com.lanrinex.competition.mvp.model;

import android.os.Bundle;

import com.lanrinex.competition.core.GameProvider;
import com.lanrinex.competition.core.alias.BundleAlias;
import com.lanrinex.competition.entity.ViewPagerItem;
import com.lanrinex.competition.mvp.contract.HomeVPContract;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * V - P - M
 * 底部导航-首页模块的model
 */
public class HomeVPModelImpl implements HomeVPContract.Model<ViewPagerItem> {
    
    /**
     * Builds one page per GameProvider constant, in declaration order.
     */
    @Override
    public Flowable<List<ViewPagerItem>> fetchVPItemList() {
        List<ViewPagerItem> pagerList = new ArrayList<>();
        
        for (int i = 0, size = GameProvider.values().length; i < size; i++) {
    
            Bundle bundle = new Bundle();
            
            // The same alias is stored in the Bundle and is passed again as the ViewPagerItem's
            // third argument.
            bundle.putString(BundleAlias.Alias_Home_Vp, GameProvider.values()[i].mAlias);
            bundle.putInt(BundleAlias.Id_Home_Vp, GameProvider.values()[i].mGameId);
            bundle.putInt(BundleAlias.Type_Home_Vp, GameProvider.values()[i].mGameType);
    
            pagerList.add(new ViewPagerItem(GameProvider.values()[i].mName, GameProvider.values()[i].mClass, GameProvider.values()[i].mAlias, bundle));
        }
        // The list is built when this method runs, before any subscriber; Flowable.just then emits
        // it once and completes.
        return Flowable.just(pagerList);
    }
}
