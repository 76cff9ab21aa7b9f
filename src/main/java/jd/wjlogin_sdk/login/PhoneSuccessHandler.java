/*
 * Success path for a request answered through a RefreshCallback: it clears the manager's loading
 * flag, then passes the response text, the stored ticket and the callback to handleRefreshResult.
 */
package jd.wjlogin_sdk.login;

import jd.wjlogin_sdk.login.callback.RefreshCallback;
import jd.wjlogin_sdk.util.listener.SuccessListener;

final class PhoneSuccessHandler implements SuccessListener {
    final LoginManager owner;
    final String ticket;
    final RefreshCallback listener;

    PhoneSuccessHandler(LoginManager loginManager, String str, RefreshCallback refreshCallback) {
        this.owner = loginManager;
        this.ticket = str;
        this.listener = refreshCallback;
    }

    @Override // jd.wjlogin_sdk.util.listener.SuccessListener
    public final void onSuccess(String str) {
        LoginManager.setLoading(this.owner, false);
        LoginManager.handleRefreshResult(this.owner, str, this.ticket, this.listener);
    }
}
