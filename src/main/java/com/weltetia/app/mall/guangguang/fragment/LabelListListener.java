/*
 * Parses the labels on the network callback into a fresh list. Then, through fragment.post, it
 * swaps them into the fragment's shared labels and calls postRefresh(true). The error path only
 * hides the loading view.
 */
package com.weltetia.app.mall.guangguang.fragment;

import android.view.View;
import com.weltetia.app.mall.guangguang.entity.LabelEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The labels' answer: "data" [{id, name}] replaces the labels, then the tabs are built. A failed
 * request hides the loading view and leaves the row empty.
 */
final class LabelListListener implements HttpGroup.OnCommonListener {
    final GuangguangTabFragment fragment;

    LabelListListener(GuangguangTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONArray data = httpResponse.getJSONObject().optJSONArray("data");
        // The labels are built in a local list first, so the fragment's labels change only inside
        // the posted runnable and not while the answer is being parsed.
        ArrayList<LabelEntity> labels = new ArrayList<LabelEntity>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject label = data.optJSONObject(i);
            // A missing id becomes 0 and a missing name an empty string, so label 0 can appear
            // with no text.
            labels.add(new LabelEntity(label.optInt("id"), label.optString("name")));
        }
        fragment.post(new Runnable() {
            @Override
            public void run() {
                // Clearing before adding makes each answer replace the labels. A missing or empty
                // data array leaves none.
                fragment.labels.clear();
                fragment.labels.addAll(labels);
                fragment.postRefresh(true);
            }
        });
    }

    @Override
    public void onError(HttpError httpError) {
        fragment.post(new Runnable() {
            @Override
            public void run() {
                fragment.loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
