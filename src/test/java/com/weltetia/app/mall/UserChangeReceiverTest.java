package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.LoginUserNameProvider;
import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.jdlogsys.service.LogServiceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log system's user-change broadcast reaches the manifest's receiver, which has the exception reports read the signed-in user again. */
@RunWith(RobolectricTestRunner.class)
public class UserChangeReceiverTest {

    @Test
    public void userChangeRereadsTheUser() throws Exception {
        LoginUserBase.setUserStateOff(false);
        JDExReportInterface.setRecommendDataSource(new LoginUserNameProvider());
        assertEquals("", JDExReportInterface.getUserData());
        LoginUserBase.setUserInfo(new JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        // without its common params the log service only sends the broadcast
        new LogServiceManager(RuntimeEnvironment.getApplication(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("test_user", JDExReportInterface.getUserData());
    }
}
