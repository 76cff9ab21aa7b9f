/*
 * Extends the dotted carousel with a close button pinned to the top-right corner. The button is
 * created and attached while the indicator is built, so it appears on the first data flush.
 * Tapping it sends the base class's close broadcast and records a click statistic.
 */
package com.jd.lib.story.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jd.lib.story.R;
import com.jd.lib.story.fragment.StoryMainFragment;
import com.weltetia.common.utils.ClickStatistics;

/**
 * 带关闭按钮的轮播图控制器
 *
 */
public class CarouselDotControl extends CarouselControl {
    private View closeIndicator;

    public CarouselDotControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselDotControl(Context context) {
        super(context);
    }

   /**
    * 获取控制小圆点距顶部距离
    * @return 距顶部距离
    */
    private int getIndicatorPaddingTop() {
        return getResources().getDimensionPixelOffset(
                R.dimen.dot_indicator_padding_top);
    }

    @Override
    protected IndicatorView buildIndicator(int count, int currentItem) {
        // The button is created once and reused if the indicator is built again.
        if (closeIndicator == null) {
            closeIndicator = CloseButtonView.build(getContext(),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the close broadcast that receivers registered through
                            // listenToCarouselCloseEvent observe, then reports the click.
                            onCarouselClose();
                            //关闭时上报点击统计
                            ClickStatistics.sendClickData(getContext(),
                                    "Story_CloseFocusPic",
                                    "",
                                    "onClick",
                                    new StoryMainFragment(),
                                    "",
                                    StoryMainFragment.class,"");
                        }
                    });
        }
        // The parent check keeps the view from being added twice, which would make
        // ViewGroup.addView throw IllegalStateException.
        if (closeIndicator != null && closeIndicator.getParent() == null) {
            ViewGroup.LayoutParams closeIndicatorLayoutParams = getCloseIndicatorLayoutParams();
            addView(closeIndicator, closeIndicatorLayoutParams);
        }
        return super.buildIndicator(count, currentItem);
    }

    /**
     * 获取关闭按钮的布局参数
     * @return 布局参数
     */
    private ViewGroup.LayoutParams getCloseIndicatorLayoutParams() {
        RelativeLayout.LayoutParams closeIndicatorLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeIndicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The same top-padding dimension sets both the top and right margins, so the button is
        // inset equally from both edges.
        closeIndicatorLayoutParams.topMargin = getIndicatorPaddingTop();
        closeIndicatorLayoutParams.rightMargin = getIndicatorPaddingTop();
        return closeIndicatorLayoutParams;
    }
}
