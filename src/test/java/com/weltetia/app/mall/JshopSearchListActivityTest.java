package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.common.sample.JshopTakeCouponActivity;
import com.weltetia.common.sample.jshop.JShopPromotionActivity;
import com.weltetia.common.sample.jshop.JshopDetailActivity;
import com.weltetia.common.sample.jshop.JshopLicenseActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.JshopProductCategoryActivity;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.common.sample.jshop.Entity.JshopCateTabFloorItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubserver.MallServer;

/**
 * The search page's shops tip lists the shops of the keyword; a row opens the shop, whose home list (from the home
 * title's search), categories, details (their counts in the buttons that open them), promotions and licence (behind a
 * captcha) and its product floor's slots come from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class JshopSearchListActivityTest {

    static final String TO_SHOP = "id:search_text=数码,wait:1000,text:搜索 \"数码\" 店铺,id:jshop_list_whole";

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    /** The home's search box, then the clicks to the shop and on (the app started afresh: its one home page new). */
    static Activity start(String clicks) {
        MallServer.start();
        ReflectionHelpers.setStaticField(JDHomeFragment.class, "instance", null);
        System.setProperty("start.click", "id:home_title_search," + TO_SHOP + clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    /**
     * At a phone's height the shop home's list scrolls down to its sort row, which shows the chosen sort (评价);
     * its 价格 tab orders the wares below it by price, lowest first.
     */
    @Test
    public void theHomeListsSortRowOrdersTheWaresByPrice() {
        Activity shop = start("");
        ListView home = (ListView) shop.findViewById(R.id.jshop_main_listview);
        int sortRow = 0;
        while (!(home.getAdapter().getItem(sortRow) instanceof JshopCateTabFloorItem)) {
            sortRow++;
        }
        home.setSelection(sortRow);
        StartApp.idle();
        assertTrue("评价 is chosen", StartApp.find(home, "id:jshop_sort_button_comment").isSelected());
        StartApp.find(home, "id:jshop_sort_button_price").performClick();
        for (int i = 0; i < 20 && !"蓝牙耳机 B2".equals(firstWare(home)); i++) {
            StartApp.idle();
        }
        assertEquals("the cheapest ware first", "蓝牙耳机 B2", firstWare(home));
        assertTrue("价格 is chosen", StartApp.find(home, "id:jshop_sort_button_price").isSelected());
        assertFalse(StartApp.find(home, "id:jshop_sort_button_comment").isSelected());
    }

    static String firstWare(ListView home) {
        TextView name = (TextView) StartApp.find(home, "id:product_item_name");
        return name == null ? null : name.getText().toString();
    }

    @Test
    public void aShopOfTheSearchShowsItsCategories() {
        Activity shown = start(",id:jshop_cate_button");
        assertEquals(JshopProductCategoryActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "耳机"));
        // the bottom bar's category list waits for its 商品分类 tap
        assertFalse(shown(JshopMainShopActivity.class).findViewById(R.id.jshop_mm_sublist_1st).isShown());
    }

    /**
     * The bottom bar's 商品分类 label opens its sub-menu of the shop's categories; 耳机 lists that category's wares only,
     * and in the grid its one ware leaves the row's second cell empty.
     */
    @Test
    public void theCategoryMenuListsACategorysWares() {
        Activity shown = start(",text:商品分类,text:耳机,wait:1000,id:switch_grid_list");
        assertEquals(JshopProductListActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "蓝牙耳机 B2"));
        assertFalse(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "智能手机 X1 64G 黑色"));
        assertFalse("no second cell", shown.findViewById(R.id.two_product_item_name).isShown());
    }

    @Test
    public void theShopDetailsOpenTheRunningPromotions() {
        Activity shown = start(",text:店铺详情,id:jshop_btn_promo_product");
        assertEquals(JShopPromotionActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "直降"));
        // the details' buttons hold their counts and labels: all the shop's wares, and the promotions' label
        Activity details = shown(JshopDetailActivity.class);
        JSONArray wares = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("products");
        long ofShop = wares.stream().filter(w -> "501".equals(((JSONObject) w).getString("venderId"))).count();
        assertNotNull(StartApp.find(details.findViewById(R.id.jshop_btn_all_product), "text:" + ofShop));
        // its promotions' count is the promotion page's tabs
        int tabs = ((ViewGroup) shown.findViewById(R.id.jshop_smart_tab).findViewById(R.id.category).getParent().getParent()).getChildCount();
        assertNotNull(StartApp.find(details.findViewById(R.id.jshop_btn_promo_product), "text:" + tabs));
    }

    /** The screen of that kind among those shown. */
    static Activity shown(Class<? extends Activity> type) {
        return StartApp.SHOWN.stream().map(c -> (Activity) c.get()).filter(type::isInstance).findFirst().get();
    }

    @Test
    public void theLicenceShowsTheCompanyAfterTheCaptcha() throws Exception {
        Activity shown = start(",id:jshop_shop_bottom_first,id:jshop_detail_licence_lay");
        assertEquals(JshopTakeCouponActivity.class, shown.getClass());
        java.lang.reflect.Field identity = JshopTakeCouponActivity.class.getDeclaredField("identity");
        identity.setAccessible(true);
        ((TextView) shown.findViewById(R.id.jshop_verify_result)).setText(MallServer.data().captcha((String) identity.get(shown)));
        shown.findViewById(R.id.jshop_verify_submit).performClick();
        StartApp.idle();
        Activity licence = StartApp.back(shown);
        assertEquals(JshopLicenseActivity.class, licence.getClass());
        JSONObject shop = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("shops").stream()
                .map(JSONObject.class::cast).filter(s -> "1501".equals(s.getString("shopId"))).findFirst().get();
        JSONObject license = shop.getJSONObject("license");
        assertEquals("公司名称：" + license.getString("name"), text(licence, R.id.jshop_license_name));
        assertEquals("营业执照注册号：" + license.getString("licenseNo"), text(licence, R.id.jshop_license_no));
    }

    static String text(Activity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        return view.isShown() ? view.getText().toString() : null;
    }

    /** The shop home's product floor shows the shop's wares, a slot each with its name and price; a slot opens its ware. */
    @Test
    public void aShopFloorsSlotOpensItsWare() {
        Activity shown = start(",id:free2_item_r");
        JSONObject ware = ((JSONObject) ReflectionHelpers.getField(MallServer.data(), "root")).getJSONArray("products").stream()
                .map(JSONObject.class::cast).filter(w -> "501".equals(w.getString("venderId"))).skip(1).findFirst().get();
        Activity shop = shown(JshopMainShopActivity.class);
        // the slot that is tapped holds the ware's name and price
        View slot = shop.findViewById(R.id.free2_item_r);
        assertEquals(ware.getString("wname"), ((TextView) StartApp.find(slot, "id:free2_r_name")).getText().toString());
        assertEquals("\u00a5" + ware.getString("jdPrice"), ((TextView) StartApp.find(slot, "id:free2_r_price")).getText().toString());
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), ware.getString("wname")));
    }
}
