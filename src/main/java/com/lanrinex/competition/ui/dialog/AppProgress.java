/*
 * Creates a centered, lightly dimmed progress dialog whose image plays a frame animation. The
 * private constructor means dialogs come only from getAppProgress, which applies the theme,
 * content, cancel settings and window attributes before returning.
 */
package com.lanrinex.competition.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lanrinex.competition.R;

public class AppProgress extends Dialog {

    private AppProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The Dialog focus callback is overridden to do nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public static AppProgress getAppProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        AppProgress app = new AppProgress(context, R.style.Custom_Progress);
        app.setTitle("");
        app.setContentView(R.layout.progress_app);
        app.setCancelable(cancelable);
        app.setOnCancelListener(cancelListener);

        ImageView img = app.findViewById(R.id.progress_app_img);

        // 通过ImageView对象拿到显示的AnimationDrawable
        AnimationDrawable animationDrawable = (AnimationDrawable) img.getDrawable();
        // The animation starts at creation, before the dialog is shown.
        animationDrawable.start();
        app.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams params = app.getWindow().getAttributes();
        // dimAmount runs from 0 (no dim) to 1 (black), so 0.2 darkens the content behind the
        // dialog slightly.
        params.dimAmount = 0.2f;
        app.getWindow().setAttributes(params);
        return app;
    }

}
