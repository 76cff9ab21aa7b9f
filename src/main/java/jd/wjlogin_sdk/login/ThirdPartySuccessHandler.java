/*
 * Success path for a request answered through a QrCallback: it clears the manager's loading flag,
 * then passes the response text, the stored ticket and the callback to handleQrResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.QrCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class ThirdPartySuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final QrCallback listener;

    ThirdPartySuccessHandler(LoginManager loginManager, String str, QrCallback qrCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = qrCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleQrResult(this.owner, str, this.ticket, this.listener);
    }
}
