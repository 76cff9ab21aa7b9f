/*
 * Handles the unfollow request's response. When the "follow" field is true, it lowers the
 * fragment's allCount and posts UnfollowRunnable to edit the loaded list, then shows a success
 * toast. A false value or a network error shows a failure toast.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.Entity.JshopShopFlags.JshopShopInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;

final class UnfollowCallback implements HttpGroup.OnAllListener {
    final JShopMyFragment fragment;
    final JshopShopInfo item;
    final IMyActivity val$context;
    UnfollowCallback(JShopMyFragment fragment, JshopShopInfo item, IMyActivity activity) {
        this.fragment = fragment;
        this.item = item;
        val$context = activity;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // A response without a JSON body produces no toast at all.
        if (httpResponse.getJSONObject() != null) {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            try {
                // A true "follow" value is treated as success here. When item is null, the count
                // and list stay as they are, but the success toast still shows.
                if (jsonObject.getBoolean("follow") == true) {
                    if (item != null) {
                        fragment.allCount = fragment.allCount - 1;
                        // 修改列表数据
                        val$context.post(new UnfollowRunnable(this));
                    }
                    ToastUtils.showToastInCenter(fragment.activity.getApplicationContext(), (byte) 2, fragment.getString(R.string.favo_cancel_favorite_done), 0);
                } else {
                    ToastUtils.showToast("取消关注失败");
                }
            } catch (JSONException e) {
                if (Log.E)
                    e.printStackTrace();
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        ToastUtils.showToast("取消关注失败");
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onProgress(int max, int progress) {

    }
}
