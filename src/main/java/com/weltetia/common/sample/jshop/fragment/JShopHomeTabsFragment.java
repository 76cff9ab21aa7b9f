/*
 * Drives the shop home's top tab bar. The root layout holds only the SmartTabLayout, and the
 * ViewPager comes from outside through setViewPager. updateView attaches the tabs only if the
 * pager is already set, and it registers this fragment as page-change and tab-click listener and
 * builds the tab views with HomeTabProvider from the shop info bean. A tab click switches pages
 * without animation and sends a per-tab statistic, while a swipe that settles on a new page sends
 * a "from_to_direction" event. onResume asks the adapter to refresh its embedded fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weltetia.common.sample.jshop.Entity.JShopHomeShopInfoBean;
import com.weltetia.common.sample.jshop.adapter.JShopHomeTabsAdapter;
import com.weltetia.common.sample.jshop.ui.JShopHomeTabItemView;
import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 顶部导航条布局Fragment
 */
public class JShopHomeTabsFragment extends JShopHomeBaseFragment implements ViewPager.OnPageChangeListener, SmartTabLayout.OnTabClickListener {
    /**
     * Top tab bar. Tabs are built from ShopHomeSession's cxJ, and each index 0–4 maps to its own stat id.
     */
    SmartTabLayout tabLayout;

    ViewPager viewPager;
    /**
     * Keyed by tab position. onHeaderScroll reads keys 0..size-1, so a view stored under a key
     * of size or more is never reached.
     */
    SparseArrayCompat<JShopHomeTabItemView> tabViews=new SparseArrayCompat<JShopHomeTabItemView>();

