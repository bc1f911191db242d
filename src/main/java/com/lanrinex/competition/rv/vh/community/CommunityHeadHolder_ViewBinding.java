/*
 * Looks up the six header views under the source view and writes them into CommunityHeadHolder's
 * package-private fields, which this class can reach because it shares the package; unbind
 * reverses this.
 */
package com.lanrinex.competition.rv.vh.community;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.community.CommunityFollowLayout;
import com.lanrinex.competition.widget.team.PortraitOverlapLayout;

/**
 * Every header view is required, so the header layout must contain all six ids with matching
 * types.
 */
public class CommunityHeadHolder_ViewBinding implements Unbinder {
    private CommunityHeadHolder target;

    /**
     * Each lookup throws an IllegalStateException naming the field if its id is absent or the view
     * has another class, so a layout mismatch fails at bind time rather than on first use in
     * refresh.
     */
    public CommunityHeadHolder_ViewBinding(CommunityHeadHolder target, View source) {
        this.target = target;

        target.mImgGameBg = Utils.findRequiredViewAsType(source, R.id.img_game_bg, "field 'mImgGameBg'", AppCompatImageView.class);
        target.mImgGameLogo = Utils.findRequiredViewAsType(source, R.id.img_game_logo, "field 'mImgGameLogo'", RoundedImageView.class);
        target.mTxtDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc, "field 'mTxtDesc'", TextView.class);
        target.mLayoutPortrait = Utils.findRequiredViewAsType(source, R.id.layout_portrait, "field 'mLayoutPortrait'", PortraitOverlapLayout.class);
        target.mTxtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'mTxtMore'", TextView.class);
        target.mLayoutFollow = Utils.findRequiredViewAsType(source, R.id.layout_follow, "field 'mLayoutFollow'", CommunityFollowLayout.class);
    }

    @Override
    public void unbind() {
        CommunityHeadHolder target = this.target;
        // The target is cleared first, so a repeated unbind throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views once unbinding is done.
        target.mImgGameBg = null;
        target.mImgGameLogo = null;
        target.mTxtDesc = null;
        target.mLayoutPortrait = null;
        target.mTxtMore = null;
        target.mLayoutFollow = null;
    }
}
