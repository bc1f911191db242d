/*
 * Looks up the five views the activity displays, sends back-area clicks to onViewClicked, and
 * releases both on unbind. Only the back area gets a click listener in this class. The activity's
 * avatar, name, introduction and gender handlers are not wired here.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lanrinex.competition.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    private PersonalInfoActivity target;

    private View mRlBackView;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Uses the decor view as the root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws at once, and the message names the
        // field.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatar'", RoundedImageView.class);
        target.mTxtAccountName = Utils.findRequiredViewAsType(source, R.id.txt_account_name, "field 'mTxtAccountName'", TextView.class);
        target.mTxtIntroduce = Utils.findRequiredViewAsType(source, R.id.txt_introduce, "field 'mTxtIntroduce'", TextView.class);
        target.mTxtGender = Utils.findRequiredViewAsType(source, R.id.txt_gender, "field 'mTxtGender'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
        mRlBackView = view;
        // The debouncing listener drops a click that arrives too quickly after the last one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // Bindings can be cleared only once, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from referencing the views after unbinding.
        target.mTxtTitle = null;
        target.mImgAvatar = null;
        target.mTxtAccountName = null;
        target.mTxtIntroduce = null;
        target.mTxtGender = null;

        // Clearing the listener releases its reference to the activity.
        mRlBackView.setOnClickListener(null);
        mRlBackView = null;
    }
}
