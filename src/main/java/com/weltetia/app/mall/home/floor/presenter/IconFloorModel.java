package com.weltetia.app.mall.home.floor.presenter;

import android.graphics.Color;
import android.text.TextUtils;

import com.weltetia.app.mall.home.floor.model.entity.IconFloorEntity;
import com.weltetia.app.mall.home.floor.mvp.binder.IconFloorBinder;
import com.weltetia.app.mall.home.floor.skin.SkinChangeController;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallIconFloorUI;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.FileGuider;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * The icon floor's presenter: a grid of app entries (floorFrom a row, floorTo rows), its
 * background image, and the ring of ten icons that the icon game moves round.
 */
public class IconFloorModel extends FloorPresenter<IconFloorEntity, IconFloorBinder, IMallIconFloorUI> {

    /** The game's ten icons in ring order: the top row left to right, the bottom row back. */
    private static final int[] RING = {0, 1, 2, 3, 4, 9, 8, 7, 6, 5};

    private boolean mBgLoaded = false;
    private int mTextColor = Color.DKGRAY;

    public IconFloorModel(Class<IconFloorEntity> clazzEntity, Class<IconFloorBinder> clazzBinder) {
        super(clazzEntity, clazzBinder);
    }

    public void setFloorFrom(int floorFrom) {
        floorEntity.setItemCountPreRow(floorFrom);
    }

    public void setFloorTo(int floorTo) {
        floorEntity.setRowCount(floorTo);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
        refreshSkin();
        IMallIconFloorUI ui = getUI();
        if (ui == null) {
            return;
        }
        String bgUrl = floorEntity.getBgUrl();
        if (!TextUtils.isEmpty(bgUrl)) {
            FileGuider savePath = new FileGuider();
            savePath.setSpace(2);
            savePath.setImmutable(true);
            savePath.setFileName("iconfloor_bg_" + Math.abs(bgUrl.hashCode()));
            savePath.setChildDirName("floor");
            savePath.setMode(1);
            HttpSetting setting = new HttpSetting();
            setting.setUrl(bgUrl);
            setting.setType(HttpSetting.TYPE_FILE);
            setting.setSavePath(savePath);
            setting.setListener(new IconFloorBgListener(this, ui));
            HttpGroupUtils.getHttpGroupaAsynPool(HttpSetting.TYPE_FILE).add(setting);
        }
        ui.onRefreshView(getLayoutWidth(), getLayoutHeight());
    }

    public List<String> getValidModuleIds() {
        return floorEntity.getAnimatedModuleIds();
    }

    public void setBgLoaded(boolean bgLoaded) {
        mBgLoaded = bgLoaded;
    }

    public void setBgLoadFinished(boolean bgLoadFinished) {
        setBgLoaded(bgLoadFinished);
    }

    /** With a skin or a loaded background under them, the titles are white. */
    public void refreshSkin() {
        mTextColor = (mBgLoaded || SkinChangeController.isInvolveSkin()) ? Color.WHITE : floorEntity.getTextColor();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public boolean isAppEntryListHasEnoughItem() {
        return floorEntity.getAppEntryCount() >= floorEntity.getItemCountPreRow();
    }

    public int getIconShowCount() {
        return floorEntity.getIconShowCount();
    }

    public AppEntry getAppEntryByPos(int pos) {
        return floorEntity.getAppEntry(pos);
    }

    public boolean isAppCenterCode(String appCode) {
        return IconFloorEntity.APP_CENTER_CODE.equalsIgnoreCase(appCode);
    }

    public boolean isRedDotAll() {
        return floorEntity.hasRedDot();
    }

    public int getLayoutWidth() {
        return floorEntity.getLayoutWidth();
    }

    public int getLayoutHeight() {
        return floorEntity.getLayoutHeight();
    }

    public int getItemCountPreRow() {
        return floorEntity.getItemCountPreRow();
    }

    /** Half of what a column leaves beside its icon, so that icons sit in the column's middle. */
    public int getFirstUnitRightPadding() {
        return Math.max(0, (getLayoutWidth() / getItemCountPreRow() - getImageSize()) / 2);
    }

    public int getLastUnitLeftPadding() {
        return getFirstUnitRightPadding();
    }

    public int getImageSize() {
        return floorEntity.getImageSize();
    }

    public int getItemHeight() {
        return floorEntity.getItemHeight();
    }

    public int getItemSpacing() {
        return floorEntity.getItemSpacing();
    }

    public int getTextTopMargin() {
        return floorEntity.getTextTopMargin();
    }

    public int getTextSizePx() {
        return floorEntity.getTextSizePx();
    }

    /** The icon times steps along the ring from position, clockwise when forward. */
    public int getNextPosition(int position, int times, boolean forward) {
        int index = ringIndex(position);
        int step = forward ? times : -times;
        return RING[((index + step) % RING.length + RING.length) % RING.length];
    }

    /**
     * One move of the icon at index, in columns and rows: along the ring (clockwise or back), or,
     * with slip, across to the other row.
     */
    public int[] getMoveOffset(int index, boolean slip, boolean clockWise) {
        int target;
        if (slip) {
            target = index < 5 ? index + 5 : index - 5;
        } else {
            target = getNextPosition(index, 1, clockWise);
        }
        return new int[] {target % 5 - index % 5, target / 5 - index / 5};
    }

    private static int ringIndex(int position) {
        for (int i = 0; i < RING.length; i++) {
            if (RING[i] == position) {
                return i;
            }
        }
        return 0;
    }
}
