/*
 * Builds the home page's top bar: a vertical LinearLayout holding a RelativeLayout that stacks a
 * background image under an inflated search bar row, then a shadow strip and, when shown, a
 * category guide image. Scroll callbacks drive changeSearchBarColorVarScrolling, which fades the
 * bar background in and uses dealImmerseState to switch between an immersive look near the top
 * (round translucent backings behind the side buttons) and a solid look further down. The
 * background is either a color gradient or an image taken from a theme or a URL, and mIsUseColor
 * decides which of the two setSearchBarBgAlpha fades. Each sized child is recorded in
 * mCacheLayoutSize or mCacheTextSize, so onScreenChanged can rescale them together. Shared
 * preferences hold one-shot flags for the guide and the animations, the right icon settings and
 * the last search hint.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.FloorLayoutSize;
import com.weltetia.app.mall.home.floor.image.FloorControllerListener;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.common.utils.LottieAnimationViewCatchDraw;
import com.weltetia.app.mall.home.floor.model.FloatFloorModel;
import com.weltetia.app.mall.more.VoiceSearchActivity;
import com.weltetia.app.mall.more.VoiceSearchLayout;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.SearchWordEntity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkIntelligentAssistantHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.messagecenter.view.MessageDoorView;
import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshBase;
import com.weltetia.common.ui.CameraUtils;
import com.weltetia.common.unification.navigationbar.NavigationBase;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.unification.title.theme.IThemeChangeListener;
import com.weltetia.common.unification.title.theme.ThemeTitleHelper;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.SDKUtils;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Implements IHomeTitle. The context passed to either constructor must be a BaseActivity, because
 * the constructor casts it without a check and any other context throws ClassCastException.
 */
public class HomeTitle extends LinearLayout implements IHomeTitle {
    final String TAG = HomeTitle.class.getSimpleName();

    /**
     * Module id under which ThemeTitleHelper is asked for the title background image and with
     * which the theme listener is registered.
     */
    private static final String SKIN_CHANGE_MODULE_ID = "INDEX";
    BaseActivity thisActivity;
    JDHomeFragment fragment;

    /**
     * Search text field. initAutoComplete makes it non-focusable, and a touch-down on it opens the
     * search page instead of taking input.
     */
    protected AutoCompleteTextView acEditView;
    private SimpleDraweeView icon_search;
    SimpleDraweeView icon_voice_camera;
    private SimpleDraweeView icon_category;
    private SimpleDraweeView mIconScan;
    private View searchLayout;
    private TextView tv_category, tv_scan;
    private MessageDoorView messageDoorView;
    private View vShadow;
    private View mStatusBarHolderView;

    /**
     * Stays 0 unless the activity has status bar tinting enabled. When it is set, it is added to
     * the bar row's top padding and passed into the root's size, so the controls sit below the
     * status bar while the background fills behind it.
     */
    private int statusBarHeight;

    private LinearLayout llBarLayout;
    private LinearLayout mScanContent;
    private LinearLayout mCategoryContent;

    private SearchWordEntity searchWordEntity;
    private ArrayList<SearchWordEntity> searchWordList;

    /**
     * Unscaled bar height. getDefaultHeight passes it through FloorSizeUtil.scale, and
     * getBarHeight adds the status bar height to that result whenever the root's size entry
     * reports 0.
     */
    public static final int DEFAULT_HEIGHT = 96;

