/*
 * Shows flash-sale goods split into category tabs. The tab list comes either from a JSON string
 * passed in the intent or from a "seckillCategory" request, and each category's goods are fetched
 * with "seckillCategoryGoods". Helper listener and runnable objects receive this activity and call
 * back into its package-level methods, such as postCategoryList, requestCategoryGoods, showContent
 * and showErrorState. Goods loads are triggered by EventBus events, which reach onEventMainThread
 * only between onStart and onStop. categoryIdArray maps tab position to category id, and together
 * with mCategoryId it lets getCurrentPosition and the onPause report find the selected tab.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaCategoryInnerPagerAdapter;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoshaCategoryAdapter;
import com.weltetia.app.mall.miaosha.view.widget.ViewPagerFixed;
import com.weltetia.app.mall.utils.ui.view.channel.ChannelTab;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoShaCategoryInnerActivity extends MiaoShaWithCommonTitleActivity {
    TextView titleView;
    private SimpleDraweeView titleBgView;
    ChannelTab channelTab;
    FrameLayout tabContainer;
    TextView countText;
    LinearLayout iconContainer;
    private ImageView toggleIcon;
    JDProgressBar progressBar2 = null;
    MiaoShaCategoryInnerPagerAdapter pagerAdapter;
    ViewPagerFixed viewPager;
    View errorTipsView = null;
    List<ChannelTabInfo> channelTabInfos;
    GridView gridView;
    MiaoshaCategoryAdapter gridAdapter;
    PopupWindow popupWindow;
    View popupView = null;
    /**
     * Maps tab position to category id. fillCategoryIds fills it, and getCurrentPosition searches
     * it by value.
     */
    SparseIntArray categoryIdArray = new SparseIntArray();
    /**
     * Category id of the selected tab. It starts from the "id" extra, or -1 when that extra is
     * absent, and decides which goods request toggles the progress bar.
     */
    int mCategoryId;
    private Button retryButton;
    private long lastRequestTime;
    /**
     * Category list JSON passed by the caller. When it is non-empty, it replaces the network fetch
     * of the category list.
     */
    private String categoryJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_category_inner_activity);
        setPageId("HandSeckill_Classification");
        initTitleBar();
        initTitleIcons(false);
        mCategoryId = getIntent().getIntExtra("id", -1);
        categoryJson = getIntent().getStringExtra("categoryJson");
        countText = (TextView)findViewById(R.id.id_miaosha_category_tab_count_tv);
        iconContainer = (LinearLayout) findViewById(R.id.id_miaosha_category_tab_icon_container);
        toggleIcon = (ImageView) findViewById(R.id.id_miaosha_category_tab_toggle_icon);
        progressBar2 = (JDProgressBar) findViewById(R.id.id_miaosha_category_progress_bar);
        // Inflated with no parent. The popup's grid is shown from the start, while its own
        // progress bar and error tips are hidden.
        popupView = ImageUtil.inflate(R.layout.miaosha_pop_category_layout, null);
        gridView = (GridView) popupView.findViewById(R.id.id_miaosha_pop_grid);
        gridView.setVisibility(View.VISIBLE);
        popupView.findViewById(R.id.id_miaosha_pop_progress_bar).setVisibility(View.GONE);
        popupView.findViewById(R.id.id_miaosha_loading_error_tips).setVisibility(View.GONE);
        tabContainer = (FrameLayout) findViewById(R.id.id_miaosha_category_tab_container);
        channelTab = (ChannelTab) findViewById(R.id.id_miaosha_fragment_atc_tab);
        channelTab.setTabHeight(DPIUtil.dip2px(48));
        // Padding scales with screen width against a 720-pixel baseline. Multiplying before
        // dividing keeps integer precision, e.g. width 1080 gives 22 * 1080 / 720 = 33 px.
        channelTab.setTabPadding(22 * DPIUtil.getWidth() / 720);
        viewPager = (ViewPagerFixed)findViewById(R.id.id_miaosha_fragment_vp);
        errorTipsView = findViewById(R.id.id_miaosha_category_loading_error_tips);
        retryButton = (Button)errorTipsView.findViewById(R.id.loading_error_but);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(new CategoryRetryClickListener(this));
        // Given category JSON, the tabs are built locally and no seckillCategory request is sent.
        // A JSONException only prints its stack trace, and no fetch follows it.
        if(!TextUtils.isEmpty(categoryJson)){
            gridView.setVisibility(View.VISIBLE);
            try {
                List<MiaoshaCategoryEntity> categoryEntity = MiaoshaCategoryEntity.toList(new JSONObjectProxy(new JSONObject(categoryJson)));
                channelTabInfos = convertToTabInfos(categoryEntity);
                // Queues the parsed list in a CategoryDataRunnable through the inherited post
                // method instead of building the tabs inline.
                postCategoryList(categoryEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            fetchCategoryList();
        }
        // Each listener receives this activity so it can call back into it.
        iconContainer.setOnClickListener(new CategoryArrowClickListener(this));
        channelTab.setOnCheckedChangeListener(new CategoryTabCheckedListener(this));
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));

    }

    @Override
    public void initContent() {

    }

    void initTitleBar() {
        String title = getIntent().getStringExtra("title");
        View titleLayout = findViewById(R.id.id_miaosha_category_inner_title);
        titleView = (TextView) titleLayout.findViewById(R.id.titleText);
        // Falls back to the default category title when the "title" extra is null or empty.
        titleView.setText(TextUtils.isEmpty(title)? getString(R.string.miaosha_title_category) : title);
        titleBgView = (SimpleDraweeView) findViewById(R.id.titleBg);
        ImageView titleBack = (ImageView) titleLayout.findViewById(R.id.title_back);
        titleBack.setOnClickListener(new TitleBackClickListener(this));
        titleBack.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the image at url into the title background, with a CategoryImageLoadingListener
     * receiving the load callbacks.
     */
    final void loadTitleBackground(String url) {
        JDImageUtils.displayImage(url, titleBgView,  null, false, new CategoryImageLoadingListener(this), null);
    }


    /**
     * EventBus delivers this on the main thread while the activity is registered. A
     * MIAOSHA_CATEGORY_INNER_GET_DATA event carries a category id in code. The goods request shows
     * the loading bar only when that id equals mCategoryId: code 12 with mCategoryId 12 shows it,
     * while code 7 does not.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        if(baseEvent instanceof MiaoShaEvent){
            if("MIAOSHA_CATEGORY_INNER_GET_DATA".equals(baseEvent.getType())){
                if(((MiaoShaEvent)baseEvent).code == mCategoryId){
                    requestCategoryGoods(((MiaoShaEvent)baseEvent).code, true);
                } else {
                    requestCategoryGoods(((MiaoShaEvent)baseEvent).code, false);
                }
            }
            if("MIAOSHA_MYCONCERN_SHOW_TOAST".equals(baseEvent.getType())){
                showMyConcernToast();
            }
        }
    }
    /**
     * The tab strip and arrow are hidden only when no tabs exist yet. Once tabs are built they
     * stay usable, while the pager gives way to the retry tips.
     */
    final void showErrorState() {
        progressBar2.setVisibility(View.GONE);
        if(channelTab != null && channelTab.getTabCount() == 0) {
            channelTab.setVisibility(View.GONE);
            iconContainer.setVisibility(View.GONE);
        }
        viewPager.setVisibility(View.GONE);
        errorTipsView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses showErrorState's pager and error-tip changes. The arrow container and the progress
     * bar are left as they are.
     */
    final void showContent() {
        channelTab.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        errorTipsView.setVisibility(View.GONE);
    }

    /**
     * Shows the progress bar, then queues an asynchronous seckillCategory request whose response
     * goes to a CategoryHttpListener.
     */
    final void fetchCategoryList() {
        progressBar2.setVisibility(View.VISIBLE);
        showContent();
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("seckillCategory");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setEffect(0);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new CategoryHttpListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void postCategoryList(List<MiaoshaCategoryEntity> categoryList) {
        post(new CategoryDataRunnable(this, categoryList));
    }

    /**
     * Records the request time, then queues a seckillCategoryGoods request with the id as JSON
     * param "id". Only a request for mCategoryId changes the progress bar, and requests for other
     * categories leave it untouched. Each response goes to a CategoryGoodsHttpListener bound to
     * its own category id.
     */
    final void requestCategoryGoods(int categoryId, boolean showLoading) {
        lastRequestTime = System.currentTimeMillis();
        showContent();
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("seckillCategoryGoods");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        httpSetting.putJsonParam("id", categoryId);
        httpSetting.setEffect(0);
        if (categoryId == mCategoryId ) {
            if(showLoading)
            progressBar2.setVisibility(View.VISIBLE);
            else
            progressBar2.setVisibility(View.GONE);
        }
        httpSetting.setListener(new CategoryGoodsHttpListener(this, categoryId));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with register in onStart, so events stop arriving once the activity is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Copies cateId and categoryName into one ChannelTabInfo per entity, keeping list order.
     * Returns null, not an empty list, for a null or empty input.
     */
    final List<ChannelTabInfo> convertToTabInfos(List<MiaoshaCategoryEntity> categoryList) {
        if (categoryList != null && categoryList.size() > 0) {
            ArrayList<ChannelTabInfo> channelTabInfoList = new ArrayList<ChannelTabInfo>();
            for (MiaoshaCategoryEntity categoryEntity : categoryList) {
                ChannelTabInfo channelTabInfo = new ChannelTabInfo();
                channelTabInfo.id = categoryEntity.cateId;
                channelTabInfo.name = categoryEntity.categoryName;
                channelTabInfoList.add(channelTabInfo);
            }
            return channelTabInfoList;
        }
        return null;
    }

    /**
     * Swaps the arrow icon and shows the count text, then shows the popup below iconContainer.
     * While popupWindow is null the popup is not touched, and any exception from showing it is
     * printed and swallowed.
     */
    final void showPopup() {
        if(toggleIcon != null) {
            toggleIcon.setImageResource(R.drawable.miaosha_category_tab_icon_shouqi);
        }
        if(countText != null) {
            countText.setVisibility(View.VISIBLE);
        }
        try {
            if(popupWindow != null) {
                if(iconContainer != null) {
                    popupWindow.showAsDropDown(iconContainer);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors showPopup: restores the icon, hides the count and dismisses the popup only if it is
     * showing.
     */
    final void hidePopup() {
        if(toggleIcon != null) {
            toggleIcon.setImageResource(R.drawable.miaosha_category_tab_icon_zhankai);
        }
        if(countText != null) {
            countText.setVisibility(View.GONE);
        }
        try {
            if(popupWindow != null) {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes each entity's cateId at its list index, e.g. cateIds 7 and 12 give {0:7, 1:12}.
     * Entries at indices beyond the new list's size are left as they were.
     */
    final void fillCategoryIds(List<MiaoshaCategoryEntity> categoryList) {
        if (categoryList != null && categoryList.size() > 0) {
            int size = categoryList.size();
            for (int i = 0; i < size; i++) {
                categoryIdArray.put(i, categoryList.get(i).cateId);
            }
        }
    }

    /**
     * Returns 0 when no pager is bound.
     */
    public int getViewPagerHeight() {
        return viewPager == null ? 0 : viewPager.getHeight();
    }

    /**
     * Finds the tab index whose category id equals mCategoryId. With {0:7, 1:12} and mCategoryId
     * 12 it returns 1, and SparseIntArray.indexOfValue gives a negative number when no tab holds
     * the id.
     */
    public int getCurrentPosition() {
        return categoryIdArray == null ? 0 : categoryIdArray.indexOfValue(mCategoryId);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Report the current tab position together with its scroll depth
        try {
            // The label joins position and depth with an underscore, e.g. position 1 and depth 40
            // give "1_40". Depth is 0 without a pager adapter, and any failure is only printed, so
            // onPause still completes.
            JDMtaUtils.onClickWithPageId(this, "Classification_ScrollDepth", getClass().getSimpleName(), getCurrentPosition() + "_" + (pagerAdapter == null ? 0 : pagerAdapter.getScrollDepthAt(getCurrentPosition())) + "", "HandSeckill_Classification");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
