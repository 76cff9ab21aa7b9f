/*
 * Shows one tab of the performance list. It reads a city id and a TicketType from its arguments,
 * which PerformanceFragment.setupPager supplies, and loads a paged list through a NextPageLoader
 * on a pull-to-refresh list. Pull-to-refresh and secondary-city changes both reach this fragment
 * through listeners that hold it. ListItemViews groups the views of one list row.
 */
package com.weltetia.common.movie.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.TicketType;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONObject;

public class PerformanceListFragment extends MovieBaseFragment {
    PullToRefreshListView listView;
    NextPageLoader pageLoader;
    private ListView mListView;
    /**
     * Kept on the fragment object, so the city listener is registered once per instance even when
     * its views are rebuilt.
     */
    private boolean callbacksRegistered = false;

    private int cityId;
    TicketType ticketType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_performance_list;
    }

    @Override
    public void initViews(View rootView) {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.mPullToRefreshListView);
        listView.setOnRefreshListener(new PerformanceListRefreshListener(this));
        mListView = listView.getRefreshableView();
        if (!callbacksRegistered) {
            callbacksRegistered = true;
            MovieCityState.addSecondaryCityListener(new PerformanceListReloadCallback(this));
        }
    }

    @Override
    public void loadData() {
        Bundle args = getArguments();
        // Without arguments, ticketType stays unset and no request is made.
        if (args != null) {
            cityId = args.getInt("cityId");
            ticketType = (TicketType) args.getParcelable("curTicketType");
            requestTickets();
        }
    }

    /**
     * 请求详细演出列表
     */
    final void requestTickets() {
        // The cityId taken from the arguments is not sent; the request uses MovieCityState's
        // selected city at the time of the call. A null ticketType throws inside this try, which
        // leaves typeId out of the parameters.
        JSONObject jsonObject = new JSONObject();
        try {
            // 使用当前城市ID
            jsonObject.put("cityId", MovieCityState.getSelectedCity().cityId);
            jsonObject.put("typeId", ticketType.typeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // A new empty view and a new loader are built on every call, so a reload replaces the
        // previous loader instead of reusing it.
        View empty_view = inflater.inflate(R.layout.include_performance_list, null, false);
        pageLoader = new PerformanceListPageLoader(this, activity, mListView, empty_view, "getTicketForList", jsonObject, "暂无演出信息");
        // Pages are requested through the indexPage and pageSize parameters, 20 items per page,
        // starting from page one.
        pageLoader.setPageNumParamKey("indexPage");
        pageLoader.setPageSizeParamKey("pageSize");
        pageLoader.setPageSize(20);
        pageLoader.setHost(Configuration.getVirtualHost());
        pageLoader.showPageOne(true);
    }

    static class ListItemViews {
        public TextView priceText;
        public ImageView posterImage;
        public TextView timeText;
        public TextView titleText;
        public TextView venueText;
        public TextView ticketInfoText;
        public TextView presellLabel;
        public TextView explainText;
    }
}
