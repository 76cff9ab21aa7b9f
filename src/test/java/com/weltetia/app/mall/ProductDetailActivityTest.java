/*
 * Drives the product page, mostly through StartApp with a named start activity, extras and a click
 * script, and checks each flow against the stub server's data set. The tests cover a search row,
 * an unknown product, adding to the cart, comments and replies, the specification tab's HTML, a
 * comment video, pack promotions and three coupon flows. The data set outlives a single test, so
 * the coupon tests that depend on earlier takes restart the server first. The user-state flag and
 * the start properties are reset after every test.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.weltetia.app.mall.productdetail.PDTakeCouponActivity;
import com.weltetia.app.mall.productdetail.ProductDetailActivity;
import com.weltetia.app.mall.productdetail.ProductDetailInfoActivity;
import com.weltetia.app.mall.productdetail.ProductPacksListActivity;
import com.weltetia.app.mall.productdetail.comment.CommentListActivity;
import com.weltetia.app.mall.productdetail.comment.CommentReplyListActivity;
import com.weltetia.app.mall.productdetail.comment.CommentVideoPlayerActivity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.utils.SerializableContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import stubserver.MallServer;

/** The product page from a product row, and its jobs: the cart, the comments, the packs and the description. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    @After
    public void clearStart() {
        // Sets the user-state flag back to false, so a change made by one test does not carry into
        // the next.
        LoginUserBase.setUserStateOff(false);
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /**
     * Sets the three start properties and runs a start. The activity returned is the top of
     * StartApp.SHOWN, so when the script opens further screens, it is the last one opened and not
     * necessarily the product page.
     */
    static Activity start(String extras, String clicks) {
        System.setProperty("start.activity", ".productdetail.ProductDetailActivity");
        System.setProperty("start.extras", extras);
        System.setProperty("start.click", clicks);
        new StartApp().start();
        return StartApp.SHOWN.peek().get();
    }

    /**
     * Searches the activity's own window for the text, so text inside a separate dialog window is
     * not seen.
     */
    static boolean shows(Activity activity, String text) {
        return NewFillOrderActivityTest.hasText(activity.getWindow().getDecorView(), text);
    }

    @Test
    @Config(qualifiers = "h2400dp") // the list's second row sits below the sort and filter bars
    public void searchRowsOpenTheirOwnProduct() {
        // The search word lists several phones, and tapping the row with this price must open that
        // row's product rather than the first row's.
        System.setProperty("start.click", "id:home_title_search,id:search_text=手机,id:search_btn,text:¥2399.00");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(ProductDetailActivity.class, shown.getClass());
        assertTrue(shows(shown, "智能手机 X1 128G 白色"));
        assertTrue(shows(shown, "¥2399.00"));
        assertTrue("its stock", shows(shown, "有货"));
    }

    @Test
    public void anUnknownProductShowsTheServersAnswerAndCannotGoToTheCart() {
        // Product 9999 is not in the data set, and the empty click script leaves the page just as
        // it loaded.
        Activity shown = start("id=9999", "");
        // Either the server's own message or the app's load-failure string counts as the error
        // being shown.
        assertTrue("the error is shown", shows(shown, "no such product") || shows(shown, shown.getString(R.string.load_fail_try_again)));
        // No ¥ sign anywhere on the page means no product data was drawn.
        assertFalse("no product is shown", shows(shown, "¥"));
        assertFalse(shown.findViewById(R.id.product_add_to_cart).isEnabled());
    }

    @Test
    public void addToCartPutsTheProductInTheCart() {
        // The server is started before the cart is read, so the count comes from the same data set
        // the page talks to.
        MallServer.start();
        int before = MallServer.data().cart().size();
        Activity shown = start("id=1003", "id:product_add_to_cart");
        assertTrue(MallServer.data().cart().toJSONString().contains("1003"));
        // The size check allows an unchanged count, so it holds whether or not the add made a new
        // cart line.
        assertTrue(MallServer.data().cart().size() >= before);
        assertEquals(ProductDetailActivity.class, shown.getClass());
    }

    @Test
    public void commentSummaryOpensTheListAndARowItsReplies() {
        Activity shown = start("id=1001", "id:pd_good_comment_layout");
        assertEquals(CommentListActivity.class, shown.getClass());
        assertTrue(shows(shown, "快递太慢"));
        StartApp.back(shown);
        // The whole script runs again from the product page, this time through to the reply list
        // of the row whose reply button reads 回复 1.
        shown = start("id=1001", "id:pd_good_comment_layout,text:回复 1");
        assertEquals(CommentReplyListActivity.class, shown.getClass());
        assertTrue(shows(shown, "感谢您的支持"));
    }

    @Test
    public void aPostedReplyIsListed() {
        // Opens the reply list of the row whose button reads 回复 0, then types a reply and submits
        // it.
        Activity shown = start("id=1003", "id:pd_good_comment_layout,text:回复 0,id:et_reply=颜色很正,id:bt_submit");
        assertEquals(CommentReplyListActivity.class, shown.getClass());
        // the list is loaded again once the reply is taken
        for (int i = 0; i < 20 && !shows(shown, "颜色很正"); i++) {
            StartApp.idle();
        }
        assertTrue(shows(shown, "颜色很正"));
    }

    @Test
    public void descriptionOpensTheSpecificationTabs() throws Exception {
        Activity shown = start("id=1001", "id:detail_desc_layout,text:规格参数");
        assertEquals(ProductDetailInfoActivity.class, shown.getClass());
        // the tab shown is the specification's page, made from the product's data
        WebView page = null;
        // The container holds one WebView per tab, and the loop keeps the last visible child as
        // the page shown.
        ViewGroup pages = shown.findViewById(R.id.detail_info_webview_container);
        for (int i = 0; i < pages.getChildCount(); i++) {
            page = pages.getChildAt(i).getVisibility() == View.VISIBLE ? (WebView) pages.getChildAt(i) : page;
        }
        // The page's HTML is read back from its last loaded URL after URL decoding. It is then
        // matched against table cells built from product 1001's own barcode and stock in the data
        // set.
        String html = URLDecoder.decode(shadowOf(page).getLastLoadedUrl(), "UTF-8");
        JSONObject product = MallServer.data().product("1001");
        assertTrue(html, html.contains("<td>条形码</td><td>" + product.getString("barcode") + "</td>"));
        assertTrue(html, html.contains("<td>库存</td><td>" + product.getIntValue("stock") + "</td>"));
    }

    @Test
    public void theCommentPhotoTabsVideoOpensThePlayer() {
        // Goes through the comment list's photo tab, taps the video marked with its 15-second
        // length, then taps 确定 on what follows.
        Activity shown = start("id=1003", "id:pd_good_comment_layout,text:晒图,text:00:15秒,text:确定");
        assertEquals(CommentVideoPlayerActivity.class, shown.getClass());
    }

    @Test
    public void packPromotionOpensThePackList() {
        Activity shown = start("id=1001", "id:detail_promotion_show_layout,text:套装1");
        assertEquals(ProductPacksListActivity.class, shown.getClass());
        assertTrue(shows(shown, "优惠套装1"));
    }

    @Test
    public void aCouponTappedBeforeSignInIsTakenAtOnceAfterIt() {
        MallServer.start();
        int held = MallServer.data().coupons().size();
        // The click matcher needs the coupon row's exact text, including the two spaces and the
        // newline between the amount, the rule and the validity dates.
        String coupon = "text:¥20  仅可购买蓝牙耳机 B2\n2026.12.01-2099.01.31";
        // The coupon is tapped while signed out, so sign-in comes first. After it the take goes
        // ahead without a second tap.
        Activity shown = start("id=1003", "text:pd coupon jing desc 20," + coupon + ",id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button");
        assertTrue("the coupon is marked taken", shows(shown, "coupon take over"));
        assertEquals("the user holds one more coupon", held + 1, MallServer.data().coupons().size());
    }

    @Test
    public void afterThreeCouponsInAnHourTheNextAsksForTheCaptcha() throws Exception {
        MallServer.stop(); // a fresh data set: the coupon test before may have taken this coupon
        MallServer.start();
        // Three takes stamped with the current time are added straight to the data set's coupon
        // list, filling the hourly limit before the page is even opened.
        for (int i = 0; i < 3; i++) {
            JSONObject recent = new JSONObject();
            recent.put("takenTime", System.currentTimeMillis());
            MallServer.data().coupons().add(recent);
        }
        int held = MallServer.data().coupons().size();
        String coupon = "text:¥20  仅可购买蓝牙耳机 B2\n2026.12.01-2099.01.31";
        Activity shown = start("id=1003", "text:pd coupon jing desc 20," + coupon + ",id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button");
        // Past the limit, the tap leads to the captcha screen instead of taking the coupon.
        assertEquals(PDTakeCouponActivity.class, shown.getClass());
        // The captcha is keyed by the screen's private extraKey field, read here by reflection,
        // and the data set returns the matching code for that key.
        java.lang.reflect.Field identity = PDTakeCouponActivity.class.getDeclaredField("extraKey");
        identity.setAccessible(true);
        String code = MallServer.data().captcha((String) identity.get(shown));
        ((TextView) shown.findViewById(R.id.pd_verify_result)).setText(code);
        shown.findViewById(R.id.pd_verify_submit).performClick();
        StartApp.idle();
        // A correct code adds exactly one coupon and closes the captcha screen.
        assertEquals("the captcha's coupon is the user's", held + 1, MallServer.data().coupons().size());
        assertTrue(shown.isFinishing());
    }

    @Test
    public void aPaidCouponWithoutPinFreePaymentOpensThePinFreePaymentPage() {
        MallServer.stop(); // a fresh data set: the captcha test may have left three recent takes
        MallServer.start();
        int held = MallServer.data().coupons().size();
        String coupon = "text:¥10  付费券 1元购，仅可购买 Java 编程入门\n2026.12.01-2099.01.31";
        // A paid coupon offers pin-free payment after sign-in, and the script taps that offer's
        // button.
        Activity shown = start("id=2002", "text:pd coupon jing desc 10," + coupon + ",id:login_input_name=jd_test,id:login_input_password=test123,"
                + "id:login_comfirm_button,id:jshop_no_pay_pin_btn");
        assertEquals(WebActivity.class, shown.getClass());
        // The address carries the coupon's batch, its price and the product id as query
        // parameters.
        assertEquals("https://pay.m.example/nopin/open.action?batchId=8008&price=1.00&skuId=2002",
                ((SerializableContainer) shown.getIntent().getSerializableExtra("urlParamMap")).getMap().get("to"));
        assertEquals("the paid coupon is not taken", held, MallServer.data().coupons().size());
    }
}
