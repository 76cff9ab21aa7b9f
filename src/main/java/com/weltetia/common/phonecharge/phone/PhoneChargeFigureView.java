/*
 * Hosts a banner carousel: a PhoneChargeFigureViewPager of fixed height, with a row of
 * page-indicator dots laid over its bottom-left corner. setup builds the pager and the dot row
 * once and hands the view to the pager as touch parent, which starts the banner request. Whoever
 * learns the banner count calls createCursor to build the dots. From then on, onPageSelected moves
 * the white dot and queues a 5-second message on a FigureSwitchHandler. The constructors cast the
 * context to BaseActivity, so the view can only be created inside one.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PhoneChargeFigureView extends FrameLayout implements ViewPager.OnPageChangeListener {
	
	/**
	 * Index of the dot currently lit; openLight sets it, and onPageSelected grays it before
	 * lighting the new one.
	 */
	private int oldCursorPosition;
	private int cursorGap = DPIUtil.dip2px(1);
	private LinearLayout cursorContent;
	
	PhoneChargeFigureViewPager viewPager;

	/**
	 * Timestamp of the last timer reset, also placed in the obj of each queued message.
	 */
	long token = -1;
	
	private Handler handler = new FigureSwitchHandler(this);

	public PhoneChargeFigureView(Context context) {
		super(context);
		setup((BaseActivity)context, DPIUtil.dip2px(90), true);
	}
	
    public PhoneChargeFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup((BaseActivity)context, DPIUtil.dip2px(90), true);
	}
    
	/**
	 * The pager and the dot row are created only on the first call, but every call passes
	 * onlyUseCache on and runs viewPager.setup, which sends a new banner request. The dot row is
	 * not attached here; createCursor adds it once there are at least two pages.
	 */
	public void setup(BaseActivity activity, int viewPagerHeight, boolean onlyUseCache) {
		if (viewPager == null) {
			viewPager = new PhoneChargeFigureViewPager(activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					viewPagerHeight);
			layoutParams.setMargins(0, 0, 0, 0);
			viewPager.setPadding(0, 0, 0, 0);
			viewPager.setLayoutParams(layoutParams);
			viewPager.setOnPageChangeListener(this);
			viewPager.setOnLoadedCallback(new FigureAutoSwitchTask(this));
			this.addView(viewPager);
		}
		
		if (cursorContent == null) {

			cursorContent = new LinearLayout(getContext());
			LayoutParams homeCursorContentLayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int bottongSpace = DPIUtil.dip2px(10);
			int leftSpace = DPIUtil.dip2px(13);
			// Dots sit 13dp from the left edge and 10dp above the bottom edge.
			homeCursorContentLayoutParams.setMargins(leftSpace, 0, 0, bottongSpace);
			homeCursorContentLayoutParams.gravity = Gravity.BOTTOM;
			cursorContent.setPadding(0,0,0,0);
			cursorContent.setOrientation(LinearLayout.HORIZONTAL);
			cursorContent.setLayoutParams(homeCursorContentLayoutParams);
		}
		
		viewPager.setup(activity, this, onlyUseCache);
	}

    /**
     * 创建焦点
     * @param cursorCount
     */
    public void createCursor(int cursorCount) {
        if (Log.D) {
            Log.d("PhoneChargeFigureView", " -->> createCursor size = " + cursorCount);
        }

        // A count below 1 changes nothing, and exactly one page hides the dots.
        if (cursorCount < 1) { //至少要1个
            return;
        }

        if (cursorCount < 2) { //小于2个隐藏
            cursorContent.setVisibility(View.GONE);
        } else { //重新生成焦点

            cursorContent.setVisibility(View.VISIBLE);
            // Old dots are removed first, so a call with 3 after a call with 5 leaves 3 dots, each
            // 13dp square with 7dp to its right.
            cursorContent.removeAllViews();
            for (int i = 0; i < cursorCount; i++){
                if (cursorCount <= 1) {
                    break;
                }
                //焦点
                View view = ImageUtil.inflate(R.layout.cursor_item, null);
                ImageView icon = (ImageView) view.findViewById(R.id.cursor_item_image);

                LinearLayout.LayoutParams cursorIconLayout = new LinearLayout.LayoutParams(
                        DPIUtil.dip2px(13), DPIUtil.dip2px(13));
                cursorIconLayout.gravity = Gravity.CENTER;
                cursorIconLayout.setMargins(0, 0, DPIUtil.dip2px(7), 0);
                icon.setLayoutParams(cursorIconLayout);
                icon.setScaleType(ImageView.ScaleType.CENTER);

                //默认都设置成灰色
                icon.setImageResource(R.drawable.icon_gallery_point_grey);
                cursorContent.addView(view);
            }
            // Lights the dot for the page already shown and records it as oldCursorPosition.
            openLight(viewPager.getCurrentItem());

            // Attached only once, after the pager, so the dots draw over the images.
            if (cursorContent.getParent() == null)
                addView(cursorContent);
        }
    }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Example: moving from page 1 to page 2 grays dot 1, lights dot 2, and stores 2 for the
		// next change.
		closeLight(oldCursorPosition);
		openLight(position);
		resetAutoPlayTimer();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Queues a message 5000 ms ahead whose what is the current page index and whose obj is the new
	 * token. Earlier messages stay queued and carry older tokens, and synchronized guards the
	 * token write.
	 */
	final synchronized void resetAutoPlayTimer() {
		if (viewPager != null) {
			token = System.currentTimeMillis();
			Message msg = handler.obtainMessage();
			msg.what = viewPager.getCurrentItem();
			msg.obj = token;
			handler.sendMessageDelayed(msg, 5000);
		}
	}

	/**
	 * Removes only messages whose what equals the current page index, the same value
	 * resetAutoPlayTimer used when queuing them.
	 */
	public void cancelAutoPlay() {
		if (handler != null
				&& handler.hasMessages(viewPager.getCurrentItem())) {
			handler.removeMessages(viewPager.getCurrentItem());
		}
	}

	private void closeLight(int position) {
		if (cursorContent != null) {
			ImageView icon = (ImageView) cursorContent.getChildAt(position);
			if (icon != null) {
				//灭
				icon.setImageResource(R.drawable.icon_gallery_point_grey);
			}
		}
	}

	private void openLight(int position) {
		if (cursorContent != null) {
			ImageView icon = (ImageView) cursorContent.getChildAt(position);
			if (icon != null) {
				//亮
				icon.setImageResource(R.drawable.icon_gallery_point_white);
			}
		}
		oldCursorPosition = position;
	}

}
