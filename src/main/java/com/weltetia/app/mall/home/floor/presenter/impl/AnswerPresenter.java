/*
 * Presenter for the Q&A floor. A single self-reposting task ticks every getStartDelayTime ms and
 * flips the card on every getRotateTime-th tick. onResume starts the chain and onPause only sets a
 * flag, so the chain stops on its next run. mPosted ensures no more than one run is queued.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.model.entity.AnswerElementEntity;
import com.weltetia.app.mall.home.floor.model.entity.AnswerFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.AnswerFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallAnswerFloorUI;

/**
 * 问答楼层：左侧标志或标题，右侧问答卡片每 rotateTime 个间隔翻一张，暂停时停止翻动。
 */
public class AnswerPresenter extends FloorPresenter<AnswerFloorEntity, AnswerFloorEngine, IMallAnswerFloorUI> {
    /**
     * Starts true, so nothing ticks until the first onResume with a UI attached.
     */
    private boolean mIsPause = true;
    /**
     * Keeps counting across pauses, so the flip phase carries over after a resume.
     */
    private int mFlipCounter;
    /**
     * True while a run is queued on the UI. It stops onResume from starting a second chain when it
     * is called again before the pending run fires.
     */
    private boolean mPosted;

    private final SafeRunnable mRotateTask = new SafeRunnable() {
        @Override
        protected void safeRun() {
            // Cleared first: once this run returns without reposting, nothing is queued.
            mPosted = false;
            IMallAnswerFloorUI ui = getUI();
            if (mIsPause || ui == null) {
                return;
            }
            // For example, with rotateTime 3, ticks 1 and 2 pass and tick 3 flips, giving one flip
            // every 3 × getStartDelayTime ms.
            if (++mFlipCounter % floorEntity.getRotateTime() == 0) {
                ui.changeFlipper();
            }
            ui.postDelayed(this, floorEntity.getStartDelayTime());
            mPosted = true;
        }
    };

    public AnswerPresenter(Class<AnswerFloorEntity> entityClass, Class<AnswerFloorEngine> engineClass) {
        super(entityClass, engineClass);
    }

    public void onResume() {
        IMallAnswerFloorUI ui = getUI();
        if (mIsPause && ui != null) {
            mIsPause = false;
            // If a run is still queued from before the pause, it simply continues the chain once
            // the flag is cleared.
            if (!mPosted) {
                ui.postDelayed(mRotateTask, floorEntity.getStartDelayTime());
                mPosted = true;
            }
        }
    }

    public void onPause() {
        // The queued run still fires once, sees the flag, clears mPosted and stops.
        mIsPause = true;
    }

    public int getLogoWidth() {
        return floorEntity.getLogoWidth();
    }

    public int getLogoHeight() {
        return floorEntity.getLogoHeight();
    }

    public int getLogoMargin() {
        return floorEntity.getLogoMargin();
    }

    public String getLogoImageUrl() {
        return floorEntity.getLogoImageUrl();
    }

    public int getListItemCount() {
        return floorEntity.getListItemCount();
    }

    public AnswerElementEntity getListItem(int position) {
        return floorEntity.getListItem(position);
    }
}
