/*
 * Failure path for a request answered through an AuthCallback: it clears the loading flag,
 * forwards the error to the callback if present, and reports a failure tied to the stored key.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.AuthCallback;
import jd.wjlogin_sdk.util.listener.ErrorListener;

final class CaptchaErrorHandler implements ErrorListener {
    final LoginManager owner;
    final String key;
    final AuthCallback listener;

    /**
     * The constructor takes the callback before the key string, which is the opposite of the field
     * order.
     */
    CaptchaErrorHandler(LoginManager loginManager, AuthCallback authCallback, String str) {
        this.owner = loginManager;
        this.listener = authCallback;
        this.key = str;
    }

    @Override // jd.wjlogin_sdk.util.listener.ErrorListener
    public final void onError(String str) {
        LoginManager.setLoading(this.owner, false);
        if (this.listener != null) {
            this.listener.onError(str);
        }
        // Unlike the other error handlers, this one calls reportLoginFailure with the key, using
        // the codes -1, 2, 6.
        LoginManager.reportLoginFailure(this.owner, this.key, (byte) -1, (short) 2, (short) 6);
    }
}
