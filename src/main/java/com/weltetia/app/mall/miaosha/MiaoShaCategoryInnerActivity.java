/*
 * Shows flash-sale goods by category: a tab strip and a ViewPager, plus a popup grid for choosing
 * a category. Tabs come from a "categoryJson" extra when present; otherwise they come from a
 * "seckillCategory" request. Goods for one category are fetched by loadCategoryGoods, which is
 * triggered by a MiaoShaEvent of type "22". mCategoryId marks the current category: only its loads
 * drive the main progress bar, and positionToId maps tab positions to category ids for the
 * scroll-depth report. showError and showContent toggle between the pages and the retry view.
 */
package com.weltetia.app.mall.miaosha;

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

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.CategoryGridAdapter;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaCategoryInnerPagerAdapter;
import com.weltetia.app.mall.utils.ui.view.channel.ChannelTab;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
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

    private long lastRequestTime;

    ViewPagerFixed viewPager;

    MiaoShaCategoryInnerPagerAdapter fragmentPagerAdapter;

    FrameLayout tabContainer;

    ChannelTab channelTab;

    TextView tabCountText;
    LinearLayout tabIconContainer;
    private ImageView toggleIcon;
    View popView = null;
    JDProgressBar progressBar2 = null;

    View errorView = null;
    private Button retryButton;

    GridView popGrid;

    PopupWindow categoryPopup;

    CategoryGridAdapter gridAdapter;

    private String categoryJson;

    /**
     * Defaults to -1 when the intent has no "id" extra.
     */
    int mCategoryId;

    List<ChannelTabInfo> tabInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_category_inner_activity);
        setPageId("HandSeckill_Classification");
        initTitle();
        initTitleIcons(false);
        mCategoryId = getIntent().getIntExtra("id", -1);
        categoryJson = getIntent().getStringExtra("categoryJson");
        tabCountText = (TextView) findViewById(R.id.id_miaosha_category_tab_count_tv);
        tabIconContainer = (LinearLayout) findViewById(R.id.id_miaosha_category_tab_icon_container);
        toggleIcon = (ImageView) findViewById(R.id.id_miaosha_category_tab_toggle_icon);
        progressBar2 = (JDProgressBar) findViewById(R.id.id_miaosha_category_progress_bar);
        popView = ImageUtil.inflate(R.layout.miaosha_pop_category_layout, null);
        popGrid = (GridView) popView.findViewById(R.id.id_miaosha_pop_grid);
        popGrid.setVisibility(View.VISIBLE);
        // The popup's own spinner and error tips are hidden, so it shows only the grid.
        popView.findViewById(R.id.id_miaosha_pop_progress_bar).setVisibility(View.GONE);
        popView.findViewById(R.id.id_miaosha_loading_error_tips).setVisibility(View.GONE);
        tabContainer = (FrameLayout) findViewById(R.id.id_miaosha_category_tab_container);
        channelTab = (ChannelTab) findViewById(R.id.id_miaosha_fragment_atc_tab);
        channelTab.setTabHeight(DPIUtil.dip2px(48));
        // Tab width scales from a 720 px design: 1080 px gives 33 px.
        channelTab.setTabWidth(DPIUtil.getWidth() * 22 / 720);
        viewPager = (ViewPagerFixed) findViewById(R.id.id_miaosha_fragment_vp);
        errorView = findViewById(R.id.id_miaosha_category_loading_error_tips);
        retryButton = (Button) errorView.findViewById(R.id.loading_error_but);
        retryButton.setText(R.string.loading_error_again);
        retryButton.setOnClickListener(new CategoryRetryClickListener(this));
        // Passed-in JSON is parsed here and no category request is sent. A JSON error is only
        // printed, and loadCategories is not called in that case.
        if (!TextUtils.isEmpty(categoryJson)) {
            popGrid.setVisibility(View.VISIBLE);
            try {
                JSONObjectProxy jsonObject = new JSONObjectProxy(new JSONObject(categoryJson));
                List<MiaoshaCategoryEntity> categoryEntities = MiaoshaCategoryEntity.toList(jsonObject);
                tabInfos = convertToTabInfos(categoryEntities);
                postCategoryTabs(categoryEntities);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loadCategories();
        }

        // Listeners are attached last, after the tab data has been parsed or requested.
        tabIconContainer.setOnClickListener(new CategoryTabIconClickListener(this));
        channelTab.setOnCheckedChangeListener(new CategoryTabCheckedListener(this));
        viewPager.addOnPageChangeListener(new CategoryPageChangeListener(this));
    }

    @Override
    void initViews() {
    }

    void initTitle() {
        String title_text = getIntent().getStringExtra("title");
        View titleContent = findViewById(R.id.id_miaosha_category_inner_title);
        TextView titleView = (TextView) titleContent.findViewById(R.id.titleText);
        titleView.setText(TextUtils.isEmpty(title_text) ? getString(R.string.miaosha_title_category) : title_text);
        ImageView backButton = (ImageView) titleContent.findViewById(R.id.title_back);
        backButton.setOnClickListener(new CategoryBackClickListener(this));
        backButton.setVisibility(View.VISIBLE);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if (baseEvent instanceof MiaoShaEvent) {
            if ("22".equals(baseEvent.getType())) {
                // Goods requests for other category ids go through the same method, but only the
                // current category shows the spinner.
                if (((MiaoShaEvent) baseEvent).gid == mCategoryId) {
                    loadCategoryGoods(((MiaoShaEvent) baseEvent).gid, true);
                } else {
                    loadCategoryGoods(((MiaoShaEvent) baseEvent).gid, false);
                }
            }
            if ("20".equals(baseEvent.getType())) {
                showConcernToast();
            }
        }
    }

    final void showError() {
        progressBar2.setVisibility(View.GONE);
        // The tab strip and toggle are hidden only when no tabs were ever loaded, so existing tabs
        // stay usable after a failed page load.
        if (channelTab != null
                && channelTab.getItemCount() == 0) {
            channelTab.setVisibility(View.GONE);
            tabIconContainer.setVisibility(View.GONE);
        }
        viewPager.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the tab strip and pager and hides the error view; the toggle container's visibility is
     * not changed.
     */
    final void showContent() {
        channelTab.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    final void loadCategories() {
        progressBar2.setVisibility(View.VISIBLE);
        // Clears any earlier error view before the retry request goes out.
        showContent();
        HttpSetting httpSetting = new HttpSetting();
        String functionId = "seckillCategory";
        httpSetting.setFunctionId(functionId);
        String url = Configuration.getPortalHost();
        httpSetting.setHost(url);
        httpSetting.setEffect(0);
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new CategoryResponseListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void postCategoryTabs(List<MiaoshaCategoryEntity> categoryEntities) {
        this.post(new CategoryTabsRunnable(this, categoryEntities));
    }

    final void loadCategoryGoods(int id, boolean showLoadingView) {
        // Records when the latest goods request was sent; this happens for every id, not just the
        // current one.
        lastRequestTime = System.currentTimeMillis();
        showContent();
        HttpSetting httpSetting = new HttpSetting();
        String functionId = "seckillCategoryGoods";
        httpSetting.setFunctionId(functionId);
        String url = Configuration.getPortalHost();
        httpSetting.setHost(url);
        httpSetting.setOnTouchEvent(true);
        httpSetting.putJsonParam("id", id);
        httpSetting.setEffect(0);
        // The progress bar is changed only for the current category, so background loads of other
        // pages leave it as it is.
        if (id == mCategoryId) {
            if (showLoadingView) {
                progressBar2.setVisibility(View.VISIBLE);
            } else {
                progressBar2.setVisibility(View.GONE);
            }
        }
        // The id is passed to the listener so each reply can be routed to its own category.
        httpSetting.setListener(new CategoryGoodsResponseListener(this, id));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    final List<ChannelTabInfo> convertToTabInfos(List<MiaoshaCategoryEntity> categoryEntities) {
        List<ChannelTabInfo> tabInfos = null;
        // Returns null, not an empty list, for null or empty input.
        if (null != categoryEntities && categoryEntities.size() > 0) {
            tabInfos = new ArrayList<ChannelTabInfo>();
            for (MiaoshaCategoryEntity categoryEntity : categoryEntities) {
                ChannelTabInfo tabInfo = new ChannelTabInfo();
                tabInfo.id = categoryEntity.cateId;
                tabInfo.name = categoryEntity.categoryName;
                tabInfos.add(tabInfo);
            }
        }
        return tabInfos;
    }

    final void showPopup() {
        if (toggleIcon != null) {
            toggleIcon.setImageResource(R.drawable.miaosha_category_tab_icon_shouqi);
        }
        if (tabCountText != null) {
            tabCountText.setVisibility(View.VISIBLE);
        }
        try {
            // Showing the popup needs both the popup and its anchor; errors while showing are
            // printed and ignored.
            if (categoryPopup != null && tabIconContainer != null) {
                categoryPopup.showAsDropDown(tabIconContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void dismissPopup() {
        if (toggleIcon != null) {
            toggleIcon.setImageResource(R.drawable.miaosha_category_tab_icon_zhankai);
        }
        if (tabCountText != null) {
            tabCountText.setVisibility(View.GONE);
        }
        try {
            // Dismisses only a popup that is actually showing; the icon and count text are reset
            // either way.
            if (categoryPopup != null && categoryPopup.isShowing()) {
                categoryPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each tab position to its category id, so the id's index gives the tab position.
     */
    SparseIntArray positionToId = new SparseIntArray();

    final void buildPositionMap(List<MiaoshaCategoryEntity> categoryEntities) {
        if (null != categoryEntities && categoryEntities.size() > 0) {
            int len = categoryEntities.size();
            for (int i = 0; i < len; i++) {
                // Keys run from 0 to len - 1, so an index in the sparse array equals the tab
                // position.
                positionToId.put(i, categoryEntities.get(i).cateId);
            }
        }
    }

    public int getViewPagerHeight() {
        return viewPager == null ? 0 : viewPager.getHeight();
    }

    public int getCurrentPosition() {
        // Returns -1 when mCategoryId is not mapped. Example: ids [5, 9, 12] with mCategoryId 9
        // gives 1.
        return positionToId == null ? 0 : positionToId.indexOfValue(mCategoryId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The value is "position_count", such as "1_20", and the count is 0 while no adapter
            // exists.
            JDMtaUtils.onClickWithPageId(this, "Classification_ScrollDepth", getClass().getSimpleName(), getCurrentPosition() + "_" + (fragmentPagerAdapter == null ? 0 :fragmentPagerAdapter.getItemCountAt(getCurrentPosition())) + "", "HandSeckill_Classification");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
