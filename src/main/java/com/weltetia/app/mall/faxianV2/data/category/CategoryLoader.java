/*
 * Requests the discover floor list and passes the parsed FaxianEntity to the request's
 * getCategorys callback, or a message to its error callback. Parsing happens on the HTTP callback
 * thread, and both outcomes are then posted through the activity. Callbacks are looked up by name
 * at delivery time and skipped when absent or of another type.
 */
package com.weltetia.app.mall.faxianV2.data.category;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxianV2.common.ui.CategoryRequest;
import com.weltetia.app.mall.faxianV2.common.ui.OnCommonCallback;
import com.weltetia.app.mall.faxianV2.common.ui.OnErrorCallListener;
import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntity;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 文章分类：请求发现页首页接口，把带回的分类（FaxianEntity.articleType）交给请求的 getCategorys 回调，
 * 失败交给 error 回调，都在主线程
 */
public class CategoryLoader {
    /**
     * Request code handed to onMyResponse so the callback can tell this result apart.
     */
    public static final int REQUEST_CATEGORIES = 1;

    public void loadCategories(final BaseActivity activity, final CategoryRequest request) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryFloorWithList");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setListener(new HttpGroup.OnAllListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max, int progress) {
            }

            @Override
            public void onEnd(HttpResponse response) {
                // The JSON object is serialized again and bound to FaxianEntity; a missing
                // response or body yields null.
                final FaxianEntity entity = response == null || response.getJSONObject() == null ? null
                        : JDJSON.parseObject(response.getJSONObject().toString(), FaxianEntity.class);
                // A reply without articleType counts as a failure, not as an empty result.
                if (entity == null || entity.articleType == null) {
                    error("no categories");
                    return;
                }
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up only when the Runnable runs, so whatever callback the request
                        // holds at delivery is used.
                        Object callback = request.getCallback("getCategorys");
                        if (callback instanceof OnCommonCallback) {
                            ((OnCommonCallback) callback).onMyResponse(entity, REQUEST_CATEGORIES);
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                // The error is passed as its string form, which is "null" when the error itself is
                // null.
                error(String.valueOf(error));
            }

            // Shared by both failure paths, so each one reports through the same named callback
            // posted on the activity.
            private void error(final String message) {
                activity.post(new Runnable() {
                    @Override
                    public void run() {
                        Object callback = request.getCallback("error");
                        if (callback instanceof OnErrorCallListener) {
                            ((OnErrorCallListener) callback).onErrorReponse(message);
                        }
                    }
                });
            }
        });
        // Returns at once; results arrive later through the listener.
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
