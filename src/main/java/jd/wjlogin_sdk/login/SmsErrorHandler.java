/*
 * Failure path for a request answered through a BindCallback: it clears the manager's loading
 * flag, forwards the error to the callback if present, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.BindCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class SmsErrorHandler implements ErrorListener {
    final LoginManager owner;
    final BindCallback listener;

    SmsErrorHandler(LoginManager loginManager, BindCallback bindCallback) {
        this.owner = loginManager;
        this.listener = bindCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // If the callback throws, this event is skipped. The codes are -1, 5, 1.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 5, (short) 1);
    }
}
