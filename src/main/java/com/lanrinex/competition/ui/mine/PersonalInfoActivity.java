/*
 * Lets the signed-in user view and edit their avatar, nickname, introduction and gender. Nickname
 * and introduction are edited on other screens, and only their returned text is shown here. An
 * avatar goes through picking, a format check, an upload and then a profile update with the
 * uploaded path, while a gender goes from the picker straight to the same profile update. Both
 * updates end in onUpdateCallback, which uses the action type sent with the request to pick which
 * field of the shared user entity to write. It then saves the entity to the database, calls the
 * application's updateUser and posts a refresh event.
 */
package com.lanrinex.competition.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.UploadImg;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.mine.PersonalInfoRefreshEvent;
import com.lanrinex.competition.mvp.contract.PersonalInfoContract;
import com.lanrinex.competition.mvp.model.PersonalInfoModelImpl;
import com.lanrinex.competition.mvp.presenter.PersonalInfoPresenterImpl;
import com.lanrinex.competition.ui.base.BaseSubActivity;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.util.img.AvatarUtils;
import com.lanrinex.competition.widget.picker.GenderPickerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人信息界面。
 */
public class PersonalInfoActivity extends BaseSubActivity<PersonalInfoPresenterImpl, PersonalInfoModelImpl>
        implements PersonalInfoContract.View {

    /**
     * Request codes tell onActivityResult which child screen or picker produced a result.
     */
    public static final int REQUEST_CODE_UPDATE_NAME = 1001;
    public static final int REQUEST_CODE_UPDATE_INTRODUCTION = 1002;
    public static final int REQUEST_CODE_UPDATE_AVATAR = 1003;

    @BindView(R.id.img_avatar)
    RoundedImageView mImgAvatar;
    @BindView(R.id.txt_account_name)
    TextView mTxtAccountName;
    @BindView(R.id.txt_introduce)
    TextView mTxtIntroduce;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_gender)
    TextView mTxtGender;

    /**
     * Holds the picked image paths between the picker result and the upload.
     */
    private List<String> mAvatarList;

    /**
     * Passed with each profile update and returned in onUpdateCallback, to tell an avatar update
     * from a gender update.
     */
    public final int ACTION_AVATAR_TYPE = 10001; //-修改图片的一次性上下文
    public final int ACTION_GENDER_TYPE = 10002; //-修改性别的一次性上下文

    private GenderPickerView mGenderPickerView;

    public static void start(@NonNull Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onInitialized(@Nullable Bundle savedInstance, @Nullable Bundle intentBundles) {
        mTxtTitle.setText(getString(R.string.txt_personal_info));
        mAvatarList = new ArrayList<>();

        // Every field starts from the user entity held by the application. The avatar shows the
        // default image while loading and on failure.
        Glide.with(this).load(TYApplication.getInstance().getUserEntity().getAvatar())
                .apply(new RequestOptions()
                .placeholder(R.mipmap.ic_avatar_default)
                .error(R.mipmap.ic_avatar_default)
                .centerCrop()).into(mImgAvatar);
        mTxtAccountName.setText(TYApplication.getInstance().getUserEntity().getNickname());
        mTxtIntroduce.setText(TYApplication.getInstance().getUserEntity().getIntroduction());
        // A null or empty gender is shown as an empty string.
        mTxtGender.setText(TextUtils.isEmpty(TYApplication.getInstance().getUserEntity().getGender())
                ? "" : TYApplication.getInstance().getUserEntity().getGender());

        mGenderPickerView = new GenderPickerView(this);
        mGenderPickerView.setCancelable(true);
        // Reuses the avatar's update call, sending the nickname (empty when missing), a null
        // avatar, a null introduction and the chosen gender, tagged ACTION_GENDER_TYPE.
        mGenderPickerView.setIProxyGenderCallback(gender -> {
            mGenderPickerView.dismiss();
            mAgencyPresenter.startUpdateAccountName(buildDialog(R.string.hint_submit, false, false),
                    TextUtils.isEmpty(TYApplication.getInstance().getUserEntity().getNickname())
                            ? "" : TYApplication.getInstance().getUserEntity().getNickname(), null, null,
                    gender, ACTION_GENDER_TYPE);
        });
    }

    public void _actionToAvatar(View view) {
        // Asks for one picture, and the result comes back to onActivityResult under
        // REQUEST_CODE_UPDATE_AVATAR.
        AvatarUtils.chosePic(this, 1, REQUEST_CODE_UPDATE_AVATAR);
    }

    public void _actionToAccountName(View view) {
        UpdateAccoutNameActivity.start(this, REQUEST_CODE_UPDATE_NAME);
    }

    public void _actionToIntroduce(View view) {
        UpdateIntroduceActivity.start(this, REQUEST_CODE_UPDATE_INTRODUCTION);
    }

    public void _actionToGender(View view) {
        mGenderPickerView.show();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_UPDATE_AVATAR:
                // Only the first path is checked, but the whole list is kept for the upload.
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList == null || pathList.isEmpty()) return;
                // The check runs on the lowercased, trimmed path, so "photo.GIF " is rejected as
                // well as "photo.gif".
                if (TextUtils.isEmpty(pathList.get(0))
                        || pathList.get(0).toLowerCase().trim().endsWith(".gif")) {
                    showToast(getString(R.string.hint_pic_format_invalid));
                    return;
                }
                mAvatarList.clear();
                mAvatarList.addAll(pathList);

                if (mAvatarList != null && !mAvatarList.isEmpty()) {
                    // AvatarUtils turns the paths into a file list, which goes to the presenter
                    // with a progress dialog. The result arrives in onUploadCallback.
                    AvatarUtils.uploadImg(mAvatarList, this, String.valueOf(1),
                            fileList -> mAgencyPresenter.uploadImg(buildDialog(R.string.hint_submit, false, false), fileList));
                }
                break;
            case REQUEST_CODE_UPDATE_INTRODUCTION:
                // The returned value only refreshes the label here. An empty or missing value
                // keeps the old text.
                String introduction = data.getStringExtra(UpdateIntroduceActivity.KEY_EXTRA_DATA);
                if (!TextUtils.isEmpty(introduction)) {
                    mTxtIntroduce.setText(introduction);
                }
                break;
            case REQUEST_CODE_UPDATE_NAME:
                String alias = data.getStringExtra(UpdateAccoutNameActivity.KEY_EXTRA_DATA);
                if (!TextUtils.isEmpty(alias)) {
                    mTxtAccountName.setText(alias);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onUploadCallback(BaseEntity<UploadImg> userData) {
        if (isFinishing()) {
            return;
        }
        // The toast appears as soon as the upload succeeds, before the profile update that stores
        // the new avatar.
        showToast(getString(R.string.hint_update_avatar_success));
        LogUtils.i("################---->" + userData.toString());
        if (userData.getData() != null && userData.getData().getFiles() != null
                && !userData.getData().getFiles().isEmpty()) {
            // Only the first uploaded file's path is used, and an empty path stops before the
            // profile update.
            String avatarUrl = userData.getData().getFiles().get(0).getPath();
            if (TextUtils.isEmpty(avatarUrl)) {
                return;
            }

            // Sends the current nickname and introduction unchanged with the new avatar path,
            // tagged ACTION_AVATAR_TYPE so that onUpdateCallback writes the avatar.
            mAgencyPresenter.startUpdateAccountName(buildDialog(R.string.hint_submit, false, false),
                    TYApplication.getInstance().getUserEntity().getNickname(), avatarUrl,
                    TYApplication.getInstance().getUserEntity().getIntroduction(), null, ACTION_AVATAR_TYPE);
        }
    }

    @Override
    public void onUploadFailedCallback(BaseEntity<UploadImg> userData) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void onUpdateCallback(String avatarUrl, BaseEntity<String> baseEntity, String gender, int actionType) {
        if (isFinishing()) {
            return;
        }

        UserEntity userEntity = TYApplication.getInstance().getUserEntity();
        // Any action type other than ACTION_AVATAR_TYPE is handled as a gender update. An empty
        // gender returns before anything is saved or posted.
        if (actionType == ACTION_AVATAR_TYPE) {
            userEntity.setAvatar(avatarUrl);
            Glide.with(this).load(avatarUrl).apply(new RequestOptions().centerCrop()).into(mImgAvatar);
        } else {
            if (TextUtils.isEmpty(gender)) {
                return;
            }
            userEntity.setGender(gender);
            mTxtGender.setText(gender);
        }
        // The event is posted last, so the entity is already changed and saved when subscribers
        // run.
        DbHelper.getInstance().updateUser(userEntity);
        TYApplication.getInstance().updateUser();
        EventBus.getDefault().post(PersonalInfoRefreshEvent.getInstance());
    }

    @Override
    public void onUpdateFailedCallback(BaseEntity<String> baseEntity) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void showToast(String msg) {
        toast(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the gender picker is open, back only closes it and the key is consumed. Otherwise
        // back behaves as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                mGenderPickerView != null && mGenderPickerView.isShowing()) {
            mGenderPickerView.dismiss();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
