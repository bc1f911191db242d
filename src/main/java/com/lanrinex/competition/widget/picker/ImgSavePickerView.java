/*
 * Bottom picker that offers to save one image whose URL is fixed at construction. Tapping save
 * passes that URL to the registered callback without dismissing the picker. Tapping cancel only
 * dismisses the picker.
 */
package com.lanrinex.competition.widget.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.picker.base.BasePickerView;

public class ImgSavePickerView extends BasePickerView {
    private RelativeLayout mLayoutSave;
    private RelativeLayout mLayoutCancel;
    private IProxyImgSaveCallback mIProxyImgSaveCallback;

    /**
     * imgUrl is captured by the save listener and cannot be changed afterwards.
     */
    public ImgSavePickerView(Context context, String imgUrl) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_img_save_picker_view, contentContainer);
        mLayoutSave = (RelativeLayout) findViewById(R.id.layout_save);
        mLayoutCancel = (RelativeLayout) findViewById(R.id.layout_cancel);
        mLayoutSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for both null and an empty string, so a missing URL
                // makes save do nothing.
                if (mIProxyImgSaveCallback != null && !TextUtils.isEmpty(imgUrl)) {
                    mIProxyImgSaveCallback.onStartSave(imgUrl);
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

    public void setIProxyImgSaveCallback(IProxyImgSaveCallback callback) {
        mIProxyImgSaveCallback = callback;
    }

    public interface IProxyImgSaveCallback {
        void onStartSave(String imgUrl);
    }
}
