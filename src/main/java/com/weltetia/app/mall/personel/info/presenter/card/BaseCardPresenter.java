/*
 * Drives a record card screen: each action becomes one asynchronous request to the subclass's
 * functionId on the personal host, carrying manageType and any non-null recordId, content and
 * field as JSON parameters. The reply arrives on a network callback and is posted to the main
 * looper. There onResult routes it by manageType to the view. A successful query keeps the parsed
 * InfoBaseCard in card, which the getters read, so they return false, empty strings or null until
 * a query succeeds and again after one fails.
 */
package com.weltetia.app.mall.personel.info.presenter.card;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.personel.info.view.contract.IBaseCardView;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.personal.InfoBaseCard;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.lang.reflect.Proxy;

/**
 * 档案卡片（宝宝、爱车、尺码）的 presenter：按 manageType（query、update、delete、setDefault）
 * 向本类卡片的 functionId 发请求，结果在主线程交给页面。
 */
public abstract class BaseCardPresenter<U extends IBaseCardView> extends BasePresenter<U> {

    /**
     * Kept so createNullObject can build a proxy over the same interfaces as the real view.
     */
    private final U view;
    /**
     * Bound to the main looper, so results reach the UI on the main thread whatever thread the
     * HTTP callback runs on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Replaced by each query reply; set to null when the query fails or cannot be parsed.
     */
    protected InfoBaseCard card;
    private boolean dataChanged;

    protected BaseCardPresenter(U view) {
        this.view = view;
    }

    /**
     * manageChildRecord、manageCarRecord 或 manageSizeRecord
     */
    protected abstract String getFunctionId();

    public void requestCardData() {
        getUI().showProgress();
        // A query carries only manageType; the three nulls leave the other parameters out.
        send("query", null, null, null);
    }

    protected void send(String manageType, String recordId, String content, String field) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(getFunctionId());
        httpSetting.setEffect(0);
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.putJsonParam("manageType", manageType);
        if (recordId != null) {
            httpSetting.putJsonParam("recordId", recordId);
        }
        if (content != null) {
            httpSetting.putJsonParam("content", content);
        }
        if (field != null) {
            // The field name goes under the JSON key functionId, apart from the request's own
            // functionId set by setFunctionId above.
            httpSetting.putJsonParam("functionId", field);
        }
        // Each request gets a new listener that remembers its manageType, so replies to
        // overlapping requests of different types are routed apart.
        httpSetting.setListener(new CardListener(manageType));
        new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 主线程上分发一个请求的结果；json 为 null 表示请求失败
     */
    protected void onResult(String manageType, JSONObjectProxy json) {
        // Success means a reply whose code is "0"; a null reply (request error) or any other code
        // fails, and message is empty when there is no reply.
        boolean ok = json != null && "0".equals(json.optString("code"));
        String message = json == null ? "" : json.optString("message");
        if ("query".equals(manageType)) {
            try {
                // The proxy is turned back into a string and parsed again to build the model; a
                // parse exception counts as a failed query.
                card = ok ? InfoBaseCard.getModel(JDJSON.parseObject(json.toString())) : null;
            } catch (Exception e) {
                card = null;
            }
            // Example: code "1" gives ok false, card null and the error state; code "0" with a
            // body that parses loads the card.
            if (card == null) {
                getUI().showErrorState();
            } else {
                getUI().onCardLoaded(card);
            }
        } else if ("update".equals(manageType)) {
            getUI().onUpdateResult(ok, message);
        } else if ("delete".equals(manageType)) {
            // Other types, such as setDefault, which CarCardPresenter handles, get no callback
            // here.
            getUI().onDeleteResult(ok, message);
        }
    }

    public void deleteCard(String recordId) {
        getUI().showProgress();
        send("delete", recordId, null, null);
    }

    public boolean canAddCard() {
        return card != null && card.isCanAdd;
    }

    public String getAddCardUrl() {
        return card == null ? "" : card.recordAddUrl;
    }

    public String getAddLimitTip() {
        return card == null ? "" : card.noAddtoast;
    }

    public boolean hasHomePage() {
        // A home page needs both the flag and a non-empty URL.
        return card != null && card.showHomePage && !TextUtils.isEmpty(card.homePageUrl);
    }

    public String getHomePageUrl() {
        return card == null ? "" : card.homePageUrl;
    }

    /**
     * 该字段的可选项（baseResourceList 中 functionId 相同的一项），没有时为 null
     */
    public InfoBaseCard.BaseResource getResource(String functionId) {
        if (card == null || card.baseResourceList == null) {
            return null;
        }
        // The first resource with an equal functionId wins; TextUtils.equals also matches two
        // nulls.
        for (InfoBaseCard.BaseResource resource : card.baseResourceList) {
            if (TextUtils.equals(resource.functionId, functionId)) {
                return resource;
            }
        }
        return null;
    }

    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    /**
     * 未绑定页面时的空对象：每个方法什么也不做
     */
    @SuppressWarnings("unchecked")
    @Override
    protected U createNullObject() {
        // Each call on the proxy returns false from a boolean method and null otherwise, so void
        // calls such as showProgress do nothing.
        return (U) Proxy.newProxyInstance(view.getClass().getClassLoader(), view.getClass().getInterfaces(),
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    @Override
    protected void onAttach(U ui) {
    }

    @Override
    protected void onDetach(U ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }

    private class CardListener implements HttpGroup.OnCommonListener {
        private final String manageType;

        CardListener(String manageType) {
            this.manageType = manageType;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            // The JSON is read on the callback thread and only the result is posted.
            final JSONObjectProxy json = httpResponse.getJSONObject();
            handler.post(() -> onResult(manageType, json));
        }

        @Override
        public void onError(HttpError httpError) {
            // An HTTP error goes on as a null reply, which onResult treats as a failure.
            handler.post(() -> onResult(manageType, null));
        }
    }
}
