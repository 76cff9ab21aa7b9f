/*
 * Shows a countdown floor: a background BabelImageView fills the floor, and a CountDownView is
 * placed over it at a position scaled from the entity's design coordinates. initView must be
 * called before update or layout, because both use the two children it creates. update stores the
 * entity, sizes the floor to the screen width with a height derived from the entity's dimensions,
 * scales the clock rectangle, and then calls bindCountDown to choose which clock to show. When the
 * size is invalid or no clock has time left, the height becomes 1 and the background is cleared,
 * which collapses the floor.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.model.entity.CountDownEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelCountDownView extends ViewGroup implements FloorView {
    FloorEntity floorEntity;
    BabelImageView imageView;
    CountDownView countDownView;
    private int width;
	  private int height;
    /**
     * Bounds of the countdown child in pixels. update sets them and onLayout uses them.
     */
    public int w;
    public int h;
    public int x;
    public int y;
    public BabelCountDownView(Context context) {
        super(context);
    }

    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Once update has set a height, the floor ignores the parent's specs and takes width by
		// height. Before that, it measures the default way.
		if( height > 0 )
		{
			setMeasuredDimension(width, height);
		}
		else
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
    
    

    @Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	// The background covers the whole floor, and the clock sits at the scaled rectangle.
    	imageView.layout(0, 0, width, height);
    	countDownView.layout(x, y, x + w, y + h );
	}

	@Override
	public void initView(String entranceName) {
        imageView = new BabelImageView(getContext());
    	addView(imageView);
        countDownView = new CountDownView(getContext());
        addView(countDownView);
    }


    @Override
	public void update(FloorEntity entity) {
        //保存实体
        floorEntity = entity;
        // An invalid size collapses the floor to one pixel and clears the background image.
        if (entity == null || entity.width <= 0 || entity.height <= 0) {
            height = 1;
            imageView.setTag(R.id.image_last_url, "");
            imageView.setImageDrawable(null);
            return;
        }
        width = DPIUtil.getWidth();
        height = DPIUtil.getWidthByDesignValue(entity.height,entity.width);
        if (entity.adsList == null || entity.adsList.size() == 0) {
        	imageView.setTag(R.id.image_last_url, "");
            imageView.setImageDrawable(null);
        } else {
        	
            //显示背景图
        	imageView.loadBannerCondition(entity.adsList.get(0).pictureUrl, entity.adsList.get(0).jump, "Babel_Countdown",entity.p_activityId,entity.p_pageId,false);
        }
        if (entity.countDown == null) {
            //隐藏时钟
            countDownView.setVisibility(View.GONE);
            countDownView.stopTimer();
        } else {

        	CountDownEntity countDown = entity.countDown;
        	
            if( floorEntity!=null && floorEntity.width > 0 && floorEntity.height > 0 )
        	{
            	// Multiplying before dividing keeps integer precision. For example, with a design
            	// width of 750, a floor width of 1080 and countDown.x of 75, x = 75*1080/750 =
            	// 108.
            	w = countDown.w  * width / floorEntity.width;
                h = countDown.h * height / floorEntity.height;
                x = countDown.x * width / floorEntity.width;
                y = countDown.y * height / floorEntity.height;
        	}
        	else
        	{
        		w = DPIUtil.getWidth();
        		h = DPIUtil.getWidthByDesignValue720(44);
        		x = 0;
        		y = 0;
        	}
        	
            //绑定倒计时
            bindCountDown(entity.countDown, entity.p_timeMillis);
            // The finish listener is registered only after the clock has been bound.
            countDownView.setFinishListener(new CountDownFinishListener(this));
        }
    }
    
    final void bindCountDown(CountDownEntity countDown, long timeMillis) {
        if (countDown == null) {
            return;
        }
        // Only the clock named by clockStatus, "C1" or "C2", is shown, and only when its remaining
        // time is positive. remainMillis is multiplied by 1000 before it is passed along with the
        // entity's timeMillis.
        if ("C1".equals(countDown.clockStatus) && countDown.countDown1 != null && countDown.countDown1.remainMillis > 0) {
        	if (countDownView.getVisibility() != View.VISIBLE) {
                countDownView.setVisibility(View.VISIBLE);
            }
        	countDownView.setCountDown(w,h,countDown.styleId,countDown.countDown1.content, countDown.countDown1.remainMillis * 1000,timeMillis);
        } else if ("C2".equals(countDown.clockStatus) && countDown.countDown2 != null && countDown.countDown2.remainMillis > 0) {
        	if (countDownView.getVisibility() != View.VISIBLE) {
                countDownView.setVisibility(View.VISIBLE);
            }
        	countDownView.setCountDown(w,h,countDown.styleId,countDown.countDown2.content, countDown.countDown2.remainMillis * 1000,timeMillis);
        } else {
        	 // No active clock collapses the floor in the same way as an invalid size, and also
        	 // stops the timer.
        	 height = 1;
             imageView.setTag(R.id.image_last_url, "");
             imageView.setImageDrawable(null);
             countDownView.setVisibility(View.GONE);
             countDownView.stopTimer();
            //隐藏倒计时
        }
    }

    
}
