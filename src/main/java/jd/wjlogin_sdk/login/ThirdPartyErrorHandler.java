/*
 * Failure path for a request answered through a QrCallback: it clears the manager's loading flag,
 * passes the error text to the callback if one was given, and then logs an event.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.QrCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class ThirdPartyErrorHandler implements ErrorListener {
    final LoginManager owner;
    final QrCallback listener;

    ThirdPartyErrorHandler(LoginManager loginManager, QrCallback qrCallback) {
        this.owner = loginManager;
        this.listener = qrCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // This runs only after the callback returns normally, with the codes -1, 4, 8.
        LoginManager.reportLoginEvent(this.owner, (byte) -1, (short) 4, (short) 8);
    }
}
