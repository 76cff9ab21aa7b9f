/*
 * Runs the paged product list of one aggregate page. The activity feeds intent extras to
 * handleIntentParams, and initPageLoader turns them into a request body for an inner
 * NextPageLoader bound to the list view; showPageOne then starts loading. Each response is parsed
 * in toList. On the first response it fills the shared HeadState with style, size, image,
 * background color and head entity. Every path posts EventBus events that this presenter's onEvent
 * and onEventMainThread turn into calls on the attached ChannelPageView. The footer flag and the
 * first-display flag live on the presenter and persist across pages, and createAdapter chooses the
 * adapter type from the style that toList stored.
 */
package com.weltetia.common.channel.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ColorUtils;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.common.event.ChannelModelEvent;
import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.HeadEntity;
import com.weltetia.common.channel.model.state.HeadState;
import com.weltetia.common.channel.view.activity.AggregateActivity;
import com.weltetia.common.channel.view.adapter.AggregateNByNAdapter;
import com.weltetia.common.channel.view.adapter.ProductGridAdapter;
import com.weltetia.common.channel.view.baseUI.ChannelPageView;
import com.weltetia.common.channel.view.baseUI.EmptyChannelPageView;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AggregatePresenter extends BasePresenter {

    /**
     * Built by initPageLoader and null until then, so showPageOne and the page check in onError
     * need initPageLoader to have run first.
     */
    private AggregateNextPageLoader pageLoader;
    private AggregateNByNAdapter aggregateAdapter;
    private ProductGridAdapter floorAdapter;
    /**
     * Header state that toList fills once and that unbindUI clears with clearState(-1);
     * createAdapter reads its style and bgColor.
     */
    public HeadState aggregateModel;
    /**
     * Set only when the view handed to the constructor is an AggregateActivity; initPageLoader and
     * createAdapter cast it to activity types, so construct with such a view.
     */
    private Context mContext;
    /**
     * Holds only the rows of the latest page: toList clears and refills it and returns this same
     * list object to the loader each time.
     */
    List<AggregateProductEntity> mList = new ArrayList<>();
    /**
     * moduleId, bid and mFloorId come from the intent extras, go into the request body and, for
     * bid and moduleId, into getPageParam.
     */
    public String moduleId;
    public String bid;
    public String mFloorId;
    /**
     * Read once, when AggregateNextPageLoader is constructed, so setHeadView must be called before
     * initPageLoader to reach the loader.
     */
    private LinearLayout headView;
    private Boolean floorShown = false; //楼层title及背景色只第一次展示
    /**
     * Once true, toList hands the loader an empty list for every later page and only posts
     * refresh_complete.
     */
    private boolean footerAdded = false;//底部没有更多

    @Override
    protected IBaseUI createNullObject() {
        return createUI();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        bindUI((ChannelPageView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        unbindUI((ChannelPageView) ui);
    }

    public AggregatePresenter(ChannelPageView view) {
        if (view instanceof AggregateActivity) {
            mContext = (AggregateActivity) view;
        }

        aggregateModel = new HeadState();
    }

    /**
     * Call after handleIntentParams; if a field is still null, Android's JSONObject.put with a
     * null value leaves that key out of the body.
     */
    public void initPageLoader(ListView listView) {
        if (Log.D) {
            Log.d("AggregatePresenter", "AggregatePresenter -> initNextPageLoader");
        }
        JSONObject object = new JSONObject();
        try {
            object.put("moduleId", moduleId);
            object.put("bid", bid);
            object.put("floorId", mFloorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pageLoader = new AggregateNextPageLoader((BaseActivity) mContext, listView, object);
    }

    /**
     * Delegates to the loader, so initPageLoader must have run before this.
     */
    public void showPageOne() {
        pageLoader.showPageOne();
    }

    public void handleIntentParams(Intent intent) {
        if (Log.D) {
            Log.d("AggregatePresenter", "AggregatePresenter -> handleIntentParams");
        }
        // Fields change only when the intent carries an extras bundle; otherwise they keep
        // whatever values they had.
        if (intent != null && intent.getExtras() != null) {
            moduleId = intent.getStringExtra("moduleId");
            bid = intent.getStringExtra("bid");
            mFloorId = intent.getStringExtra("floorId");
        }
    }

    /**
     * Placeholder view that createNullObject hands to the base presenter.
     */
    protected ChannelPageView createUI() {
        return new EmptyChannelPageView();
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Only aggregate_refresh_complete is handled on this delivery path; it is dropped while
        // the presenter is not shown.
        if (!isShow()) {
            return;
        }
        switch (event.getType()) {
            case "aggregate_refresh_complete": {
                ChannelPageView pageView = (ChannelPageView) this.getUI();
                if (pageView != null) {
                    pageView.onRefreshComplete();
                }
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        ChannelPageView pageView = (ChannelPageView) this.getUI();
        // Events arriving while hidden or with no attached view are dropped, not queued.
        if (!isShow() || pageView == null) {
            return;
        }

        // Maps the types posted by toList and onError: add_footer_view to showLoadMore,
        // show_no_data_view to showEmptyState, show_data_view to showLoadMoreEnd, and show_floor
        // to showHead.
        switch (event.getType()) {
            case "aggregate_add_footer_view": {
                pageView.showLoadMore();
                break;
            }
            case "aggregate_show_no_data_view": {
                pageView.showEmptyState();
                break;
            }
            case "aggregate_show_data_view": {
                pageView.showLoadMoreEnd();
                break;
            }
            case "aggregate_show_floor": {
                // The HeadState travels inside the event, so only a ChannelModelEvent can drive
                // showHead.
                if (event instanceof ChannelModelEvent) {
                    pageView.showHead(((ChannelModelEvent) event).getModel());
                }
                break;
            }
        }

    }

    protected void bindUI(ChannelPageView ui) {

    }

    @Override
    protected void onSuspend() {

    }

    protected void unbindUI(ChannelPageView ui) {
        // Resets the header state when the view goes away.
        if (null != aggregateModel) {
            aggregateModel.clearState(-1);
        }
    }

    public AggregateNextPageLoader getPageLoader() {
        return pageLoader;
    }

    public void setPageLoader(AggregateNextPageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }

    /**
     * The adapter that the page loader created for the first page, null before it and after a retry.
     */
    public MySimpleAdapter getAdapter() {
        return aggregateAdapter != null ? aggregateAdapter : floorAdapter;
    }

    public void setAdapter(MySimpleAdapter adapter) {
        // Keeps at most one adapter set; an adapter of any other type leaves both fields null, so
        // getAdapter then returns null.
        aggregateAdapter = adapter instanceof AggregateNByNAdapter ? (AggregateNByNAdapter) adapter : null;
        floorAdapter = adapter instanceof ProductGridAdapter ? (ProductGridAdapter) adapter : null;
    }

    public void setHeadView(LinearLayout headView) {
        this.headView = headView;
    }

    public void setFooterAdded(boolean footerAdded) {
        this.footerAdded = footerAdded;
    }

    /**
     * Example: bid "12" with moduleId null gives "12_"; both empty gives "_".
     */
    public String getPageParam() {
        StringBuilder builder = new StringBuilder();
        builder.append(TextUtils.isEmpty(bid) ? "" : bid)
                .append("_").append(TextUtils.isEmpty(moduleId) ? "" : moduleId);
        return builder.toString();
    }

    /**
     * Inner, not static, because it reads and writes the presenter's headView, floorShown,
     * footerAdded, mList and aggregateModel.
     */
    public class AggregateNextPageLoader extends NextPageLoader {

        public AggregateNextPageLoader(BaseActivity activity, AbsListView listView, JSONObject js) {
            // Passes the presenter's headView as it is at this moment, and uses "aggregatePage" as
            // the function id for the request.
            super(activity, activity.getHttpGroupaAsynPool(), listView, headView, "aggregatePage", js);
            if (Log.D) {
                Log.d("AggregatePresenter", "NearbyNextPageLoader init");
            }
            setHost(Configuration.getPortalHost());
            setHttpNotifyUser(false);
            // Pages of 10 rows requested as "page" and "pagesize"; toList's size check against 10
            // matches this value.
            setPageNumParamKey("page");
            setPageSizeParamKey("pagesize");
            setPageSize(10);
        }

        @Override
        protected ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
            List<AggregateProductEntity> list = null;
            if (Log.D) {
                Log.d("AggregatePresenter", "toList!");
            }
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            if (jsonObject != null) {
                if (jsonObject.getJSONObjectOrNull("aggregate") != null) {
                    JSONObjectProxy aggregate = jsonObject.getJSONObjectOrNull("aggregate");
                    // An aggregate object without a wareInfo array is treated as no data: empty
                    // state, end of refresh, no rows.
                    if (aggregate == null || aggregate.getJSONArrayOrNull("wareInfo") == null) {

                        if (Log.D) {
                            Log.d("AggregatePresenter", "aggregate or skuList is null!");
                        }
                        EventBus.getDefault().post(
                                new ChannelModelEvent(
                                        "aggregate_show_no_data_view"));

                        EventBus.getDefault().post(
                                new ChannelModelEvent(
                                        "aggregate_refresh_complete"));

                        return new ArrayList<AggregateProductEntity>();

                    }
                    // Parses the wareInfo array into AggregateProductEntity rows with JDJSON.
                    list = JDJSON.parseArray(aggregate.getJSONArrayOrNull("wareInfo").toString(), AggregateProductEntity.class);
                    // Header fields are copied only from the first response that has a wareInfo
                    // array; later pages never overwrite them.
                    if (!floorShown) {
                        if(Log.D){
                            Log.d("AggregatePresenter","has not show floor. so should show floor!");
                        }
                        aggregateModel.img = aggregate.optString("img");
                        aggregateModel.style = aggregate.optString("style");
                        aggregateModel.width = aggregate.optInt("width");
                        aggregateModel.height = aggregate.optInt("height");
                        aggregateModel.bgColor = aggregate.optString("bgColor");
                        JSONObjectProxy head = jsonObject.getJSONObjectOrNull("head");
                        // A response without a head object stores a null HeadEntity.
                        aggregateModel.setHeadEntity(head == null ? null :
                                JDJSON.parseObject(head.toString(), HeadEntity.class));
                        // The HeadEvent is keyed by the bid_moduleId page param for other
                        // listeners, while show_floor carries the model to this presenter's own
                        // handler.
                        EventBus.getDefault().post(new HeadEvent("channel_show_head", getPageParam(), aggregateModel.getHeadEntity()));

                        EventBus.getDefault().post(
                                new ChannelModelEvent(
                                        "aggregate_show_floor",aggregateModel));
                        floorShown = true;
                    }
                    // Once the end footer has been added, further pages are discarded.
                    if (footerAdded) {
                        if (Log.D) {
                            Log.d("AggregatePresenter", "hasFootView!");
                        }
                        EventBus.getDefault().post(
                                new ChannelModelEvent(
                                        "aggregate_refresh_complete"));

                        return new ArrayList<AggregateProductEntity>();

                    } else {
                        // An empty page marks the end: footer flag set, footer event posted, no
                        // rows returned.
                        if (list != null && list.size() == 0) {
                            //FOOT_END
                            if (Log.D) {
                                Log.d("AggregatePresenter", "null != list && list.size() == 0 && mPageLoader.getPageNum() == 1");
                            }
                            footerAdded = true;
                            EventBus.getDefault().post(
                                    new ChannelModelEvent(
                                            "aggregate_add_footer_view"));
                            EventBus.getDefault().post(
                                    new ChannelModelEvent(
                                            "aggregate_refresh_complete"));
                            return new ArrayList<AggregateProductEntity>();

                        } else if (list != null && list.size() > 0) {
                            // A short page means the last page; for example 7 rows of 10 adds the
                            // end footer now and still returns the 7 rows.
                            if (list.size() < 10 && !footerAdded) {
                                if (Log.D) {
                                    Log.d("AggregatePresenter", "ADD_FOOTER_VIEW!");
                                }
                                footerAdded = true;
                                EventBus.getDefault().post(
                                        new ChannelModelEvent(
                                                "aggregate_add_footer_view"));
                            }
                            mList.clear();
                            mList.addAll(list);
                            if (Log.D) {
                                Log.d("AggregatePresenter", "AggregateNextPageLoader list : " + mList.size());
                            }

                            EventBus.getDefault().post(
                                    new ChannelModelEvent(
                                            "aggregate_show_data_view"));
                            EventBus.getDefault().post(
                                    new ChannelModelEvent(
                                            "aggregate_refresh_complete"));
                            return (ArrayList) mList;
                        } else {
                            if (Log.D) {
                                Log.d("AggregatePresenter", "AggregateNextPageLoader else");
                            }
                            EventBus.getDefault().post(
                                    new ChannelModelEvent(
                                            "aggregate_refresh_complete"));
                            return new ArrayList<AggregateProductEntity>();

                        }
                    }
                } else {
                    // Response has JSON but no aggregate object: empty state and end of refresh.
                    if (Log.D) {
                        Log.d("AggregatePresenter", "AggregateNextPageLoader else2");
                    }
                    EventBus.getDefault().post(
                            new ChannelModelEvent(
                                    "aggregate_show_no_data_view"));
                    EventBus.getDefault().post(
                            new ChannelModelEvent(
                                    "aggregate_refresh_complete"));
                    return new ArrayList<AggregateProductEntity>();
                }
            } else {

                // Response without a JSON body is handled like an empty aggregate.
                EventBus.getDefault().post(
                        new ChannelModelEvent(
                                "aggregate_show_no_data_view"));
                EventBus.getDefault().post(
                        new ChannelModelEvent(
                                "aggregate_refresh_complete"));
                return new ArrayList<AggregateProductEntity>();
            }
        }

        @Override
        protected MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> list) {
            MySimpleAdapter adapter = null;
            if (Log.D) {
                Log.d("AggregatePresenter", "createAdapter");
            }
            // Style "2" selects the grid adapter; "1" and any other value select the N-by-N
            // adapter. The adapter is also stored on the presenter so getAdapter can return it.
            if (aggregateModel.style.equals("1")) {
                aggregateAdapter = new AggregateNByNAdapter((IMyActivity) mContext, list, R.layout.aggregate_nbyn_item, new String[]{}, new int[]{}, getPageParam());
                adapter = aggregateAdapter;
            } else if (aggregateModel.style.equals("2")) {
                floorAdapter = new ProductGridAdapter((List<AggregateProductEntity>) list, (BaseActivity) mContext, 0, getPageParam());
                // The background color reaches the grid only when it is non-empty and
                // ColorUtils.isValidColor accepts it.
                if (!TextUtils.isEmpty(aggregateModel.bgColor) && ColorUtils.isValidColor(aggregateModel.bgColor)) {
                    floorAdapter.setColor(aggregateModel.bgColor);
                }
                adapter = floorAdapter;
            } else {
                aggregateAdapter = new AggregateNByNAdapter((IMyActivity) mContext, list, R.layout.aggregate_nbyn_item, new String[]{}, new int[]{}, getPageParam());
                adapter = aggregateAdapter;
            }
            return adapter;
        }

        @Override
        public void onEnd(HttpGroup.HttpResponse httpResponse) {
            super.onEnd(httpResponse);
            if (Log.D) {
                Log.d("AggregatePresenter", "AggregateNextPageLoader onEnd");
            }
        }

        /**
         * A first page with no rows: the view leaves its refreshing state, as after any page.
         */
        @Override
        protected void showEmpty(boolean isNetWorkError) {
            EventBus.getDefault().post(new ChannelModelEvent("aggregate_refresh_complete"));
        }

        @Override
        protected void showError() {

        }

        @Override
        public void onError(HttpGroup.HttpError error) {
            super.onError(error);
            if (Log.D) {
                Log.d("AggregatePresenter", "AggregateNextPageLoader onError");
            }
            // Uses the presenter's loader for the page number: a failure on page 2 or later shows
            // a toast and keeps the rows, while a failure on page 1 shows the empty state.
            if (pageLoader.getPageNum() > 1) {
                Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
            } else {
                EventBus.getDefault().post(
                        new ChannelModelEvent(
                                "aggregate_show_no_data_view"));
            }
        }

        @Override
        public void setSelection(int position) {
        }
    }

}
