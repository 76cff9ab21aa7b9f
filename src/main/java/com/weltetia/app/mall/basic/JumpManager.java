/*
 * Dispatches jumps to pages inside the app by module id, through one lazily created instance. The
 * jump that takes only a bundle and an id gets the page from ActivityTracker and does nothing
 * without one. The other jump records the calling page, replaces a null bundle with an empty one
 * and switches on the id. Each case hands the bundle to a deep-link helper or opens a page by
 * class name, unknown ids are only logged, and release clears the recorded page.
 */
package com.weltetia.app.mall.basic;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkAirticketHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMyCouponHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.corelib.utils.Log;

/**
 * 按模块号（appJumpModuleId）打开 app 内页面：JumpUtil.toTargetPage 经中转页 InterfaceActivity、JumpHandler 交到这里。
 */
public class JumpManager {
    static final String TAG = JumpManager.class.getSimpleName();
    /**
     * Created on the first getInstance call and kept in a static field from then on.
     */
    private static JumpManager instance;
    /** 发起跳转的页面 */
    Activity activity;

    public static synchronized JumpManager getInstance() {
        if (instance == null) {
            instance = new JumpManager();
        }
        return instance;
    }

    /**
     * 页面销毁时放开对它的引用
     */
    public void release(Activity activity) {
        // The reference is cleared only if it still points to this page, so a page destroyed after
        // a newer jump leaves the newer reference in place.
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    /**
     * 从当前页面跳转；没有当前页面时不跳
     */
    public void jump(Bundle bundle, int moduleId) {
        Activity current = ActivityTracker.getCurrentMyActivity();
        if (current != null) {
            jump(current, bundle, moduleId);
        }
    }

    public void jump(Activity activity, Bundle bundle, int moduleId) {
        // Recorded before dispatch, and kept until release is called for the same page or the next
        // jump replaces it.
        this.activity = activity;
        if (bundle == null) {
            // The helpers below can then read extras without checking the bundle for null.
            bundle = new Bundle();
        }
        if (Log.D) {
            Log.d(TAG, "jump moduleId:" + moduleId + " bundle:" + bundle);
        }
        switch (moduleId) {
            case 3://搜索
                DeepLinkProductListHelper.startSearchActivity(activity, bundle);
                break;
            case 7://扫码
                DeepLinkScanHelper.startCaptureActivity(activity, bundle);
                break;
            case 101://商品详情，带 skuId
                DeeplinkProductDetailHelper.startProductDetail(activity, bundle);
                break;
            case 108://我的京东
                // Ignores the bundle and the calling page; the tab opens through
                // NavigationBarHelper.
                NavigationBarHelper.getInstance().openTab(4);
                break;
            case 109://购物车
                DeepLinkCommonHelper.startShoppingCartActivity(activity, bundle, false);
                break;
            case 110://店铺，带 shopId
                DeepLinkCommonHelper.startShopActivity(activity, bundle, false);
                break;
            case 112://M 页，带 dmurl
                // Only dmurl is passed on; Bundle.getString gives null when the key is absent.
                DeepLinkMHelper.startWebActivity(activity, bundle.getString("dmurl"));
                break;
            case 124://机票
                DeepLinkAirticketHelper.startFlightSearchActivity(activity, bundle);
                break;
            case 129://优惠券提醒
            // Both ids open the same coupon page with the same bundle.
            case 262://我的优惠券
                DeepLinkMyCouponHelper.startMyCouponActivity(activity, bundle);
                break;
            case 227://发现作者页，带 authorId
                // These pages are named by string, so a renamed or moved class is not caught at
                // compile time.
                DeepLinkCommonHelper.startByName(activity, "com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity", bundle, true);
                break;
            case 245://通天塔活动页，带 activityId
                DeepLinkCommonHelper.startByName(activity, "com.weltetia.common.babel.view.activity.BabelActivity", bundle, true);
                break;
            case 255://好东西
                DeepLinkCommonHelper.startByName(activity, "com.weltetia.app.mall.goodstuff.view.activity.GoodStuffActivity", bundle, true);
                break;
            case 264://好东西专题，带 id
                DeepLinkCommonHelper.startByName(activity, "com.weltetia.app.mall.goodstuff.view.activity.TopicDetailActivity", bundle, true);
                break;
            case 265://好东西单品详情，带 id
                DeepLinkCommonHelper.startByName(activity, "com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity", bundle, true);
                break;
            case 273://清单详情，带 id
                DeepLinkCommonHelper.startByName(activity, "com.weltetia.app.mall.inventory.view.activity.InventoryDetailActivity", bundle, true);
                break;
            case 285://我的钱包
                DeepLinkCommonHelper.startByName(activity, "com.weltetia.app.mall.personel.home.MyWalletActivity", bundle, true);
                break;
            case 302://待收货订单
                // Opens the order list without the bundle.
                DeepLinkOrderCenterHelper.startOrderList(activity);
                break;
            default:
                if (Log.D) {
                    // An unknown id is not an error: nothing opens and the call returns.
                    Log.d(TAG, "jump unknown moduleId:" + moduleId);
                }
                break;
        }
    }
}
