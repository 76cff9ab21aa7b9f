/*
 * Failure path for a LoginManager request answered through a TokenCallback: it clears the
 * manager's loading flag, passes the error text to the callback when one was supplied, and then
 * logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.TokenCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class AuthErrorHandler implements ErrorListener {
    final LoginManager owner;
    final TokenCallback listener;

    AuthErrorHandler(LoginManager loginManager, TokenCallback tokenCallback) {
        this.owner = loginManager;
        this.listener = tokenCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // This runs after the callback, so a callback that throws skips the event. The codes -1,
        // 5, 4 are passed as they are.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 5, (short) 4);
    }
}
