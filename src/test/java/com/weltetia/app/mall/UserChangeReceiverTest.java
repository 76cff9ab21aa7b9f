package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.LoginUserNameProvider;
import com.weltetia.jdexreport.JDExReportInterface;
import com.weltetia.jdexreport.broadcast.UserChangeReceiver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user-change broadcast has the exception reports read the signed-in user again. */
@RunWith(RobolectricTestRunner.class)
public class UserChangeReceiverTest {

    @Test
    public void userChangeRereadsTheUser() throws Exception {
        LoginUserBase.setUserStateOff(false);
        JDExReportInterface.setRecommendDataSource(new LoginUserNameProvider());
        assertEquals("", JDExReportInterface.getUserData());
        LoginUserBase.setUserInfo(new JSONObject("{pin:'test_user'}"));
        LoginUserBase.setUserState(1);
        new UserChangeReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("refresh_recommedData"));
        assertEquals("test_user", JDExReportInterface.getUserData());
    }
}
