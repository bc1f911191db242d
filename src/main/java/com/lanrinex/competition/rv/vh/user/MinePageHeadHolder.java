/*
 * Holds the views of the header row on the user's own page and turns taps on them into calls on an
 * IProxyMineHeaderActionCallback. The constructor looks up each view once by id and keeps it in a
 * public field. It then attaches listeners that read the callback captured at construction. When
 * that callback is null they do nothing, so a header can be built without one. The holder keeps no
 * other state.
 */
package com.lanrinex.competition.rv.vh.user;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyMineHeaderActionCallback;
import com.lanrinex.competition.rv.vh.BaseViewHolder;
import com.lanrinex.competition.util.LogUtils;
import com.lanrinex.competition.widget.TyClickLayout;
import com.lanrinex.competition.widget.listener.LimitHintsListener;

public class MinePageHeadHolder extends BaseViewHolder {
    public RoundedImageView mImgUserAvatar;
    public EmojiAppCompatTextView mTxtUserName;
    public TextView mTxtIntroduce;
    public TextView mTxtNumber;
    public TyClickLayout mLayoutRelation,mLayoutCollect,mLayoutHistory;
    public ConstraintLayout mLayoutUserInfo;


    /**
     * The callback may be null; it is checked at every tap rather than once here, so a missing
     * callback only silences taps and construction still succeeds.
     */
    public MinePageHeadHolder(View itemView, IProxyMineHeaderActionCallback iProxyMineHeaderActionCallback) {
        super(itemView);
        // Each id must exist in itemView's layout; for the views that get listeners below, a
        // missing id leaves the field null and the listener call throws NullPointerException.
        mImgUserAvatar = itemView.findViewById(R.id.img_user_avatar);
        mLayoutUserInfo = itemView.findViewById(R.id.layout_user_info);
        mTxtUserName = itemView.findViewById(R.id.txt_user_name);
        mTxtIntroduce = itemView.findViewById(R.id.txt_introduce);
        mLayoutRelation = itemView.findViewById(R.id.layout_relation);
        mLayoutCollect = itemView.findViewById(R.id.layout_collect);
        mLayoutHistory = itemView.findViewById(R.id.layout_history);
        mTxtNumber = itemView.findViewById(R.id.txt_number);

        // LimitHintsListener splits taps into onSingleClick and onFastClick; only onSingleClick
        // forwards to the callback, while a fast click is just logged.
        mImgUserAvatar.setOnClickListener(new LimitHintsListener() {
            @Override
            protected void onSingleClick(View v) {
                LogUtils.i("##Single Click~~");
                if (iProxyMineHeaderActionCallback != null) {
                    iProxyMineHeaderActionCallback.onClickAvatar();
                }
            }

            @Override
            protected void onFastClick() {
                LogUtils.i("##Fast Click~~");
            }
        });

        mImgUserAvatar.setOnClickListener(v->{
            if(iProxyMineHeaderActionCallback != null){
                iProxyMineHeaderActionCallback.onClickAvatar();
            }
        });

        // Tapping the user info block, separate from the avatar, reports onClickInfo.
        mLayoutUserInfo.setOnClickListener(v->{
            if(iProxyMineHeaderActionCallback != null){
                iProxyMineHeaderActionCallback.onClickInfo();
            }
        });

        // Relation, collect and history are TyClickLayout views and report taps through
        // setProxyClickLayoutCallback. Each tap maps to exactly one callback method.
        mLayoutRelation.setProxyClickLayoutCallback(view -> {
            if(iProxyMineHeaderActionCallback != null){
                iProxyMineHeaderActionCallback.onClickRelation();
            }
        });

        mLayoutCollect.setProxyClickLayoutCallback(view -> {
            if(iProxyMineHeaderActionCallback != null){
                iProxyMineHeaderActionCallback.onClickCollect();
            }
        });

        mLayoutHistory.setProxyClickLayoutCallback(view -> {
            if(iProxyMineHeaderActionCallback != null){
                iProxyMineHeaderActionCallback.onClickHistory();
            }
        });
    }
}
