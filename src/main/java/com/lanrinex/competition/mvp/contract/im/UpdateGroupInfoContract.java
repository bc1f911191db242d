/*
 * Declares the contract for adding members to a chat group. The presenter takes a loading dialog
 * plus group id, acting account id and peer ids. The model sends the same three values and returns
 * an IMResult reply as a Flowable. The view has a success and a failure callback. The presenter's
 * onPreHandle is an empty override.
 */
package com.lanrinex.competition.mvp.contract.im;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.IMResult;
import com.lanrinex.competition.mvp.base.BaseModel;
import com.lanrinex.competition.mvp.base.BasePresenter;
import com.lanrinex.competition.mvp.base.BaseView;

import io.reactivex.Flowable;

/**
 * 修改群信息契约类
 */
public interface UpdateGroupInfoContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * 添加群成员
         *
         * @param dialog    加载弹窗
         * @param groupId   群组id
         * @param accountId 当前需要操作用户的id
         * @param peerIds   添加的群成员用户id
         */
        public abstract void startAddGroupMember(MaterialDialog dialog, String groupId, String accountId, String peerIds);

        @Override
        public void onPreHandle() {
            //预处理操作
        }
    }

    /**
     * peerIds is a single String rather than a list, so several member ids travel together in one
     * value.
     */
    interface Model extends BaseModel {
        /**
         * 添加群组成员
         *
         * @param groupId   群组id
         * @param accountId 账号id
         * @param peerIds   要添加的群成员用户id
         */
        Flowable<BaseEntity<IMResult>> startAddGroupMember(String groupId, String accountId, String peerIds);
    }

    interface View extends BaseView {
        /**
         * 点击添加群成员的回调
         */
        void onAddGroupMemberCallback(BaseEntity<IMResult> result);

        /**
         * 添加群成员失败回调
         */
        void onAddGroupMemberFailedCallback(BaseEntity<IMResult> result);

    }
}
