/*
 * Callback that receives three integer option indices whenever the selection changes.
 */
package com.lanrinex.competition.widget.picker.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
