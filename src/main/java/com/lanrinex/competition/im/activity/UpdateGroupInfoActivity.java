/*
 * Group settings screen built on BaseIMActivity with its own presenter and model. Its main added
 * flow is adding members. queryFansList opens a member picker for a result; onActivityResult reads
 * back the team id and the chosen accounts, and startAddGroupMember passes them, with a blocking
 * progress dialog and the current user's account id, to the presenter. The presenter answers
 * through the success or failure callbacks. Both callbacks do nothing once the activity is
 * finishing.
 */
package com.lanrinex.competition.im.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.im.IMResult;
import com.lanrinex.competition.mvp.contract.im.UpdateGroupInfoContract;
import com.lanrinex.competition.mvp.model.im.UpdateGroupInfoModelImpl;
import com.lanrinex.competition.mvp.presenter.im.UpdateGroupInfoPresenterImpl;
import com.lanrinex.competition.ui.im.CreateGroupActivity;
import com.lanrinex.competition.util.LogUtils;

import java.io.File;

/**
 * 群聊天设置、群名称......
 */
public class UpdateGroupInfoActivity extends BaseIMActivity<UpdateGroupInfoPresenterImpl, UpdateGroupInfoModelImpl>
        implements UpdateGroupInfoContract.View {
    private static final String EXTRA_ID = "EXTRA_ID";
    /**
     * Request code that links the member picker's result to the switch in onActivityResult.
     */
    public static final int REQUEST_TO_CHOSE_MEMBER = 10001;

    /**
     * Takes any Context. With a non-Activity context, Android requires FLAG_ACTIVITY_NEW_TASK,
     * which is not added here.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ID, id);
        intent.setClass(context, UpdateGroupInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
        LogUtils.i("#@#@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
    }

    /**
     * 获取当前登录用户id
     *
     * @return UID
     */
    private String getAccId() {
        // Reads the logged-in user's account id through the application's user entity on every
        // call.
        return TYApplication.getInstance().getUserEntity().getAccid();
    }

    // 开始添加用户
    private void startAddGroupMember(String teamId, String accountMembers) {
        // The dialog is built non-cancelable and handed to the presenter rather than shown here,
        // so the user cannot dismiss it while the request runs.
        mAgencyPresenter.startAddGroupMember(buildDialog(R.string.hint_submit, false, false),
                teamId, getAccId(), accountMembers);
    }

    /**
     * 群解散、退群
     *
     * @param isSelfAdmin true：我是管理员
     * @param tId         teamId
     */
    @Override
    protected void startQuitOrDismissTeam(boolean isSelfAdmin, String tId) {
        super.startQuitOrDismissTeam(isSelfAdmin, tId);
        LogUtils.i("#---->Start quit or dismiss team.");
    }

    /**
     * 更新群图标
     *
     * @param file 图片
     */
    @Override
    protected void onUpdateGroupIcon(File file) {
        super.onUpdateGroupIcon(file);
    }

    /**
     * Overrides the kit's member query to open the app's own member picker, whose result returns
     * through onActivityResult.
     */
    @Override
    protected void queryFansList(String tId) {
        CreateGroupActivity.startToChoseMember(this, tId, REQUEST_TO_CHOSE_MEMBER);
    }

    @Override
    public void onAddGroupMemberCallback(BaseEntity<IMResult> addMemberResult) {
        // Skips the toast if the screen is closing by the time the presenter responds.
        if (isFinishing()) return;
        showToast(getString(R.string.hint_add_member_success));
    }

    @Override
    public void onAddGroupMemberFailedCallback(BaseEntity<IMResult> addMemberResult) {
        if (isFinishing()) return;
        LogUtils.i("##Add Member failed.");
    }


    /**
     * 向View提供Toast接口进行提示
     *
     * @param msg 吐司信息
     */
    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results with no data before looking at the request code.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        switch (requestCode) {
            case REQUEST_TO_CHOSE_MEMBER:
                // 成员选择结果，来自 CreateGroupActivity
                String tID = data.getStringExtra(CreateGroupActivity.EXTRA_ID_DATA);
                String accounts = data.getStringExtra(CreateGroupActivity.EXTRA_DATA);
                // Both the team id and the account list must be non-empty. A pick with no selected
                // members adds nothing.
                if (TextUtils.isEmpty(tID) || TextUtils.isEmpty(accounts)) return;
                startAddGroupMember(tID, accounts);
                break;
            default:
                break;
        }
    }
}
