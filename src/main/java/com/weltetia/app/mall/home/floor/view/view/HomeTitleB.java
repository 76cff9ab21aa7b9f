/*
 * Builds a collapsing home-page title bar in code: a logo, a scan icon, either a message door or a
 * category icon, a rounded search bar and optional extra icons, all sized from FloorDimens and
 * moved down by the status bar height when status bar tinting is on. The host calls
 * setScrollHeight via changeSearchBarColorVarScrolling as the page scrolls, and setScrollProgress
 * then fades the logo, narrows the search bar, moves it up and shrinks the title height between
 * its spread and shrunk values. onPullOffset and toAlpha share one ValueAnimator that fades the
 * whole bar during pull-to-refresh, and touches are intercepted while it is mostly transparent.
 * The search hint rotates through a parsed word list on each resume, and onPause stores the shown
 * word in shared preferences. The icon on the right of the search bar is chosen from preference
 * values on every resume, and its taps go through a one-second throttle.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.dimen.FloorDimens;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorIconModel;
import com.weltetia.app.mall.navigationbar.SearchWordEntity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkIntelligentAssistantHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkScanHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.messagecenter.view.MessageDoorView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.common.ui.CameraUtils;
import com.weltetia.common.unification.navigationbar.NavigationBase;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.SDKUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;

/**
 * 带动画过度的title
 */
public class HomeTitleB extends RelativeLayout implements IHomeTitle {

    private final String TAG = HomeTitleB.class.getSimpleName();
    private static final String HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY = "HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY";
    /**
     * Scroll distance at which the collapse is complete; setScrollHeight clamps larger scrolls to
     * this value, so heightProgress reaches 1 here.
     */
    private static final int HOME_TITLE_MAX_SCROLL_CHANGE = FloorDimens.LOGO_WIDTH;
    /**
     * Scroll distance over which the search bar width and logo alpha change; past it widthProgress
     * stays at 1 while height may still be changing.
     */
    private static final int HOME_TITLE_SEARCH_BAR_WIDTH_MAX_SCROLL_CHANGE = FloorDimens.SEARCH_BAR_WIDTH_SCROLL_RANGE;
    private static final int HOME_TITLE_MAX_HEIGHT_WITHOUT_STATUS_BAR = FloorDimens.TITLE_MAX_HEIGHT;
    public static final int HOME_TITLE_MIN_HEIGHT_WITHOUT_STATUS_BAR = FloorDimens.TITLE_MIN_HEIGHT;
    private static final int SEARCH_BAR_MAX_WIDTH = FloorDimens.SEARCH_BAR_MAX_WIDTH;
    private static final int SEARCH_BAR_MIN_WIDTH = FloorDimens.SEARCH_BAR_MIN_WIDTH;
    /**
     * Total width the search bar loses while collapsing, before any extra room for a special right
     * icon is added in setScrollProgress.
     */
    private static final int SEARCH_BAR_WIDTH_INTERVAL = SEARCH_BAR_MAX_WIDTH - SEARCH_BAR_MIN_WIDTH;
    /**
     * The spread search bar sits just below a shrunk-height title row, and
     * SEARCH_BAR_MARGIN_TOP_INTERVAL is the distance it rises when fully collapsed.
     */
    private static final int SEARCH_BAR_MAX_MARGIN_TOP = FloorDimens.TITLE_MIN_HEIGHT;
    private static final int SEARCH_BAR_MIN_MARGIN_TOP = FloorDimens.SEARCH_BAR_MIN_MARGIN_TOP;
    /**
     * Set only through bindFragment; the category click and the two throttled icon handlers
     * dereference it, and scroll updates are ignored while it is null.
     */
    JDHomeFragment fragment;
    /**
     * 搜索框右侧图标
     */
    SimpleDraweeView searchBarRightIcon;
    /**
     * Left-icon floor data from showSearchBarLeftIcon; a non-empty jump.des in it replaces the
     * default capture screen when the scan icon is tapped.
     */
    FloorIconModel mScanModel;
    private SimpleDraweeView mIvLogo;
    /**
     * Static fields initialize in textual order, so both margin constants above are already set
     * when this difference is computed.
     */
    private static final int SEARCH_BAR_MARGIN_TOP_INTERVAL = SEARCH_BAR_MAX_MARGIN_TOP - SEARCH_BAR_MIN_MARGIN_TOP;
    /**
     * 扫描
     */
    private SimpleDraweeView mIconScan;
    private SimpleDraweeView mCategoryIcon;
    private MessageDoorView mMessageDoorView;
    /**
     * 搜索图标
     */
    private SimpleDraweeView iconSearch;
    BaseActivity thisActivity;
    private TextView searchTv;
    private RelativeLayout searchBarContent;

