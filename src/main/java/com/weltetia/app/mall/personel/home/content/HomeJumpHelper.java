/*
 * Turns a tap on a configured entry of the personal home page into navigation.
 * handleHomeConfigWithIndex is the main entry point: it first checks two special service entries,
 * then branches on homeConfig.next, where "0" opens mUrl, "1" picks a fixed screen by functionId
 * and "2" opens a sub page keyed by functionId. Most targets are wrapped in small Runnable classes
 * and passed to LoginUser.executeLoginRunnable, while some screens are started directly with an
 * Intent. Each call that does not return early reports the click through HomeClickReporter. The
 * class holds no state, and all of its methods are static.
 */
package com.weltetia.app.mall.personel.home.content;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.jd.lib.now.DashMainActivity;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.crash.JDCallOnTimeActivity;
import com.weltetia.app.mall.font.FontSettingActivity;
import com.weltetia.app.mall.more.AboutActivity;
import com.weltetia.app.mall.more.FeedbackActivity;
import com.weltetia.app.mall.more.HostSelectActivity;
import com.weltetia.app.mall.personel.bankCard.BindingCardListActivity;
import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.UpdateInitialization;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 我的模块普通界面管理工具类
 */
public class HomeJumpHelper {
    public static final String TAG = HomeJumpHelper.class.getSimpleName();

    /**
     * The private constructor stops the class from being instantiated; callers use only the static
     * methods.
     */
    private HomeJumpHelper() {
    }


    /**
     * 跳转URL
     *
     * @param activity  the current activity
     * @param to        url
     * @param urlAction action
     */
    public static void openUrlOrAction(BaseActivity activity, String to, String urlAction) {

        // A null or empty URL ends the call with nothing opened, even when urlAction is set.
        if (TextUtils.isEmpty(to)) {
            return;
        }

        // A non-empty action selects LoginWebJump, which carries the action into WebActivity; with
        // no action, the URL goes to AddressActionCallback instead. Either way, the Runnable goes
        // through executeLoginRunnable rather than starting a screen here.
        if (!TextUtils.isEmpty(urlAction)) {
            LoginWebJump jump = new LoginWebJump(to, activity, urlAction);
            LoginUser.getInstance().executeLoginRunnable(activity, jump);
        } else {
            if (!TextUtils.isEmpty(to)) {
                AddressActionCallback callback = new AddressActionCallback(activity, to);
                LoginUser.getInstance().executeLoginRunnable(activity, callback);
            }
        }
    }

