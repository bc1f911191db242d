/*
 * Connects CommunityItemHolder's sixteen view fields to the inflated row. The constructor resolves
 * each id under the source view and writes the view into the holder. unbind drops the target and
 * nulls every field in the same order. unbind may run once per binding object and throws if called
 * again.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.emoji.widget.EmojiAppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.img.ImageSquareLayout;

public class CommunityItemHolder_ViewBinding implements Unbinder {
    private CommunityItemHolder target;

    /**
     * Lookups run in field order, and any one throws an IllegalStateException naming its field
     * when the id is missing or the class differs, so earlier fields may already be set when a
     * later one fails.
     */
    public CommunityItemHolder_ViewBinding(CommunityItemHolder target, View source) {
        this.target = target;

        // mViewLine is declared as View, so findRequiredView is enough here; it checks that the
        // view is present, and no cast is needed.
        target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
        target.mImgPosterHead = Utils.findRequiredViewAsType(source, R.id.img_poster_head, "field 'mImgPosterHead'", RoundedImageView.class);
        target.mTxtPosterName = Utils.findRequiredViewAsType(source, R.id.txt_poster_name, "field 'mTxtPosterName'", EmojiAppCompatTextView.class);
        // Both badge fields are looked up as ImageView, so the layout must use an ImageView or a
        // subclass at txt_essence and txt_top.
        target.mTxtEssence = Utils.findRequiredViewAsType(source, R.id.txt_essence, "field 'mTxtEssence'", ImageView.class);
        target.mTxtTop = Utils.findRequiredViewAsType(source, R.id.txt_top, "field 'mTxtTop'", ImageView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTxtContent'", QMUIQQFaceView.class);
        target.mLayoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mLayoutComment'", LinearLayout.class);
        target.mLayoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'mLayoutPraise'", LinearLayout.class);
        target.mImagesLayout = Utils.findRequiredViewAsType(source, R.id.layout_images, "field 'mImagesLayout'", ImageSquareLayout.class);
        target.mTxtShare = Utils.findRequiredViewAsType(source, R.id.txt_share, "field 'mTxtShare'", TextView.class);
        target.mImgPraise = Utils.findRequiredViewAsType(source, R.id.img_praise, "field 'mImgPraise'", ImageView.class);
        target.mTxtPraise = Utils.findRequiredViewAsType(source, R.id.txt_praise, "field 'mTxtPraise'", TextView.class);
        target.mTxtComment = Utils.findRequiredViewAsType(source, R.id.txt_comment, "field 'mTxtComment'", TextView.class);
        target.mLayoutPlace = Utils.findRequiredViewAsType(source, R.id.layout_place, "field 'mLayoutPlace'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CommunityItemHolder target = this.target;
        // A null this.target means an earlier unbind already ran, and that case is reported as an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored target before the fields lets the check above catch any later call.
        this.target = null;

        target.mViewLine = null;
        target.mImgPosterHead = null;
        target.mTxtPosterName = null;
        target.mTxtEssence = null;
        target.mTxtTop = null;
        target.mTxtTime = null;
        target.mTxtTitle = null;
        target.mTxtContent = null;
        target.mLayoutComment = null;
        target.mLayoutPraise = null;
        target.mImagesLayout = null;
        target.mTxtShare = null;
        target.mImgPraise = null;
        target.mTxtPraise = null;
        target.mTxtComment = null;
        target.mLayoutPlace = null;
    }
}
