/*
 * Checks the assistant settings page: it lists its items, a click on an item starts that item's
 * page, and the back view finishes the settings. The test reads the item container, clicks the
 * single item and inspects the next started activity, then clicks back.
 */
package com.weltetia.app.mall.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.view.activity.AssistantNicknameModificationActivity;
import com.weltetia.app.mall.intelligent.assistant.view.activity.AssistantSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The assistant's settings list their items; an item opens its page and back closes the settings. */
@RunWith(RobolectricTestRunner.class)
public class AssistantSettingActivityTest {

    @Test
    public void itemOpensItsPageAndBackCloses() {
        AssistantSettingActivity settings = Robolectric.buildActivity(AssistantSettingActivity.class).setup().get();
        ViewGroup items = (ViewGroup) settings.findViewById(R.id.settingItemView);
        // Exactly one item is listed, the nickname change.
        assertEquals(1, items.getChildCount());
        assertEquals("修改昵称", ((TextView) items.getChildAt(0).findViewById(R.id.settingItemName)).getText().toString());

        // Clicking the item should start the nickname page, which the shadow records as the next
        // started activity.
        items.getChildAt(0).performClick();
        assertEquals(AssistantNicknameModificationActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The back view finishes the page rather than only hiding it.
        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }
}
