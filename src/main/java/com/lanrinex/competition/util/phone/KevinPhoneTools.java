package com.lanrinex.competition.util.phone;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 手机相关的小工具
 */
public class KevinPhoneTools {
    public static KevinPhoneTools m_oInstance = new KevinPhoneTools();

    public static KevinPhoneTools GetInstance() {
        if (null == m_oInstance) {
            m_oInstance = new KevinPhoneTools();
        }
        return m_oInstance;
    }

    // 屏幕正中的短 Toast
    public void ShowCenterToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
