/*
 * Shows either a coupon panel or a gift-card panel in one screen, picked by an integer mode of 0
 * or 1. initTabViews inflates the chosen layout into contentContainer and wires its tab and
 * action-button listeners, and loadTab starts the loading for that mode through the activity's
 * shared async HTTP pool. On resume, a pending loginCallback is run through the login flow first;
 * otherwise the "type" intent extra decides whether the coupon lists load. When the static
 * newUserPending flag is set and newUserFlag is 1, onResume also reports new-user info, resets the
 * flag and rebuilds the gift-card loader.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.app.mall.utils.MyActivity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDListView;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.PageListLoader;
import com.weltetia.common.utils.ViewInflater;

public class MyCouponAndGiftCardActivity extends MyActivity {

    /**
     * 是否新用户
     */
    public static boolean newUserPending;

    /**
     * 初始化模式为优惠券模式
     */
    boolean isGiftMode = false;

    /**
     * Parent view into which initTabViews inflates the coupon or gift-card panel.
     */
    LinearLayout contentContainer;
    TextView titleView;
    TextView couponTabText;
    TextView giftCardTabText;
    TextView couponCountText;
    TextView giftCardCountText;

    RelativeLayout couponTabLayout;
    RelativeLayout giftCardTabLayout;
    Button actionButton;

    /**
     * Coupon-mode lists, found in the coupon panel by initTabViews and handed to the loaders that
     * loadTab creates.
     */
    ListView couponListView;
    ListView giftCardListView;

    LinearLayout couponFooter;
    LinearLayout couponExtraLayout;

    /**
     * 左侧 “优惠券”
     */
    View couponView;

    /**
     * 右侧 “京券”
     */
    View giftView;

    private boolean initialized = true;

    // 优惠券列表加载方式
    private final int modeCoupon = 0;
    /**
     * Final fields with constant initializers are compile-time constants, so they can be case
     * labels in loadTab; their values 0 and 1 match the raw cases in initTabViews.
     */
    private final int modeGiftCard = 1;

    /**
     * Replaced by a new loader each time loadTab(modeCoupon) runs.
     */
    PageListLoader couponListTask;
    String accountCode;
    String cardType;
    String couponKey;
    String openType;

    int newUserFlag;
    LinearLayout emptyLayout;

    /**
     * Nine drawables fetched together when the coupon panel is built in initTabViews, then kept in
     * these fields.
     */
    Drawable stateIconOne;
    Drawable stateIconTwo;
    Drawable stateIconThree;
    Drawable stateIconFour;
    Drawable stateIconFive;
    Drawable stateIconSix;
    Drawable stateIconSeven;
    Drawable stateIconEight;
    Drawable stateIconNine;

    /**
     * 优惠券内容
     */
    View couponPanel;
    /**
     * 京东卡内容
     */
    View giftCardPanel;

    /**
     * These record the INVISIBLE state that initTabViews applies to the coupon list and footer.
     */
    int couponListVisibility;
    int couponFooterVisibility;

    PageListLoader giftCardListTask;
    /**
     * couponTask holds the voucher-list loader and giftCardTask the card-list loader; onResume
     * nulls both before loadTab(modeGiftCard) creates one again.
     */
    PageListLoader couponTask;
    PageListLoader giftCardTask;

    RelativeLayout voucherTabLayout;
    RelativeLayout cardTabLayout;
    RelativeLayout popupLayout;
    TextView cardTabText;
    TextView voucherTabText;
    ListView voucherListView;
    ListView cardListView;

    int pageSize;
    int pageIndex;
    int tabIndex = 0;

    /**
     * initTabViews writes these counts into the tab labels in parentheses, so at their starting
     * value each label ends in "(0)".
     */
    long voucherCount = 0L;
    long cardCount = 0L;

    /**
     * Set to false in onResume only when no login callback is pending.
     */
    boolean firstResume = true;

    /**
     * Clearing loginCallback makes the next onResume skip the login step and take the type-based
     * loading path.
     */
    static Runnable clearLoginCallback(MyCouponAndGiftCardActivity activity, Runnable runnable) {
        activity.loginCallback = null;
        return null;
    }

    /**
     * Queues a "bindCoupon" request on the async pool; position, key, extra and type go to
     * BindCouponListener, which handles the response.
     */
    static void requestBindCoupon(MyCouponAndGiftCardActivity activity, int position, String couponKey, String extra, int type) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("bindCoupon");
        httpSetting.setListener(new BindCouponListener(activity, position, couponKey, extra, type));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 初始化优惠券或京东卡页面
     */
    static void initTabViews(MyCouponAndGiftCardActivity activity, int mode) {
        // Mode 0 builds the coupon panel and mode 1 the gift-card panel; any other value changes
        // nothing.
        switch (mode) {
            case 0:
                activity.titleView.setText(activity.getString(2131561129));
                activity.couponPanel = ViewInflater.inflate(2130903631, activity.contentContainer);
                activity.couponListView = (ListView) activity.couponPanel.findViewById(2131430519);
                // The list and footer start hidden, and the chosen visibility is stored in fields
                // as well as applied.
                activity.couponListVisibility = View.INVISIBLE;
                activity.couponListView.setVisibility(activity.couponListVisibility);
                activity.couponView = activity.couponPanel.findViewById(2131430513);
                activity.giftView = activity.couponPanel.findViewById(2131430518);
                activity.couponFooter = (LinearLayout) activity.couponPanel.findViewById(2131430522);
                activity.couponFooterVisibility = View.INVISIBLE;
                activity.couponFooter.setVisibility(activity.couponFooterVisibility);
                activity.giftCardListView = (ListView) activity.couponPanel.findViewById(2131430520);
                activity.couponExtraLayout = (LinearLayout) activity.couponPanel.findViewById(2131430524);
                activity.couponTabLayout = (RelativeLayout) activity.couponPanel.findViewById(2131430509);
                activity.giftCardTabLayout = (RelativeLayout) activity.couponPanel.findViewById(2131430514);
                activity.couponTabText = (TextView) activity.couponPanel.findViewById(2131430512);
                activity.giftCardTabText = (TextView) activity.couponPanel.findViewById(2131430517);
                activity.couponCountText = (TextView) activity.couponPanel.findViewById(2131430511);
                activity.giftCardCountText = (TextView) activity.couponPanel.findViewById(2131430516);
                // The action button is looked up in the whole activity, not in the inflated panel,
                // and both modes restyle it and give it their own click listener.
                activity.actionButton = (Button) activity.findViewById(2131428105);
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.actionButton.setText(2131558974);
                activity.actionButton.setBackgroundResource(2130840261);
                // Each listener gets the activity so it can reach these fields when clicked.
                activity.actionButton.setOnClickListener(new CouponActionClickListener(activity));
                activity.couponTabLayout.setOnClickListener(new CouponTabClickListener(activity));
                activity.giftCardTabLayout.setOnClickListener(new GiftCardTabClickListener(activity));
                activity.stateIconOne = activity.getResources().getDrawable(2130839381);
                activity.stateIconTwo = activity.getResources().getDrawable(2130839380);
                activity.stateIconThree = activity.getResources().getDrawable(2130839382);
                activity.stateIconFour = activity.getResources().getDrawable(2130839367);
                activity.stateIconFive = activity.getResources().getDrawable(2130839365);
                activity.stateIconSix = activity.getResources().getDrawable(2130839368);
                activity.stateIconSeven = activity.getResources().getDrawable(2130839378);
                activity.stateIconEight = activity.getResources().getDrawable(2130839377);
                activity.stateIconNine = activity.getResources().getDrawable(2130839379);
                break;
            case 1: {
                activity.titleView.setText(2131559337);
                activity.actionButton = (Button) activity.findViewById(2131428105);
                activity.actionButton.setVisibility(View.VISIBLE);
                activity.actionButton.setText(2131558988);
                activity.actionButton.setBackgroundResource(2130840261);
                activity.actionButton.setOnClickListener(new GiftCardActionClickListener(activity));
                activity.giftCardPanel = ViewInflater.inflate(2130903637, activity.contentContainer);
                // The panel's JDListView instances are stored in plain ListView fields.
                activity.cardListView = (JDListView) activity.giftCardPanel.findViewById(2131430579);
                activity.voucherListView = (JDListView) activity.giftCardPanel.findViewById(2131430587);
                activity.cardTabLayout = (RelativeLayout) activity.giftCardPanel.findViewById(2131430580);
                activity.voucherTabLayout = (RelativeLayout) activity.giftCardPanel.findViewById(2131430583);
                TextView hintView = (TextView) activity.giftCardPanel.findViewById(2131430577);
                activity.cardTabText = (TextView) activity.giftCardPanel.findViewById(2131430581);
                // Labels are built from the counts held at inflate time.
                activity.cardTabText.setText("\u4eac\u4e1cE\u5361(" + activity.cardCount + ")");
                activity.voucherTabText = (TextView) activity.giftCardPanel.findViewById(2131430584);
                activity.voucherTabText.setText("\u4eac\u4e1c\u5361(" + activity.voucherCount + ")");
                View cardIndicator = activity.giftCardPanel.findViewById(2131430582);
                View voucherIndicator = activity.giftCardPanel.findViewById(2131430585);
                // Both tab listeners get the same two indicators and hint view, so either tab can
                // switch the indicator state.
                activity.cardTabLayout.setOnClickListener(new CardTabClickListener(activity, cardIndicator, voucherIndicator, hintView));
                activity.voucherTabLayout.setOnClickListener(new VoucherTabClickListener(activity, cardIndicator, voucherIndicator, hintView));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Inflated with no parent, so the layout stays detached until added elsewhere; its gravity
     * centers its children.
     */
    static void createEmptyLayout(MyCouponAndGiftCardActivity activity) {
        activity.emptyLayout = (LinearLayout) ViewInflater.inflate(2130903551, null);
        activity.emptyLayout.setGravity(Gravity.CENTER);
    }

    /**
     * Silent request (notify off) that sends couponId; VenderIdListener handles the reply.
     */
    static void requestVenderIdByCouponId(MyCouponAndGiftCardActivity activity, String couponId) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("getVenderIdByCouponId");
        httpSetting.setNotifyUser(false);
        httpSetting.putJsonParam("couponId", couponId);
        httpSetting.setListener(new VenderIdListener(activity));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Short toast placed in the middle of the screen with no offset.
     */
    static void showCenterToast(MyCouponAndGiftCardActivity activity, String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Caps display at two digits: 100 gives "99+", 99 gives "99"; values of 99 or less, negatives
     * included, are printed as they are.
     */
    static String formatCount(MyCouponAndGiftCardActivity activity, int count) {
        return count > 99 ? "99+" : Integer.toString(count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; panel views are found later in initTabViews.
        setContentView(R.layout.personel_coupon_tab_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
        // While a login callback is pending it is handed to the login flow with request code 1103,
        // and nothing else is loaded in this branch.
        if (loginCallback != null) {
            LoginUser.getInstance().executeLoginRunnable(this, this.loginCallback, 1103);
        } else {
            firstResume = false;
            openType = getIntent().getStringExtra("type");
            // TextUtils.equals accepts null, so a missing extra simply loads nothing; "giftCard"
            // loads nothing here either, and only "coupon" starts the coupon load.
            if (!TextUtils.equals("giftCard", openType)) {
                if (TextUtils.equals("coupon", openType)) {
                    loadTab(modeCoupon);
                }
            }
        }
        // Runs only when both the static pending flag and this instance's newUserFlag (value 1)
        // are set.
        if (newUserPending && newUserFlag == 1) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setEffect(0);
            httpSetting.setFunctionId("newUserInfo");
            httpSetting.setJsonParams(LoginUserBase.getLoginUserInfo());
            // The reporter wraps the same setting and is passed to the listener together with the
            // activity.
            ExceptionReporter exposureReporter = new ExceptionReporter(httpSetting);
            httpSetting.setListener(new NewUserInfoListener(this, exposureReporter));
            httpSetting.setEffect(0);
            getHttpGroupaAsynPool().add(httpSetting);

            // The static flag is reset after the request is queued, and both gift-card loaders are
            // nulled so loadTab builds a fresh one.
            newUserPending = false;
            giftCardTask = null;
            couponTask = null;
            loadTab(modeGiftCard);
        }
    }

    /**
     * Set to true on every onResume.
     */
    boolean resumed = true;

    /**
     * 登录成功回调
     */
    Runnable loginCallback = new CouponLoginRunnable(this);

    /**
     * 加载优惠券或京券
     *
     * @param mode
     */
    final void loadTab(final int mode) {
        // Switch labels are the mode constants, so callers must pass 0 or 1; other values do
        // nothing.
        switch (mode) {
            case modeCoupon:
                // Coupon mode builds both list loaders anew and marks the coupon loader as a first
                // load, then separately requests "couponList" page 1 with 5 items.
                couponListTask = new CouponListLoader(this, this, couponListView);
                giftCardListTask = new GiftCardListLoader(this, this, giftCardListView);
                couponListTask.setFirstLoad(true);
                HttpSetting httpSetting = new HttpSetting();
                httpSetting.setFunctionId("couponList");
                httpSetting.setNotifyUser(false);
                httpSetting.putJsonParam("page", "1");
                httpSetting.putJsonParam("pageSize", "5");
                httpSetting.setListener(new CouponListListener(this));
                getHttpGroupaAsynPool().add(httpSetting);
                break;
            case modeGiftCard:
                // isGiftMode true loads the card list into giftCardTask; false loads the voucher
                // list into couponTask.
                if (isGiftMode) {
                    giftCardTask = new CardListLoader(this, this, cardListView);
                    giftCardTask.load();
                } else {
                    couponTask = new VoucherListLoader(this, this, voucherListView);
                    couponTask.load();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes a visible popup and consumes the key; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupLayout != null && popupLayout.getVisibility() == View.VISIBLE) {
            popupLayout.setVisibility(View.INVISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
