/*
 * Shows the user's search products in a pull-to-refresh list beneath a top layout with an optional
 * tab row, while MySearchPresenter owns the data and the requests. onCreate attaches the
 * presenter, wires the back, back-to-top and list listeners, lets the presenter parse the
 * launching intent, and then issues the first list request. The MySearchView methods switch the
 * screen between the loading spinner, error view, empty view and list, and update the count badge,
 * back-to-top button and footer. The request params JSON is fetched from the presenter and edited
 * by updateTabParams. topLayoutHeight stays zero until initListTitle2 runs, and both moveTopLayout
 * and getTopLayoutHeight depend on it.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.presentation.presenter.mysearch.MySearchPresenter;
import com.weltetia.app.mall.searchRefactor.view.interfaces.MySearchView;
import com.weltetia.app.mall.searchRefactor.view.baseview.MySearchTabsView;
import com.weltetia.app.mall.searchRefactor.view.baseview.ProductListPullToRefreshListView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MySearchActivity extends MvpBaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MySearchView {
    @Bind(R.id.titleText)
    TextView titleText;
    @Bind(R.id.my_search_tabs_view)
    MySearchTabsView mySearchTabsView;
    /**
     * Invisible spacer added as a list header so the first rows sit below the top layout's height;
     * it is created at most once, by initListTitle2.
     */
    private TextView header;

    @Bind(R.id.my_search_product_list)
    ProductListPullToRefreshListView wareInfoList;
    @Bind(R.id.product_list_content_layout)
    RelativeLayout productListContentLayout;
    @Bind(R.id.empty)
    TextView mNoDataView;
    @Bind(R.id.loading_error_image)
    SimpleDraweeView loadingErrorImage;
    @Bind(R.id.loading_error_tips_layout)
    View errorView;
    @Bind(R.id.loading_error_but)
    Button errorLoadingBut;
    @Bind(R.id.product_list_float_count_num)
    TextView countNumTv;
    @Bind(R.id.product_list_to_top)
    SimpleDraweeView imageToTop;
    /**
     * Params last read from the presenter by updateTabParams; null until that method runs.
     */
    JSONObject params;
    @Bind(R.id.product_list_top_layout)
    RelativeLayout productTopLayout;
    /**
     * Footer inflated lazily by addFooter and reused by later add and remove calls.
     */
    private LinearLayout footer;

    @Bind(R.id.loading_layout)
    JDProgressBar curLoading;

    /**
     * Loading row inflated by initLoadingView; clearList reads its visibility without a null
     * check, so it must exist before then.
     */
    private LinearLayout loading;

    /**
     * Makes sure mySearchTabsView.initData runs only on the first initListTitle2 call that finds
     * any tabs.
     */
    private boolean hasInitTab;

    /**
     * Refreshes the request params: with a tag, searches that tag and drops correction and
     * multi-select flags; without one, falls back to the plain "my search" request.
     */
    static void updateTabParams(MySearchActivity activity, String tag, boolean isTagSearch) {
        // Any previous tag is removed first, so a tag never carries over into a plain search.
        // Example: {mySearchTag:"a", isCorrect, multi_select} with tag "b" becomes
        // {mySearchTag:"b"}, and with isTagSearch false it becomes {isCorrect, multi_select,
        // mySearch:"1"}.
        try {
            activity.params = ((MySearchPresenter) activity.getPresenter()).getParams();
            if (activity.params.has("mySearchTag")) {
                activity.params.remove("mySearchTag");
            }
            if (!isTagSearch) {
                // An existing mySearch value is kept, not overwritten with "1".
                if (!activity.params.has("mySearch")) {
                    activity.params.put("mySearch", "1");
                }
            } else {
                activity.params.put("mySearchTag", tag);
                if (activity.params.has("isCorrect")) {
                    activity.params.remove("isCorrect");
                }
                if (activity.params.has("multi_select")) {
                    activity.params.remove("multi_select");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_mysearch;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MySearchPresenter(this);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is attached and the intent is parsed before the first requestList, which
        // takes its request info and params from the presenter.
        super.onCreate(savedInstanceState);
        ((MySearchPresenter)getPresenter()).attachUI(this);
        ((MySearchPresenter)getPresenter()).
                initTitle(this, MySearchActivity.class.getSimpleName(), "",
                        true);

        ImageView mBackBtn = (ImageView) findViewById(R.id.title_back);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new BackClickListener(this));
        imageToTop.setOnClickListener(new ToTopClickListener(this));
        ((MySearchPresenter)getPresenter()).parseIntent(this.getIntent());
        titleText.setText("我的搜索");
        wareInfoList.setOnItemClickListener(this);
        wareInfoList.setOnItemLongClickListener(this);
        wareInfoList.setLoadingView(loading);
        wareInfoList.setOnLoadMoreListener(new MySearchLoadMoreListener(this));
        ((MySearchPresenter)getPresenter()).requestList(((MySearchPresenter)getPresenter()).getRequestInfo(), ((MySearchPresenter)getPresenter()).getParams());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Progress, toast and retain hooks do nothing here; the spinner is driven by clearList,
     * hideLoading, finishRefresh and showNoData instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * Only the position is forwarded, and it counts header rows such as the spacer; the clicked
     * view and the row id are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ((MySearchPresenter)getPresenter()).handleItemClick(adapterView, i);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // When the presenter returns true, the long press counts as consumed and the normal item
        // click does not fire.
        return ((MySearchPresenter)getPresenter()).handleItemLongClick(adapterView, i);
    }

    @Override
    public final void initLoadingView() {
        loading = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        loading.setGravity(Gravity.CENTER);
    }

    /**
     * Requests the list again with the presenter's current params and request info; retryLoad
     * calls it after resetting the page index.
     */
    public final void loadData() {
        ((MySearchPresenter)getPresenter()).requestList(((MySearchPresenter)getPresenter()).getParams(),
                ((MySearchPresenter)getPresenter()).getRequestInfo());
    }

    /**
     * Height in pixels chosen by initListTitle2; zero before that call.
     */
    private int topLayoutHeight;

    @Override
    public final void moveTopLayout(int moveYNum) {
        if (Log.D) {
            Log.d("MySearchActivity", "startAnimation() -->> value = " + moveYNum);
            Log.d("MySearchActivity", "startAnimation() -->> topLayoutHeight = " + topLayoutHeight);
        }
        // The scroll bar stays hidden while the layout is only partly shifted. Example: with
        // topLayoutHeight 178, a move of -120 gives 120 < 178 and disables it, while -178 or
        // beyond enables it.
        int realYNum = Math.abs(moveYNum);
        if (0 <= realYNum && realYNum < topLayoutHeight) {
            wareInfoList.setVerticalScrollBarEnabled(false);
        } else {
            wareInfoList.setVerticalScrollBarEnabled(true);
        }
        // From API 11 a zero-duration animator sets the layout's y position at once; older devices
        // fall back to top padding instead.
        if (Build.VERSION.SDK_INT >= 11) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(productTopLayout, "y", moveYNum);
            animator.setDuration(0);
            animator.start();
        } else {
            productTopLayout.setPadding(0, moveYNum, 0, 0);
        }
    }

    @Override
    public final void setCountText(String countNumStr) {
        // Text is set only when the two values differ and at least one is non-empty. Example:
        // current "" and new "" is skipped, "" and "12" is set, "12" and "12" is skipped.
        String currCountNumStr = countNumTv.getText().toString();
        if (!TextUtils.isEmpty(currCountNumStr) || !TextUtils.isEmpty(countNumStr)) {
            if (!currCountNumStr.equals(countNumStr)) {
                countNumTv.setText(countNumStr);
            }
        }
    }

    @Override
    public final void clearList() {
        if (loading.getVisibility() == View.VISIBLE) {
            SearchViewHelper.invisibleView(loading);
        }
        // Shows the full spinner and drops the adapter, so old rows disappear before new data
        // arrives.
        SearchViewHelper.showView(curLoading);

        wareInfoList.setAdapter(null);
        SearchViewHelper.hideView(mNoDataView);
    }

    @Override
    public final ProductListPullToRefreshListView getWareInfoList() {
        return wareInfoList;
    }

    @Override
    public final void showErrorView() {
        if (wareInfoList != null) {
            wareInfoList.setVisibility(View.GONE);
        }
        errorView.setVisibility(View.VISIBLE);
        // A new retry listener is set on every call, replacing any earlier one.
        errorLoadingBut.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public final void showList() {
        if (wareInfoList != null) {
            wareInfoList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showCountNum() {
        SearchViewHelper.showView(countNumTv);
    }

    @Override
    public final void hideCountNum() {
        SearchViewHelper.hideView(countNumTv);
    }

    @Override
    public final int getTopLayoutHeight() {
        return topLayoutHeight;
    }

    public final void retryLoad() {
        if (CommonUtil.getInstance().isCanClick()) {//防止连点
            // The spinner is shown and the page index reset to 1 before loadData, so the retry
            // fetches from the first page; the error view is hidden only after the request is
            // issued.
            SearchViewHelper.showView(curLoading);
            ((MySearchPresenter)this.getPresenter()).setPageIndex(1);

            loadData();
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void finishRefresh() {
        setModelYDistance(0);
        SearchViewHelper.hideView(curLoading);
        wareInfoList.resetFooter();
    }

    @Override
    public final void showNoData(boolean flag) {
        // An empty result hides the list and the back-to-top button and stops the spinner. The
        // false branch restores only the empty view and the list, leaving the button and the
        // spinner unchanged.
        if (flag) {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.VISIBLE);
            }

            if (imageToTop != null) {
                imageToTop.setVisibility(View.INVISIBLE);
            }

            if (wareInfoList != null) {
                wareInfoList.setVisibility(View.GONE);
            }

            SearchViewHelper.hideView(curLoading);
        } else {
            if (mNoDataView != null) {
                mNoDataView.setVisibility(View.GONE);
            }

            if (wareInfoList != null) {
                wareInfoList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void hideLoading() {
        SearchViewHelper.hideView(curLoading);
    }

    @Override
    public final void hideErrorView() {
        // Changes the view only when it is currently visible.
        if (errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEvent(BaseEvent event) {
       super.onEvent(event);
    }

    @Override
    public final void initListTitle2() {
        if (Log.D) {
            Log.d("MySearchActivity", "initListTitle() -->> ");
        }

        int listTopLayoutHeight;
        // Without tabs the top layout is 49dp tall; with tabs it is 89dp, which leaves room for
        // the tab row. At density 2 that is 98 or 178 px.
        if (((MySearchPresenter)getPresenter()).getTabs() == null || ((MySearchPresenter)getPresenter()).getTabs().size() == 0) {
            mySearchTabsView.setVisibility(View.GONE);
            listTopLayoutHeight = DPIUtil.dip2px(49);
        } else {
            mySearchTabsView.setVisibility(View.VISIBLE);

            // Tabs are filled only once, so later calls with a different tab list keep showing the
            // first set.
            if (!hasInitTab) {
                mySearchTabsView.initData(((MySearchPresenter)getPresenter()).getTabs());
                hasInitTab = true;
            }
            listTopLayoutHeight = DPIUtil.dip2px(89);
        }

        // Stored for moveTopLayout's scroll-bar threshold and for getTopLayoutHeight.
        topLayoutHeight = listTopLayoutHeight;
        // Each call sets a new listener that replaces the previous one.
        mySearchTabsView.setListener(new TabsListener(this));
        int headerCount = wareInfoList.getHeaderViewsCount();
        // The spacer is added only when the list has no header yet, so repeated calls keep its
        // first height even if tabs later appear or disappear.
        if (headerCount == 0) {
            header = new TextView(this);
            header.setHeight(listTopLayoutHeight);
            header.setVisibility(View.INVISIBLE);
            wareInfoList.addHeaderView(header);
        }
    }

    @Override
    public final void addFooter() {
        if (wareInfoList != null) {
            // Inflated once and reused on every later call.
            if (footer == null) {
                footer = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.product_list_shoppingcar_footer_layout, null);
            }
            // The false flag makes the footer unselectable, so it does not act as a clickable row.
            wareInfoList.addFooterView(footer, null, false);
        }
    }

    @Override
    public final void removeFooter() {
        // Does nothing if addFooter never inflated the footer.
        if (wareInfoList != null && footer != null) {
            wareInfoList.removeFooterView(footer);
        }
    }

    @Override
    public final void showToTop() {
        SearchViewHelper.showView(imageToTop);
    }

    @Override
    public final void hideToTop() {
        SearchViewHelper.invisibleView(imageToTop);
    }

}
