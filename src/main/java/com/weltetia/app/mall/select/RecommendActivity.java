/*
 * Recommendation screen: a pull-to-refresh ScrollView holds a carousel, a horizontal row of
 * category radio tabs and a ViewPager whose pages are InnerListView lists. requestRecommendPage
 * fetches page data. Opening a tab through switchToTab lazily creates its list and a
 * RecommendPageLoader, stored in innerListViews and pageLoaders, and syncs the pager. Each inner
 * list treats the outer scroll as past its header at carouselHeight. dispatchTouchEvent uses that
 * state to take vertical drags starting in a fixed screen band. reload discards pages and loaders
 * and requests everything again.
 */
package com.weltetia.app.mall.select;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面
 */
public class RecommendActivity extends MyActivity {

    /**
     * Field initializers run in textual order, so screenWidth is set before contentWidth, the
     * heights and touchSlop read it.
     */
    private int screenWidth = DPIUtil.getWidth();
    int contentWidth = this.screenWidth - DPIUtil.dip2px(20);
    /**
     * About 50.17 percent of the width left after 20dp: 1020 px gives 1020 * 501672 / 1000000 =
     * 511 px. The int product stays in range for widths up to 4280 px.
     */
    int bannerHeight = contentWidth * 501672 / 1000000;
    /**
     * 1080 px wide gives 374 px. This value is both the carousel size and the outer scroll offset
     * at which inner lists count as past their header.
     */
    int carouselHeight = this.screenWidth * 34722 / 100000;

    SparseIntArray pageOffsets = new SparseIntArray();
    /**
     * updateTabTextColor reads this as the previously selected tab number and does not change it.
     */
    Integer selectedTab = 0;
    SparseArray<Long> loadTimes = new SparseArray<>();
    /**
     * One loader per tab key. switchToTab creates an entry the first time a tab opens, and reload
     * clears them all.
     */
    SparseArray<NextPageLoader> pageLoaders = new SparseArray<>();
    SparseArray<MySimpleAdapter> pageAdapters = new SparseArray<>();
    SparseArray<Parcelable> pageStates = new SparseArray<>();

    View snapToTopView;
    TextView titleText;
    View bottomLineView;
    View rootView;
    PullToRefreshScrollView refreshScrollView; // 最外层的容器

    CarouselFigureView carouselView;
    HorizontalScrollView categoryScrollView;
    RadioGroup categoryRadioGroup;
    ViewPager viewPager;

    RelativeLayout errorLayout;
    TextView errorTextView1;
    TextView errorTextView2;

    String title;
    boolean dataLoaded = false;

    // 将选中的 tab 滚动到横向列表的中间
    static void scrollTabToCenter(RecommendActivity activity, RadioButton button) {
        int width = DPIUtil.getWidth();
        // Left offset at which a button of this width would sit centred on screen.
        activity.tabCenterOffset = (width - button.getWidth()) / 2;
        // Nothing scrolls when the whole group fits on screen.
        if (activity.categoryRadioGroup.getWidth() > width) {
            int left = button.getLeft();
            if (left > activity.tabCenterOffset) {
                // dx moves the strip so that the button's left edge lands on the centre offset,
                // capped at the strip's maximum scroll. For example, with a 1080 px screen, a 200
                // px button (offset 440) at left 1000, scrollX 0 and a 2000 px group, dx is 560,
                // which is below the 920 px limit, so the strip scrolls 560 px.
                int dx = left - activity.tabCenterOffset - activity.categoryScrollView.getScrollX();
                if (activity.categoryScrollView.getScrollX() + dx < activity.categoryRadioGroup.getWidth() - DPIUtil.getWidth()) {
                    activity.categoryScrollView.scrollBy(dx, 0);
                } else {
                    activity.categoryScrollView.scrollBy(activity.categoryRadioGroup.getWidth()
                            - activity.categoryScrollView.getScrollX() - DPIUtil.getWidth(), 0);
                }
            } else if (activity.categoryScrollView.getScrollX() != 0) {
                activity.categoryScrollView.scrollBy(-activity.categoryScrollView.getScrollX(), 0);
            }
        }
    }

