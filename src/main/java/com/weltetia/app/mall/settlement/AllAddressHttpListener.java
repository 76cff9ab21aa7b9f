/*
 * Receives the HTTP callbacks of a request for all of a user's addresses and reports status codes
 * 1, 2 and 3 to the view on ready, end and error. On end it also parses the response into
 * AllAddressByPin and hands it to the view with an action code. Status calls are gated by
 * parentTask.hasValue, while delivery of the parsed data checks only that the callback is not
 * null.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * 获取全部地址信息的请求监听
 */
class AllAddressHttpListener implements HttpGroup.OnCommonListener {

    final ExceptionReporter reporter;
    final int requestType;
    final AddressRequestHelper parentTask;
    final AddressCallback viewCallback;

    AllAddressHttpListener(AddressRequestHelper parentTask,AddressCallback viewCallback ,ExceptionReporter reporter, int requestType) {
        this.parentTask = parentTask;
        this.viewCallback = viewCallback;
        this.reporter = reporter;
        this.requestType = requestType;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams settingParams) {
        if(parentTask.hasValue(viewCallback)){
            viewCallback.onAddressStatusChanged(1);
        }
    }

    @Override
    public void onError(HttpError error) {
        if(parentTask.hasValue(viewCallback)){
            viewCallback.onAddressStatusChanged(3);
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // Code 2 is sent before parsing, so the same response can produce both onAddressStatusChanged(2)
        // and onAddressesLoaded.
        if(parentTask.hasValue(viewCallback)){
            viewCallback.onAddressStatusChanged(2);
        }

        if (httpResponse != null) {
            String jsonStr = httpResponse.getJSONObject().toString();
            AllAddressByPin allAddressByPin = JDJSON.parseObject(jsonStr, AllAddressByPin.class);
            if (allAddressByPin == null) {
                // A response that parses to null goes to the reporter, and the view gets no data
                // for it.
                reporter.reportHttpBusinessException(httpResponse);
            } else {
                if(viewCallback!=null){
                    // 未指定请求类型时默认为11
                    int action = requestType==0? 11 : requestType;
                    viewCallback.onAddressesLoaded(action,allAddressByPin);
                }
            }
        }
    }
}
