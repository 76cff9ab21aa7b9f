/*
 * Paging loader for the fragment's hot activity list. toList parses each response into
 * ShopDynamicInfo rows, records the total page count and the first-load flags, then posts
 * HotLoadResultTask to update the views. Failures go through showError to HotLoadErrorTask.
 * Scrolling past the twelfth row reveals the fragment's back-to-top view, and the adapter it
 * builds is a ShopDynamicAdapter.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONObject;

final class HotPageLoader extends NextPageLoader {
    /**
     * Taken from the first successful response only and defaults to false. It stays fixed for
     * later pages.
     */
    boolean interactDown;
    /**
     * Defaults to "1" and, like interactDown, is set once from the first response.
     */
    String commentSwitch;
    /**
     * Guards the one-time read of interactDown and commentSwitch.
     */
    private boolean hasLoadedOnce;
    /**
     * Created on the first parsed response and reused as the parser for every later page.
     */
    private ShopDynamicInfo dynamicInfo;
    final JShopHotFragment fragment;
    
    /**
     * Overridden with an empty body, so selection requests through this loader have no effect.
     */
    @Override
    public final void setSelection(int position) {
    }
    
    @Override
    protected final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, firstVisibleItem 13 shows the back-to-top view, while 12 or less sets it to
        // INVISIBLE.
        if (firstVisibleItem > 12) {
            fragment.homeToTopView.setVisibility(View.VISIBLE);
        } else {
            fragment.homeToTopView.setVisibility(View.INVISIBLE);
        }
    }
    
    HotPageLoader(JShopHotFragment fragment, IMyActivity activity, AdapterView pullToRefreshView, View loadingView, String requestUrl, JSONObject params) {
        super(activity, pullToRefreshView, loadingView, requestUrl, params);
        this.hasLoadedOnce = false;
        this.interactDown = false;
        this.commentSwitch = "1";
        this.fragment = fragment;
    }
    
    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        ArrayList<ShopDynamicInfo> list = null;
        int totalPage;
        
        if (jsonObject != null) {
            // viewType 3 is set once, when the parser is first created.
            if (dynamicInfo == null) {
                dynamicInfo = new ShopDynamicInfo();
                dynamicInfo.viewType = 3;
            }
            list = dynamicInfo.parseShopList(jsonObject.optJSONArray("result"));
            // A missing totalPage reads as -1, and zero or negative values leave the previous
            // total unchanged.
            totalPage = jsonObject.optInt("totalPage", -1);
            if (totalPage > 0) {
                setTotalPage(totalPage);
            }
            if (!hasLoadedOnce) {
                hasLoadedOnce = true;
                interactDown = jsonObject.optBoolean("interactDown", false);
                commentSwitch = jsonObject.optString("commentSwitch", "1");
            }
            // View updates are posted to the fragment, not applied here, and the raw JSON goes
            // with the list for showUpdateInfo.
            fragment.post(new HotLoadResultTask(this, list, jsonObject));
            
        } else {
            // With no JSON body, list stays null and no view toggling happens beyond scrolling to
            // the top.
            fragment.scrollToTopAfterRefresh();
        }
        return list;
    }
    
    /**
     * The list's own empty state is set from the response; a failed load goes to showError.
     */
    @Override
    protected final void showEmpty(boolean isNetWorkError) {
        // An empty result that is not a network error does nothing here, because HotLoadResultTask
        // already handles the no-content view.
        if (isNetWorkError) {
            showError();
        }
    }

    @Override
    protected final void showError() {
        fragment.post(new HotLoadErrorTask(this));
    }
    
    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, final AdapterView listView,
                                                  final ArrayList<?> data) {
        // The adapter receives this loader, so its listeners can reach the fragment. The empty
        // from and to arrays mean no automatic field binding.
        return new ShopDynamicAdapter(this, fragment.mActivity, data, R.layout.jshop_dynamic_fragment_new_item,
                new String[]{}, new int[]{}, true, null);
    }
}
