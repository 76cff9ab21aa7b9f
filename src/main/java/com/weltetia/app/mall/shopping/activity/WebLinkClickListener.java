/*
 * Opens the tab link held by the presenter in WebActivity when the view is clicked. The address
 * goes into a URL parameter map under "to", and the map travels in the intent inside a
 * SerializableContainer.
 */
package com.weltetia.app.mall.shopping.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter2;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;

/**
 * 点击后以网页打开 tab 链接
 *
 */
class WebLinkClickListener implements View.OnClickListener {
    final CombineOrderActivity activity;

    WebLinkClickListener(CombineOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for both null and "", so a missing link makes the click do
        // nothing.
        if (!TextUtils.isEmpty(((CombineOrderPresenter2) activity.getPresenter()).tabUrl)) {
            URLParamMap param = new URLParamMap();
            param.put("to", ((CombineOrderPresenter2) activity.getPresenter()).tabUrl);//urlparam中的to，代表要跳转的链接地址
            Intent intent = new Intent(activity, WebActivity.class);
            SerializableContainer serializableContainer = new SerializableContainer();
            serializableContainer.setMap(param);
            // The map is passed under the key urlParamMap, and urlAction is set to an empty
            // string.
            intent.putExtra("urlParamMap", serializableContainer);
            intent.putExtra("urlAction", "");
            // The page is started through the activity's startActivityInFrame rather than a plain
            // startActivity call.
            activity.startActivityInFrame(intent);
        }
    }
}
