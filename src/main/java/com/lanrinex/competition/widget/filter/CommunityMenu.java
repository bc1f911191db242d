/*
 * Inflates a set of game labels, names each child from GameProvider in declaration order, and
 * keeps one selected item. A change of selection is reported through an optional callback. Clicks
 * go through selectItem(position, true); outside callers can pass false to mark a change as not
 * needing notice. Every child must be a TextView, and there cannot be more children than
 * GameProvider constants, or the constructor throws.
 */
package com.lanrinex.competition.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanrinex.competition.R;
import com.lanrinex.competition.core.GameProvider;

/**
 * 圈子菜单
 */
public class CommunityMenu extends ConstraintLayout {

    private IProxyCommunityMenuCallback mIProxyCommunityMenuCallback;
    /**
     * -1 means nothing is selected yet, so the first in-range selectItem call always takes effect.
     */
    private int mSelectPosition = -1;
    TextView mTxtLol;
    TextView mTxtDota2;
    TextView mTxtCsgo;

    public CommunityMenu(Context context) {
        this(context, null);
    }

    public CommunityMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommunityMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_community_menu, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTxtLol = findViewById(R.id.txt_lol);
        mTxtDota2 = findViewById(R.id.txt_dota2);
        mTxtCsgo = findViewById(R.id.txt_csgo);
        // Child i gets the name of GameProvider.values()[i], which ties layout order to enum
        // order.
        for (int i = 0; i < getChildCount(); i++) {
            TextView itemView = (TextView) getChildAt(i);
            itemView.setText(GameProvider.values()[i].mName);
            // Copied into a final local so the lambda captures this iteration's index.
            final int position = i;
            getChildAt(position).setOnClickListener(v -> selectItem(position));
        }
    }

    private void selectItem(int position) {
        selectItem(position, true);
    }

    /**
     * 选中一个游戏
     */
    public void selectItem(int position, boolean isNeedNotice) {
        // Positions outside the items are ignored.
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        // Selecting the current item again does nothing and does not call back, even when
        // isNeedNotice differs.
        if (mSelectPosition == position) {
            return;
        }
        mSelectPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child ends up selected and all the others are cleared.
            getChildAt(i).setSelected(position == i);
        }

        if (mIProxyCommunityMenuCallback != null) {
            // Example: position 1 reports the name and game type of the second GameProvider
            // constant.
            mIProxyCommunityMenuCallback.onSelected(mSelectPosition, GameProvider.values()[mSelectPosition].mName, GameProvider.values()[mSelectPosition].mGameType, isNeedNotice);
        }
    }

    public void setIProxyCommunityMenuCallback(IProxyCommunityMenuCallback iProxyCommunityMenuCallback) {
        this.mIProxyCommunityMenuCallback = iProxyCommunityMenuCallback;

    }

    public interface IProxyCommunityMenuCallback {
        void onSelected(int selectPosition, String selectName, int selectGameType, boolean isNeedNotice);
    }
}
