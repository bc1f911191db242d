/*
 * Supplies the group-member layout id to its base activity; its initialization hook is empty, so
 * it adds no view setup, loading or listeners.
 */
package com.lanrinex.competition.ui.im;

import android.os.Bundle;

import com.lanrinex.competition.R;
import com.lanrinex.competition.ui.base.BaseSubActivity;

public class GroupMemberActivity extends BaseSubActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member;
    }

    @Override
    protected void onInitialized(Bundle savedInstance, Bundle intentBundles) {

    }
}
