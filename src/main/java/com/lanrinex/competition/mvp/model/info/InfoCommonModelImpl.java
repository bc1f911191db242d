/*
 * Fetches info entries for an account and a type in a single request with no paging parameter. It
 * returns the unsubscribed Flowable, whose body is a List.
 */
package com.lanrinex.competition.mvp.model.info;

import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.info.InfoCommonEntity;
import com.lanrinex.competition.mvp.contract.info.InfoCommonContract;
import com.lanrinex.competition.net.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;

public class InfoCommonModelImpl implements InfoCommonContract.Model {
    @Override
    public Flowable<BaseEntity<List<InfoCommonEntity>>> queryInfoList(String accountId, int type) {
        return RetrofitClient.getInstance().getApi().queryInfoList(accountId, type);
    }
}