    /**
     * Read once in addRightIcon; decides whether mMessageDoorView or mCategoryIcon is created, and
     * the other one stays null for the life of the view.
     */
    private boolean isCategoryType;
    /**
     * True only after the special right icon's image loaded with a bitmap; setScrollProgress uses
     * it to shrink the search bar by an extra icon width.
     */
    boolean mHasSpecialIcon;
    /**
     * Set while a floor image is shown on the scan icon, so setUseLightIcon does not overwrite it
     * with the local drawable.
     */
    boolean useIconScanFloor;
    private boolean mIsUseLightIcon = false;
    private String iconType = "0";        //搜索框右侧图标类型
    private String intelligentAssistantImg1 = "";
    private String intelligentAssistantImg2 = "";
    /**
     * Null when the last word list string was empty; otherwise the parsed list that
     * getSearchHintWord walks round-robin.
     */
    private ArrayList<SearchWordEntity> searchWordList;
    /**
     * Increases on every hint read and is reset to 0 only when a new word list is set; the modulo
     * in getSearchHintWord maps it into the list.
     */
    private int searchWordIndex = 0;
    /**
     * The last word shown in the search bar; onPause persists its fields, and it is cleared when
     * the list is emptied.
     */
    private SearchWordEntity searchWordEntity;
    /**
     * One drawable reused for every search bar colour change, so recolouring does not allocate a
     * new background.
     */
    private GradientDrawable mSearchBarBg = new GradientDrawable();
    /**
     * Becomes true at onHomeStop after mHasPlayedIA; from then on the assistant icon stays on its
     * second image for this view's lifetime.
     */
    private boolean mHomeStopAfterPlayedIA = false;
    private boolean mHasPlayedIA = false;
    /**
     * Time of the last touch-down on either search-bar right icon; both throttled handlers share
     * it.
     */
    private long swiftTime = 0;
    private JumpEntity mJumpPhotoBuyEntity;
    private int statusBarHeight;
    /**
     * Scroll distance after clamping to HOME_TITLE_MAX_SCROLL_CHANGE; 0 means the page is at the
     * top, and dispatchDraw draws the background bitmap only when it is non-zero.
     */
    private int mScrollHeight;
    private int mHomeTitleMaxHeight;
    private int mHomeTitleMinHeight;
    /**
     * Tracks the height last applied in setScrollProgress and starts at the spread height.
     */
    private int mHomeTitleCurrentHeight;
    private Bitmap mBgBitmap;
    private Matrix mBgMatrix = new Matrix();
    public HomeTitleB(Context context) {
        this(context, null);
    }


    /**
     * The context must be a BaseActivity, since it is cast directly and its status bar settings
     * and base context are used throughout. Heights are computed before addTitleViews because
     * child margins and the layout params depend on statusBarHeight and mHomeTitleMaxHeight.
     * Example: with tinting on, a 20 px status bar and a base maximum of 100 px, the spread height
     * becomes 120 px.
     */
    public HomeTitleB(final Context context, AttributeSet attrs) {
        super(context, attrs);
        thisActivity = (BaseActivity) context;
        statusBarHeight = UnStatusBarTintUtil.getStatusBarHeight(thisActivity);
        if (!thisActivity.isStatusBarTintEnable()) {
            mHomeTitleMaxHeight = HOME_TITLE_MAX_HEIGHT_WITHOUT_STATUS_BAR;
            mHomeTitleMinHeight = HOME_TITLE_MIN_HEIGHT_WITHOUT_STATUS_BAR;
            mHomeTitleCurrentHeight = mHomeTitleMaxHeight;
        } else {
            mHomeTitleMaxHeight = HOME_TITLE_MAX_HEIGHT_WITHOUT_STATUS_BAR + statusBarHeight;
            mHomeTitleMinHeight = HOME_TITLE_MIN_HEIGHT_WITHOUT_STATUS_BAR + statusBarHeight;
            mHomeTitleCurrentHeight = mHomeTitleMaxHeight;
        }
        addTitleViews();
        setWidthAndHeight();
        // Field initializers run before this body whatever their position in the class, so
        // alphaAnimator already exists when its listener is attached here.
        initAnimator();
    }

