/*
 * Failure path for a TokenCallback request: it clears the manager's loading flag, forwards the
 * error text to the callback when present, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.TokenCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class ResetErrorHandler implements ErrorListener {
    final LoginManager owner;
    final TokenCallback listener;

    ResetErrorHandler(LoginManager loginManager, TokenCallback tokenCallback) {
        this.owner = loginManager;
        this.listener = tokenCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // This is reported only after the callback returns normally, with the codes -1, 4, 6.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 4, (short) 6);
    }
}
