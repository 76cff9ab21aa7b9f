/*
 * A pull-to-refresh list for one page of a ViewPager, identified by position, that loads its data
 * page by page through a FaxianPageLoader built from a function id and JSON params. init sets the
 * background, a LinearLayoutManager and an item decoration, then wires refresh, scroll and footer
 * retry listeners that each get this view. While attached it is registered on the default
 * EventBus. Page-select and to-top events whose argument equals position make it re-check the top
 * button or scroll to the top, and the check posts a show or hide event for that button.
 * HandleDataListener lets the owner rewrite the request params before the first page and supply
 * the list conversion and the checks.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.event.IntArgEvent;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class FaxianPullToRefreshRecyclerView extends PullToRefreshRecyclerView {

    BaseActivity activity;
    /**
     * Index of this list's page; it must match both the ViewPager's current item and the argument
     * of incoming IntArgEvents.
     */
    private int position;
    private String functionId;
    private JSONObject params;
    private long localFileCacheTime;
    private int pageSize;
    private int scrollToShowTopPosition = 8;//向上滚动到第8个才显示顶部按钮;
    private boolean isUseCache;
    private RecyclerViewPageLoader nextPageLoader;
    ChannelFooterView footerView;
    private RecyclerView.ItemDecoration itemDecoration;

    public FaxianPullToRefreshRecyclerView(BaseActivity activity, int i, String functionId, JSONObject params) {
        // Defaults: no local file cache time, 10 items per page, no cache and the 10 dp spacing
        // decoration.
        this(activity, i, functionId, params, 0, 10, false);
    }

    public FaxianPullToRefreshRecyclerView(BaseActivity activity, int i, String functionId, JSONObject params,
                                           long localFileCacheTime,
                                           int pageSize,
                                           boolean isUseCache) {
        this(activity, i, functionId, params, localFileCacheTime, pageSize, isUseCache, null);
    }

    public FaxianPullToRefreshRecyclerView(BaseActivity activity, int i, String functionId, JSONObject params,
                                           long localFileCacheTime,
                                           int pageSize,
                                           boolean isUseCache, RecyclerView.ItemDecoration itemDecoration) {
        // Every field is assigned before init() because init builds the page loader and the
        // decoration from them.
        super(activity);
        this.activity = activity;

        this.position = i;
        this.functionId = functionId;
        this.params = params;
        this.localFileCacheTime = localFileCacheTime;
        this.pageSize = pageSize;
        this.isUseCache = isUseCache;
        this.itemDecoration = itemDecoration;
        init();
    }


    private void init() {

        getRefreshableView().setBackgroundColor(activity.getResources().getColor(R.color.c_EFEFEF));
        getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
        // A caller-supplied decoration replaces the spacing one rather than adding to it.
        getRefreshableView().addItemDecoration(itemDecoration != null ? itemDecoration : new SpaceItemDecoration());

        setOnRefresh();

        initNextPageLoader(activity, functionId, params);

        getRefreshableView().addOnScrollListener(new FaxianScrollListener(this));

        // The footer shares the page position, and its retry listener gets this view.
        footerView = new ChannelFooterView(activity, position);
        footerView.setObjectText(getResources().getString(R.string.faxian_article_text));

        footerView.setRetryListener(new FooterClickListener(this));
    }

    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Puts 10 dp above every item, the first one included.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = DPIUtil.dip2px(10);
        }
    }

    HandleDataListener mHandleDataListener;

    public void setHandleDataListener(HandleDataListener handleDataListener) {
        this.mHandleDataListener = handleDataListener;
    }


    private void setOnRefresh() {
        setOnRefreshListener(new FaxianRefreshListener(this));

    }

    public ChannelFooterView getFooter() {
        return footerView;
    }


    public void setScrollToShowTopPosition(int scrollToShowTopPosition) {
        this.scrollToShowTopPosition = scrollToShowTopPosition;
    }

    /**
     * Releases the scroll listeners and the loader; the EventBus registration is removed
     * separately on detach.
     */
    public void onDestroy() {
        getRefreshableView().clearOnScrollListeners();
        if (nextPageLoader != null) {
            nextPageLoader.onDestroy();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded so a repeated attach does not register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Greenrobot EventBus calls methods with this name on the main thread. Both events are handled
     * only when their int argument equals position, so other pages' lists ignore them. Scrolling
     * to the top is skipped for a missing or empty adapter.
     */
    public void onEventMainThread(BaseEvent event) {
        switch (event.getType()) {
            case "faxian_page_select":
                if (event instanceof IntArgEvent) {
                    if (position == ((IntArgEvent) event).getArg()) {
                        checkWhetherTheTopBtnShow(getRefreshableView());
                    }
                }
                break;
            case "faxian_to_top":
                if (event instanceof IntArgEvent) {
                    if (position == ((IntArgEvent) event).getArg()) {
                        if (getRefreshableView().getAdapter() != null && getRefreshableView().getAdapter().getItemCount() > 0) {
                            getRefreshableView().scrollToPosition(0);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns without posting unless the parent is a ViewPager showing this page; any other parent
     * yields -1, which matches only a position of -1. It then posts the show event if the last
     * visible item index reaches the threshold and the hide event if not. With the default 8, a
     * last visible index of 9 shows the button and 7 hides it. The cast relies on the
     * LinearLayoutManager set in init.
     */
    final void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        if (getParent() == null || recyclerView == null || recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null) {
            return;
        }

        int p = getParent() instanceof ViewPager ? ((ViewPager) getParent()).getCurrentItem() : -1;
        if (p != position) {
            return;
        }

        if (((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= scrollToShowTopPosition) {
            EventBus.getDefault().post(new IntArgEvent("faxian_show_top_btn"));
        } else {
            EventBus.getDefault().post(new IntArgEvent("faxian_hide_top_btn"));
        }
    }

    //-------------数据处理-------------------||-----------------

    public void showPageOne() {
        if (nextPageLoader != null) {
            // Lets the listener rewrite the loader's current params before page one is requested;
            // the default prepareParams returns them unchanged.
            if (mHandleDataListener != null)
                nextPageLoader.setParams(mHandleDataListener.prepareParams(nextPageLoader.getParams()));

            nextPageLoader.showPageOne();
        }
    }

    public void bindData(ArrayList<?> list, int pg) {
        if (nextPageLoader != null) {
            nextPageLoader.bindData(list, pg);
        }
    }


    public void tryShowNextPage() {
        if (nextPageLoader != null)
            nextPageLoader.tryShowNextPage();
    }

    /**
     * Kept in the field as well as in the loader, so both refer to the same object.
     */
    public void setRequestParams(JSONObject parmas) {
        this.params = parmas;
        if (nextPageLoader != null) {
            nextPageLoader.setParams(parmas);
        }
    }

    /**
     * An existing loader is destroyed before it is replaced. The page size is sent under the key
     * "pageSize". Like the cache time, it is applied only when positive, and otherwise the
     * loader's own value stays.
     */
    private void initNextPageLoader(BaseActivity activity, String functionId, JSONObject params) {
        if (nextPageLoader != null) {
            nextPageLoader.onDestroy();
        }
        nextPageLoader = new FaxianPageLoader(this, activity, getRefreshableView(), functionId, params);
        nextPageLoader.host = Configuration.getPortalHost();
        nextPageLoader.setEffect(false);
        nextPageLoader.setHttpNotifyUser(false);
        nextPageLoader.setPageSizeParamKey("pageSize");

        if (pageSize > 0) {
            nextPageLoader.setPageSize(pageSize);
        }
        if (localFileCacheTime > 0) {
            nextPageLoader.setLocalFileCacheTime(localFileCacheTime);
        }
        nextPageLoader.setUseCache(isUseCache);
    }

    /**
     * Owner-supplied hooks: toList and validateData must be implemented, while prepareResponse and
     * prepareParams return their input unchanged unless overridden.
     */
    public abstract static class HandleDataListener{
        public abstract ArrayList<?> toList(HttpResponse httpResponse);

        public abstract boolean validateData(ArrayList<?> list, int pg);

        public JSONObject prepareResponse(ArrayList<?> list, JSONObject response, int pg) {
            return response;
        }

        public JSONObject prepareParams(JSONObject previousParams) {
            return previousParams;
        }
    }

    /**
     * Delegates to the base class's pull-start readiness check.
     */
    public boolean isFirstItemOnTop() {
        return super.isReadyForPullStart();
    }
}
