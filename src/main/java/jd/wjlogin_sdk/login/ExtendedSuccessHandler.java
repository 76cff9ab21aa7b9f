/*
 * Success path for a TokenCallback request that carries four strings: it clears the manager's
 * loading flag, then passes the response text, all four stored values and the callback to
 * handleExtendedResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.TokenCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class ExtendedSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String userName;
    final String password;
    final String account;
    final String ticket;
    final TokenCallback listener;

    /**
     * The four strings map in order to userName, password, account and ticket. Reordering them at
     * a call site would send mismatched values to handleExtendedResult without any compile error.
     */
    ExtendedSuccessHandler(LoginManager loginManager, String str, String str2, String str3, String str4, TokenCallback tokenCallback) {
        this.owner = loginManager;
        this.userName = str;
        this.password = str2;
        this.account = str3;
        this.ticket = str4;
        this.listener = tokenCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleExtendedResult(this.owner, str, this.userName, this.password, this.account, this.ticket, this.listener);
    }
}
