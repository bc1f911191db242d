/*
 * Supplies the personal-center relation screen. Its pager items are built locally from AppConfig
 * title and class arrays, choosing titles by whether the page is the user's own. Follow counts are
 * fetched from the API with a fixed type. Each page gets its own Bundle with the ownership flag
 * and account id.
 */
package com.lanrinex.competition.mvp.model;

import android.os.Bundle;

import com.lanrinex.competition.core.AppConfig;
import com.lanrinex.competition.core.alias.BundleAlias;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.ViewPagerItem;
import com.lanrinex.competition.entity.mine.RelationEntity;
import com.lanrinex.competition.mvp.contract.MineRelationContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

/**
 * V - P - M
 * 个人中心关联保存信息Model
 */
public class MineRelationModelImpl implements MineRelationContract.Model {
    
    @Override
    public Flowable<List<ViewPagerItem>> queryViewPagerItemList(boolean isMySelf, String accountId) {
        List<ViewPagerItem> listData = new ArrayList<>();
    
        // The loop is bounded by TITLE_MINE_RELATION_ITEM, and the same index reads
        // TITLE_OTHER_RELATION_ITEM and CLASSES_MINE_RELATION_COLLECT, so those arrays must be at
        // least as long.
        for (int i = 0; i < AppConfig.TITLE_MINE_RELATION_ITEM.length; i++) {
    
            // A fresh Bundle per item keeps pages from sharing one mutable set of arguments.
            Bundle mainBundle = new Bundle();
    
            mainBundle.putBoolean(BundleAlias.Alias_Relation_Key, isMySelf);
            mainBundle.putString(BundleAlias.Alias_Relation_Id_Key, accountId);
            
            // Index 0 is skipped. With three titles only entries 1 and 2 become pages, and each
            // page's tag is its array index as text, "1" and "2", not its position in the list.
            if (0 != i) {
                listData.add(new ViewPagerItem(isMySelf ? AppConfig.TITLE_MINE_RELATION_ITEM[i] :
                        AppConfig.TITLE_OTHER_RELATION_ITEM[i],
                        AppConfig.CLASSES_MINE_RELATION_COLLECT[i], String.valueOf(i), mainBundle));
            }
        }
    
        return Flowable.just(listData);
    }
    
    /**
     * 查询我的关注数量
     */
    @Override
    public Flowable<BaseEntity<RelationEntity>> queryMineFansList(String accountId) {
        // The type is fixed at 0 for this count request.
        int type = 0;

        return RetrofitClient.getInstance().getApi().queryFansTotalNumber(accountId, type);
    }
}
