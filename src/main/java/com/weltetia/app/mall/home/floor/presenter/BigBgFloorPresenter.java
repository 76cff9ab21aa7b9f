/*
 * Base presenter for floors that can draw a large background image behind their content, inset by
 * configurable margins. When big-background mode is on, onFloorBound takes the first element as
 * the background and hands it to the UI with the stored padding. It then passes the full element
 * set to the subclass's renderElements. setIsUseBigBg adjusts the element size limit for the extra
 * background element, and margins are given in 720-wide design units and converted before they are
 * stored.
 */
package com.weltetia.app.mall.home.floor.presenter;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.model.entity.UseBigBgFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallUseBigBgFloorUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 大背景楼层：背景图和内容之间有间距
 */
public abstract class BigBgFloorPresenter<E extends UseBigBgFloorEntity, G extends FloorBinder, U extends IMallUseBigBgFloorUI>
        extends FloorPresenter<E,G,U> {

    public BigBgFloorPresenter(Class<E> eClass, Class<G> gClass) {
        super(eClass, gClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements elements) {
        super.onFloorBound(floorModel, elements);
        U ui = (U)getUI();
        if (ui == null){
            return;
        }
        // A null element set clears whatever the UI last showed instead of rendering, so
        // renderElements never receives null from here.
        if (elements==null){
            ui.cleanUI();
            return;
        }
        // 若子类需要添加背景图则执行操作
        if (floorEntity.isUseBigBg()){
            ArrayList<HomeFloorNewElement> elementList = elements.getData();
            // Big-background mode needs at least one element because index 0 is the background; an
            // empty list clears the UI and skips renderElements.
            if (elementList.size()<1){
                ui.cleanUI();
                return;
            }
            HomeFloorNewElement bgImgElement;
            if (floorEntity.isUseBigBg()) {
                // The background is always element 0, so with 4 elements one is the background and
                // 3 remain for content.
                bgImgElement = elementList.get(0);
                ui.addBackgroundImg(bgImgElement);
                ui.setPadding(
                        floorEntity.getInnerLayoutMarginLeft(),
                        floorEntity.getInnerLayoutMarginTop(),
                        floorEntity.getInnerLayoutMarginRight(),
                        floorEntity.getInnerLayoutMarginBottom());
            }
        }
        // Receives the whole set with the background element still at index 0 in big-background
        // mode, so subclasses that count or index items need to allow for it.
        renderElements(elements);
    }

    /**
     * 子类表现逻辑如果需要判断elementsSize，要注意判断逻辑
     */
    protected abstract void renderElements(HomeFloorNewElements elements);

    /*
     * 楼层配置，设置是否使用大背景
     */
    public void setIsUseBigBg(boolean _isUseBigBg) {
        // The limit becomes getLimitElementSize() plus one, so 6 items give a limit of 7; this is
        // applied whether the flag passed is true or false.
        floorEntity.setIsUseBigBg(_isUseBigBg);
        // 背景图为1个Element， Elements 的size要比单品list多1
        floorEntity.setElementsSizeLimit(floorEntity.getLimitElementSize() + 1);
    }

    /**
     * isUseBigBg为true 时生效
     *
     * 设置单品列表距离背景图的边距 (图片的展示区域域)
     *
     * @param l 左边距
     * @param t 上边距
     * @param r 右边距
     * @param b 下边距
     */
    public void setInnerLayoutMarginBy720Design(int l, int t, int r, int b) {
        // Each margin is converted from a 720-wide design value to a device width through DPIUtil,
        // and onFloorBound later applies them as UI padding.
        floorEntity.setInnerLayoutMargin(
                DPIUtil.getWidthByDesignValue720(l),
                DPIUtil.getWidthByDesignValue720(t),
                DPIUtil.getWidthByDesignValue720(r),
                DPIUtil.getWidthByDesignValue720(b)
        );
    }

    /*
     * 楼层配置，返回大背景模式配置
     */
    public boolean isUseBigBg() {
        return floorEntity.isUseBigBg();
    }
}
