/*
 * Runs an announcement floor. On bind, it sets the background, padding and the left, more and
 * right views from the entity, but only when there is a UI and the list has items. onResume posts
 * AnnouncementRotateTask on the UI, and that task reposts itself to flip the announcement every
 * few ticks. The pause, active, scheduled and counter fields are shared with the task, which reads
 * and writes them directly; these flags keep a pause followed quickly by a resume from starting a
 * second loop.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.binder.AnnouncementFloorBinder;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.AnnouncementFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallAnnouncementFloorUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class AnnouncementFloorPresenter extends FloorPresenter<AnnouncementFloorEntity,AnnouncementFloorBinder,IMallAnnouncementFloorUI>{

	public AnnouncementFloorPresenter(Class<AnnouncementFloorEntity> eClass, Class<AnnouncementFloorBinder> bClass) {
		super(eClass, bClass);
	}

	@Override
	protected void onFloorBound(HomeFloorNewModel floor, HomeFloorNewElements floorEle) {
		IMallAnnouncementFloorUI ui=getUI();
		// When there is no UI or the list is empty, all setup is skipped and the views keep their
		// previous state.
		if(ui!=null && !floorEntity.isListEmpty()) {
			ui.setBackground(floorEntity.getBgRadii());
			// The inner margin becomes the left padding and is also passed to the left and right
			// views so their offsets match.
			int leftMargin=floorEntity.getInnerMargin();
			ui.setPadding(leftMargin,0,0,0);
			
			ui.initLeftView(floorEntity.getImageWidth(),floorEntity.getImageHeight(),leftMargin,floorEntity.getLeftImageUrl(),floorEntity.getMoreJump());
			ui.initMoreView(floorEntity.getMoreJump(),floorEntity.getTextSizeDp());
			ui.initRightView(leftMargin,floorEntity.getTextSizeDp());
		}
	}

	/**
	 * These fields are package-private so AnnouncementRotateTask can read and write them on every
	 * tick.
	 */
	boolean mIsPause = true;
	boolean runnableScheduled=false;
	boolean isActive = true;
	/**
	 * The task flips when the counter is a multiple of the rotate time and then resets it to 0
	 * before incrementing. With a rotate time of 3 the counter runs 1, 2, 3 (flip, then back to
	 * 1), so there is one flip every third tick.
	 */
	int flipCounter = 1;
	/**
	 * Only flags are set here; the pending task sees mIsPause on its next run, clears
	 * runnableScheduled and stops reposting.
	 */
	public void onPause() {
		isActive = false;
		mIsPause = true;
	}

	public void onResume() {
		// Only a paused presenter resumes, so repeated onResume calls do not stack extra posts.
		if(mIsPause) {
			IMallAnnouncementFloorUI ui=getUI();
			if(ui!=null) {
				mIsPause = false;
				// If the earlier post has not run yet, it will find mIsPause false and keep
				// looping, so posting again here would run two loops at once.
				if(!isActive){
					isActive = true;
					//保护动画不会被调度两次
					if(runnableScheduled) return;
				}
				// The start delay is used both as the first delay and as the interval between
				// later ticks.
				ui.postDelayed(rotateRunnable,floorEntity.getStartDelayTime());
				runnableScheduled = true;
			}
		}
	}


	private Runnable rotateRunnable = new AnnouncementRotateTask(this);

	public boolean isListEmpty() {
		return floorEntity.isListEmpty();
	}

	public int getListItemCount() {
		return floorEntity.getListItemCount();
	}

	public HomeFloorNewElement getListItem(int index){
		return floorEntity.getListItem(index);
	}

	/** The item as a floor element, for floors whose engine keeps them so; none here. */
	public FloorElement getFloorElement(int index) {
		return null;
	}

}
