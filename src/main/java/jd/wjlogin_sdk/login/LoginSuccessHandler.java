/*
 * Success path for a request answered through an AuthCallback: it clears the loading flag, then
 * forwards the response together with the key, account, keepLogin flag and ticket to
 * handleLoginResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.AuthCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class LoginSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String key;
    final String account;
    /**
     * The flag is a boxed Boolean, so null is possible and reaches handleLoginResult unchanged.
     */
    final Boolean keepLogin;
    final String ticket;
    final AuthCallback listener;

    LoginSuccessHandler(LoginManager loginManager, String str, String str2, Boolean bool, String str3, AuthCallback authCallback) {
        this.owner = loginManager;
        this.key = str;
        this.account = str2;
        this.keepLogin = bool;
        this.ticket = str3;
        this.listener = authCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleLoginResult(this.owner, str, this.key, this.account, this.keepLogin, this.ticket, this.listener);
    }
}
