/*
 * Loads the paged shop-dynamic feed for JShopDynamicFragment through JShopNextPageLoader and shows
 * the rows with ShopDynamicAdapter2. toList parses each response into ShopDynamicInfo rows and
 * reads the page-level flags (newcomer, banners, fence, interaction, comment switch) from the
 * first non-null response only. It records the fragment's total count once and posts a
 * ListUpdateRunnable to the fragment with the rows and the raw JSON. A null response or any
 * exception while parsing goes to showError, which posts an EmptyCheckRunnable. The scroll
 * callback shows or hides the fragment's back-to-top button.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.JShopNextPageLoader;
import com.weltetia.common.sample.jshop.JshopDynaFragmentActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class DynamicListLoader extends JShopNextPageLoader {
    final JShopDynamicFragment fragment;
    /**
     * Becomes true on the first non-null response, so the flag fields below keep that page's
     * values for the life of this loader.
     */
    private boolean firstPageLoaded = false;
    JSONArray newBanners;
    boolean hasFence = false;
    boolean interactDown = false;
    boolean isNewComer = false;
    /**
     * "1" is the starting value and also the fallback toList uses when the response has no
     * commentSwitch.
     */
    String commentSwitch = "1";
    /**
     * Created on the first response with viewType 2 and reused to parse every later page.
     */
    private ShopDynamicInfo dynamicInfo;

    DynamicListLoader(
            JShopDynamicFragment fragment,
            IMyActivity iMyActivity, AdapterView<?> adapterView, View view,
            String functionId, JSONObject jSONObject) {
        super(iMyActivity, adapterView, view, functionId, jSONObject);
        this.fragment = fragment;
    }


    public void setSelection(int selection) {
    }

    protected void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Show the scroll-to-top view only once the list has moved past the first rows
        if (firstVisibleItem > 12) {
            // Reached when the first visible index is 13 or more; index 12 still takes the else
            // branch.
            fragment.homeToTopButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the button but keeps its layout space.
            fragment.homeToTopButton.setVisibility(View.INVISIBLE);
        }
    }

    protected MySimpleAdapter createAdapter(
            IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> arrayList) {

        // The adapter receives this loader, the fragment's activity and the item layout, with
        // empty key and view-id arrays.
        return new ShopDynamicAdapter2(this, fragment.mActivity,
                arrayList, R.layout.jshop_dynamic_fragment_new_item, new String[]{}, new int[]{}, true,
                null);
    }

    protected void handleHttpSetttingBeforeLoading(HttpGroup.HttpSetting httpSetting) {
        super.handleHttpSetttingBeforeLoading(httpSetting);
        // Set after the super call so it replaces whatever value the base class put on the
        // setting.
        httpSetting.setOnTouchEvent(false);
    }


    /**
     * An empty first page is shown by ListUpdateRunnable; a failed load goes to showError.
     */
    protected void showEmpty(boolean isNetWorkError) {
        if (isNetWorkError) {
            showError();
        }
    }

    /**
     * Called from toList for a null or failed response and from showEmpty on network errors; the
     * check itself runs later as an EmptyCheckRunnable posted through fragment.post.
     */
    protected void showError() {
        if (Log.D) {
            Log.d("JShopDynamicFragment", "showError() -->> ?");
        }

        fragment.post(new EmptyCheckRunnable(this));
    }

    protected void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    protected ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        // A null JSON object skips the try block and falls through to showError and a null return.
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();

        try {
            if (jsonObject != null) {
                if (this.dynamicInfo == null) {
                    this.dynamicInfo = new ShopDynamicInfo();
                    this.dynamicInfo.viewType = 2;
                }
                // The lazily built dynamicInfo parses the "result" array of every page, first or
                // later.
                ArrayList<ShopDynamicInfo> shops =
                        dynamicInfo.parseShopList(jsonObject.optJSONArray("result"));
                if (!firstPageLoaded) {
                    this.firstPageLoaded = true;
                    this.isNewComer = jsonObject.optBoolean("isNewComer", false);
                    this.newBanners = jsonObject.optJSONArray("newBanners");
                    this.hasFence = jsonObject.optBoolean("hasFence", false);
                    this.interactDown = jsonObject.optBoolean("interactDown", false);
                    this.commentSwitch = jsonObject.optString("commentSwitch", "1");
                    // The exposure event needs all three conditions; for example, a newcomer with
                    // an empty newBanners array sends nothing.
                    if (isNewComer && newBanners != null && newBanners.length() > 0) {
                        JDMtaUtils.sendCommonData(
                                fragment.mActivity,
                                "ShopDynamicState_NewManChannelExp",
                                "",
                                "",
                                fragment.mActivity,
                                "",
                                "",
                                "",
                                "ShopDynamicState_Main",
                                "");
                    }
                }
                // Read from every page, so the most recent page's source replaces earlier values.
                fragment.source = jsonObject.optString("source");
                // The once-only flag sits on the fragment, not on this loader, so a new loader for
                // the same fragment does not report again.
                if (!this.fragment.totalCountReported) {
                    this.fragment.totalCountReported = true;
                    this.fragment.totalCount = jsonObject.optInt("totalCount", 0);
                    if (this.fragment.mActivity instanceof JshopDynaFragmentActivity) {
                        // Sent only when the host activity is a JshopDynaFragmentActivity; the
                        // count goes in as a decimal string, e.g. 25 becomes "25".
                        JDMtaUtils.sendCommonData(this.fragment.mActivity,
                                "ShopDynamicState_PushNumber",
                                "" + this.fragment.totalCount,
                                "",
                                this.fragment.mActivity,
                                "",
                                "", "",
                                "ShopDynamicState_Main",
                                "");
                    }
                }

                // The rows go to the UI through the posted runnable and are also returned to the
                // base loader.
                fragment.post(new ListUpdateRunnable(this, shops, jsonObject));
                return shops;
            }
        } catch (Exception e) {
            // The stack trace prints only when Log.E is on; execution then falls through to
            // showError.
            if (Log.E) {
                e.printStackTrace();
            }
        }

        // Reached when the JSON is null or parsing threw.
        showError();
        return null;
    }
}
