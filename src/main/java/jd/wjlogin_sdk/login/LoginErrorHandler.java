/*
 * Failure path for a request answered through a PasswordCallback: it clears the loading flag,
 * forwards the error text to the callback if one exists, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.PasswordCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class LoginErrorHandler implements ErrorListener {
    final LoginManager owner;
    final PasswordCallback listener;

    LoginErrorHandler(LoginManager loginManager, PasswordCallback passwordCallback) {
        this.owner = loginManager;
        this.listener = passwordCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // If the callback throws, this event is skipped. The codes are -1, 2, 9.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 2, (short) 9);
    }
}
