/*
 * Connects an AiteViewHolder to its inflated row. The constructor looks up each of the six ids in
 * the source view and assigns the matching field, and unbind clears them again.
 */
package com.lanrinex.competition.rv.vh.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.emoji.richtext.RichTextView;

public class AiteViewHolder_ViewBinding implements Unbinder {
  private AiteViewHolder target;

  public AiteViewHolder_ViewBinding(AiteViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the quoted field name is used in that error.
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", RoundedImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", EmojiAppCompatTextView.class);
    target.mTxtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'mTxtHint'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", RichTextView.class);
  }

  @Override
  public void unbind() {
    AiteViewHolder target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to the row's views.
    target.mImgAvatar = null;
    target.mTxtName = null;
    target.mTxtHint = null;
    target.mTxtTime = null;
    target.mImgThumb = null;
    target.mTxtContent = null;
  }
}
