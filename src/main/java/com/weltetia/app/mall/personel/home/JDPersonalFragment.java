/*
 * Builds and drives the personal-center tab page as a single shared fragment that getInstance
 * creates and reset discards. onCreateViews first obtains the shared managers in initData, loads a
 * built-in home configuration into homeConfigManager, and then builds the title bar,
 * pull-to-refresh list, adapter and item decoration in initViews. Each resume replaces the HTTP
 * group, clears user data when no one is logged in, registers for personal messages and requests
 * the home configuration, and each pause deregisters. The static flags let JDPersonalTM.onShow and
 * checkLoginChanged ask loadData to reload recommendations. The gift bag and guide image share
 * isResumed and the guide's red-dot versions to decide which one appears.
 */
package com.weltetia.app.mall.personel.home;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.DefaultExecutorSupplier;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.basic.JDTaskModule;
import com.weltetia.app.mall.navigationbar.NavigationBarHelper;
import com.weltetia.app.mall.personel.home.adapter.PersonalHomeAdapter;
import com.weltetia.app.mall.personel.home.config.ChannelManager;
import com.weltetia.app.mall.personel.home.manager.CommunityManager;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.config.UserInfoManager;
import com.weltetia.app.mall.personel.home.manager.PlusGuideManager;
import com.weltetia.app.mall.personel.home.manager.QuestionDynamicManager;
import com.weltetia.app.mall.personel.home.config.PagingState;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;
import com.weltetia.app.mall.personel.home.view.HomeTitle;
import com.weltetia.app.mall.personel.home.view.PersonalHomeRecyclerview;
import com.weltetia.app.mall.personel.home.view.PersonalMainItemDecoration;
import com.weltetia.app.mall.personel.home.viewholder.HomeUserInfoViewHolder;
import com.weltetia.app.mall.personel.home.widget.CebianlanController;
import com.weltetia.app.mall.personel.home.widget.GiftBagFloatView;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.personal.ChannelEntity;
import com.weltetia.common.entity.personal.ExtUserInfo;
import com.weltetia.common.entity.personal.ExtUserInfoResponse;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.entity.personal.HomeConfigResponse;
import com.weltetia.common.entity.personal.UserAccountInfo;
import com.weltetia.common.entity.personal.UserAccountInfoResponse;
import com.weltetia.common.entity.personal.UserPlusEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageChannel;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.common.message.PersonalMessageObserver;
import com.weltetia.common.recommend.forlist.RecommendProductManager;
import com.weltetia.common.unification.navigationbar.JDTabFragment;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.common.utils.HttpGroupWithNPS;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Map;
import com.weltetia.app.mall.personel.util.RedDotStore;

/**
 * 个人中心页
 */
@SuppressLint("NewApi")
public class JDPersonalFragment extends JDTabFragment implements ViewSwitcher.ViewFactory, PersonalMessageObserver {

    /**
     * Tag for the debug-only logs written by notifyAdapterChanged, applyOptionsHomeConfig and
     * showGuideDialog.
     */
    public static final String TAG = JDPersonalFragment.class.getSimpleName();
    /**
     * The one fragment handed out by getInstance; reset clears it, so the next getInstance call
     * builds a new fragment with fresh fields.
     */
    private static JDPersonalFragment sInstance;
    /**
     * Set to true by JDPersonalTM.onShow each time the tab is shown; loadData reads it, restarts
     * the recommendation list from the first page and clears it again.
     */
    private static boolean sNeedRefreshRecommend = false;
    /**
     * Starts true, so the first logged-in loadData also restarts recommendations. After that only
     * checkLoginChanged writes it: true when the logged-in user name differs from the last one
     * seen, false when it is the same.
     */
    private static boolean sNeedReloadPlusInfo = true;
    /**
     * Executor supplier for guide image decoding, built once and shared by every preload.
     */
    private static DefaultExecutorSupplier sGuideExecutorSupplier;

    /**
     * Root view inflated in onCreateViews; every findViewById in initViews looks inside it, so it
     * must be inflated before initViews runs.
     */
    private View convertView = null;

    /**
     * Recommendation list manager created in initViews; it is reset on a logged-out resume,
     * reloaded from loadData and asked to send exposure events in onStop.
     */
    RecommendProductManager recommendManager;
    HomeTitle homeTitle;
    PersonalHomeRecyclerview homeRecycler;
    GiftBagFloatView giftBagFloatView;
    /**
     * Task that shows the gift bag; showGuideDialog sets it only when hasGiftBag is true, and a
     * logged-out resume or hideFloatView clears it.
     */
    Runnable giftBagRunnable;
    PersonalHomeAdapter personalHomeAdapter;
    HomeConfigManager homeConfigManager;
    QuestionDynamicManager questionDynamicManager;
    CommunityManager quanziDynamicManager;
    PersonalInfoManager personalInfoManager;
    /**
     * Function-id builder created once in initData and reused for every queryExtUserInfo call;
     * loadData skips that query while this is null.
     */
    UserInfoManager.FunctionIdBuilder channelRequestParams;
    UserInfoManager requestManager;
    PlusGuideManager plusGuideManager;
    /**
     * The RecyclerView inside homeRecycler that actually holds the adapter, layout manager and
     * item decoration.
     */
    RecyclerView recyclerView;
    /**
     * Back-to-top view that updateSnapToTop shows or hides depending on the scroll offset.
     */
    View snapToTopView;
    /**
     * Recommendation page counter; loadData and resetScrollPosition both set it back to 0.
     */
    int recommendPage;
    CebianlanController cebianlanController;
    /**
     * Guide display counter, set back to 0 by showGuideImage just before each guide image preload
     * starts.
     */
    int guideShowCount;
    /**
     * True from onResumeInternal until onPauseInternal; showGuideDialog and showGuideImage only
     * show anything while it is true.
     */
    boolean isResumed;
    /**
     * Read in onResumeInternal to choose which fetch call is used for the home configuration.
     */
    boolean hasLoadedConfig = false;
    /**
     * Cleared by applyOptionsHomeConfig whenever the community dynamic is hidden.
     */
    boolean quanziShown = false;

    /**
     * Divider decoration for the list, sized from the usable home configuration count minus one
     * and updated by applyOptionsHomeConfig.
     */
    private PersonalMainItemDecoration itemDecoration;

    /**
     * Last login name seen by isLoginUserChanged, which stores the current name on every call;
     * onResumeInternal clears it when no user is logged in.
     */
    private String lastLoginUserName;

    String grayTest;

    /**
     * This listener and the ones below are each created once per fragment with a reference back to
     * it, and the same instance is reused for every request of its kind; this one receives the
     * account info asked for in requestChannelData.
     */
    private UserInfoManager.UserAccountCallback configLoadListener = new UserAccountResultCallback(this);

    /**
     * Receives the browse-history switch result of querySwitchConfig in loadData.
     */
    private UserInfoManager.BrowseHistorySwitchesCallback configUpdateListener = new BrowseHistoryHandler(this);

    /**
     * Receives home configuration results for both fetch calls made from onResumeInternal.
     */
    HomeConfigManager.HomeConfigCallback configRequestListener = new HomeConfigLoadCallback(this);

    /**
     * Receives the personal info result requested in loadData.
     */
    PersonalInfoManager.PersonalInfoRequestListener personalInfoListener =
            new PersonalInfoEndListener2(this);

