/*
 * Applies a topic-ware response to JShopTopicWareFragment. It fills the fragment's productArray,
 * creates or refreshes the grid adapter, reports through postLoading whether any row exists, and
 * sets the host activity's title and rule control. mType picks one of three parsings: new and
 * promo walk the result sections, hot copies the result entries, and any other type replaces
 * productArray with the top-level wareList. The title first comes from the titleText set by
 * TopicWareRequestListener and then from the response's name. The rule visibility and ruleDetail
 * each sit in their own try block, so one missing key does not skip the other.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.JshopTopicGridAdapter;
import com.weltetia.common.sample.jshop.JshopTopicWareActivity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TopicWareResponseRunnable implements Runnable {
    final TopicWareRequestListener requestListener;
    final JSONObjectProxy response;

    TopicWareResponseRunnable(TopicWareRequestListener listener, JSONObjectProxy response) {
        this.requestListener = listener;
        this.response = response;
    }

    @Override
    public final void run() {
        // new and promo share this path; only new adds header, empty and end rows.
        if (this.requestListener.fragment.mType.equals("new") || this.requestListener.fragment.mType.equals("promo")) {
            // The type-based title is shown only when it is non-empty and the host is a
            // JshopTopicWareActivity.
            if (this.requestListener.fragment.titleText != null && !this.requestListener.fragment.titleText.equals("") && (this.requestListener.fragment.hostActivity instanceof JshopTopicWareActivity)) {
                ((JshopTopicWareActivity) this.requestListener.fragment.hostActivity).setTitle(this.requestListener.fragment.titleText);
            }
            // A JSONException anywhere in the loop skips the adapter update and postLoading, but
            // the title and rule steps after this block still run.
            try {
                JSONArray sections = this.response.getJSONArray("result");
                for (int i = 0; i < sections.length(); i++) {
                    if (this.requestListener.fragment.mType.equals("new")) {
                        // getJSONObject throws if a section is not an object, which ends the loop
                        // at that section while the rows already appended stay in productArray.
                        String title = sections.getJSONObject(i).optString("title");
                        if (!TextUtils.isEmpty(title)) {
                            // A titled section first gets a header row with wareId -1 and an empty
                            // row with wareId -2, matching the marker rows built by the page
                            // loader.
                            JSONObject headerRow = new JSONObject();
                            headerRow.put("wareName", title);
                            headerRow.put("winsdate", "");
                            headerRow.put("promotion", "");
                            headerRow.put("imgPath", "");
                            headerRow.put("mPrice", "");
                            headerRow.put("jdPrice", "");
                            headerRow.put("jdPrice", "");
                            headerRow.put("wareId", "-1");
                            // productArray.put appends, so rows accumulate across responses
                            // instead of replacing earlier ones.
                            this.requestListener.fragment.productArray.put(headerRow);
                            JSONObject emptyRow = new JSONObject();
                            emptyRow.put("wareName", "empty");
                            emptyRow.put("winsdate", "");
                            emptyRow.put("promotion", "");
                            emptyRow.put("imgPath", "");
                            emptyRow.put("mPrice", "");
                            emptyRow.put("jdPrice", "");
                            emptyRow.put("jdPrice", "");
                            emptyRow.put("wareId", "-2");
                            this.requestListener.fragment.productArray.put(emptyRow);
                        }
                    }
                    // A section without a wareList adds no wares.
                    JSONArray wares = sections.getJSONObject(i).optJSONArray("wareList");
                    if (wares == null) {
                        continue;
                    }
                    for (int wareIndex = 0; wareIndex < wares.length(); wareIndex++) {
                        this.requestListener.fragment.productArray.put(wares.get(wareIndex));
                    }
                    // Here the end row pads after the wares, not before the next header: a section
                    // of 3 wares yields header, empty, 3 wares and end, which is 6 rows, so the
                    // next header starts at an even count again.
                    if (this.requestListener.fragment.mType.equals("new") && wares.length() % 2 != 0) {
                        JSONObject endRow = new JSONObject();
                        endRow.put("wareName", "end");
                        endRow.put("winsdate", "");
                        endRow.put("promotion", "");
                        endRow.put("imgPath", "");
                        endRow.put("mPrice", "");
                        endRow.put("jdPrice", "");
                        endRow.put("jdPrice", "");
                        endRow.put("wareId", "-3");
                        this.requestListener.fragment.productArray.put(endRow);
                    }
                }
                // The adapter is created once over productArray and attached to gridView; later
                // responses only notify it.
                if (this.requestListener.fragment.adapter == null) {
                    this.requestListener.fragment.adapter = new JshopTopicGridAdapter(this.requestListener.fragment.hostActivity, this.requestListener.fragment.productArray);
                    this.requestListener.fragment.gridView.setAdapter(this.requestListener.fragment.adapter);
                    JshopTopicGridAdapter gridAdapter = this.requestListener.fragment.adapter;
                } else {
                    this.requestListener.fragment.adapter.notifyDataSetChanged();
                }
                // An empty adapter leads to postLoading(true) and a non-empty one to
                // postLoading(false), the same pair used in every branch.
                if (this.requestListener.fragment.adapter.getCount() == 0) {
                    this.requestListener.fragment.postLoading(true);
                } else {
                    this.requestListener.fragment.postLoading(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (this.requestListener.fragment.mType.equals("hot")) {
            try {
                JSONArray results = this.response.getJSONArray("result");
                // This title check uses TextUtils.isEmpty, which also treats null as empty.
                if (!TextUtils.isEmpty(this.requestListener.fragment.titleText) && (this.requestListener.fragment.hostActivity instanceof JshopTopicWareActivity)) {
                    ((JshopTopicWareActivity) this.requestListener.fragment.hostActivity).setTitle(this.requestListener.fragment.titleText);
                }
                // Hot results are appended as they are, with no markers or padding.
                for (int i = 0; i < results.length(); i++) {
                    this.requestListener.fragment.productArray.put(results.get(i));
                }
                if (this.requestListener.fragment.adapter == null) {
                    this.requestListener.fragment.adapter = new JshopTopicGridAdapter(this.requestListener.fragment.hostActivity, this.requestListener.fragment.productArray);
                    this.requestListener.fragment.gridView.setAdapter(this.requestListener.fragment.adapter);
                    JshopTopicGridAdapter gridAdapter = this.requestListener.fragment.adapter;
                } else {
                    this.requestListener.fragment.adapter.notifyDataSetChanged();
                }
                if (this.requestListener.fragment.adapter.getCount() == 0) {
                    this.requestListener.fragment.postLoading(true);
                } else {
                    this.requestListener.fragment.postLoading(false);
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            try {
                // Other types replace productArray with the top-level wareList instead of
                // appending to it; if getJSONArray throws, the caught JSONException leaves the
                // array and the adapter untouched.
                this.requestListener.fragment.productArray = this.response.getJSONArray("wareList");
                if (this.requestListener.fragment.adapter == null) {
                    this.requestListener.fragment.adapter = new JshopTopicGridAdapter(this.requestListener.fragment.hostActivity, this.requestListener.fragment.productArray);
                    this.requestListener.fragment.gridView.setAdapter(this.requestListener.fragment.adapter);
                    JshopTopicGridAdapter gridAdapter = this.requestListener.fragment.adapter;
                } else {
                    this.requestListener.fragment.adapter.notifyDataSetChanged();
                }
                if (this.requestListener.fragment.adapter.getCount() == 0) {
                    this.requestListener.fragment.postLoading(true);
                } else {
                    this.requestListener.fragment.postLoading(false);
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        }
        // titleText is always overwritten here, after the type-based title has been used.
        this.requestListener.fragment.titleText = this.response.optString("name");
        // An empty name changes the title only for type more, which falls back to the
        // jshop_product_list_title string; other types keep the title set earlier.
        if (this.requestListener.fragment.titleText == null || this.requestListener.fragment.titleText.equals("")) {
            if (this.requestListener.fragment.mType.equals("more") && (this.requestListener.fragment.hostActivity instanceof JshopTopicWareActivity)) {
                ((JshopTopicWareActivity) this.requestListener.fragment.hostActivity).setTitle(this.requestListener.fragment.hostActivity.getResources().getString(R.string.jshop_product_list_title));
            }
        } else if (this.requestListener.fragment.hostActivity instanceof JshopTopicWareActivity) {
            ((JshopTopicWareActivity) this.requestListener.fragment.hostActivity).setTitle(this.requestListener.fragment.titleText);
        }
        try {
            // setTitleRightVisibility(0) passes View.VISIBLE. A false hasRules leaves the right
            // title control as it was, and so does a missing one, through the caught exception.
            if (this.response.getBoolean("hasRules") && (this.requestListener.fragment.hostActivity instanceof JshopTopicWareActivity)) {
                ((JshopTopicWareActivity) this.requestListener.fragment.hostActivity).setTitleRightVisibility(0);
            }
        } catch (JSONException e4) {
            e4.printStackTrace();
        }
        try {
            // A missing ruleDetail key throws, is printed, and leaves the fragment's previous
            // value.
            this.requestListener.fragment.ruleDetail = this.response.getString("ruleDetail");
        } catch (JSONException e5) {
            e5.printStackTrace();
        }
    }
}
