package com.lanrinex.competition.rv.vh.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.emoji.richtext.RichTextView;

/**
 * Connects a CommentViewHolder to its row view. The constructor looks up the seven ids in source
 * and assigns the typed fields, and unbind clears them.
 */
public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", RoundedImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mTxtName'", EmojiAppCompatTextView.class);
    // txt_comment must be a RichTextView in the layout; a missing id or another type makes
    // findRequiredViewAsType throw, naming 'mTxtComment'.
    target.mTxtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'mTxtComment'", RichTextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", ImageView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", RichTextView.class);
    // mLayoutContent is required too, so the layout must contain layout_content as a
    // RelativeLayout.
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentViewHolder target = this.target;
    // Only the first unbind succeeds; later calls find target null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the holder's references to the views.
    target.mImgAvatar = null;
    target.mTxtName = null;
    target.mTxtComment = null;
    target.mTxtTime = null;
    target.mImgThumb = null;
    target.mTxtContent = null;
    target.mLayoutContent = null;
  }
}
