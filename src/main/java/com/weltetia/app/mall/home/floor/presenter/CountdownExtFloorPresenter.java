/*
 * Presents a countdown floor that walks through an ordered list of timed activities, whose times
 * are seconds after floorEntity.timeMillis and are compared with the milliseconds elapsed since
 * then. Bind picks the current activity. startCountdown runs a JDMiaoShaUtil timer toward its
 * start (type 1), remaining time (type 0) or end (type 2), and CountdownExtListener reports the
 * ticks and the finish back. At an end, switchToNextActivity advances currentActivityPosition and
 * either shows the next activity's state or counts down to its start. Home pause and resume events
 * cancel the timer and later re-decide the state from the clock.
 */
package com.weltetia.app.mall.home.floor.presenter;

import android.graphics.Color;

import com.weltetia.app.mall.home.floor.binder.CountdownExtBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.CountdownExtEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallCountdownExtFloorUI;
import com.weltetia.app.mall.utils.ui.TableTextDrawable;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.HomeCountdownExtModel;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDMiaoShaUtil;

public class CountdownExtFloorPresenter extends FloorPresenter<CountdownExtEntity, CountdownExtBinder,IMallCountdownExtFloorUI>{

	public CountdownExtFloorPresenter(Class<CountdownExtEntity> eClass, Class<CountdownExtBinder> bClass) {
		super(eClass, bClass);
	}

	/**
	 * Holds the drawable from the last startCountdown call so switchToNextActivity can reset its
	 * digits. Restarts from switchToNextActivity or resumeCountdown pass null, which clears it.
	 */
	private  TableTextDrawable timeView;
	
	@Override
	protected void onFloorBound(HomeFloorNewModel floor, HomeFloorNewElements floorEle) {
		super.onFloorBound(floor, floorEle);
		IMallCountdownExtFloorUI ui=getUI();
		if(ui!=null &&floorEntity.list!=null) {

			// The last index whose start has passed wins. With starts 0, 100 and 200 s and 150 s
			// elapsed, index 1 becomes current.
			for (int index = 0; index < floorEntity.list.size(); index++) {
				HomeCountdownExtModel model = floorEntity.list.get(index);
				if(model.activityStartTime * 1000  <= System.currentTimeMillis() - floorEntity.timeMillis ){
					floorEntity. currentModel = model ;
					floorEntity. currentActivityPosition = index ;
				}
			}

			// When no activity has started, the floor is hidden.
			if(floorEntity. currentModel ==null){
				ui.onSetVisible(false);
			}else{
				// The argument is true once the activity's remaining time has run out, which
				// selects the ended state.
				ui.refreshCountdownView(floorEntity. currentModel.timeRemain * 1000 <= System.currentTimeMillis() - floorEntity.timeMillis);
			}

		}

	}
	
	/**
	 * Sets up the four-cell time drawable with unit labels for days, hours, minutes and seconds,
	 * using sizes from the entity.
	 */
	public void initTimeDrawable(TableTextDrawable timeView){
		timeView.setBackgroundColor(0xff333333);
		timeView.setColumnWidth(floorEntity.getTimeBackWidth());
		timeView.setCellHeight(floorEntity.getTimeBackheight());
		timeView.setTextColor(Color.WHITE);
		timeView.setMainTextSize(floorEntity.getTimeTextSize());
		timeView.setSubTextSize(floorEntity.getTimeTextSize());
		timeView.setShowFirst(true);
		timeView.setBorderShape(1);
		timeView.setTexts("天","时","分","秒");
	}

    private JDMiaoShaUtil countdownUtil=null;

    /**
     * 处理跳转后数值
     * */
     void handleFloorEvent(TableTextDrawable timeView){
        if(timeView==null){
            return ;
        }
        timeView.setFirstText("00");
        timeView.setSecondText("00");
        timeView.setThirdText("00");
        timeView.setFourthText("00");
        timeView.invalidateSelf();
    }
    
   /**
    * Any running timer is cancelled first, so at most one timer from this presenter ticks. The
    * type picks which time of currentModel is the target.
    */
   public void startCountdown(TableTextDrawable timeView, int type) throws Exception{
	   this.timeView = timeView;
	   IMallCountdownExtFloorUI ui=getUI();
        if (countdownUtil != null) {
            countdownUtil.countdownCancel();
        }
        countdownUtil = new JDMiaoShaUtil() ;
		long time;
		if(type ==2){//活动结束时间
			time = floorEntity. currentModel.activityEndTime ;
			// Preloads the next xview when the end is within 600,000 ms. For example, an end of
			// 3600 s with 3000 s elapsed leaves exactly 600,000 ms, so it preloads.
			if (time * 1000 - (System.currentTimeMillis() - floorEntity.timeMillis) <= 60 * 1000 * 10) {//活动结束前10分钟预加载下一个xview
				if (ui!=null){
					ui.preloadCountDownXView(floorEntity.getNextXViewUrl());
				}
			}
		}else if(type ==0){//活动剩余时间
			time = floorEntity. currentModel.timeRemain;
		}
		else{//活动开始时间
			time = floorEntity. currentModel.activityStartTime ;
			if (time * 1000 - (System.currentTimeMillis() - floorEntity.timeMillis) <= 60 * 1000 * 10) {//活动开始前10分钟预加载xview
				if (ui!=null){
					ui.preloadCountDownXView(getXviewUrl());
				}
			}
		}

		// 本地当前时间相对 timeMillis 的偏移量
		long offsetTime = System.currentTimeMillis() - floorEntity.timeMillis;
		// offsetTimeStart is positive only while the clock is still before timeMillis, and
		// offsetTimeEnd is the number of milliseconds left to the target.
		long offsetTimeStart = 0 - offsetTime;
		long offsetTimeEnd = time * 1000 - offsetTime;
		// A timer starts only if something is still ahead. Otherwise the target has already passed
		// and is handled at once: type 2 advances to the next activity, type 0 shows the ended
		// state and type 1 shows the running state.
		if ( offsetTimeStart > 0 || offsetTimeEnd > 0) {
			countdownUtil.setCountdown(offsetTimeStart, offsetTimeEnd, new CountdownExtListener(this, ui, type, timeView));

		}else{
			if (ui!=null){
				if(type ==2) {//活动结束时间
					switchToNextActivity();//处理跳转逻辑
				}else if(type ==0){//活动剩余时间
					ui.refreshCountdownView(true);
				}else{//活动开始时间
					ui.refreshCountdownView(false);
				}
			}
		}
    }