    // 切换到选中的 tab，首次切换时创建分页加载器
    static void switchToTab(RecommendActivity activity, Integer tabKey, Integer checkedId) {
        // Position of the button in tabRadioIds, or -1 for an id not in the array.
        int index = activity.indexOfTabId(checkedId);
        if (index <= activity.tabCount - 1) {
            InnerListView page = activity.innerListViews.get(index);
            // No loader means the tab has not been opened since start or the last reload, so its
            // list is created if needed and paging starts.
            if (activity.pageLoaders.get(tabKey.intValue()) == null) {
                if (page == null) {
                    page = activity.createInnerListView();
                    // set requires innerListViews to already hold at least index + 1 entries; the
                    // pager adapter is notified so it picks up the new page.
                    activity.innerListViews.set(index, page);
                    activity.viewPager.getAdapter().notifyDataSetChanged();
                }
                ListView listView = activity.innerListViews.get(index);
                LinearLayout loadingView = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
                loadingView.setGravity(Gravity.CENTER);
                NextPageLoader loader = new RecommendPageLoader(activity, activity, listView, loadingView,
                        "recommendList", null, activity.getString(R.string.recommend_no_article));
                loader.setHost(Configuration.getPortalHost());
                loader.setPageNumParamKey("offset");
                loader.setPageSizeParamKey("pageSize");
                loader.setEffect(false);
                // Scroll progress reported by the loader goes to PageScrollCallback.
                loader.setScrollListenerCallback(new PageScrollCallback(activity));
                loader.showPageOne(true);
                activity.pageLoaders.put(tabKey, loader);
                // A freshly started page is at its top, so the back-to-top control is hidden.
                activity.snapToTopView.setVisibility(View.INVISIBLE);
            } else if (page != null && (page.getAdapter() == null || !page.getAdapter().isEmpty())) {
                activity.snapToTopView.setVisibility(page.isFirstItemOnTop() ? View.INVISIBLE : View.VISIBLE);
            }
            if (activity.viewPager.getCurrentItem() != index) {
                activity.viewPager.setCurrentItem(index);
            }
            // After the first load, switching tabs brings the outer view to exactly
            // carouselHeight, which makes the page's isParentScrolledPastHeader true. It also
            // resets the page to its first row after any header.
            if (!activity.firstLoad) {
                activity.refreshScrollView.getRefreshableView().smoothScrollTo(0, activity.carouselHeight);
                page.requestFocusFromTouch();
                page.scrollTo(0, 0);
                page.setSelectionAfterHeaderView();
            }
        }
    }

    static void updateTabTextColor(RecommendActivity activity, int tab) {
        // Buttons are found by tag, the tab number as a string; tab 3 has the tag "3".
        RadioButton previousButton = (RadioButton) activity.rootView.findViewWithTag(String.valueOf(activity.selectedTab));
        if (previousButton != null) {
            previousButton.setTextColor(activity.getResources().getColor(R.color.c_999999));
        }
        RadioButton currentButton = (RadioButton) activity.rootView.findViewWithTag(String.valueOf(tab));
        if (currentButton != null) {
            currentButton.setTextColor(activity.getResources().getColor(R.color.c_F15353));
        }
    }

    static void postLoadResult(RecommendActivity activity, boolean value) {
        // Queued through the activity's post as a LoadFailedTask built with false.
        activity.post(new LoadFailedTask(activity, false));
    }

