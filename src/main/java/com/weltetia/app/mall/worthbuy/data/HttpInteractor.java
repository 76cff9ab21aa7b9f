/*
 * Runs one non-paged request for a subclass. sendRequest builds an HttpGroup setting from the
 * RequestParams given at construction and queues it on the activity's async pool.
 * HttpResponseListener later hands each finished response to handleResponse and reads the shared
 * request for its pageToken.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;

public abstract class HttpInteractor extends BaseInteractor {
    protected final String TAG = getClass().getSimpleName();
    protected RequestParams request;

    public HttpInteractor(RequestParams request) {
        this.request = request;
    }

    /**
     * Called by HttpResponseListener.onEnd after its subCode check, for every finished response;
     * errors never reach it.
     */
    protected abstract void handleResponse(HttpGroup.HttpResponse response);

    @Override
    public void cancleIO() {
    }

    @Override
    public void clearState(int state) {
    }

    /**
     * Nothing is queued when activity is null, so neither callback nor event fires; otherwise it
     * makes a single GET attempt with user notification off.
     */
    public final void sendRequest(BaseActivity activity, boolean supportAnim) {
        if (activity != null) {
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setFunctionId(request.functionId);
            httpSetting.setJsonParams(request.extraParams);
            httpSetting.setHost(request.host);
            httpSetting.setAttempts(1);
            httpSetting.setPost(false);
            httpSetting.setNotifyUser(false);
            httpSetting.setNotifyUserWithExit(false);
            // Effect 0 is set only when animation is off; otherwise the setting keeps whatever
            // effect it already has.
            if (!supportAnim) {
                httpSetting.setEffect(0);
            }
            httpSetting.setListener(new HttpResponseListener(this));
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }
}
