/*
 * Assigns each @BindView field of a UserPostCommonHolder from a source view and later clears them.
 * The constructor fills all eleven fields at once. unbind nulls the same fields and may run only
 * once; after that the binding holds no holder. Both methods must list the same fields as the
 * annotations.
 */
package com.lanrinex.competition.rv.vh.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.emoji.richtext.RichTextView;
import com.lanrinex.competition.widget.img.DividerSingleLineLayout;

public class UserPostCommonHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how unbind detects that it already
   * ran.
   */
  private UserPostCommonHolder target;

  public UserPostCommonHolder_ViewBinding(UserPostCommonHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. If
    // the view is absent or of another type it throws, naming the field from the quoted text. A
    // layout lacking one of these ids therefore fails here rather than at first use.
    target.mImgPosterHead = Utils.findRequiredViewAsType(source, R.id.img_poster_head, "field 'mImgPosterHead'", RoundedImageView.class);
    target.mTxtPosterName = Utils.findRequiredViewAsType(source, R.id.txt_poster_name, "field 'mTxtPosterName'", EmojiAppCompatTextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    target.mTxtEssence = Utils.findRequiredViewAsType(source, R.id.txt_essence, "field 'mTxtEssence'", ImageView.class);
    target.mTxtTop = Utils.findRequiredViewAsType(source, R.id.txt_top, "field 'mTxtTop'", ImageView.class);
    target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", RichTextView.class);
    target.mLayoutImages = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mLayoutImages'", DividerSingleLineLayout.class);
    target.mTxtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'mTxtShare'", TextView.class);
    target.mTxtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'mTxtComment'", TextView.class);
    target.mImgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'mImgPraise'", ImageView.class);
    target.mTxtPraise = Utils.findRequiredViewAsType(source, R.id.txt_praise, "field 'mTxtPraise'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind throws IllegalStateException instead of nulling again.
    UserPostCommonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to its views; afterwards any use of these
    // fields in the holder throws NullPointerException.
    target.mImgPosterHead = null;
    target.mTxtPosterName = null;
    target.mTxtTime = null;
    target.mTxtEssence = null;
    target.mTxtTop = null;
    target.mTxtContent = null;
    target.mLayoutImages = null;
    target.mTxtShare = null;
    target.mTxtComment = null;
    target.mImgPraise = null;
    target.mTxtPraise = null;
  }
}
