/*
 * Opens a URL in the in-app web screen by wrapping it in a parameter map and a bundle that
 * DeepLinkCommonHelper uses to start the web activity.
 */
package com.weltetia.app.mall.personel.extra.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

public abstract class FeedbackNavigatorBase extends BaseNavigator {

    public void openWebUrl(Activity activity, String url) {
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            URLParamMap paramMap = new URLParamMap();
            paramMap.put("to", url);

            Bundle bundle = new Bundle();
            SerializableContainer container = new SerializableContainer();
            container.setMap(paramMap);
            // The URL travels under "to" inside a SerializableContainer keyed "urlParamMap", sent
            // with the more button hidden and a navigation display flag of -1.
            bundle.putSerializable("urlParamMap", container);
            bundle.putBoolean("isShowMoreBtn", false);
            bundle.putInt("com.360buy:navigationDisplayFlag", -1);
            DeepLinkCommonHelper.startWebActivity(activity, bundle, true);
        }
    }
}
