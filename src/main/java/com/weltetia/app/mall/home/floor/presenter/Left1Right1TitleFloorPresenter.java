/*
 * Drives a floor whose UI is rebuilt on every bind. onFloorBound clears the UI first. It then
 * initializes the title bar and refreshes the view only when the entity holds at least two list
 * elements. The refresh gets the title view id, or 0 when the entity hides the title. The
 * remaining methods read entity data for the view: list size, elements by position, type, spacing
 * and row height for a two-column grid. Two flags, title visibility and live-video badge, are only
 * stored and read back; onFloorBound does not consult them.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.binder.Left1Right1TitleBinder;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TitleFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLeft1Right1TitleFloorUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

public class Left1Right1TitleFloorPresenter
        extends FloorPresenter<Left1Right1TitleFloorEntity, Left1Right1TitleBinder ,IMallLeft1Right1TitleFloorUI > {

    /** 标题栏是否展示 **/
    private boolean titleVisible=false;

    public Left1Right1TitleFloorPresenter(Class<Left1Right1TitleFloorEntity> clsEntity, Class<Left1Right1TitleBinder> clsBinder) {
        super(clsEntity, clsBinder);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel model, HomeFloorNewElements elements) {
        super.onFloorBound(model, elements);

        IMallLeft1Right1TitleFloorUI ui =getUI();
        // With no UI attached nothing is cleared or rebuilt, so the previous content stays as it
        // was.
        if(ui == null) return ;
        ui.cleanUI();
        /** 至少有两个元素才展示**/
        if(floorEntity.getListSize() >= 2) {
            ui.initTitleBar(model);
            // 0 stands for no title view when the entity hides the title.
            ui.onRefreshView(floorEntity.isShowTitle() ? R.id.mallfloor_floor_title : 0);
        }
    }

    public Left1Right1TitleFloorEntity getEntity() {
        return floorEntity;
    }


    public FloorType getFloorType() {
        return getEntity().type;
    }

    public int getListSize() {
        return floorEntity.getListSize();
    }

    public Object getListEntityByPos(int pos) {
        return floorEntity.getListEntityByPos(pos);
    }

    /**
     * The shop grid keeps the item divider between its rows too.
     */
    public int getVerticalSpacing() {
        return floorEntity.getItemDividerWidth();
    }

    /**
     * The grid has two columns; its rows share the floor's height.
     */
    public int getRowHeight() {
        // Rows round up for an odd count: 5 items give (5+1)/2 = 3 rows, so a 300 px layout height
        // gives 100 px per row. An empty list gives 0 rows, and the full height is returned, which
        // avoids dividing by zero.
        int rows = (getListSize() + 1) / 2;
        return rows > 0 ? floorEntity.getLayoutHeight() / rows : floorEntity.getLayoutHeight();
    }

    /** 直播角标是否显示 **/
    private boolean liveVideoSign = false;

    public boolean isLiveVideoSign() {
        return liveVideoSign;
    }

    public void setLiveVideoSign(boolean sign) {
        liveVideoSign = sign;
    }

    public void setTitleVisible(boolean visible){
        titleVisible=visible;
    }
    public boolean isTitleVisible(){
        return titleVisible;
    }
}
