/*
 * Reports click and exposure events to JDMtaUtils for the personal home screens. The guarded
 * helpers take the page name from the class of baseActivity.getCurrentMyActivity(). They skip
 * reporting when the activity or its current activity is null, and they log rather than rethrow
 * any failure. trackClickWithPageId and trackContextClickWithPageId call JDMtaUtils directly, with
 * no guard. trackFunctionClick maps a HomeConfig functionId and a screen number to at most one
 * event id and page id, and trackRecommendExposure builds a composite parameter from
 * ChannelManager's test id. No state is kept besides the TAG constant.
 */
package com.weltetia.app.mall.personel.home.util;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class HomeClickTracker {
    public static final String TAG = HomeClickTracker.class.getSimpleName();

    /**
     * Sends eventId with the current activity's class name as the page. getCurrentMyActivity is
     * called again inside the try, so a null result there lands in the NullPointerException
     * branch. Any other Throwable from JDMtaUtils is logged under a different message, and neither
     * is rethrown.
     */
    public static void trackClick(BaseActivity baseActivity, String eventId) {
        // Both checks run before the try, so a null activity or current activity skips reporting
        // without logging anything.
        if (baseActivity != null && baseActivity.getCurrentMyActivity() != null) {
            try {
                JDMtaUtils.onClick(baseActivity, eventId, baseActivity.getCurrentMyActivity().getClass().getName());
            } catch (NullPointerException e) {
                // Logged and dropped, so a reporting failure never propagates out of this method
                // to the caller's click handling.
                Log.e("JDFragment", "NullPointerException : onClickEvent activity is null");
            } catch (Throwable th) {
                Log.e("JDFragment", "onClickEvent call JDMtaUtils.onClick() error");
            }
        }
    }

    /**
     * Same guards as trackClick, with eventParam sent as the event parameter.
     */
    public static void trackClickWithExtra(BaseActivity baseActivity, String eventId, String eventParam) {
        if (baseActivity != null && baseActivity.getCurrentMyActivity() != null) {
            try {
                // This is the four-argument onClick overload; eventParam is passed through as
                // given, with no empty check.
                JDMtaUtils.onClick(baseActivity, eventId, baseActivity.getCurrentMyActivity().getClass().getName(), eventParam);
            } catch (NullPointerException e) {
                Log.e("JDFragment", "NullPointerException : onClickEvent activity is null");
            } catch (Throwable th) {
                Log.e("JDFragment", "onClickEvent call JDMtaUtils.onClick() error");
            }
        }
    }

    /**
     * The page name is the current activity's
     * class name, and the same guards and swallowing apply.
     */
    public static void trackClickInPage(BaseActivity baseActivity, String eventId, String eventParam, String pageId) {
        if (baseActivity != null && baseActivity.getCurrentMyActivity() != null) {
            try {
                // The call routes through trackClickWithPageId, which has no catch of its own. The
                // catches below are what keep a JDMtaUtils failure from reaching callers such as
                // trackFunctionClick.
                trackClickWithPageId(baseActivity, eventId, baseActivity.getCurrentMyActivity().getClass().getName(), eventParam, pageId);
            } catch (NullPointerException e) {
                Log.e("JDFragment", "NullPointerException : onClickEvent activity is null");
            } catch (Throwable th) {
                Log.e("JDFragment", "onClickEvent call JDMtaUtils.onClick() error");
            }
        }
    }

    /**
     * Unguarded: there is no null check and no catch, so an exception from
     * JDMtaUtils.onClickWithPageId propagates to the caller. The page name is whatever the caller
     * passes.
     */
    public static void trackClickWithPageId(BaseActivity baseActivity, String eventId, String page, String eventParam, String pageId) {
        JDMtaUtils.onClickWithPageId(baseActivity, eventId, page, eventParam, pageId);
    }

    /**
     * Same as trackClickWithPageId but accepts any Context, which lets trackRecommendExposure
     * report with the application context.
     */
    public static void trackContextClickWithPageId(Context context, String eventId, String page, String eventParam, String pageId) {
        JDMtaUtils.onClickWithPageId(context, eventId, page, eventParam, pageId);
    }

    /**
     * screen selects the reporting screen. In the branches below, 0 pairs with MyJD_Main, 1 with
     * MyJD_Mywallet and 2 with MyJD_Accountset; an id/screen pair with no branch reports nothing.
     * Nothing is reported for a null or empty functionId or a missing current activity.
     */
    public static void trackFunctionClick(BaseActivity baseActivity, HomeConfig homeConfig, int screen) {
        // Past this check functionId is known to be non-empty, so the literal.equals and
        // TextUtils.equals comparisons below behave the same.
        if (homeConfig != null && !TextUtils.isEmpty(homeConfig.functionId) && baseActivity != null && baseActivity.getCurrentMyActivity() != null) {
            // Computed once for the branches that call trackClickWithPageId directly. Those
            // branches bypass the try/catch in trackClickInPage, so a JDMtaUtils failure there
            // leaves this method.
            String name = baseActivity.getCurrentMyActivity().getClass().getName();
            String functionId = homeConfig.functionId;
            // First chain, in which at most one branch runs. Several ids report only for
            // particular screens and stay silent otherwise; for example, "zhanghuyue" with screen
            // 0 reports nothing.
            if ("zhanghuyue".equals(functionId)) {
                if (screen == 1) {
                    trackClickInPage(baseActivity, "Mywallet_Balance", "", "MyJD_Mywallet");
                }
            } else if ("youhuiquan".equals(functionId)) {
                if (screen == 0) {
                    trackClickInPage(baseActivity, "MyJD_Coupon", "", "MyJD_Main");
                } else if (screen == 1) {
                    trackClickInPage(baseActivity, "Mywallet_Coupon", "", "MyJD_Mywallet");
                }
            } else if ("jindou".equals(functionId)) {
                if (screen == 0) {
                    trackClickInPage(baseActivity, "MyJD_JDbean", "", "MyJD_Main");
                } else if (screen == 1) {
                    trackClickInPage(baseActivity, "Mywallet_JDbean", "", "MyJD_Mywallet");
                }
            } else if ("wodebaitiao".equals(functionId)) {
                if (screen == 0) {
                    trackClickInPage(baseActivity, "MyJD_Jdblanknote", "", "MyJD_Main");
                } else if (screen == 1) {
                    trackClickInPage(baseActivity, "Mywallet_Jdblanknote", "", "MyJD_Mywallet");
                }
            } else if ("jingdongka".equals(functionId)) {
                if (screen == 0) {
                    trackClickInPage(baseActivity, "MyJD_JDcard", "", "MyJD_Main");
                } else if (screen == 1) {
                    trackClickInPage(baseActivity, "Mywallet_JDcard", "", "MyJD_Mywallet");
                }
            } else if ("dingdanchaxun".equals(functionId)) {
                // These order ids report on MyJD_Main for every screen value, since screen is not
                // consulted.
                trackClickInPage(baseActivity, "MyJD_AllOrders", "", "MyJD_Main");
            } else if ("daifukuan".equals(functionId)) {
                trackClickInPage(baseActivity, "MyJD_NotPay", "", "MyJD_Main");
            } else if ("daishouhuo".equals(functionId)) {
                trackClickInPage(baseActivity, "MyJD_NotReceived", "", "MyJD_Main");
            } else if ("daipingjia".equals(functionId) || "fanxiutuihuo".equals(functionId)) {
            } else {
                // Reached only when the id matched none of the ids above. That includes
                // "daipingjia" and "fanxiutuihuo", whose branch is empty, so they report nothing
                // in this chain.
                if ("wodeqianbao".equals(functionId)) {
                    trackClickInPage(baseActivity, "MyJD_Mywallet", "", "MyJD_Main");
                } else if ("wodefuwu".equals(functionId)) {
                    trackClickInPage(baseActivity, "MyJD_ServicesButler", "", "MyJD_Main");
                } else if ("shimingrenzheng".equals(functionId)) {
                    // Any screen other than 0 is reported as the account-settings event.
                    if (screen == 0) {
                        trackClickInPage(baseActivity, "MyJD_NoRealNameVerification", "", "MyJD_Main");
                    } else {
                        trackClickWithPageId(baseActivity, "Accountset_identification", name, "", "MyJD_Accountset");
                    }
                } else if ("xiaojinku".equals(functionId)) {
                    // A screen of 2, or any value other than 0 and 1, reports nothing for this id.
                    if (screen == 0) {
                        trackClickWithPageId(baseActivity, "MyJD_GoldhouseTwo", name, "", "MyJD_Main");
                    } else if (screen == 1) {
                        trackClickWithPageId(baseActivity, "Mywallet_Goldhouse", name, "", "MyJD_Mywallet");
                    }
                } else if ("jiebangyinhangka".equals(functionId)) {
                    // These wallet ids report with page MyJD_Mywallet regardless of screen.
                    trackClickWithPageId(baseActivity, "Mywallet_QuickPay", name, "", "MyJD_Mywallet");
                } else if ("tihuoka".equals(functionId)) {
                    trackClickWithPageId(baseActivity, "Mywallet_FuCard", name, "", "MyJD_Mywallet");
                } else if ("chongzhi".equals(functionId)) {
                    trackClickWithPageId(baseActivity, "Mywallet_Recharge", name, "", "MyJD_Mywallet");
                } else if ("shenghuotuangou".equals(functionId)) {
                    // trackClick carries no page id or parameter, unlike the neighbouring wallet
                    // branches.
                    trackClick(baseActivity, "Mywallet_GroupBuy");
                } else if ("dianyingpiao".equals(functionId)) {
                    trackClickWithPageId(baseActivity, "Mywallet_MovieTicket", name, "", "MyJD_Mywallet");
                } else if ("jipiao".equals(functionId)) {
                    trackClickWithPageId(baseActivity, "Mywallet_AirTicket", name, "", "MyJD_Mywallet");
                } else if ("jiudian".equals(functionId)) {
                    trackClick(baseActivity, "Mywallet_Restaurant");
                } else if ("gangbeng".equals(functionId)) {
                    trackClickWithPageId(baseActivity, "Mywallet_GangBeng", name, "", "MyJD_Mywallet");
                } else if (TextUtils.equals("huochepiao", functionId)) {
                    trackClickWithPageId(baseActivity, "Mywallet_TrainTickets", name, "", "MyJD_Mywallet");
                } else if (TextUtils.equals("jiayouka", functionId)) {
                    trackClickWithPageId(baseActivity, "Mywallet_FuelCard", name, "", "MyJD_Mywallet");
                } else if (TextUtils.equals("MywalletConfigEnter1", functionId)) {
                    // The config's lableName becomes the event parameter, so the four configurable
                    // wallet entries are told apart by their labels; a null lableName is passed as
                    // it is.
                    trackClickInPage(baseActivity, "Mywallet_ConfigEnter1", homeConfig.lableName, "MyJD_Mywallet");
                } else if (TextUtils.equals("MywalletConfigEnter2", functionId)) {
                    trackClickInPage(baseActivity, "Mywallet_ConfigEnter2", homeConfig.lableName, "MyJD_Mywallet");
                } else if (TextUtils.equals("MywalletConfigEnter3", functionId)) {
                    trackClickInPage(baseActivity, "Mywallet_ConfigEnter3", homeConfig.lableName, "MyJD_Mywallet");
                } else if (TextUtils.equals("MywalletConfigEnter4", functionId)) {
                    trackClickInPage(baseActivity, "Mywallet_ConfigEnter4", homeConfig.lableName, "MyJD_Mywallet");
                } else if ("yingyongtuijian".equals(functionId)) {
                    // These ids report on page MyJD_Settings, which is outside the screen mapping,
                    // and ignore screen.
                    trackClickInPage(baseActivity, "MoreOption_RecommendApp", "", "MyJD_Settings");
                } else if ("guanyu".equals(functionId)) {
                    trackClickInPage(baseActivity, "MoreOption_AboutUs", "", "MyJD_Settings");
                } else if ("appFont".equals(functionId)) {
                    trackClickInPage(baseActivity, "MoreOption_Font", "", "MyJD_Settings");
                } else if ("zengshuizizhi".equals(functionId)) {
                    trackClickInPage(baseActivity, "MyJD_Accountset_VATinvoice", "", "MyJD_Accountset");
                } else if ("huiyuandengji".equals(functionId)) {
                    if (screen == 0) {
                        // Here 0 doubles as "no level". It stays 0 when user info or its home page
                        // object is missing, and a 0 level is sent as an empty parameter; uclass
                        // 3, for example, sends "3".
                        int uclass = 0;
                        PersonalInfoManager.UserInfoSns userInfoSns = PersonalInfoManager.getInstance().getUserInfoSns();
                        if (userInfoSns != null) {
                            PersonalInfoManager.HomePage homePageObject = userInfoSns.homePageObject;
                            if (homePageObject != null) {
                                uclass = homePageObject.uclass;
                            }
                        }
                        trackClickInPage(baseActivity, "MyJD_Privilege", uclass == 0 ? "" : uclass + "", "MyJD_Main");
                    } else if (screen == 2) {
                        // A screen of 1 sends nothing for this id.
                        trackClickWithPageId(baseActivity, "Accountset_JDVIP", name, "", "MyJD_Accountset");
                    }
                } else if ("huiyuanplus".equals(functionId)) {
                    // Only screen 2 reports here.
                    if (screen != 0 && screen == 2) {
                        trackClickWithPageId(baseActivity, "Accountset_VIPlus", name, "", "MyJD_Accountset");
                    }
                } else if ("dizhiguanli".equals(functionId)) {
                    // These account ids report under MyJD_Accountset whatever the screen is.
                    trackClickWithPageId(baseActivity, "Accountset_Manageaddress", name, "", "MyJD_Accountset");
                } else if ("zhanghuanquan".equals(functionId)) {
                    trackClickWithPageId(baseActivity, "Accountset_Accountsafe", name, "", "MyJD_Accountset");
                } else if (TextUtils.equals("xiaobaixinyong", functionId)) {
                    trackClickWithPageId(baseActivity, "Accountset_WhiteCredit", name, "", "MyJD_Accountset");
                }
            }
            // The second chain runs after the first on every call; it is not an else branch. No id
            // appears in both chains, so each call still reports at most one event.
            if ("zaixiankefu".equals(functionId)) {
                trackClickWithPageId(baseActivity, "MyJD_OnlineCS", name, "", "MyJD_Services");
            } else if ("jimjiqi".equals(functionId)) {
                trackClickWithPageId(baseActivity, "MyJD_JimiRobot", name, "", "MyJD_Services");
            } else if ("yijianfankui".equals(functionId) || "jdnow".equals(functionId) || "dianhuayuyue".equals(functionId) || "peisongfuwu".equals(functionId) || "jingdongyingyeting".equals(functionId) || "wodeyuyue".equals(functionId) || "help".equals(functionId) || "jiagebaohu".equals(functionId)) {
            } else {
                // Reached when the id is neither zaixiankefu nor jimjiqi and is not in the silent
                // group of ids such as "help" and "jiagebaohu", which are ignored here.
                if ("floatingImage".equals(functionId)) {
                    // floatingImage reports on MyJD_Main regardless of screen.
                    trackClickInPage(baseActivity, "MyJD_SideEnter", "", "MyJD_Main");
                } else if (TextUtils.equals("wodepaimai", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity_MyAuction", "", "MyJD_MyActivity");
                } else if (TextUtils.equals("duobaodao", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity_MyTreasure", "", "MyJD_MyActivity");
                } else if (TextUtils.equals("yijiuhuanxin", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity_OldForNew", "", "MyJD_MyActivity");
                } else if (TextUtils.equals("wodehuodong", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity", "", "MyJD_Main");
                } else if (TextUtils.equals("yuyue", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity_MyAppointment", "", "MyJD_MyActivity");
                } else if (TextUtils.equals("wodewenda", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity_QA", "", "MyJD_MyActivity");
                } else if (TextUtils.equals("woderili", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity_Calendar", "", "MyJD_MyActivity");
                } else if (TextUtils.equals("wodebigouma", functionId)) {
                    trackClickInPage(baseActivity, "MyJD_MyActivity_BiGouMa", "", "MyJD_MyActivity");
                } else if (TextUtils.equals("walletwodebigouma", functionId)) {
                    // walletwodebigouma reports on MyJD_Mywallet, whereas wodebigouma above
                    // reports on MyJD_MyActivity; the two ids are matched separately.
                    trackClickInPage(baseActivity, "Mywallet_BiGouMa", "", "MyJD_Mywallet");
                } else if (TextUtils.equals("walletxiaobaixinyong", functionId)) {
                    trackClickInPage(baseActivity, "Mywallet_BaiCredit", "", "MyJD_Mywallet");
                } else if (TextUtils.equals("wodeqiangbao", functionId)) {
                    // wodeqiangbao is a different id from wodeqianbao in the first chain, and each
                    // has its own event.
                    trackClickInPage(baseActivity, "MyJD_MyActivity_OneForAll", "", "MyJD_MyActivity");
                }
            }
        }
    }

    /**
     * Reports MyJD_RecommendApplication on MyJD_Main using the application context. The parameter
     * has the form "i_str_testId" only when ChannelManager has a channel response with a non-empty
     * testId and str is non-empty; otherwise it is empty. For example, i 2, str "abc" and testId
     * "t1" give "2_abc_t1".
     */
    public static void trackRecommendExposure(BaseActivity baseActivity, int i, String str) {
        if (baseActivity != null) {
            String extra = "";
            if (ChannelManager.getInstance().getChannelResponse() != null) {
                String testId = ChannelManager.getInstance().getChannelResponse().testId;
                if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(str)) {
                    extra = String.format("%d_%s_%s", new Object[]{Integer.valueOf(i), str, testId});
                }
            }
            // Unlike the guarded helpers, a missing current activity does not stop reporting here;
            // the page name falls back to an empty string.
            trackContextClickWithPageId(baseActivity.getApplicationContext(), "MyJD_RecommendApplication", baseActivity.getCurrentMyActivity() != null ? baseActivity.getCurrentMyActivity().getClass().getName() : "", extra, "MyJD_Main");
        }
    }
}
