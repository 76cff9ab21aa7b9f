/*
 * Drives the lottery library's hall and number-picking screens, with MallServer started and the
 * shared LotteryBasket emptied before every test. One test waits for the hall's grid to fill, taps
 * the 福彩3D cell and checks the intent it starts. The other taps balls through pick() on each
 * place's panel and counts what the add button puts in the basket for each game. waitFor polls the
 * window for a text, and pick taps a grid cell and idles so the screen settles before the next
 * step.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.lotteryhall.main.MainActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.LotteryActivity;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.MallServer;

/**
 * The lottery hall lists the games on sale, and a game's picking screen takes a pick into the
 * basket, or refuses one that its rules do not allow.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryActivityTest {

    @Before
    public void startServer() {
        MallServer.start();
        // The basket is a singleton that outlives a test, so without this clear the counts below
        // would include bets from earlier tests.
        LotteryBasket.getInstance().clear();
    }

    @Test
    public void hallListsTheGamesAndOpensOne() throws Exception {
        Activity hall = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // 排列五 serves as the sign that the game list has loaded before 福彩3D is looked up.
        waitFor(hall, "排列五");
        View game = StartApp.find(hall.getWindow().getDecorView(), "text:福彩3D");
        GridView grid = (GridView) hall.findViewById(R.id.grid);
        // performItemClick goes through the grid's item listener, so it needs the cell's adapter
        // position, found here from its view.
        grid.performItemClick(game, grid.getPositionForView(game), 0);
        // Robolectric records the started intent rather than opening the screen, so the test
        // checks the intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LotteryActivity.class.getName(), next.getComponent().getClassName());
        // The game type travels as a serializable extra under the key kind.
        assertEquals(LotteryType.Fucai3D, next.getSerializableExtra("kind"));
    }

    @Test
    public void picksTwoGamesAndRefusesAnIncompletePick() throws Exception {
        Activity fucai3d = StartApp.launch(LotteryActivity.getIntent(RuntimeEnvironment.getApplication(), LotteryType.Fucai3D));
        // one digit on the first place only: the direct pick needs one on every place
        pick(fucai3d, R.id.pailie3_panel_0, 3);
        fucai3d.findViewById(R.id.addButton).performClick();
        StartApp.idle();
        assertEquals("每位至少选一个号码！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, LotteryBasket.getInstance().getLotterys(LotteryType.Fucai3D));

        pick(fucai3d, R.id.pailie3_panel_1, 5);
        pick(fucai3d, R.id.pailie3_panel_2, 8);
        // Each of the three places now holds one digit, which completes the direct pick.
        assertTrue(NewFillOrderActivityTest.hasText(fucai3d.getWindow().getDecorView(), "basic bet info 1 2"));
        fucai3d.findViewById(R.id.addButton).performClick();
        StartApp.idle();
        // getLotterys counts entries, not bets: the 排列五 pick below holds two bets yet counts as
        // one.
        assertEquals(1, LotteryBasket.getInstance().getLotterys(LotteryType.Fucai3D));

        Activity pailie5 = StartApp.launch(LotteryActivity.getIntent(RuntimeEnvironment.getApplication(), LotteryType.PaiLieWu));
        int[] places = {R.id.pailie5_panel_0, R.id.pailie5_panel_1, R.id.pailie5_panel_2, R.id.pailie5_panel_3, R.id.pailie5_panel_4};
        for (int place : places) {
            // Digit 1 on all five places, then 2 added on the last: 1×1×1×1×2 = 2 bets.
            pick(pailie5, place, 1);
        }
        pick(pailie5, R.id.pailie5_panel_4, 2);
        // two digits on the last place: two bets
        assertTrue(NewFillOrderActivityTest.hasText(pailie5.getWindow().getDecorView(), "basic bet info 2 4"));
        pailie5.findViewById(R.id.addButton).performClick();
        StartApp.idle();
        assertEquals(1, LotteryBasket.getInstance().getLotterys(LotteryType.PaiLieWu));

        // a game with no picking panel in this build takes no pick, and add and clear do nothing
        Activity ssq = StartApp.launch(LotteryActivity.getIntent(RuntimeEnvironment.getApplication(), LotteryType.DoubleColor));
        ssq.findViewById(R.id.addButton).performClick();
        // Add and clear are both tapped with nothing picked. The basket for this game must stay
        // empty.
        ssq.findViewById(R.id.clearButton).performClick();
        StartApp.idle();
        assertEquals(0, LotteryBasket.getInstance().getLotterys(LotteryType.DoubleColor));
    }

    /** Taps the ball of the digit on one place's panel. */
    static void pick(Activity activity, int panel, int digit) {
        GridView grid = (GridView) activity.findViewById(panel).findViewById(R.id.selected_ball_panel_gridview);
        // The digit is used as child index, position and id alike. This holds while the panel lays
        // out one ball per digit, starting at 0, in order.
        grid.performItemClick(grid.getChildAt(digit), digit, digit);
        StartApp.idle();
    }

    /**
     * Polls up to 50 times, sleeping 100 ms and idling the main looper each round (about 5 s in
     * all). The sleep gives work on other threads real time to finish. The final assert makes a
     * timeout fail with the text named.
     */
    static void waitFor(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !NewFillOrderActivityTest.hasText(activity.getWindow().getDecorView(), text); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertTrue(text + " is shown", NewFillOrderActivityTest.hasText(activity.getWindow().getDecorView(), text));
    }
}