    /**
     * Opens WebActivity at once with the URL as the "url" extra, without going through
     * executeLoginRunnable. A null activity or an empty URL makes the call a no-op. This path
     * serves the shiyongbangzhu entry.
     */
    public static void openWebUrl(BaseActivity activity, String to) {
        if (TextUtils.isEmpty(to) || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", to);
        activity.startActivity(intent);
    }

    /**
     * 功能配置点击处理
     *
     * @param activity   当前的界面
     * @param homeConfig 当前配置的信息
     * @param index      点击位置
     */
    public static void handleHomeConfigWithIndex(BaseActivity activity, HomeConfig homeConfig, int index) {
        // A null config is ignored, and no click is reported.
        if (homeConfig == null) {
            return;
        }


        // The two special entries are tested before next is looked at. zaixiankefu is taken only
        // when DeeplinkDongDongHelper says it can be used, and the JimiJump branch matches either
        // type cd_jimi or functionId jimjiqi. For example, a zaixiankefu entry for which the
        // helper returns false falls through to the next-based routing below. These two paths
        // report a fixed click name instead of the indexed report at the end.
        if ("zaixiankefu".equals(homeConfig.functionId) && DeeplinkDongDongHelper.getInstance().isCanUseDongDong()){

            DongDongJump listener = new DongDongJump(activity);
            LoginUser.getInstance().executeLoginRunnable(activity, listener);

            HomeClickReporter.reportClick(activity,"MyJD_OnlineCS");

        } else if ("cd_jimi".equals(homeConfig.type)||"jimjiqi".equals(homeConfig.functionId)) {

            JimiJump listener = new JimiJump(activity);
            LoginUser.getInstance().executeLoginRunnable(activity, listener);

            HomeClickReporter.reportClick(activity,"MyJD_JimiRobot");

        } else {
            // next selects the routing: "0" opens mUrl, "1" picks a fixed screen by functionId,
            // and "2" opens a sub page. Any other value opens nothing but is still reported below.
            if (homeConfig.next.equals("0")) {//跳转类型:0=跳转url连接,
                // A missing URL shows a toast and returns before the click is reported.
                if (TextUtils.isEmpty(homeConfig.mUrl)) {
                    ToastUtils.shortToast(activity, "获取配置错误 无法启动目标页面");
                    return;
                }

                // shiyongbangzhu bypasses executeLoginRunnable and opens WebActivity at once
                // through openWebUrl.
                if ("shiyongbangzhu".equals(homeConfig.functionId)) {
                    openWebUrl(activity, homeConfig.mUrl);
                } else if (TextUtils.equals(homeConfig.functionId, "zengshuizizhi") || TextUtils.equals(homeConfig.functionId, "xiaobaixinyong") || TextUtils.equals(homeConfig.functionId, "shimingrenzheng")) {
                    String to = homeConfig.mUrl;
                    String urlAction = homeConfig.action;
                    if (!TextUtils.isEmpty(to)) {
                        if (!TextUtils.isEmpty(urlAction)) {
                            SettlementListener jump = new SettlementListener(to, activity, urlAction, 6);
                            LoginUser.getInstance().executeLoginRunnable(activity, jump);
                        } else {
                            if (!TextUtils.isEmpty(to)) {
                                DefaultViewInflater callback = new DefaultViewInflater(activity, to, 6);
                                LoginUser.getInstance().executeLoginRunnable(activity, callback);
                            }
                        }
                    }
                } else {
                    // Every other next "0" entry goes through openUrlOrAction, whose own empty-URL
                    // check cannot fire here because mUrl was already checked above.
                    openUrlOrAction(activity, homeConfig.mUrl, homeConfig.action);
                }

            } else if (homeConfig.next.equals("1")) {
                // Three functionIds share OrderCenterJump, which receives the whole homeConfig,
                // including its functionId.
                if ("dingdanchaxun".equals(homeConfig.functionId) || "daifukuan".equals(homeConfig.functionId) || "daishouhuo".equals(homeConfig.functionId)) {//处理订单列表界面点击事件
                    OrderCenterJump listener = new OrderCenterJump(activity, homeConfig);
                    LoginUser.getInstance().executeLoginRunnable(activity, listener);
                } else if ("daipingjia".equals(homeConfig.functionId)) {//待评论
                    EvaluateCenterJump jump = new EvaluateCenterJump(activity, homeConfig);
                    LoginUser.getInstance().executeLoginRunnable(activity, jump);
                } else if ("chongzhi".equals(homeConfig.functionId)) { //话费充值
                    RechargeJump jump = new RechargeJump(activity);
                    LoginUser.getInstance().executeLoginRunnable(activity, jump);
                } else if ("jipiao".equals(homeConfig.functionId)) {//机票
                    FlightTicketJump runnable = new FlightTicketJump(activity);
                    LoginUser.getInstance().executeLoginRunnable(activity, runnable);
                } else if ("dianyingpiao".equals(homeConfig.functionId)) {//电影票
                    MovieTicketJump runnable = new MovieTicketJump(activity);
                    LoginUser.getInstance().executeLoginRunnable(activity, runnable);
                } else if ("dizhiguanli".equals(homeConfig.functionId)) {//地址管理
                    AddressListJump runnable = new AddressListJump(activity);
                    LoginUser.getInstance().executeLoginRunnable(activity, runnable);
                } else if ("wodeqianbao".equals(homeConfig.functionId)) {//我的钱包
                } else if ("youhuiquan".equals(homeConfig.functionId)) {//优惠券
                    CouponJump jump = new CouponJump();
                    LoginUser.getInstance().executeLoginRunnable(activity, jump);
                } else if ("jingdongka".equals(homeConfig.functionId)) {//京东卡
                    GiftCardJump runnable = new GiftCardJump(activity);
                    LoginUser.getInstance().executeLoginRunnable(activity, runnable);
                } else if ("fanxiutuihuo".equals(homeConfig.functionId)) {//返修退换货
                    // BackExchangeJump takes the config because it forwards the config's title to
                    // the next screen.
                    BackExchangeJump runnable = new BackExchangeJump(activity, homeConfig);
                    LoginUser.getInstance().executeLoginRunnable(activity, runnable);
                } else if ("jiebangyinhangka".equals(homeConfig.functionId)) {//解绑银行卡
                    // Some targets in this branch, such as the bank card list, feedback, about,
                    // font settings and load-monitoring screens, are started directly without
                    // executeLoginRunnable.
                    Intent intent = new Intent(activity, BindingCardListActivity.class);
                    activity.startActivity(intent);
                } else if ("jdnow".equals(homeConfig.functionId)) {//JD NOW
                    //6.0
                    if (Build.VERSION.SDK_INT < 23) {
                        // Below API level 23 (Android 6.0), the native DashMainActivity opens;
                        // from level 23 up, WebActivity loads a fixed URL instead.
                        Intent intent = new Intent(activity, DashMainActivity.class);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, WebActivity.class);
                        intent.putExtra("url", "http://mobile-shop.example/");
                        activity.startActivity(intent);
                    }
                } else if ("wodefuwu".equals(homeConfig.functionId)) {  //我的服务
                } else if ("wodetequan".equals(homeConfig.functionId)) { //我的特权
                } else if ("yijianfankui".equals(homeConfig.functionId)) { //意见反馈
                    Intent intent = new Intent(activity, FeedbackActivity.class);
                    intent.putExtra("NEXT_JUMP_TO_MY_JD", false);
                    activity.startActivity(intent);
                } else if ("jdpromotion".equals(homeConfig.functionId)) { //直复营销
                    PromotionJump runnable = new PromotionJump(activity, homeConfig);
                    LoginUser.getInstance().executeLoginRunnable(activity, runnable);
                } else if ("CBTMODE".equals(homeConfig.functionId)) {
                    HostSelectActivity.start(activity);
                } else if ("jiancegengxin".equals(homeConfig.functionId)) { //检测更新
                    // Update checking runs in place, and this helper starts no screen for it.
                    UpdateInitialization.getUpdateInitializationInstance().checkVersion(activity);
                } else if ("guanyu".equals(homeConfig.functionId)) { //关于京东
                    Intent intent = new Intent(activity, AboutActivity.class);
                    activity.startActivity(intent);
                } else if ("shangpinguanzhu".equals(homeConfig.functionId)) { //关注商品
                    // Both favourites entries use the same helper with the config title; the last
                    // argument is 0 here and 1 for dianpuguanzhu.
                    DeepLinkFavouritesHelper.launchFavouritActivity(activity, homeConfig.title, 0);
                } else if ("dianpuguanzhu".equals(homeConfig.functionId)) { //关注店铺
                    DeepLinkFavouritesHelper.launchFavouritActivity(activity, homeConfig.title, 1);
                } else if ("userimage".equals(homeConfig.functionId)) { //更换头像
                    PersonalInfoJump runnable = new PersonalInfoJump(activity);
                    LoginUser.getInstance().executeLoginRunnable(activity, runnable);
                } else if ("appFont".equals(homeConfig.functionId)) { //字体设置
                    Intent intent = new Intent(activity, FontSettingActivity.class);
                    // FontSettingActivity receives functionId, which is always "appFont" in this
                    // branch.
                    intent.putExtra("functionId", homeConfig.functionId);
                    activity.startActivity(intent);
                } else if ("jiazaijiankong".equals(homeConfig.functionId)) {
                    //页面加载监控
                    Intent intent = new Intent(activity, JDCallOnTimeActivity.class);
                    activity.startActivity(intent);
                }
            } else if (TextUtils.equals(homeConfig.next, "2")) {
                // HomeSubPageJump is built from functionId, so an empty value returns early and
                // skips the click report.
                String functionId = homeConfig.functionId;
                if (TextUtils.isEmpty(functionId)) {
                    return;
                }
                HomeSubPageJump jump = new HomeSubPageJump(functionId, activity, homeConfig);
                LoginUser.getInstance().executeLoginRunnable(activity, jump);
            }

            // Reached for every non-special entry that did not return early. This includes next
            // values other than "0", "1" and "2", and functionIds with no matching branch. index
            // is forwarded so that the report records the tapped position.
            HomeClickReporter.reportHomeConfigClick(activity, homeConfig, index);

        }

    }

    /**
     * 浏览记录点击处理
     *
     * @param activity   当前界面
     * @param homeConfig 当前配置的信息
     */
    public static void handleBrowseHistoryConfig(BaseActivity activity, HomeConfig homeConfig, BrowseHistorySwitches information) {
        // A null config returns without reporting anything.
        if (homeConfig == null) {

            return;
        }
        // Only liulanjilu starts BrowseHistoryJump with the switches. Other functionIds open
        // nothing but are still reported, always with index 0.
        if ("liulanjilu".equals(homeConfig.functionId)) {
            BrowseHistoryJump runnable = new BrowseHistoryJump(activity, information);
            LoginUser.getInstance().executeLoginRunnable(activity, runnable);
        }
        HomeClickReporter.reportHomeConfigClick(activity, homeConfig, 0);

    }

    /**
     * 数据配置点击处理方法
     *
     * @param activity   当前界面
     * @param homeConfig 需要处理的配置数据
     */
    public static void handleHomeConfig(BaseActivity activity, HomeConfig homeConfig) {
        // Uses the same routing as handleHomeConfigWithIndex, with index 0 passed to the click
        // report.
        handleHomeConfigWithIndex(activity, homeConfig, 0);
    }


}
