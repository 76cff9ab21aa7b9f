/*
 * Turns a tap on a personal-home config item into navigation. handleConfigClick first checks two
 * assistant entries, then branches on the item's next value: "0" opens its mUrl, "1" picks a
 * screen by functionId, "2" opens a page by functionId; most targets are wrapped in task objects
 * and handed to LoginUser.executeLoginRunnable. After the branch the click is reported, by
 * functionId and position when the item has no eventId, otherwise by eventId and pageId. The
 * public open helpers hold no state and can also be called directly.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.crash.JDCallOnTimeActivity;
import com.weltetia.app.mall.font.FontSettingActivity;
import com.weltetia.app.mall.localreminder.LocalReminderHelper;
import com.weltetia.app.mall.more.AboutActivity;
import com.weltetia.app.mall.more.FeedbackActivity;
import com.weltetia.app.mall.more.HostSelectActivity;
import com.weltetia.app.mall.personel.home.util.HomeClickTracker;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.UpdateInitialization;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.entity.personal.BrowseHistorySwitches;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.jdsdk.widget.ToastUtils;

public class HomeConfigNavigator {

    public static final String TAG = HomeConfigNavigator.class.getSimpleName();

    private HomeConfigNavigator() {
    }

    // ==================== HomeConfig 点击处理 ====================

    /**
     * 处理 HomeConfig 项目点击（入口）
     */
    public static void handleConfigClick(BaseActivity activity, HomeConfig homeConfig, int position) {
        if (homeConfig == null) {
            return;
        }

        // The customer-service entry takes this branch only when DongDong is usable; otherwise it
        // falls through to the next-based dispatch.
        if ("zaixiankefu".equals(homeConfig.functionId) && DeeplinkDongDongHelper.getInstance().isCanUseDongDong()) {
            // 打开智能客服
            OpenDongDongTask task = new OpenDongDongTask(activity);
            // This branch and the JIMI one return early, so their clicks are not reported by the
            // tracking at the end.
            LoginUser.getInstance().executeLoginRunnable(activity, task);
            return;
        } else if ("cd_jimi".equals(homeConfig.type) || "jimjiqi".equals(homeConfig.functionId)) {
            // 打开 JIMI 智能助理
            OpenJimiTask task = new OpenJimiTask(activity);
            LoginUser.getInstance().executeLoginRunnable(activity, task);
            return;
        } else if (TextUtils.equals(homeConfig.next, "0")) {
            // 按 mUrl 跳转
            if (TextUtils.isEmpty(homeConfig.mUrl)) {
                // An empty mUrl shows a toast and returns before tracking; mUrl is only checked in
                // this branch.
                ToastUtils.shortToast(activity,"获取配置错误 无法启动目标页面");
                return;
            }

            // The help page opens directly in WebActivity with no login step, unlike the other
            // URLs in this branch.
            if ("shiyongbangzhu".equals(homeConfig.functionId)) {
                openWebPage(activity, homeConfig.mUrl);
            } else if (TextUtils.equals(homeConfig.functionId,"zengshuizizhi") || TextUtils.equals(homeConfig.functionId,"xiaobaixinyong") || TextUtils.equals(homeConfig.functionId,"shimingrenzheng")) {
                // The three qualification and verification entries open for a result with request
                // code 6, via openWithLogin.
                HomeConfigNavigator.openWithLogin(activity, homeConfig.mUrl, homeConfig.action, 6);
            } else {
                // url 跳转
                openUrlOrScheme(activity, homeConfig.mUrl, homeConfig.action);
            }
        } else if (TextUtils.equals(homeConfig.next, "1")) {
            // App-scheme URLs are checked before any functionId, so an item with next "1" and such
            // an mUrl never reaches the functionId branches.
            if (isOpenAppScheme(homeConfig.mUrl)) {
                // app scheme 跳转并埋点
                openAppUri(activity, homeConfig.mUrl);
                // Tracked here because of the early return, which skips the shared tracking at the
                // end.
                HomeClickTracker.trackFunctionClick(activity, homeConfig, position);
                return;
            }

            // The order entries pass the whole config to the task; the same holds for returns and
            // exchanges and the promotion report.
            if ("dingdanchaxun".equals(homeConfig.functionId) || "daifukuan".equals(homeConfig.functionId) || "daishouhuo".equals(homeConfig.functionId)) {
                // 打开订单列表
                OpenOrderListTask task = new OpenOrderListTask(activity, homeConfig);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("daipingjia".equals(homeConfig.functionId)) {
                // 打开评价中心
                OpenEvaluateCenterTask task = new OpenEvaluateCenterTask(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("chongzhi".equals(homeConfig.functionId)) {
                // 充值 需要登录再执行
                RechargeRunnable task = new RechargeRunnable(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("jipiao".equals(homeConfig.functionId)) {
                // 打开机票 需要登录再执行
                FlightTicketRunnable task = new FlightTicketRunnable(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("dianyingpiao".equals(homeConfig.functionId)) {
                // 打开电影票 需要登录再执行
                ActivityInitTask task = new ActivityInitTask(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("dizhiguanli".equals(homeConfig.functionId)) {
                // 打开地址列表
                OpenAddressListTask task = new OpenAddressListTask(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("youhuiquan".equals(homeConfig.functionId)) {
                // 打开优惠券
                OpenMyCouponTask task = new OpenMyCouponTask(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("jingdongka".equals(homeConfig.functionId)) {
                // 打开购物卡
                OpenMyGiftCardTask task = new OpenMyGiftCardTask(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("fanxiutuihuo".equals(homeConfig.functionId)) {
                // 打开退换货
                OpenBackAndExchangeTask task = new OpenBackAndExchangeTask(activity, homeConfig);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("jiebangyinhangka".equals(homeConfig.functionId)) {
                // Bank-card binding opens directly, without going through executeLoginRunnable.
                DeepLinkCommonHelper.startBindingCardListActivity(activity, null);
            } else if ("wodefuwu".equals(homeConfig.functionId) || "wodetequan".equals(homeConfig.functionId)) {
                // wodefuwu、wodetequan 不做处理

            } else if ("yijianfankui".equals(homeConfig.functionId)) {
                // 打开一键反馈
                Intent intent = new Intent(activity, FeedbackActivity.class);
                intent.putExtra("NEXT_JUMP_TO_MY_JD", false);
                activity.startActivity(intent);
            } else if ("jdpromotion".equals(homeConfig.functionId)) {
                // An unlisted functionId falls through all branches and only reaches the tracking
                // below.
                ReportClickTask task = new ReportClickTask(activity, homeConfig);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("CBTMODE".equals(homeConfig.functionId)) {
                // 打开测试环境数据选择
                HostSelectActivity.start(activity);
            } else if ("jiancegengxin".equals(homeConfig.functionId)) {
                // 打开检测更新
                UpdateInitialization.getUpdateInitializationInstance().checkVersion(activity);
            } else if ("guanyu".equals(homeConfig.functionId)) {
                // 打开关于页面
                activity.startActivity(new Intent(activity, AboutActivity.class));
            } else if ("shangpinguanzhu".equals(homeConfig.functionId)) {
                // 打开商品收藏夹
                DeepLinkFavouritesHelper.launchFavouritActivity(activity, homeConfig.title, 0);
            } else if ("dianpuguanzhu".equals(homeConfig.functionId)) {
                // 打开店铺收藏夹
                DeepLinkFavouritesHelper.launchFavouritActivity(activity, homeConfig.title, 1);
            } else if ("userimage".equals(homeConfig.functionId)) {
                //用户信息管理
                OpenUserManagerTask task = new OpenUserManagerTask(activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            } else if ("appFont".equals(homeConfig.functionId)) {
                //字体设置
                Intent intent = new Intent(activity, FontSettingActivity.class);
                intent.putExtra("functionId", homeConfig.functionId);
                activity.startActivity(intent);
            } else if ("jiazaijiankong".equals(homeConfig.functionId)) {
                //加载监控
                activity.startActivity(new Intent(activity, JDCallOnTimeActivity.class));
            } else if (TextUtils.equals("wodewenda", homeConfig.functionId)) {
                // 我的问答
                DeepLinkCommuneHelper.startCommuneUserCenter(activity, new Bundle());
            } else if (TextUtils.equals("woderili", homeConfig.functionId)) {
                // 我的日历（提醒）
                openReminderPage(activity, new Bundle());
            }
        } else if (TextUtils.equals(homeConfig.next, "2")) {
            // 按 functionId 在登录后打开对应页面
            String functionId = homeConfig.functionId;
            // An empty functionId returns before tracking.
            if (TextUtils.isEmpty(functionId)) {
                return;
            }
            // Any next value other than "0", "1" or "2" opens nothing and only runs the tracking.
            OpenFunctionPageTask task = new OpenFunctionPageTask(activity, functionId, homeConfig);
            LoginUser.getInstance().executeLoginRunnable(activity, task);
        }

        // Reached by every path except the early returns above.
        if(TextUtils.isEmpty(homeConfig.eventId)){
            // 点击按钮上报
            HomeClickTracker.trackFunctionClick(activity, homeConfig, position);
        } else {
            // The page-level report passes an empty string as its third argument.
            HomeClickTracker.trackClickInPage(activity, homeConfig.eventId, "", homeConfig.pageId);
        }
    }

    /**
     * 处理 BrowseHistory 点击
     */
    public static void handleBrowseHistoryClick(BaseActivity activity, HomeConfig homeConfig, BrowseHistorySwitches browseHistoryConfig) {
        // Only "liulanjilu" opens a page, but any non-null config is reported, always with
        // position 0.
        if (homeConfig != null) {

            if ("liulanjilu".equals(homeConfig.functionId))
            {
                // 打开浏览历史
                OpenBrowseHistoryTask task = new OpenBrowseHistoryTask(browseHistoryConfig,activity);
                LoginUser.getInstance().executeLoginRunnable(activity, task);
            }

            // 点击按钮上报
            HomeClickTracker.trackFunctionClick(activity, homeConfig, 0);
        }
    }

    /**
     * 处理 HomeConfig 点击（position 为 0）
     */
    public static void handleConfigClick(BaseActivity activity, HomeConfig homeConfig) {
        // Used where the caller has no position; tracking then reports 0.
        handleConfigClick(activity, homeConfig, 0);
    }

    // ==================== 页面跳转方法 ====================
    private static void openReminderPage(final BaseActivity activity, Bundle info) {
        if (activity != null) {
            // A null bundle is replaced with an empty one; a null activity makes the call a no-op.
            Bundle bundle = (info == null) ? new Bundle() : info;
            LocalReminderHelper.launch(activity,bundle);
        }
    }

    /**
     * 启动 Web Activity
     */
    public static void openWebPage(BaseActivity activity, String url) {
        // Empty url or null activity makes this a silent no-op.
        if (!TextUtils.isEmpty(url) && activity != null) {
            Intent intent = new Intent(activity, WebActivity.class);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        }
    }

    /**
     * 判断是否为 App Scheme（openapp.jdmobile / openjd）
     */
    public static boolean isOpenAppScheme(String url) {
        // Case-insensitive prefix test: a url starting "OpenJD" lowercases to "openjd" and
        // matches; null or empty gives false.
        return !TextUtils.isEmpty(url)
                && (url.toLowerCase().startsWith("openapp.jdmobile")
                || url.toLowerCase().startsWith("openjd"));
    }

    /**
     * 启动 App Scheme Activity
     */
    public static void openAppUri(BaseActivity activity, String url) {
        if (!TextUtils.isEmpty(url) && activity != null) {
            // The intent carries only the parsed data and no action, unlike OpenSchemeRunnable,
            // which adds ACTION_VIEW.
            Intent intent = new Intent();
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            activity.startActivity(intent);
        }
    }

    /**
     * 登录后按 App Scheme 或 url 打开
     *
     * @param mContext
     * @param url
     */
    public static void openUrlOrScheme(final BaseActivity mContext, final String url, final String openForResultAction) {
        // An empty url returns without starting any task.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // App schemes go to OpenSchemeRunnable and ignore openForResultAction; only web URLs use
        // the action.
        if (isOpenAppScheme(url)) {
            OpenSchemeRunnable task = new OpenSchemeRunnable(url, mContext);
            LoginUser.getInstance().executeLoginRunnable(mContext, task);
        } else {
            // 有 action 时带 action 打开
            if (!TextUtils.isEmpty(openForResultAction)) {
                // A non-empty action picks the action-carrying web task; otherwise the plain web
                // task is used.
                OpenWebWithActionTask task = new OpenWebWithActionTask(mContext, url, openForResultAction);
                LoginUser.getInstance().executeLoginRunnable(mContext, task);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    OpenWebTask task = new OpenWebTask(mContext, url);
                    LoginUser.getInstance().executeLoginRunnable(mContext, task);
                }
            }
        }
    }

    public static void openWithLogin(final BaseActivity mContext, final String url, final String openForResultAction, final int requestCode) {
        // Same shape as openUrlOrScheme, but with no app-scheme branch and with requestCode passed
        // to both tasks.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // 有 action 时带 action 打开
        if (!TextUtils.isEmpty(openForResultAction)) {
            OpenWebActionForResultTask task = new OpenWebActionForResultTask(mContext, url, openForResultAction, requestCode);
            LoginUser.getInstance().executeLoginRunnable(mContext, task);
        } else {
            if (!TextUtils.isEmpty(url)) {
                OpenWebForResultTask task = new OpenWebForResultTask(mContext, url, requestCode);
                LoginUser.getInstance().executeLoginRunnable(mContext, task);
            }
        }
    }

    // ==================== 辅助方法 ====================

    public static String getFunctionId(HomeConfig homeConfig) {
        // Returns "" only for a null config; a config whose field is null still yields null. The
        // two getters below behave the same.
        return homeConfig != null ? homeConfig.functionId : "";
    }

    public static String getLabelName(HomeConfig homeConfig) {
        return homeConfig != null ? homeConfig.lableName : "";
    }

    public static String getTitle(HomeConfig homeConfig) {
        return homeConfig != null ? homeConfig.title : "";
    }

    /**
     * True only for null; no other state of the context is checked.
     */
    public static boolean isContextNull(Context context) {
        return context == null;
    }

}
