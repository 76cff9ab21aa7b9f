/*
 * Turns the children at even indices (0, 2, 4, …) of an inner horizontal container into tabs once
 * the layout is inflated, tagging each with its tab index. A tap or setCurrentItem goes through
 * onClick. A new position deselects the old tab, selects the new one, slides an indicator image,
 * moves any bound ViewPager and notifies the select listener. Tapping the already selected tab
 * calls the click listener instead. The indicator geometry assumes equal tabs that share the full
 * screen width, and mCurrentPosition starts at -1 so no tab is selected until the first selection.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;

public class TabGroupView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = TabGroupView.class.getSimpleName();
    private LinearLayout mLayout;
    private int mChildCount;
    private int mTabCount;
    private int mCurrentPosition = -1;

    // 指示器
    private ImageView mIndicator;
    // 指示器宽度
    private int mIndicatorWidth;
    // 单个Tab宽度
    private int mTabWidth;
    // 左侧偏移量
    private int mOffset;

    // 选中Tab监听事件
    private TabSelectListener mTabSelectListener;

    // 点击Tab回调事件
    private TabOnClickListener mOnClickTabListener;

    private ViewPager mViewPager;


    public TabGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
        初始化控件
     */
    private void initView() {
        mLayout = (LinearLayout) this.findViewById(R.id.ll_container);
        mChildCount = mLayout.getChildCount();
        // Tabs sit at even indices, so 5 children give 5/2+1 = 3 tabs at indices 0, 2 and 4; with
        // 4 children the count is also 3, and the loop stops at the missing index 4.
        mTabCount = (mChildCount / 2) + 1;

        for (int i = 0; i < mTabCount; i++) {
            View child = mLayout.getChildAt(i * 2);
            if (child == null) {
                break;
            }
            // onClick unboxes this tag as the tab index, so every clickable tab must pass through
            // this loop.
            child.setTag(i);
            child.setOnClickListener(this);
        }

        initIndicatorView();
    }

    /*
           设置选中的Tab
         */
    public void setCurrentItem(int position) {
        // Going through onClick means the pager and select listener are updated too; reselecting
        // the current tab does nothing here, not even the click listener.
        if (mCurrentPosition != position) {
            View view = getChildView(position);
            if (view != null) {
                onClick(view);
            }
        }
    }

    /*
        得到当前选中的Tab
     */
    public int getCurrentItemPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int position = (int) v.getTag();

        // A repeated tap on the selected tab is reported through onTabClick only and changes no
        // state.
        if (position == mCurrentPosition) {
            if (mOnClickTabListener != null) {
                mOnClickTabListener.onTabClick();
            }
        } else {
            setSelect(position);

            if (mViewPager != null) {
                mViewPager.setCurrentItem(position);
            }
            if (mTabSelectListener != null) {
                mTabSelectListener.onTabSelect(position);
            }
        }
    }

    /*
        设置选中Tab
     */
    public void setSelect(int position) {
        if (mCurrentPosition != position) {
            //获取当前选中的切换掉
            View oldCurrentView = getChildView(mCurrentPosition);
            if (oldCurrentView != null) {
                oldCurrentView.setSelected(false);
            }

            View childView = getChildView(position);
            if (childView != null) {
                childView.setSelected(true);
            }
            // Must run before mCurrentPosition is updated, because the slide starts from the old
            // position.
            slideIndicator(mCurrentPosition,position);
            mCurrentPosition = position;
        }
    }

    private View getChildView(int position) {
        if (mLayout != null) {
            return mLayout.getChildAt(position * 2);
        } else {
            return null;
        }
    }

    /*
        所有的指示器的距离都是相同的，要获取到这个偏移量
     */
    private void initIndicatorView() {
        mIndicator = (ImageView) findViewById(R.id.im_indicator);
        mIndicatorWidth = getContext().getResources().getDimensionPixelSize(R.dimen.lib_story_width_my_indicator);
        // Integer pixel math for equal tabs: a 1080 px screen, 3 tabs and a 60 px indicator give
        // (360-60)/2 = 150 px of margin on each side, and mTabWidth is 360. This needs mTabCount
        // from initView.
        mOffset = ((DPIUtil.getWidth() / mTabCount) - mIndicatorWidth) / 2;
        mTabWidth = mOffset*2 + mIndicatorWidth;
    }

    /**
     * @param fromPosition 0~length
     * @param toPosition 0~length
     */
    private void slideIndicator(int fromPosition,int toPosition) {
        // With no previous tab, the animation starts and ends at the target, so the indicator
        // appears in place without sliding.
        if (fromPosition == -1) {
            fromPosition = toPosition;
        }
        // X offsets are relative to the indicator's laid-out position. Moving from tab 0 to tab 2
        // with the numbers above goes from 150 to 870. fillAfter keeps the indicator at the end
        // point after the animation.
        Animation animation = new TranslateAnimation(mTabWidth * fromPosition + mOffset, mTabWidth * toPosition + mOffset, 0f, 0f);
        animation.setFillAfter(true);
        animation.setDuration(200);
        mIndicator.startAnimation(animation);
    }




    /*
        设置Tab的标题
     */
    public void setTabTitle(String[] tabTitleContent) {
        // tabTitleContent needs at least mTabCount entries, or indexing it throws.
        for (int i = 0; i < mTabCount; i++) {
            final View childView = getChildView(i);
            if (childView != null) {
                if (childView instanceof TextView) {
                    ((TextView) childView).setText(tabTitleContent[i]);
                } else {
                    // A tab that is not a TextView is treated as a container whose first child
                    // holds the title.
                    ViewGroup view = (ViewGroup) childView;
                    final View childAt = view.getChildAt(0);
                    if (childAt != null && childAt instanceof TextView) {
                        ((TextView) childAt).setText(tabTitleContent[i]);
                    }
                }
            }
        }
    }

    /**
     * 设置tab角标是否显示
     * @param position
     * @param isShow
     */
    private void showRedDot(int position,boolean isShow) {
        ViewGroup view = (ViewGroup) getChildView(position);
        if (view != null && position < mTabCount) {
            // The badge is expected to be the tab container's second child; a position with no tab
            // returns null above and nothing happens.
            ImageView imageView = (ImageView) view.getChildAt(1);
            if (imageView != null) {
                Log.i(TAG, "showRedDot() -> isShow: " + isShow);
                if (isShow) {
                    imageView.setVisibility(VISIBLE);
                } else {
                    imageView.setVisibility(GONE);
                }
            }
        }
    }


    /**
     * 显示tab角标
     * @param position
     */
    public void showRedDot(int position) {
        showRedDot(position,true);
    }

    /**
     * 隐藏tab角标
     * @param position
     */
    public void hideRedDot(int position) {
        showRedDot(position,false);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initView runs here because findViewById can only see the children once inflation has
        // finished.
        initView();
    }

    /**
     * 绑定ViewPager
     * @param viewPager
     */
    public void setPagerAdapter(ViewPager viewPager) {
        // Only the tabs drive the pager; swiping the pager does not update the tabs unless the
        // caller calls setSelect.
        mViewPager = viewPager;
    }

    /**
     * 设置监听器
     * @param tabSelectListener
     */
    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.mTabSelectListener = tabSelectListener;
    }

    /**
     * 设置点击监听器
     * @param listener
     */
    public void setTabOnClickListener(TabOnClickListener listener) {
        this.mOnClickTabListener = listener;
    }

    public interface TabOnClickListener {

        void onTabClick();
    }

    public interface TabSelectListener {

        /**
         * position 从0开始的序号
         *
         * @param position
         */
        void onTabSelect(int position);
    }
}