    // 清空所有页面后重新请求数据
    static void reload(RecommendActivity activity) {
        // Clearing pageLoaders makes every tab rebuild its list and loader when next switched to.
        // firstLoad set to true keeps switchToTab from moving the outer view until it is cleared
        // again.
        activity.viewPager.removeAllViews();
        activity.pageLoaders.clear();
        activity.innerListViews.clear();
        // A new tab check listener and a new pager adapter are installed before data is requested.
        activity.initCategoryTabs();
        activity.initViewPager();
        activity.firstLoad = true;
        activity.requestRecommendPage();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:
            // The press point is kept in raw screen coordinates for the move test below.
            touchStartY = ev.getRawY();
            touchStartX = ev.getRawX();
            break;

        case MotionEvent.ACTION_MOVE:
            // getCheckedTabIndex gives -1 when no tab is checked, which the range test excludes. A
            // tab whose list has not been created yields a null view and no interception.
            int checkedTabIndex = getCheckedTabIndex();
            if (checkedTabIndex < tabCount && checkedTabIndex >= 0) {
                InnerListView view = checkedTabIndex < innerListViews.size() ? innerListViews.get(checkedTabIndex) : null;
                // 在头部区域内按下、纵向滑动距离大于横向且父容器已滚过头部时拦截事件
                if (touchStartY < bottom && touchStartY > top && Math.abs(ev.getRawY() -  touchStartY) > Math.abs(ev.getRawX() - touchStartX) + touchSlop && view != null && view.isParentScrolledPastHeader()) {
                    intercepted = true;
                    // Returning true consumes the move without dispatching it to any child view.
                    return true;
                }
            }
            break;

        default:
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tab indices at or beyond this count are not handled by switchToTab or dispatchTouchEvent.
     */
    int tabCount = 0;

    int lastTab = -1;
    // 每个 tab 标签中的 ListView
    List<InnerListView> innerListViews = new ArrayList<>();

    /**
     * Set by scrollTabToCenter to the left offset that centres the checked button.
     */
    int tabCenterOffset = 0;

    /**
     * While true, switchToTab leaves the outer scroll and the page position alone; reload sets it
     * back to true.
     */
    boolean firstLoad = true;

    /**
     * 滑动控制父控件不分发事件 begin
     */
    private float touchStartY = 0;

    private float touchStartX = 0;

    /**
     * Raw screen Y band, from 49.5dp to 110dp, in which a press can start an intercepted vertical
     * drag.
     */
    private final int bottom = DPIUtil.dip2px(110);

    private final int top = DPIUtil.dip2px(49.5f);

    boolean intercepted = false;

    /**
     * Margin by which vertical movement must exceed horizontal movement, scaled with screen width:
     * 1080 px gives (1080 - 480) / 30 = 20 px, 480 px gives 0, and narrower screens give a
     * negative value.
     */
    private int touchSlop = (this.screenWidth - 480) / 30;

    /**
     * Null or empty url yields an empty string. The containment test looks for param anywhere in
     * the url, so "list?id=5" with param "5" comes back unchanged. Otherwise "list?id=1" with
     * "abc" becomes "list?id=1&SourceParam=abc", and "list" becomes "list?SourceParam=abc".
     */
    public static String appendSourceParam(String url, String param) {
        String resultUrl = "";
        if (TextUtils.isEmpty(url)) {
            resultUrl = "";
        } else if (url.contains(param)) {
            resultUrl = url;
        } else if (url.contains("?")) {
            resultUrl = url + "&SourceParam=" + param;
        } else {
            resultUrl = url + "?SourceParam=" + param;
        }
        return resultUrl;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_select_recommend);

        ImageView backImageView = ((ImageView) this.findViewById(R.id.title_back));
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new BackClickListener(this));

        this.titleText = ((TextView) this.findViewById(R.id.titleText));

        this.rootView = this.findViewById(R.id.fragment_select_recommend);
        ViewTreeObserver observer = this.rootView.getViewTreeObserver();
        // Registered on the root view's tree, so ScrollHeightListener is called on each layout
        // pass of the screen.
        observer.addOnGlobalLayoutListener(new ScrollHeightListener(this));

