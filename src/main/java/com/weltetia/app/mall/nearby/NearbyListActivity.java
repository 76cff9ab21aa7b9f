/*
 * Shows a paged list of nearby items from the "lifeCircle" call on the portal host, with the
 * LocManager coordinates sent as a parameter. onResume does one of two things. If there are no
 * coordinates, it covers the window with a touch-blocking progress overlay and requests a
 * location, and the callback then loads page one or shows the location-error view. If the
 * coordinates changed since the last load, it reloads page one. NearbyPageLoader.toList reads each
 * response and posts runnables that show one state view through showState and add the end-of-list
 * footer. The flags hasFooter and locationRequested and the fields lastLat and lastLng tie these
 * paths together.
 */
package com.weltetia.app.mall.nearby;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.common.lbs.LocationInfo;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseApplication;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.res.StringUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 附近列表页
 */
public class NearbyListActivity extends MyActivity {

    private static final String TAG = "NearbyListActivity";
    /**
     * Number of the first page; toList and onError compare the loader's page number with it to
     * choose a whole-page state over a toast.
     */
    private static final int PAGE_DEFAULT = 1;
    /**
     * Sent as "limit"; a page that returns fewer items than this is treated as the last one and
     * gets the footer.
     */
    private static final int LIMIT_DEFAULT = 5;
    /**
     * Passed to the loader as the total page count, and toList also adds the footer when the
     * loader's page number reaches it.
     */
    private static final int nohasMore = 100;
    PullToRefreshListView listView;
    MySimpleAdapter adapter;
    NextPageLoader pageLoader;
    ArrayList<NearbyItem> items;
    String location;
    LinearLayout noDataLayout;
    LinearLayout errorLocationLayout;
    View snapToTopView;
    private ImageView tipImage;
    View footerView;
    private View noDataView;
    private Button setLocationButton;
    private Button retryButton;
    private Button errorLocationButton;
    LinearLayout noLocationLayout;
    private FrameLayout errorTipsLayout;
    private LinearLayout loadingView;
    /**
     * Index one past the last visible row, written on every scroll and read when the scroll state
     * changes.
     */
    private int scrollEnd;
    private ProgressBar progressBar;
    ViewGroup overlayGroup;
    ViewGroup decorView;
    Context context;
    // 是否需要刷新列表
    boolean needRefresh = false;
    /**
     * Integer division of the screen width less 112 by three, computed once when the class is
     * initialized; for example, a width of 1080 gives (1080 - 112) / 3 = 322.
     */
    static final int imageWidth = (DPIUtil.getWidth() - 112) / 3;
    /**
     * Set when the footer is added, either for a short page or for page nohasMore, and cleared
     * only by reloadFirstPage; while it is true, toList drops responses and returns an empty list.
     */
    boolean hasFooter = false;
    /**
     * Set by the location callback; while it is true, onResume returns at once, and the
     * set-location button clears it so the next onResume checks the coordinates again.
     */
    private boolean locationRequested = false;
    /**
     * Coordinates of the last load; they start at 0, so the first onResume that already has a fix
     * always sees a change and reloads.
     */
    double lastLat = 0, lastLng = 0;
    /**
     * Copy of the latest non-empty page; it is replaced, not extended, each time.
     */
    ArrayList<NearbyItem> allItems = new ArrayList<NearbyItem>();
    /**
     * skuIds of the last non-empty page parsed by parseItems, cleared at the start of each such
     * parse.
     */
    private ArrayList<String> skuIds = new ArrayList<String>();

