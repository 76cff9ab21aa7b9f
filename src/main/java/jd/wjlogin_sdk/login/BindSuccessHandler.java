/*
 * Success path for a TokenCallback request: it clears the manager's loading flag, then gives the
 * response text, the stored ticket and the callback to handleSessionResult, which decides what the
 * callback receives.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.TokenCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class BindSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final TokenCallback listener;

    BindSuccessHandler(LoginManager loginManager, String str, TokenCallback tokenCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = tokenCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleSessionResult(this.owner, str, this.ticket, this.listener);
    }
}
