/*
 * A tab strip for the home recommendation pager that extends PagerSlidingTabStrip with a sliding
 * selection background image and an animated spread/collapse height. When the tab animation switch
 * is on, each page selection moves that image: swipes get a 300 ms translation, and tab clicks get
 * a 150 ms fade-in with an immediate jump. The isTabClick flag, true only while super.onTabClick
 * runs, decides which of the two is used. getLineLeft computes the image's position from the
 * declared widths of the image tabs, and dealTabDynamicHeight drives the animalProgress property,
 * which resizes the strip and forwards the same progress to every image tab.
 */
package com.weltetia.common.recommend.ui.homerecommend;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendHomeTabs;
import com.weltetia.common.recommend.entity.RecommendTab;
import com.weltetia.common.recommend.generecommend.PagerSlidingTabStrip;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomeTabSliding extends PagerSlidingTabStrip implements HomeTabInterface {

    public HomeTabSliding(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        isEnableUnRegistedObserver = false;
        // Field initializers run after super() returns, so selectBgWidth already holds its value
        // here. The image starts hidden and is attached only in addFirstIndexView, and only when
        // the adapter is a HomeRecommendPageAdapter.
        mTabAniView = new ImageView(getContext());
        mTabAniView.setImageResource(R.drawable.recommend_tab_select_text_home_bg);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(selectBgWidth, DPIUtil.getWidthByDesignValue750(44));
        mTabAniView.setLayoutParams(layoutParams);
        mTabAniView.setVisibility(View.GONE);
    }

    public HomeTabSliding(Context context) {
        this(context, null);
        // Only this one-argument constructor sets the white background; inflation through the
        // attrs constructors keeps whatever the layout gives.
        setBackgroundColor(Color.parseColor("#ffffff"));
    }

    public HomeTabSliding(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int selectBgWidth = DPIUtil.getWidthByDesignValue750(82);

    @Override
    protected void addFirstIndexView() {
        super.addFirstIndexView();
        if (mPager != null && mPager.getAdapter() instanceof HomeRecommendContentLayout.HomeRecommendPageAdapter) {
            // With subtitles the image sits 18 design units from the top, otherwise 23.
            int margin = hasSubTitle() ? DPIUtil.getWidthByDesignValue750(18) : DPIUtil.getWidthByDesignValue750(23);
            if (mTabAniView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) mTabAniView.getLayoutParams()).setMargins(0, margin, 0, 0);
            }
            mRootContainer.addView(mTabAniView);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (isTabAniEnable.get() && null != mTabAniView) {
            // Tab widths may have changed with the new data, so the image is snapped to the
            // current tab without animating.
            mTabAniView.setTranslationX(getLineLeft(currentIndex));
        }
    }

    @Override
    protected void addTab(final int position, View v) {
        if (v instanceof RecommendHomeImageTabView) {
            ((RecommendHomeImageTabView) v).setIsTabAniEnable(isTabAniEnable.get());
            // getWH returns the tab's own size, with width at index 0 and height at index 1, so
            // image tabs ignore mTabLayoutParams.
            mTabsContainer.addView(v, position, new LinearLayout.LayoutParams(
                    ((RecommendHomeImageTabView) v).getWH()[0], ((RecommendHomeImageTabView) v).getWH()[1]));
        } else {
            mTabsContainer.addView(v, position, mTabLayoutParams);
        }

    }

    ImageView mTabAniView;

    @Override
    public void setViewPager(ViewPager pager) {
        // Registered before super.setViewPager, so this listener is added ahead of any the
        // superclass adds.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                if (isTabAniEnable.get()) {
                    // Reselecting the current page only re-aligns the image; no tab animations
                    // run.
                    if(position == currentIndex) {
                        if(null != mTabAniView) {
                            mTabAniView.setTranslationX(getLineLeft(position));
                        }
                        return;
                    }

                    if (!isTabClick) {
                        startTabTransAni(position);
                    } else {
                        startTabClickAni(position);
                    }
                }

                // Updated even when the animation is off, so currentIndex always names the last
                // selected page, which startTabTransAni reads as the tab to unselect.
                currentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        super.setViewPager(pager);
    }

    int currentIndex = 0;
    boolean isTabClick = false;

    @Override
    protected void onTabClick(int position) {
        // Relies on the page selection happening inside super.onTabClick; a selection arriving
        // later sees false and uses the swipe animation.
        isTabClick = true;
        super.onTabClick(position);
        isTabClick = false;
    }

    private ValueAnimator tabTransAni;

    final void startTabTransAni(int curIndex) {
        // currentIndex still holds the previous page here because onPageSelected updates it only
        // after this call.
        if(currentIndex < mTabsContainer.getChildCount()) {
            View childAt = mTabsContainer.getChildAt(currentIndex);
            if (childAt instanceof RecommendHomeImageTabView) {
                ((RecommendHomeImageTabView) childAt).startTabUnSelectedAni();
            }
        }

        if(curIndex < mTabsContainer.getChildCount()) {
            View childAt = mTabsContainer.getChildAt(curIndex);
            if (childAt instanceof RecommendHomeImageTabView) {
                ((RecommendHomeImageTabView) childAt).startTabSelectedAni(false);
            }
        }

        // The single animator is reused; cancelling and then restarting from the image's current
        // translation lets a quick second swipe redirect smoothly from mid-flight.
        if (null != tabTransAni) {
            tabTransAni.cancel();
        }
        if (null == tabTransAni) {
            tabTransAni = new ValueAnimator();
            tabTransAni.setDuration(300);
            tabTransAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if(null != mTabAniView) {
                        mTabAniView.setTranslationX((Float) animation.getAnimatedValue());
                    }
                }
            });
        }
        // An out-of-range target leaves the animator idle and the image where it is.
        if(curIndex < mTabsContainer.getChildCount()) {
            tabTransAni.setFloatValues(mTabAniView.getTranslationX(), getLineLeft(curIndex));
            tabTransAni.start();
        }
    }

    private ObjectAnimator tabToVisibleAlphaAni;

    final void startTabClickAni(int curindex) {
        if(curindex < mTabsContainer.getChildCount()) {
            View childAt = mTabsContainer.getChildAt(curindex);
            if (childAt instanceof RecommendHomeImageTabView) {
                ((RecommendHomeImageTabView) childAt).startTabSelectedAni(true);
            }
        }

        if(null != tabToVisibleAlphaAni) {
            tabToVisibleAlphaAni.cancel();
        }

        if (null == tabToVisibleAlphaAni) {
            // Created once and bound to the image view; each click restarts the fade from fully
            // transparent.
            tabToVisibleAlphaAni = ObjectAnimator.ofFloat(mTabAniView, "alpha", 0.0f, 1.0f);
            tabToVisibleAlphaAni.setDuration(150);
        }
        tabToVisibleAlphaAni.start();
        // The jump happens at once while the fade starts from zero, so the move is hidden by the
        // fade.
        if (null != mTabAniView) {
            mTabAniView.setTranslationX(getLineLeft(curindex));
        }
    }

    // Left offset of the selection background: widths of the preceding tabs plus centering within the target tab
    final float getLineLeft(int pos){
        float lineLeft = 0;
        try {
            if(pos < mTabsContainer.getChildCount()) {

                // Example with image tabs 120, 150 and 100 px wide and selectBgWidth 82: pos 2
                // gives 120 + 150 + (100 - 82) / 2 = 279. The halving is integer division, and
                // children that are not image tabs add nothing. A pos outside the children returns
                // 0.
                for (int i = 0; i <= pos; i++) {
                    View childAt = mTabsContainer.getChildAt(i);
                    if (childAt instanceof RecommendHomeImageTabView) {
                        if (i == pos) {
                            lineLeft += (((RecommendHomeImageTabView) childAt).getWH()[0] - selectBgWidth) / 2;
                        } else {
                            lineLeft += ((RecommendHomeImageTabView) childAt).getWH()[0];
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is swallowed, and the sum gathered so far is returned.
            if(OKLog.D) {
                e.printStackTrace();
            }
        }
        return lineLeft;
    }

    /**
     * The strip height ranges from 80 design units when collapsed to 110 when spread.
     */
    private static final int BASE_HEIGHT = DPIUtil.getWidthByDesignValue750(80);
    private static final int MAX_CHANGE_HEIGHT = DPIUtil.getWidthByDesignValue750(30);
    private boolean mIsSpread = true;
    private float mAnimalProgress = 1.0f;
    private Animator mAnimator;

    @Override
    public void dealTabDynamicHeight(boolean isSpread, boolean isAnimal){
        // mIsSpread starts true, so an initial call with true does nothing; only real state
        // changes animate.
        if (mIsSpread != isSpread) {
            mIsSpread = isSpread;
            float newProgress = isSpread ? 1.0f : 0.0f;
            if (mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            if (isAnimal) {
                // ObjectAnimator finds getAnimalProgress and setAnimalProgress through the
                // "animalProgress" name, so renaming them stops the animation. Starting from the
                // current progress lets a reversal mid-animation continue from where it is.
                mAnimator = ObjectAnimator.ofFloat(this, "animalProgress", getAnimalProgress(), newProgress);
                mAnimator.setDuration(300);
                ((ObjectAnimator) mAnimator).setInterpolator(new LinearInterpolator());
                mAnimator.start();
            } else {
                setAnimalProgress(newProgress);
            }
        }
    }

    @Override
    public boolean hasSubTitle() {
        ViewPager pager = mPager;
        if (pager != null) {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter instanceof HomeRecommendContentLayout.HomeRecommendPageAdapter) {
                return ((HomeRecommendContentLayout.HomeRecommendPageAdapter) adapter).mHasSubtitle;
            }
        }
        return false;
    }

    public float getAnimalProgress() {
        return mAnimalProgress;
    }

    /**
     * The parameter is the progress, not an alpha. Example: 0.5 gives 80 + 30 * 0.5 = 95 design
     * units, truncated to int pixels.
     */
    public void setAnimalProgress(float alpha) {
        this.mAnimalProgress = alpha;
        int newHeight = (int) (BASE_HEIGHT + MAX_CHANGE_HEIGHT * this.mAnimalProgress);
        setViewToCurrentHeight(newHeight);

        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            final View child = mTabsContainer.getChildAt(i);
            if(null != child && child instanceof RecommendHomeImageTabView) {
                ((RecommendHomeImageTabView) child).setChangeProgress(alpha);
            }
        }
    }

    private void setViewToCurrentHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            // The existing params are changed in place, and the parent is asked to lay out again;
            // if the view has no params yet, the height change is dropped.
            layoutParams.height = height;

            if (getParent() != null) {
                getParent().requestLayout();
            }

        }
    }

    /**
     * Read by addTab, onPageSelected and notifyDataSetChanged; it is set only through
     * setTabAniEnable.
     */
    AtomicBoolean isTabAniEnable = new AtomicBoolean(false);

    public void setTabAniEnable(RecommendHomeTabs recommendHomeTabs){
        if(null != recommendHomeTabs ){
            // The server switch is overridden to false as soon as any tab has a selected or
            // unselected title image.
            boolean newState = recommendHomeTabs.animationSwitchOfTabs;
            // Tabs with title images disable the switch animation
            if(recommendHomeTabs.recommendTabList != null ){
                for (Iterator<RecommendTab> iterator = recommendHomeTabs.recommendTabList.iterator(); iterator.hasNext(); ) {
                    RecommendTab next = iterator.next();
                    if (next != null) {
                        if (!TextUtils.isEmpty(next.selectedTitleImg) || !TextUtils.isEmpty(next.unselectedTitleImg)) {
                            newState = false;
                            break;
                        }
                    }
                }
            }
            if(isTabAniEnable.get() != newState ) {
                isTabAniEnable.set(newState);
            }
        }

        // Runs even when recommendHomeTabs is null, so visibility is resynced to the unchanged
        // flag.
        if(null != mTabAniView) {
            if (isTabAniEnable.get()) {
                mTabAniView.setVisibility(View.VISIBLE);
            } else {
                mTabAniView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void releaseView() {
        super.releaseView();
        // Reset so the next pager starts with tab 0 as the previously selected page.
        currentIndex = 0;
    }
}
