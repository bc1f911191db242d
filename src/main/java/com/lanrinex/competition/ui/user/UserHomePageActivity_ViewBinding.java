/*
 * Binds the eight view fields of UserHomePageActivity by id from a root view and sets them back to
 * null on unbind. Each lookup uses Butterknife's findRequiredViewAsType, which fails when an id is
 * missing or its view has another type.
 */
package com.lanrinex.competition.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.TyClickLayout;

public class UserHomePageActivity_ViewBinding implements Unbinder {
  private UserHomePageActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups find the ids only after the
   * activity's content view is set.
   */
  public UserHomePageActivity_ViewBinding(UserHomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserHomePageActivity_ViewBinding(UserHomePageActivity target, View source) {
    // Kept so that unbind can clear the fields and can tell a second call apart.
    this.target = target;

    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'mImgAvatar'", RoundedImageView.class);
    target.mTxtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtUserName'", EmojiAppCompatTextView.class);
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.layout_back, "field 'mLayoutBack'", TyClickLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLayoutToChat = Utils.findRequiredViewAsType(source, R.id.layout_to_chat, "field 'mLayoutToChat'", TyClickLayout.class);
    target.mLayoutChatRoot = Utils.findRequiredViewAsType(source, R.id.layout_chat_root, "field 'mLayoutChatRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserHomePageActivity target = this.target;
    // A second unbind throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.mLayoutTitle = null;
    target.mImgAvatar = null;
    target.mTxtUserName = null;
    target.mLayoutBack = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLayoutToChat = null;
    target.mLayoutChatRoot = null;
  }
}
