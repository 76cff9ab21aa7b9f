/*
 * Success path for a request answered through a ValidateCallback: it clears the manager's loading
 * flag, then passes the response text, the stored ticket and the callback to handleValidateResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.ValidateCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class FaceSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final ValidateCallback listener;

    FaceSuccessHandler(LoginManager loginManager, String str, ValidateCallback validateCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = validateCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleValidateResult(this.owner, str, this.ticket, this.listener);
    }
}
