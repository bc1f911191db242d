/*
 * Finds the picture, delete button and GIF badge image views in one picture grid cell's root view
 * and stores them in PicViewHolder's fields. unbind clears the fields again. A missing id or a
 * view of another type makes the required lookup throw, naming the field.
 */
package com.lanrinex.competition.ui.community.comment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrinex.competition.R;

public class CommentActivity$PicAdapter$PicViewHolder_ViewBinding implements Unbinder {
  private CommentActivity.PicAdapter.PicViewHolder target;

  public CommentActivity$PicAdapter$PicViewHolder_ViewBinding(CommentActivity.PicAdapter.PicViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentActivity.PicAdapter.PicViewHolder target = this.target;
    // Nulling target first means a repeated unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivDelete = null;
    target.ivGif = null;
  }
}
