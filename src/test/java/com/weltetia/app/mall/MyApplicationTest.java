/*
 * Boots Robolectric with MyApplication as the application and checks what its onCreate leaves
 * behind. The instance must be reachable through both MyApplication and BaseApplication,
 * ErrorActivity must be the error screen, a LoginUserNameProvider must be the login user, and the
 * stored request time must be 0.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.login.LoginUserNameProvider;
import com.weltetia.jdsdk.login.LoginUserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class MyApplicationTest {

    @Test
    public void onCreateSetsUpWhatTheAppReadsThroughTheBase() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertSame(MyApplication.getInstance(), BaseApplication.getInstance());
        assertEquals(ErrorActivity.class, BaseApplication.getErrorActivityClass());
        assertTrue(LoginUserHelper.getInstance().getLoginUser() instanceof LoginUserNameProvider);
        // The default of -1 tells a missing key apart from the 0 that onCreate must have written.
        assertEquals(0L, com.weltetia.app.mall.utils.CommonUtil.getJdSharedPreferences()
                .getLong("last_quest_time_UnifyRequestDataHolder", -1L));
    }
}
