package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.intelligent.assistant.view.activity.ChatBackgroundSettingActivity;
import com.weltetia.common.ui.JDDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.MallServer;

/** The assistant's chat backgrounds: the server's list marks the one in use; a chosen one is saved by 应用, and leaving with an unsaved choice asks first. */
@RunWith(RobolectricTestRunner.class)
public class ChatBackgroundSettingActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    private static Activity open() throws InterruptedException {
        System.setProperty("start.activity", ChatBackgroundSettingActivity.class.getName());
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.chatBackgroundList);
        for (int i = 0; i < 50 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertEquals(3, list.getChildCount());
        return page;
    }

    /** The index of the background marked 使用中. */
    private static int used(Activity page) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.chatBackgroundList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.currentSelectTextMark).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    private static void choose(Activity page, int index) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.chatBackgroundList);
        list.getChildAt(index).findViewById(R.id.chatBackground).performClick();
        StartApp.idle();
    }

    @Test
    public void chosenBackgroundIsSavedByApplyAndLeavingAsksFirst() throws InterruptedException {
        MallServer.start();
        Activity page = open();
        assertEquals(0, used(page));

        // Back with a changed choice asks; 取消 leaves without saving.
        choose(page, 2);
        page.findViewById(R.id.back).performClick();
        assertFalse(page.isFinishing());
        JDDialog ask = (JDDialog) ShadowDialog.getLatestDialog();
        ask.posButton.performClick();
        assertTrue(page.isFinishing());
        assertEquals(0, used(open()));

        // 应用 saves the choice and closes the page; the list then marks it in use.
        page = open();
        choose(page, 1);
        page.findViewById(R.id.apply).performClick();
        for (int i = 0; i < 50 && !page.isFinishing(); i++) {
            Thread.sleep(100);
            StartApp.idle();
        }
        assertTrue(page.isFinishing());
        page = open();
        assertEquals(1, used(page));

        // 恢复默认 chooses the first background, which is again a change to save.
        page.findViewById(R.id.recoverDefault).performClick();
        assertEquals(0, ((ChatBackgroundSettingActivity) page).getPresenter().getSelectedIndex());
        page.findViewById(R.id.back).performClick();
        assertFalse(page.isFinishing());
    }
}
