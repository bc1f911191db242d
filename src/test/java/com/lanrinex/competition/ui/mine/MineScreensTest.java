/*
 * Drives two entries of the Mine tab under Robolectric. Each test signs in, launches MainActivity
 * and opens the Mine page through MinePageTest.openMine. It then clicks a header row or the
 * settings row, takes the started activity with next, and checks the texts that screen shows.
 */
package com.lanrinex.competition.ui.mine;

import android.view.View;
import android.widget.TextView;

import com.lanrinex.competition.AppTestCase;
import com.lanrinex.competition.R;
import com.lanrinex.competition.ui.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineScreensTest extends AppTestCase {

    @Test
    public void historyRowOfTheMineHeaderOpensBrowseHistory() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // The history row sits inside the first child of the Mine list, so the list is laid out
        // before getChildAt(0) can return it. The row's texts must be exactly its one label.
        View history = laidOut(MinePageTest.openMine(main).getView().findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.layout_history);
        assertEquals(List.of("浏览历史"), texts(history));
        click(history);
        MineHistoryActivity screen = next(main, MineHistoryActivity.class);
        // A freshly signed-in user has no history, so the screen holds only its title and then the
        // empty-state line, in that order.
        assertEquals(List.of("浏览历史", "暂无浏览记录"), texts(screen.findViewById(android.R.id.content)));
    }

    @Test
    public void settingsOpenFromMineWithTheirRowsAndCloseByBack() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        MinePageTest.openMine(main);
        click(main.findViewById(R.id.layout_setting));
        // The settings entry is a row of the Mine page, reached directly on the main activity once
        // the Mine tab is open.
        SettingActivity settings = next(main, SettingActivity.class);
        assertEquals("设置", ((TextView) settings.findViewById(R.id.txt_title)).getText().toString());
        List<String> texts = texts(settings.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.containsAll(List.of("设置密码", "用户服务协议", "隐私政策", "退出登录")));
        click(settings.findViewById(R.id.rl_back));
        // The back row finishes the settings screen rather than starting another one.
        assertTrue(settings.isFinishing());
    }
}
