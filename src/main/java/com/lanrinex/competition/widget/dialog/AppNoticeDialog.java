/*
 * Shows a modal notice whose text carries two tappable link ranges at its end, plus negative and
 * positive buttons, and forwards all four taps to one registered callback. The constructor
 * inflates the layout, wires the buttons and builds the styled text. It then turns off back-key
 * and outside-touch cancelling, so the dialog closes only if the callback owner dismisses it.
 * show() sizes the window after the base show. The callback can be set at any time, and taps made
 * while it is null are ignored.
 */
package com.lanrinex.competition.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanrinex.competition.R;
import com.lanrinex.competition.callback.IProxyClickLayoutCallback;
import com.lanrinex.competition.widget.TyClickLayout;

/**
 * 用户私密协议声明弹框
 */

public class AppNoticeDialog extends Dialog {

    /**
     * Kept for show(), which reads the display metrics from it to size the window.
     */
    private Context mContext;
    private TextView mTxtContent;
    private TyClickLayout mLayoutNegative, mLayoutPositive;
    private IProxyAppNoticeCallback mIProxyAppNoticeCallback;

    public AppNoticeDialog(Context context) {
        this(context, 0);
    }

    public AppNoticeDialog(Context context, int themeResId) {
        super(context, R.style.CommonDialog);
        mContext = context;
        View parentView = LayoutInflater.from(context).inflate(R.layout.layout_app_notice, null);
        mTxtContent = parentView.findViewById(R.id.txt_content);
        mLayoutNegative = parentView.findViewById(R.id.layout_negative);
        mLayoutPositive = parentView.findViewById(R.id.layout_positive);
        mLayoutNegative.setProxyClickLayoutCallback(new IProxyClickLayoutCallback() {
            @Override
            public void onLayoutClickListener(View layout) {
                if (mIProxyAppNoticeCallback != null) {
                    mIProxyAppNoticeCallback.onNegativeClick();
                }
            }
        });
        mLayoutPositive.setProxyClickLayoutCallback(new IProxyClickLayoutCallback() {
            @Override
            public void onLayoutClickListener(View layout) {
                if (mIProxyAppNoticeCallback != null) {
                    mIProxyAppNoticeCallback.onPositiveClick();
                }
            }
        });
        // Runs before setContentView but after mTxtContent is found, since it writes the styled
        // text into that view.
        initAgreement(context);
        setContentView(parentView);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Marks two ranges counted back from the end of the string: the service link spans length-15
     * to length-7 and the privacy link spans length-6 to length, which leaves the one character at
     * length-7 plain. For a 40-character string that gives 25..33 and 34..40. The resource text
     * must be at least 15 characters long, or the start offset goes negative and setSpan throws.
     */
    private void initAgreement(Context context) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String strNotice = context.getString(R.string.hint_notice_content);
        int length = strNotice.length();
        spannableBuilder.append(strNotice);
        ClickableSpan serviceAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mIProxyAppNoticeCallback != null) {
                    mIProxyAppNoticeCallback.onServiceAgreementClick();
                }
            }
        };
        // 协议链接位于文案末尾，按距末尾的偏移量设置
        spannableBuilder.setSpan(serviceAgreementSpan, length - 15, length - 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // A new color span is made for each range because one span object can be attached to a
        // Spannable only once; setting it again would move it rather than copy it.
        spannableBuilder.setSpan(getHintColorSpan(context), length - 15, length - 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mIProxyAppNoticeCallback != null) {
                    mIProxyAppNoticeCallback.onPrivacyClick();
                }
            }
        };
        spannableBuilder.setSpan(privacySpan, length - 6, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableBuilder.setSpan(getHintColorSpan(context), length - 6, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the two links would not react.
        mTxtContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTxtContent.setText(spannableBuilder);
    }

    private ForegroundColorSpan getHintColorSpan(Context context) {
        return new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c7693d5));
    }

    public void show() {
        super.show();
        //设置窗口大小及展示位置
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        //Note: 去除Dialog内部默认的Padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Width is 80% of the screen width, truncated to whole pixels, so 1080 px gives 864 px;
        // the height follows the content.
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (0.800 * metrics.widthPixels);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * One method per tappable element: the two text links and the two buttons.
     */
    public interface IProxyAppNoticeCallback {
        void onServiceAgreementClick();

        void onPrivacyClick();

        void onNegativeClick();

        void onPositiveClick();
    }

    public void setIProxyAppNoticeCallback(IProxyAppNoticeCallback callback) {
        this.mIProxyAppNoticeCallback = callback;
    }
}