    private Drawable errorDrawable = new ExceptionDrawable(BaseApplication.getInstance()
            .getApplicationContext(), StringUtil.app_name);//显示图片时出错的 Drawable。
    JDDisplayImageOptions imageOptions = new JDDisplayImageOptions()
            .resetViewBeforeLoading(false)
            .showImageOnFail(errorDrawable);//加载失败时显示的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        if(Log.D){
            Log.d(TAG, "NearbyNextPageLoader login:" +LoginUserBase.hasLogin());
        }

        RelativeLayout content = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.nearby_list, null);
        setContentView(content);

        ImageView backImage = (ImageView) this.findViewById(R.id.title_back);
        backImage.setVisibility(View.VISIBLE);
        listView = (PullToRefreshListView) this.findViewById(R.id.nearby_list);
        // A pull-down clears the footer and requests page one again.
        listView.setOnRefreshListener(new RefreshListener(this));
        listView.setShowIndicator(false);

        noDataLayout = (LinearLayout) findViewById(R.id.nearby_list_no_data);
        errorLocationLayout = (LinearLayout) findViewById(R.id.nearby_list_error_location);
        errorLocationButton = (Button) findViewById(R.id.loading_error_location_but);
        noLocationLayout = (LinearLayout) findViewById(R.id.nearby_list_no_location);
        noDataView = findViewById(R.id.nearby_list_no_data);
        tipImage = (ImageView) findViewById(R.id.jd_tip_image);
        tipImage.setBackgroundResource(R.drawable.y_03);

        TextView tip1 = (TextView) findViewById(R.id.jd_tip_tv1);
        tip1.setText(R.string.cart_error_fail);
        TextView tip2 = (TextView) findViewById(R.id.jd_tip_tv2);
        tip2.setText(R.string.reloadbyClickBtn);
        retryButton = (Button) findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.loading_error_again);
        errorTipsLayout = (FrameLayout) findViewById(R.id.main_loading_error_tips);
        // Handed to NearbyPageLoader as its loading indicator, so it must exist before
        // loadFirstPage builds the loader.
        loadingView = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);

        loadingView.setGravity(Gravity.CENTER);

        setLocationButton = (Button) findViewById(R.id.nearby_set_location);

        snapToTopView = findViewById(R.id.snap_to_top);

        // Added only through addFooter, as a non-selectable footer; tapping it scrolls back to the
        // top.
        footerView = ImageUtil.inflate(R.layout.nearby_list_footer, null);
        footerView.setOnClickListener(new FooterClickListener(this));
        // One listener serves all five views and dispatches on the view id.
        ClickListener listener = new ClickListener(this);
        snapToTopView.setOnClickListener(listener);
        backImage.setOnClickListener(listener);
        retryButton.setOnClickListener(listener);
        setLocationButton.setOnClickListener(listener);
        errorLocationButton.setOnClickListener(listener);

    }

    /**
     * The loader and its params are built only on the first call, so the coordinates in "hi" are
     * the ones read then; later calls reuse that loader and only ask it for page one again.
     */
    final void loadFirstPage() {

        if (pageLoader == null) {
            JSONObject params = new JSONObject(); // http请求参数信息
            try {

                double lati = LocManager.lati;
                double longi = LocManager.longi;
                if (Log.D) {
                    Log.d(TAG, "NearbyNextPageLoader lat : " + lati + " | lng : " + longi);
                }
                // The value is "longitude,latitude"; for example, lng 116.3 and lat 39.9 give
                // "116.3,39.9". It is omitted when either coordinate is 0, which counts as no fix.
                if (lati != 0 && longi != 0) { //有经纬度
                    params.put("hi", longi + "," + lati);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (listView != null) { //防止未初始化完成crash
                // The new loader starts on a list without the end-of-list footer.
                listView.getRefreshableView().removeFooterView(footerView);
                pageLoader = new NearbyPageLoader(this, listView.getRefreshableView(), params);
            }
        }

        pageLoader.showPageOne(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        double lati = LocManager.lati;
        double longi = LocManager.longi;
        if (Log.D) {
            Log.d(TAG, "onResume lat : " + lati + " | lng : " + longi);
        }

        // After a location callback has run, nothing below runs again until the set-location
        // button clears the flag.
        if (locationRequested) { // 标识是否已请求定位
            return;
        }

        if (lati == 0 || longi == 0) { // 无经纬度
            if (Log.D) {
                Log.d(TAG, " -->> onResume no lat or lng");
            }
            // Any old overlay is removed first, so repeated onResume calls do not stack overlays
            // on the decor view.
            decorView = (ViewGroup) getWindow().peekDecorView();
            removeOverlay();
            overlayGroup = new RelativeLayout(this);
            // TouchListener consumes every touch, so the list below cannot be used until the
            // location callback removes the overlay.
            overlayGroup.setOnTouchListener(new TouchListener(this));

            progressBar = new JDProgressBar(this);
            overlayGroup.addView(progressBar);

            decorView.addView(overlayGroup, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            decorView.invalidate();

            // The callback posts its work, so the overlay is removed and the page loaded on the UI
            // thread.
            LocManager.getInstance().queryInfoByLocation(new LocationCallback(this));
        }

        else { // 有经纬度
            if (Log.D) {
                Log.d(TAG, " -->> onResume has lat or lng");
            }
            // Exact double comparison: any change in either coordinate since the last load
            // triggers a full reload of page one.
            if(lati != lastLat || longi != lastLng){ //不相等，刷新
                if (Log.D) {
                    Log.d(TAG, " -->> onResume refresh");
                }
                lastLat = LocManager.lati;
                lastLng = LocManager.longi;
                reloadFirstPage();
            }
        }
    }

    /**
     * Acts only when needRefresh is set, posts one reload of page one and clears the flag, so each
     * setting of the flag gives at most one reload; toList and onError call it after handling a
     * response.
     */
    public final void reloadListAfterLogin() {
        if (listView != null && needRefresh == true) {
            post(
                    new PostRunnable(this));
            needRefresh = false;
        }
    }

    /**
     * One list row built from a JSON object; missing keys are read through optString.
     */
    final class NearbyItem {
        String skuId;
        String name;
        String price;
        String imageUrl;
        boolean selected;
        String time;
        String distance;
        String titleLeft = "";
        String titleRight = "";
        String cardImageUrl;
        String evalContent;
        ArrayList<String> bigImages = new ArrayList<String>();
        ArrayList<String> smallImages = new ArrayList<String>();

        NearbyItem(JSONObjectProxy json) {
            skuId = json.optString("skuid");
            name = json.optString("name");
            price = json.optString("price");
            imageUrl = json.optString("img");
            selected = false;
            time = json.optString("time");
            distance = json.optString("distance");
            cardImageUrl = json.optString("cardImg");
            evalContent = json.optString("evalContent");
            String cardTitle = json.optString("cardTitle");
            // The card title must split into exactly two parts on "|": "A|B" gives "A" and "B",
            // while "A", "A|" (trailing empty parts are dropped) or "A|B|C" leave both titles
            // empty.
            String[] split = cardTitle.split("\\|");
            if (split.length == 2) {
                titleLeft = split[0];
                titleRight = split[1];
            }
            JSONArrayPoxy shareOrderImgs = json.getJSONArrayOrNull("shareOrderImg");
            if (shareOrderImgs != null && shareOrderImgs.length() != 0) {
                // At most the entries at indices 0 to 8 are read; an entry lacking either URL is
                // skipped, so bigImages and smallImages stay the same length and match by index.
                for (int i = 0; i < shareOrderImgs.length() && i <= 8; i++) {
                    JSONObjectProxy image = shareOrderImgs.getJSONObjectOrNull(i);
                    if (image != null) {
                        String urlSmall = image.optString("urlSmall");
                        String urlBig = image.optString("urlBig");
                        if (!TextUtils.isEmpty(urlSmall) && !TextUtils.isEmpty(urlBig)) {
                            bigImages.add(urlBig);
                            smallImages.add(urlSmall);
                        }
                    }
                }
            }
        }
    }

    /**
     * Loader for the "lifeCircle" call that pages by "page" and "limit", turns each response into
     * NearbyItems and drives the page's state views.
     */
    final class NearbyPageLoader extends NextPageLoader {

        public NearbyPageLoader(MyActivity activity, AbsListView listView,
                                JSONObject postParams) {
            super(activity, listView, NearbyListActivity.this.loadingView, "lifeCircle", postParams, "");
            if (Log.D) {
                Log.d(TAG, "NearbyNextPageLoader init");
            }
            setHost(Configuration.getPortalHost());
            setHttpNotifyUser(false);
            setPageNumParamKey("page");
            setPageSizeParamKey("limit");
            // Total of nohasMore (100) pages, with LIMIT_DEFAULT (5) items asked for per page.
            setTotalPage(nohasMore);
            setPageSize(LIMIT_DEFAULT);
            // Shows or hides the snap-to-top button as the list scrolls.
            this.setScrollListenerCallback(new ScrollListener());

        }


        /**
         * Checks run in this order: a "定位失败" message, then locationflag "false", then a footer
         * already shown, then the data itself. Every view change is posted, not made here. It
         * returns null when the response has no JSON and an empty list when the page adds nothing.
         */
        @Override
        protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {
            JSONObjectProxy jsonObject = response.getJSONObject();
            if (Log.D) {
                Log.d(TAG, "NearbyNextPageLoader toList");
            }

            ArrayList<NearbyItem> list = null;

            if (jsonObject == null) {
                if (Log.D) {
                    Log.d(TAG, "NearbyNextPageLoader jsonObject is null");
                }

            } else {
                if (Log.D) {
                    Log.d(TAG, " NearbyNextPageLoader . json -> " + jsonObject);
                }
                String msg = jsonObject.optString("msg");
                if (msg.contains("定位失败")) { // 定位失败
                    post(new NoNetworkRunnable(this));
                    list = new ArrayList<NearbyItem>();
                } else if (jsonObject.optString("locationflag").toLowerCase().equals("false")) { // 定位标识为false
                    if (Log.D) {
                        Log.d(TAG, "NearbyNextPageLoader . locationflag is false !");
                    }
                    post(new NoLocationRunnable(this));
                    list = new ArrayList<NearbyItem>();
                } else if(hasFooter) { //已经到底了，拦截请求
                    if(Log.D){
                        Log.d(TAG, "hasFootView!");
                    }
                    reloadListAfterLogin();
                    list = new ArrayList<NearbyItem>();
                } else {
                    location = jsonObject.optString("location");
                    JSONArrayPoxy datas = jsonObject.getJSONArrayOrNull("data");

                    // Holds only this page's items; allItems keeps the last non-empty page.
                    NearbyListActivity.this.items = parseItems(datas);
                    // An empty page shows the no-data view only on page one; an empty later page
                    // goes to the else branch, becomes an empty list and gets the footer.
                    if ((NearbyListActivity.this.items == null || NearbyListActivity.this.items.size() == 0)
                            && pageLoader.getPageNum() == PAGE_DEFAULT) {//没数据返回
                        if(Log.D){
                            Log.d(TAG, "NearbyNextPageLoader has no data and pageNum is 1 ! ");
                        }
                        post(new EmptyDataRunnable(this));
                    } else {//拿到新数据
                        if(Log.D){
                            Log.d(TAG, "NearbyNextPageLoader has data! ");
                        }
                        // For example, a page of 3 items with a limit of 5 is taken as the last
                        // page: hasFooter is set and the footer is posted.
                        if ((NearbyListActivity.this.items == null || NearbyListActivity.this.items.size() < LIMIT_DEFAULT)
                                && !hasFooter) { //最低条数未达最少显示数量且未添加页尾
                            if (NearbyListActivity.this.items == null || NearbyListActivity.this.items.size() == 0) {//可能拿到新数据为null，为避免crash，设空ArrayList
                                NearbyListActivity.this.items = new ArrayList<NearbyItem>();
                            }
                            hasFooter = true;
                            post(new AddFooterRunnable(this));
                            if(Log.D){
                                Log.d(TAG, "NearbyNextPageLoader addFooterView 1! ");
                            }
                        }
                        post(new UpdateListRunnable(this));
                    }

                    // If a short page already posted the footer in this call, a second footer is
                    // posted here; addFooter removes the footer before adding it, so only one
                    // shows.
                    if(pageLoader.getPageNum() == nohasMore){ //都拿回来了，加上底部
                        hasFooter = true;
                        post(new AddFooterLastRunnable(this));
                        if(Log.D){
                            Log.d(TAG, "NearbyNextPageLoader addFooterView 2! ");
                        }
                    }

                    if (NearbyListActivity.this.items != null && NearbyListActivity.this.items.size() > 0) {
                        allItems.clear();
                        allItems.addAll(NearbyListActivity.this.items);
                    }

                    reloadListAfterLogin();
                    // The list returned is the same object as the items field.
                    list = NearbyListActivity.this.items;
                }

            }
            return list;
        }

        @Override
        protected final void showError() {
            if(Log.D){
                Log.d(TAG, "NearbyNextPageLoader showError! ");
            }
        }

        @Override
        protected final MySimpleAdapter createAdapter(IMyActivity activity, HttpGroup httpGroup,
                                                AdapterView listView, ArrayList<?> data) {
            // from and to are empty, so ItemAdapter.getView fills in each row itself.
            NearbyListActivity.this.adapter = new ItemAdapter(this, activity, data, R.layout.nearby_list_item2, new String[]{}, new int[]{});
            return NearbyListActivity.this.adapter;
        }

        /**
         * Only logs: the empty, no-location and error views are shown from toList and onError.
         */
        @Override
        protected final void showEmpty(boolean isNetWorkError) {
            if(Log.D){
                Log.d(TAG, "NearbyNextPageLoader showEmpty! " + isNetWorkError);
            }
        }

        @Override
        public final void setSelection(int position) {
        }


        @Override
        public final void onEnd(HttpGroup.HttpResponse httpSetting) {
            super.onEnd(httpSetting);
            if(Log.D){
                Log.d(TAG, " NearbyNextPageLoader onEnd");
            }

        }

        @Override
        public final void onError(HttpGroup.HttpError error) {
            super.onError(error);
            if(Log.D){
                Log.d(TAG, " NearbyNextPageLoader onError");
            }
            // A failure on a later page only shows a toast and keeps the rows already loaded; a
            // failure on page one shows the error view.
            if(pageLoader.getPageNum() > PAGE_DEFAULT){
                Toast.makeText(NearbyListActivity.this.context, "网络异常", Toast.LENGTH_SHORT).show();
            } else {
                post(new ErrorRunnable(this));
                reloadListAfterLogin();
            }
        }

    }

    final class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // For example, first row 7 with 4 rows visible gives 11, which shows the snap-to-top
            // button.
            scrollEnd = firstVisibleItem + visibleItemCount;

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (pageLoader != null) {

                // The button is updated only when the scroll state changes, after 100 ms, and only
                // if it is not already in the wanted state.
                if (scrollEnd >= 10) {

                    if (snapToTopView.getVisibility() == View.GONE) {
                        post(new ScrollShowRunnable(this), 100);
                    }
                } else {
                    if (snapToTopView.getVisibility() == View.VISIBLE) {
                        post(new ScrollHideRunnable(this), 100);
                    }
                }
            }
        }

    }

    /**
     * Row views found once per row view and kept in its tag.
     */
    static final class ItemViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        TextView timeView;
        TextView distanceView;

        LinearLayout layoutA;
        LinearLayout layoutB;
        LinearLayout layoutC;
        LinearLayout layoutD;
        LinearLayout layoutE;

        TextView cardTitleView;
        ImageView cardImageView;
        TextView evalView;

        LinearLayout layoutF;
    }

    public final ArrayList<NearbyItem> parseItems(JSONArrayPoxy array) {
        // Returns null for a missing or empty array, which toList treats as no data; null elements
        // are skipped.
        if (array == null || array.length() == 0) {
            return null;
        }
        ArrayList<NearbyItem> list = new ArrayList<NearbyItem>();
        skuIds.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObjectProxy object = array.getJSONObjectOrNull(i);
            if (object != null) {
                NearbyItem item = new NearbyItem(object);
                skuIds.add(item.skuId);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Can be called when no overlay exists; it runs before a new overlay is added and when the
     * location result arrives.
     */
    final void removeOverlay() {
        if (overlayGroup != null && progressBar != null) {
            overlayGroup.removeView(progressBar);
        }
        if (decorView != null) {
            decorView.removeView(overlayGroup);
        }
    }

    /**
     * 显示列表或它的某一种状态（出错、无定位、无数据），其余的隐藏；下拉刷新随之结束
     */
    final void showState(View shown) {
        // Exactly one of these five is shown when the view passed in is one of them.
        View[] views = {listView, errorTipsLayout, noLocationLayout, errorLocationLayout, noDataLayout};
        for (View view : views) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
        listView.onRefreshComplete();
    }

    /** 列表页尾（到底了）只加一次 */
    final void addFooter() {
        // Removing it first keeps a single footer even when two footer runnables run for one
        // response.
        listView.getRefreshableView().removeFooterView(footerView);
        listView.getRefreshableView().addFooterView(footerView, null, false);
    }

    /** 回到列表顶部 */
    final void snapToTop() {
        // Acts on the inner ListView directly, so the loader's empty setSelection override does
        // not affect it.
        listView.getRefreshableView().setSelection(0);
        snapToTopView.setVisibility(View.GONE);
    }

    /** 重新请求第一页：页尾去掉，之后的页重新判断是否到底 */
    final void reloadFirstPage() {
        // hasFooter must be cleared before the request, or toList would drop the new page.
        hasFooter = false;
        listView.getRefreshableView().removeFooterView(footerView);
        loadFirstPage();
    }

    final class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
        RefreshListener(NearbyListActivity activity) {
        }

        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            reloadFirstPage();
        }
    }

    final class FooterClickListener implements View.OnClickListener {
        FooterClickListener(NearbyListActivity activity) {
        }

        @Override
        public void onClick(View view) {
            snapToTop();
        }
    }

    final class ClickListener implements View.OnClickListener {
        ClickListener(NearbyListActivity activity) {
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.snap_to_top) {
                snapToTop();
            } else if (id == R.id.title_back) {
                finish();
            } else if (id == R.id.jd_tip_button) {
                // 重新加载
                showState(listView);
                reloadFirstPage();
            } else if (id == R.id.nearby_set_location) {
                // 打开系统的定位设置，回来后 onResume 重新定位
                locationRequested = false;
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else if (id == R.id.loading_error_location_but) {
                // 重新定位
                showState(listView);
                LocManager.getInstance().queryInfoByLocation(new LocationCallback(NearbyListActivity.this));
            }
        }
    }

    /** 定位时的遮罩不把触摸交给下面的列表 */
    final class TouchListener implements View.OnTouchListener {
        TouchListener(NearbyListActivity activity) {
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning true consumes the event, so touches never reach the list under the
            // overlay.
            return true;
        }
    }

    /** 定位结果：有经纬度时加载附近的列表，没有时显示定位失败 */
    final class LocationCallback implements LocManager.LocationListener {
        LocationCallback(NearbyListActivity activity) {
        }

        @Override
        public void onFinish(LocationInfo info, String msg) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Set whatever the result, so later onResume calls return early until the
                    // set-location button clears the flag.
                    locationRequested = true;
                    removeOverlay();
                    // The result is read from the LocManager coordinates, not from info or msg.
                    if (LocManager.lati != 0 && LocManager.longi != 0) {
                        lastLat = LocManager.lati;
                        lastLng = LocManager.longi;
                        // loadFirstPage does not clear hasFooter, unlike reloadFirstPage.
                        loadFirstPage();
                    } else {
                        showState(errorLocationLayout);
                    }
                }
            });
        }
    }

    final class PostRunnable implements Runnable {
        PostRunnable(NearbyListActivity activity) {
        }

        @Override
        public void run() {
            // Run when needRefresh asked for a reload of page one.
            reloadFirstPage();
        }
    }

    final class NoNetworkRunnable implements Runnable {
        NoNetworkRunnable(NearbyPageLoader loader) {
        }

        @Override
        public void run() {
            // Shows the general error view when the server reports "定位失败".
            showState(errorTipsLayout);
        }
    }

    final class NoLocationRunnable implements Runnable {
        NoLocationRunnable(NearbyPageLoader loader) {
        }

        @Override
        public void run() {
            // Shows the no-location view when the response has locationflag "false".
            showState(noLocationLayout);
        }
    }

    final class EmptyDataRunnable implements Runnable {
        EmptyDataRunnable(NearbyPageLoader loader) {
        }

        @Override
        public void run() {
            // Shows the no-data view when page one returns no items.
            showState(noDataLayout);
        }
    }

    final class ErrorRunnable implements Runnable {
        ErrorRunnable(NearbyPageLoader loader) {
        }

        @Override
        public void run() {
            // Shows the general error view after a failed page-one request.
            showState(errorTipsLayout);
        }
    }

    final class AddFooterRunnable implements Runnable {
        AddFooterRunnable(NearbyPageLoader loader) {
        }

        @Override
        public void run() {
            // Posted for a page shorter than LIMIT_DEFAULT.
            addFooter();
        }
    }

    final class AddFooterLastRunnable implements Runnable {
        AddFooterLastRunnable(NearbyPageLoader loader) {
        }

        @Override
        public void run() {
            // Posted when the loader reaches page nohasMore.
            addFooter();
        }
    }

    final class UpdateListRunnable implements Runnable {
        UpdateListRunnable(NearbyPageLoader loader) {
        }

        @Override
        public void run() {
            // Shows the list after a page with items, which also ends a pull-to-refresh.
            showState(listView);
        }
    }

    final class ScrollShowRunnable implements Runnable {
        ScrollShowRunnable(ScrollListener listener) {
        }

        @Override
        public void run() {
            // Run 100 ms after a scroll stops with row 10 or later in view.
            snapToTopView.setVisibility(View.VISIBLE);
        }
    }

    final class ScrollHideRunnable implements Runnable {
        ScrollHideRunnable(ScrollListener listener) {
        }

        @Override
        public void run() {
            // Run 100 ms after a scroll stops near the top.
            snapToTopView.setVisibility(View.GONE);
        }
    }

    /** 附近的晒单：商品图、名称、价格、评价、时间、距离，卡片标题左右两段 */
    final class ItemAdapter extends MySimpleAdapter {
        ItemAdapter(NearbyPageLoader loader, IMyActivity activity, ArrayList<?> data, int resource, String[] from, int[] to) {
            super(activity, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // A holder is created only when the recycled view has none, so the views are looked up
            // once per row view.
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            if (holder == null) {
                holder = new ItemViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.product_image);
                holder.nameView = (TextView) view.findViewById(R.id.product_name);
                holder.priceView = (TextView) view.findViewById(R.id.product_price);
                holder.timeView = (TextView) view.findViewById(R.id.item_time);
                holder.distanceView = (TextView) view.findViewById(R.id.product_loc_distance);
                holder.cardTitleView = (TextView) view.findViewById(R.id.title);
                holder.evalView = (TextView) view.findViewById(R.id.content);
                view.setTag(holder);
            }
            NearbyItem item = (NearbyItem) getItem(position);
            JDImageUtils.displayImage(item.imageUrl, holder.imageView, imageOptions);
            holder.nameView.setText(item.name);
            // For example, a price of "99.00" is shown as "¥99.00".
            holder.priceView.setText("¥" + item.price);
            holder.timeView.setText(item.time);
            holder.distanceView.setText(item.distance);
            // When the card title did not split into two parts, both halves are empty and the view
            // shows just a space.
            holder.cardTitleView.setText(item.titleLeft + " " + item.titleRight);
            holder.evalView.setText(item.evalContent);
            return view;
        }
    }
}
