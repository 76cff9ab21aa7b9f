/*
 * A countdown shown as three two-digit cells drawn by a TimeBlockDrawable inside an ImageView.
 * findView runs from onFinishInflate: it builds the drawable with "00" in each cell, sizes the
 * image and records the current time as a reference. refreshCountDownView measures remaining time
 * from that reference, which setTimeMillis can replace. It then either starts a JDMiaoShaUtil
 * countdown or leaves the cells at zero.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.TimeBlockDrawable;
import com.weltetia.common.utils.JDMiaoShaUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PromotionCountDownView extends LinearLayout{

	/**
	 * The cell width scales with screen width at 38/720: 38 px on a 720 px screen, 57 px on 1080
	 * px.
	 */
	private int timeWidth = DPIUtil.getWidth()*38/720;
	private int timeHeight = DPIUtil.dip2px(15);
	private ImageView mCountDownView;
	private JDMiaoShaUtil miaoShaUtil;
    private long timeMillis;
    CountDownListener listener;
    TimeBlockDrawable dateDrawable;
	private Context context;
	
    public PromotionCountDownView(Context context) {
		this(context, null);
	}

	public PromotionCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.promotion_list_countdown_view, this, true);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		findView();
	}
	
	public TimeBlockDrawable getDateDrawable() {
		return dateDrawable;
	}
	
	private void findView() {
    	mCountDownView = (ImageView) findViewById(R.id.promotion_count_down);
		
    	dateDrawable = new TimeBlockDrawable();
        dateDrawable.setSeparatorColor(Color.parseColor("#81838e"));
        dateDrawable.setBackgroundColor(Color.parseColor("#bbbbbb"));
        dateDrawable.setCellWidth(  timeWidth );
        dateDrawable.setBoxHeight(  timeHeight );
        dateDrawable.setTextColor(Color.parseColor("#f23030"));
        dateDrawable.setTextSize(DPIUtil.sp2px(context, 13.5f));
        dateDrawable.setFirstText("00");
        dateDrawable.setSecondText("00");
        dateDrawable.setThirdText("00");
        
        mCountDownView.setImageDrawable(dateDrawable);
        
        // Width is three cells plus nine 2 dp gaps, and height is one cell plus 2 dp above and
        // below.
        LayoutParams params = new LayoutParams(timeWidth*3 + DPIUtil.dip2px(2)*9, timeHeight + DPIUtil.dip2px(2)*2);
        mCountDownView.setLayoutParams(params);
        
        // The reference time that refreshCountDownView subtracts from the current time.
        timeMillis = System.currentTimeMillis();
    }
    
	/**
	 * 初始化秒杀时间
	 */
	public void refreshCountDownView(long leftTime) {
        
        if(miaoShaUtil!=null) {
            miaoShaUtil.countdownCancel();
        }
        miaoShaUtil=new JDMiaoShaUtil();
        
        // A negative leftTime (in seconds) is treated as its absolute value.
        if(leftTime<0) {
        	leftTime = Math.abs(leftTime);
		}
        
        long timePast=System.currentTimeMillis()-this.timeMillis;
        
        long startOffsent=0-timePast;
        // For example, with the reference 2000 ms ago and leftTime 60, startOffsent is -2000 and
        // endOffsent is 58000, so a countdown starts.
        long endOffsent=(1000*leftTime)-timePast;
        
        // Since timePast is not negative, startOffsent is never positive here, so the end offset
        // decides. For example, leftTime 1 with 3000 ms passed gives -2000, and the cells are
        // zeroed and redrawn.
        if (startOffsent > 0 || endOffsent > 0) {
			// update time label
			miaoShaUtil.setCountdown(startOffsent,  endOffsent, new CountdownTickListener(this));
		}else {
	        dateDrawable.setFirstText("00");
	        dateDrawable.setSecondText("00");
	        dateDrawable.setThirdText("00");
	        dateDrawable.invalidateSelf();
		}
        
	}
	
	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}
	
	public void setCountDownListener(CountDownListener countDownListener) {
		listener = countDownListener;
	}
}
