/*
 * Exercises dialogs built by the JDDialogFactory singleton on a plain Robolectric activity. The
 * tests cover a two-button dialog whose buttons cancel it until a right-button listener takes
 * over, the refusal of empty button text, and a check list that keeps exactly one selected row.
 * Row views are taken straight from the list's adapter and clicked, without laying out the list.
 */
package com.weltetia.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JDDialogFactoryTest {

    private Activity activity;
    private final JDDialogFactory factory = JDDialogFactory.getInstance();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void buttonsCancelTheDialogUntilACallbackReplacesThem() {
        JDDialog dialog = factory.createJdDialogWithStyle2(activity, "删除该商品？", "取消", "删除");
        // Single-element arrays let the lambdas write results that the test reads afterwards.
        boolean[] cancelled = {false};
        dialog.setOnCancelListener(d -> cancelled[0] = true);
        dialog.show();
        // With no listener set, the button cancels the dialog. Idling the main looper lets the
        // posted cancel notification run before the checks.
        dialog.posButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertFalse(dialog.isShowing());

        JDDialog confirm = factory.createJdDialogWithStyle2(activity, "删除该商品？", "取消", "删除");
        View[] clicked = {null};
        confirm.setOnRightButtonClickListener(v -> clicked[0] = v);
        confirm.show();
        // The listener set by setOnRightButtonClickListener receives negButton itself, and the
        // dialog stays showing instead of being cancelled.
        confirm.negButton.performClick();
        assertSame(confirm.negButton, clicked[0]);
        assertTrue(confirm.isShowing());
    }

    @Test(expected = IllegalArgumentException.class)
    public void emptyButtonTextIsRefused() {
        factory.createJdDialogWithStyle2(activity, "删除该商品？", "取消", "");
    }

    @Test
    public void checkListKeepsOneChoiceAndNeverNone() {
        JDCheckDialog dialog = factory.createJdDialogWithStyle4(activity, "选择配送时间",
                new ArrayList<>(Arrays.asList("上午", "下午")), "取消", "确定");
        // Row 0 is clicked and then row 1, leaving only position 1 and its text in checkItems.
        dialog.listView.getAdapter().getView(0, null, dialog.listView).performClick();
        View afternoon = dialog.listView.getAdapter().getView(1, null, dialog.listView);
        afternoon.performClick();
        assertEquals(Collections.singletonMap(1, "下午"), dialog.checkItems);

        // Clicking the already checked row does not uncheck it, so a single result is still there.
        afternoon.performClick();
        assertEquals("下午", dialog.getSingleResult());
    }
}
