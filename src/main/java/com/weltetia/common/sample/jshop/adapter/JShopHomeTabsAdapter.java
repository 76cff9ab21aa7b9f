/*
 * Supplies the five pages of a shop's home screen to a ViewPager and decides which fragment each
 * page gets from the shared ShopHomeSession. getItem maps positions 0 to 4 to the floors page, the
 * full product list, the promotion page, new arrivals and shop activity. A page whose count in
 * shopInfoBean is zero, or a floors page without floor items, gets an empty fragment instead.
 * getItemPosition returns POSITION_NONE, so each notifyDataSetChanged drops the built pages and
 * calls getItem again; call setFloorList and resetFragments before it to change what is rebuilt.
 * setPrimaryItem tracks the shown fragment, starts loading on the product list page and sends a
 * page view when the shown fragment changes.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.ViewGroup;

import com.weltetia.common.sample.jshop.Entity.JShopHomeShopInfoBean;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.ShopHomeSession;
import com.weltetia.common.sample.jshop.JShopHomeFloorsFragment;
import com.weltetia.common.sample.jshop.fragment.JShopBigProFragment;
import com.weltetia.common.sample.jshop.fragment.JShopHomeBaseFragment;
import com.weltetia.common.sample.jshop.fragment.JShopHomeEmptyFragment;
import com.weltetia.common.sample.jshop.fragment.JShopIndependentDynamicFragment;
import com.weltetia.common.sample.jshop.fragment.JShopNewFragment;
import com.weltetia.common.sample.jshop.fragment.JShopProFragment;
import com.weltetia.common.sample.jshop.fragment.JShopTopicWareFragment;
import com.weltetia.common.sample.jshop.fragment.JshopProductListFrament;
import com.weltetia.common.sample.jshop.home.JShopHomeEmbedFragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import com.weltetia.common.shop.JShopHomeIntentBean;

import java.util.ArrayList;
import java.util.List;

public class JShopHomeTabsAdapter extends FragmentStatePagerAdapter {
    private FragmentManager fm;
    private ShopHomeSession shopData;
    public Fragment currentFragment; // 当前页面fragment

    // 店铺首页
    private JShopHomeFloorsFragment floorsFragment;
    /**
     * Floor items for page 0; null or empty makes getFloorsFragment return an empty page instead
     * of a floors fragment.
     */
    private ArrayList<JshopFloorItem> floorList;

    public JShopHomeTabsAdapter(FragmentManager fm, ShopHomeSession data) {
        super(fm);
        this.fm = fm;
        shopData = data;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Kept so that a page view is sent only when the shown fragment really changes, not on
        // each repeated setPrimaryItem call for the same page.
        Fragment oldFragment = currentFragment;
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);

        // 当选择了全部商品后，加载数据
        if (position == 1 && currentFragment instanceof JshopProductListFrament) {
            ((JshopProductListFrament) currentFragment).loadIfNeeded();
        }

        if (oldFragment != currentFragment) {
            refreshEmbedFragment();
        }
    }

    /**
     * 通知当前fragment 页面PV
     */
    public void refreshEmbedFragment() {
        // Null before the first setPrimaryItem and after resetFragments; only embed fragments
        // report a page view, using the session's main activity.
        if (currentFragment != null) {
            if (currentFragment instanceof JShopHomeEmbedFragment) {
                ((JShopHomeEmbedFragment)currentFragment).sendPagePv(shopData.mainActivity);
            }
        }
    }

    /**
     * Stores the list for the next build of page 0 and also pushes it into the floors fragment
     * already built, if there is one.
     */
    public void setFloorList(ArrayList<JshopFloorItem> list) {
        floorList = list;
        if (floorsFragment != null) {
            floorsFragment.setData(list);
        }
    }

    /**
     * Drops the pages held from the last build, so that notifyDataSetChanged builds them anew.
     */
    public void resetFragments() {
        floorsFragment = null;
        // Clearing this makes the next setPrimaryItem see a change from null, so the rebuilt page
        // sends its page view again.
        currentFragment = null;
    }

    /**
     * Builds a new fragment on each call; floorsFragment keeps only the latest one so setFloorList
     * can update it, and the empty path leaves it unchanged.
     */
    public JShopHomeBaseFragment getFloorsFragment() {
        JShopHomeBaseFragment frg;
        if (floorList == null || floorList.size() == 0) {
            frg = createEmptyFragment();
        } else {
            floorsFragment = new JShopHomeFloorsFragment();
            floorsFragment.setData(floorList);
            frg = floorsFragment;
        }
        return frg;
    }

    public JShopHomeBaseFragment getProductListFragment() {
        return createProductListFragment();
    }

    /**
     * Product list arguments travel in an Intent set on the fragment; sortKey 0 and type 1 are
     * fixed, and cateJSON is added only when the main activity is set.
     */
    private JshopProductListFrament createProductListFragment() {
        Intent intent = new Intent();
        intent.putExtra("shopId", shopData.shopId);
        intent.putExtra("shopName", shopData.shopName);
        intent.putExtra("sortKey", 0);
        if (shopData.mainActivity != null) {
            intent.putExtra("cateJSON", shopData.mainActivity.getCategoryJson());
        }
        intent.putExtra("page_id", "Shop_ProductCategory");
        intent.putExtra("type", 1);

        // Any exception while reading the sort data is printed and skipped, so the fragment is
        // still built, just without clickSku and sortSkus.
        try {
            JShopHomeIntentBean.AllProductSort allProductSort = shopData.intentBean.getAllProductSort();
            if(allProductSort != null) {
                List<String> skuList = allProductSort.getSkuArray();
                // Joins the skus with commas, e.g. ["a", "b", "c"] becomes "a,b,c"; a null list
                // gives an empty string, which is still passed as sortSkus.
                StringBuffer skuBuffer = new StringBuffer();
                int size = 0;
                if(skuList != null) {
                    size = skuList.size();
                    for(int i = 0 ; i < size ;i ++) {
                        String mSku = skuList.get(i);
                        if(i == 0) {
                            skuBuffer.append(mSku);
                        }else{
                            skuBuffer.append(",");
                            skuBuffer.append(mSku);
                        }
                    }
                }
                intent.putExtra("clickSku", allProductSort.sku);
                intent.putExtra("sortSkus", skuBuffer.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        JshopProductListFrament fragment = new JshopProductListFrament();
        fragment.setIntent(intent);
        fragment.setSearchBarHidden(true);

        return fragment;
    }

    /**
     * A newNum of zero gives the empty page, otherwise a new-arrivals fragment for this shop.
     */
    public JShopHomeBaseFragment getNewTabFragment() {
        // 上新
        if (shopData.shopInfoBean.newNum == 0) {
            return createEmptyFragment();
        } else {
            return createNewFragment();
        }
    }

    private JShopNewFragment createNewFragment() {
        Intent intent = new Intent();
        intent.putExtra("type", "new");
        intent.putExtra("shopId", shopData.shopId);

        JShopNewFragment fragment = new JShopNewFragment();
        fragment.setArguments(intent.getExtras());

        return fragment;
    }

    /**
     * The order of checks decides the page: a promotion tab wins, then venderType 1 gives the hot
     * page, and otherwise the promotion count and switch decide.
     */
    private JShopHomeBaseFragment getPromotionTabFragment() {
        // 促销 - 热销 - 精选
        long venderType = 0;
        JShopHomeShopInfoBean.PromotionTab promotionTab = null;

        // A failed read leaves the defaults, venderType 0 and promotionTab null, so the choice
        // falls through to the promotion branch.
        try {
            venderType = shopData.shopInfoBean.venderType;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            promotionTab = shopData.shopInfoBean.promotionTab;
        } catch (Exception e) {
            e.printStackTrace();
        }

        JShopHomeBaseFragment frg;
        if (null != promotionTab) {
            frg = createBigProFragment();
        } else if (venderType == 1) {
            // 热卖
            if (shopData.shopInfoBean.hotNum == 0) {
                frg = createEmptyFragment();
            } else {
                frg = createHotFragment();
            }
        } else {
            // Defaults to "1" so a failed read picks JShopProFragment; for example promotionNum 3
            // with promSwitch "1" gives the pro page, while "0" or null gives the promo page.
            String swch = "1";
            try {
                swch = shopData.shopInfoBean.promSwitch;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 促销
            if (0 == shopData.shopInfoBean.promotionNum) {
                frg = createEmptyFragment();
            } else if ("1".equals(swch)) {
                frg = createProFragment();
            } else {
                frg = createPromoFragment();
            }
        }

        return frg;
    }

    private JShopTopicWareFragment createHotFragment() {
        Intent intent = new Intent();
        intent.putExtra("type", "hot");
        intent.putExtra("shopId", shopData.shopId);

        JShopTopicWareFragment fragment = new JShopTopicWareFragment();
        fragment.setArguments(intent.getExtras());

        return fragment;
    }

    /**
     * Unlike the hot page, this one also passes venderId, and its type is "promo".
     */
    private JShopTopicWareFragment createPromoFragment() {
        Intent intent = new Intent();
        intent.putExtra("type", "promo");
        intent.putExtra("shopId", shopData.shopId);
        intent.putExtra("venderId", shopData.vendorId);

        JShopTopicWareFragment fragment = new JShopTopicWareFragment();
        fragment.setArguments(intent.getExtras());

        return fragment;
    }

    /**
     * Passes only shop and vendor ids, with no type extra.
     */
    private JShopProFragment createProFragment() {
        Intent intent = new Intent();
        intent.putExtra("shopId", shopData.shopId);
        intent.putExtra("venderId", shopData.vendorId);

        JShopProFragment fragment = new JShopProFragment();
        fragment.setArguments(intent.getExtras());

        return fragment;
    }

    private JShopBigProFragment createBigProFragment() {
        JShopBigProFragment fragment = new JShopBigProFragment();

        Intent intent = new Intent();
        intent.putExtra("shopId", shopData.shopId);
        intent.putExtra("venderId", shopData.vendorId);

        fragment.setArguments(intent.getExtras());

        return fragment;
    }

    public JShopHomeBaseFragment getActivityTabFragment() {
        // A shopActivityTotalNum of zero gives the empty page, otherwise the activity fragment
        // titled with the shop name.
        return 0L == shopData.shopInfoBean.shopActivityTotalNum ? createEmptyFragment() : createActivityFragment();
    }

    private JShopIndependentDynamicFragment createActivityFragment() {
        Intent intent = new Intent();

        intent.putExtra("title", shopData.shopName);
        intent.putExtra("venderId", shopData.vendorId);
        intent.putExtra("shopId", shopData.shopId);
        intent.putExtra("from", "jshop");

        JShopIndependentDynamicFragment fragment = new JShopIndependentDynamicFragment();
        fragment.setArguments(intent.getExtras());

        return fragment;
    }

    /**
     * 返回与店铺首页匹配的空白页
     */
    private JShopHomeEmptyFragment createEmptyFragment() {
        return new JShopHomeEmptyFragment();
    }

    @Override
    public int getCount() {
        // Fixed at five; getItem and getPageTitle must keep matching cases for positions 0 to 4.
        return 5;
    }

    @Override
    public Fragment getItem(int position) {
        JShopHomeBaseFragment frg = null;
        switch (position) {
            case 0:
                frg = getFloorsFragment(); //店铺首页
                break;
            case 1:
                frg = getProductListFragment();//全部商品
                break;
            case 2:
                frg = getPromotionTabFragment();//促销的三个状态
                break;
            case 3:
                frg = getNewTabFragment(); //上新
                break;
            case 4:
                frg = getActivityTabFragment();//店铺动态
                break;
            // Not reached while getCount is 5, but any other position falls back to the floors
            // page.
            default:
                frg = getFloorsFragment();
                break;
        }

        return frg;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = "店铺首页";
                break;

            case 1:
                title = "全部商品";
                break;

            case 2:
                // Repeats the checks of getPromotionTabFragment so the title matches the page: a
                // promotion tab has a blank title, venderType 1 is titled hot and the rest
                // promotion.
                JShopHomeShopInfoBean.PromotionTab promotionTab = null;
                try {
                    promotionTab = shopData.shopInfoBean.promotionTab;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (null != promotionTab) {
                    title = "";
                } else if (1L == shopData.shopInfoBean.venderType) {
                    title = "热销";
                } else {
                    title = "促销";
                }
                break;

            case 3:
                title = "上新";
                break;

            case 4:
                title = "店铺动态";
                break;

            default:
                title = "店铺首页";
                break;
        }

        return title;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Logs each page build; creating or restoring the fragment is left to
        // FragmentStatePagerAdapter.
        Log.d("JShopHomeTabsAdapter", String.format("instantiateItem - %d", position));

        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged always rebuilds pages through
        // getItem instead of keeping old fragments.
        return POSITION_NONE;
    }
}