    /**
     * The title starts fully spread; setScrollProgress later changes only the height of these
     * params.
     */
    private void setWidthAndHeight() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHomeTitleMaxHeight);
        setLayoutParams(params);
    }

    /**
     * Every top margin in the bar goes through here so content starts below the status bar when
     * the bar draws behind it. Example: a 12 px margin with a 20 px status bar becomes 32 px.
     */
    private int getMarginTopCheckSupportStatusBar(int marginTop) {
        if (thisActivity.isStatusBarTintEnable()) {
            return marginTop + statusBarHeight;
        }
        return marginTop;
    }

    /**
     * Children are added in this order and RelativeLayout draws later children on top, so the
     * search bar added last overlaps the logo as it rises. setUseLightIcon runs last because it
     * colours views created by the two add methods.
     */
    private void addTitleViews() {
        mIvLogo = new SimpleDraweeView(getContext());
        mIvLogo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams layoutParams = new LayoutParams(FloorDimens.LOGO_WIDTH, FloorDimens.LOGO_HEIGHT);
        layoutParams.leftMargin = FloorDimens.TITLE_LEFT_MARGIN;
        layoutParams.topMargin = getMarginTopCheckSupportStatusBar(FloorDimens.ICON_MARGIN_TOP);
        addView(mIvLogo, layoutParams);
        mIvLogo.setImageResource(R.drawable.home_title_icon_logo);
        addRightIcon();
        addSearchBar();
        setUseLightIcon();
    }

    /**
     * The scan icon always exists; the second right-aligned view is either a message door or a
     * category icon, chosen by the navigation type.
     */
    private void addRightIcon() {
        mIconScan = new SimpleDraweeView(getContext());
        mIconScan.setPadding(FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING);
        LayoutParams iconScanlayoutParams = new LayoutParams(FloorDimens.ICON_SIZE, FloorDimens.ICON_SIZE);
        iconScanlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        iconScanlayoutParams.rightMargin = FloorDimens.SCAN_ICON_RIGHT_MARGIN;
        iconScanlayoutParams.topMargin = getMarginTopCheckSupportStatusBar(FloorDimens.ICON_MARGIN_TOP);
        addView(mIconScan, iconScanlayoutParams);
        mIconScan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A floor-provided jump wins; otherwise the built-in capture screen opens only
                // from a MyActivity on a device that passes checkCameraHardware, and a tap
                // matching neither does nothing except the tracking call below.
                if (mScanModel != null && mScanModel.jump != null && !TextUtils.isEmpty(mScanModel.jump.des)) {
                    JumpUtil.execJump(getContext(), mScanModel.jump, 1);
                } else {
                    if (thisActivity instanceof MyActivity && checkCameraHardware(thisActivity.getApplicationContext())) {
                        DeepLinkScanHelper.startCaptureActivity(thisActivity, null);
                    }
                }
                JDMtaUtils.sendCommonData(thisActivity.getBaseContext(), "Home_Scan", "", "", thisActivity.getBaseContext(), "", this.getClass(), "", "Home_Main");
            }
        });
        isCategoryType = NavigationBase.getInstance().isNavigationType(1);
        if (!isCategoryType) {
            mMessageDoorView = new MessageDoorView(getContext());
            mMessageDoorView.initChannelAndColor(1, true);
            mMessageDoorView.setMessageTextSize(0);
            mMessageDoorView.setMessageImgSize(FloorDimens.ICON_SIZE);

            mMessageDoorView.setMessageClickListener(new MessageDoorView.MessageClickListener() {

                @Override
                public void OnMessageClick() {
                    JDMtaUtils.onClickWithPageId(thisActivity.getBaseContext(), "Home_MessageCenter", this.getClass().getName(), "Home_Main");
                }
            });
            LayoutParams messageDoorViewLayoutParams = new LayoutParams(FloorDimens.MESSAGE_DOOR_SIZE, FloorDimens.MESSAGE_DOOR_SIZE);
            messageDoorViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            messageDoorViewLayoutParams.rightMargin = FloorDimens.SMALL_MARGIN;
            // The message door is larger than the other icons and is pinned to the very top of the
            // content area rather than using ICON_MARGIN_TOP.
            messageDoorViewLayoutParams.topMargin = getMarginTopCheckSupportStatusBar(0);
            addView(mMessageDoorView, messageDoorViewLayoutParams);
        } else {
            mCategoryIcon = new SimpleDraweeView(getContext());
            mCategoryIcon.setPadding(FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING);
            LayoutParams categoryIconLayoutParams = new LayoutParams(FloorDimens.ICON_SIZE, FloorDimens.ICON_SIZE);
            categoryIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            categoryIconLayoutParams.rightMargin = FloorDimens.SEARCH_TEXT_SIZE;
            categoryIconLayoutParams.topMargin = getMarginTopCheckSupportStatusBar(FloorDimens.ICON_MARGIN_TOP);
            addView(mCategoryIcon, categoryIconLayoutParams);
            mCategoryIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // fragment is dereferenced here, so bindFragment must have been called before
                    // the first tap.
                    JDMtaUtils.onClickWithPageId(thisActivity.getBaseContext(), "Home_Classification", fragment.getClass().getSimpleName(), "", "Home_Main");
                    toCategory();
                }
            });
        }
    }

    /**
     * Builds a fresh jump entity on every call, carrying only the category destination.
     */
    final void toCategory() {
        JumpEntity jumpEntity = new JumpEntity();
        jumpEntity.des = "category";
        JumpUtil.execJump(getContext(), jumpEntity, 1);
    }

    /**
     * The search bar is a nested RelativeLayout holding the search icon, the hint text and a right
     * icon that stays GONE until showSearchBoxRightIcon picks a type. It starts at full width and
     * the spread top margin; setScrollProgress resizes it later.
     */
    private void addSearchBar() {
        searchBarContent = new RelativeLayout(getContext());

        iconSearch = new SimpleDraweeView(getContext());
        LayoutParams iconSearchLayoutParams = new LayoutParams(FloorDimens.SEARCH_ICON_SIZE, FloorDimens.SEARCH_ICON_SIZE);
        iconSearchLayoutParams.setMargins(FloorDimens.TITLE_LEFT_MARGIN, 0, 0, 0);
        iconSearchLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchBarContent.addView(iconSearch, iconSearchLayoutParams);

        searchTv = new TextView(getContext());
        searchTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorDimens.SEARCH_TEXT_SIZE);
        searchTv.setSingleLine(true);
        searchTv.setText(R.string.homeActivity_autoComplete);
        searchTv.setPadding(0, 0, FloorDimens.SEARCH_TEXT_RIGHT_PADDING, 0);
        searchTv.setEllipsize(TextUtils.TruncateAt.END);
        // Navigation fires on ACTION_DOWN and the down event is consumed, so the bar acts on first
        // touch instead of waiting for a release.
        searchBarContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gotoSearch();
                    return true;
                }
                return false;
            }
        });

        LayoutParams searchTvLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchTvLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchTvLayoutParams.leftMargin = FloorDimens.SEARCH_TEXT_LEFT_MARGIN;
        searchBarContent.addView(searchTv, searchTvLayoutParams);

        searchBarRightIcon = new SimpleDraweeView(getContext());
        searchBarRightIcon.setPadding(FloorDimens.SMALL_MARGIN, FloorDimens.SMALL_MARGIN, FloorDimens.SMALL_MARGIN, FloorDimens.SMALL_MARGIN);
        LayoutParams searchBarRightIconLayoutParams = new LayoutParams(FloorDimens.SEARCH_RIGHT_ICON_SIZE,
                FloorDimens.SEARCH_RIGHT_ICON_SIZE);
        searchBarRightIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        searchBarRightIconLayoutParams.rightMargin = FloorDimens.SMALL_MARGIN;
        searchBarContent.addView(searchBarRightIcon, searchBarRightIconLayoutParams);
        searchBarRightIcon.setVisibility(GONE);

        searchBarContent.setBackgroundResource(R.drawable.search_title_background);
        // Hidden at creation; setUseLightIcon, called at the end of addTitleViews, makes it
        // visible once its colours are applied.
        searchBarContent.setVisibility(View.INVISIBLE);
        LayoutParams searchBarContentLayoutParams = new LayoutParams(SEARCH_BAR_MAX_WIDTH, FloorDimens.SEARCH_BAR_HEIGHT);
        searchBarContentLayoutParams.leftMargin = FloorDimens.TITLE_LEFT_MARGIN;
        searchBarContentLayoutParams.topMargin = getMarginTopCheckSupportStatusBar(SEARCH_BAR_MAX_MARGIN_TOP);
        addView(searchBarContent, searchBarContentLayoutParams);
    }

    /**
     * 获取searchbox接口参数，iconType，intelligentAssistantImg1，intelligentAssistantImg2
     */
    private void getSearchBoxInterfaceParams() {
        // Re-read on every call so values written by other code since the last resume take effect;
        // missing keys fall back to type "0" and empty URLs.
        iconType = CommonUtil.getJdSharedPreferences().getString("iconType", "0");
        intelligentAssistantImg1 = CommonUtil.getJdSharedPreferences().getString("searchBoxWord_iconImg1", "");
        intelligentAssistantImg2 = CommonUtil.getJdSharedPreferences().getString("searchBoxWord_iconImg2", "");
    }

    @Override
    public void setHomeTitleBg(boolean needUseLightMode, String backgroundUrl, boolean isNeedHideIconAndSearchBar, int[] window_background) {
    }

    @Override
    public void setUseLightIcon(boolean needUseLightMode) {
    }

    /**
     * Sets the light-icon flag and reveals the search bar, then applies the matching palette:
     * status bar mode, message door or category icon, scan icon unless a floor image owns it,
     * search icon, hint colour and bar background.
     */
    public void setUseLightIcon() {
        mIsUseLightIcon = true;
        searchBarContent.setVisibility(View.VISIBLE);
        if (mIsUseLightIcon) {
            //沉浸式状态栏字体颜色
            UnStatusBarTintUtil.setStatusBarDarkMode(thisActivity);

            if (!isCategoryType) {
                if (mMessageDoorView != null && mMessageDoorView.getVisibility() == VISIBLE) {
                    mMessageDoorView.scrollChangeGrayIcon(false);
                    mMessageDoorView.setMessageTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    mMessageDoorView.setMessageDoorViewColorReverse(true);
                }
            } else {
                if (mCategoryIcon != null) {
                    mCategoryIcon.setImageResource(R.drawable.home_title_category_white_v80);
                }
            }
            if (!useIconScanFloor) {
                mIconScan.setImageResource(R.drawable.home_title_scan_white_v80);
                mIconScan.setTag(R.id.image_last_url, null);
            }
            iconSearch.setImageResource(R.drawable.home_title_search_black);
            searchTv.setTextColor(0xFF9b9b9b);
            // Colours are opaque ARGB ints; the background goes through setSearchLayoutBackground
            // so the shared rounded drawable is reused.
            setSearchLayoutBackground(0xFFFFFFFF);

        } else {
            //沉浸式状态栏字体颜色
            UnStatusBarTintUtil.setStatusBarLightMode(thisActivity);

            if (!isCategoryType) {
                if (mMessageDoorView != null && mMessageDoorView.getVisibility() == VISIBLE) {
                    mMessageDoorView.scrollChangeGrayIcon(mIsUseLightIcon ? false : true);
                    mMessageDoorView.setMessageTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    mMessageDoorView.setMessageDoorViewColorReverse(mIsUseLightIcon);
                }
            } else {
                if (mCategoryIcon != null) {
                    mCategoryIcon.setImageResource(R.drawable.home_title_category_black_v80);
                }
            }
            if (!useIconScanFloor) {
                mIconScan.setImageResource(R.drawable.home_title_scan_black_v80);
                mIconScan.setTag(R.id.image_last_url, null);
            }
            iconSearch.setImageResource(R.drawable.home_title_search_white);
            searchTv.setTextColor(0xFFFFFFFF);
            setSearchLayoutBackground(0xFFD8D8D8);
        }
    }

    /**
     * 恢复扫描icon
     */
    final void resetScanIcon() {
        // Restores the local scan drawable for the current light-icon mode and clears the
        // image_last_url tag next to it; used when a floor scan image is absent or fails.
        if (mIsUseLightIcon) {
            mIconScan.setImageResource(R.drawable.home_title_scan_white_v80);
            mIconScan.setTag(R.id.image_last_url, null);
        } else {
            mIconScan.setImageResource(R.drawable.home_title_scan_black_v80);
            mIconScan.setTag(R.id.image_last_url, null);
        }
    }

    /**
     * Does nothing if the search bar has not been built yet; otherwise recolours mSearchBarBg,
     * sets its corner radius from the bar height and reapplies it.
     */
    private void setSearchLayoutBackground(int intColor) {
        if (searchBarContent != null) {
            mSearchBarBg.setColor(intColor);
            mSearchBarBg.setCornerRadius(FloorDimens.SEARCH_BAR_HEIGHT);
            searchBarContent.setBackgroundDrawable(mSearchBarBg);
        }
    }

    /**
     * Must be called before scrolling takes effect and before any click handler that reads
     * fragment runs.
     */
    @Override
    public void bindFragment(JDHomeFragment targetFragment) {
        this.fragment = targetFragment;
    }

    @Override
    public int getBarHeightSpread() {
        return mHomeTitleMaxHeight;
    }

    @Override
    public int getBarHeightShrink() {
        return mHomeTitleMinHeight;
    }

    @Override
    public int getCurrentBarHeight() {
        return mHomeTitleCurrentHeight;
    }

    /**
     * 当onResume时候，刷新消息红点、热词和搜索框右侧图标
     */
    @Override
    public void onResume(boolean keepExposeWord) {
        // Only the message-door layout has a red dot to refresh; in category mode the view is null
        // and this step is skipped.
        if (mMessageDoorView != null) {
            mMessageDoorView.getMessageDoorRedDot(thisActivity.getHttpGroupWithNPSGroup());
        }
        // Passing true keeps the hint the user already saw; otherwise the next word in the
        // rotation is shown.
        if (!keepExposeWord) {
            changeSearchBarWord();
        }

        // The right icon is recomputed on every resume so preference changes made elsewhere appear
        // when the page returns.
        showSearchBoxRightIcon();
    }


    /**
     * 轮换显示
     */
    private void changeSearchBarWord() {
        // Falls back to the built-in hint string when there is no list, the list is empty, or the
        // chosen entry is null.
        String hintWord;
        if (searchTv != null) {
            hintWord = getSearchHintWord();
            //无热词时显示默认提示
            if (!TextUtils.isEmpty(hintWord)) {
                searchTv.setText(hintWord);
            } else {
                searchTv.setText(R.string.homeActivity_autoComplete);
            }
        }
    }

    /**
     * 轮换显示热词
     */
    private String getSearchHintWord() {
        // Each call advances the index, so the hint rotates. Example: with three words, calls read
        // entries 0, 1, 2, then 0 again. A null entry yields "" and clears the stored entity to
        // null.
        if (searchWordList != null && searchWordList.size() > 0) {
            searchWordEntity = searchWordList.get(searchWordIndex++ % searchWordList.size());
            if (searchWordEntity != null) {
                return searchWordEntity.showWord;
            }
        }
        return "";
    }

    @Override
    public void onPause() {
        // Saves the word currently on screen, or three empty strings if none was chosen, so
        // search-related code can read it later; apply writes asynchronously.
        String hintKeyWord, realKeyWord, sourceValue;
        hintKeyWord = realKeyWord = sourceValue = "";
        if (searchWordEntity != null) {
            hintKeyWord = searchWordEntity.showWord;
            realKeyWord = searchWordEntity.realWord;
            sourceValue = searchWordEntity.sourceValue;
        }
        SharedPreferences.Editor sp = CommonUtil.getJdSharedPreferences().edit();
        sp.putString("hintKeyWord", hintKeyWord);
        sp.putString("realKeyWord", realKeyWord);
        sp.putString("sourceValue", sourceValue);
        sp.apply();
    }

    @Override
    public void forceRefreshBarStatus() {
        //沉浸式状态栏字体颜色
        if (mIsUseLightIcon) {
            UnStatusBarTintUtil.setStatusBarDarkMode(thisActivity);
        } else {
            UnStatusBarTintUtil.setStatusBarLightMode(thisActivity);
        }
    }

    @Override
    public boolean isApp800() {
        return true;
    }

    /**
     * 处理滚动带来的搜索栏的形状变化--修改搜索栏状态变量
     */
    @Override
    public void changeSearchBarColorVarScrolling(int height) {
        // Scroll changes are dropped until a fragment is bound.
        if (fragment != null) {
            setScrollHeight(height);
        }
    }

    /**
     * 根据scrolly修改位置和动画
     *
     * @param scrollHeight 滚动距离
     */
    public void setScrollHeight(int scrollHeight) {

        // Only the upper bound is clamped here, so progress never exceeds 1.
        if (scrollHeight > HOME_TITLE_MAX_SCROLL_CHANGE) {
            scrollHeight = HOME_TITLE_MAX_SCROLL_CHANGE;
        }

        // Layout work happens only when the clamped value changes, which skips repeated events
        // once the bar is fully collapsed.
        if (mScrollHeight != scrollHeight) {
            int tmp = mScrollHeight;
            // Any real scroll change brings the bar back to full opacity within at most 10 ms,
            // cancelling a pull-to-refresh fade.
            toAlpha(1f, 10);
            mScrollHeight = scrollHeight;

            // dispatchDraw draws the background only for a non-zero scroll, so a redraw is needed
            // exactly when the value crosses to or from 0.
            if (tmp == 0 || mScrollHeight == 0) {
                postInvalidate();
            }

            // heightProgress runs 0..1 over the whole collapse, while widthProgress saturates
            // earlier. Example: if the collapse range were 100 and the width range 50, a scroll of
            // 60 gives heightProgress 0.6 and widthProgress 1.
            float heightProgress = mScrollHeight * 1.0f / HOME_TITLE_MAX_SCROLL_CHANGE;
            float widthProgress = mScrollHeight < HOME_TITLE_SEARCH_BAR_WIDTH_MAX_SCROLL_CHANGE ? mScrollHeight * 1.0f / HOME_TITLE_SEARCH_BAR_WIDTH_MAX_SCROLL_CHANGE : 1;
            setScrollProgress(heightProgress, widthProgress);
        }
    }

    /**
     * Interpolates linearly between spread and shrunk layouts: logo alpha 1 to 0, search bar width
     * from SEARCH_BAR_MAX_WIDTH down by offset, top margin from SEARCH_BAR_MAX_MARGIN_TOP down to
     * SEARCH_BAR_MIN_MARGIN_TOP, and title height from max to min.
     */
    private void setScrollProgress(float heightProgress, float widthProgress) {
        int offset = SEARCH_BAR_WIDTH_INTERVAL;
        // When a special right icon is shown, the collapsed bar shrinks one icon width further so
        // it does not run under that icon.
        if (mHasSpecialIcon) {
            offset += FloorDimens.SEARCH_RIGHT_ICON_SIZE;
        }
        mIvLogo.setAlpha(1f - widthProgress);
        ViewGroup.LayoutParams layoutParams = searchBarContent.getLayoutParams();
        RelativeLayout.LayoutParams linearLayoutParams = (LayoutParams) layoutParams;
        // Example: with max width 300, interval 100 and widthProgress 0.5, the width becomes 250;
        // with a 30 px special icon it becomes 235.
        linearLayoutParams.width = (int) (SEARCH_BAR_MAX_WIDTH - offset * widthProgress);
        linearLayoutParams.topMargin = getMarginTopCheckSupportStatusBar((int) (SEARCH_BAR_MAX_MARGIN_TOP - SEARCH_BAR_MARGIN_TOP_INTERVAL * heightProgress));
        searchBarContent.setLayoutParams(linearLayoutParams);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Also records the applied height so getCurrentBarHeight reports it. Example: max 120,
            // min 70, heightProgress 0.4 gives 120 - 50 * 0.4 = 100.
            lp.height = mHomeTitleCurrentHeight = (int) (mHomeTitleMaxHeight - (mHomeTitleMaxHeight - mHomeTitleMinHeight) * heightProgress);
            setLayoutParams(lp);
        }
    }

    @Override
    public View getHomeTitleView() {
        return this;
    }

    /**
     * 前往搜索页面
     */
    final void gotoSearch() {
        // Reads sourceValue after starting navigation, so the tracking call gets the value already
        // in preferences, such as the one onPause stores, or "NULL" if none was written.
        DeepLinkProductListHelper.homeToSearchActivity(thisActivity);
        String sourceValue = CommonUtil.getJdSharedPreferences().getString("sourceValue", "NULL");
        JDMtaUtils.sendCommonData(thisActivity.getBaseContext(), "Home_Search", sourceValue, "", thisActivity.getBaseContext(), "", "SearchActivity", "", "Home_Main");
    }

    /**
     * Opens the assistant only when the context is a MyActivity; other contexts are ignored
     * silently.
     */
    private void toIntelligentAssistant(final Context context) {
        if (context instanceof MyActivity) {
            DeepLinkIntelligentAssistantHelper.startIntelligentAssistantActivity((MyActivity) context, "homePage");
        }
    }

    /**
     * 判断设备是否有照相机 当返回false时则不要运行扫码相关逻辑
     */
    final boolean checkCameraHardware(Context context) {
        // When SDKUtils.isSDKVersionMoreThan21 returns false this returns true without asking
        // CameraUtils.
        return !SDKUtils.isSDKVersionMoreThan21() || CameraUtils.checkCameraHardware(context);
    }

    @Override
    public void onHomeStop() {
        // Only a stop that follows a first play changes state; the flag then keeps
        // showIntelligentAssistantIcon on its second image.
        if (mHasPlayedIA) {
            mHomeStopAfterPlayedIA = true;
        }
    }

    @Override
    public boolean hasCategoryGuid() {
        return false;
    }

    @Override
    public void bringGuidtoFront() {

    }

    /**
     * Refreshes the preference values, then picks the icon by type: "1" photo icon, "2" assistant
     * icon, any other value hides it. The view is made visible first, so only the fall-through
     * case ends GONE.
     */
    private void showSearchBoxRightIcon() {
        if (searchBarRightIcon != null) {
            getSearchBoxInterfaceParams();
            searchBarRightIcon.setVisibility(View.VISIBLE);
            if ("1".equals(iconType)) {
                showPhotoBuyIcon();
            } else if ("2".equals(iconType)) {
                //显示智能助理图标
                showIntelligentAssistantIcon();
            } else {
                searchBarRightIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示拍照购图标
     */
    private void showPhotoBuyIcon() {
        //显示拍照购图标
        RelativeLayout.LayoutParams searchBarRightIconLp = (RelativeLayout.LayoutParams) searchBarRightIcon.getLayoutParams();
        // The photo icon uses ICON_MARGIN_TOP as its right margin, while the assistant icon uses
        // SMALL_MARGIN, so switching types always rewrites the margin.
        searchBarRightIconLp.rightMargin = FloorDimens.ICON_MARGIN_TOP;
        searchBarRightIcon.setLayoutParams(searchBarRightIconLp);
        searchBarRightIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onPhotoBuyIconTouchDown();
                    return true;
                }
                return false;
            }
        });
        // An empty first URL uses the bundled drawable; otherwise the remote image loads and a
        // failure swaps the bundled drawable back in.
        if (StringUtil.isEmpty(intelligentAssistantImg1)) {
            searchBarRightIcon.setImageResource(R.drawable.home_title_photobuy_icon);
        } else {
            FloorImageLoader.displayImage(searchBarRightIcon, intelligentAssistantImg1, new JDSimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    // The failure callback posts the drawable change through AsyncExecutor instead
                    // of setting the image directly in the callback.
                    AsyncExecutor.post(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            searchBarRightIcon.setImageResource(R.drawable.home_title_photobuy_icon);
                        }
                    });
                }
            });
            searchBarRightIcon.setContentDescription("拍照购");
        }
    }

    /**
     * 显示智能助理图标
     */
    private void showIntelligentAssistantIcon() {
        //显示智能助理图标
        RelativeLayout.LayoutParams searchBarRightIconLp = (RelativeLayout.LayoutParams) searchBarRightIcon.getLayoutParams();
        searchBarRightIconLp.rightMargin = FloorDimens.SMALL_MARGIN;
        searchBarRightIcon.setLayoutParams(searchBarRightIconLp);
        searchBarRightIcon.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onIntelligentAssistantIconTouchDown();
                    return true;
                }
                return false;
            }
        });
        // Both URLs are needed for the remote path; if either is empty the bundled assistant
        // drawable is shown.
        if (StringUtil.isEmpty(intelligentAssistantImg1) || StringUtil.isEmpty(intelligentAssistantImg2)) {
            searchBarRightIcon.setImageResource(R.drawable.home_title_intelligent_assistant);
        } else {
            // Chooses the first image only on the first display ever, as recorded by the
            // persistent flag, and on later refreshes in the same session until onHomeStop
            // follows. Example: first launch shows image 1 and sets the flag, a resume shows image
            // 1 again because mHasPlayedIA is true, and after a stop it switches to image 2; a
            // later launch shows image 2 at once.
            String imgUrl = intelligentAssistantImg2;
            if (!mHomeStopAfterPlayedIA) {
                if (SharedPreferencesUtil.getInt(HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY, 0) == 0) {
                    imgUrl = intelligentAssistantImg1;
                    // The persistent flag is written before the image loads, so a failed load
                    // still counts as played.
                    SharedPreferencesUtil.putInt(HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY, 1);
                    mHasPlayedIA = true;
                } else if (mHasPlayedIA) {
                    imgUrl = intelligentAssistantImg1;
                }
            }
            FloorImageLoader.displayImage(searchBarRightIcon, imgUrl, new JDSimpleImageLoadingListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    AsyncExecutor.post(new SafeRunnable() {
                        @Override
                        public void safeRun() {
                            searchBarRightIcon.setImageResource(R.drawable.home_title_intelligent_assistant);
                        }
                    });
                }
            });
            searchBarRightIcon.setContentDescription("智能助理");
        }
    }

    /**
     * 点击拍照购图标
     */
    final void onPhotoBuyIconTouchDown() {
        //防止连续快速点击
        if (System.currentTimeMillis() - swiftTime > 1000) {
            // The jump entity is cached by getPhotoBuyJumgEntity, and fragment must be bound
            // because its class name is sent with the click.
            JumpUtil.execJump(getContext(), getPhotoBuyJumgEntity(), 1);
            JDMtaUtils.onClickWithPageId(thisActivity, "Home_PhotoSearch", fragment.getClass().getSimpleName(), "", "Home_Main");
        }
        // The time is updated even for ignored touches, so steady tapping keeps being blocked.
        // Example: touches at 0, 800 and 1600 ms open the page only at 0, since each gap is 800
        // ms.
        swiftTime = System.currentTimeMillis();
    }

    /**
     * 点击智能助理图标
     */
    final void onIntelligentAssistantIconTouchDown() {
        //防止连续快速点击
        if (System.currentTimeMillis() - swiftTime > 1000) {
            // Shares swiftTime with the photo handler, so a touch on either icon blocks the other
            // for one second.
            toIntelligentAssistant(thisActivity);
            JDMtaUtils.onClickWithPageId(thisActivity, "Home_iAssistant", fragment.getClass().getSimpleName(), "", "Home_Main");
        }
        swiftTime = System.currentTimeMillis();
    }

    /**
     * Built once on first use and reused afterwards; its params are a JSON string with a "merge"
     * and an "independent" entry.
     */
    private JumpEntity getPhotoBuyJumgEntity() {
        if (mJumpPhotoBuyEntity == null) {
            JDJSONObject jDJSONObject = new JDJSONObject();
            jDJSONObject.put("merge", "off");
            jDJSONObject.put("independent", "photobuy");
            mJumpPhotoBuyEntity = new JumpEntity();
            mJumpPhotoBuyEntity.des = "native_scan";
            mJumpPhotoBuyEntity.params = jDJSONObject.toJSONString();
        }
        return mJumpPhotoBuyEntity;
    }

    /**
     * 解析热词列表后调用
     */
    @Override
    public void setSearchWordListString(String searchWordListString) {
        // An empty string clears both the list and the current entry, so the next hint falls back
        // to the default text and onPause stores empty strings.
        if (TextUtils.isEmpty(searchWordListString)) {
            searchWordList = null;
            searchWordEntity = null;
        } else {
            // A new list restarts the rotation at its first word, which the call below shows at
            // once.
            searchWordList = (ArrayList<SearchWordEntity>) JDJSON.parseArray(searchWordListString, SearchWordEntity.class);
            searchWordIndex = 0;
        }
        changeSearchBarWord();
    }

    @Override
    public void showSearchBarSpecialRightIcon(final FloorIconModel model) {
        SimpleDraweeView iconImageView;
        // The icon is found by id, so repeated calls reuse the same view and only its image and
        // click target change.
        iconImageView = (SimpleDraweeView) findViewById(R.id.home_searchbar_righticon);
        // A null model removes the view and clears the flag, but the search bar width stays as it
        // is until the next scroll change triggers setScrollProgress.
        if (model == null) {//无数据时移除图标
            if (iconImageView != null) {
                removeView(iconImageView);
            }
            mHasSpecialIcon = false;
            return;
        }
        if (iconImageView == null) {
            iconImageView = new SimpleDraweeView(getContext());
            iconImageView.setId(R.id.home_searchbar_righticon);
            iconImageView.setPadding(FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING, FloorDimens.ICON_PADDING);
            iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams layoutParams = new LayoutParams(FloorDimens.ICON_SIZE, FloorDimens.ICON_SIZE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = getMarginTopCheckSupportStatusBar(FloorDimens.ICON_MARGIN_TOP);
            layoutParams.rightMargin = FloorDimens.SPECIAL_ICON_RIGHT_MARGIN;
            addView(iconImageView, layoutParams);
        }

        // The view's visibility and mHasSpecialIcon follow the load result, so a failed or empty
        // load hides the icon and restores the normal collapsed width on the next scroll change.
        FloorImageLoader.displayImage(iconImageView, model.img, new JDSimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                view.setVisibility(GONE);
                mHasSpecialIcon = false;
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                    view.setVisibility(VISIBLE);
                    mHasSpecialIcon = true;
                } else {
                    view.setVisibility(GONE);
                    mHasSpecialIcon = false;
                }
            }
        });
        iconImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks pass only when the shared CommonUtil throttle allows.
                if (CommonUtil.getInstance().isCanClick()) {
                    // The listener captures this call's model, so a later call with a new model
                    // replaces it with a fresh listener.
                    FloorJumpHelper.jumpWithMta(thisActivity, this, model.sourceValue, model.param, "", "Home_SearchBoxIcon", model.getJump());
                }
            }
        });
    }

    @Override
    public void showSearchBarLeftIcon(final FloorIconModel model) {
        // The model is kept even when it has no image, so its jump can still drive the scan tap.
        mScanModel = model;
        if (mIconScan != null && mScanModel != null && !StringUtil.isEmpty(mScanModel.img)) {
            // Set before loading so a palette change during the load does not replace the floor
            // image; a failed or cancelled load clears it and restores the local icon.
            useIconScanFloor = true;
            FloorImageLoader.displayImage(mIconScan, mScanModel.img, new JDSimpleImageLoadingListener() {

                @Override
                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    useIconScanFloor = false;
                    resetScanIcon();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    useIconScanFloor = false;
                    resetScanIcon();
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A completed load without a bitmap also hands the icon back to the palette
                    // logic, though the drawable is not reset here.
                    useIconScanFloor = loadedImage != null;
                }
            });
        } else {
            resetScanIcon();
        }
    }

    @Override
    public void refreshSearchBoxRightIcon() {
        showSearchBoxRightIcon();
    }

    @Override
    public void playSaoLottie() {
    }

    @Override
    public void setBitmap(Bitmap bitmap, Matrix matrix) {
        // Null or recycled bitmaps are ignored; a new matrix is stored only together with a
        // different bitmap, so passing the same bitmap keeps the old matrix.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (bitmap != mBgBitmap) {
                mBgBitmap = bitmap;
                mBgMatrix = matrix;
            }
        }
        // Redraws on every call, including ignored ones.
        postInvalidate();
    }

    //背景图直接通过canvas绘制，仅在有滚动距离时绘制
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing before super puts the bitmap beneath all children; it shows only after some
        // scroll and only while it has not been recycled.
        if (mBgBitmap != null && mBgMatrix != null && !mBgBitmap.isRecycled() && mScrollHeight != 0) {
            canvas.drawBitmap(mBgBitmap, mBgMatrix, null);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public void setVisibility(int visibility) {
        // Any requested visibility is replaced by VISIBLE, so this method never hides or removes
        // the title.
        visibility = VISIBLE;
        super.setVisibility(visibility);
    }

    @Override
    public void onPullOffset(SimpleVerticalPullToRefreshBase.State state, int offset) {
        // Refreshing fades the bar out within 80 ms; a reset below PULL_RESET_THRESHOLD fades it
        // back in within 240 ms; any other state follows the finger directly.
        if (SimpleVerticalPullToRefreshBase.State.MANUAL_REFRESHING == state || SimpleVerticalPullToRefreshBase.State.REFRESHING == state) {
            toAlpha(0f, 80);
        } else if (SimpleVerticalPullToRefreshBase.State.RESET == state && offset < FloorDimens.PULL_RESET_THRESHOLD) {
            toAlpha(1f, 240);
        } else {
            // The running fade is cancelled so it cannot overwrite the alpha set from the pull
            // distance.
            alphaAnimator.cancel();
            if (offset < 0) {
                offset = 0;
            }
            int endHidePull = FloorDimens.SEARCH_TEXT_RIGHT_PADDING;
            if (offset > endHidePull) {
                offset = endHidePull;
            }
            // Offset is clamped to 0..endHidePull, and alpha falls linearly to 0. Example: with
            // endHidePull 40 and offset 10, alpha is 30 / 40 = 0.75.
            setAlpha((float) (endHidePull - offset) / endHidePull);
        }
    }

    /*
     * 切换透明度动画
     */
    ValueAnimator alphaAnimator = new ValueAnimator();
    /**
     * 加速器，透明度减小时使用
     */
    AccelerateInterpolator accelerate = new AccelerateInterpolator();
    /**
     * 减速器，透明度增大时使用
     */
    DecelerateInterpolator decelerate = new DecelerateInterpolator();


    /**
     * True while a fade started by toAlpha is running; direct setAlpha calls from onPullOffset do
     * not count.
     */
    @Override
    public boolean isAnimating() {
        return alphaAnimator.isRunning();
    }

    /**
     * 初始化动画相关变量
     */
    private void initAnimator() {
        // The single update listener copies each animated value into the view alpha; toAlpha only
        // resets values and duration, so the listener is added once.
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                setAlpha(alpha);
            }
        });
    }

    /**
     * Animates from the current alpha, so an interrupted fade continues from where it stopped.
     */
    private void toAlpha(float newAlpha, long time) {
        float oldAlpha = getAlpha();
        alphaAnimator.cancel();
        float diff = Math.abs(newAlpha - oldAlpha);
        // No animation starts when the bar is already at the target, which keeps repeated calls
        // from setScrollHeight cheap.
        if (diff != 0) {
            // The interpolator is set only on API 22 and later; fading out accelerates and fading
            // in decelerates.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                alphaAnimator.setInterpolator(oldAlpha > newAlpha ? accelerate : decelerate);
            }
            // Duration scales with the distance to cover. Example: from alpha 0.4 to 1 with time
            // 240 the fade lasts 0.6 * 240 = 144 ms.
            alphaAnimator.setDuration((long) (diff * time));
            alphaAnimator.setFloatValues(oldAlpha, newAlpha);
            alphaAnimator.start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the bar is below 95 percent opacity it takes every touch, so the search bar and
        // icons cannot be triggered during a pull-to-refresh fade.
        if (getAlpha() < 0.95f) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