    /**
     * Only sendTabStat reads it: the value 1 reports "热销" and any other value reports "促销".
     */
    long sortType=0; //促销，销量排序状态
    protected Context mContext;
    /**
     * The previously selected page, which supplies the slide event's "from" title and its
     * direction.
     */
    private int lastPosition=0;
    /**
     * The last ViewPager scroll state, which lets onPageSelected tell a settling swipe from other
     * selections.
     */
    private int scrollState=0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView=createTabView();
        // Statistics calls use the root view's context as mContext.
        mContext=rootView.getContext();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTabAdapter();
    }

    @Override
    public void onTabClicked(int position) {
        if(viewPager!=null){
            // Without smooth scrolling the pager never passes through SCROLL_STATE_SETTLING, so a
            // click sends only the tab statistic and no slide event.
            viewPager.setCurrentItem(position, false);
        }
        sendTabStat(position,false);
    }
    private void refreshTabAdapter(){
        if(viewPager!=null){
            int current=viewPager.getCurrentItem();
            PagerAdapter adapter=viewPager.getAdapter();
            if(adapter!=null&&adapter instanceof JShopHomeTabsAdapter){
                // The refresh happens only when the current page lies in 1..count-1, so page 0 is
                // never refreshed.
                if(current>0&&current<adapter.getCount()){
                    ((JShopHomeTabsAdapter)adapter).refreshEmbedFragment();
                }
            }
        }
    }
    @Override
    public void applyBundle(Bundle arg) {
        super.applyBundle(arg);
    }
    @Override
    protected void readShopInfo(Bundle savedInstanceState) {
        super.readShopInfo(savedInstanceState);
    }
    @Override
    protected void updateView() {
        JShopHomeShopInfoBean bean = shopInfo.shopInfoBean;
        // Without a view or a shop info bean the tabs are not built, and a later refresh has to
        // build them.
        if(getView()!=null&&bean!=null) {
            tabLayout.setOnPageChangeListener(this);
            tabLayout.setOnTabClickListener(this);
            tabLayout.setDistributeEvenly(true);
            tabLayout.setCustomTabView(new HomeTabProvider(this,bean));
            if(viewPager!=null) {
                // Called last, since SmartTabLayout creates its tab views when the pager is set,
                // using the provider and the even distribution set above.
                tabLayout.setViewPager(viewPager);
            }
        }
    }

    /**
     * Called as the shop header scrolls: alpha falls from 1 to 0 over the last increment pixels
     * of the collapse, and every tab item follows it.
     */
    public void onHeaderScroll(float positionOffset,int position){
        final int count=tabViews.size();
        JShopHomeTabItemView itemView=null;
        for(int i=0;i<count;i++){
            itemView=tabViews.get(i);
            if(itemView!=null){
                itemView.applyOffset(positionOffset,position);
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * The activity's UI thread is preferred, with a post on the pager as the fallback, and when
     * both are missing the selection is dropped.
     */
    public void selectTabOnUiThread(final int position){
        if(getActivity()!=null){
            getActivity().runOnUiThread(new HomeTabSelectRunnable(this,position));
        }else if(viewPager!=null){
            // The shop's first reply selects the tab before this fragment's add is committed.
            viewPager.post(new HomeTabSelectRunnable(this,position));
        }

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (scrollState == ViewPager.SCROLL_STATE_SETTLING) {
            String key="";
            if(viewPager!=null){
                // Example: swiping from page 0 titled "Home" to page 2 titled "New" gives
                // "Home_New_r", and swiping back gives "New_Home_l".
                key=viewPager.getAdapter().getPageTitle(lastPosition).toString()
                + "_" + viewPager.getAdapter().getPageTitle(position).toString();
                key+=(position>lastPosition)?"_r":"_l";
            }
            JDMtaUtils.sendCommonData(mContext, "Shopid_SlideTAB", key, "", mContext,
                    generateMtaPageParam(), "","", "Shop_ShopMain",shopInfo.shopId);
        }
        // Updated on every selection, including clicks, so the next swipe's key starts from the
        // page now shown.
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState=state;
        Log.d("JShopHomeTabsFragment",String.format("onPageScrollStateChanged:%d",state));
    }

    public View createTabView() {
        View rootView = ImageUtil.inflate(R.layout.fragment_jshop_home_tabs, null);
        tabLayout = (SmartTabLayout) rootView.findViewById(R.id.smart_tab);
        return rootView;
    }

    final JShopHomeShopInfoBean.PromotionTab getPromotionTab(){
        JShopHomeShopInfoBean.PromotionTab tab=null;
        try {
            // A missing session or bean throws here, and the exception is caught so that null is
            // returned.
            tab=shopInfo.shopInfoBean.promotionTab;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tab;
    }
    final void sendTabStat(int index,boolean homeFirst){
        String statTabId="";
        // Begins as "1" for a home-first report and as "0" otherwise.
        String status=homeFirst?"1":"0";
        switch (index){
            case 0:
                statTabId="Shopid_ShopHome";
                break;
            case 1:
                statTabId="Shopid_Allproducts";break;
            case 2:
                statTabId="Shopid_ProductSale";
                // Example: at index 2 with homeFirst false, a promotion tab named "X" gives
                // "0_1X", and with no such tab the status is "0_0_热销" when sortType is 1 or
                // "0_0_促销" otherwise.
                JShopHomeShopInfoBean.PromotionTab tab=getPromotionTab();
                if(tab!=null){
                    status+="_1"+tab.tabName;
                }else{
                    status+="_0";
                    status +=1==sortType?"_热销":"_促销";

                }
                break;
            case 3:
                statTabId="Shopid_ProductNew";break;
            case 4:
                // Any index outside 0..4 leaves statTabId empty, so no event is sent.
                statTabId="Shopid_DynamicState";break;
        }
        String pos="head";
        if(!TextUtils.isEmpty(statTabId)&&!TextUtils.isEmpty(status)) {
            // Event param is the status, "_", then TagFormatter's param built from shop id, "head"
            // and the tab index.
            JDMtaUtils.sendCommonData(mContext, statTabId, status+"_"+ TagFormatter.format(shopInfo.shopId, pos, null, index), "", mContext,
                    generateMtaPageParam(), "", "", "Shop_ShopMain", shopInfo.shopId);
        }
    }
}
