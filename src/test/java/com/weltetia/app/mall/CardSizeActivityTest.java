/*
 * Starts the size card by class name, taps its record's end text in the footer, and confirms the
 * delete in the dialog that opens. Afterwards the 身高 row must be gone and the empty layout must
 * show.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.info.view.activity.CardSizeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The size card: deleting its only record through the footer's confirm dialog leaves the card empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSizeActivityTest {

    /**
     * Clears the JVM-wide start properties so the next test begins without this activity or click
     * script.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void deletedRecordLeavesTheCardEmpty() {
        System.setProperty("start.activity", CardSizeActivity.class.getName());
        System.setProperty("start.click", "id:base_card_ver_item_end_text,text:personal base card dialog delete confirm");
        new StartApp().start();
        Activity card = StartApp.SHOWN.peek().get();
        assertFalse(NewFillOrderActivityTest.hasText(card.getWindow().getDecorView(), "身高"));
        // isShown is true only when the view and all its ancestors are visible, so this checks the
        // empty layout is really on screen.
        assertTrue(card.findViewById(R.id.base_card_empty_layout).isShown());
    }
}
