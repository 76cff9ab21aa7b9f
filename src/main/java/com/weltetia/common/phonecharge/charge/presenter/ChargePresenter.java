/*
 * Keeps one presenter per charge page in a static field that getInstance fills and clear empties.
 * Its state (service type, the starting number, money and face amount, and the loaded config)
 * picks the help URLs and beans rows. The service type also picks the tab presenter that gets
 * submit and coupon choices: types 2 and 3 go to qqGamePresenter, any other type to
 * phoneFlowPresenter. Each of the three load methods sends one request with an empty JSON object
 * and hands the parsed reply to the view.
 */
package com.weltetia.common.phonecharge.charge.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.phonecharge.charge.engin.entity.Banner;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.engin.entity.PczConfig;
import com.weltetia.common.phonecharge.charge.engin.entity.QueryNoticeConfig;
import com.weltetia.common.phonecharge.charge.presenter.view.ChargeViewCallback;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.phonecharge.phone.ContactsHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter of the charge page (ChargeActivity), one for the page's life (getInstance, cleared when
 * the page finishes). It loads the page's settings (queryPczConfig: tabs, help pages, the mobile
 * hall), banners (queryPczBanners) and notices (queryNoticeConfig), keeps the service type (0
 * phone bill, 1 data pack, 2 QQ, 3 game) and hands the bottom bar's submit to the tab's presenter.
 */
public class ChargePresenter extends BasePresenter<ChargeViewCallback> {
    /**
     * Read and written only under the class lock, which getInstance (static synchronized) and
     * clear both take.
     */
    private static ChargePresenter instance;

    /**
     * These are not set in this class. While one is null, its tabs' submit and coupon choices fall
     * through or are dropped.
     */
    ChargePresenter3 qqGamePresenter;
    PhoneFlowChargePresenter phoneFlowPresenter;

    private Activity activity;
    private int serviceType;
    private String initNumber = "";
    private String initMoney = "";
    private int faceAmount;
    private PczConfig config;
    public List<PczConfig.MoreInfoListBean> moreInfoList = new ArrayList<PczConfig.MoreInfoListBean>();
    /**
     * Filled by initContacts from the address book, one map per contact.
     */
    List<HashMap<String, String>> contacts = new ArrayList<HashMap<String, String>>();

    public static synchronized ChargePresenter getInstance() {
        if (instance == null) {
            instance = new ChargePresenter();
        }
        return instance;
    }

    /** The page finished: the next one starts from a new presenter. */
    public void clear() {
        synchronized (ChargePresenter.class) {
            // Only the current instance drops itself, so a finished page that calls clear late
            // cannot drop a newer page's presenter.
            if (instance == this) {
                instance = null;
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** A new page: nothing chosen yet. */
    public void init() {
        // Clears only the loaded settings. The user's choices are reset separately by initState.
        config = null;
        moreInfoList.clear();
    }

    public void initState() {
        // Back to the phone-bill type with no number, money or face amount. The config is kept.
        serviceType = 0;
        initNumber = "";
        initMoney = "";
        faceAmount = 0;
    }

    /** The address book's numbers, which the number field's similar numbers come from. */
    public void initContacts() {
        // Needs setActivity first, because the stored activity is what ContactsHelper reads from.
        contacts = ContactsHelper.getContacts(activity);
    }

    public void setInitNumber(String number) {
        initNumber = number;
    }

    public String getInitNumber() {
        return initNumber;
    }

    public void setInitMoney(String money) {
        initMoney = money;
    }

    public String getInitMoney() {
        return initMoney;
    }

    public void setFaceAmount(int amount) {
        faceAmount = amount;
    }

    public int getFaceAmount() {
        return faceAmount;
    }

    public void setChargeType(int type) {
        serviceType = type;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void loadConfig(Activity activity) {
        request(activity, "queryPczConfig", new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                // The reply is parsed into PczConfig and given to the view. This presenter stores
                // it only when handleConfig is called.
                getUI().onConfigUpdated(JDJSON.parseObject(json.toString(), PczConfig.class));
            }
        });
    }

    /** The settings arrived: help pages, the more menu, the title's mobile hall and the tabs. */
    public void handleConfig(Context context, PczConfig config) {
        this.config = config;
        // A config without a more list gives an empty list, so moreInfoList is never null after
        // this.
        moreInfoList = config.getMoreInfoList() == null ? new ArrayList<PczConfig.MoreInfoListBean>() : config.getMoreInfoList();
        if (!TextUtils.isEmpty(config.icon)) {
            getUI().showTitleLeftImage(config.icon);
        }
        // The stored flag is only ever set here. A later config with redDotType off does not clear
        // it.
        if (config.redDotType) {
            PreferenceStore.getInstanceWithName(context, PreferenceStore.mainPrefsName).putBoolean("red_spot_right_top1", true);
        }
        // A missing or empty tab list leaves the current tabs as they are.
        if (config.getTabList() != null && !config.getTabList().isEmpty()) {
            getUI().updateTab2(config.getTabList());
        }
    }

    public void loadBanners(Activity activity) {
        request(activity, "queryPczBanners", new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                Banner banner = JDJSON.parseObject(json.toString(), Banner.class);
                // Without a parsed banner, the view gets null and the new flag false.
                getUI().updateBanner(banner == null ? null : banner.getBannersList(), banner != null && banner.newFlag);
            }
        });
    }