    /**
     * Receives the extended user info requested with channelRequestParams in loadData.
     */
    UserInfoManager.ExtUserInfoCallback configRefreshListener =
            new ExtUserInfoHandler(this);

    /**
     * Receives the channel list requested from ChannelManager in loadData.
     */
    ChannelManager.ChannelCallback channelUpdateListener =
            new ChannelResponseCallback(this);


    /**
     * Red-dot callback built together with the channel listener.
     */
    ChannelManager.RedDotCallback channelMessageListener =
            new EliminateRedDotCallback(this);


    /**
     * Passed to the adapter as its fragment callback; a separate HomeScrollCallback instance is
     * used for the adapter's scroll callback below.
     */
    private HomeScrollListener adapterScrollListener = new HomeScrollCallback(this);


    /**
     * Second HomeScrollCallback instance, registered with setScrollCallback so the two adapter
     * hooks do not share one object.
     */
    private HomeScrollListener adapterItemListener = new HomeScrollCallback(this);

    /**
     * Click listener handed to the adapter through setAdapterListener in initViews.
     */
    private PersonalHomeAdapter.AdapterListener adapterClickListener = new AdapterListenerImpl(this);

    /**
     * 上报入口曝光埋点
     */
    final void sendItemExposureMta(String functionId) {
        // Three cases, chosen by the id: the real-name entry, the wallet card and gold ids, and
        // every other id, of which only the plus banner logs anything. All events use page id
        // MyJD_Main and the activity class name.
        if (TextUtils.equals(functionId, "shimingrenzheng")) {
            if (requestManager != null) {
                UserAccountInfoResponse response = requestManager.getUserAccountInfo();
                if (response != null) {
                    UserAccountInfo userInfo = response.getUserInfo("shimingrenzheng");
                    if (userInfo != null) {
                        boolean isHavePermission = userInfo.isHavePermission;
                        // The real-name exposure is logged only when all four hold: the account
                        // info holds an entry for this id, a user is logged in, that entry reports
                        // no permission, and the activity exists.
                        if (LoginUser.hasLogin() && !isHavePermission && thisActivity != null) {
                            JDMtaUtils.onClickWithPageId(thisActivity, "MyJD_NoRealName_Expo",
                                    thisActivity.getClass().getName(), "", "MyJD_Main");
                        }
                    }
                }
            }
        } else if (!TextUtils.equals(functionId, "jingdongka") && !TextUtils.equals(functionId, "xiaojinku")) {
            // For the plus banner the child config named notryoutplus is looked up inside the
            // plusbanner config, and the event is sent only when that child is visible.
            if (TextUtils.equals(functionId, "plusbanner")) {
                HomeConfig config = HomeConfigUtil.findConfig(HomeConfigManager.getInstance()
                        .findConfigByFunctionId("plusbanner"), "notryoutplus");
                if (config != null && config.visible) {
                    JDMtaUtils.onClickWithPageId(thisActivity, "MyJD_VIPlus_ConfigEnter_Expo",
                            thisActivity.getClass().getName(), "", "MyJD_Main");
                }
            }
        } else if (requestManager != null && personalHomeAdapter != null && thisActivity != null) {
            // The wallet config is derived from the extended user info held by the adapter, so
            // nothing is logged before that response has reached the adapter.
            HomeConfig walletConfig = HomeConfigUtil.getWalletHomeConfig(personalHomeAdapter.getExtUserInfoResponse());
            if (walletConfig != null && walletConfig.showItem != null && !walletConfig.showItem.isEmpty()) {
                int size = walletConfig.showItem.size();
                // Each visible child is logged on its own, whichever of the two ids was passed in.
                // For example, a call for jingdongka with both the card and the gold child visible
                // sends two events, one per child.
                for (int i = 0; i < size; i++) {
                    HomeConfig item = walletConfig.showItem.get(i);
                    if (item != null && item.visible) {
                        if (TextUtils.equals(item.functionId, "jingdongka")) {
                            JDMtaUtils.onClickWithPageId(thisActivity, "MyJD_Jdcard_Expo",
                                    thisActivity.getClass().getName(), "", "MyJD_Main");
                        } else if (TextUtils.equals(item.functionId, "xiaojinku")) {
                            JDMtaUtils.onClickWithPageId(thisActivity, "MyJD_Goldhouse_Expo",
                                    thisActivity.getClass().getName(), "", "MyJD_Main");
                        }
                    }
                }
            }
        }
    }

    /**
     * 刷新侧边栏
     */
    final void refreshCebianlan() {
        // The side bar is refreshed while the home config list holds a cebianlan entry; without
        // that entry the controller gets onLogout instead.
        if (cebianlanController != null) {
            if (HomeConfigUtil.findConfigInList(HomeConfigManager.getInstance().getHomeConfigList(),
                    "cebianlan") != null) {
                cebianlanController.refresh();
            } else {
                cebianlanController.onLogout();
            }
        }
    }

    /**
     * 重置引用
     */
    public static void reset() {
        // Drops the shared fragment; fields kept on the old object are not carried over to the one
        // the next getInstance creates.
        sInstance = null;
    }

