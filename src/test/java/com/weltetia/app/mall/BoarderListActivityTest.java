/*
 * Checks the domestic boarder list against the stub MallServer. Every test goes through run, which
 * starts the server, names BoarderListActivity as the start activity, replays a click script and
 * returns the activity on top of StartApp.SHOWN. Picks are read back through BoarderHelper's saved
 * selection, and boarders added on the server through MallServer.data(). The saved selection and
 * the start properties persist across tests, so @After resets both.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.weltetia.common.jdtravel.BoarderListActivity;
import com.weltetia.common.jdtravel.FlightAddBoarderActivity;
import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.common.jdtravel.bean.BoarderHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MallServer;

/** The domestic boarder list: boarders kept by the server are picked for the booking, and a new one is added with an identity card. */
@RunWith(RobolectricTestRunner.class)
public class BoarderListActivityTest {
    /**
     * Saving an empty list resets the selection that BoarderHelper keeps between runs, so one
     * test's picks cannot show up in the next test's counts.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
        BoarderHelper.saveSelectedBoarders(new java.util.ArrayList<Boarder>());
    }

    /**
     * Each call starts the app afresh with the given script; an empty script only shows the list.
     */
    private Activity run(String clicks) {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.jdtravel.BoarderListActivity");
        System.setProperty("start.click", clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    @Test
    public void pickedBoarderIsSavedForTheBooking() {
        Activity list = run("");
        // The first run taps nothing and only learns which boarder the list's adapter holds at
        // position 0; the second run then checks that row and confirms it.
        Boarder first = (Boarder) ((android.widget.ListView) list.findViewById(R.id.boarder_list)).getAdapter().getItem(0);
        run("id:select_check,id:boarder_modify");
        assertEquals(1, BoarderHelper.getSelectedBoarders().size());
        assertEquals(first.name, BoarderHelper.getSelectedBoarders().get(0).name);
        // The picked boarder keeps the PSP papers type of its server record.
        assertEquals("PSP", BoarderHelper.getSelectedBoarders().get(0).getPapersType());
    }

    @Test
    public void addedBoarderIsKeptAndPicked() {
        // The script opens the add form from the title's right button, types a name and an
        // 18-digit identity card number, and confirms.
        Activity shown = run("id:jdtravel_title_right_btn,id:boarder_name=王小明,id:zj_num=110101199003071233,id:ok_btn");
        // The list finishing after the confirm shows the new boarder was taken back to the booking
        // without a further tap.
        assertTrue(shown.isFinishing());
        Boarder added = BoarderHelper.getSelectedBoarders().get(BoarderHelper.getSelectedBoarders().size() - 1);
        assertEquals("王小明", added.name);
        assertEquals("NI", added.getPapersType());
        assertEquals("ADT", added.ticketType);
        // The server's last boarder record is the one just added; its id equals the picked
        // boarder's passengerId, so the client and the server hold the same boarder.
        JSONObject kept = MallServer.data().boarders().getJSONObject(MallServer.data().boarders().size() - 1);
        assertEquals("110101199003071233", kept.getString("papersNumber"));
        assertEquals(added.passengerId, kept.getString("id"));
    }

    @Test
    public void wrongIdentityCardKeepsTheForm() {
        // The number differs from the accepted one only in its last character, the check digit of
        // an 18-digit identity card number, so the form rejects it.
        Activity form = run("id:jdtravel_title_right_btn,id:boarder_name=王小明,id:zj_num=110101199003071234,id:ok_btn");
        assertEquals(FlightAddBoarderActivity.class, form.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "证件号码输入不合法"));
        // The far end of StartApp.SHOWN is still the list, so a rejected form leaves the list open
        // beneath it.
        assertEquals(BoarderListActivity.class, StartApp.SHOWN.getLast().get().getClass());
    }
}
