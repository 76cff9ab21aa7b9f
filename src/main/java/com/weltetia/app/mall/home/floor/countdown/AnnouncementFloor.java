/*
 * Runs a rotating announcement floor. bindData pushes the entity's image, margin, radius, jump and
 * text-size values into the MallFloorJumpUI. onResume starts a RotateTask that reposts itself
 * through that UI and refreshes the floor every getRotateTime ticks. onPause, onResume and
 * RotateTask share the mIsPause, active and scheduled flags, so a resume that comes soon after a
 * pause reuses the pending task instead of posting a second chain.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.model.entity.AnnouncementFloorEntity;
import com.weltetia.app.mall.home.floor.parser.AnnouncementFloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.MallFloorJumpUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public final class AnnouncementFloor extends BaseFloorPresenter<AnnouncementFloorEntity, AnnouncementFloorParser, MallFloorJumpUI> {
    /**
     * Starts true so the first onResume posts the task; onResume acts only while this is true, and
     * it clears the flag.
     */
    boolean mIsPause = true;
    /**
     * True once a RotateTask has been posted; RotateTask clears it when it stops reposting.
     */
    boolean scheduled = false;
    /**
     * Cleared by onPause; RotateTask sets it back to true when it stops.
     */
    boolean active = true;
    /**
     * Tick count read by RotateTask; starting at 1 with rotateTime 3, the first refresh falls on
     * the third tick.
     */
    int rotateCounter = 1;
    private Runnable rotateTask = new RotateTask(this);

    public AnnouncementFloor(Class<AnnouncementFloorEntity> clazz, Class<AnnouncementFloorParser> clazz2) {
        super(clazz, clazz2);
    }

    @Override
    protected final void bindData(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements homeFloorNewElements) {
        MallFloorJumpUI mallFloorJumpUI2 = (MallFloorJumpUI) getUI();
        // A missing UI or an empty list leaves the UI untouched.
        if (mallFloorJumpUI2 != null && !((AnnouncementFloorEntity) this.entity).isListEmpty()) {
            mallFloorJumpUI2.setOffset(((AnnouncementFloorEntity) this.entity).getBgRadii());
            int innerMargin2 = ((AnnouncementFloorEntity) this.entity).getInnerMargin();
            mallFloorJumpUI2.setPadding(innerMargin2, 0, 0, 0);
            mallFloorJumpUI2.onJumpClick(((AnnouncementFloorEntity) this.entity).getImageWidth(), ((AnnouncementFloorEntity) this.entity).getImageHeight(), innerMargin2, ((AnnouncementFloorEntity) this.entity).getLeftImageUrl(), ((AnnouncementFloorEntity) this.entity).getMoreJump());
            mallFloorJumpUI2.animateJump(((AnnouncementFloorEntity) this.entity).getMoreJump(), ((AnnouncementFloorEntity) this.entity).getTextSizeDp());
            mallFloorJumpUI2.setProgress(innerMargin2, ((AnnouncementFloorEntity) this.entity).getTextSizeDp());
        }
    }

    public final void onPause() {
        this.active = false;
        this.mIsPause = true;
    }

    public final void onResume() {
        MallFloorJumpUI mallFloorJumpUI;
        if (this.mIsPause && (mallFloorJumpUI = (MallFloorJumpUI) getUI()) != null) {
            this.mIsPause = false;
            // Pause then resume before the pending task runs gives active false and scheduled
            // true, so this returns and the pending task, now seeing mIsPause false, keeps
            // rotating.
            if (!this.active) {
                this.active = true;
                if (this.scheduled) {
                    return;
                }
            }
            // RotateTask reuses this same delay between later ticks.
            mallFloorJumpUI.runAfterDelay(this.rotateTask, ((AnnouncementFloorEntity) this.entity).getStartDelayTime());
            this.scheduled = true;
        }
    }

    public final boolean isListEmpty() {
        return ((AnnouncementFloorEntity) this.entity).isListEmpty();
    }

    public final int getListItemCount() {
        return ((AnnouncementFloorEntity) this.entity).getListItemCount();
    }

    public final HomeFloorNewElement getListItem(int i) {
        return ((AnnouncementFloorEntity) this.entity).getListItem(i);
    }
}
