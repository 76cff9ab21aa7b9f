/*
 * Answers ILoginUserTemp by delegating to the static LoginUserBase.getLoginUserName lookup.
 */
package com.weltetia.common.login;

import com.weltetia.jdsdk.login.ILoginUserTemp;

public final class LoginUserNameProvider implements ILoginUserTemp {
    @Override
    public String getLoginUserName() {
        return LoginUserBase.getLoginUserName();
    }
}
