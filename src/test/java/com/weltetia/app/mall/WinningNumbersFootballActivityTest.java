/*
 * Opens the football results screen against the local MallServer and waits until its expandable
 * list has a group. It then expands the first group and walks every match in the server's lottery
 * data. Matches of issue 20140428 must show both teams and the full-time score, and other matches'
 * home teams must not show. The number shown must equal the first group's child count.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.ui.awardannounce.WinningNumbersFootballActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.MallServer;

/**
 * The football results screen lists the matches of the issue it asks for, each with its teams and
 * its full-time score, once the user opens the issue's group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class WinningNumbersFootballActivityTest {

    /**
     * Each test starts the server so the screen's request is answered.
     */
    @Before
    public void startServer() {
        MallServer.start();
    }

    @Test
    public void listsTheMatchesOfTheIssue() throws Exception {
        Activity results = StartApp.launch(new Intent(RuntimeEnvironment.getApplication(), WinningNumbersFootballActivity.class));
        ExpandableListView list = ((PullToRefreshExpandableListView) results.findViewById(R.id.footballWinningNumbersListView))
                .getRefreshableView();
        // Up to 50 rounds of 100 ms each, idling the main looper every round, about 5 seconds,
        // until the adapter has a group.
        for (int i = 0; i < 50 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        // getChildAt counts laid-out rows, header views included, so the first group row comes
        // right after the headers; clicking it expands it.
        View group = list.getChildAt(list.getHeaderViewsCount());
        list.performItemClick(group, list.getPositionForView(group), 0);
        StartApp.idle();

        View root = results.getWindow().getDecorView();
        int shown = 0;
        for (Object o : MallServer.data().lottery().getJSONArray("footballResults")) {
            JSONObject match = (JSONObject) o;
            // The pipe is escaped because split takes a regex, where a bare | would split between
            // every character; "x|y" yields "y" at index 1.
            String full = match.getString("bounsnum").split("\\|")[1];
            boolean ofIssue = match.getString("issuename").equals("20140428");
            // The team name is the message, and the expectation runs both ways: shown for the
            // issue's matches, absent for every other match.
            assertEquals(match.getString("hometeamname"), ofIssue, NewFillOrderActivityTest.hasText(root, match.getString("hometeamname")));
            if (ofIssue) {
                assertTrue(match.getString("visitingteamname"), NewFillOrderActivityTest.hasText(root, match.getString("visitingteamname")));
                assertTrue(full, NewFillOrderActivityTest.hasText(root, full));
                shown++;
            }
        }
        // Only matches of the issue are counted, so group 0 must hold exactly those.
        assertEquals(shown, list.getExpandableListAdapter().getChildrenCount(0));
    }
}
