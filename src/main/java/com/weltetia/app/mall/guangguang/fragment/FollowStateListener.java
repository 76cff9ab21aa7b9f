/*
 * Turns the answer into a map from each requested account id to whether the "followed" list holds
 * it. The map then goes to GuangguangItemFragment.postFollowStates, which applies it.
 */
package com.weltetia.app.mall.guangguang.fragment;

import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * The follow-state answer for the rows' accounts (followParam, comma separated): an account is
 * followed when the answer's "followed" list holds it. A failed request leaves the states.
 */
final class FollowStateListener implements HttpGroup.OnCommonListener {
    final GuangguangItemFragment fragment;
    final String followParam;

    FollowStateListener(GuangguangItemFragment fragment, String followParam) {
        this.fragment = fragment;
        this.followParam = followParam;
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        JSONArray followed = httpResponse.getJSONObject().optJSONArray("followed");
        HashMap<String, Boolean> map = new HashMap<String, Boolean>();
        // Each id is checked by a linear scan of the followed list. With followParam "a,b" and
        // followed ["b"], the map is {a=false, b=true}. A repeated id collapses to one key.
        for (String id : followParam.split(",")) {
            boolean isFollowed = false;
            // A missing followed array leaves every id false instead of failing. The |= keeps
            // scanning after a match, so an id is true if any entry equals it.
            for (int i = 0; followed != null && i < followed.length(); i++) {
                isFollowed |= id.equals(followed.optString(i));
            }
            map.put(id, isFollowed);
        }
        GuangguangItemFragment.postFollowStates(fragment, map);
    }

    @Override
    public void onError(HttpError httpError) {
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }
}
