/*
 * Edits the user's nickname. onInitialized fills the field from the cached user, and a text
 * watcher keeps the length counter and the confirm label in step with the input. Tapping the right
 * area checks the trimmed text and passes it, with the current avatar, to the presenter. On
 * success the cached user is updated in memory and in the database, a refresh event is posted, and
 * the new name goes back to the caller under KEY_EXTRA_DATA with RESULT_OK.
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
 * @description 修改账户名称
 **/

public class UpdateAccoutNameActivity extends BaseSubActivity<UpdateAccPresenterImpl, UpdateAccModelImpl> implements UpdateAccNameContract.View {
  @BindView(R.id.txt_title)
  TextView mTxtTitle;
  @BindView(R.id.txt_title_right)
  TextView mTxtTitleRight;
  @BindView(R.id.layout_title_root)
  RelativeLayout mLayoutTitleRoot;
  @BindView(R.id.et_input)
  EditText mEtInput;
  @BindView(R.id.txt_number)
  TextView mTxtNumber;
  @BindView(R.id.rl_right)
  RelativeLayout mRlRight;

  /**
   * Extra key under which the trimmed name is returned in the result intent.
   */
  public static final String KEY_EXTRA_DATA = "key_extra_data";

  /**
   * 启动修改账户名称
   *
   * @param context     上下文
   * @param requestCode 请求码
   */
  public static void start(Context context, int requestCode) {
    // The context is cast to Activity so it can start for a result; passing a non-Activity Context
    // throws ClassCastException.
    Intent intent = new Intent(context, UpdateAccoutNameActivity.class);
    ((Activity) context).startActivityForResult(intent, requestCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_update_accout_name;
  }

  @Override
  protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {
    mTxtTitle.setText(getString(R.string.txt_update_account_name));
    mTxtTitleRight.setText(getString(R.string.txt_ensure));
    mRlRight.setVisibility(View.VISIBLE);
    // The confirm text starts hidden; the watcher shows it once the field has text.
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
        // The counter shows the raw length over 8, spaces included, so "ab c" gives "4/8". This
        // code only displays the number and does not cap it.
        mTxtNumber.setText((TextUtils.isEmpty(s.toString()) ? 0 : s.toString().length()) + "/8");
        mTxtTitleRight.setVisibility(TextUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
      }
    });
    // Set after the watcher is added so the counter and confirm label already match the prefilled
    // name; a null or empty nickname gives an empty field.
    mEtInput.setText(TextUtils.isEmpty(TYApplication.getInstance().getUserEntity().getNickname()) ? "" : TYApplication.getInstance().getUserEntity().getNickname());
  }

  @OnClick({R.id.rl_back, R.id.rl_right})
  public void onViewClicked(View view) {
    // Both bound ids share this handler and are told apart by view id.
    switch (view.getId()) {
      case R.id.rl_back:
        finish();
        break;
      case R.id.rl_right:
        updateAccountName();
        break;
    }
  }

  /**
   * 更新用户账户名称
   */
  private void updateAccountName() {
    // The trimmed text is checked because the right area stays clickable even while its label is
    // hidden. Input of only spaces, such as "  ", also shows the label but trims to empty and is
    // rejected here.
    if (TextUtils.isEmpty(mEtInput.getText().toString().trim())) {
      toast(getString(R.string.hint_account_name_null));
      return;
    }
    // Sends the trimmed name together with the current avatar, so only the name changes; the
    // dialog built here is handed to the presenter for the request.
    mAgencyPresenter.startUpdateAccountName(buildDialog(R.string.hint_submit, false, false), mEtInput.getText().toString().trim(), TYApplication.getInstance().getUserEntity().getAvatar(), null, null);
  }

  @Override
  public void onUpdateCallback(BaseEntity<String> baseEntity) {
    // Ignores a response that arrives once the screen is finishing.
    if (isFinishing()) return;
    UserEntity userEntity = TYApplication.getInstance().getUserEntity();
    // Reads the field again at callback time and trims it the same way as the submitted value.
    userEntity.setNickname(mEtInput.getText().toString().trim());
    // Saves the user to the database first, then refreshes the application's copy of the user.
    DbHelper.getInstance().updateUser(userEntity);
    TYApplication.getInstance().updateUser();
    showToast(getString(R.string.txt_update_success));
    //发送通知
    EventBus.getDefault().post(PersonalInfoRefreshEvent.getInstance());
    Intent intent = new Intent();
    intent.putExtra(KEY_EXTRA_DATA, mEtInput.getText().toString().trim());
    // The trimmed name goes back to the caller of start with RESULT_OK before the screen closes.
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
