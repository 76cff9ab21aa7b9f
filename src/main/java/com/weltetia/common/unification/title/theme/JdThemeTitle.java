/*
 * Builds a themed title in code. A background image stretches from the top down to the bottom of
 * the foot area, behind a 48dp bar (left icon, a weighted centre with the title text, and a right
 * area) and a foot container below the bar. Callers reach parts through getters or add views to
 * the centre, right and foot containers. loadTheme fetches the background for the module set by
 * setModuleId, unless setCustomOpen(false) turned that off. setStatusBarColorStyle picks status
 * bar icon colour from the title text colour.
 */
package com.weltetia.common.unification.title.theme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 可换主题的页面标题：背景图（主题图）上一行标题栏（左侧图标、中间区域、右侧区域），下面是底部区域（如页签栏）
 */
public class JdThemeTitle extends RelativeLayout {

    private ImageView titleBgImageView;
    private ImageView left1ImageView;
    private FrameLayout centerLayout;
    private TextView titleTextView;
    private LinearLayout rightLayout;
    private TextView right1TextView;
    private ImageView right1ImageView;
    private FrameLayout footLayout;
    private boolean statusBarHint;
    private String moduleId;
    /**
     * True by default, so loadTheme loads the themed background unless turned off.
     */
    private boolean customOpen = true;

    public JdThemeTitle(Context context) {
        this(context, null);
    }

    public JdThemeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        int barHeight = DPIUtil.dip2px(48);
        LinearLayout bar = new LinearLayout(context);
        // Generated ids are needed because the RelativeLayout rules below refer to the bar and the
        // foot by id.
        bar.setId(View.generateViewId());
        bar.setGravity(Gravity.CENTER_VERTICAL);

        left1ImageView = new ImageView(context);
        left1ImageView.setScaleType(ImageView.ScaleType.CENTER);
        bar.addView(left1ImageView, new LinearLayout.LayoutParams(barHeight, barHeight));

        centerLayout = new FrameLayout(context);
        titleTextView = new TextView(context);
        titleTextView.setTextSize(18);
        titleTextView.setGravity(Gravity.CENTER);
        centerLayout.addView(titleTextView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Weight 1 with zero width gives the centre all width not taken by the left icon and the
        // right area.
        bar.addView(centerLayout, new LinearLayout.LayoutParams(0, barHeight, 1));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        right1TextView = new TextView(context);
        // The right text starts hidden; setRightTv1Visibility shows it.
        right1TextView.setVisibility(View.GONE);
        rightLayout.addView(right1TextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        right1ImageView = new ImageView(context);
        right1ImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightLayout.addView(right1ImageView, new LinearLayout.LayoutParams(barHeight, barHeight));
        bar.addView(rightLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));

        footLayout = new FrameLayout(context);
        footLayout.setId(View.generateViewId());
        LayoutParams footParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The foot sits under the bar, so the bar keeps its 48dp at the top.
        footParams.addRule(BELOW, bar.getId());

        titleBgImageView = new ImageView(context);
        titleBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams bgParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Aligning to the foot's bottom makes the background cover both the bar and the foot,
        // growing when the foot grows.
        bgParams.addRule(ALIGN_BOTTOM, footLayout.getId());

        // Added first so it is drawn behind the bar and the foot.
        addView(titleBgImageView, bgParams);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        addView(footLayout, footParams);
    }

    public ImageView getTitleBgImageView() {
        return titleBgImageView;
    }

    public ImageView getLeft1ImageView() {
        return left1ImageView;
    }

    public ImageView getRight1ImageView() {
        return right1ImageView;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getRight1TextView() {
        return right1TextView;
    }

    public ViewGroup getCenterLayout() {
        return centerLayout;
    }

    public ViewGroup getRightLayout() {
        return rightLayout;
    }

    public void setleft1Drawable(Drawable drawable) {
        left1ImageView.setImageDrawable(drawable);
    }

    public void setRight1Drawable(Drawable drawable) {
        right1ImageView.setImageDrawable(drawable);
    }

    public void setCenterView(View view) {
        // Added on top of the title text, which stays in place rather than being replaced.
        centerLayout.addView(view);
    }

    public void setRightView(View view) {
        rightLayout.addView(view);
    }

    public void addViewToFootView(View view) {
        footLayout.addView(view);
    }

    public void setFootViewHeight(int height) {
        // The params exist because init added the foot with them.
        ViewGroup.LayoutParams params = footLayout.getLayoutParams();
        params.height = height;
        footLayout.setLayoutParams(params);
    }

    public void setTitleText(int resId) {
        titleTextView.setText(resId);
    }

    public void setRightTv1Visibility(int visibility) {
        right1TextView.setVisibility(visibility);
    }

    public void setRightTv1ClickListener(OnClickListener listener) {
        right1TextView.setOnClickListener(listener);
    }

    /**
     * 左侧图标：按名字取图片资源，没有这个名字时不变
     */
    public void setLeft1DrawableId(String drawableName) {
        // getIdentifier returns 0 when no drawable has that name, which leaves the icon as it was.
        int id = getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName());
        if (id != 0) {
            left1ImageView.setImageResource(id);
        }
    }

    /**
     * 是否按模块加载主题背景图（默认加载）
     */
    public void setCustomOpen(boolean customOpen) {
        this.customOpen = customOpen;
    }

    /**
     * 状态栏图标随标题文字：深色文字配浅色状态栏，浅色文字配深色状态栏
     */
    public void setStatusBarColorStyle(Activity activity) {
        int color = titleTextView.getCurrentTextColor();
        // Channel sum under 384 (average under 128) counts as dark text, which gets dark icons.
        // Black (sum 0) gives light mode, and white (765) gives dark mode. Alpha is ignored.
        if (Color.red(color) + Color.green(color) + Color.blue(color) < 384) {
            UnStatusBarTintUtil.setStatusBarLightMode(activity);
        } else {
            UnStatusBarTintUtil.setStatusBarDarkMode(activity);
        }
    }

    public void setLeftIv1ClickListener(OnClickListener listener) {
        left1ImageView.setOnClickListener(listener);
    }

    /**
     * 标题是否延伸到状态栏下
     */
    public void setStatusBarHint(boolean statusBarHint) {
        // Only stored here and read back through isStatusBarHint.
        this.statusBarHint = statusBarHint;
    }

    public boolean isStatusBarHint() {
        return statusBarHint;
    }

    public void setModuleId(String moduleId) {
        // Must be set before loadTheme, which passes it on to pick the theme.
        this.moduleId = moduleId;
    }

    /**
     * 按模块的主题加载标题背景图
     */
    public void loadTheme() {
        if (customOpen) {
            // Hands the module, the background view and the context to ThemeTitleHelper; nothing
            // is loaded while customOpen is false.
            ThemeTitleHelper.loadTitleBg(moduleId, titleBgImageView, getContext());
        }
    }
}
