/*
 * Checks the cashier desk in two ways. The first test reaches it through the app by signing in and
 * tapping pay on an order. The rest launch it through start() with a url and a fromActivity extra
 * and drive it from outside. Those tests call the WebViewClient's shouldOverrideUrlLoading
 * directly, call the JdAndroid JavaScript interface as the page's script would, and press the back
 * key. A toast's text is read by flattening its view with StartApp.tree.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Toast;

import com.weltetia.app.mall.pay.CashierDeskActivity;
import com.weltetia.app.mall.pay.PayWebJavaScript;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.pay.PayUtils;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cashier desk loads its pay page; a pay way's link on it goes to the payment stand-in, which answers unpaid,
 * and the page stays open with the order unpaid. Other app links go on to the app's own link entry. Back on the
 * pay page asks first when the page wants it; leaving from the settlement opens the order list.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierDeskActivityTest {

    /**
     * Serves both as the url extra given in start() and as the URL the WebView is expected to
     * load.
     */
    static final String PAGE = "https://pay.m.example/cashier/index.action?payId=P100003&orderId=100003";

    /**
     * Clears the start properties, the JVM-wide state each test sets, so nothing carries into the
     * next test.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    /**
     * After signing in, the script opens the personal order list and taps the first order's pay
     * button; the assertions below show that order is 100003.
     */
    static final String PAY_FROM_ORDER_LIST = "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
            + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
            + "id:order_list_entity_item_order_pay_btn,wait:2000";

    @Test
    public void payingAnOrderFromTheOrderListOpensItsCashierDesk() {
        System.setProperty("start.click", PAY_FROM_ORDER_LIST);
        new StartApp().start();
        Activity cashier = StartApp.SHOWN.peek().get();
        assertEquals(CashierDeskActivity.class, cashier.getClass());
        String url = cashier.getIntent().getStringExtra("url");
        // The link built by the app starts with orderId; the other parameters are checked with
        // contains, so their order does not matter.
        assertTrue(url, url.startsWith("https://pay.m.example/cashier/index.action?orderId=100003&"));
        assertTrue(url, url.contains("payablePrice=69.00") && url.contains("payId=P100003"));
    }

    private static WebView start() {
        // The name is relative to the app package com.weltetia.app.mall, matching the imported
        // CashierDeskActivity.
        System.setProperty("start.activity", ".pay.CashierDeskActivity");
        // Extras are written as key=value pairs joined by a semicolon; here they are the page URL
        // and fromActivity=1.
        System.setProperty("start.extras", "url=" + PAGE + ";fromActivity=1");
        new StartApp().start();
        Activity page = StartApp.SHOWN.peek().get();
        assertEquals(CashierDeskActivity.class, page.getClass());
        return BackExchangeWebTest.findWebView(page.getWindow().getDecorView());
    }

    @Test
    public void anOrderThatNoLongerWaitsForPaymentOpensNoCashierDesk() throws InterruptedException {
        start();
        Activity frame = StartApp.SHOWN.peek().get();
        // Order 100004 no longer waits for payment. The toast arrives only after the request
        // returns, so the loop below checks up to 100 times at 50 ms, about five seconds. Each
        // round idles the main looper so that posted callbacks run.
        PayUtils.doPay(frame, "100004", "0", "0", "", "");
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (int i = 0; i < 100 && toasts.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        StringBuilder toast = new StringBuilder();
        StartApp.tree(toasts.get(toasts.size() - 1).getView(), "", toast);
        assertTrue(toast.toString(), toast.toString().contains("enter pay error"));
        // No next started activity means the refusal opened no cashier desk.
        assertEquals(null, shadowOf(frame).getNextStartedActivity());
    }

    @Test
    public void choosingAPayWayGoesToThePaymentStandInAndStaysUnpaid() {
        WebView web = start();
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        String weixin = "openapp.jdmobile://virtual?params={\"type\":\"10\",\"payId\":\"P100003\"}";
        // true means the client took the link itself and the WebView does not load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, weixin));
        // Runs the posted work so the answer's toast is in the shown list before it is read.
        ShadowLooper.idleMainLooper();
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        StringBuilder toast = new StringBuilder();
        StartApp.tree(toasts.get(toasts.size() - 1).getView(), "", toast);
        assertTrue(toast.toString(), toast.toString().contains("暂不支持在线支付"));
        // The unpaid answer leaves the desk open and on top.
        assertFalse(StartApp.SHOWN.peek().get().isFinishing());
        assertEquals(CashierDeskActivity.class, StartApp.SHOWN.peek().get().getClass());
    }

    @Test
    public void webLinksLoadInThePageAndOtherAppLinksGoToTheLinkEntry() {
        WebView web = start();
        // false leaves a plain https link for the WebView to load in place.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://pay.m.example/cashier/other.action"));
        String unknownWay = "openapp.jdmobile://virtual?params={\"type\":\"99\",\"payId\":\"P100003\"}";
        // An app link whose type is not a pay way is still taken by the client and passed on. The
        // started intent is resolved through the package manager to get its target class, because
        // the intent need not name a component.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, unknownWay));
        assertEquals("com.weltetia.app.mall.open.InterfaceActivity",
                shadowOf(StartApp.SHOWN.peek().get()).getNextStartedActivity().resolveActivity(
                        StartApp.SHOWN.peek().get().getPackageManager()).getClassName());
    }

    @Test
    public void backOnThePayHomeAsksFirstAndLeavingOpensTheOrderList() {
        WebView web = start();
        // JdAndroid is the name under which the interface was added to the WebView. The two calls
        // mark the page as the cashier home and switch its leave dialog on.
        PayWebJavaScript page = (PayWebJavaScript) shadowOf(web).getJavascriptInterface("JdAndroid");
        page.setPageIndex("cashierDesk_home");
        page.setConfigJson("{\"dialogSwitch\":1}");
        Activity cashier = StartApp.SHOWN.peek().get();
        // onKeyDown returning true means back was consumed: it shows the dialog instead of
        // finishing the desk.
        assertTrue(cashier.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        JDDialog dialog = (JDDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(cashier.isFinishing());
        // The negative button is the leave choice. With the fromActivity extra given in start(),
        // the desk finishes and starts MyOrderListActivity.
        dialog.negButton.performClick();
        assertTrue(cashier.isFinishing());
        Intent next = shadowOf(cashier).getNextStartedActivity();
        assertEquals("com.weltetia.app.mall.personel.myGoodsOrderList.view.activity.MyOrderListActivity",
                next.getComponent().getClassName());
    }
}
