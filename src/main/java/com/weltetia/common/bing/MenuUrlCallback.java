/*
 * Handles the HTTP callbacks of one menu url request for the input bar fragment. On an answer it
 * moves to the UI thread, closes the loading dialog, enables the menu again and then opens the
 * answered url with a view intent. On an error it drops baseUrl from the fragment's loaded set and
 * runs the same hide on the UI thread.
 */
package com.weltetia.common.bing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.common.utils.HttpGroup;

/**
 * The answer to "getXBMenuUrl" for a type-2 menu entry: the page at the answered "url" opens. On an error the
 * url may be asked for again.
 */
final class MenuUrlCallback implements HttpGroup.OnCommonListener {

    private final InputBarFragment owner;
    private final String baseUrl;

    MenuUrlCallback(InputBarFragment owner, String baseUrl) {
        this.owner = owner;
        this.baseUrl = baseUrl;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        // optString with a null default gives null when "url" is absent, so a missing url, like a
        // missing body, only closes the dialog.
        final String url = response.getJSONObject() == null ? null : response.getJSONObject().optString("url", null);
        final Activity activity = owner.getActivity();
        // A fragment no longer attached has no activity, so nothing is done.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new HideLoadingRunnable(owner).run();
                if (!TextUtils.isEmpty(url)) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // With baseUrl gone from loadedMenuUrls, it no longer counts as loaded.
        owner.loadedMenuUrls.remove(baseUrl);
        if (owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new HideLoadingRunnable(owner));
        }
    }
}
