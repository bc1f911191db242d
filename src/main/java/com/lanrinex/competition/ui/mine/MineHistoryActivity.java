/*
 * Inflates activity_mine_history as the screen's content and does nothing else; it extends
 * AppCompatActivity directly rather than the project's base activity.
 */
package com.lanrinex.competition.ui.mine;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrinex.competition.R;

/**
 * Description: 个人中心-浏览历史
 */
public class MineHistoryActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_history);
    }
}
