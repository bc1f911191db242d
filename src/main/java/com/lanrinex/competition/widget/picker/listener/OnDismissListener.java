/*
 * Single-method callback interface that receives one untyped Object when dismissed.
 */
package com.lanrinex.competition.widget.picker.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
