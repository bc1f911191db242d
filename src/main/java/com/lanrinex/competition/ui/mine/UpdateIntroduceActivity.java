/*
 * Edits the user's introduction. onInitialized fills the field from the cached user, and a text
 * watcher keeps the length counter and confirm label up to date. Tapping the right area checks the
 * trimmed text and sends it, with the current nickname and avatar, through the same presenter call
 * the name screen uses. On success the cached user is updated in memory and in the database, a
 * refresh event is posted, and the text goes back to the caller under KEY_EXTRA_DATA with
 * RESULT_OK.
 */
package com.lanrinex.competition.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrinex.competition.R;
import com.lanrinex.competition.app.TYApplication;
import com.lanrinex.competition.db.helper.DbHelper;
import com.lanrinex.competition.entity.BaseEntity;
import com.lanrinex.competition.entity.user.UserEntity;
import com.lanrinex.competition.event.mine.PersonalInfoRefreshEvent;
import com.lanrinex.competition.mvp.base.UpdateAccNameContract;
import com.lanrinex.competition.mvp.model.UpdateAccModelImpl;
import com.lanrinex.competition.mvp.presenter.UpdateAccPresenterImpl;
import com.lanrinex.competition.ui.base.BaseSubActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @description 修改简介
 **/

public class UpdateIntroduceActivity extends BaseSubActivity<UpdateAccPresenterImpl, UpdateAccModelImpl> implements UpdateAccNameContract.View {
  @BindView(R.id.txt_title)
  TextView mTxtTitle;
  @BindView(R.id.txt_title_right)
  TextView mTxtTitleRight;
  @BindView(R.id.et_input)
  EditText mEtInput;
  @BindView(R.id.txt_number)
  TextView mTxtNumber;
  @BindView(R.id.rl_right)
  RelativeLayout mRlRight;

  /**
   * Extra key under which the trimmed introduction is returned in the result intent.
   */
  public static final String KEY_EXTRA_DATA = "key_extra_data";

  /**
   * 启动修改简介
   *
   * @param context     上下文
   * @param requestCode 请求码
   */
  public static void start(Context context, int requestCode) {
    // The context is cast to Activity to start for a result; any other Context throws
    // ClassCastException.
    Intent intent = new Intent(context, UpdateIntroduceActivity.class);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_update_introduce;
  }

  @Override
  protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
    mTxtTitle.setText(getString(R.string.txt_update_introduce));
    mTxtTitleRight.setText(getString(R.string.txt_ensure));
    mRlRight.setVisibility(View.VISIBLE);
    // The confirm text starts hidden until the field has text.
    mTxtTitleRight.setVisibility(View.INVISIBLE);
    //输入监听
    mEtInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        // The counter shows the raw length over 20, spaces included, so "hi there" gives "8/20".
        // This code only displays the number.
        mTxtNumber.setText((TextUtils.isEmpty(s.toString()) ? 0 : s.toString().length()) + "/20");
        mTxtTitleRight.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
      }
    });
    // Set after the watcher is added so the counter and label match the prefilled text; a null or
    // empty introduction gives an empty field.
    mEtInput.setText(TextUtils.isEmpty(TYApplication.getInstance().getUserEntity().getIntroduction()) ? "" : TYApplication.getInstance().getUserEntity().getIntroduction());
  }

  @OnClick({R.id.rl_back, R.id.rl_right})
  public void onViewClicked(View view) {
    // Back finishes the screen and right submits, chosen by view id.
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_right:
        updateIntroduction();
        break;
    }
  }

  /**
   * 更新用户简介
   */
  private void updateIntroduction() {
    // The trimmed text is checked because the right area is clickable even while its label is
    // hidden. Only-space input such as "   " shows the label but is rejected here.
    if (TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
      toast(getString(R.string.hint_introduce_null));
      return;
    }
    // The introduction goes in the fourth argument, while the current nickname and avatar are sent
    // unchanged.
    mAgencyPresenter.startUpdateAccountName(buildDialog(R.string.hint_submit, false, false), TYApplication.getInstance().getUserEntity().getNickname(), TYApplication.getInstance().getUserEntity().getAvatar(), mEtInput.getText().toString().trim(), null);
  }

  @Override
  public void onUpdateCallback(BaseEntity<String> baseEntity) {
    // Ignores a response that arrives once the screen is finishing.
    if (isFinishing()) return;
    UserEntity userEntity = TYApplication.getInstance().getUserEntity();
    // Stores the field's trimmed text as read at callback time.
    userEntity.setIntroduction(mEtInput.getText().toString().trim());
    // Saves the user to the database, then refreshes the application's copy.
    DbHelper.getInstance().updateUser(userEntity);
    TYApplication.getInstance().updateUser();
    showToast(getString(R.string.txt_update_success));
    //发送通知
    EventBus.getDefault().post(PersonalInfoRefreshEvent.getInstance());
    Intent intent = new Intent();
    intent.putExtra(KEY_EXTRA_DATA, mEtInput.getText().toString().trim());
    // Returns the trimmed introduction to the caller of start before closing.
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public void onUpdateFailedCallback(BaseEntity<String> baseEntity) {
    if (isFinishing()) return;

  }

  @Override
  public void showToast(String msg) {
    toast(msg);
  }

  @Override
  public void onPreExecute() {

  }
}
