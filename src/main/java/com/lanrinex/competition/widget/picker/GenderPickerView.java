/*
 * Bottom picker with a male row and a female row. A tap sends the matching localized string from
 * the app's string resources to the registered callback. Neither row dismisses the picker, so the
 * callback must close it if needed.
 */
package com.lanrinex.competition.widget.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrinex.competition.R;
import com.lanrinex.competition.widget.picker.base.BasePickerView;

public class GenderPickerView extends BasePickerView {

    private RelativeLayout mLayoutMale;
    private RelativeLayout mLayoutFemale;
    private IProxyGenderCallback mIProxyGenderCallback;

    public GenderPickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_gener_picker_view, contentContainer);
        mLayoutMale = (RelativeLayout) findViewById(R.id.layout_male);
        mLayoutFemale = (RelativeLayout) findViewById(R.id.layout_female);
        // The callback receives display text, not a code, so its value follows the device
        // language.
        mLayoutMale.setOnClickListener(v -> {
            if (mIProxyGenderCallback != null) {
                mIProxyGenderCallback.onGenderCallback(context.getString(R.string.txt_male));
            }
        });
        mLayoutFemale.setOnClickListener(v -> {
            if (mIProxyGenderCallback != null) {
                mIProxyGenderCallback.onGenderCallback(context.getString(R.string.txt_female));
            }
        });
    }

    public void setIProxyGenderCallback(IProxyGenderCallback callback) {
        mIProxyGenderCallback = callback;
    }

    /**
     * Receives the chosen gender's localized label.
     */
    public interface IProxyGenderCallback {
        void onGenderCallback(String param);
    }
}