        this.refreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.pull_refresh_scroll_view);
        this.refreshScrollView.setOnRefreshListener(new PullRefreshListener(this));

        this.carouselView = (CarouselFigureView) this.findViewById(R.id.carousel_figure_container);
        this.carouselView.init(this, null, this.carouselHeight);

        this.categoryScrollView = (HorizontalScrollView) this.findViewById(R.id.hsv_category_tab); // tab
                                                                                                // 标签

        initCategoryTabs();
        initViewPager();

        // createInnerListView reads this field, so it must be set before the first page is
        // created.
        this.itemClickListener = new ItemClickListener(this);

        this.snapToTopView = this.findViewById(R.id.snap_to_top); // 回到顶部
        this.snapToTopView.setOnClickListener(new GoToTopClickListener(this));

        this.errorLayout = (RelativeLayout) this.findViewById(R.id.errorLayout);
        this.errorTextView1 = (TextView) this.findViewById(R.id.textView1);
        this.errorTextView2 = (TextView) this.findViewById(R.id.textView2);

        Button retryButton = (Button) this.findViewById(R.id.btn_retry_load);
        retryButton.setOnClickListener(new RefreshClickListener(this));

        // 请求数据
        requestRecommendPage();
    }

    final void initCategoryTabs() {
        // Runs again in reload, attaching a new check listener to the group.
        this.categoryRadioGroup = null;
        this.categoryRadioGroup = (RadioGroup) this.findViewById(R.id.item_radiogroup); // 所有的tab标签
        this.categoryRadioGroup.setOnCheckedChangeListener(new CategoryCheckListener(this));
        this.bottomLineView = this.findViewById(R.id.radio_group_bottom_line);
    }

    final void initViewPager() {
        this.viewPager = null;
        this.viewPager = (ViewPager) this.findViewById(R.id.vPager); // 每个 tab
                                                                     // 标签对应页面
        this.viewPager.setAdapter(new RecommendPagerAdapter(this));
        this.viewPager.setOnPageChangeListener(new RecommendPageChangeListener(this));
    }

    @Override
    public void onResume() {
        setPageId("XunMi_SelectRecommend");
        super.onResume();
        this.carouselView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.carouselView.onPause();
    }

    /**
     * Fifteen tab buttons. Their order defines the tab index used by indexOfTabId,
     * getCheckedTabIndex, innerListViews and the pager.
     */
    int[] tabRadioIds = new int[] { R.id.item_radio_all, R.id.item_radio_0, R.id.item_radio_1,

    R.id.item_radio_2, R.id.item_radio_3, R.id.item_radio_4, R.id.item_radio_5, R.id.item_radio_6, R.id.item_radio_7,
            R.id.item_radio_8, R.id.item_radio_9, R.id.item_radio_10, R.id.item_radio_11, R.id.item_radio_12,
            R.id.item_radio_13 };

    /**
     * Linear search returning -1 when resId is not one of the tab ids.
     */
    final int indexOfTabId(int resId) {
        int index = -1;
        for (int i = 0; i < this.tabRadioIds.length; i++) {
            if (this.tabRadioIds[i] == resId) {
                index = i;
                break;
            }
        }
        return index;
    }

    final int getCheckedTabIndex() {
        int index = -1;
        for (int i = 0; i < this.tabRadioIds.length; i++) {
            // Each id must resolve to a RadioButton under rootView, since the result is cast and
            // dereferenced. The first checked one wins, and -1 means none is checked.
            if (((RadioButton) this.rootView.findViewById(this.tabRadioIds[i])).isChecked()) {
                index = i;
                break;
            }
        }

        return index;
    }

    final void requestRecommendPage() {
        // Fetches recommend page data from the portal host with the local file cache enabled;
        // BannerLoadListener handles the result.
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setFunctionId("recommendPage");
        httpSetting.setEffect(1);
        httpSetting.setLocalFileCache(true);
        httpSetting.setCacheMode(2);
        httpSetting.setListener(new BannerLoadListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final InnerListView createInnerListView() {
        InnerListView innerListView = new InnerListView(this);
        innerListView.setOnItemClickListener(this.itemClickListener);
        // The outer refresh view's inner ScrollView and the pager become this list's parents, and
        // carouselHeight becomes its header height. The list therefore hands vertical drags to the
        // outer view until the carousel has scrolled away.
        innerListView.setParentViews(this.refreshScrollView.getRefreshableView(), this.viewPager);
        innerListView.setHeaderHeight(this.carouselHeight);
        innerListView.setDividerHeight(0);
        innerListView.setFocusable(false);
        innerListView.setVerticalScrollBarEnabled(false);
        return innerListView;
    }

    private AdapterView.OnItemClickListener itemClickListener;

    Handler handler = new RecommendHandler(this);

    /**
     * Cached views for one recommendation row.
     */
    public static final class RecommendViewHolder2 {
        public ImageView img;
        public TextView title;
        public TextView summary;
        public TextView cornerText;
        public TextView likedCount;
        public TextView cornerInnerText;
        public TextView time;
        public ImageView likeImage;
    }
}
