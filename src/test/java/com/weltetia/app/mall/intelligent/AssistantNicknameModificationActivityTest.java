/*
 * Checks that the nickname page sets a result only when the nickname changed. Each run opens the
 * page with the starting nickname "小东" and calls finish. One run leaves the nickname as it was and
 * gets RESULT_CANCELED with no intent. The other sets a new nickname through the presenter and
 * gets RESULT_OK with it under "newNickname".
 */
package com.weltetia.app.mall.intelligent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.NicknamePresenter;
import com.weltetia.app.mall.intelligent.assistant.view.activity.AssistantNicknameModificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The assistant's nickname page hands a nickname back to its caller only when it was changed. */
@RunWith(RobolectricTestRunner.class)
public class AssistantNicknameModificationActivityTest {

    /**
     * Opens the page through a full setup, with the current nickname passed under the "nickname"
     * extra.
     */
    private AssistantNicknameModificationActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssistantNicknameModificationActivity.class);
        intent.putExtra("nickname", "小东");
        return Robolectric.buildActivity(AssistantNicknameModificationActivity.class, intent).setup().get();
    }

    @Test
    public void finishReturnsTheNicknameOnlyWhenChanged() {
        AssistantNicknameModificationActivity unchanged = open();
        unchanged.finish();
        // Finishing with the nickname unchanged leaves the default cancelled result and no data
        // intent.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
        assertNull(shadowOf(unchanged).getResultIntent());

        // A second page with the same start, whose nickname is then changed through its presenter.
        AssistantNicknameModificationActivity changed = open();
        ((NicknamePresenter) changed.getPresenter()).setNickname("小助手");
        changed.finish();
        // A changed nickname makes finish report success and return the new name.
        assertEquals(Activity.RESULT_OK, shadowOf(changed).getResultCode());
        assertEquals("小助手", shadowOf(changed).getResultIntent().getStringExtra("newNickname"));
    }
}
