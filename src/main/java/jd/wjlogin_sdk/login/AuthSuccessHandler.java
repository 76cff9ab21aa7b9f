/*
 * Success path for a LoginManager request answered through a TokenCallback: it clears the loading
 * flag, then hands the response text, the ticket captured at construction and the callback to
 * handleTokenResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.TokenCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class AuthSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final TokenCallback listener;

    AuthSuccessHandler(LoginManager loginManager, String str, TokenCallback tokenCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = tokenCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        // Unlike the error handlers, this does not null-check the callback before passing it on.
        LoginManager.handleTokenResult(this.owner, str, this.ticket, this.listener);
    }
}
