/*
 * Screen with a pull-to-refresh list whose first header is a carousel. onCreate wires the views,
 * requestBanner fetches carousel data, and loadList starts paging the list through a
 * NextPageLoader that is built lazily. The static helpers reload and postRefreshComplete take the
 * activity as an argument, so separate listener classes can call back into it; reload resets
 * paging state and requests both banner and list again. The loader's scroll callback and onResume
 * both call updateSnapToTopVisibility to toggle the back-to-top control.
 */
package com.weltetia.app.mall.select;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 好货页面
 */
public class GoodActivity extends MyActivity {

    /**
     * Carousel height is 34.722 percent of screen width. Multiplying before dividing keeps integer
     * precision: 1080 px wide gives 1080 * 34722 / 100000 = 374 px.
     */
    private final  int carouselHeight = (int) DPIUtil.getWidth() * 34722 / 100000;
    View footerView;
    private View snapToTopView;

    /**
     * Cached references to the views of one list row.
     */
    public static final class GoodActivityViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView tagView;
        public TextView priceView;
        public TextView originalPriceView;
        public TextView discountView;
        public TextView countView;
        public ImageView iconView;
    }


    String title;
    TextView titleText;
    PullToRefreshListView refreshListView;
    CarouselFigureView carouselView;
    ListView listView;
    Long offset = 0L;
    Integer type = 0;
    NextPageLoader loader;
    float scrollOffset = 0;

    Handler handler = new LikeHandler(this);

    // 重置分页状态并重新请求轮播图与列表
    static void reload(GoodActivity activity) {
        // Clearing loader forces loadList to build a new NextPageLoader instead of reusing the old
        // one's paging position; the footer view is taken off the list before that.
        activity.offset = 0L;
        activity.loader = null;
        activity.listView.removeFooterView(activity.footerView);
        activity.type = 0;
        activity.requestBanner();
        activity.loadList();
    }

    static void postRefreshComplete(GoodActivity activity) {
        // Queues RefreshCompleteRunnable through the activity's post rather than running it in the
        // caller.
        activity.post(new RefreshCompleteRunnable(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_select_brand);

        ImageView backImageView = (ImageView) findViewById(R.id.title_back);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new GoodTitleBackClickListener(this));

        titleText = (TextView) findViewById(R.id.titleText);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_scroll_view);
        carouselView = new CarouselFigureView(getBaseContext());
        carouselView.init(this,refreshListView,carouselHeight);

        refreshListView.setShowIndicator(false);
        refreshListView.setOnRefreshListener(new RefreshListener(this));

        listView = refreshListView.getRefreshableView();
        // The carousel becomes list position 0, so adapter rows start at position 1 in item clicks
        // and in getFirstVisiblePosition.
        listView.addHeaderView(carouselView);
        listView.setDividerHeight(0);
        listView.setFocusable(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(new GoodItemClickListener(this));

        snapToTopView = findViewById(R.id.snap_to_top);
        snapToTopView.setOnClickListener(new GotoTopListener(this));

        // 获取轮播图接口并设置轮播图
        requestBanner();

        // 请求数据
        loadList();
    }

    @Override
    public void onPause() {
        super.onPause();
        carouselView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        carouselView.onResume();
        updateSnapToTopVisibility();
    }

    final void updateSnapToTopVisibility() {
        // Positions include the carousel header, so the control appears once position 4 is the
        // first visible one, meaning the header and three rows have scrolled off.
        if (listView.getFirstVisiblePosition() > 3) {
            snapToTopView.setVisibility(View.VISIBLE);
        } else {
            snapToTopView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requests carousel data from the portal host with the local file cache enabled;
     * TitleLoadListener receives the response.
     */
    final void requestBanner() {
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId("promotionBanner");
        httpSetting.putJsonParam("type", "jingxuan-zhidemai");
        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);
        httpSetting.setCacheMode(2);
        httpSetting.setListener(new TitleLoadListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void loadList() {
        // The loader is built once and reused until reload clears it. Pages are requested with the
        // keys offset and pageSize, and every scroll the loader reports re-evaluates the
        // back-to-top control.
        if (loader == null) {
            LinearLayout loadingView = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
            loadingView.setGravity(Gravity.CENTER);
            NextPageLoader nextPageLoader = new BrandListPageLoader(this, this, listView, loadingView, "selectionBrandList");
            nextPageLoader.setHost(Configuration.getPortalHost());
            nextPageLoader.setPageNumParamKey("offset");
            nextPageLoader.setPageSizeParamKey("pageSize");
            Runnable runnable = () -> {
                updateSnapToTopVisibility();
            };
            nextPageLoader.setScrollListenerCallback(runnable);
            loader = nextPageLoader;
        }
        boolean showIndicator = true;
        // Runs on every loadList call, so even a reused loader restarts from the first page with
        // its loading indicator.
        loader.showPageOne(showIndicator);
    }

}
