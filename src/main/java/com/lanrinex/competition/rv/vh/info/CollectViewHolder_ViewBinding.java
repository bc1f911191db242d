/*
 * Connects a CollectViewHolder to its row view. The constructor finds each of the six ids in
 * source and assigns the typed field, and unbind releases them again.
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

public class CollectViewHolder_ViewBinding implements Unbinder {
  private CollectViewHolder target;

  public CollectViewHolder_ViewBinding(CollectViewHolder target, View source) {
    this.target = target;

    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", RoundedImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", EmojiAppCompatTextView.class);
    // mImgAction must exist in the layout as an ImageView, or findRequiredViewAsType throws and
    // names the field in its message.
    target.mImgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'mImgAction'", ImageView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", RichTextView.class);
  }

  @Override
  public void unbind() {
    CollectViewHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the holder's references to the row's views.
    target.mImgAvatar = null;
    target.mTxtName = null;
    target.mImgAction = null;
    target.mTxtTime = null;
    target.mImgThumb = null;
    target.mTxtContent = null;
  }
}
