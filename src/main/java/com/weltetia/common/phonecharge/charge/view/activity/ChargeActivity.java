/*
 * Hosts the recharge home screen and wires its views to a shared ChargePresenter, which receives
 * the view through attachUI and calls back through the ChargeViewCallback methods. onCreate reads
 * the launch intent into presenter state, builds the title bar and body views, then asks the
 * presenter to load config, banners and a notice. The callbacks fill in the banner, a tab row, a
 * sticky copy of that row and the bottom price bar, and they open the dialogs for passwords,
 * coupons, custom amounts and phone-number checks. Tab state (tabWidth, currentTabIndex and the
 * two tab view arrays) is shared by updateTab2, buildTabs, moveTabShadow and refreshTabStyles.
 * Keyboard visibility is tracked through onShow and onHide so that hideSoftInput only toggles the
 * keyboard when it is actually showing.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.phonecharge.charge.engin.entity.Banner;
import com.weltetia.common.phonecharge.charge.engin.entity.PczConfig;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter;
import com.weltetia.common.phonecharge.charge.presenter.CustomInputCallback;
import com.weltetia.common.phonecharge.charge.presenter.navigator.ChargeNavigator;
import com.weltetia.common.phonecharge.charge.presenter.view.ChargeViewCallback;
import com.weltetia.common.phonecharge.charge.view.fragment.PhoneFlowChargeFragment;
import com.weltetia.common.phonecharge.charge.view.fragment.QQGameChargeFragment;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeScrollView;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.phonecharge.phone.GuideImageHelper;
import com.weltetia.common.phonecharge.phone.MarqueeText;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class ChargeActivity extends MvpBaseActivity implements View.OnClickListener, OnInputSoftListener, ChargeViewCallback, ChargeScrollView.ScrollListener {
    private static final String TAG = "Charge-ChargeActivity";
    /**
     * Static, so it outlives this activity instance; it is set to true only when showGuide found
     * at least one guide image path.
     */
    public static boolean guideShown = false;

    /**
     * Tab TextViews of the in-page row, keyed by tab index; they stay null until updateTab2 runs,
     * which is why refreshTabStyles and moveTabShadow check for null.
     */
    private SparseArray<TextView> topTabViews;
    /**
     * Mirror of topTabViews for the sticky header row that onScroll shows once the banner has
     * scrolled away; both rows are always styled together.
     */
    private SparseArray<TextView> headerTabViews;

    private FrameLayout stickHeaderFrame;
    private LinearLayout stickHeaderLayout;
    private View stickHeaderLine;

    private LinearLayout tabFrameLayout;
    private RelativeLayout tabPressLayout;
    private RelativeLayout tabPressHeaderLayout;
    /**
     * Pixel width of one tab, equal to screen width divided by tab count; buildTabs sets it, and
     * the indicator layout params and slide animations reuse it.
     */
    private int tabWidth;
    /**
     * Index of the tab the indicator currently sits under; moveTabShadow compares it with the
     * target to pick the slide direction.
     */
    int currentTabIndex = 0;
    int savedTabIndex = 0;
    /**
     * Set by onShow and cleared by onHide or hideSoftInput, so hideSoftInput never toggles a
     * keyboard that is already hidden.
     */
    private boolean softInputVisible = false;
    /**
     * Created with the field, so it is never null; it is registered in onCreate and unregistered
     * in onDestroy, and it receives this activity.
     */
    private ContentObserver contactsObserver = new ContactsObserver(this, new Handler());

    InputMethodManager inputMethodManager;
    FragmentManager fragmentManager;
    PhoneFlowChargeFragment phoneFlowFragment;
    QQGameChargeFragment qqGameFragment;
    private CarouselFigureView bannerView;

    /**
     * Long-password dialog; it is assigned only on the non-short path of showSafetyDialog2, and
     * dismissSafetyDialog checks it for null.
     */
    Dialog safetyDialog;
    JDDialog shortPasswordDialog;
    private TextView passwordWrongMessage;
    /**
     * Only assigned when the long-password dialog is built, so showPasswordError guards against
     * null.
     */
    EditText passwordEdit;
    Button submitButton;
    private TextView totalPriceText;

    private View chargeButtonLayout;

    @Override
    protected int createLayout() {
        return R.layout.acticity_charge;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createChargePresenter();
    }

    protected ChargePresenter createChargePresenter() {
        // Returns the process-wide presenter instance rather than a new one, so state set here
        // survives until finish calls clear.
        return ChargePresenter.getInstance();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return createChargeNavigator();
    }

    protected ChargeNavigator createChargeNavigator() {
        return new ChargeNavigator(this);
    }

    private LinearLayout noticeLayout;
    private MarqueeText noticeText;

    int chargeType;
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached and initialised before the intent is read, because the setInit
        // and setChargeType calls below write into its state.
        setPageId("Charge_HomeMain");
        ((ChargePresenter) getPresenter()).attachUI(this);
        ((ChargePresenter) getPresenter()).setActivity(this);

        ((ChargePresenter) getPresenter()).init();
        ((ChargePresenter) getPresenter()).initState();

        // Devices below API level 5 only offer the legacy contacts URI.
        Uri ContactsContent = Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR ? Contacts.People.CONTENT_URI : ContactsContract.Contacts.CONTENT_URI;
        // Registered with notifyForDescendants set to true, so changes under any contact row also
        // notify the observer.
        this.getContentResolver().registerContentObserver(ContactsContent, true, contactsObserver);
        ((ChargePresenter) getPresenter()).initContacts();

        // Only the intent branch sets chargeType; an activity started without an intent keeps the
        // field default of 0.
        if (getIntent() != null) {
            if (getIntent().hasExtra("chargeType")) {
                // An explicit chargeType extra wins over jumpType and is used as given, with 0
                // when the extra is not an int.
                chargeType = getIntent().getIntExtra("chargeType", 0);
            } else if (getIntent().hasExtra("jumpType")) {
                // jumpType uses a different numbering and is remapped: 0 becomes 2, 1 becomes 3, 2
                // becomes 0, 3 becomes 1, and any other value becomes 0. For example, jumpType 1
                // yields chargeType 3, which later selects the QQ game fragment.
                chargeType = getIntent().getIntExtra("jumpType", 2);
                if (chargeType == 0) {
                    chargeType = 2;
                } else if (chargeType == 1) {
                    chargeType = 3;
                } else if (chargeType == 2) {
                    chargeType = 0;
                } else if (chargeType == 3) {
                    chargeType = 1;
                } else {
                    chargeType = 0;
                }
            } else {
                chargeType = 0;
            }

            // A missing or empty number is passed on as an empty string, so the presenter always
            // receives a non-null initial number.
            String number = getIntent().getStringExtra("number");
            if (!TextUtils.isEmpty(number)) {
                ((ChargePresenter) getPresenter()).setInitNumber(number);
            } else {
                ((ChargePresenter) getPresenter()).setInitNumber("");
            }

            String money = getIntent().getStringExtra("money");
            if (!TextUtils.isEmpty(money)) {
                ((ChargePresenter) getPresenter()).setInitMoney(money);
            } else {
                ((ChargePresenter) getPresenter()).setInitMoney("");
            }

            // The face amount defaults to 500 when the extra is absent, and zero or negative
            // values are clamped to 0; for example, -20 becomes 0 and 100 stays 100.
            int amount = getIntent().getIntExtra("faceAmount", 500);
            if (amount > 0) {
                ((ChargePresenter) getPresenter()).setFaceAmount(amount);
            } else {
                ((ChargePresenter) getPresenter()).setFaceAmount(0);
            }

            ((ChargePresenter) getPresenter()).setChargeType(chargeType);
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        fragmentManager = getSupportFragmentManager();
        // The title bar and body views are created before the load calls below, because callbacks
        // such as updateTab2 and updateRedSpot touch titleLeftImage, the tab layouts and the
        // notice views.
        initTitleBar();
        initView();

        ((ChargePresenter) getPresenter()).loadConfig(this);
        ((ChargePresenter) getPresenter()).loadBanners(this);
        ((ChargePresenter) getPresenter()).loadNotice(this);
    }

    @Override
    public void showGuide() {
        Log.d(TAG, "updateGuide()...");
        ((ViewStub) findViewById(R.id.guide)).inflate();
        SimpleDraweeView imageView = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.image);

        String[] imageArray = GuideImageHelper.getGuideImagePaths(this);
        // With no guide images the stub stays inflated but the image keeps its layout visibility,
        // and guideShown is not set.
        if (imageArray != null && imageArray.length > 0) {
            guideShown = true;
            imageView.setVisibility(View.VISIBLE);
            // Shows the first path directly; the click listener gets the whole array and the view
            // so that later clicks can continue through it.
            imageView.setImageDrawable(Drawable.createFromPath(imageArray[0]));
            imageView.setOnClickListener(new GuideImageClickListener(this, imageArray, imageView));
        }
    }

    @Override
    public void showTitleLeftImage(String url) {
        JDImageUtils.displayImage(url, titleLeftImage);
    }

    SimpleDraweeView titleRightImage;
    SimpleDraweeView titleLeftImage;
    SimpleDraweeView helpImage;
    private ImageView shopSpotView;

    private void initTitleBar() {
        SimpleDraweeView back = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        TextView view = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        view.setText(R.string.charge_title);
        titleRightImage = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.common_title_imageView_right);
        titleRightImage.setVisibility(View.VISIBLE);
        titleRightImage.setOnClickListener(this);
        titleLeftImage = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.common_title_imageView_left);
        shopSpotView = (ImageView) findViewById(R.id.shop_spot);
        titleLeftImage.setVisibility(View.VISIBLE);
        titleLeftImage.setOnClickListener(this);
        helpImage = (SimpleDraweeView) findViewById(R.id.ic_help);
        // Help starts hidden and is only shown by updateTab2 for service types 2 and 3.
        helpImage.setVisibility(View.GONE);
        helpImage.setOnClickListener(this);
    }

    ChargeScrollView scrollView;
    private JDResizeRelativeLayout rootLayout;

    private void initView() {
        scrollView = (ChargeScrollView) findViewById(R.id.scroll_view);
        // Over-scroll is disabled and this activity listens to scroll offsets, which drive the
        // sticky header in onScroll.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setScrollListener(this);
        bannerView = (CarouselFigureView) findViewById(R.id.banner);

        rootLayout = (JDResizeRelativeLayout) findViewById(com.weltetia.common.R.id.root_view);
        // The 90 dp height given here is the same threshold onScroll uses to decide when the
        // banner has scrolled out.
        bannerView.init(this, rootLayout, DPIUtil.dip2px(90), true, true, 5);

        stickHeaderLayout = (LinearLayout) findViewById(R.id.frame_stick_header);
        stickHeaderFrame = (FrameLayout) findViewById(R.id.frame_stick_header_lay);
        stickHeaderFrame.setVisibility(View.GONE);
        stickHeaderLine = findViewById(R.id.line_stick_header);
        stickHeaderLine.setVisibility(View.GONE);
        tabFrameLayout = (LinearLayout) findViewById(R.id.frame_tab);
        tabPressLayout = (RelativeLayout) findViewById(R.id.tabPress);
        tabPressHeaderLayout = (RelativeLayout) findViewById(R.id.tabPress_header);

        totalPriceText = (TextView) findViewById(R.id.tv_total_price);
        submitButton = (Button) findViewById(R.id.submit_order);
        submitButton.setOnClickListener(this);
        // The bar starts at a zero total with submit disabled; updateBottomBar and the price
        // setters change it once the presenter has data.
        totalPriceText.setText("合计: ¥0.00");
        submitButton.setEnabled(false);

        // Both fragments are created up front, and showDefaultFragment later picks one of them
        // based on chargeType.
        phoneFlowFragment = new PhoneFlowChargeFragment();
        qqGameFragment = new QQGameChargeFragment();

        chargeButtonLayout = findViewById(R.id.btn_charge_layout);

        // The root layout reports keyboard show and hide through onShow and onHide.
        rootLayout.setInputSoftListener(this);

        noticeLayout = (LinearLayout) findViewById(R.id.notice_lay);
        noticeText = (MarqueeText) findViewById(R.id.notice_txt);
        // A fade length of 0 stops the marquee text from fading at its edges.
        noticeText.setFadingEdgeLength(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ((ChargePresenter) getPresenter()).onActivityTouch();
        // The presenter is told about any touch first, then normal activity touch handling
        // continues.
        return super.onTouchEvent(event);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        // Returns false for the isRetain flag required by the base activity.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The carousel follows the activity lifecycle, resuming here and pausing in onPause.
        bannerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        bannerView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contactsObserver != null) {
            // Unregisters the observer registered in onCreate, so the content resolver no longer
            // calls into this activity after it is destroyed.
            this.getContentResolver().unregisterContentObserver(contactsObserver);
        }
    }

    @Override
    public void updateBanner(final List<Banner.BannersListBean> bannersBeans, final boolean userLevel) {
        Log.d(TAG, "updateBanner()...");
        // A null or empty list hides the whole banner area, which also sets onScroll's threshold
        // to 0.
        if (bannersBeans == null || bannersBeans.size() == 0) {
            bannerView.setVisibility(View.GONE);
        } else {
            if (userLevel) {
                // userLevel only adds an exposure report; the banner is shown the same way either
                // way.
                JDMtaUtils.onClickWithPageId(this, "Charge_HomeMain_NewManChannelExp", getClass().getName(), "Charge_HomeMain");
            }
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setBackgroundColor(Color.parseColor("#ffffff"));
            // The adapter listener receives the list and the flag, so what each slide shows and
            // does comes from these beans.
            bannerView.setCarouseFigureImageAdapterListener(new DeleteClickListener2(this, bannersBeans, userLevel));
        }
    }

    @Override
    public void updateTab2(List<PczConfig.TabListBean> tabList) {
        Log.d(TAG, "updateTab()...");
        topTabViews = new SparseArray<TextView>();
        headerTabViews = new SparseArray<TextView>();

        // Service types 0 and 1 start the indicator on tab 0, and every other type starts it on
        // tab 1; buildTabs reads this value to colour the selected tab.
        int serviceType = ChargePresenter.getInstance().getServiceType();
        currentTabIndex = (serviceType == 0 || serviceType == 1) ? 0 : 1;

        // Both rows are built from the same list, so index i refers to the same tab in topTabViews
        // and headerTabViews.
        buildTabs(tabList, tabFrameLayout, topTabViews);
        buildTabs(tabList, stickHeaderLayout, headerTabViews);

        // One params object with width tabWidth and left margin 0 is shared by both indicators;
        // moveTabShadow then moves them with a translate animation instead of changing the margin.
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(tabWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        lineParams.leftMargin = 0;
        tabPressLayout.setLayoutParams(lineParams);
        tabPressHeaderLayout.setLayoutParams(lineParams);
        // When the start index is 1, this call hits the 1-to-1 branch, which slides the indicator
        // from 0 to tabWidth and places it under the second tab.
        moveTabShadow(currentTabIndex);

        int accValue = ((ChargePresenter) getPresenter()).getServiceType();
        if (accValue == 0 || accValue == 1) {
            titleLeftImage.setVisibility(View.VISIBLE);
            // Called after titleLeftImage visibility is set, because updateRedSpot only shows the
            // spot while that image is visible.
            updateRedSpot();
            titleRightImage.setVisibility(View.VISIBLE);
            helpImage.setVisibility(View.GONE);
        } else if (accValue == 2 || accValue == 3) {
            titleLeftImage.setVisibility(View.GONE);
            updateRedSpot();
            titleRightImage.setVisibility(View.GONE);
            helpImage.setVisibility(View.VISIBLE);
        }
        // Picks the fragment by chargeType, not by the tab index computed above.
        showDefaultFragment();
    }

    @Override
    public void onConfigUpdated(PczConfig config) {
        Log.d(TAG, "updateTab()...");
        // A null config is ignored, and the red spot is only refreshed once the presenter has
        // handled a real config.
        if (config != null) {
            ((ChargePresenter) getPresenter()).handleConfig(this, config);
            updateRedSpot();
        }
    }

    final void updateRedSpot() {
        PreferenceStore prefs = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
        // The spot needs both a visible left title image and the stored flag; the onClick handler
        // for that image clears the flag, so after a click the spot stays off.
        if (titleLeftImage.getVisibility() == View.VISIBLE && prefs.getBoolean("red_spot_right_top1", false)) {
            shopSpotView.setVisibility(View.VISIBLE);
        } else {
            shopSpotView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void scrollBelowBanner() {
        // The offset is the banner's laid-out height when it is visible, otherwise 0; for example,
        // a 270 px banner gives 270.
        int offsetY = 0;
        if (bannerView.getVisibility() == View.VISIBLE) {
            offsetY += bannerView.getHeight();
        }
        final int finalOff = offsetY;
        // Passes 300 as the delay argument to post, the same argument position that
        // hideSoftInputDelayed fills with its delayMillis, so the scroll runs after later layout
        // changes.
        post(new FirstFilterOneItemMyCarClick(this, finalOff), 300);
    }

    @Override
    public void scrollToPosition(int top) {
        post(new FirstFilterTwoItemFirstMyCarClick(this, top));
    }

    public void scrollToEditText(final EditText editText) {
        // Runs with a 500 delay so that the dialog showing the edit text, and the keyboard, can
        // appear before scrolling.
        post(new FirstFilterTwoItemSecondMyCarClick(this, editText), 500);
    }

    @Override
    public void hideSoftInput() {
        Log.d(TAG, "hideSoftInput()...");
        if (softInputVisible) {
            softInputVisible = false;
            if (inputMethodManager != null) {
                // toggleSoftInput flips the keyboard state, which is why the softInputVisible flag
                // above must be true before it is called.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void buildTabs(List<PczConfig.TabListBean> tabList, LinearLayout frameLayout, SparseArray<TextView> tabViews) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division: 1080 px across 4 tabs gives 270 px per tab, and 3 tabs give 360. An
        // empty list divides by zero, so tabList must have at least one entry.
        tabWidth = dm.widthPixels / tabList.size();
        for (int index = 0; index < tabList.size(); index++) {
            FrameLayout.LayoutParams tabParams = new FrameLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tabView = new TextView(this);
            tabView.setGravity(Gravity.CENTER);
            // The size is given in pixels after converting 16 dp, so the text does not also scale
            // by the user font size as sp units would.
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(16.0f));
            tabView.setLayoutParams(tabParams);
            tabView.setSingleLine(true);
            // Selection colour here comes from currentTabIndex, so that field must already be set
            // before buildTabs runs.
            if (index == currentTabIndex) {
                tabView.setTextColor(Color.parseColor("#f23030"));
            } else {
                tabView.setTextColor(Color.parseColor("#252525"));
            }
            tabView.setText(tabList.get(index).name);
            // The tag holds the tab index, and the click listener gets the same index along with
            // the whole list.
            tabView.setTag(index);
            tabView.setOnClickListener(new FirstFilterThreeItemFirstClick(this, index, tabList));
            ((ChargePresenter) getPresenter()).updateTabSpot(this, tabWidth, tabView, index, tabList.get(index).name);
            tabViews.put(index, tabView);
            frameLayout.addView(tabView, tabParams);
        }
    }

    private void showDefaultFragment() {
        // Always resets styles and reports a click for tab 0, whatever currentTabIndex is.
        refreshTabStyles(0);
        reportTabClick(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (chargeType == 0 || chargeType == 1) {
            transaction.replace(R.id.fragment_container, phoneFlowFragment);
        } else {
            transaction.replace(R.id.fragment_container, qqGameFragment);
        }
        // commitAllowingStateLoss does not throw if the callback comes after the activity saved
        // its state, but the change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void refreshTabStyles(int selectedIndex) {
        if (topTabViews != null) {
            for (int index = 0; index < topTabViews.size(); index++) {
                View view = topTabViews.get(index);
                // The selected tab loses its compound drawables, which removes any spot; tabs 0
                // and 1 are redecorated only while one of those first two is selected.
                if (view instanceof TextView && selectedIndex == index) {
                    ((TextView) view).setCompoundDrawables(null, null, null, null);
                } else if (view instanceof TextView && (index == 0 || index == 1) && selectedIndex < 2) {
                    ((ChargePresenter) getPresenter()).updateTabSpot(this, tabWidth, (TextView) view, index, null);
                }
            }
        }

        if (headerTabViews != null) {
            for (int index = 0; index < headerTabViews.size(); index++) {
                View view = headerTabViews.get(index);
                if (view instanceof TextView && selectedIndex == index) {
                    ((TextView) view).setCompoundDrawables(null, null, null, null);
                } else if (view instanceof TextView && (index == 0 || index == 1) && selectedIndex < 2) {
                    ((ChargePresenter) getPresenter()).updateTabSpot(this, tabWidth, (TextView) view, index, null);
                }
            }
        }

        PreferenceStore prefs = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
        // Selecting tab 2 or 3 clears that tab's stored spot flag, so the spot does not come back
        // on the next build; tabs 0 and 1 have no flag here.
        if (selectedIndex == 2) {
            prefs.putBoolean("red_spot_tab_3", false);
        } else if (selectedIndex == 3) {
            prefs.putBoolean("red_spot_tab_4", false);
        }
    }

    public void reportTabClick(int selectedIndex) {
        // Each of indices 0 to 3 reports its own click event on the Charge_HomeMain page, and any
        // other index reports nothing.
        if (selectedIndex == 0) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_PhoneDataChargeTab", getClass().getName(), "Charge_HomeMain");
        } else if (selectedIndex == 1) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_QQGameChargeTab", getClass().getName(), "Charge_HomeMain");
        } else if (selectedIndex == 2) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_OilCardTabA", getClass().getName(), "Charge_HomeMain");
        } else if (selectedIndex == 3) {
            JDMtaUtils.onClickWithPageId(this, "Recharge_ChargeLifeTab", getClass().getName(), "Charge_HomeMain");
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case com.weltetia.app.pay.R.id.common_title_imageView_left:
            /**
             * 统计充值中心引导页面的点击
             */
            JDMtaUtils.onClickWithPageId(this, "Recharge_Mobilehall", getClass().getName(), "Charge_HomeMain");
            JDMtaUtils.onClickWithPageId(this, "Recharge_RegularCharge", getClass().getName(), "Charge_HomeMain");
            // The stored flag is cleared and the spot is hidden before navigating, so the spot
            // stays hidden on return.
            PreferenceStore prefs = PreferenceStore.getInstanceWithName(this, PreferenceStore.mainPrefsName);
            prefs.putBoolean("red_spot_right_top1", false);
            shopSpotView.setVisibility(View.INVISIBLE);
            ((ChargeNavigator) getNavigator()).openMobileHall(((ChargePresenter) getPresenter()).getMobileHallUrl());
            break;

        case com.weltetia.app.pay.R.id.common_title_imageView_right:
            /**
             * 统计充值中心快捷功能的点击
             */
            JDMtaUtils.onClickWithPageId(this, "ChargeHomeMain_QuickFunction", getClass().getName(), "Charge_HomeMain");
            ((ChargeNavigator) getNavigator()).showMorePopup(this, titleRightImage,
                    ((ChargePresenter) getPresenter()).getHelpUrl(),
                    ((ChargePresenter) getPresenter()).moreInfoList,
                    ((ChargePresenter) getPresenter()).getServiceType());
            break;

        case R.id.submit_order:
            ((ChargePresenter) getPresenter()).submitOrder(this, null, -1, false, false);
            break;

        case R.id.ic_help:
            // Stays -1 when the service type is outside 0 to 3, and openHelp receives that value.
            int helpNumber = -1;
            int serviceType = ((ChargePresenter) getPresenter()).getServiceType();
            if (serviceType == 0 || serviceType == 1) {
                helpNumber = ((ChargePresenter) getPresenter()).getChargeHelpId();
            } else if (serviceType == 2 || serviceType == 3) {
                helpNumber = ((ChargePresenter) getPresenter()).getLifeHelpId();
            }
            ((ChargeNavigator) getNavigator()).openHelp(((ChargePresenter) getPresenter()).getHelpUrl(), helpNumber);
            break;

        case com.weltetia.app.pay.R.id.title_back:
            // Goes through the overridden finish below, so the keyboard is hidden and presenter
            // state is cleared.
            finish();
            break;

        default:
            break;
        }
    }

    /*Gestion du résultat*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult()...requestCode: " + requestCode + ", resultCode: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; request 1 forwards a picked contact and 101 a
        // coupon result to the presenter.
        if (resultCode == Activity.RESULT_OK) {
            switch(requestCode) {
            case 1:
                ((ChargePresenter) getPresenter()).onContactPicked(this, data);
                break;
            case 101:
                ((ChargePresenter) getPresenter()).onCouponResult(data);
                break;
            default:
                break;
            }
        }
    }

    /**
     * 监听ScrollView滑动位置变化
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // The threshold is the fixed 90 dp from the banner init, not its measured height. When the
        // banner is hidden it is 0, so the sticky header shows at any offset, including the top.
        int bannerHeight = bannerView.getVisibility() == View.VISIBLE ? DPIUtil.dip2px(90) : 0;
        if (t >= bannerHeight) {
            stickHeaderFrame.setVisibility(View.VISIBLE);
            stickHeaderLine.setVisibility(View.VISIBLE);
        } else {
            stickHeaderFrame.setVisibility(View.GONE);
            stickHeaderLine.setVisibility(View.GONE);
        }
    }

    /**
     * 切换标签时移动指示条
     * @param toBeCheckedIndex
     */
    final void moveTabShadow(int toBeCheckedIndex) {
        Log.d(TAG, "moveShadow()...toBeCheckedIndex = " + toBeCheckedIndex + ", currentTabIndex = " + currentTabIndex);
        // Only indices 0 and 1 recolour tabs or move the indicator; 2 and above leave both rows
        // unchanged.
        if (toBeCheckedIndex <= 1) {
            if (topTabViews != null && headerTabViews != null) {
                for (int index = 0; index < topTabViews.size(); index++) {
                    if (index == toBeCheckedIndex) {
                        topTabViews.get(index).setTextColor(Color.parseColor("#f23030"));
                    } else {
                        topTabViews.get(index).setTextColor(Color.parseColor("#252525"));
                    }
                }

                for (int index = 0; index < headerTabViews.size(); index++) {
                    if (index == toBeCheckedIndex) {
                        headerTabViews.get(index).setTextColor(Color.parseColor("#f23030"));
                    } else {
                        headerTabViews.get(index).setTextColor(Color.parseColor("#252525"));
                    }
                }
            }

            tabPressLayout.clearAnimation();
            tabPressHeaderLayout.clearAnimation();
            TranslateAnimation animation = null;
            // The animation runs in pixels relative to the layout position at left margin 0. Going
            // from tab 1 to tab 0 on 270 px tabs slides from 270 back to 0.
            if (toBeCheckedIndex == 0 && currentTabIndex == 1) {
                animation = new TranslateAnimation(tabWidth, 0, 0, 0);
                currentTabIndex = 0;
            } else if (toBeCheckedIndex == 1 && currentTabIndex == 0) {
                animation = new TranslateAnimation(0, tabWidth, 0, 0);
                currentTabIndex = 1;
            } else if (toBeCheckedIndex == 1 && currentTabIndex == 1) {
                animation = new TranslateAnimation(0, tabWidth, 0, 0);
                currentTabIndex = 1;
            }
            if (animation != null) {
                animation.setDuration(300);
                // Fill-after keeps the indicator at its end offset after the 300 ms slide, since a
                // TranslateAnimation does not move the view's layout position.
                animation.setFillAfter(true);
                animation.setFillBefore(true);
                tabPressLayout.startAnimation(animation);
                // One animation instance drives both indicators, so the in-page and sticky rows
                // move in step.
                tabPressHeaderLayout.startAnimation(animation);
            }
        }
    }

    @Override
    public void updateBottomBar(final boolean editAvailable) {
        // The enabled state is applied through post and not set directly on the caller's thread.
        post(new FirstFilterThreeItemSecondClick(this, editAvailable));
    }

    /**
     * 合成价格
     * @param text
     */
    @Override
    public void setPriceText(CharSequence text) {
        SpannableString span = new SpannableString(text);
        // Styles from index 5 up to three characters before the end. For text shaped like the
        // initial placeholder, such as a total of 12.50 shown as ¥12.50, that covers only the
        // whole-yuan digits 12, leaving the prefix and the decimal part plain. Text shorter than 8
        // characters makes setSpan throw.
        span.setSpan(new TextAppearanceSpan(this, R.style.price_style1), 5, text.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceText.setText(span, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void setTotalText(CharSequence text) {
        // Plain text with no span; setPriceText is the styled variant.
        totalPriceText.setText(text);
    }

    /**
     * Quand le montant du bon dépasse le montant de la recharge
     */
    @Override
    public void showCouponOverLimitDialog() {
        Log.d(TAG, "showJingCouponLargeDialog()...京券额度超过充值金额确认");
        final Dialog dialog = new Dialog(this, R.style.lib_phone_secure_dialog);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(303f), LinearLayout.LayoutParams.WRAP_CONTENT);
        View layout = LinearLayout.inflate(this, R.layout.phone_charge_value_charge, null);
        dialog.setContentView(layout, layoutParams);
        // Touching outside cancels this dialog, while the cancel and confirm buttons get their own
        // listeners with the dialog reference.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Button cancel = (Button) layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(new ActivityFilterClick(this, dialog));

        Button confirm = (Button) layout.findViewById(com.weltetia.app.pay.R.id.confirm);
        confirm.setOnClickListener(new CouponConfirmListener(this, dialog));
    }

    /**
     * 虚拟资产使用密码输入框
     */
    @Override
    public void showSafetyDialog2(boolean isShort, boolean needOpen, String findPasswordUrl, String openUrl, String tips) {
        Log.d(TAG, "showSafetyDialog()...虚拟资产使用密码输入框===>shortPwdActive = " + isShort + ", LongPwdActive = " +
                needOpen + ", findPasswordUrl = " + findPasswordUrl + ", openUrl = " + openUrl);
        // The short-password path uses a factory dialog; the long path below builds its own and
        // keeps it in safetyDialog for dismissSafetyDialog.
        if (isShort) {
            showShortSafetyDialog2(tips, findPasswordUrl);
        } else {
            View layout = LinearLayout.inflate(this, R.layout.phone_charge_safety_layout, null);
            safetyDialog = new Dialog(this, R.style.lib_phone_secure_dialog);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(304f), LinearLayout.LayoutParams.WRAP_CONTENT);
            safetyDialog.setContentView(layout, layoutParams);
            // This dialog cannot be cancelled by an outside touch, so it closes only through its
            // buttons or dismissSafetyDialog.
            safetyDialog.setCanceledOnTouchOutside(false);
            safetyDialog.show();
            passwordEdit = (EditText) layout.findViewById(R.id.password_value);
            passwordWrongMessage = (TextView) layout.findViewById(R.id.password_wrong_message);
            // Tips are shown in red only when non-empty; otherwise the layout's default message
            // and colour stay.
            if (!TextUtils.isEmpty(tips)) {
                passwordWrongMessage.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
                passwordWrongMessage.setText(tips);
            }
            TextView forgetPassword = (TextView) layout.findViewById(R.id.forget_password);
            // needOpen picks which of two string resources labels the link, and the listener
            // receives both URLs along with the flag.
            if (needOpen) {
                forgetPassword.setText(getResources().getString(R.string.lib_game_charge_password_find));
            } else {
                forgetPassword.setText(getResources().getString(R.string.lib_game_charge_password_open));
            }

            forgetPassword.setOnClickListener(new ForgetPasswordListener(this, needOpen, findPasswordUrl, openUrl));

            Button cancel = (Button) layout.findViewById(R.id.cancel);
            cancel.setOnClickListener(new PasswordCancelListener(this));

            Button confirm = (Button) layout.findViewById(com.weltetia.app.pay.R.id.confirm);
            confirm.setOnClickListener(new GrayAreaTouchListener(this, needOpen));

            safetyDialog.setOnDismissListener(new DeliveryFilterClick(this));
            // Confirm starts disabled, and the text watcher added next receives the button so it
            // can enable it based on what is typed.
            confirm.setEnabled(false);

            passwordEdit.addTextChangedListener(new DeliveryFilterOneItemClick(this, confirm));

        }
    }

    @Override
    public void showPasswordError(String tips) {
        // Empty tips keep the previous message, but the password field is cleared in either case
        // so it can be typed again.
        if (passwordWrongMessage != null && !TextUtils.isEmpty(tips)) {
            passwordWrongMessage.setText(tips);
            passwordWrongMessage.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
        }
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    @Override
    public void hideSoftInputDelayed(int delayMillis) {
        // delayMillis is passed straight through as the delay argument to post.
        post(new DeliveryFilterTwoItemFirstClick(this), delayMillis);
    }

    /**
     * 短密码输入框
     */
    private void showShortSafetyDialog2(String tips, final String findPasswordUrl) {
        Log.d(TAG, "showShortSafetyDialog()...短密码输入框, findPasswordUrl = " + findPasswordUrl + ", msg = " + tips);
        // Default message. Any non-empty tips replace it, and then the message is drawn in red to
        // mark it as an error.
        String message = "您使用了虚拟资产，请进行安全验证";
        if (!TextUtils.isEmpty(tips)) {
            message = tips;
        }
        shortPasswordDialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(this, "请输入支付密码", message, "忘记密码", new DeliveryFilterTwoItemSecondClick(this));
        // Compares against the default text rather than a flag, so tips that equal the default
        // stay uncoloured.
        if (!"您使用了虚拟资产，请进行安全验证".equals(message)) {
            shortPasswordDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
        }
        shortPasswordDialog.tipLayout.setOnClickListener(new SecondFilterOneItemClick(this, findPasswordUrl));
        shortPasswordDialog.setOnDismissListener(new SecondFilterTwoItemFirstClick(this));
        shortPasswordDialog.show();
    }

    @Override
    public void dismissSafetyDialog() {
        if (safetyDialog != null && safetyDialog.isShowing()) {
            safetyDialog.dismiss();
        }
    }

    /**
     * The dialog keeps type, price, the callback and the edit text in its button listeners; the
     * left button gets type and the right button gets the typed value and price.
     */
    @Override
    public void showCustomInputDialog2(final int type, final int price, final CustomInputCallback callback) {
        Log.d(TAG, "showCustomInputDialog()...");
        View contentView = View.inflate(this, R.layout.lib_phone_charge_customer_view_ty, null);

        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(this, "自定义金额", null, contentView, "取消", "确定");
        final EditText editText = (EditText) contentView.findViewById(R.id.charge_customer_edit);
        editText.addTextChangedListener(new SecondFilterThreeItemFirstClick(this, editText));

        dialog.setOnLeftButtonClickListener(new SecondFilterThreeItemSecondClick(this, dialog, callback, type));
        dialog.setOnRightButtonClickListener(new SecondFilterThreeItemThirdClick(this, dialog, callback, editText, price));
        dialog.setOnDismissListener(new PopupDismissListener(this));

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Called after show, and the scroll itself is delayed by 500, so the dialog and keyboard
        // are laid out first.
        scrollToEditText(editText);
    }

    @Override
    public void showPasswordTipDialog(String message) {
        final Dialog dialog = new Dialog(this, R.style.lib_phone_secure_dialog);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DPIUtil.dip2px(250f), LinearLayout.LayoutParams.WRAP_CONTENT);
        View layout = LinearLayout.inflate(this, R.layout.lib_phone_charge_password_tip_layout, null);
        dialog.setContentView(layout, layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView confirm = (TextView) layout.findViewById(com.weltetia.app.pay.R.id.confirm);
        TextView textView = (TextView) layout.findViewById(R.id.tishi);
        // An empty message keeps the layout's default tip text.
        if (!TextUtils.isEmpty(message)) {
            textView.setText(message);
        }
        confirm.setOnClickListener(new MyCarFirstFilterClick(this, dialog));
    }

    @Override
    public void onShow() {
        // Hides the bottom charge bar while the keyboard is up and flags the keyboard as visible
        // for hideSoftInput.
        softInputVisible = true;
        chargeButtonLayout.setVisibility(View.GONE);
        ((ChargePresenter) getPresenter()).getServiceType();
        ((ChargePresenter) getPresenter()).onSoftInputShown();
    }

    @Override
    public void onHide() {
        softInputVisible = false;
        chargeButtonLayout.setVisibility(View.VISIBLE);
        // The bar always comes back, but only service types 0 and 1 tell the presenter that the
        // keyboard closed.
        int serviceType = ((ChargePresenter) getPresenter()).getServiceType();
        if (serviceType == 0 || serviceType == 1) {
            ((ChargePresenter) getPresenter()).onSoftInputHidden();
        }
    }

    @Override
    public void showStrangeNumberDialog(String phoneNumber) {
        Log.d(TAG, "showStrangeConfirmDialog()... phoneNumber=" + phoneNumber);
        final Dialog dialog = new Dialog(this, R.style.lib_phone_charge_custom_dialog);
        View layout = RelativeLayout.inflate(this, R.layout.lib_phone_charge_dialog, null);

        Button cancel = (Button) layout.findViewById(R.id.charge_cancel);
        Button confirm = (Button) layout.findViewById(R.id.charge_confirm);
        TextView textView = (TextView) layout.findViewById(R.id.charge_alart);

        // The number is formatted into the alert string resource; cancel and confirm each get the
        // dialog so they can close it.
        textView.setText(getResources().getString(R.string.lib_phone_charge_alart, phoneNumber));

        cancel.setOnClickListener(new CheckedChangeListener(this, dialog));
        confirm.setOnClickListener(new FirstFilterDeliveryClick(this, dialog));

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 显示相似号码的弹窗
     * @param strangeNumber
     */
    @Override
    public void showSimilarNumberDialog(String strangeNumber) {
        Log.d(TAG, "showSimilarConfirmToast() similarNumber=" + strangeNumber);
        JDMtaUtils.onClickWithPageId(this, "Recharge_CloseNum", getClass().getName(), "Charge_HomeMain");
        // Reuses the same layout as the unknown-number dialog, with relabelled buttons and HTML
        // text in place of a formatted string.
        Dialog dialog = new Dialog(this, R.style.lib_phone_charge_dialog);
        View layout = RelativeLayout.inflate(this, R.layout.lib_phone_charge_dialog, null);

        Button cancel = (Button) layout.findViewById(R.id.charge_cancel);
        Button confirm = (Button) layout.findViewById(R.id.charge_confirm);
        TextView textView = (TextView) layout.findViewById(R.id.charge_alart);

        cancel.setText(R.string.lib_phone_replace_cancel);
        confirm.setText(R.string.lib_phone_replace_confirm);
        // The argument is parsed as HTML, so markup in it is rendered and not shown literally.
        textView.setText(Html.fromHtml(strangeNumber));

        cancel.setOnClickListener(new FirstFilterOneItemClick(this, dialog));
        confirm.setOnClickListener(new DefaultCheckedListener(this, dialog));

        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /*Réinitialiser les données locales*/
    @Override
    public void finish() {
        // After the base finish, the keyboard is hidden and the shared presenter is cleared, so a
        // later launch starts from fresh state.
        super.finish();
        hideSoftInput();
        ChargePresenter.getInstance().clear();
    }

    @Override
    public void setPhoneNumber(String mobile) {
        this.phoneNumber = mobile;
        // The stored number also drives the notice bar below.
        updateNotice(this.phoneNumber);
    }

    final void updateNotice(String mobile) {
        int type = ((ChargePresenter) getPresenter()).getServiceType();
        // Service types 2 and 3 always hide the notice; for the others, an empty number hides it
        // and any other number is shown as the marquee text.
        if (type == 2 || type == 3) {
            noticeLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mobile)) {
                noticeText.setText("");
                noticeLayout.setVisibility(View.GONE);
            } else {
                noticeText.setText(mobile);
                noticeLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
