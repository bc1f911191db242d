package com.lanrinex.competition.ui.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.ui.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineScreensTest extends AppTestCase {

    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> texts(Activity a) {
        return texts(a.findViewById(android.R.id.content), new ArrayList<>());
    }

    @Test
    public void historyRowOfTheMineHeaderOpensBrowseHistory() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        View history = MinePageTest.laidOut(MinePageTest.openMine(main)).getChildAt(0).findViewById(R.id.layout_history);
        assertEquals(List.of("浏览历史"), texts(history, new ArrayList<>()));
        click(history);
        MineHistoryActivity screen = next(main, MineHistoryActivity.class);
        assertEquals(List.of("浏览历史", "暂无浏览记录"), texts(screen));
    }

    @Test
    public void settingsOpenFromMineWithTheirRowsAndCloseByBack() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        MinePageTest.openMine(main);
        click(main.findViewById(R.id.layout_setting));
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("设置", ((TextView) settings.findViewById(R.id.txt_title)).getText().toString());
        assertTrue(texts(settings).toString(), texts(settings).containsAll(List.of("设置密码", "用户服务协议", "隐私政策", "退出登录")));
        click(settings.findViewById(R.id.rl_back));
        assertTrue(settings.isFinishing());
    }
}
