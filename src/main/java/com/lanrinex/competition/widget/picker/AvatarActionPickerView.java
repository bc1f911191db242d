/*
 * Bottom picker with three rows: view avatar, modify avatar and cancel. Every row dismisses the
 * picker before doing anything else. The view row then hands the caller the string stored by
 * setUrlParams, and the modify row calls the callback with no argument. Call setUrlParams and
 * setIProxyAvatarActionCallback before the picker is shown; otherwise the view row passes null or
 * nothing is called.
 */
package com.lanrinex.competition.widget.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.picker.base.BasePickerView;

public class AvatarActionPickerView extends BasePickerView {
    private RelativeLayout mLayoutViewAvatar;
    private RelativeLayout mLayoutModifyAvatar;
    private RelativeLayout mLayoutCancel;
    /**
     * Optional receiver for row taps; while it is null, a tap only dismisses the picker.
     */
    private IProxyAvatarActionCallback mIProxyAvatarActionCallback;
    //头像
    private String mUrlParams;

    public AvatarActionPickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_avatar_action, contentContainer);
        // Lets the picker be dismissed without picking a row, as the cancel row also does.
        setCancelable(true);
        mLayoutViewAvatar = (RelativeLayout) findViewById(R.id.layout_view_avatar);
        mLayoutModifyAvatar = (RelativeLayout) findViewById(R.id.layout_modify_avatar);
        mLayoutCancel = (RelativeLayout) findViewById(R.id.layout_cancel);
        mLayoutViewAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the picker is closed even when no callback is set.
                dismiss();
                if (mIProxyAvatarActionCallback != null) {
                    mIProxyAvatarActionCallback.onViewAvatar(getUrlParams());
                }
            }
        });
        mLayoutModifyAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mIProxyAvatarActionCallback != null) {
                    mIProxyAvatarActionCallback.onModifyAvatar();
                }
            }
        });
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Value passed to onViewAvatar; it stays null until this is called.
     */
    public void setUrlParams(String params) {
        mUrlParams = params;
    }

    public String getUrlParams() {
        return mUrlParams;
    }

    public void setIProxyAvatarActionCallback(IProxyAvatarActionCallback callback) {
        mIProxyAvatarActionCallback = callback;
    }

    public interface IProxyAvatarActionCallback {
        void onViewAvatar(String urlParams);

        void onModifyAvatar();
    }
}