    public static JDPersonalFragment getInstance() {

        // Created on the first call or after reset; every later call returns the same object, so
        // JDTaskModule callers and the rest of the code share its state.
        if (sInstance == null) {
            sInstance = new JDPersonalFragment();
        }
        return sInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {

        // Network group bound to the activity's async pool and tagged with the class name;
        // onResumeInternal pauses, destroys and replaces it on each resume.
        mHttpGroupWithNPS = new HttpGroupWithNPS(thisActivity, thisActivity.getHttpGroupaAsynPool(), JDPersonalFragment.class.getSimpleName(), "", false);

        convertView = ImageUtil.inflate(R.layout.personal_home_fragment, null);

        // homeConfigManager is assigned in initData, so this must run before setResponse below.
        initData();

        // The built-in configuration must be stored before initViews, which sizes the item
        // decoration from homeConfigManager.getUsableHomeConfigCount(). If parsing fails, the error is only
        // printed in debug builds and the views are built from whatever the manager already holds.
        try {
            //初始化home配置列表
            HomeConfigResponse configResponse = JDJSON.parseObject(
                    "{\"navigation\":[{\"lableName\":\"\u8bbe\u7f6e\",\"componentType\":5,\"functionId\":\"shezhi\",\"sort\":1,\"next\":\"2\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1459650432000,\"grouplevel\":\"08\",\"groupid\":8,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"clientQueryTime\":1481715605000,\"jdHomeConfig\":[{\"lableName\":\"\u80cc\u666f\u56fe\u7247\",\"componentType\":3,\"functionId\":\"userimage\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"showItem\":["
                    + "{\"lableName\":\"\",\"componentType\":0,\"functionId\":\"huiyuandengji\",\"sort\":1,\"next\":\"0\",\"mUrl\":\"https://vip.shop.example/homepage.html\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"m\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1477911659000,\"grouplevel\":\"0101\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":4150,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u4f1a\u5458PLUS\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3124/14/1624486206/2364/5fb33a04/57d2923fN0e1f2e2c.png\",\"functionId\":\"huiyuanplus\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"https://plus.shop.example/index\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1477911644000,\"grouplevel\":\"0102\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":4150,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5f85\u5b9e\u540d\u8ba4\u8bc1\",\"componentType\":0,\"functionId\":\"shimingrenzheng\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://msc.shop.example/auth/loginpage/wcoo/toAuthPage?source=2&sid=XXX&businessType=48&directReturnUrl=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0109\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":4150,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5c0f\u767d\u4fe1\u7528\u5206\",\"componentType\":0,\"functionId\":\"xiaobaixinyong\",\"sort\":4,\"next\":\"0\",\"mUrl\":\"https://ms.finance.example/jrpmobile/baitiao/transit/go?source=wap&rurl=https://m.finance.example/bt/credit/index.html%3fchannel%3dapp&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0110\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":4150,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\u8d26\u6237\u7ba1\u7406\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"01\",\"groupid\":1,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u8ba2\u5355\",\"componentType\":2,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4969/344/301694901/1306/b3449c0/58de441aNefa00cdf.png\",\"functionId\":\"dingdanchaxun\",\"sort\":2,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"showItem\":["
                    + "{\"lableName\":\"\u5f85\u4ed8\u6b3e\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4666/70/1398073560/842/75d7f581/58de4427N47da83ff.png\",\"functionId\":\"daifukuan\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"#FF0000\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0201\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4171,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5f85\u6536\u8d27\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4399/150/1411924760/1367/d9e3e311/58de4432N39c6a386.png\",\"functionId\":\"daishouhuo\",\"sort\":2,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0202\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4171,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5f85\u8bc4\u4ef7\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t5056/356/285773596/1489/c4c57a33/58de443eNb5a4e5c7.png\",\"functionId\":\"daipingjia\",\"sort\":3,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0203\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4171,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u8fd4\u4fee/\u9000\u6362\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4726/44/290964276/2484/47a8332e/58de4448N2994bce9.png\",\"functionId\":\"fanxiutuihuo\",\"sort\":4,\"next\":\"0\",\"mUrl\":\"https://tuihuan.shop.example/afs/orders\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0204\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4171,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1438597286000,\"grouplevel\":\"02\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u94b1\u5305\",\"componentType\":1,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4969/344/301694901/1306/b3449c0/58de441aNefa00cdf.png\",\"functionId\":\"wodeqianbao\",\"sort\":3,\"next\":\"2\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"showItem\":["
                    + "{\"lableName\":\"\u4eac\u8c46\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t2839/202/1147397604/2075/d8d72248/5735974eN9324ffe9.png\",\"functionId\":\"jindou\",\"sort\":1,\"next\":\"0\",\"mUrl\":\"https://ld.shop.example/user/jingBeanBalance.action\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0304\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4176,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},"
                    + "{\"lableName\":\"\u4f18\u60e0\u5238\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t2833/193/1123026498/1377/ab92a2a5/57359756N37322ae4.png\",\"functionId\":\"youhuiquan\",\"sort\":2,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0305\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4176,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u767d\u6761\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t2689/255/1169125367/1175/d55073be/5735975fN1fb0fe2e.png\",\"functionId\":\"wodebaitiao\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://btm.shop.example/\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0306\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4176,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5546\u57ceE\u5361\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t2797/317/1161782872/1289/7aaa9098/5735976cN4e7a5662.png\",\"functionId\":\"jingdongka\",\"sort\":4,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0307\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4176,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5546\u57ce\u5c0f\u91d1\u5e93\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3454/162/1601364283/634/bac3046e/582bc2fcN17dcdf91.png\",\"functionId\":\"xiaojinku\",\"sort\":5,\"next\":\"0\",\"mUrl\":\"https://ms.finance.example/xjk/h5/indexRedirection.action?channel=20035&via=my&sid=\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0308\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4176,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"03\",\"groupid\":1,\"ischildItem\":1,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"8\u4e2a\u5165\u53e3\u533a\u57df\",\"componentType\":0,\"functionId\":\"gengduorukou\",\"sort\":6,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"showItem\":["
                    + "{\"lableName\":\"\u5546\u54c1\u5173\u6ce8\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4561/352/1413587221/1841/4a5adf96/58de44c5N87147490.png\",\"functionId\":\"shangpinguanzhu\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0401\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4210,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5e97\u94fa\u5173\u6ce8\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4501/356/1436006552/1871/4b08dd77/58de44ceNdce334de.png\",\"functionId\":\"dianpuguanzhu\",\"sort\":2,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0402\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4210,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u6d4f\u89c8\u8bb0\u5f55\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4123/284/3305444730/1943/f760318d/58de44d3N0f8f6eb9.png\",\"functionId\":\"liulanjilu\",\"sort\":3,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple#android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0403\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4210,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u5ba2\u6237\u670d\u52a1\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4153/138/3342079423/2192/a4f36e8a/58de44e1N31fca539.png\",\"functionId\":\"wodefuwu\",\"sort\":4,\"next\":\"0\",\"mUrl\":\"https://help.shop.example/\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\u65b0\u7248\u529f\u80fd\u53cd\u9988\",\"title\":\"\",\"color\":\"\",\"reddotflag\":1,\"reddotversion\":1479461388000,\"grouplevel\":\"0404\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4210,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u6d3b\u52a8\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t4213/153/3242969265/2067/b2fff2b8/58de44f5N41df7723.png\",\"functionId\":\"wodehuodong\",\"sort\":5,\"next\":\"2\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"chindItem\":["
                    + "{\"lableName\":\"\u6211\u7684\u6d3b\u52a8\u7b2c\u4e00\u7ec4\",\"componentType\":0,\"functionId\":\"empty\",\"sort\":1,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"showItem\":["
                    + "{\"lableName\":\"\u6211\u7684\u9884\u7ea6\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3010/141/191903359/204/64aabc41/5796c010Ne449598b.png\",\"functionId\":\"yuyue\",\"sort\":1,\"next\":\"0\",\"mUrl\":\"https://v.shop.example/webhtml/presell/index.html\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050101\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4230,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u62a2\u5b9d\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3049/176/4025683246/1687/c82a717f/57fb4b1fNf23f111b.png\",\"functionId\":\"wodeqiangbao\",\"sort\":2,\"next\":\"0\",\"mUrl\":\"openapp.example://virtual?params={\\\"category\\\":\\\"jump\\\",\\\"des\\\":\\\"jdreactcommon\\\",\\\"modulename\\\":\\\"JDReactOneTreasure\\\",\\\"appname\\\":\\\"JDReactOneTreasure\\\",\\\"ishidden\\\":true,\\\"param\\\":{\\\"page\\\":\\\"myRecord\\\" }}\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050106\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4230,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u62cd\u5356\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t2596/320/3821157192/1652/806f4f25/5799e2daN8d88cb1c.png\",\"functionId\":\"wodepaimai\",\"sort\":3,\"next\":\"0\",\"mUrl\":\"https://auction.shop.example/myAuction.html \",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050102\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4230,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u593a\u5b9d\u5c9b\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t2626/161/3632063030/15040/c4f4319a/5796c0b9N6a49c3df.png\",\"functionId\":\"duobaodao\",\"sort\":4,\"next\":\"0\",\"mUrl\":\"https://duobao.shop.example/duobao/my/pai_over.html\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\u6211\u7684\u83b7\u62cd\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050103\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4230,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u4ee5\u65e7\u6362\u65b0\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t2686/63/3672715982/1027/e99d58e8/5796c11eNb6ed0b2a.png\",\"functionId\":\"yijiuhuanxin\",\"sort\":5,\"next\":\"0\",\"mUrl\":\"https://huishou.shop.example/show.action?pageid=user\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\u6211\u7684\u56de\u6536\u5355\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050103\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4230,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u5fc5\u8d2d\u7801\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3304/302/1459947678/259/192aab56/57cd4490N17ec556d.png\",\"functionId\":\"wodebigouma\",\"sort\":6,\"next\":\"0\",\"mUrl\":\"https://jcode.shop.example/jcodeM/jcodeList.action?lng=116.381590&lat=39.998954&un_area=1_2803_2842_0&sid=SESSION_ID_PLACEHOLDER\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050105\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4230,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"040501\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u6d3b\u52a8\u7b2c\u4e8c\u7ec4\",\"componentType\":0,\"functionId\":\"empty\",\"sort\":2,\"next\":\"\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"showItem\":["
                    + "{\"lableName\":\"\u6211\u7684\u95ee\u7b54\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3103/111/1498081265/1497/dea88f7b/57cd44bfNd4d38f7d.png\",\"functionId\":\"wodewenda\",\"sort\":1,\"next\":\"1\",\"mUrl\":\"https://m.shop.example\",\"iconStyle\":\"\",\"action\":\"to\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050201\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4237,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"},"
                    + "{\"lableName\":\"\u6211\u7684\u65e5\u5386\",\"componentType\":0,\"lableImage\":\"https://img.shop.example/mobilecms/jfs/t3052/325/1456930646/1290/bf0cfb3a/57cd4517Nf0d151f7.png\",\"functionId\":\"woderili\",\"sort\":3,\"next\":\"1\",\"mUrl\":\"\",\"iconStyle\":\"\",\"action\":\"\",\"platList\":\"apple&android\",\"chnanel\":\"\",\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04050202\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":4237,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\",\"eventId\":\"\",\"pageId\":\"\",\"orderGrade\":\"\"}],"
                    + "\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"040502\",\"groupid\":100,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\u9884\u7ea6/\u62cd\u5356\u7b49\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"0405\",\"groupid\":100,\"ischildItem\":1,\"showitemId\":4210,\"isshowItem\":0,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"type\":\"\",\"apkUrl\":\"\",\"content\":\"\",\"title\":\"\",\"color\":\"\",\"reddotflag\":0,\"reddotversion\":1325347200000,\"grouplevel\":\"04\",\"groupid\":1,\"ischildItem\":0,\"showitemId\":0,\"isshowItem\":1,\"isGray\":0,\"grayConfigId\":-1,\"isMaskPartner\":0,\"maskPartners\":\"\"}],"
                    + "\"code\":\"0\",\"floatLayer\":[],\"guideImage\":[]}",
                    new HomeConfigTypeToken(this).getType());
            // The parsed response becomes the manager's current content; the fetch in
            // onResumeInternal then asks for the server configuration through
            // configRequestListener.
            homeConfigManager.setResponse(configResponse);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

        // Built after the configuration is stored, because the item decoration reads the usable
        // config count.
        initViews();

        // Same page id that sendItemExposureMta passes with each exposure event.
        setPageId("MyJD_Main");

        return convertView;
    }

    @Override
    public void onPersonalMessageReceived(Map<String, PersonalMessageChannel> responseMap) {
        // The message map is not applied here; it is wrapped in MessageBadgeUpdater and queued
        // with post, so badge changes run from the fragment's post queue.
        post(new MessageBadgeUpdater(this, responseMap));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume work is done after super.onResume so the base fragment's state is already
        // resumed.
        onResumeInternal();

    }

    /**
     * onResume拆分内容
     */
    private void onResumeInternal() {


        // Set first so that anything triggered later in this method sees the page as resumed.
        isResumed = true;

        // Both adapter flags are armed again on every resume, so their work can repeat each time
        // the page returns.
        if (personalHomeAdapter != null) {
            personalHomeAdapter.setPlusWareExposePending(true);
            personalHomeAdapter.setSomeFlag(true);
        }

        //修改礼包
        updateGiftBagOnResume();

        // The message manager is obtained for the current login name before the static register
        // call, the same pairing used in onPauseInternal and loadData.
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        PersonalMessageManager.registPersonalMessageObserver(this);

        // The previous group is resumed and then destroyed before being replaced, so each resume
        // starts with a new group and the one from onCreateViews is dropped on the first resume.
        if (mHttpGroupWithNPS != null) {
            mHttpGroupWithNPS.onResume();
            mHttpGroupWithNPS.destory();
        }

        mHttpGroupWithNPS = new HttpGroupWithNPS(thisActivity, thisActivity.getHttpGroupaAsynPool(), JDPersonalFragment.class.getSimpleName(), "", false);

        // Only fields that are still null are filled, so repeated calls keep the managers already
        // held.
        initData();

        // Tab index 4, the same index JDPersonalTM passes to switchFragment and stores under the
        // navigation flag.
        NavigationBarHelper.getInstance().setCurrentTab(4);

        //未登陆时，清除一些数据
        if (!LoginUserBase.hasLogin()) {
            // Without a login, user-specific state is wiped: title, plus info, plus banner
            // entries, recommendations, the last user name and the scroll position.
            if (homeTitle != null) {
                homeTitle.reset();
                homeTitle.setMessagePointVisible(View.GONE);
            }
            //重置plus和plus币信息
            if (personalInfoManager != null) {
                personalInfoManager.plusBannerShow = false;
                personalInfoManager.plusWareInfoList = null;
                personalInfoManager.reset();
            }
            // Passing false hides the plus banner and plus product entries in the home
            // configuration.
            homeConfigManager.refreshPlusBannerAndProducts(false);

            if (recommendManager != null) {
                recommendManager.reSet();
            }
            //通知刷新
            notifyAdapterChanged();
            //设置登陆用户改变
            lastLoginUserName = "";
            // Scrolls back to the top and resets the title and back-to-top state for a scroll
            // offset of 0.
            resetScrollPosition();
        }

        // Resumes or closes the side bar depending on whether the current config list holds a
        // cebianlan entry.
        updateCebianlanOnResume();

        if (homeTitle != null) {
            // 设置主题颜色
            homeTitle.setThemeKey(getTitleColor());
        }

        // Either branch issues a fetchHomeConfig call with the same listener, HTTP group and
        // activity.
        if (hasLoadedConfig) {
            requestHomeConfig();
        } else {
            HomeConfigManager.getInstance().fetchHomeConfig(mHttpGroupWithNPS.getHttpGroup(), configRequestListener, false, thisActivity);
        }

        // The settings red dot is shown only when the plus guide is enabled, has already been
        // shown, its show condition passes for this activity, and the title exists.
        if (plusGuideManager.isEnabled() && plusGuideManager.hasShown() && plusGuideManager.checkShowCondition(thisActivity) && homeTitle != null) {
            homeTitle.setSettingPointVisible(View.VISIBLE);
        }

        if (personalHomeAdapter != null) {
            personalHomeAdapter.plusExposePending = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        onPauseInternal();
    }


    /**
     * pause 拆分内容
     */
    private void onPauseInternal() {
        // Cleared first so gift bag and guide checks stop right away while the page is paused.
        isResumed = false;
        PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
        // Matches the registration in onResumeInternal, so no message callbacks reach the fragment
        // while it is paused.
        PersonalMessageManager.deregisterPersonalMessageObserver(this);
        //关闭侧边栏
        if (cebianlanController != null) {
            cebianlanController.onPause();
        }
        if (mHttpGroupWithNPS != null) {
            // The group is only paused here; it is destroyed and replaced on the next resume.
            mHttpGroupWithNPS.onPause();
        }

        if (giftBagFloatView != null) {
            // Pauses the float view whenever it exists, whatever kind of float view it is showing.
            giftBagFloatView.onPause();
            if (Log.D) {
                Log.e(JDPersonalFragment.class.getSimpleName(), "\u5f15\u5bfc\u56fe\u663e\u793aview onPause floatViewCtrl");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (recommendManager != null) {
            // Recommendation exposure events are sent each time the fragment stops.
            recommendManager.sendExposureMta();
        }
    }

    /**
     * 更新giftview状态
     */
    private void updateGiftBagOnResume() {
        //giftview频次处理
        if (!LoginUserBase.hasLogin()) {
            // The gift bag task is dropped when no one is logged in, so showGuideDialog must
            // rebuild it later.
            if (giftBagRunnable != null) {
                giftBagRunnable = null;
            }
        }
        if (giftBagFloatView != null) {
            // Only a gift_bag float view loses its listener when logged out; any other float view
            // keeps it.
            if (!LoginUserBase.hasLogin() && "gift_bag".equals(giftBagFloatView.getFloatViewType())) {
                giftBagFloatView.setListener(null);
            }
            // onResume reaches the float view whenever it exists, logged in or not.
            giftBagFloatView.onResume();
            if (Log.D) {
                Log.e(JDPersonalFragment.class.getSimpleName(), " onResume floatViewCtrl ");
            }
        }
    }

    /**
     * 显示侧边栏
     */
    private void updateCebianlanOnResume() {
        if (cebianlanController != null) {
            // Same cebianlan lookup as refreshCebianlan, but pairs the found case with onResume
            // instead of refresh.
            HomeConfig cebianlan = HomeConfigUtil.findConfigInList(HomeConfigManager.getInstance().getHomeConfigList(), "cebianlan");

            if (cebianlan != null) {
                cebianlanController.onResume();
            } else {
                cebianlanController.onLogout();
            }
        }
    }

    private void requestHomeConfig() {
        // Uses the current HTTP group, so it must not be called before onCreateViews has created
        // one.
        homeConfigManager.fetchHomeConfig(mHttpGroupWithNPS.getHttpGroup(), configRequestListener, false, thisActivity);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 检查登录用户是否切换
     */
    final void checkLoginChanged() {
        // Nothing changes while logged out. Example: last name a and current name b reset the
        // personal info and set the flag to true; a second call with b sets it to false, because
        // isLoginUserChanged has already stored b.
        if (LoginUserBase.hasLogin()) {
            if (isLoginUserChanged()) {
                personalInfoManager.reset();
                sNeedReloadPlusInfo = true;
            } else {
                sNeedReloadPlusInfo = false;
            }
        }
    }

    /**
     * 绑定回答动态
     */
    final void bindQuestionDynamic() {
        if (questionDynamicManager != null) {
            // A new QuestionCallback bound to this fragment is handed over on each call; nothing
            // happens while the manager is null.
            questionDynamicManager.setCallback(new QuestionCallback(this));
        }
    }

    /**
     * 绑定圈子动态
     */
    final void bindQuanziDynamic() {
        // A new QuanziCallback bound to this fragment is handed over on each call; nothing happens
        // while the manager is null.
        if (quanziDynamicManager != null) {
            quanziDynamicManager.setCallback(new QuanziCallback(this));
        }
    }

    /**
     * 请求网络数据
     */
    final void loadData() {
        // Does nothing without a login. Otherwise it requests switch config, personal info,
        // extended user info, channels and account info, then may restart recommendations, and
        // finally requests personal messages.
        if (LoginUser.hasLogin()) {
            requestManager.querySwitchConfig(configUpdateListener);
            PersonalInfoManager.requestPersonalInfo(mHttpGroupWithNPS.getHttpGroup(), personalInfoListener, 1);
            // The extended user info query needs the builder from initData and is skipped without
            // it.
            if (channelRequestParams != null) {
                requestManager.queryExtUserInfo(mHttpGroupWithNPS.getHttpGroup(), 1, channelRequestParams, configRefreshListener);
            }
            ChannelManager.getInstance().queryChannels(mHttpGroupWithNPS.getHttpGroup(), channelUpdateListener);

            //获取渠道数据
            requestChannelData();

            //清理任务
            if (sNeedRefreshRecommend || sNeedReloadPlusInfo) {
                // Paging state 0, the list footer and the page counter are cleared before the
                // reload so the list starts again from its first page. Only the refresh flag is
                // cleared here, so a true sNeedReloadPlusInfo keeps restarting the list until
                // checkLoginChanged sets it to false.
                PagingState.getInstance().clearState(0);
                if (homeRecycler != null) {
                    homeRecycler.resetFooter();
                }
                recommendPage = 0;
                if (recommendManager != null) {
                    recommendManager.loadRecommendData();
                }
                sNeedRefreshRecommend = false;
            }
            PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
            // Requested last and through the current HTTP group, after the manager is obtained for
            // the current login name.
            PersonalMessageManager.requestPersonalMessage(mHttpGroupWithNPS.getHttpGroup());
        }


    }

    /**
     * 初始化视图
     */
    private void initViews() {

        // The title bar listener is attached as soon as the title is found.
        homeTitle = (HomeTitle) convertView.findViewById(R.id.title_bar);
        homeTitle.setListener(new HomeTitleListener(this));


        //获取home recyclerView
        homeRecycler = (PersonalHomeRecyclerview) convertView.findViewById(R.id.personal_home_recycler_view);
        //下拉刷新
        homeRecycler.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //home配置刷新回调
        homeRecycler.setOnRefreshListener(new PullRefreshHandler(this));
        // Layout manager, adapter, decoration and listeners below are all set on this inner
        // RecyclerView, not on the pull-to-refresh wrapper.
        recyclerView = homeRecycler.getRefreshableView();
        //设置LayoutManager
        recyclerView.setLayoutManager(new PersonalLayoutManager(this, thisActivity));
        //添加推荐列表
        recommendManager = new RecommendListManager(this, thisActivity, 0, null);
        //homeAdapter
        personalHomeAdapter = new PersonalHomeAdapter(thisActivity, recommendManager.getRecommendUtil());
        // Gives the adapter a reference back to this fragment before it is attached to the list.
        personalHomeAdapter.setFragment(this);
        recyclerView.setAdapter(personalHomeAdapter);
        // One less than the usable config count; with 5 usable entries the decoration is created
        // with 4.
        final int count = homeConfigManager.getUsableHomeConfigCount() - 1;

        itemDecoration = new PersonalMainItemDecoration(thisActivity, count, R.drawable.personal_fragment_decoration);
        recyclerView.addItemDecoration(itemDecoration);

        // Fragment and scroll hooks get separate HomeScrollCallback instances from the fields
        // above.
        personalHomeAdapter.setFragmentCallback(adapterScrollListener);

        personalHomeAdapter.setScrollCallback(adapterItemListener);
        personalHomeAdapter.setAdapterListener(adapterClickListener);

        // Load-more events from the wrapper go to a LoadMoreHandler bound to this fragment.
        homeRecycler.setOnLoadMoreListener(new LoadMoreHandler(this));

        //吸顶点击事件初始化
        snapToTopView = convertView.findViewById(R.id.snap_to_top);
        // Tapping the back-to-top view goes to a BackToTopClickListener bound to this fragment.
        snapToTopView.setOnClickListener(new BackToTopClickListener(this));

        // Scroll events from the wrapper are forwarded to a HomeScrollListener2 bound to this
        // fragment.
        homeRecycler.setExternalScrollListener(new HomeScrollListener2(this));

        //初始化左侧边栏
        cebianlanController = new CebianlanController(thisActivity, (ViewGroup) convertView);

    }


    /**
     * 重置滑动位置
     */
    final void resetScrollPosition() {
        // An offset of 0 is always below the screen height, so a visible back-to-top view is
        // hidden.
        updateTitleScroll(0);
        updateSnapToTop(0);
        if (recyclerView != null) {
            // scrollToPosition jumps straight to the first item without a smooth scroll.
            recyclerView.getLayoutManager().scrollToPosition(0);
        }
        recommendPage = 0;
    }

    /**
     * 更新头部信息
     */
    public void updateTitleUserInfo() {
        // Runs only when the personal info is available and the title exists; without plus status
        // the plus image is made INVISIBLE, so it keeps its layout space.
        if (personalInfoManager != null && personalInfoManager.isAvailable() && homeTitle != null) {
            //更新头像
            homeTitle.setAvatarUrl(personalInfoManager.getAvatarUrl());
            homeTitle.setUserPlusStatus(personalInfoManager.isUserPlusStatus());
            if (personalInfoManager.isUserPlusStatus()) {
                homeTitle.setUserPlusImage(personalInfoManager.getSmallUserPlusUrl());
            } else {
                homeTitle.setUserPlusVisible(View.INVISIBLE);
            }
        }
    }

    /**
     * 获取首页第一个child高度
     */
    public int getFirstChildHeight() {
        // Returns 0 when the list or its first child is missing. getChildAt(0) is the first
        // attached child, which after scrolling need not be adapter position 0.
        int firstChildHeight = 0;
        if (recyclerView != null) {
            View firstChildView = recyclerView.getLayoutManager().getChildAt(0);
            if (firstChildView != null) {
                return firstChildView.getHeight();
            }

        }
        return firstChildHeight;
    }

    /**
     * 更新标题栏滚动变化
     */
    final void updateTitleScroll(int dy) {
        if (homeTitle != null) {
            // Passes this fragment along with the offset so the title can read fragment state
            // while updating.
            homeTitle.onScrolled(this, dy);
        }
    }

    /**
     * 更新标题栏状态
     */
    final void updateTitleMessage() {
        if (homeTitle != null) {
            // Always moves the title into its non-faded state.
            homeTitle.setFadedState(false);
        }
    }

    /**
     * 更新吸顶logo
     */
    final void updateSnapToTop(int dy) {
        // The offset is compared with the screen height from DPIUtil. Example with a height of
        // 1920: 1000 hides a visible view, 2000 shows a GONE view, and an INVISIBLE view is left
        // alone either way. Both changes are posted rather than applied inline.
        if (snapToTopView != null) {
            if (dy < DPIUtil.getHeight()) {
                //隐藏
                if (snapToTopView.getVisibility() == View.VISIBLE) {
                    post(new HideViewRunnable(this));
                }
            } else {
                if (snapToTopView.getVisibility() == View.GONE) {
                    post(new ShowViewRunnable(this));
                }
            }
        }
    }

    /**
     * 检查是否开启plus气泡引导
     */
    final void checkPlusGuide() {
        // The guide manager decides whether to show anything; the result comes back through a
        // PlusGuideCallback bound to this fragment.
        plusGuideManager.show(thisActivity, new PlusGuideCallback(this));
    }

    @Override
    public View makeView() {
        // Each view the switcher asks for is a draweee view tagged icon, stretched with FIT_XY,
        // full width and 15 percent of the screen height; a height of 1920 gives 288 pixels.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(thisActivity);
        simpleDraweeView.setTag("icon");
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.getHeight() * 15 / 100);
        simpleDraweeView.setLayoutParams(params);
        return simpleDraweeView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed for the host to handle.
        return false;
    }

    @Override
    public void clickNavigation(int indexOfChannel, int indexOfFloor, String url) {

    }

    /**
     * 判断是否切换了用户
     */
    private boolean isLoginUserChanged() {
        // Also stores the current name, so calling it twice for the same user returns true only
        // the first time; two null names count as equal.
        String userName = LoginUserBase.getLoginUserName();
        boolean changed = !TextUtils.equals(userName, lastLoginUserName);
        lastLoginUserName = userName;
        return changed;
    }


    /**
     * 预加载引导图
     */
    final void preloadGuideImage(HomeConfig guide) {
        if (Log.D) {
            // Logged only in debug builds, and guide.lableImage is read here before the try block
            // below.
            Log.e(JDPersonalFragment.class.getSimpleName(), "\u5f00\u59cb\u9884\u52a0\u8f7d\u5f15\u5bfc\u56fe\uff1a" + guide.lableImage);
        }

        try {
            // The guide's lableImage is parsed as the image URI; any failure from here on is
            // caught by the Throwable handler below.
            ImageRequest imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(guide.lableImage))
                    .build();
            // The decoded-image fetch runs through Fresco's shared pipeline with the activity as
            // caller context.
            DataSource<CloseableReference<CloseableImage>> dataSource =
                    Fresco.getImagePipeline().fetchDecodedImage(imageRequest, thisActivity);

            // The executor supplier is created on the first preload and then shared by every later
            // one, on this and any new fragment.
            if (sGuideExecutorSupplier == null) {
                PoolConfig config = PoolConfig.newBuilder().build();
                PoolFactory factory = new PoolFactory(config);

                // The decode executor is sized from the flex byte array pool's thread limit under a
                // default PoolConfig. The executor supplier is built on the first call and reused.
                int maxBitmapThreads = factory.getFlexByteArrayPoolMaxNumThreads();
                sGuideExecutorSupplier = new DefaultExecutorSupplier(maxBitmapThreads);
            }

            // Subscribing with the decode executor means GuideImageSubscriber's callbacks run on
            // that background executor, not on the main thread.
            dataSource.subscribe(new GuideImageSubscriber(this, guide),
                    sGuideExecutorSupplier
                    .forDecode());
        } catch (Throwable e) {
            // Errors are only logged in debug builds; nothing else happens.
            if (Log.D) {
                Log.e(JDPersonalFragment.class.getSimpleName(), "\u4e0b\u8f7d\u5f15\u5bfc\u56fe\u5f02\u5e38 \uff0c " + e.toString());
            }
        }
    }

    @Override
    public String getPageParam() {
        // This page reports an empty page parameter.
        return "";
    }

    final String getGrayTest(ExtUserInfoResponse response) {
        // Reads grayTest from the daipingjia entry; a missing entry or an empty value gives an
        // empty string. The response itself must not be null.
        ExtUserInfo eui = response.getExtUserInfo("daipingjia");
        if (eui != null && !TextUtils.isEmpty(eui.grayTest))
            return eui.grayTest;
        return "";
    }

    final void hideAdapterItem() {
        if (personalHomeAdapter != null) {
            // Hides the adapter's arrow shade, passing true as the second argument.
            personalHomeAdapter.setArrowShadeVisibility(View.GONE, true);
        }
    }

    /**
     * 获取标题字体颜色
     */
    final String getTitleColor() {
        // Priority: the userimage config color, then the plus color, then white. Example: an empty
        // config color and a plus color of #000000 gives #000000.
        String color = "#ffffff";
        PersonalInfoManager pm = PersonalInfoManager.getInstance();
        UserPlusEntity ue = pm.userPlusEntity;
        HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("userimage");
        //优先级：userimage的color字段》plus的pluscolor字段
        if (config != null && !TextUtils.isEmpty(config.color)) {
            color = config.color;
        } else if (ue != null && !TextUtils.isEmpty(ue.plusColor)) {
            color = ue.plusColor;
        }
        return color;
    }


    private boolean isPlusBannerShow() {
        // True only with a login, a personal info manager and its plusBannerShow flag set.
        return LoginUser.hasLogin() &&
                personalInfoManager != null && personalInfoManager.plusBannerShow;
    }


    private boolean isQuanziDynamicShow() {
        // Besides returning a result, this sets the config's visible flag to false when the
        // community manager is disabled or no one is logged in. The return value does not consult
        // isDisabled; it needs the config, a login, a personal info manager and a matching
        // functionId.
        if (homeConfigManager != null) {
            HomeConfig qzdongtaiConfig = homeConfigManager.findConfigByFunctionId("quanzidongtai");
            if (qzdongtaiConfig != null) {
                if (quanziDynamicManager.isDisabled()) {
                    //关闭标志
                    qzdongtaiConfig.visible = false;
                } else {
                    if (LoginUser.hasLogin()) {
                    } else {
                        qzdongtaiConfig.visible = false;
                    }
                }
                return LoginUser.hasLogin() && personalInfoManager != null &&
                        TextUtils.equals(qzdongtaiConfig.functionId,
                                "quanzidongtai");
            }
        }
        return false;
    }

    private boolean isWendaDynamicShow() {
        // Like isQuanziDynamicShow, but visible is also set to false when the question manager
        // reports isCancel; the return value again needs only the config, a login, a personal info
        // manager and a matching functionId.
        if (homeConfigManager != null) {
            HomeConfig wendongtaiConfig = homeConfigManager.findConfigByFunctionId("wendadongtai");
            if (wendongtaiConfig != null) {
                if (questionDynamicManager.isDisabled()) {
                    //关闭标志
                    wendongtaiConfig.visible = false;
                } else {
                    if (questionDynamicManager.isCancel()) {
                        wendongtaiConfig.visible = false;
                    } else {
                        if (LoginUser.hasLogin()) {
                        } else {
                            wendongtaiConfig.visible = false;
                        }
                    }
                }
                return LoginUser.hasLogin() && personalInfoManager != null &&
                        TextUtils.equals(wendongtaiConfig.functionId,
                                "wendadongtai");
            }
        }
        return false;
    }


    /**
     * 根据情况改变plus/动态/商品列表的可见性配置
     */
    final void applyOptionsHomeConfig() {
        // Order: plus banner, question dynamic, community dynamic, product list, then the divider
        // count, so the count is read after every visibility change has been made.
        if (Log.D) {
            Log.d(TAG, "optionsHomeConfigList");
        }

        if (isPlusBannerShow()) {
            homeConfigManager.refreshPlusBanner(true);
        } else {
            homeConfigManager.refreshPlusBanner(false);
        }

        //回答动态可视状态
        if (isWendaDynamicShow() && !questionDynamicManager.isCancel()) {
            questionDynamicManager.setVisible(true);
        } else {
            questionDynamicManager.setVisible(false);
        }

        if (isQuanziDynamicShow()) {
            quanziDynamicManager.setVisible(true);
        } else {
            quanziDynamicManager.setVisible(false);
            quanziShown = false;
        }

        ArrayList<String> noVisibles = new ArrayList<>();
        noVisibles.add("shangpinliebiao");
        // Example: three plus products show the shangpinliebiao entry; a null or empty list hides
        // it.
        if (personalInfoManager.plusWareInfoList != null
                && personalInfoManager.plusWareInfoList.size() > 0) {
            homeConfigManager.refreshConfigItems(noVisibles, true);
        } else {
            homeConfigManager.refreshConfigItems(noVisibles, false);
        }
        // Ensures a decoration object exists even if this runs before initViews built one.
        ensureItemDecoration();
        // Same minus-one sizing as in initViews: 6 usable entries after the refresh give 5.
        itemDecoration.updateItemCount(homeConfigManager.getUsableHomeConfigCount() - 1);

    }

    /**
     * 绑定头部背景
     */
    public void bindUserInfoBackground(HomeUserInfoViewHolder viewHolder) {
        if (viewHolder != null) {
            // Both text views are driven by children of the userimage config: the membership-level
            // child and the credit-score child.
            HomeConfig config = HomeConfigManager.getInstance().findConfigByFunctionId("userimage");
            if (config != null) {
                //会员等级
                HomeConfig vipConfig = config.getShowConfigItem("huiyuandengji");
                //小白信用
                HomeConfig baitiaoConfig = config.getShowConfigItem("xiaobaixinyong");

                if (vipConfig != null) {
                    animateVipTitle(vipConfig, viewHolder.userVipTitleBackground);
                }
                if (baitiaoConfig != null) {
                    animateVipTitle(baitiaoConfig,
                            viewHolder.xiaobaixyContentBackground);
                }


            }
        }
    }


    private void animateVipTitle(HomeConfig baitiaoConfig, TextView userInfoContent) {

        // Posts the title update only when personal info is available, the config and view exist,
        // and the config is visible by HomeConfigUtil's rules.
        if (PersonalInfoManager.getInstance().isAvailable() && baitiaoConfig != null
                && userInfoContent != null && HomeConfigUtil.isConfigVisible(baitiaoConfig)) {
            post(new TitleTextUpdater(this, userInfoContent));
        }
    }

    final void blinkView(TextView textView) {
        if (textView != null) {
            // Alpha goes 1 to 0 to 1 over 2000 ms; repeating twice plays it three times, 6000 ms
            // in all, before AnimationEndHandler is told it ended.
            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(textView, "alpha", 1f, 0f, 1f);
            alphaAnimation.setDuration(2000);
            //重复两次
            alphaAnimation.setRepeatCount(2);
            alphaAnimation.addListener(new AnimationEndHandler(this));
            alphaAnimation.start();
        }
    }

    final void notifyAdapterChanged() {
        if (Log.D) {
            Log.d(TAG, "notifyDataSetChangedForAdapter recyclerView==");
        }


        // Any exception from notifyDataSetChanged, such as RecyclerView's IllegalStateException
        // when notified during layout or scrolling, is caught and only printed in debug builds.
        try {
            if (personalHomeAdapter != null) {
                personalHomeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 仅初始化数据
     */
    private void initData() {
        // Safe to call repeatedly: each field is filled only while null. Five come from shared
        // instances or a new builder, while the two dynamic managers are constructed with the
        // current activity.
        if (homeConfigManager == null) {
            homeConfigManager = HomeConfigManager.getInstance();
        }
        if (personalInfoManager == null) {
            personalInfoManager = PersonalInfoManager.getInstance();
        }
        if (requestManager == null) {
            requestManager = UserInfoManager.getInstance();
        }
        if (plusGuideManager == null) {
            plusGuideManager = PlusGuideManager.getInstance();
        }
        if (channelRequestParams == null) {
            channelRequestParams = UserInfoManager.newFunctionIdBuilder();
        }
        if (questionDynamicManager == null) {
            questionDynamicManager = new QuestionDynamicManager(thisActivity);
        }
        if (quanziDynamicManager == null) {
            quanziDynamicManager = new CommunityManager(thisActivity);
        }
    }

    /**
     * 请求获取渠道数据
     */
    private void requestChannelData() {
        // A new builder asks for exactly two ids; the result goes to configLoadListener, and
        // sendItemExposureMta later reads the shimingrenzheng entry from that account info.
        UserInfoManager.FunctionIdBuilder params = UserInfoManager.newFunctionIdBuilder();
        params.addFunctionId("xiaobaixinyong");
        params.addFunctionId("shimingrenzheng");
        UserInfoManager.getInstance().queryUserAccountInfo(params, configLoadListener, 1);
    }


    private void ensureItemDecoration() {
        // Only builds the decoration when none exists, using the same minus-one sizing as
        // initViews.
        if (itemDecoration == null) {
            final int count = homeConfigManager.getUsableHomeConfigCount() - 1;
            itemDecoration = new PersonalMainItemDecoration(thisActivity, count, R.drawable.personal_fragment_decoration);
        }
    }

    private void showGuideDelayed(long delay, HomeConfig guide) {
        // The delay is given to ShowGuideRunnable, not to post, so the runnable itself applies it.
        post(new ShowGuideRunnable(this, guide, delay));
    }

    final void hideFloatView(View view, Animation animation) {
        // The hide animation, GONE state and gift bag cleanup only happen when the view is
        // currently visible; the red-dot call below runs in every case.
        if (view != null && animation != null) {
            if (view.getVisibility() == View.VISIBLE) {
                view.startAnimation(animation);
                view.setVisibility(View.GONE);
                giftBagFloatView.clearView();
                giftBagFloatView.setListener(null);
                giftBagRunnable = null;
            }
        }
        // A red-dot removal is sent with an empty channel number, operate 4 and no callback, so
        // its result is ignored.
        ChannelEntity entity = new ChannelEntity();
        entity.channelNumber = "";
        entity.operate = 4;
        ChannelManager.getInstance().eliminateRedDot(mHttpGroupWithNPS.getHttpGroup(), entity, null);

    }

    /**
     * 判断是否有礼包
     */
     final boolean hasGiftBag() {
        // A gift bag counts only when its config exists and both its image and its URL are
        // non-empty.
        if (personalInfoManager != null &&
                personalInfoManager.giftBagConfig != null &&
                !TextUtils.isEmpty(personalInfoManager.giftBagConfig.giftBagImage) &&
                !TextUtils.isEmpty(personalInfoManager.giftBagConfig.giftBagUrl)) {
            return true;
        }
        return false;
    }

    /**
     * 展示引导弹窗
     */
    final void showGuideDialog() {

        if (Log.D)Log.e(TAG, "\u662f\u5426\u591a\u6b21\u5f39\u51fa ");

        // The gift bag task is rebuilt or cleared on every call, from the current gift bag config.
        if (hasGiftBag()) {
            giftBagRunnable = new GiftBagRunnable(this);
        } else {
            giftBagRunnable = null;
        }

        if (HomeConfigManager.getInstance().hasGuideImage()) {
            HomeConfig guideConfig = HomeConfigManager.getInstance().getGuideImageConfig();
            if (guideConfig != null) {
                long guideLastVersion = RedDotStore.getRedDotTime(guideConfig.functionId);
                // The gift bag runs only when the guide would not show: its red-dot flag is off,
                // or its version is no newer than the stored one. Example: version 200 with stored
                // 100 and the flag on holds the gift bag back; stored 200 lets it run.
                if (isResumed && (!guideConfig.isRedDotFlag() || guideConfig.reddotversion <= guideLastVersion) && giftBagRunnable != null) {
                    //显示礼包
                    giftBagRunnable.run();
                }
            } else {
                // With no guide config, the gift bag only needs the page to be resumed and the
                // task to exist.
                if (isResumed && giftBagRunnable != null) {
                    //显示礼包
                    giftBagRunnable.run();
                }
            }
        } else {
            if (Log.D) {
                Log.e(TAG, "guide \u4e0d\u7b26\u5408 ");
            }
            // Same gift bag rule when no guide image is configured at all.
            if (isResumed && giftBagRunnable != null) {
                //显示礼包
                giftBagRunnable.run();
            }
        }
    }

    /**
     * 展示礼包
     */
     final void showGiftBag() {
        // Expects personalInfoManager.giftBagConfig to be set, as hasGiftBag checks before
        // building the task. The float view is created once on the first child of the content
        // view, and nothing happens if that child is not a ViewGroup.
        if (thisActivity != null) {
            if (giftBagFloatView == null) {
                View rootView = ((ViewGroup) thisActivity.findViewById(android.R.id.content)).getChildAt(0);
                if (rootView instanceof ViewGroup) {
                    giftBagFloatView = new GiftBagFloatView(thisActivity,
                            (ViewGroup) rootView);
                } else {
                    return;
                }
            }
            // An existing gift view is reused; the click and dismiss callbacks are added only when
            // it is first inflated, so they are not registered twice.
            if (giftBagFloatView.getGiftBagView() != null) {
                giftBagFloatView.showGiftBag(
                        personalInfoManager.giftBagConfig.giftBagImage,
                        "gift_bag");
            } else {
                giftBagFloatView.inflateGiftBag(
                        personalInfoManager.giftBagConfig.giftBagImage, "gift_bag");
                giftBagFloatView.addCallback(new GiftBagClickCallback(this));
                giftBagFloatView.addCallback(new GiftBagDismissCallback(this));
                giftBagFloatView.show();
            }
        }
    }

    /**
     * 展示引导图
     */
    final void showGuideImage() {
        if (HomeConfigManager.getInstance().hasGuideImage()) {
            HomeConfig guideConfig = HomeConfigManager.getInstance().getGuideImageConfig();
            if (guideConfig != null) {
                long guideLastVersion = RedDotStore.getRedDotTime(guideConfig.functionId);
                if (Log.D) {
                    Log.e(getClass().getSimpleName(), "guideLastVersion =" + guideLastVersion);
                    Log.e(getClass().getSimpleName(), "guideImage.reddotversion > guideLastVersion =" + (guideConfig.reddotversion > guideLastVersion));
                }
                // The guide is preloaded only while resumed, with its red-dot flag on and a
                // version newer than the stored one, which is the reverse of the gift bag rule in
                // showGuideDialog.
                if (isResumed && guideConfig.isRedDotFlag() && guideConfig.reddotversion > guideLastVersion) {
                    guideShowCount = 0;
                    preloadGuideImage(guideConfig);
                } else {
                    if (Log.D) {
                        Log.e(getClass().getSimpleName(), "\u4e0d\u518d\u5f39\u51fa");
                    }
                }
            }
        } else {
            if (Log.D) {
                Log.e(getClass().getSimpleName(), "guideImage is null");
            }
        }
    }

    /**
     * Task module that hands out the shared fragment; onInit prepares its arguments and onShow
     * switches to it and asks for fresh recommendations.
     */
    public static class JDPersonalTM extends JDTaskModule {

        /**
         * Set in onInit to the same shared instance getInstance returns.
         */
        private JDPersonalFragment fragment;

        @Override
        public void onInit() {
            fragment = JDPersonalFragment.getInstance();
            // Arguments are attached only while the fragment has none, so later onInit calls leave
            // the first bundle with navigation flag 4 in place.
            if (fragment.getArguments() == null) {
                getBundle().putInt("com.360buy:navigationFlag", 4);
                fragment.setArguments(getBundle());
            }
        }

        @Override
        public void onShow() {
            switchFragment(fragment, 4);
            // Set after switching, so the next logged-in loadData restarts the recommendation
            // list.
            sNeedRefreshRecommend = true;
        }
    }

}
