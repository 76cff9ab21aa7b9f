/*
 * Reacts to edits in the search field. Empty text hides the clear button and refreshes the history
 * view. Non-empty text shows the clear button, and unless resumeHandled is set it builds a cached
 * "tip" HTTP setting for the typed keyword, with a TipHttpListener bound to that text.
 */
package com.weltetia.common.sample.jshop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchTextWatcher implements TextWatcher {
    final JshopSearchActivity activity;

    SearchTextWatcher(JshopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            // Every clear, whether typed or done by ClearTextClickListener, goes through here.
            activity.cleanButton.setVisibility(View.GONE);
            activity.updateHistoryView();
        } else {
            activity.cleanButton.setVisibility(View.VISIBLE);
            // A new ClearTextClickListener replaces the previous one on each non-empty change.
            activity.cleanButton.setOnClickListener(new ClearTextClickListener(this));
            // In this branch s is already non-empty, so the whole test comes down to resumeHandled
            // being false.
            if (!activity.resumeHandled && (!TextUtils.isEmpty(s) || s.toString().trim().length() != 0)) {
                if (!activity.resumeHandled) {
                    JSONObject paramJson = new JSONObject();
                    try {
                        // The keyword is the full untrimmed text, so "  ab" is sent with its
                        // leading spaces.
                        paramJson.put("keyword", s.toString());
                        paramJson.put("shopKey", "1");
                    } catch (JSONException e) {
                        if (Log.V) {
                            Log.v("SearchActivity", e.getMessage());
                        }
                    }

                    HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
                    setting.setFunctionId("tip");
                    setting.setEffect(0);
                    setting.setLocalFileCache(true);
                    // 86400000 ms is 24 hours, the lifetime of the local file cache for this tip
                    // response.
                    setting.setLocalFileCacheTime(86400000L);
                    setting.setJsonParams(paramJson);
                    // The listener keeps s so that matching shop entries can be renamed to the
                    // typed text.
                    setting.setListener(new TipHttpListener(this, s));

                }
            } //end resumeHandled
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
