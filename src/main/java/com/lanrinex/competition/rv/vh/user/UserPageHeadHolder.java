/*
 * Holds the views of the header row on another user's page and wires three of them to an
 * IProxyUserHeaderActionCallback. Views are found by id once in the constructor and kept in public
 * fields. The avatar, name, post and line views get no listeners here. Every listener skips the
 * call when the callback is null.
 */
package com.lanrinex.competition.rv.vh.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyUserHeaderActionCallback;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.widget.TyClickLayout;

public class UserPageHeadHolder extends BaseViewHolder {
    public RoundedImageView mImgUserAvatar;
    public EmojiAppCompatTextView mTxtUserName;
    public TextView mTxtIntroduce;
    public TextView mTxtFans;
    public TyClickLayout mLayoutFollow;
    public TyClickLayout mLayoutFocus;
    public TextView mTxtFollow;
    public TextView mTxtPost;
    public ConstraintLayout mLayoutPost;
    public TyClickLayout mLayoutFans;
    public View mViewLine;
    public ImageView mImgFollow;
    public TextView mTxtNumber;

    public UserPageHeadHolder(View itemView, IProxyUserHeaderActionCallback iProxyUserHeaderActionCallback) {
        super(itemView);
        // The avatar id here is img_user_avatar_1, not img_user_avatar as in the own-page header,
        // so the inflated layout must contain this id.
        mImgUserAvatar = itemView.findViewById(R.id.img_user_avatar_1);
        mTxtUserName = itemView.findViewById(R.id.txt_user_name);
        mTxtIntroduce = itemView.findViewById(R.id.txt_introduce);
        mImgFollow = itemView.findViewById(R.id.img_follow);
        mLayoutFollow = itemView.findViewById(R.id.layout_follow);
        mTxtFans = itemView.findViewById(R.id.txt_fans);
        mLayoutFans = itemView.findViewById(R.id.layout_fans);
        mTxtFollow = itemView.findViewById(R.id.txt_follow);
        mLayoutFocus = itemView.findViewById(R.id.layout_focus);
        mTxtPost = itemView.findViewById(R.id.txt_post);
        mTxtNumber = itemView.findViewById(R.id.txt_number);
        mLayoutPost = itemView.findViewById(R.id.layout_post);
        mViewLine = itemView.findViewById(R.id.view_line);

        // Taps on the follow layout are dropped unless it is VISIBLE, so a hidden or invisible
        // follow button never calls startFollow; this check runs before the callback null check.
        mLayoutFollow.setProxyClickLayoutCallback(view -> {
            if (view.getVisibility() != View.VISIBLE) return;
            if(iProxyUserHeaderActionCallback != null){
                iProxyUserHeaderActionCallback.startFollow();
            }
        });

        mLayoutFans.setProxyClickLayoutCallback(v -> {
            if(iProxyUserHeaderActionCallback != null){
                iProxyUserHeaderActionCallback.onClickFans();
            }
        });

        // mLayoutFocus (layout_focus) calls onClickFollow, while mLayoutFollow calls startFollow;
        // keep this pairing when editing either.
        mLayoutFocus.setProxyClickLayoutCallback(v -> {
            if(iProxyUserHeaderActionCallback != null){
                iProxyUserHeaderActionCallback.onClickFollow();
            }
        });


    }
}
