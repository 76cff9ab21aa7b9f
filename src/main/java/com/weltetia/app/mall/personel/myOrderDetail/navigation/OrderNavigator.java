/*
 * Static helpers that build the Intent for each screen reachable from the order detail page and
 * start it from the given Context. Most of them cast that Context to BaseActivity so they can use
 * its framed or exception-tolerant start methods, so the caller must pass a BaseActivity. Screens
 * opened for a result use fixed request codes (1, 100, 101, 1003), and the calling activity must
 * match these in its result handling. openUrlAfterLogin is the only instance method: it wraps a
 * URL jump in a UrlJumpRunnable and hands it to the login helper.
 */
package com.weltetia.app.mall.personel.myOrderDetail.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.coo.comment.EvaluateActivity;
import com.weltetia.app.mall.personel.MyOrderPostPayConfirm;
import com.weltetia.app.mall.personel.SelectOrderAddressActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.ApplyForRefundActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.CancelProgressActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.InstallTraceActivity;
import com.weltetia.app.mall.personel.myOrderDetail.view.activity.OrderModifyActivity;
import com.weltetia.app.mall.shopping.ShoppingCartNewActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SourceEntity;

import java.util.ArrayList;

/**
 * 页面跳转
 */
public final class OrderNavigator extends BaseNavigator {

  /**
   * 跳转到店铺详情
   */
  public static void gotoShopHome(Context context, String shopId) {
    // The id is inserted without quotes, so shopId "123" gives {"venderId":123} and is read as a
    // JSON number.
    String shopString = "{\"venderId\":" + shopId + "}";
    // This Intent is only a carrier for extras; the deep-link helper receives just its Bundle.
    Intent intent = new Intent();
    intent.putExtra("brand.json", shopString);
    // The source entity pairs a fixed tracking label with the shop id turned into a string.
    intent.putExtra("source",new SourceEntity("Orderdetail_Shopid","" + shopId));
    DeepLinkJShopHomeHelper.gotoJShopHome(context,intent.getExtras());
  }

  /**
   * 跳转到商品详情
   */
  public static void gotoProductPage(Context context, Product product) {
    // CommonUtil returns the Intent with its target already set; this method only adds the product
    // and opens it framed without navigation.
    Intent intent = CommonUtil.gotoLastone(context);
    intent.putExtra("product", product);
    ((BaseActivity) context).startActivityInFrameWithNoNavigation(intent);
  }

  /**
   * 货到付款确认订单
   */
  public static void gotoPostPayConfirm(Context context, String orderid){
    // Before launching, the post-pay confirmation flag in preferences is reset to false, and the
    // screen is started for result with request code 1 through the no-exception start.
    Intent intent = new Intent(context, MyOrderPostPayConfirm.class);
    intent.putExtra("orderId", orderid);
    intent.putExtra("com.360buy:navigationDisplayFlag", -1);
    ((BaseActivity) context).putBooleanToPreference("post_order_confrim_flag", false);
    ((BaseActivity) context).startActivityForResultNoException(intent, 1);
  }

  /**
   * 跳转到修改订单页
   */
  public static void gotoOrderModify(Context context, String orderId) {
    // Request code 100 is also used by gotoSelectOrderAddress, so an activity that launches both
    // must tell the results apart some other way.
    Intent intent = new Intent(context, OrderModifyActivity.class);
    intent.putExtra("orderId", orderId);
    ((BaseActivity) context).startActivityForResult(intent, 100);
  }

  /**
   * 评价晒单
   */
  public static void gotoEvaluate(Context context, String orderId) {
    // The order id travels under key_Evaluate rather than orderId, and the result returns with
    // request code 1003.
    Intent intent = new Intent(context, EvaluateActivity.class);
    intent.putExtra("key_Evaluate", orderId);
    ((BaseActivity) context).startActivityForResult(intent, 1003);
  }

  /**
   * 申请退款
   */
  public static void gotoApplyForRefund(Context context, String orderId, int orderType,
      String customName, String mobile, String encryptMobile, String abTest, int orderStatusId, boolean isDuoBaoDao) {
    // Each argument becomes an extra whose key matches the parameter name.
    // ApplyForRefundPresenter.handleIntent reads them back with defaults: 0 for orderType, -1 for
    // orderStatusId and false for isDuoBaoDao.
    Intent intent = new Intent(context, ApplyForRefundActivity.class);
    intent.putExtra("orderId", orderId);
    intent.putExtra("orderType", orderType);
    intent.putExtra("customName", customName);
    intent.putExtra("mobile", mobile);
    intent.putExtra("encryptMobile", encryptMobile);
    intent.putExtra("abTest", abTest);
    intent.putExtra("orderStatusId",orderStatusId);
    intent.putExtra("isDuoBaoDao", isDuoBaoDao);
    ((BaseActivity) context).startActivityInFrameWithNoNavigation(intent);
  }

  /**
   * 查看取消进度
   */
  public static void gotoCancelProgress(Context context, String orderId) {
    // Uses a plain startActivity with no result and no cast; CancelProgressPresenter.handleIntent
    // reads the orderId extra.
    Intent intent = new Intent(context, CancelProgressActivity.class);
    intent.putExtra("orderId", orderId);
    context.startActivity(intent);
  }

  /**
   * 查看安装单
   */
  public static void gotoInstallTrace(Context context, String orderId) {
    // Same pattern as the cancel-progress jump; InstallTracePresenter.handleIntent reads the
    // orderId extra.
    Intent intent = new Intent(context, InstallTraceActivity.class);
    intent.putExtra("orderId", orderId);
    context.startActivity(intent);
  }

  /**
   * 转至购物车
   */
  public static void gotoShoppingCart(Context context) {
    Intent intent = new Intent(context, ShoppingCartNewActivity.class);
    context.startActivity(intent);
  }

  /**
   * 登录之后跳转
   */
  public final void openUrlAfterLogin(final Context context,final String url,final Class<?> targetActivity){
    // The jump is deferred: the runnable captures this navigator, the URL and the context, and
    // LoginUser.executeLoginRunnable decides whether and when its run method fires.
    UrlJumpRunnable jumpRunnable = new UrlJumpRunnable(this, url, context, targetActivity);
    LoginUser.getInstance().executeLoginRunnable(((BaseActivity)context), jumpRunnable);
  }

  /**
   * 选择地址（select_type 为 1）
   */
  public static void gotoSelectOrderAddress(Context context, ArrayList<String> areaList) {
    // Both address pickers open SelectOrderAddressActivity with the area_list extra. Only
    // select_type and the request code differ: 1 with 100 here, and 2 with 101 in the ByArea
    // variant.
    Intent intent = new Intent(context, SelectOrderAddressActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("select_type", 1);
    bundle.putStringArrayList("area_list", areaList);
    intent.putExtras(bundle);
    ((BaseActivity) context).startActivityForResultNoException(intent, 100);
  }

  /**
   * 选择地址（select_type 为 2）
   */
  public static void gotoSelectOrderAddressByArea(Context context, ArrayList<String> areaList) {
    Intent intent = new Intent(context, SelectOrderAddressActivity.class);
    Bundle bundle = new Bundle();
    bundle.putInt("select_type", 2);
    bundle.putStringArrayList("area_list", areaList);
    intent.putExtras(bundle);
    ((BaseActivity) context).startActivityForResultNoException(intent, 101);
  }

}
