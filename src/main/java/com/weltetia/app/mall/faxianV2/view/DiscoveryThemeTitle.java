/*
 * Custom title bar that inflates its own layout into itself, sizes a status-bar spacer at
 * construction, and exposes its image views and containers. A page can use them to set icons, a
 * background image, a right-side view and a footer view. The footer height also drives the root
 * container's height: setFootViewHeight stores it, then recomputes the root as a 49dp bar plus the
 * status bar (when tinting is enabled) plus the footer.
 */
package com.weltetia.app.mall.faxianV2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;

public class DiscoveryThemeTitle extends RelativeLayout
{
    private ImageView leftImage;
    private ImageView searchImage;
    private ImageView middleTitle;
    private View statusBarView;
    private FrameLayout footView;
    private FrameLayout rightLayout;
    private RelativeLayout mRootView;
    private RelativeLayout titleLayout;
    private ImageView mTitleBgIv;
    private int footViewHeight;
    public DiscoveryThemeTitle(Context context)
    {
        this(context, null);
    }

    public DiscoveryThemeTitle(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Passing this with attachToRoot true makes the inflated layout a child of this view, so
        // the findViewById lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.fx_main_title, this, true);
        leftImage = (ImageView)findViewById(R.id.left);
        mTitleBgIv=(ImageView)findViewById(R.id.title_layout_bg);
        middleTitle = (ImageView)findViewById(R.id.middle_title);
        statusBarView = findViewById(R.id.status_bar);
        footView = (FrameLayout)findViewById(R.id.footView);
        mRootView = (RelativeLayout)findViewById(R.id.fx_top);
        searchImage = (ImageView)findViewById(R.id.search);
        rightLayout = (FrameLayout)findViewById(R.id.rightLayout);
        titleLayout= (RelativeLayout)findViewById(R.id.title_layout);
        loadTheme();
    }

    private void loadTheme()
    {
        setStatusBarView();
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public ImageView getLeftImage()
    {
        return leftImage;
    }

    public void setLeftImageResource(int resId)
    {
        leftImage.setImageResource(resId);
    }

    public void setTitleBgResource(int resId){
        mTitleBgIv.setImageResource(resId);
    }

    public ImageView getSearchImage()
    {
        return searchImage;
    }
    
    public ImageView getMiddleTitle()
    {
        return middleTitle;
    }

    public void setMiddleTitleResource(int resId)
    {
        middleTitle.setImageResource(resId);
    }

    public void setSearchImageResource(int resId)
    {
        searchImage.setImageResource(resId);
    }

    /**
     * Changes the spacer's existing layout params in place without calling setLayoutParams; it
     * runs from the constructor, before the first layout pass, so the new height is used then. A
     * spacer without layout params keeps its layout height.
     */
    private void setStatusBarView() {
        LayoutParams layoutParams = (LayoutParams) statusBarView
                .getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = UnStatusBarTintUtil
                    .getStatusBarHeight(getContext());
        }
    }
    
    /**
     * Example: at density 3, 49dp is 147px, so a 72px status bar and a 100px footer give a 319px
     * root with tinting enabled and 247px without it. The cast requires the root's parent to be a
     * FrameLayout.
     */
    private void setRootViewHeight() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootView
                .getLayoutParams();
        if (UnStatusBarTintUtil.isEnable(getContext())) {
            layoutParams.height = DPIUtil.dip2px(49)
                    + UnStatusBarTintUtil.getStatusBarHeight(getContext())
                    + footViewHeight;
        } else {
            layoutParams.height = (int) (DPIUtil.dip2px(49))
                    + footViewHeight;
        }
        mRootView.setLayoutParams(layoutParams);
    }

    /**
     * The height is stored before setRootViewHeight runs because that method reads footViewHeight;
     * the footer's params must be RelativeLayout params for the cast.
     */
    public void setFootViewHeight(int height)
    {
        footViewHeight = height;
        LayoutParams layoutParams = (LayoutParams)footView.getLayoutParams();
        layoutParams.height = height;
        footView.setLayoutParams(layoutParams);
        setRootViewHeight();
    }

    /**
     * Clears the footer first, so after each call it holds only the given child.
     */
    public void addViewToFootView(View child)
    {
        if (footView != null)
        {
            footView.removeAllViews();
            footView.addView(child);
        }
    }

    /**
     * A null child is ignored and leaves the current right view and its visibility unchanged;
     * otherwise the old content is replaced and the container is made visible.
     */
    public void setRightView(View child)
    {
        if (child != null)
        {
            rightLayout.removeAllViews();
            rightLayout.addView(child);
            rightLayout.setVisibility(VISIBLE);
        }
    }

}