    public void loadNotice(Activity activity) {
        request(activity, "queryNoticeConfig", new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                QueryNoticeConfig notice = JDJSON.parseObject(json.toString(), QueryNoticeConfig.class);
                StringBuilder text = new StringBuilder();
                if (notice != null && notice.notices != null) {
                    for (QueryNoticeConfig.Notice one : notice.notices) {
                        // Notices are joined with four spaces, so "A" and "B" give "A    B". The
                        // joined text goes to the view through setPhoneNumber.
                        text.append(text.length() > 0 ? "    " : "").append(one.content);
                    }
                }
                getUI().setPhoneNumber(text.toString());
            }
        });
    }

    private void request(Activity activity, String functionId, ChargeRequest.Result result) {
        // Every request in this class sends an empty JSON object as its parameters.
        ChargeRequest.send(activity, functionId, new JSONObject(), result);
    }

    /** Whether the settings show the beans row for data packs (flow) or phone bills. */
    boolean showsBeans(boolean flow) {
        // Without a config, neither beans row shows.
        return config != null && (flow ? config.llJdShowConfig : config.hfJdShowConfig);
    }

    public String getHelpUrl() {
        if (config == null) {
            return "";
        }
        // Types 1 to 3 have their own pages. Type 0 and any other value get the phone-bill page.
        switch (serviceType) {
            case 1:
                return config.flowHelp;
            case 2:
                return config.qqHelpUrl;
            case 3:
                return config.gameHelpUrl;
            default:
                return config.rechargeHelpUrl;
        }
    }

    public String getMobileHallUrl() {
        return config == null ? "" : config.mobileHelpUrl;
    }

    /** The help page's entry for the phone-bill (0) and data-pack (1) tabs. */
    public int getChargeHelpId() {
        return serviceType;
    }

    /** The help page's entry for the QQ (0) and game (1) tabs. */
    public int getLifeHelpId() {
        // Subtracting 2 maps QQ (type 2) to 0 and game (type 3) to 1.
        return serviceType - 2;
    }

    /** The bottom bar's submit: the open tab's order. */
    public void submitOrder(Activity activity, String password, int passwordType, boolean shortPassword, boolean confirmed) {
        // QQ and game types go to qqGamePresenter when it is set. Otherwise, including a QQ or
        // game type with no qqGamePresenter, phoneFlowPresenter submits if it exists.
        if ((serviceType == 2 || serviceType == 3) && qqGamePresenter != null) {
            qqGamePresenter.submit(activity);
        } else if (phoneFlowPresenter != null) {
            phoneFlowPresenter.submit(activity);
        }
    }

    public void onActivityTouch() {
        getUI().hideSoftInput();
    }

    public void onSoftInputShown() {
        getUI().scrollBelowBanner();
    }

    public void onSoftInputHidden() {
        // The bottom bar is enabled only when phoneFlowPresenter exists and reports it can submit.
        getUI().updateBottomBar(phoneFlowPresenter != null && phoneFlowPresenter.canSubmit());
    }

    /** A number picked in the address book goes to the phone tab. */
    public void onContactPicked(Activity activity, Intent data) {
        if (data == null || data.getData() == null || phoneFlowPresenter == null) {
            return;
        }
        // The split uses -1 so trailing empty parts are kept: "number|" yields an empty name. A
        // value without a bar also gives an empty name through the length check.
        String[] phoneAndName = ContactsHelper.getContactInfo(activity, data.getData()).split("\\|", -1);
        phoneFlowPresenter.setContact(phoneAndName[0], phoneAndName.length > 1 ? phoneAndName[1] : "");
    }

    /** The coupon screen's choice (extra or event "selectedCoupons") goes to the open tab. */
    public void onCouponResult(Intent data) {
        if (data != null) {
            onCouponsSelected(data.<Coupons>getParcelableArrayListExtra("selectedCoupons"));
        }
    }

    void onCouponsSelected(List<Coupons> coupons) {
        // Routed the same way as submitOrder: types 2 and 3 to qqGamePresenter when set, else to
        // phoneFlowPresenter.
        if ((serviceType == 2 || serviceType == 3) && qqGamePresenter != null) {
            qqGamePresenter.setSelectedCoupons(coupons);
        } else if (phoneFlowPresenter != null) {
            phoneFlowPresenter.setSelectedCoupons(coupons);
        }
    }

    /** A tab's red dot: shown while its flag (the config's, then the stored one) is set. */
    public void updateTabSpot(Context context, int tabWidth, TextView tabView, int index, String name) {
        // Stored keys count tabs from 1, so index 0 reads "red_spot_tab_1". With nothing stored,
        // tabs from index 2 on show the dot and the first two do not.
        boolean spot = PreferenceStore.getInstanceWithName(context, PreferenceStore.mainPrefsName)
                .getBoolean("red_spot_tab_" + (index + 1), index >= 2);
        setDot(tabView, spot);
    }

    /** A sub-tab's "new" dot: "show" while the tab was never opened, "hide" marks it opened. */
    void updateTabTip(Context context, TextView tabView, String tab, String action) {
        PreferenceStore prefs = PreferenceStore.getInstanceWithName(context, PreferenceStore.mainPrefsName);
        // The opened mark is written before the read, so a "hide" call clears the dot at once. Any
        // other action only reads the flag.
        if ("hide".equals(action)) {
            prefs.putBoolean("tab_tip_" + tab, true);
        }
        setDot(tabView, !prefs.getBoolean("tab_tip_" + tab, false));
    }

    static void setDot(TextView tabView, boolean shown) {
        // Staying null when not shown makes the call below remove any dot set earlier.
        ShapeDrawable dot = null;
        if (shown) {
            dot = new ShapeDrawable(new OvalShape());
            dot.getPaint().setColor(Color.parseColor("#f23030"));
            // setCompoundDrawables draws with the bounds it is given, so they are set here to a 6
            // dp circle.
            dot.setBounds(0, 0, DPIUtil.dip2px(6), DPIUtil.dip2px(6));
        }
        tabView.setCompoundDrawables(null, null, dot, null);
    }

    @Override
    protected ChargeViewCallback createNullObject() {
        return ChargeRequest.nullObject(ChargeViewCallback.class);
    }

    @Override
    protected void onAttach(ChargeViewCallback ui) {
    }

    @Override
    protected void onDetach(ChargeViewCallback ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
        // Only COUPONS_SELECTED events that carry a bundle are handled. Their "selectedCoupons"
        // list is routed like onCouponResult.
        if (ChargeCouponsPresenter.COUPONS_SELECTED.equals(event.getType()) && event.getBundle() != null) {
            Bundle bundle = event.getBundle();
            onCouponsSelected(bundle.<Coupons>getParcelableArrayList("selectedCoupons"));
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
