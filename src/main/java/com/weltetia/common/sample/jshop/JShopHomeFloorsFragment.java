/*
 * Shows a shop's home page as a list of floors, with sort buttons and a go-to-top control. For an
 * open shop the floors are followed by a category tab floor and a paged product list. setData
 * stores the floors, and once a view exists loadFloorData builds a ProductPageLoader on the list
 * view. That loader shows the floors and, for an open shop, loads the first product page with the
 * current sortType; later calls only refresh its adapter. Because setData can arrive before the
 * view, onViewCreated repeats the load with the stored floors. The loader is bound to one
 * ListView, so onViewCreated discards it for every new view.
 */
package com.weltetia.common.sample.jshop;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItemFactory;
import com.weltetia.common.sample.jshop.Entity.JshopCateTabFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class JShopHomeFloorsFragment extends JShopHomeEmbedFragment {

    ListView mListView;
    /**
     * Floors in display order; for an open shop the last entry is the category tab floor added by
     * setData.
     */
    ArrayList<JshopFloorItem> floorList = new ArrayList<JshopFloorItem>();
    /**
     * Handed to the page loader alongside floorList when the loader is built.
     */
    private ArrayList<JshopFloorItem> pendingFloors = new ArrayList<JshopFloorItem>();

    NextPageLoader4Main pageLoader;
    JSONObject params;

    LinearLayout allProductTitle;
    private RelativeLayout sortSaleButton;
    private RelativeLayout sortCommentButton;
    private RelativeLayout sortTimeButton;
    private RelativeLayout sortPriceButton;
    private JshopCateTabFloorItem cateTabFloor;

    /**
     * -1 until setData runs for an open shop; afterwards the number of floors placed before the
     * category tab floor.
     */
    int floorCount = -1;
    /**
     * Sort code sent as the sort request parameter and given to the tab floor; selectSortButton
     * maps the codes to buttons.
     */
    int sortType = 0;

    FrameLayout gotoTopLayout;
    private ImageView toTopButton;

    public JShopHomeFloorsFragment() {
        android.util.Log.d("JShopHomeFloorsFragment", "create new JShopHomeFloorsFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_jshop_home_floors, null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so key events are never consumed here.
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(getView());
        // Cleared so that loadFloorData builds a new loader bound to the ListView of this view
        // instead of keeping one from an earlier view.
        pageLoader = null;
        // Floors given to setData before the view existed are loaded here; without a shop id
        // nothing loads.
        if (floorList.size() > 0 && !TextUtils.isEmpty(shopInfo.shopId)) {
            loadFloorData();
        }

        //添加跳转到顶部控件
        addAttachedView(gotoTopLayout);
    }

    @Override
    public void onPause() {

        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @TargetApi(21)
    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.jshop_main_listview);
        ViewCompat.setNestedScrollingEnabled(mListView, true);

        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        // 添加列表头部
        int headcount = mListView.getHeaderViewsCount();
        // The spacer header is added only if the list has none, so a second call on the same list
        // does not stack spacers.
        if (headcount < 1) {
            View emptyView = inflater.inflate(R.layout.jshop_home_list_head_margin, mListView, false);
            mListView.addHeaderView(emptyView);
        }

        mListView.setOnScrollListener(new HomeFloorsScrollListener(this));

        gotoTopLayout = (FrameLayout) view.findViewById(R.id.lyGotoTop);
        toTopButton = (ImageView) view.findViewById(R.id.product_list_to_top);
        toTopButton.setOnClickListener(new GotoTopClickListener(this));

        //排序按钮初始化
        allProductTitle = (LinearLayout) view.findViewById(R.id.jshop_all_product_title);
        // The four sort buttons are looked up inside the title block and all share one click
        // listener.
        sortSaleButton = (RelativeLayout) allProductTitle
                .findViewById(R.id.jshop_sort_button_sale);
        sortCommentButton = (RelativeLayout) allProductTitle
                .findViewById(R.id.jshop_sort_button_comment);
        sortTimeButton = (RelativeLayout) allProductTitle
                .findViewById(R.id.jshop_sort_button_time);
        sortPriceButton = (RelativeLayout) allProductTitle
                .findViewById(R.id.jshop_sort_button_price);

        sortSaleButton.setOnClickListener(sortClickListener);
        sortCommentButton.setOnClickListener(sortClickListener);
        sortTimeButton.setOnClickListener(sortClickListener);
        sortPriceButton.setOnClickListener(sortClickListener);
    }

    @Override
    public void gotoTop() {
        super.gotoTop();

        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof  JshopMainShopActivity){
            JshopMainShopActivity shopActivity = (JshopMainShopActivity)activity;
            // Scrolling is posted through the host with a delay argument of 100 rather than run
            // now; with any other host only the base behaviour runs.
            shopActivity.post(new ScrollToTopRunnable(this), 100);
        }
    }

    /**
     * Field initializers run when the fragment is constructed, so this listener already exists
     * when initView and setData attach it.
     */
    private View.OnClickListener sortClickListener = new SortButtonClickListener(this);

    public void selectSortButton(int sortId) {
        RelativeLayout selectedSortButton = null;
        // The price arrow is reset to its neutral image first, so choosing a non-price sort clears
        // an up or down arrow left from before.
        sortPriceButton.findViewById(R.id.jshop_sort_button_price_arrow)
                .setBackgroundResource(R.drawable.product_list_sort_button_price);

        // 3/2: 价格(上/下箭头), 1: 销量, 5: 时间, 0: 评论
        if (sortId == 3) {
            selectedSortButton = sortPriceButton;
            sortPriceButton.findViewById(R.id.jshop_sort_button_price_arrow)
                    .setBackgroundResource(R.drawable.product_list_sort_button_price_up);
        } else if (sortId == 2) {
            selectedSortButton = sortPriceButton;
            sortPriceButton.findViewById(R.id.jshop_sort_button_price_arrow)
                    .setBackgroundResource(R.drawable.product_list_sort_button_price_down);
        } else if (sortId == 1) {
            selectedSortButton = sortSaleButton;
        } else if (sortId == 5) {
            selectedSortButton = sortTimeButton;
        } else if (sortId == 0) {
            selectedSortButton = sortCommentButton;
        }
        // All four are cleared, then at most one is selected: sortId 2 selects the price button
        // with a down arrow, while an unknown id such as 4 leaves every button unselected and the
        // arrow neutral.
        sortPriceButton.setSelected(false);
        sortSaleButton.setSelected(false);
        sortCommentButton.setSelected(false);
        sortTimeButton.setSelected(false);

        if (selectedSortButton != null) {
            selectedSortButton.setSelected(true);
        }
    }



    /**
     * Null or empty data is ignored and the current floors stay. For an open shop, a category tab
     * floor that shares this sort listener and the current sortType is appended after the floors.
     */
    public void setData(ArrayList<JshopFloorItem> data){
        if (data != null && data.size() > 0) {
            // The list is cleared and refilled in place, keeping the same list object that is
            // handed to the page loader.
            this.floorList.clear();
            this.floorList.addAll(data);

            //增加分类标题楼层
            if (!shopInfo.shopClosed) {
                // The factory result is cast to JshopCateTabFloorItem, so it must return that type
                // here; the shared listener and sort code let the tab floor drive the same sort
                // handling as the title buttons.
                cateTabFloor = (JshopCateTabFloorItem) JshopFloorItemFactory.create(shopInfo, 8969, null);
                cateTabFloor.mOnClickListener = sortClickListener;
                cateTabFloor.sortType = sortType;

                // Counts only the given floors: 5 floors give floorCount 5 while floorList then
                // holds 6 items.
                floorCount = data.size();
                floorList.add(cateTabFloor);
            }

            // Without a view the floors wait until onViewCreated loads them.
            if (getView() != null) loadFloorData();
        }
    }

    public void loadFloorData() {
        // With no view or no floors there is nothing to bind, so nothing is loaded.
        if (getView() == null || floorList.size() == 0) return;

        // Request parameters are the shop id, the current sortType as a string and a fixed search
        // type.
        params = new JSONObject();
        try {
            params.put("shopId", shopInfo.shopId);
            params.put("sort", String.valueOf(sortType));
            params.put("searchType", "4");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //加载数据
        if (pageLoader == null) {
            LinearLayout loading = (LinearLayout)ImageUtil.inflate(R.layout.loading, null);
            loading.setGravity(Gravity.CENTER);
            pageLoader = new ProductPageLoader(this,
                    shopInfo.mainActivity,
                    shopInfo.mainActivity.getHttpGroupaAsynPool(),
                    mListView, loading, params);
            pageLoader.initJshopMainList(pendingFloors, floorList, shopInfo.shopId);

            // For a closed shop the loader shows only the floors; the search function, host and
            // first product page are set up only when the shop is open.
            if (!shopInfo.shopClosed) {
                pageLoader.functionId = "searchWare";
                pageLoader.host = Configuration.getSearchHost();
                pageLoader.showPageOne(true);
            }
        } else {
            pageLoader.notifyDataSetChanged();
        }
    }

    final void refreshWareList(String curPage, JSONObject params) {
        com.weltetia.corelib.utils.Log.d("JShopHomeFloorsFragment", "getWareInfoList() ");
        if(pageLoader != null) {
            // Replaces the loader's parameters and reloads from page one; does nothing before the
            // loader exists.
            pageLoader.setmParams(params);
            pageLoader.showPageOne(true);
        }
    }
}
