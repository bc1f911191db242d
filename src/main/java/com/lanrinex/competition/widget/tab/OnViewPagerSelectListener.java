/*
 * Declares one callback that receives the int position of a selected page.
 */
package com.lanrinex.competition.widget.tab;

public interface OnViewPagerSelectListener {
    void onPagerSelected(int position);
}