    // 默认白色
    private static int DEFAULT_SEARCH_BG_COLOR = Color.WHITE;
    /**
     * Colors last applied by setSearchBarBg, kept as given rather than doubled, so
     * checkSearchBarSame can skip rebuilding the drawable when the same array arrives again.
     */
    private int[] searchBarBgColors = new int[]{DEFAULT_SEARCH_BG_COLOR};
    /**
     * Gradient behind the whole bar row. It is replaced whenever new colors arrive, and in color
     * mode its alpha is the value that scrolling fades from 0 to 255.
     */
    private GradientDrawable searchBarBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{DEFAULT_SEARCH_BG_COLOR, DEFAULT_SEARCH_BG_COLOR});
    private IThemeChangeListener mThemeChangeListener;

    /**
     * Picks between the two icon and text color sets in the non-immersive branch of setIconColor
     * and setCategoryColor. Together with mIsImmerseState it also decides the status bar mode and
     * the search box fill. Change it only through setUseLightIcon.
     */
    private boolean mIsUseLightIcon = false;
    /**
     * Read from preferences by getSearchBoxInterfaceParams. "1" shows the photo-buy button, "2"
     * the assistant button, and any other value clears the right icon (see
     * showSearchBox_RightIcon).
     */
    private String iconType = "0";
    /**
     * Image URLs for the search box's right button. Photo-buy uses only the first one; the
     * assistant needs both. An empty value makes the refresh methods fall back to a bundled
     * drawable.
     */
    private String intelligentAssistantImg1 = "";
    private String intelligentAssistantImg2 = "";
    /**
     * Rounded fill of the search box itself, recolored by setSearchLayoutBackground. It is
     * separate from searchBarBg, which fills the whole bar row.
     */
    private GradientDrawable mSearchBarBg = new GradientDrawable();
    /**
     * Round translucent backing placed behind the scan, message and category buttons in immersive
     * state. initDrawable sizes and styles it; mTransparentBg replaces it in the solid state.
     */
    private GradientDrawable mTranslucentBg = new GradientDrawable();
    private Drawable mTransparentBg = new ColorDrawable(Color.TRANSPARENT);
    /**
     * Rotating index into searchWordList. Each getSearchHintWord call advances it by one and wraps
     * it with the list size.
     */
    private int searchWordIndex = 0;
    private FloorLayoutSize mLayoutSize;
    /**
     * Set when a floor model supplies its own scan icon image. While it is set, setIconColor no
     * longer overwrites mIconScan with the bundled drawables.
     */
    boolean useIconScanFloor = false;

    /**
     * Set in resolveMsgType for navigation type 1. In that layout the scan button moves to the end
     * of its row, the message view is hidden, a category button is inserted first, and
     * bindFragment starts the category guide.
     */
    private boolean isMsgType;

    /**
     * Maps held by each instance. Every view added here is rescaled together in
     * onScreenChanged.
     */
    ConcurrentHashMap<View, FloorLayoutSize> mCacheLayoutSize = new ConcurrentHashMap<View, FloorLayoutSize>();

    /**
     * Unscaled pixel text size for each TextView, filled by setTextSize. onScreenChanged passes it
     * to FloorSizeUtil.refreshCachedSizes together with the layout map.
     */
    private ConcurrentHashMap<TextView, Integer> mCacheTextSize = new ConcurrentHashMap<TextView, Integer>();

    /**
     * Order matters. The status bar height and the color-change flag must be set before
     * addTitleView reads them for padding and for the holder view. addTitleView must attach the
     * inflated bar before initView looks up its children with findViewById on this view.
     */
    public HomeTitle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.TOP);
        thisActivity = (BaseActivity) context;
        // Computed once. The holder view decision in addTitleView and every later
        // setStatusBarIconColor call read this cached value.
        isSupportStatusBarColorChange = isSupportStatusBarColorChange();
        if (thisActivity.isStatusBarTintEnable()) {
            statusBarHeight = UnStatusBarTintUtil.getStatusBarHeight(thisActivity);
        }
        addTitleView();
        // Starts the bar background fully transparent. mIsUseColor starts true, so this fades the
        // color gradient, not the image.
        setSearchBarBgAlpha(0);
        getSearchBoxInterfaceParams();
        initView();
    }

    /**
     * Scaled default height without the status bar part; for example, 96 units passed through
     * FloorSizeUtil.scale.
     */
    public static int getDefaultHeight() {
        return FloorSizeUtil.scale(DEFAULT_HEIGHT);
    }

    public HomeTitle(Context context) {
        this(context, null);
    }

    /**
     * Full alpha held as a double, so the scroll fade in changeSearchBarColorVarScrolling is
     * computed in floating point before it is truncated to int.
     */
    private final double BG_COLOR_DARK_ALPHA = 255.0;
    /**
     * mHasPlayedIA marks that this instance showed the assistant's first image on its first
     * display ever. mHomeStopAfterPlayedIA is set by onHomeStop after that, and it makes later
     * refreshes use the second image.
     */
    private boolean mHomeStopAfterPlayedIA = false;
    private boolean mHasPlayedIA = false;
    /**
     * Category guide image added below the bar. It is non-null from the moment it is added until
     * the fade-out in closeCategoryGuid removes it, which is what hasCategoryGuid reports.
     */
    SimpleDraweeView ivCategoryGuid = null;
    private boolean isSupportStatusBarColorChange = false;
    /**
     * Preference keys for one-shot state: the assistant image has been shown once, the category
     * guide was added, and the scan animation finished playing.
     */
    private static final String HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY = "HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY";
    private static final String HOME_TITLE_CATEGORY_GUID = "home_title_category_guid";
    private static final String HOME_TITLE_LOTTIE_SAO = "home_title_lottie_sao";

    private static final int GRAY_TRANSLUCENT_COLOR = 0x66000000;
    private static final int GRAY_TRANSLUCENT_PADDING = 14;

    /**
     * Unscaled height of the search box. Scaled, it also serves as the box's corner radius in
     * setSearchLayoutBackground and onScreenChanged.
     */
    private static final int SEARCH_HEIGHT = 62;

    private static final int ICON_VOICE_CAMERA_WIDTH_HEIGHT = 60; // 语音图标大小
    private static final int ICON_VOICE_CAMERA_RIGHT_MARGIN = 10; // 在控件的右边距
    private static final int ICON_VOICE_CAMERA_PADDING = 10; // 语音图标的内边距

    private static final int ICON_SEARCH_WIDTH_HEIGHT = 30; // 搜索图标大小
    private static final int ICON_SEARCH_LEFT_MARGIN = 24;
    private static final int ICON_SEARCH_RIGHT_MARGIN = 20;

    /**
     * Sizes for the floor-driven right icon in the bar row. Its width is WIDTH plus LEFT_MARGIN,
     * and LEFT_MARGIN is applied as left padding, so it is 46 + 22 = 68 units, plus 8 more in
     * immersive state.
     */
    private static final int ICON_SEARCH_RIGHT_SPECIAL_WIDTH = 46;
    private static final int ICON_SEARCH_RIGHT_SPECIAL_LEFT_MARGIN = 22;
    private static final int ICON_SEARCH_RIGHT_SPECIAL_HEIGHT = 64;

    private static final int ICON_SCAN_MSG_WIDTH_HEIGHT = 46; // 扫一扫图标
    private static final int ICON_SCAN_MSG_LEFT_RIGHT_MARGIN = 8; // 扫一扫图标

    /**
     * Square size of the scan, message and category button areas and of mTranslucentBg. Half that
     * width is used as the backing's corner radius.
     */
    private static final int LEFT_RIGHT_AREA_WIDTH = 90;
    private static final int LEFT_RIGHT_AREA_HEIGHT = 90;

    private static final int SHADOW_HEIGHT = 5;

    /**
     * Unscaled width, height and left margin of the category guide image.
     */
    private static final int CATEGORY_GUIDE_WIDTH = 463;
    private static final int CATEGORY_GUIDE_HEIGHT = 129;
    private static final int CATEGORY_GUIDE_LEFT_MARGIN = 40;

    /**
     * Unscaled pixel text sizes. The smaller one is for button labels in immersive state, the
     * larger one for the solid state, and the last one is for the search field.
     */
    private static final int SCAN_MSG_TEXT_SIZE_PX = 20;
    private static final int SMALL_SCAN_MSG_TEXT_SIZE_PX = 15;
    private static final int SEARCH_TEXT_SIZE_PX = 26;

    @Override
    public void onScreenChanged(int mAppScreen) {
        initDrawable();
        if (acEditView != null) {
            acEditView.setPadding(0, 0, FloorSizeUtil.scale(70), 0);
        }
        if (messageDoorView != null) {
            messageDoorView.setMessageImgSize(FloorSizeUtil.scale(ICON_SCAN_MSG_WIDTH_HEIGHT));
        }
        if (mSearchBarBg != null) {
            mSearchBarBg.setCornerRadius(FloorSizeUtil.scale(SEARCH_HEIGHT));
        }
        FloorSizeUtil.refreshCachedSizes(mCacheLayoutSize, mCacheTextSize);
    }

    /**
     * Records the unscaled size before applying it, so a later onScreenChanged can rescale this
     * view. Calling it again for the same view replaces the entry; a null view is ignored.
     */
    private void setTextSize(TextView view, int sizePx) {
        if (view != null) {
            mCacheTextSize.put(view, sizePx);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(sizePx));
        }
    }

    /**
     * Stacks the background image under the bar row inside one RelativeLayout, then adds that root
     * as this view's first child. The image starts at alpha 0, so only the gradient shows until
     * image mode begins fading it.
     */
    private void addTitleView() {
        RelativeLayout root = new RelativeLayout(getContext());
        // 背景图
        mIvBg = new SimpleDraweeView(getContext());
        mIvBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mIvBg.setAlpha(0);
        root.addView(mIvBg, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        llBarLayout = new LinearLayout(thisActivity);
        // The findViewById calls in initView search this view's descendants. They work only
        // because this row is added to root and root to this view before initView runs.
        ImageUtil.inflate(R.layout.app_head_search_new, llBarLayout);
        // Adds the status bar height to the existing top padding, so the bar's controls clear the
        // status bar while its background still extends underneath it.
        llBarLayout.setPadding(llBarLayout.getPaddingLeft(), llBarLayout.getPaddingTop() + statusBarHeight,
                llBarLayout.getPaddingRight(), llBarLayout.getPaddingBottom());
        llBarLayout.setGravity(Gravity.CENTER_VERTICAL);
        llBarLayout.setBackgroundDrawable(searchBarBg);
        root.addView(llBarLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The holder view exists only when tinting gives a status bar height but the activity
        // cannot switch status bar icon colors. dealImmerseState shows it with its opaque fill in
        // the solid state and hides it in immersive state.
        if (isSupportStatusBarNotColorChange()) {
            mStatusBarHolderView = new View(thisActivity);
            RelativeLayout.LayoutParams statusBarHolderViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            mStatusBarHolderView.setBackgroundColor(0xff484848);
            root.addView(mStatusBarHolderView, statusBarHolderViewParams);
            mStatusBarHolderView.setVisibility(View.GONE);
        }

        // Size entry for the root. getBarHeight reads its height, and the entry is registered so
        // that onScreenChanged rescales the root.
        mLayoutSize = new FloorLayoutSize(-2, 0, DEFAULT_HEIGHT, statusBarHeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mLayoutSize.getWidth(), mLayoutSize.getHeight());
        mCacheLayoutSize.put(root, mLayoutSize);
        addView(root, params);
    }

    /**
     * True when there is a status bar height but setStatusBarIconColor cannot act. This is the
     * only case in which addTitleView creates mStatusBarHolderView.
     */
    private boolean isSupportStatusBarNotColorChange() {
        return statusBarHeight > 0 && !isSupportStatusBarColorChange;
    }

    /**
     * Restyles mTranslucentBg at the current scale, both at init and from onScreenChanged. The
     * corner radius is half the scaled width; for example, a scaled width of 90 gives 45, so the
     * square backing draws as a circle.
     */
    private void initDrawable() {
        if (mTranslucentBg != null) {
            mTranslucentBg.setSize(FloorSizeUtil.scale(LEFT_RIGHT_AREA_WIDTH), FloorSizeUtil.scale(LEFT_RIGHT_AREA_HEIGHT));
            mTranslucentBg.setColor(GRAY_TRANSLUCENT_COLOR);
            mTranslucentBg.setCornerRadius(FloorSizeUtil.scale(LEFT_RIGHT_AREA_WIDTH) >> 1);
            mTranslucentBg.setStroke(FloorSizeUtil.scale(GRAY_TRANSLUCENT_PADDING), 0x01ffffff);
        }
    }

    /**
     * Reloads the right-icon type and both image URLs from the shared preferences. The defaults
     * "0" and empty lead showSearchBox_RightIcon to clear the icon.
     */
    private void getSearchBoxInterfaceParams() {
        iconType = CommonUtil.getJdSharedPreferences().getString("iconType", "0");
        intelligentAssistantImg1 = CommonUtil.getJdSharedPreferences().getString("searchBoxWord_iconImg1", "");
        intelligentAssistantImg2 = CommonUtil.getJdSharedPreferences().getString("searchBoxWord_iconImg2", "");
    }

    /**
     * Prefers the root's size entry. A reported 0 falls back to the scaled default plus the status
     * bar height; for example, scale(96) plus a 60 px status bar.
     */
    final int getBarHeight() {
        int barHeight = 0;
        if (mLayoutSize != null) {
            barHeight = mLayoutSize.getHeight();
        }

        if (barHeight == 0) {
            barHeight = getDefaultHeight() + statusBarHeight;
        }
        return barHeight;
    }

    /**
     * Switches the bar to color mode. It hides the background image and applies the light icon
     * flag even when the colors are null, empty or unchanged, which return early. The array is
     * stored before a single color is doubled into two equal gradient stops, so the same one-color
     * array still matches next time. The new drawable starts transparent until the next scroll
     * update sets its alpha.
     */
    public void setSearchBarBg(int[] colors, boolean userLightIcon) {
        mIsUseColor = true;
        mIvBg.setVisibility(GONE);
        setUseLightIcon(userLightIcon);
        if (colors == null || colors.length < 1) {
            return;
        }
        if (checkSearchBarSame(colors)) {
            return;
        }

        searchBarBgColors = colors;
        if (colors.length == 1) {
            colors = new int[]{colors[0], colors[0]};
        }

        searchBarBg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        setSearchBarBgAlpha(0);
        llBarLayout.setBackgroundDrawable(searchBarBg);
        setUseLightIcon(userLightIcon);
    }

    /**
     * Last colors and light icon flag passed to setHomeTitleBg. restoreToColorBg reapplies them
     * whenever an image route fails.
     */
    int[] mSettingBgColors;
    boolean mSettingUserLightIcon;

    @Override
    public void setHomeTitleBg(boolean gray, String url, boolean userLightIcon, int[] bgColors) {
        mSettingBgColors = bgColors;
        mSettingUserLightIcon = userLightIcon;
        boolean isOk = setHomeTitleImage(gray, url);
        if (!isOk) {
            // 想要恢复为纯色背景
            setSearchBarBg(mSettingBgColors, mSettingUserLightIcon);
        }
    }

    /**
     * 设置背景图
     *
     * @return 是否使用了背景图
     */
    private boolean setHomeTitleImage(boolean enable, String url) {
        boolean isOk = true;
        // The gray flag from setHomeTitleBg arrives here as enable: true takes the theme route,
        // false takes a direct URL.
        if (enable) {  // 使用主题
            // The listener is created once and kept, so repeated calls register the same instance
            // under the module id.
            if (mThemeChangeListener == null) {
                // 主题回调
                mThemeChangeListener = new IThemeChangeListener() {
                    @Override
                    public void onDrawableLoaded(String moduleId, String drawablePath, boolean success) {
                        // useSearchBgImg ignores an empty path. A failed delivery also queues
                        // restoreToColorBg, which puts the colors back.
                        useSearchBgImg(drawablePath, true);
                        if (!success) {
                            // 加载失败--则恢复成纯色背景
                            restoreToColorBg();
                        }
                    }
                };
            }
            ThemeTitleHelper.setThemeTitleChangeListener(SKIN_CHANGE_MODULE_ID, mThemeChangeListener);

            // An image the theme already holds for this module is shown right away. Otherwise the
            // caller falls back to colors until the listener fires.
            String bgImg = ThemeTitleHelper.getTitleBgUrl(SKIN_CHANGE_MODULE_ID);
            if (!TextUtils.isEmpty(bgImg)) {
                useSearchBgImg(bgImg, true);
            } else {
                // 使用了主题，但是没有背景图片,先恢复成纯色主题,等待消息回调
                isOk = false;
            }

        } else {
            // 不使用主题
            if (mThemeChangeListener != null) {
                // Leaving the theme route unregisters and drops the listener, so later theme
                // deliveries no longer change this bar.
                ThemeTitleHelper.removeThemeTitleChangeListener(mThemeChangeListener);
                mThemeChangeListener = null;
            }

            if (!TextUtils.isEmpty(url)) {// 有背景图片
                useSearchBgImg(url, false);
            } else { // 走纯色背景
                isOk = false;
            }
        }
        return isOk;
    }


    /**
     * 恢复成默认纯色背景
     */
    final void restoreToColorBg() {
        // Posted through AsyncExecutor because it is reached from theme and image-load callbacks.
        // The stored colors are read when the task runs, so a setHomeTitleBg call made in between
        // wins.
        AsyncExecutor.post(new Runnable() {
            @Override
            public void run() {
                setSearchBarBg(mSettingBgColors, mSettingUserLightIcon);
            }
        });

    }

    final void useSearchBgImg(String path, boolean isThemeSkin) {
        if (!TextUtils.isEmpty(path)) {
            if (isThemeSkin) {
                if (!path.startsWith("file://")) {
                    path = "file://" + path;
                }
            }
            mIvBg.setVisibility(VISIBLE);
            final boolean isOk = isThemeSkin;
            FloorImageLoader.displayImage(mIvBg, path, false, new FloorControllerListener() {

                @Override
                public void onSuccess(String id, File image) {
                    // 停用纯色计算
                    mIsUseColor = false;
                    // From here on setSearchBarBgAlpha fades the image instead of the gradient.
                    // Both start transparent until the next scroll update.
                    setSearchBarBgAlpha(0);
                    if (isOk) {
                        if (Log.D) {
                            Log.d(TAG, "setSearchBg , image file --> " + image);
                        }
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // Only theme loads fall back to colors here. A failed direct URL leaves the
                    // current background in place.
                    if (isOk) {
                        if (Log.D) {
                            Log.d(TAG, "setSearchBg , image id --> " + id + " ,error -->" + throwable);
                        }
                        // 使用主题加载失败，则恢复为纯色背景
                        restoreToColorBg();
                    }
                }
            });
        }
    }

    /**
     * Compares element by element with the last applied colors. Arrays of different lengths count
     * as different; for example, one color against the same color twice.
     */
    private boolean checkSearchBarSame(int[] colors) {
        if (colors.length != searchBarBgColors.length) {
            return false;
        } else {
            int len = colors.length;
            for (int i = 0; i < len; i++) {
                if (colors[i] != searchBarBgColors[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * In color mode the gradient carries the fade. In image mode the gradient is held at 0 and the
     * value goes to the background image view instead.
     */
    private void setSearchBarBgAlpha(int alpha) {
        if (mIsUseColor) {
            searchBarBg.setAlpha(alpha);
        } else {
            searchBarBg.setAlpha(0);
            mIvBg.setAlpha(alpha);
        }
    }

    @Override
    public void setUseLightIcon(boolean userLightIcon) {
        // An unchanged flag does nothing. A change reruns the full styling through
        // dealImmerseState and then the status bar mode.
        if (userLightIcon != mIsUseLightIcon) {
            mIsUseLightIcon = userLightIcon;
            dealImmerseState();
            setStatusBarIconColor();
        }
    }

    @Override
    public void bindFragment(JDHomeFragment fragment) {
        // The fragment supplies the scroll height used by the scroll fade. In the message-type
        // layout, binding also starts the category guide, which appears only once.
        this.fragment = fragment;
        if (isMsgType) {
            addCategoryGuid();
        }
    }

    @Override
    public int getBarHeightSpread() {
        // The spread, shrink and current heights all return getBarHeight, because this bar keeps a
        // single height.
        return getBarHeight();
    }

    @Override
    public int getBarHeightShrink() {
        return getBarHeight();
    }

    @Override
    public int getCurrentBarHeight() {
        return getBarHeight();
    }

    @Override
    public void onResume(boolean isKeyboardShow) {
        // Refreshes the message red dot, rotates to the next hint word unless the keyboard is
        // showing, and reloads the right icon from preferences.
        requestRedPoint();
        if (!isKeyboardShow) {
            changeSearchBarWord();
        }
        showSearchBox_RightIcon();
    }

    /**
     * Each call takes the next hint from the rotation. An empty list or a blank word falls back to
     * the default string resource.
     */
    private void changeSearchBarWord() {
        if (acEditView != null) {
            acEditView.setVisibility(VISIBLE);

            String word = getSearchHintWord();
            if (!TextUtils.isEmpty(word)) {
                acEditView.setHint(word);
            } else {
                acEditView.setHint(R.string.homeActivity_autoComplete);
            }
        }
    }

    public void refreshSearchIconType() {
        // Preferences are reloaded only once icon_voice_camera exists, that is, after
        // initAutoComplete.
        if (icon_voice_camera != null) {
            getSearchBoxInterfaceParams();
        }
    }

    @Override
    public void onPause() {
        // Saves the hint entry currently shown. With no entry, empty strings overwrite the earlier
        // values. gotoSearch later reads sourceValue back for its click report.
        String shownKeyWord = "";
        String realKeyword = "";
        String sourceValue = "";

        if (searchWordEntity != null) {
            shownKeyWord = searchWordEntity.showWord;
            realKeyword = searchWordEntity.realWord;
            sourceValue = searchWordEntity.sourceValue;
        }

        SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
        editor.putString("hintKeyWord", shownKeyWord);
        editor.putString("realKeyWord", realKeyword);
        editor.putString("sourceValue", sourceValue);
        editor.apply();
    }

    private void initView() {
        // initDrawable runs first, so mTranslucentBg is styled before dealImmerseState(true)
        // inside initAutoComplete assigns it to the buttons. initShadow runs last, so that first
        // styling pass finds no shadow and the shadow starts invisible.
        initDrawable();
        initSearchComponent();
        initShadow();
    }

    private void initShadow() {
        // The shadow strip is added after the root, below the bar. setIconColor shows it in the
        // solid state and hides it in immersive state.
        vShadow = new View(getContext());
        vShadow.setBackgroundResource(R.drawable.mallhome_searchbar_shadow);

        FloorLayoutSize shadowSize = new FloorLayoutSize(-1, SHADOW_HEIGHT);

        LinearLayout.LayoutParams shadowParams = new LinearLayout.LayoutParams(shadowSize.getWidth(), shadowSize.getHeight());

        mCacheLayoutSize.put(vShadow, shadowSize);

        vShadow.setVisibility(View.INVISIBLE);
        addView(vShadow, shadowParams);
    }

    private void initSearchComponent() {
        // Order matters: resolveMsgType moves mScanContent and hides messageDoorView, so both must
        // already be set up by the two calls before it.
        initSaoAsao();
        initMsgView();
        resolveMsgType();
        initAutoComplete();
    }

    private void initMsgView() {
        // The message button gets the area size with margins of 15 and 7 units. Its text size is
        // set scaled but is not cached, so onScreenChanged resets only its image size;
        // setIconColor sets the text size again on every restyle.
        messageDoorView = (MessageDoorView) findViewById(R.id.home_message_view);
        messageDoorView.initChannelAndColor(1, true);
        messageDoorView.setMessageTextSize(FloorSizeUtil.scale(15));
        messageDoorView.setMessageImgSize(FloorSizeUtil.scale(ICON_SCAN_MSG_WIDTH_HEIGHT));

        FloorLayoutSize msgParam = new FloorLayoutSize(LEFT_RIGHT_AREA_WIDTH, LEFT_RIGHT_AREA_HEIGHT);
        msgParam.setMargin(new Rect(15, 0, 7, 0));

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(msgParam.getWidth(), msgParam.getHeight());
        linearLayoutParams.leftMargin = msgParam.getMarginLeft();
        linearLayoutParams.rightMargin = msgParam.getMarginRight();

        mCacheLayoutSize.put(messageDoorView, msgParam);
        messageDoorView.setLayoutParams(linearLayoutParams);
        messageDoorView.setMessageClickListener(new HomeTitle$4(this));
    }

    private void initSaoAsao() {
        // Sets up the scan button: the area with margins of 7 and 15 units, a 46-unit icon, a
        // small label, and a tap that jumps to the native_scan destination. The animation view is
        // added only while the preference flag is still unset.
        mScanContent = (LinearLayout) findViewById(R.id.home_search_button);
        FloorLayoutSize scanSize = new FloorLayoutSize(LEFT_RIGHT_AREA_WIDTH, LEFT_RIGHT_AREA_HEIGHT);
        scanSize.setMargin(new Rect(7, 0, 15, 0));

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(scanSize.getWidth(), scanSize.getHeight());
        linearLayoutParams.rightMargin = scanSize.getMarginRight();
        linearLayoutParams.leftMargin = scanSize.getMarginLeft();

        mCacheLayoutSize.put(mScanContent, scanSize);
        mScanContent.setLayoutParams(linearLayoutParams);

        mIconScan = (SimpleDraweeView) findViewById(R.id.home_search_button_img);
        if (!hasShownLottieSAO()) {
            addSaoLottie();
        }

        // The icon's existing params are edited in place, so whatever params type its layout gave
        // it is kept.
        ViewGroup.LayoutParams imgParams = mIconScan.getLayoutParams();
        FloorLayoutSize imgSize = new FloorLayoutSize(ICON_SCAN_MSG_WIDTH_HEIGHT, ICON_SCAN_MSG_WIDTH_HEIGHT);
        imgParams.width = imgSize.getWidth();
        imgParams.height = imgSize.getHeight();

        mCacheLayoutSize.put(mIconScan, imgSize);
        mIconScan.setLayoutParams(imgParams);

        tv_scan = (TextView) findViewById(R.id.home_search_button_txt);
        setTextSize(tv_scan, SMALL_SCAN_MSG_TEXT_SIZE_PX);
        mScanContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpEntity scan = new JumpEntity();
                scan.des = "native_scan";
                JumpUtil.execJump(getContext(), scan, 1);
            }
        });
    }

    private void resolveMsgType() {
        // In navigation type 1, removing and re-adding mScanContent moves it to the last slot of
        // its row. Its margins are swapped to 15 and 7 units like the message button's, the
        // message button is hidden, and a category button takes the first slot of the bar row.
        isMsgType = NavigationBase.getInstance().isNavigationType(1);
        if (isMsgType) {
            ViewParent parent = mScanContent.getParent();
            if (parent instanceof LinearLayout) {
                LinearLayout ll = (LinearLayout) parent;
                ll.removeView(mScanContent);
                ll.addView(mScanContent);

                FloorLayoutSize newSize = new FloorLayoutSize(LEFT_RIGHT_AREA_WIDTH, LEFT_RIGHT_AREA_HEIGHT);
                newSize.setMargin(new Rect(15, 0, 7, 0));
                // initSaoAsao already replaced these params with LinearLayout params, so this cast
                // holds.
                LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) mScanContent.getLayoutParams();
                newParams.leftMargin = newSize.getMarginLeft();
                newParams.rightMargin = newSize.getMarginRight();

                mCacheLayoutSize.put(mScanContent, newSize);
                mScanContent.setLayoutParams(newParams);
                messageDoorView.setVisibility(GONE);

                addCategoryIcon();
            }
        }
    }

    /**
     * The preference read runs on a new thread, and view creation is posted back through
     * AsyncExecutor. Once the guide is added its flag is saved, so later calls see hasShownGuid
     * return true and stop early.
     */
    private void addCategoryGuid() {
        if (ivCategoryGuid == null) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    if (hasShownGuid()) {
                        return;
                    }
                    AsyncExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            ivCategoryGuid = new SimpleDraweeView(getContext());
                            ivCategoryGuid.setImageResource(R.drawable.home_title_category_guide);
                            ivCategoryGuid.setScaleType(ImageView.ScaleType.FIT_XY);

                            FloorLayoutSize newSize = new FloorLayoutSize(CATEGORY_GUIDE_WIDTH, CATEGORY_GUIDE_HEIGHT);

                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newSize.getWidth(), newSize.getHeight());
                            params.leftMargin = FloorSizeUtil.scale(CATEGORY_GUIDE_LEFT_MARGIN);

                            mCacheLayoutSize.put(ivCategoryGuid, newSize);

                            ivCategoryGuid.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jumpToCategory();
                                }
                            });
                            // Added to this vertical layout, so the guide sits below the bar and
                            // the shadow. setVisibility and bringGuidtoFront keep it in step with
                            // the bar.
                            addView(ivCategoryGuid, params);
                            saveGuidShowState();
                        }
                    });
                }
            });
            thread.start();
        }
    }

    final boolean hasShownGuid() {
        return CommonUtil.getJdSharedPreferences().getBoolean(HOME_TITLE_CATEGORY_GUID, false);
    }

    final void saveGuidShowState() {
        CommonUtil.getJdSharedPreferences().edit().putBoolean(HOME_TITLE_CATEGORY_GUID, true).apply();
    }

    private boolean hasShownLottieSAO() {
        return CommonUtil.getJdSharedPreferences().getBoolean(HOME_TITLE_LOTTIE_SAO, false);
    }

    final void saveLottieSaoState() {
        CommonUtil.getJdSharedPreferences().edit().putBoolean(HOME_TITLE_LOTTIE_SAO, true).apply();
    }

    /**
     * Builds the icon, label and container or reuses existing ones, so a repeated call restyles
     * the same views. The container is detached from any old parent before being inserted at index
     * 0 of the bar row.
     */
    private void addCategoryIcon() {
        if (icon_category == null) {
            icon_category = new SimpleDraweeView(getContext());
        }
        if (tv_category == null) {
            tv_category = new TextView(getContext());
        }
        if (mCategoryContent == null) {
            mCategoryContent = new LinearLayout(getContext());
        }

        icon_category.setImageResource(R.drawable.home_title_category_white);
        icon_category.setScaleType(ImageView.ScaleType.FIT_XY);

        tv_category.setTextColor(Color.WHITE);
        setTextSize(tv_category, SMALL_SCAN_MSG_TEXT_SIZE_PX);
        tv_category.setText(R.string.home_titlebar_category);
        tv_category.setGravity(Gravity.CENTER);

        mCategoryContent.setOrientation(LinearLayout.VERTICAL);
        mCategoryContent.setGravity(Gravity.CENTER);
        FloorLayoutSize newSize = new FloorLayoutSize(ICON_SCAN_MSG_WIDTH_HEIGHT, ICON_SCAN_MSG_WIDTH_HEIGHT);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newSize.getWidth(), newSize.getHeight());
        mCacheLayoutSize.put(icon_category, newSize);
        mCategoryContent.addView(icon_category, params);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative top margin of 1 dp pulls the label up against the icon.
        textParams.topMargin = -DPIUtil.dip2px(1.0f);
        mCategoryContent.addView(tv_category, textParams);

        mCategoryContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCategory();
            }
        });
        FloorLayoutSize contentLayout = new FloorLayoutSize(LEFT_RIGHT_AREA_WIDTH, LEFT_RIGHT_AREA_HEIGHT);
        contentLayout.setMargin(new Rect(7, 0, 15, 0));
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(contentLayout.getWidth(), contentLayout.getHeight());
        linearLayoutParams.leftMargin = contentLayout.getMarginLeft();
        linearLayoutParams.rightMargin = contentLayout.getMarginRight();

        mCacheLayoutSize.put(mCategoryContent, contentLayout);
        ViewParent contentParent = mCategoryContent.getParent();
        if (contentParent instanceof ViewGroup) {
            ((ViewGroup) contentParent).removeView(mCategoryContent);
        }
        llBarLayout.addView(mCategoryContent, 0, linearLayoutParams);
    }

    /**
     * Shared by the category button and the guide image; both open the category destination.
     */
    final void jumpToCategory() {
        JumpEntity jump = new JumpEntity();
        jump.des = "category";
        JumpUtil.execJump(getContext(), jump, 1);
    }

    private void initAutoComplete() {
        // The text field never takes focus. A touch-down on it, or anywhere on the search box,
        // opens the search page. The box consumes every touch, while the text field consumes only
        // the down event.
        acEditView = (AutoCompleteTextView) findViewById(R.id.search_text);
        setTextSize(acEditView, SEARCH_TEXT_SIZE_PX);
        acEditView.setFocusable(false);

        // This right padding is not held in the size maps, so onScreenChanged sets it again at the
        // new scale.
        acEditView.setPadding(0, 0, FloorSizeUtil.scale(70), 0);

        icon_search = (SimpleDraweeView) findViewById(R.id.search_icon);
        FloorLayoutSize iconParam = new FloorLayoutSize(30, 30);
        iconParam.setMargin(new Rect(ICON_SEARCH_LEFT_MARGIN, 0, ICON_SEARCH_RIGHT_MARGIN, 0));
        RelativeLayout.LayoutParams lpSearch = (RelativeLayout.LayoutParams) icon_search.getLayoutParams();
        lpSearch.width = iconParam.getWidth();
        lpSearch.height = iconParam.getHeight();
        lpSearch.setMargins(iconParam.getMarginLeft(), iconParam.getMarginTop(), iconParam.getMarginRight(), iconParam.getMarginBottom());
        icon_search.setPadding(0, 0, 0, 0);

        mCacheLayoutSize.put(icon_search, iconParam);
        icon_search.setLayoutParams(lpSearch);

        icon_voice_camera = (SimpleDraweeView) findViewById(R.id.search_voice);
        icon_voice_camera.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        icon_voice_camera.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setIconVoiceCameraLayout(ICON_VOICE_CAMERA_WIDTH_HEIGHT,
                ICON_VOICE_CAMERA_WIDTH_HEIGHT,
                ICON_VOICE_CAMERA_PADDING,
                ICON_VOICE_CAMERA_PADDING);

        acEditView.setThreshold(1);
        acEditView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gotoSearch();
                    return true;
                }
                return false;
            }
        });

        searchLayout = findViewById(R.id.home_title_search);
        ViewGroup.LayoutParams searchParams = searchLayout.getLayoutParams();
        // Keeps the layout's given width and scales only the height, to SEARCH_HEIGHT.
        FloorLayoutSize searchSize = new FloorLayoutSize(searchParams.width, SEARCH_HEIGHT);
        searchParams.height = searchSize.getHeight();
        mCacheLayoutSize.put(searchLayout, searchSize);
        searchLayout.setLayoutParams(searchParams);
        // mIsImmerseState starts false, so passing true here always runs the first full styling
        // pass.
        dealImmerseState(true);
        setSearchBarBgAlpha(0);
        searchLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MotionEvent motionEvent = event;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    gotoSearch();
                }
                return true;
            }
        });
    }

    /**
     * The same padding, horizontalPadding, is applied on all four sides; only the right margin
     * varies, 16 units for photo-buy and 10 otherwise. Each call replaces the map entry, so the
     * latest layout is the one that gets rescaled.
     */
    private void setIconVoiceCameraLayout(int width, int height, int horizontalPadding, int rightMarge) {
        if (icon_voice_camera != null) {
            FloorLayoutSize iconSize = new FloorLayoutSize(width, height);
            iconSize.setMargin(new Rect(0, 0, rightMarge, 0));
            iconSize.setPadding(new Rect(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding));
            mCacheLayoutSize.put(icon_voice_camera, iconSize);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon_voice_camera.getLayoutParams();
            params.width = iconSize.getWidth();
            params.height = iconSize.getHeight();
            params.rightMargin = iconSize.getMarginRight();
            icon_voice_camera.setPadding(iconSize.getPaddingLeft(),
                    iconSize.getPaddingTop(),
                    iconSize.getPaddingRight(),
                    iconSize.getPaddingBottom());
            icon_voice_camera.setLayoutParams(params);
        }
    }

    /**
     * True near the top of the page, where the bar shows the immersive look. It changes only
     * through dealImmerseState(boolean).
     */
    private volatile boolean mIsImmerseState = false;
    /**
     * One-shot flag from forceRefreshBarStatus. It makes the next dealImmerseState(boolean) call
     * restyle even when the state has not changed, and is then cleared.
     */
    private boolean mIsForceRefreshBarStatus;

    public void dealImmerseState(boolean isImmerseState) {
        // Restyles only on a change of state or when a forced refresh is pending, so scroll
        // callbacks that repeat the same state do no work.
        if (mIsImmerseState != isImmerseState || mIsForceRefreshBarStatus) {
            mIsForceRefreshBarStatus = false;
            mIsImmerseState = isImmerseState;

            dealImmerseState();
        }
    }

    @Override
    public void forceRefreshBarStatus() {
        mIsForceRefreshBarStatus = true;
    }

    private void dealImmerseState() {
        // Applies the current state to the button backings, icons, text, status bar mode and
        // holder view. The search box takes the alternate fill only in the solid state with dark
        // icons. Otherwise it turns white and this view gets the shadow background resource, and
        // any exception from loading that resource is swallowed.
        setScanAndMessageBg(mIsImmerseState);
        setIconColor(mIsImmerseState);
        setStatusBarIconColor();
        if (mStatusBarHolderView != null) {
            mStatusBarHolderView.setVisibility(mIsImmerseState ? View.GONE : View.VISIBLE);
        }

        if (!mIsImmerseState && !mIsUseLightIcon) {
            setSearchLayoutBackground(0xffd8d8d8);
        } else {
            setSearchLayoutBackground(Color.WHITE);
            try {
                this.setBackgroundResource(R.drawable.home_title_bg_shadow);
            } catch (Exception e) {

            }
        }
    }

    private void setStatusBarIconColor() {
        // Light status bar mode is used only in the solid state with dark icons; every other
        // combination uses dark mode. Nothing happens when the activity cannot switch modes.
        if (isSupportStatusBarColorChange && thisActivity != null) {
            if (!mIsImmerseState && !mIsUseLightIcon) {
                UnStatusBarTintUtil.setStatusBarLightMode(thisActivity);
            } else {
                UnStatusBarTintUtil.setStatusBarDarkMode(thisActivity);
            }
        }
    }

    /**
     * True in color mode. A successful background image load sets it false and setSearchBarBg sets
     * it true again, which switches what setSearchBarBgAlpha fades.
     */
    boolean mIsUseColor = true;

    @Override
    public boolean isApp800() {
        return false;
    }

    @Override
    public void setBitmap(Bitmap bitmap, Matrix matrix) {

    }

    @Override
    public void changeSearchBarColorVarScrolling(int top) {
        // Maps the scroll offset to the fade. With a scroll height of 600 and a bar height of 200:
        // a top up to 100 keeps alpha 0 and the immersive state; 150 gives 150/400*255 = 95 and
        // stays immersive; 300 gives 191 and the solid state, since 300 > 200; above 400 it is
        // 255. Without a bound fragment only top is stored, and a scroll height of 0 or less keeps
        // the bar transparent.
        this.mTop = top;
        if (fragment != null) {
            int scrollHeight = fragment.getScrollHeight();
            if (scrollHeight <= 0) {
                setSearchBarBgAlpha(0);
                return;
            }
            int barHeight = getHeight();
            int halfBarHeight = barHeight / 2;

            if (top <= halfBarHeight) {
                setSearchBarBgAlpha(0);
                dealImmerseState(true);
            } else if (top <= scrollHeight - barHeight) {
                // Past the first half-height the scan animation is hidden and the static icon
                // shown; playSaoLottie skips a gone view, so the animation will not start later.
                hiddenLottieView();
                setSearchBarBgAlpha((int) ((float) top / (scrollHeight - barHeight) * BG_COLOR_DARK_ALPHA));
                dealImmerseState(top > barHeight ? false : true);
            } else {
                hiddenLottieView();
                setSearchBarBgAlpha((int) BG_COLOR_DARK_ALPHA);
                dealImmerseState(false);
            }
        }
    }

    @Override
    public boolean isAnimating() {
        return false;
    }

    @Override
    public View getHomeTitleView() {
        return this;
    }

    /**
     * Last offset passed to changeSearchBarColorVarScrolling, stored even when no fragment is
     * bound.
     */
    int mTop;

    @Override
    public void onPullOffset(SimpleVerticalPullToRefreshBase.State state, int offSet) {

    }

    /**
     * Does nothing when no animation view was created.
     */
    final void hiddenLottieView() {
        if (mLottieView != null) {
            mLottieView.setVisibility(GONE);
            mIconScan.setVisibility(VISIBLE);
        }
    }

    /**
     * isGray means immersive state. Any floor right icon gets 8 units of right padding in that
     * state and none otherwise, for a width of 46 + 22 + 8 = 76 units versus 68. Labels, icons and
     * the message view then take the immersive set, or in the solid state the set chosen by
     * mIsUseLightIcon. The scan icon is left alone while a floor image supplies it.
     */
    private void setIconColor(boolean isGray) {
        View relyView = llBarLayout.findViewById(R.id.home_searchbar_righticon);
        if (relyView != null) {
            int padding = isGray ? 8 : 0;

            FloorLayoutSize iconSize = new FloorLayoutSize(ICON_SEARCH_RIGHT_SPECIAL_WIDTH + ICON_SEARCH_RIGHT_SPECIAL_LEFT_MARGIN + padding, ICON_SEARCH_RIGHT_SPECIAL_HEIGHT);
            iconSize.setPadding(new Rect(ICON_SEARCH_RIGHT_SPECIAL_LEFT_MARGIN, 0, padding, 0));
            iconSize.bindView(relyView);
            mCacheLayoutSize.put(relyView, iconSize);

            ViewGroup.LayoutParams params = relyView.getLayoutParams();
            params.width = iconSize.getWidth();
            params.height = iconSize.getHeight();
            relyView.setPadding(iconSize.getPaddingLeft(), 0, iconSize.getPaddingRight(), 0);
        }

        if (isGray) {
            acEditView.setTextColor(0xff9b9b9b);
            acEditView.setHintTextColor(0xff9b9b9b);

            tv_scan.setTextColor(Color.WHITE);
            setTextSize(tv_scan, SMALL_SCAN_MSG_TEXT_SIZE_PX);
            tv_scan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            if (messageDoorView.getVisibility() == View.VISIBLE) {
                messageDoorView.scrollChangeGrayIcon(false);
                messageDoorView.setMessageTextSize(FloorSizeUtil.scale(SMALL_SCAN_MSG_TEXT_SIZE_PX));
                messageDoorView.setMessageTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (!useIconScanFloor) {
                mIconScan.setImageResource(R.drawable.home_title_scan_white_new);
                mIconScan.setTag(R.id.image_last_url, null);
            }

            icon_search.setImageResource(R.drawable.home_title_search_black);
            // The null checks cover the first styling pass, which runs before initShadow creates
            // the shadow.
            if (vShadow != null && vShadow.getVisibility() == View.VISIBLE) {
                vShadow.setVisibility(View.INVISIBLE);
            }

            messageDoorView.setMessageDoorViewColorReverse(false);
        } else {
            acEditView.setTextColor(mIsUseLightIcon ? 0xff9b9b9b : Color.WHITE);
            acEditView.setHintTextColor(mIsUseLightIcon ? 0xff9b9b9b : Color.WHITE);

            tv_scan.setTextColor(mIsUseLightIcon ? Color.WHITE : Color.BLACK);
            setTextSize(tv_scan, SCAN_MSG_TEXT_SIZE_PX);
            tv_scan.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            if (messageDoorView.getVisibility() == View.VISIBLE) {
                messageDoorView.scrollChangeGrayIcon(!mIsUseLightIcon);
                messageDoorView.setMessageTextSize(FloorSizeUtil.scale(SCAN_MSG_TEXT_SIZE_PX));
                messageDoorView.setMessageTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                messageDoorView.setMessageDoorViewColorReverse(mIsUseLightIcon);
            }

            if (!useIconScanFloor) {
                mIconScan.setImageResource(mIsUseLightIcon ?
                        R.drawable.home_title_scan_white_new : R.drawable.home_title_scan_black_new);
                mIconScan.setTag(R.id.image_last_url, null);
            }

            icon_search.setImageResource(mIsUseLightIcon ?
                    R.drawable.home_title_search_black : R.drawable.home_title_search_white);
            if (vShadow != null && vShadow.getVisibility() != View.VISIBLE) {
                vShadow.setVisibility(View.VISIBLE);
            }
        }
        setCategoryColor(isGray);
    }

    /**
     * Acts only after addCategoryIcon has created all three category views, so only in the
     * message-type layout. It applies the same sizes, colors and weights as the scan label.
     */
    private void setCategoryColor(boolean isGray) {
        if (icon_category != null && tv_category != null && mCategoryContent != null) {
            if (isGray) {
                icon_category.setImageResource(R.drawable.home_title_category_white);
                setTextSize(tv_category, SMALL_SCAN_MSG_TEXT_SIZE_PX);
                tv_category.setTextColor(Color.WHITE);
                tv_category.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                icon_category.setImageResource(mIsUseLightIcon ?
                        R.drawable.home_title_category_white : R.drawable.home_title_category_black);
                tv_category.setTextColor(mIsUseLightIcon ? Color.WHITE : Color.BLACK);
                setTextSize(tv_category, SCAN_MSG_TEXT_SIZE_PX);
                tv_category.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Reruns setIconColor for the current state, which restores the bundled scan icon unless a
     * floor image is in use.
     */
    final void resetScanIcon() {
        setIconColor(mIsImmerseState);
    }

    /**
     * @param isGray true : 灰色
     *               false : 透明
     */
    private void setScanAndMessageBg(boolean isGray) {
        // The category container exists only in the message-type layout, hence the null checks.
        if (isGray) {
            mScanContent.setBackgroundDrawable(mTranslucentBg);
            messageDoorView.setBackgroundDrawable(mTranslucentBg);
            if (mCategoryContent != null) {
                mCategoryContent.setBackgroundDrawable(mTranslucentBg);
            }
        } else {
            mScanContent.setBackgroundDrawable(mTransparentBg);
            messageDoorView.setBackgroundDrawable(mTransparentBg);
            if (mCategoryContent != null) {
                mCategoryContent.setBackgroundDrawable(mTransparentBg);
            }
        }
    }

    /**
     * 头部搜索栏背景是否是渐变色
     */
    public boolean isHomeTitleInShadeMode() {
        // In image mode setSearchBarBgAlpha holds the gradient at 0, so this returns false there.
        Drawable background = llBarLayout.getBackground();
        if (background != null && background instanceof GradientDrawable) {
            int a = ((GradientDrawable) background).getAlpha();
            // Alpha is an int compared against the double 255.0. Only a GradientDrawable with a
            // partial alpha, neither 0 nor 255, counts as shade mode.
            if (a != 0 && a != BG_COLOR_DARK_ALPHA) {
                return true;
            }
        }
        return false;
    }

    /**
     * 非渐变色模式下，对应的ScrollY
     */
    public int getHomeTitleOutShadeModeScrollY() {
        // The result equals the scroll height minus the bar's height; for example, 600 - 200 gives
        // 400. This is the offset beyond which changeSearchBarColorVarScrolling applies full
        // alpha. Without a bound fragment it returns 0.
        return fragment == null ? 0 : (int) ((fragment.getScrollHeight() - getHeight()) * BG_COLOR_DARK_ALPHA / BG_COLOR_DARK_ALPHA + 0.5);
    }

    /**
     * Recolors the single shared mSearchBarBg and reassigns it. It is skipped before
     * initAutoComplete has found the search box.
     */
    public void setSearchLayoutBackground(int backgroundColor) {
        if (searchLayout != null) {
            mSearchBarBg.setColor(backgroundColor);
            mSearchBarBg.setCornerRadius(FloorSizeUtil.scale(SEARCH_HEIGHT));
            searchLayout.setBackgroundDrawable(mSearchBarBg);
        }
    }

    // 点击进入搜索界面
    final void gotoSearch() {
        // Passes no error type, so the overload takes the deep-link branch. It then reports a
        // Home_Search event with the sourceValue saved by onPause, or the text NULL if none was
        // ever saved.
        gotoSearch(null, null);
        String sourceValue = CommonUtil.getJdSharedPreferences().getString("sourceValue", "NULL");
        JDMtaUtils.sendCommonData(thisActivity.getBaseContext(), "Home_Search", sourceValue, "", thisActivity.getBaseContext(), "", "SearchActivity", "", "Home_Main");
    }

    private void gotoSearch(String errorType, String errorMsg) {
        try {
            // The voice screen opens only for errorType "type" with errorMsg "voice" and the
            // custom voice service enabled. Any exception while starting either screen is caught
            // and printed only when error logging is on.
            if (VoiceSearchLayout.isUseJdCustomerVoiceService() && "type".equals(errorType)
                    && "voice".equals(errorMsg)) {
                Intent intent = new Intent(thisActivity.getBaseContext(), VoiceSearchActivity.class);
                intent.putExtra("isFromHome", true);
                intent.putExtra("source", new SourceEntity("Home_VSearch", ""));
                thisActivity.startActivity(intent);
            } else {
                DeepLinkProductListHelper.homeToSearchActivity(thisActivity);
            }
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }
    }

    private JumpEntity mJumpPhotoBuyEntity;

    final void forwardPhotoBuy() {
        JumpUtil.execJump(getContext(), getPhotoBuyJumgEntity(), 1);
    }

    private JumpEntity getPhotoBuyJumgEntity() {
        // Built once and cached: a native_scan jump whose params JSON sets merge to off and
        // independent to photobuy.
        if (mJumpPhotoBuyEntity == null) {
            JDJSONObject params = new JDJSONObject();
            params.put("merge", "off");
            params.put("independent", "photobuy");
            mJumpPhotoBuyEntity = new JumpEntity();
            mJumpPhotoBuyEntity.des = "native_scan";
            mJumpPhotoBuyEntity.params = params.toJSONString();
        }
        return mJumpPhotoBuyEntity;
    }

    /**
     * 搜索框--智能助理按钮跳转事件
     */
    final void forwardIntelligentAssistant(Context context) {
        // Does nothing unless the context is a MyActivity; the assistant button passes
        // thisActivity.
        if (context instanceof MyActivity) {
            DeepLinkIntelligentAssistantHelper.startIntelligentAssistantActivity((MyActivity) context, "homePage");
        }
    }

    /**
     * 检查是否具备拍照功能
     *
     * @return 具备返回true，否则false
     */
    public boolean checkCameraHardware(Context context) {
        // The hardware is checked only when isSDKVersionMoreThan21 is true; otherwise the method
        // returns true without checking.
        if (SDKUtils.isSDKVersionMoreThan21()) {
            return CameraUtils.checkCameraHardware(context);
        }
        return true;
    }

    public void requestRedPoint() {
        // Asks the message view to fetch its red dot through the activity's request group. It is
        // skipped before initMsgView.
        if (messageDoorView != null) {
            messageDoorView.getMessageDoorRedDot(thisActivity.getHttpGroupWithNPSGroup());
        }
    }

    /**
     * Background image under the bar row; it stays at alpha 0 until image mode starts fading it.
     */
    SimpleDraweeView mIvBg;
    /**
     * One-shot scan animation. It stays null when it was already shown or when the system animator
     * scale is 0.
     */
    LottieAnimationViewCatchDraw mLottieView;

    @Override
    public void showSearchBarSpecialRightIcon(final FloatFloorModel model) {
        View preRightIcon = llBarLayout.findViewById(R.id.home_searchbar_righticon);
        if (preRightIcon != null) {
            preRightIcon.setContentDescription("搜索框资源位");
        }

        if (model != null) {
            SimpleDraweeView rightIcon;
            if (preRightIcon != null && preRightIcon instanceof SimpleDraweeView) {
                rightIcon = (SimpleDraweeView) preRightIcon;

            } else {
                View icon = llBarLayout.getChildAt(llBarLayout.getChildCount() - 1);
                // LayoutParams resolves to LinearLayout.LayoutParams through the inherited nested
                // type, which matches the bar row's children.
                LayoutParams childParams = (LayoutParams) icon.getLayoutParams();
                childParams.leftMargin = FloorSizeUtil.scale(7);
                icon.setLayoutParams(childParams);
                int index = llBarLayout.indexOfChild(icon);

                // The padding follows the current state as in setIconColor: 8 extra units while
                // immersive.
                int padding = mIsImmerseState ? 8 : 0;

                FloorLayoutSize iconSize = new FloorLayoutSize(ICON_SEARCH_RIGHT_SPECIAL_WIDTH + ICON_SEARCH_RIGHT_SPECIAL_LEFT_MARGIN + padding, ICON_SEARCH_RIGHT_SPECIAL_HEIGHT);
                iconSize.setPadding(new Rect(ICON_SEARCH_RIGHT_SPECIAL_LEFT_MARGIN, 0, padding, 0));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize.getWidth(), iconSize.getHeight());

                rightIcon = new SimpleDraweeView(getContext());
                rightIcon.setId(R.id.home_searchbar_righticon);
                rightIcon.setVisibility(GONE);
                rightIcon.setPadding(iconSize.getPaddingLeft(), 0, iconSize.getPaddingRight(), 0);

                mCacheLayoutSize.put(rightIcon, iconSize);
                llBarLayout.addView(rightIcon, index, params);
            }

            final View loadedIcon = rightIcon;
            FloorImageLoader.displayImage(rightIcon, model.img, new FloorControllerListener() {
                @Override
                public void onSuccess(String id, File image) {
                    loadedIcon.setVisibility(VISIBLE);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    loadedIcon.setVisibility(GONE);
                }
            });

            DraweeController controller = rightIcon.getController();
            if (controller != null) {
                controller.onAttach();
            }

            rightIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpUtil.execJumpByDes(model.des, thisActivity, null);
                }
            });
        } else {
            if (preRightIcon != null) {
                llBarLayout.removeView(preRightIcon);

                View icon = llBarLayout.getChildAt(llBarLayout.getChildCount() - 1);
                LayoutParams childParams = (LayoutParams) icon.getLayoutParams();
                childParams.leftMargin = FloorSizeUtil.scale(15);
                icon.setLayoutParams(childParams);
            }
        }
    }

    FloatFloorModel mScanModel;

    @Override
    public void showSearchBarLeftIcon(FloatFloorModel model) {
        mScanModel = model;
        if (mScanContent != null && mIconScan != null && mScanModel != null && !StringUtil.isEmpty(mScanModel.img)) {
            useIconScanFloor = true;
            FloorImageLoader.displayImage(mIconScan, mScanModel.img,
                    new FloorControllerListener() {
                        @Override
                        public void onSuccess(String id, File image) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }
                    });
        } else {
            useIconScanFloor = false;
            setIconColor(mIsImmerseState);
        }
    }

    @Override
    public void refreshSearchBoxRightIcon() {
        showSearchBox_RightIcon();
    }

    @Override
    public void onHomeStop() {
        // Marks a stop only after this instance has shown the assistant's first image, so later
        // refreshes switch to the second one.
        if (mHasPlayedIA) {
            mHomeStopAfterPlayedIA = true;
        }
    }

    public void closeCategoryGuid() {
        // Fades the guide out over 500 ms through AsyncExecutor and removes it when the fade ends.
        // hasCategoryGuid keeps returning true until then.
        if (ivCategoryGuid != null) {
            AsyncExecutor.post(new Runnable() {
                @Override
                public void run() {
                    AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
                    alpha.setDuration(500L);
                    alpha.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ivCategoryGuid.setVisibility(View.GONE);
                            removeView(ivCategoryGuid);
                            ivCategoryGuid = null;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    ivCategoryGuid.startAnimation(alpha);

                }
            });
        }
    }

    @Override
    public boolean hasCategoryGuid() {
        return ivCategoryGuid != null;
    }

    public void showSearchBox_RightIcon() {
        // Reloads the type on every call, so a preference change takes effect on the next resume
        // or refreshSearchBoxRightIcon. Any type other than "1" or "2" removes the touch handler
        // and the image.
        refreshSearchIconType();
        if ("1".equals(iconType)) {
            refreshPhotoBuyIcon();
        } else if ("2".equals(iconType)) {
            refreshIntelligentAssistantIcon();
        } else {
            if (icon_voice_camera != null) {
                icon_voice_camera.setOnTouchListener(null);
                icon_voice_camera.setImageDrawable(null);
            }
        }
    }

    /**
     * 刷新拍照购图标和监听
     */
    private void refreshPhotoBuyIcon() {
        // Uses the 16-unit right margin. A configured first image URL replaces the bundled icon,
        // and only in that case is the content description set.
        if (icon_voice_camera != null) {
            setIconVoiceCameraLayout(ICON_VOICE_CAMERA_WIDTH_HEIGHT,
                    ICON_VOICE_CAMERA_WIDTH_HEIGHT,
                    ICON_VOICE_CAMERA_PADDING,
                    16);

            icon_voice_camera.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        forwardPhotoBuy();
                        return true;
                    }
                    return false;
                }
            });
            if (StringUtil.isEmpty(intelligentAssistantImg1)) {
                icon_voice_camera.setImageResource(R.drawable.home_title_photobuy_icon);
            } else {
                FloorImageLoader.displayImage(icon_voice_camera, intelligentAssistantImg1,
                        new FloorControllerListener() {
                            @Override
                            public void onSuccess(String id, File image) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {

                            }
                        });
                icon_voice_camera.setContentDescription("拍照购");
            }
        }
    }

    /**
     * 刷新智能助理图标和监听
     */
    private void refreshIntelligentAssistantIcon() {
        // Needs both URLs; otherwise it shows the bundled icon. The first image appears on the
        // very first display ever, which also sets the played preference, and keeps appearing in
        // this instance until onHomeStop. After that, and in any later instance, the second image
        // is used.
        if (icon_voice_camera != null) {
            setIconVoiceCameraLayout(ICON_VOICE_CAMERA_WIDTH_HEIGHT, ICON_VOICE_CAMERA_WIDTH_HEIGHT, ICON_VOICE_CAMERA_PADDING, ICON_VOICE_CAMERA_PADDING);
            icon_voice_camera.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        forwardIntelligentAssistant(thisActivity);
                        return true;
                    }
                    return false;
                }
            });
            if (StringUtil.isEmpty(intelligentAssistantImg1) || StringUtil.isEmpty(intelligentAssistantImg2)) {
                icon_voice_camera.setImageResource(R.drawable.home_title_intelligent_assistant);
            } else {
                String icon = intelligentAssistantImg2;
                int mHasPlayed = SharedPreferencesUtil.getInt(HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY, 0);
                // 首次展示或本次已播放过且首页未停止时，使用第一张图
                if (!mHomeStopAfterPlayedIA) {
                    if (mHasPlayed == 0) {
                        icon = intelligentAssistantImg1;
                        SharedPreferencesUtil.putInt(HOME_INTELLIGENT_ASSISTANT_PLAYED_KEY, 1);
                        mHasPlayedIA = true;
                    } else if (mHasPlayedIA) {
                        icon = intelligentAssistantImg1;
                    }
                }
                FloorImageLoader.displayImage(icon_voice_camera,
                        icon,
                        new FloorControllerListener() {
                            @Override
                            public void onSuccess(String id, File image) {

                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {

                            }
                        }
                );
                icon_voice_camera.setContentDescription("智能助理");
            }
        }
    }


    @Override
    public void setSearchWordListString(String searchWordList) {
        if (TextUtils.isEmpty(searchWordList)) {
            this.searchWordList = null;
            searchWordEntity = null;
        } else {
            this.searchWordList = (ArrayList<SearchWordEntity>) JDJSON.parseArray(searchWordList, SearchWordEntity.class);
            searchWordIndex = 0;
        }
        changeSearchBarWord();
    }

    /**
     * 获取搜索框提示词
     */
    private String getSearchHintWord() {
        String tempWord = "";
        if (searchWordList != null && searchWordList.size() > 0) {
            final int index = searchWordIndex++ % searchWordList.size();
            final SearchWordEntity temp = searchWordList.get(index);
            searchWordEntity = temp;
            if (temp != null) {
                tempWord = temp.showWord;
            }
        }
        return tempWord;
    }

    @Override
    public void bringGuidtoFront() {
        if (ivCategoryGuid != null) {
            ivCategoryGuid.bringToFront();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (ivCategoryGuid != null) {
            ivCategoryGuid.setVisibility(visibility);
        }
    }

    /**
     * Requires API level M or later and an activity that accepts switching between light and dark
     * status bar mode.
     */
    private boolean isSupportStatusBarColorChange() {
        return thisActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && UnStatusBarTintUtil.setLightOrDarkEnable(thisActivity);

    }

    long swiftTime = 0L;

    @Override
    public void playSaoLottie() {
        if (!hasShownLottieSAO() && mLottieView != null
                && mLottieView.getVisibility() != View.GONE) {
            AsyncExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mLottieView != null) {
                        mLottieView.playAnimation();
                    }
                }
            }, 2000L);

        }
    }

    /**
     * Skipped when the system animator duration scale is 0. That setting is read only from
     * JELLY_BEAN_MR1 on, and older devices always create the view. The animation takes the scan
     * button's first slot, and the static icon stays hidden until the animation ends; the end also
     * saves the done flag.
     */
    private void addSaoLottie() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                || Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f) {
            mLottieView = new LottieAnimationViewCatchDraw(thisActivity);

            RelativeLayout.LayoutParams lottieParams = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(ICON_SCAN_MSG_WIDTH_HEIGHT), FloorSizeUtil.scale(ICON_SCAN_MSG_WIDTH_HEIGHT));

            mLottieView.loop(false);
            mLottieView.setAnimation("camera-sao.json");

            mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (mIconScan != null) {
                        mIconScan.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    saveLottieSaoState();
                    if (mLottieView != null) {
                        mLottieView.setVisibility(View.GONE);
                    }
                    if (mIconScan != null) {
                        mIconScan.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            mScanContent.addView(mLottieView, 0, lottieParams);
            if (mIconScan != null) {
                mIconScan.setVisibility(View.GONE);
            }
        }
    }

}
