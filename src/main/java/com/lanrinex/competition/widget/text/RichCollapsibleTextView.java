/*
 * Behaves exactly like an AppCompatTextView: each of its three constructors only forwards its
 * arguments to the matching superclass constructor, adding no fields or logic.
 */
package com.lanrinex.competition.widget.text;

import android.content.Context;
import android.util.AttributeSet;

public class RichCollapsibleTextView extends androidx.appcompat.widget.AppCompatTextView {
    public RichCollapsibleTextView(Context context) {
        super(context);
    }

    public RichCollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichCollapsibleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
