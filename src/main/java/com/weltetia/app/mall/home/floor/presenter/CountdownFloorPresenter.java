/*
 * Presents a single countdown floor. Bind shows the ended or running state from timeRemain.
 * startCountdown runs a JDMiaoShaUtil timer to timeRemain seconds after floorEntity.timeMillis,
 * with CountdownFloorListener drawing each tick. Home pause and resume events cancel that same
 * timer and later reset it to the time left.
 */
package com.weltetia.app.mall.home.floor.presenter;

import android.graphics.Color;

import com.weltetia.app.mall.home.floor.binder.CountdownBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.CountdownEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownFloorUI;
import com.weltetia.app.mall.utils.ui.TableTextDrawable;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDMiaoShaUtil;

public class CountdownFloorPresenter extends FloorPresenter<CountdownEntity, CountdownBinder,IMallCountdownFloorUI>{

	public CountdownFloorPresenter(Class<CountdownEntity> eClass, Class<CountdownBinder> bClass) {
		super(eClass, bClass);
	}

	@Override
	protected void onFloorBound(HomeFloorNewModel floor, HomeFloorNewElements floorEle) {
		super.onFloorBound(floor, floorEle);
		IMallCountdownFloorUI ui=getUI();
		if(ui!=null) {
			// Uses the raw timeRemain, not the time elapsed since timeMillis, so only zero or a
			// negative value shows the ended state at bind.
			ui.refreshCountdownView(floorEntity.timeRemain<=0);
		}
	}

	public void initTimeDrawable(TableTextDrawable timeView){
		timeView.setBackgroundColor(0xff333333);
		timeView.setColumnWidth(floorEntity.getTimeBackWidth());
		timeView.setCellHeight(floorEntity.getTimeBackHeight());
		timeView.setTextColor(Color.WHITE);
		timeView.setMainTextSize(floorEntity.getTimeTextSize());
		timeView.setSubTextSize(floorEntity.getTimeTextSize());
		timeView.setShowFirst(true);
		timeView.setBorderShape(1);
		timeView.setTexts("天","时","分","秒");
	}

    private JDMiaoShaUtil countdownUtil=null;
	/**
	 * Cancels any earlier timer and creates a new one. For example, timeRemain 120 s with 30,000
	 * ms elapsed gives an end of 90,000 ms and a start of -30,000. When nothing remains, no timer
	 * starts and the view is not refreshed here.
	 */
	public void startCountdown(TableTextDrawable timeView)  throws Exception {
        if (countdownUtil != null) {
            countdownUtil.countdownCancel();
        }
        countdownUtil = new JDMiaoShaUtil() ;
		long time = floorEntity.timeRemain;

		// 本地当前时间相对 timeMillis 的偏移量
		long offsetTime = System.currentTimeMillis() - floorEntity.timeMillis;
		long offsetTimeStart = 0 - offsetTime;
		long offsetTimeEnd = time * 1000 - offsetTime;
		if ( offsetTimeStart > 0 || offsetTimeEnd > 0) {
			countdownUtil.setCountdown(offsetTimeStart, offsetTimeEnd, new CountdownFloorListener(this,timeView));
		}
    }
    
    @Override
	public void onEventMainThread(BaseEvent event) {
		if(event instanceof FloorEvent){
			FloorEvent floorEvent=(FloorEvent)event;
			String type= floorEvent .getType() ;
			switch (type){
				case "home_resume":{
					resumeCountdown(countdownUtil, floorEvent . isFlag()) ;
				}
				break;
				case "home_pause":{
					cancelCountdown(countdownUtil) ;
				}
				break;
			}
			// Only FloorEvents are passed up to the superclass; other event types stop here.
			super .onEventMainThread(event);
		}
	}

	public void cancelCountdown(JDMiaoShaUtil countdownUtil) {
		if (countdownUtil != null) {
			countdownUtil.countdownCancel();
		}
	}

	/**
	 * Acts only on a timer that has stopped and only when not suspended. Instead of building a new
	 * timer, it resets the existing one to the milliseconds left. For example, 120 s with 100,000
	 * ms elapsed resets it to 20,000 ms; with no time left it shows the ended state instead.
	 */
	public void resumeCountdown(JDMiaoShaUtil countdownUtil, boolean isSuspend) {
        if (isSuspend) {
            return ;
        }
        if (countdownUtil == null || !countdownUtil.isStop()) {
            return ;
        }

        long offsetTime = System.currentTimeMillis() - floorEntity.timeMillis;
        if ((floorEntity. timeRemain * 1000 - offsetTime <= 0)) {//活动被结束
        	IMallCountdownFloorUI ui=getUI();
        	if (ui!=null){
				ui.refreshCountdownView(true);
			}
        }else{
            countdownUtil.resetTime(floorEntity.timeRemain * 1000 - offsetTime) ;
        }
	}
	
	
	public String getInCountdownImg() {
		return floorEntity.inCountdownImg;
	}
	
	public String getAfterCountdownImg() {
		return floorEntity.afterCountdownImg;
	}
	
	public String getInCountdownText() {
		return floorEntity.inCountdownText;
	}

	
	public String getAfterCountdownText() {
		return floorEntity.afterCountdownText;
	}

	public String getInCountdownTextColor() {
		return floorEntity.inCountdownTextColor;
	}
	
	public String getAfterCountdownTextColor() {
		return floorEntity.afterCountdownTextColor;
	}
	
	
	public String getInCountdownDigitColor() {
		return floorEntity.inCountdownDigitColor;
	}
	
	public JumpEntity getJump() {
		return floorEntity.getJump();
	}
	
	public int getTimeDrawbleWidth() {
		return floorEntity.getTimeDrawableWidth();
	}
	
	public int getTimeDrawbleHeight() {
		return floorEntity.getTimeDrawableHeight();
	}
	
	 
	public int getTimeTextSize() {
		return floorEntity.getTimeTextSize();
	}
	
	public int getTimeBottomMargin() {
		return floorEntity.getTimeBottomMargin();
	}
}
