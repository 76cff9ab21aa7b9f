/*
 * Feeds the logged-in user's name to the report library as its recommend data, read anew on each
 * call.
 */
package com.weltetia.common.utils;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdexreport.broadcast.RecommendDataSource;

public final class LoginUserNameProvider implements RecommendDataSource {

    @Override
    public String getRecommendData() {
        return LoginUserBase.getLoginUserName();
    }

}