	 /**
	  * When the current activity is the last one, the floor is hidden. Otherwise the next activity
	  * becomes current and is hidden if its end has passed, shown as ended or running if it has
	  * started (decided by its remaining time), or reset and counted down to its start if it has
	  * not begun.
	  */
	 final void switchToNextActivity(){//处理跳转逻辑
		IMallCountdownExtFloorUI ui=getUI();
		if (floorEntity. currentActivityPosition + 1 == floorEntity.list.size()) {//若没有下一个活动
			if (ui!=null){
				ui.onSetVisible(false);
			}
		} else {//有下一个活动
			floorEntity. currentModel = floorEntity.list.get(floorEntity. currentActivityPosition + 1);
			floorEntity. currentActivityPosition = floorEntity. currentActivityPosition + 1;

			if (floorEntity. currentModel.activityEndTime * 1000 <= System.currentTimeMillis() - floorEntity.timeMillis) {//无活动被开启
				if (ui!=null){
					ui.onSetVisible(false);
				}
			}else if (floorEntity. currentModel.activityStartTime * 1000 <= System.currentTimeMillis() - floorEntity.timeMillis) {//下一个活动已经开始

				if ( floorEntity. currentModel.timeRemain * 1000 <= System.currentTimeMillis() - floorEntity.timeMillis) {//下一个活动已结束
					//仅展示最近一个活动的已结束状态
					if (ui!=null){
						ui.refreshCountdownView(true);
					}
				}else {
					//展示下一个活动进行中状态
					if (ui!=null){
						ui.refreshCountdownView(false);
					}

				}
			}else{//下一个活动还未开始
				//展示下一个活动未开始状态
				try {
					if(timeView!=null)
					handleFloorEvent(timeView);
					// A null drawable is fine here because type-1 ticks only preload and never
					// draw digits.
					startCountdown(null , 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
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
	 * Does nothing while suspended, or when there is no timer or the timer is still running.
	 * Otherwise it re-decides from the clock: end passed means switch; start ahead means count
	 * down to the start again; remaining time passed means show the ended state; anything else
	 * shows the running state without restarting a timer.
	 */
	public void resumeCountdown(JDMiaoShaUtil countdownUtil, boolean isSuspend) {
        if (isSuspend) {
            return ;
        }

        if (countdownUtil == null || !countdownUtil.isStop()) {
            return ;
        }

        long offsetTime = System.currentTimeMillis() - floorEntity.timeMillis;
	    if (floorEntity. currentModel. activityEndTime * 1000 - offsetTime <=0){
	    	switchToNextActivity();
		}else if (floorEntity. currentModel. activityStartTime * 1000 - offsetTime >=0){
			try {
				startCountdown(null ,1);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if((floorEntity. currentModel. timeRemain * 1000 - offsetTime <= 0)){
        	IMallCountdownExtFloorUI ui=getUI();
        	if (ui!=null){
				ui.refreshCountdownView(true);
			}
		}else{
		    IMallCountdownExtFloorUI ui=getUI();
            if (ui!=null){
                ui.refreshCountdownView(false);
            }
		}
	}
	
	
	/**
	 * These getters dereference currentModel, so they need an activity already chosen by
	 * onFloorBound or switchToNextActivity.
	 */
	public String getInCountdownImg() {
		return floorEntity. currentModel. inCountdownImg;
	}
	
	public String getAfterCountdownImg() {
		return floorEntity. currentModel. afterCountdownImg;
	}
	
	public String getInCountdownText() {
		return floorEntity. currentModel. inCountdownText;
	}
	
	public String getInCountdownTextColor() {
		return floorEntity. currentModel. inCountdownTextColor;
	}
	
	public String getInCountdownDigitColor() {
		return floorEntity. currentModel. inCountdownDigitColor;
	}
	
	public JumpEntity getJump() {
		return floorEntity. currentModel. jump;
	}
	
	public int getTimeDrawbleWidth() {
		return floorEntity.getTimeDrawbleWidth();
	}
	
	public int getTimeDrawbleHeight() {
		return floorEntity.getTimeDrawbleHeight();
	}
	
	public int getTimeTextSize() {
		return floorEntity.getTimeTextSize();
	}
	 
	public String getXviewUrl(){
		return floorEntity. currentModel.xviewUrl;		
	}
	
	 
	public int getTimeLeftMargin(){
		return floorEntity.getTimeLeftMargin(); 
	}
	
	public int getShowClock(){
		return floorEntity. currentModel.showClock;
	}
}
