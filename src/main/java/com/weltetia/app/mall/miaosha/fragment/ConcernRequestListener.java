/*
 * Network callback for the followed-list request. It turns the response into either a list of
 * followed groups or a fallback list of upcoming products, and it posts the matching runnable to
 * the fragment. onStart posts ConcernStartRunnable, an error posts ConcernErrorRunnable, and a
 * missing data object posts ConcernEmptyRunnable. isFirstLoad records which branch was taken.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.common.entity.MyConcern;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class ConcernRequestListener implements HttpGroup.OnAllListener {
    final MyConcernFragment fragment;

    ConcernRequestListener(MyConcernFragment fragment) {
        this.fragment = fragment;
    }

    public void onStart() {
        this.fragment.post(new ConcernStartRunnable(this));
    }

    public void onProgress(int progress, int max) {
    }

    public void onError(HttpError error) {
        this.fragment.post(new ConcernErrorRunnable(this));
    }

    public void onEnd(HttpResponse response) {
        try {
            // isRequesting is cleared before parsing, so it is already false even when parsing
            // fails and nothing is posted.
            this.fragment.isRequesting = false;
            JSONObjectProxy data = response.getJSONObject().getJSONObjectOrNull("data");
            if(data == null) {
                this.fragment.post(new ConcernEmptyRunnable(this));
            } else {
                ArrayList concerns = new ArrayList();
                JSONArrayPoxy resultList = data.getJSONArrayOrNull("resultList");
                if(resultList != null && resultList.length() != 0) {
                    this.fragment.isFirstLoad = false;

                    // Each entry becomes one MyConcern holding its group's id, display time and
                    // remaining time plus its products; a missing entry or group throws and is
                    // caught below.
                    for(int i = 0; i < resultList.length(); ++i) {
                        JSONObjectProxy item = resultList.getJSONObjectOrNull(i);
                        MyConcern concern = new MyConcern();
                        JSONObjectProxy group = item.getJSONObjectOrNull("group");
                        concern.setGroupId(group.getStringOrNull("gid"));
                        concern.setDisplayTime(group.getStringOrNull("displayTime"));
                        concern.setRemainTime(group.getStringOrNull("timeRemain"));
                        concern.setProductList(Product.toList(item.getJSONArrayOrNull("products"), 17));
                        concerns.add(concern);
                    }

                    this.fragment.post(new ConcernListRunnable(this, concerns));
                } else {
                    this.fragment.isFirstLoad = true;
                    ArrayList nextList = Product.toList(data.getJSONArrayOrNull("nextList"), 17);
                    this.fragment.post(new ConcernNextListRunnable(this, nextList));
                }
            }
        } catch (Exception e) {
            // Any exception during parsing is printed and swallowed; no runnable is posted after
            // it, so the list keeps its previous state.
            e.printStackTrace();
        }
    }
}
