/*
 * Sends click statistics through JDMtaUtils.onClick and swallows every failure, so reporting never
 * throws into the calling screen. reportClick and reportClickWithParam use the class name of the
 * activity returned by getCurrentMyActivity() as the page name. reportPersonalClick instead uses a
 * fixed page name plus a page parameter the caller gives. reportHomeConfigClick maps a
 * HomeConfig's functionId, and for some ids the index, to an event id and sends it through those
 * two activity-based methods. reportRecommendApp builds its parameter from the channel response
 * and also reports through reportClickWithParam; no state is kept between calls.
 */
package com.weltetia.app.mall.personel.home.config;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class HomeClickReporter {
    public static final String TAG = HomeClickReporter.class.getSimpleName();

    /**
     * 上报点击事件，页面参数为当前 Activity 的类名
     */
    public static void reportClick(BaseActivity activity, String eventId) {
        // Both the activity and its current activity must be non-null; otherwise nothing is
        // reported and nothing is logged.
        if (activity != null && activity.getCurrentMyActivity() != null) {
            try {
                // A NullPointerException or any other Throwable, Errors included, thrown by this
                // call is caught and only logged, so a failing report never reaches the caller.
                JDMtaUtils.onClick(activity, eventId, activity.getCurrentMyActivity().getClass().getName());
            } catch (NullPointerException e) {
                Log.e("JDFragment", "NullPointerException : onClickEvent activity is null");
            } catch (Throwable e) {
                Log.e("JDFragment", "onClickEvent call JDMtaUtils.onClick() error");
            }
        }
    }

    /**
     * 个人中心上报点击事件统计
     */
    public static void reportPersonalClick(Context context, String eventId, String pageParam) {
        try {
            // Nothing is null-checked here: a null context or a failure inside onClick ends in one
            // of the catch blocks, and the page name is always this fixed string.
            JDMtaUtils.onClick(context, eventId, "JDPersonalFragment", pageParam);
        } catch (NullPointerException e) {
            Log.e("JDFragment", "NullPointerException : onClickEvent activity is null");
        } catch (Throwable e) {
            Log.e("JDFragment", "onClickEvent call JDMtaUtils.onClick() error");
        }
    }

    /**
     * 带事件参数上报点击事件，页面参数为当前 Activity 的类名
     */
    public static void reportClickWithParam(BaseActivity activity, String eventId, String param) {
        // Only the activity is checked; if getCurrentMyActivity() returns null, the dereference
        // below throws a NullPointerException that is caught and logged, and no report is sent.
        if (null != activity) {
            try {
                JDMtaUtils.onClick(activity, eventId, activity.getCurrentMyActivity().getClass().getName(), param);
            } catch (NullPointerException e) {
                Log.e("JDFragment", "NullPointerException : onClickEvent activity is null");
            } catch (Throwable e) {
                Log.e("JDFragment", "onClickEvent call JDMtaUtils.onClick() error");
            }
        }
    }

    /**
     * 根据 HomeConfig 对象和 index 上报点击事件统计
     */
    public static void reportHomeConfigClick(BaseActivity activity, HomeConfig config, int index) {
        // A null config or an empty functionId reports nothing; each id is matched
        // case-sensitively with equals.
        if (null != config && !TextUtils.isEmpty(config.functionId)) {
            String id = config.functionId;
            // For the five account items (balance, coupon, bean, blank note, card), index 0 picks
            // the MyJD_ event and index 1 the Mywallet_ event. For example, functionId
            // "youhuiquan" with index 1 reports "Mywallet_Coupon"; any other index reports nothing
            // for these ids.
            if ("zhanghuyue".equals(id)) {//个人中心我的-账户余额
                if (0 == index) {
                    reportClick(activity, "MyJD_Balance");
                } else if (1 == index) {
                    reportClick(activity, "Mywallet_Balance");
                }
            } else if ("youhuiquan".equals(id)) {//个人中心我的-优惠券
                if (0 == index) {
                    reportClick(activity, "MyJD_Coupon");
                } else if (1 == index) {
                    reportClick(activity, "Mywallet_Coupon");
                }
            } else if ("jindou".equals(id)) {//个人中心我的-金豆
                if (0 == index) {
                    reportClick(activity, "MyJD_JDbean");
                } else if (1 == index) {
                    reportClick(activity, "Mywallet_JDbean");
                }
            } else if ("wodebaitiao".equals(id)) {//个人中心我的-白条
                if (0 == index) {
                    reportClick(activity, "MyJD_Jdblanknote");
                } else if (1 == index) {
                    reportClick(activity, "Mywallet_Jdblanknote");
                }
            } else if ("jingdongka".equals(id)) {//个人中心我的-京东卡
                if (0 == index) {
                    reportClick(activity, "MyJD_JDcard");
                } else if (1 == index) {
                    reportClick(activity, "Mywallet_JDcard");
                }
            } else if ("dingdanchaxun".equals(id)) {//我的订单-订单查询
                // The ids from here on do not test index, so they report the same event whatever
                // index is passed.
                reportClick(activity, "MyJD_AllOrders");
            } else if ("daifukuan".equals(id)) {//我的订单-待付款
                reportClick(activity, "MyJD_NotPay");
            } else if ("daishouhuo".equals(id)) {//我的订单-待收货
                reportClick(activity, "MyJD_NotReceived");
            } else if ("daipingjia".equals(id)) {//我的订单-待评价
                reportClick(activity, "MyJD_NotRaise");
            } else if ("fanxiutuihuo".equals(id)) {//我的订单-返修退货
                reportClick(activity, "MyJD_Repair");
            } else if ("wodeqianbao".equals(id)) {//我的钱包
                reportClick(activity, "MyJD_Mywallet");
            } else if ("wodefuwu".equals(id)) {//我的服务-我的服务管家
                reportClick(activity, "MyJD_ServicesButler");
            } else if ("shimingrenzheng".equals(id)) {//我的服务-实名认证
                reportClick(activity, "Accountset_identification");
            } else if ("xiaojinku".equals(id)) {//钱包集合-小金库
                reportClick(activity, "Mywallet_Goldhouse");
            } else if ("wodebigouma".equals(id)) {//钱包集合-我的币购码
                reportClick(activity, "Mywallet_BiGouMa");
            } else if ("jiebangyinhangka".equals(id)) {//钱包集合-快捷支付(解绑银行卡)
                reportClick(activity, "Mywallet_QuickPay");
            } else if ("tihuoka".equals(id)) {//钱包集合-提货卡
                reportClick(activity, "Mywallet_FuCard");
            } else if ("chongzhi".equals(id)) {//钱包集合-充值
                reportClick(activity, "Mywallet_Recharge");
            } else if ("shenghuotuangou".equals(id)) {//钱包集合-生活团购
                reportClick(activity, "Mywallet_GroupBuy");
            } else if ("dianyingpiao".equals(id)) {//钱包集合-电影票
                reportClick(activity, "Mywallet_MovieTicket");
            } else if ("jipiao".equals(id)) {//钱包集合-机票
                reportClick(activity, "Mywallet_AirTicket");
            } else if ("jiudian".equals(id)) {//钱包集合-酒店
                reportClick(activity, "Mywallet_Restaurant");
            } else if ("gangbeng".equals(id)) {//钱包集合
                reportClick(activity, "Mywallet_GangBeng");
            } else if ("huochepiao".equals(id)) {//钱包集合-火车票
                reportClick(activity, "Mywallet_TrainTickets");
            } else if ("jiayouka".equals(id)) {//钱包集合-加油卡
                reportClick(activity, "Mywallet_FuelCard");
            } else if ("MywalletConfigEnter1".equals(id)) {//钱包运营入口
                // The four operations entries send config.lableName as the event parameter, so the
                // shown label travels with the click.
                reportClickWithParam(activity, "Mywallet_ConfigEnter1", config.lableName);
            } else if ("MywalletConfigEnter2".equals(id)) {//钱包运营入口
                reportClickWithParam(activity, "Mywallet_ConfigEnter2", config.lableName);
            } else if ("MywalletConfigEnter3".equals(id)) {//钱包运营入口
                reportClickWithParam(activity, "Mywallet_ConfigEnter3", config.lableName);
            } else if ("MywalletConfigEnter4".equals(id)) {//钱包运营入口
                reportClickWithParam(activity, "Mywallet_ConfigEnter4", config.lableName);
            } else if ("yingyongtuijian".equals(id)) {//个人中心更多-应用推荐
                reportClick(activity, "MoreOption_RecommendApp");
            } else if ("guanyu".equals(id)) {//个人中心更多-关于我们
                reportClick(activity, "MoreOption_AboutUs");
            } else if ("appFont".equals(id)) {//个人中心更多-字体
                reportClick(activity, "MoreOption_Font");
            } else if ("huiyuandengji".equals(id)) {//特权-个人中心我的-会员等级
                // Index 0 reports the privilege click with the user's class as its parameter, and
                // index 2 reports the account-setting event; index 1 and any other value report
                // nothing.
                if (0 == index) {
                    int uclass = 0;
                    PersonalInfoManager.UserInfoSns userSns = PersonalInfoManager.getInstance().getUserInfoSns();
                    // When the user info or its home page object is missing, uclass stays 0.
                    if (userSns != null && userSns.homePageObject != null) {
                        uclass = userSns.homePageObject.uclass;
                    }
                    // A class of 0 is sent as an empty string and any other value as its decimal
                    // text; for example, uclass 3 gives "3".
                    String grade = (0 == uclass) ? "" : (uclass + "");

                    reportClickWithParam(activity, "MyJD_Privilege", grade);
                } else if (2 == index) {
                    reportClick(activity, "Accountset_JDVIP");
                }
            } else if ("huiyuanplus".equals(id)) {//特权-plus
                // This uses the same index rule as the member-level item: 0 and 2 report, other
                // values do not.
                if (0 == index) {
                    reportClick(activity, "MyJD_VIPlus");
                } else if (2 == index) {
                    reportClick(activity, "Accountset_VIPlus");
                }
            } else if ("dizhiguanli".equals(id)) {//地址管理
                reportClick(activity, "Accountset_Manageaddress");
            } else if ("zhanghuanquan".equals(id)) {//帐户安全
                reportClick(activity, "Accountset_Accountsafe");
            } else if ("xiaobaixinyong".equals(id)) {//小白信用
                reportClick(activity, "Accountset_WhiteCredit");
            }

            // This chain is a separate if, not an else branch, so it is tested even after a match
            // above. None of its ids appear in the first chain, so each id still yields at most
            // one report.
            if ("zaixiankefu".equals(id)) {//客户与服务-在线客服
                reportClick(activity, "MyJD_OnlineCS");
            } else if ("jimjiqi".equals(id)) {//客户与服务-机器人
                reportClick(activity, "MyJD_JimiRobot");
            } else if ("yijianfankui".equals(id)) {//客户与服务-帮助与反馈
                reportClick(activity, "MyJD_HelpAndFeedback");
            } else if ("jdnow".equals(id)) {//客户与服务-jdnow
                reportClick(activity, "MyJD_JDComeToClick");
            } else if ("zhuanshukefu".equals(id)) {//客户与服务-专属客服
                reportClick(activity, "MyJD_SpecialService");
            } else if ("dianhuayuyue".equals(id)) {//客户与服务-电话预约
                reportClick(activity, "MyJD_PhoneService");
            } else if ("peisongfuwu".equals(id)) {//客户与服务-配送服务
                reportClick(activity, "MyJD_DeliveryInquiries");
            } else if ("jingdongyingyeting".equals(id)) {//客户与服务-京东营业厅
                reportClick(activity, "Accountset_Mobilehall");
            } else if ("wodeyuyue".equals(id)) {//客户与服务-我的预约
                reportClick(activity, "MyJD_MyReserve");
            } else if ("help".equals(id)) {//客户与服务-更多帮助
                reportClick(activity, "MyJD_ServicesHelp");
            } else if ("jiagebaohu".equals(id)) {//客户与服务-价格保护
                reportClick(activity, "MyJD_PriceProtect");
            } else if ("floatingImage".equals(id)) {//客户与服务-侧边入口
                reportClick(activity, "MyJD_SideEnter");
            } else if ("wodepaimai".equals(id)) {//我的活动（我的拍卖）
                reportClick(activity, "MyJD_MyActivity_MyAuction");
            } else if ("duobaodao".equals(id)) {//我的活动（我的夺宝岛）
                reportClick(activity, "MyJD_MyActivity_MyTreasure");
            } else if ("yijiuhuanxin".equals(id)) {//我的活动（以旧换新）
                reportClick(activity, "MyJD_MyActivity_OldForNew");
            } else if ("wodehuodong".equals(id)) {//我的活动（我的活动）
                reportClick(activity, "MyJD_MyActivity");
            } else if ("yuyue".equals(id)) {//我的活动（预约）
                reportClick(activity, "MyJD_MyActivity_MyAppointment");
            }
        }
    }

    /**
     * 个人中心 应用推荐 上报
     */
    public static void reportRecommendApp(BaseActivity activity, int position, String packageName) {
        // The parameter defaults to an empty string, which is still reported when there is no
        // channel response, no testId or no package name.
        String param = "";
        if (null != ChannelManager.getInstance().getChannelResponse()) {
            String testId = ChannelManager.getInstance().getChannelResponse().testId;
            if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(packageName)) {
                // The parts are joined as position_package_testId; for example, position 2,
                // package "a.b" and testId "t1" give "2_a.b_t1".
                param = String.format("%d_%s_%s", position, packageName, testId);
            }
        }
        // This goes through reportClickWithParam, so the page name is the current activity's class
        // name and any failure is only logged.
        reportClickWithParam(activity, "MyJD_RecommendApplication", param);
    }
}
