/*
 * Shows one shop category as a pull-to-refresh list. onCreateViews reads "cid", "index", "size"
 * and "inputType" from the arguments, builds the views and requests the category's shops. On
 * success, onCategoryLoaded builds or updates the ShopListAdapter and footer, or shows the empty
 * view; a failure shows the network error view. The JShopGoodShopActivity stored in onAttach
 * supplies the request pool and receives refresh and hide signals from pulls and scrolling.
 * Responses that arrive after onDetach are dropped, and the rest are applied on the main thread
 * through post.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.ranking.fragment.RankingBaseFragment;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.common.sample.jshop.ShopListAdapter;
import com.weltetia.common.sample.jshop.ui.JShopGoodShopXListView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.JDToast;

import java.util.ArrayList;

public class JShopGoodShopCategoryFragment extends RankingBaseFragment {

    static final boolean DBG = Log.D;
    /**
     * bundle中的数据
     */
    private int mIndex = -1;
    private int mSize = -1;


    private String shopName = "";
    private String shopId = "";
    private String mFooterText = "";

    private ArrayList<JShopNewShopBean.NewShop> mShopList = null;

    /**
     * Activity，可以用来网络访问
     */
    JShopGoodShopActivity mActivity;
    boolean mDetached = false;
    private ShopListAdapter mAdapter;
    private  String mFooterInfo;
    private TextView mEmptyText2;
    private TextView mEmptyText3;
    private Button mEmptyButton;
    private TextView mEmptyText1;
    private ImageView mEmptyImage;
    private LinearLayout mNoDataView;

    int mPageCount = 0;

    /**
     * 是不是第一次加载界面
     */
    private boolean mFirstLoad = true;
    private String mInputType = "0";

    // Fragmnet view

    JShopGoodShopXListView mListView;

    private JDToast centerToast = null;

    /**
     * Kept without arguments, because fragments are recreated through a no-argument constructor;
     * the data arrives in the arguments bundle.
     */
    public JShopGoodShopCategoryFragment() {
    }



    @Override
    protected void onFragmentHidden() {
        /** 得到最新的滚动Y 坐标 **/
        post(new Runnable() {
            @Override
            public void run() {
                // Reads the list offset 200 ms after hiding; the value is only logged.
                int scrollY = getScrollY();
                Log.d("JShopGoodShopCategoryFragment"," mListView --> setSeletion" + scrollY);
            }
        }, 200);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsUseBasePV(false);
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle container) {

        /** 取bundle中的数据**/
        Bundle bundle = getArguments();
        if (bundle != null) {
            /** 取bundle中的数据**/
            categoryId = bundle.getString("cid", "");
            mIndex = bundle.getInt("index", -1);
            mSize = bundle.getInt("size", -1);
            mInputType = bundle.getString("inputType", "0");
        }

        View view = ImageUtil.inflate(R.layout.jshop_good_shop_category_layout,null);
        initView(view);

        return view;
    }

    String categoryId = "";

    /**
     * 初始化View
     */
    private void initView(View view) {
        mListView = (JShopGoodShopXListView) view.findViewById(R.id.jshop_list);
        // Only pull-to-refresh is on here; loading more and auto-loading are switched off.
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setXListViewListener(new JShopGoodShopXListView.RefreshListener() {
            @Override
            public void onRefresh() {
                    if (mShopList != null) {
                        // A refresh keeps the last end state on the footer when data exists,
                        // reloads the same category and lets the host show its promotion entry.
                        updateFooter(mFooterEnd);
                    }
                            requestCategoryGoods(categoryId);
                        Log.d("JShopGoodShopCategoryFragment","onRefresh()  收回详情");
                        mActivity.onFragmentRefresh();
            }

            @Override
            public void onLoadMore() {

                // Loading more marks the footer as the end and tells the host to hide its entry
                // and move to the next page.
                updateFooter(true);
                Log.d("JShopGoodShopCategoryFragment","onLoadMore()  展开详情");
                mActivity.onFragmentHide();

            }
        });

        // 滚动监听
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItems, int totalItems) {
                if (mActivity == null) {
                    return;
                }
                // The top row signals a refresh; rows past index 2 signal a hide; rows 1 and 2
                // signal nothing.
                if (firstVisibleItem == 0) {
                    mActivity.onFragmentRefresh();
                }else if(firstVisibleItem >2){
                    mActivity.onFragmentHide();
                }
            }
        });


        mNoDataView = (LinearLayout) view.findViewById(R.id.favo_empty);
        mNoDataView.setVisibility(View.GONE);

        mEmptyImage = (ImageView) mNoDataView
                .findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        mEmptyText1 = (TextView) mNoDataView
                .findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        mEmptyText2 = (TextView) mNoDataView
                .findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);
        mEmptyText3 = (TextView) mNoDataView
                .findViewById(com.weltetia.common.R.id.jd_tip_tv3);

        mEmptyButton = (Button) mNoDataView
                .findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        mEmptyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestCategoryGoods(categoryId);
            }
        });
        // The first load starts as soon as the views exist.
        requestCategoryGoods(categoryId);
    }

    /**得到ListView的Y位移**/
    final int getScrollY(){
        int scrolly = 0;

        if(mListView != null){
            View firstView = mListView.getChildAt(0);
            if (firstView != null) {
                int firstPos = mListView.getFirstVisiblePosition();
                int top = firstView.getTop();
                int itemH = firstView.getHeight();
                scrolly = (firstPos * itemH) - top;
            }
        }
        return scrolly;
    }

    //替换URL，重新拉接口刷新
    final void requestCategoryGoods(String params) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId("goodShopByCategories");
        setting.putJsonParam("currentCategory", params);
        if (mFirstLoad) {
            mActivity.setSubRootView(null);
            mFirstLoad = false;
        }
        if (mNoDataView != null && mListView != null) {
            // A visible no-data view hides both it and the list before reloading; only
            // onCategoryLoaded shows the list again.
            if (mNoDataView.getVisibility() == View.VISIBLE) {
                mListView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.GONE);
                mActivity.setSubRootView(null);
            }
        }

        // An empty category stands for the selected page, and its request also sends the page
        // event with inputType.
        if(TextUtils.isEmpty(params)){
            Log.d("JShopGoodShopCategoryFragment","  精选埋点  upload  ");
            Log.d("JShopGoodShopCategoryFragment","  mInputType  ==  "+mInputType);
            JDMtaUtils.sendCommonData(mActivity, "GoodShop_SelectedPage", mInputType, "", mActivity, "", "", "", "Shop_ShopStreet", "");
        }

        setting.setNotifyUser(false);

        // Captured by the callbacks so that the response is applied under the category that was
        // requested.
        final String category = params;

        setting.setListener(new HttpGroup.OnAllListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(HttpResponse httpResponse) {
                // A fragment detached while the request ran ignores the response.
                if (mDetached) {
                    return;
                }

                final JSONObjectProxy jsonObject = httpResponse.getJSONObject();

                // A response without JSON is shown as a network failure, on the main thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonObject != null) {
                            onCategoryLoaded(category, jsonObject);
                        } else {
                            //显示网络连接失败view
                            showNetErrorView();
                        }
                    }
                });
            }

            @Override
            public void onError(HttpError error) {
                if (mDetached) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        showNetErrorView();
                    }
                });
            }

            @Override
            public void onProgress(int max, int progress) {
            }
        });

        if(mShopList != null && mShopList.size()>0){
            // The effect flag is 0 once shops are loaded and 1 while none are.
            setting.setEffect(0);
        }else{
            setting.setEffect(1);
        }
        // The host's pool runs the request, so onAttach must already have set mActivity.
        mActivity.getHttpGroupaAsynPool().add(setting);
    }

    final void onCategoryLoaded(String category, JSONObjectProxy jsonObject) {
        JShopNewShopBean bean = new JShopNewShopBean(jsonObject);
        mFooterText = bean.footerText;
        // Falls back to a string resource when the response has no footer text.
        if (TextUtils.isEmpty(mFooterText)) {
            mFooterText = getResources().getString(
                    R.string.jshop_cancel_dialog_msg);
        }
        mShopList = bean.getShopList();
        mFooterInfo = bean.footerInfo;

        // The adapter is created once per list view (the pager builds the view again when the
        // pages are set up anew). Later loads update it in place and keep the list's position.
        if (mAdapter == null || mListView.getAdapter() == null) {
            mAdapter = new ShopListAdapter(this,mActivity,mShopList,category,mFooterInfo, bean.extInfo);

            mListView.setAdapter(mAdapter);
            mListView.setSelection(0);
        } else {
            mAdapter.updateData(mShopList, bean.extInfo);
            mAdapter.setKeyword(category);
            mAdapter.notifyDataSetChanged();
        }

        // The keyword is set again after either branch, so both paths end with the current
        // category.
        if (mAdapter != null) {
            mAdapter.setKeyword(category);
        }
        // An empty list shows the empty view; otherwise the footer depends on the page position.
        if (mShopList.size() <= 0) {
            showEmptyView();
        } else {
            // The last page, where index >= size - 1, gets the end footer. With size 5, index 4
            // ends and index 2 shows the up/down texts; the defaults (-1, -1) also count as the
            // end.
            if(mIndex >= mSize-1){
                mFooterEnd = true;
                mListView.setFooterText(R.string.jshop_brand_footer_end, R.color.jshop_dynamic_shop_bg, mFooterEnd);
            }else{
                mFooterEnd = false;
                mListView.setFooterText(R.string.jshop_brand_footer_up,R.string.jshop_brand_footer_down, R.color.jshop_dynamic_shop_bg,-1, mFooterEnd);
            }
            mListView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unhandled.
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mDetached = true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDetached = false;
        // The host must be a JShopGoodShopActivity, or this cast throws.
        mActivity = (JShopGoodShopActivity )activity;
    }


    boolean mFooterEnd = false;

    /**
     * 更新footer提示语
     */
    public void updateFooter(boolean isFooterEnd) {

        // mShopList must already be loaded. An empty list always shows the "no" text with the end
        // state set, whatever the argument.
        if (mShopList
                .size() == 0) {
            mFooterEnd = true;
            mListView.setFooterText(R.string.jshop_brand_footer_no, R.color.jshop_dynamic_shop_bg, true);
        } else {
            mFooterEnd = isFooterEnd;
            if (isFooterEnd) {
                mListView.stopLoadMore();
                mListView.setFooterText(R.string.jshop_brand_footer_end, R.color.jshop_dynamic_shop_bg, mFooterEnd);
            } else {
                mListView.setFooterText(R.string.jshop_brand_footer_up, R.color.jshop_dynamic_shop_bg, mFooterEnd);
            }
        }
    }

    final void showNetErrorView() {
        // The error view ends with the retry button visible, and its click listener reloads the
        // current category.
        mListView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
        mEmptyText2.setVisibility(View.VISIBLE);
        mEmptyText3.setVisibility(View.GONE);
        mEmptyButton.setVisibility(View.GONE);
        mEmptyText1.setTextColor(getResources().getColor(
                com.weltetia.app.pay.R.color.c_848689));
        mEmptyButton.setVisibility(View.VISIBLE);
        mEmptyImage.setBackgroundResource(com.weltetia.app.pay.R.drawable.y_03);
        mEmptyText1.setText(getResources().getString(R.string.jshop_net_fail));
        mEmptyText2.setText(getResources().getString(R.string.jshop_net_check));
        mEmptyButton.setText(getResources().getString(R.string.jshop_net_load));
    }

    /**
     * The empty view ends with the third tip line shown and the button hidden, so no retry is
     * offered.
     */
    private void showEmptyView() {
        mListView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
        mEmptyText2.setVisibility(View.VISIBLE);
        mEmptyText3.setVisibility(View.VISIBLE);
        mEmptyButton.setVisibility(View.VISIBLE);
        mEmptyText1.setTextColor(getResources().getColor(
                com.weltetia.app.pay.R.color.c_BFBFBF));

        mEmptyButton.setVisibility(View.GONE);
        mEmptyImage.setBackgroundResource(com.weltetia.common.R.drawable.y_04);
        mEmptyText1.setText(getResources().getString(R.string.jshop_no_content));
        mEmptyText2.setText(getResources().getString(R.string.jshop_go_other_page));

    }

}
