/*
 * Base presenter for home floors that can use their first element as a big background. bindFloor
 * runs the inherited binding, and when the entity's big-background flag is set it binds element 0
 * and applies the entity's inner margins as padding. It then hands the elements to the subclass
 * through bindElements. The flag and margins live on the inherited floorEntity, so setIsUseBigBg
 * and setInnerLayoutMarginByDesign must run before binding for them to take effect.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.home.floor.model.entity.UseBigBgFloorEntity;
import com.weltetia.app.mall.home.floor.parser.FloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.FloorElementBindUI;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public abstract class BigBgFloorPresenter <E extends UseBigBgFloorEntity,G extends FloorParser,U extends FloorElementBindUI> extends BaseFloorPresenter<E,G,U> {
    public BigBgFloorPresenter(Class<E> e, Class<G> g) {
        super(e, g);
    }

    @Override
    protected final void bindFloor(HomeFloorNewModel homeFloorNewModel, HomeFloorNewElements elements) {
        super.bindFloor(homeFloorNewModel, elements);
        // Without a UI all view work below is skipped.
        U floorElementBindUI = getUI();
        if (floorElementBindUI != null) {
            if (elements == null) {
                floorElementBindUI.cleanUI();
            } else {
                if(floorEntity.isUseBigBg()){
                    ArrayList<HomeFloorNewElement> data = elements.getData();
                    // With the big background on, an empty list clears the view and returns before
                    // bindElements, so the subclass is not called; with the flag off, an empty
                    // list still reaches bindElements.
                    if(data.size() <= 0){
                        floorElementBindUI.cleanUI();
                        return;
                    }
                    if(floorEntity.isUseBigBg()){
                        // Element 0 is bound as the background, yet bindElements below still
                        // receives the full list including it.
                        floorElementBindUI.bindItem(data.get(0));
                        floorElementBindUI.setPadding(floorEntity.getInnerLayoutMarginLeft(),floorEntity.getInnerLayoutMarginTop(),floorEntity.getInnerLayoutMarginRight(),floorEntity.getInnerLayoutMarginBottom());
                    }
                }
                bindElements(elements);
            }
        }
    }

    protected abstract void bindElements(HomeFloorNewElements elements);
    /**
     * The flag and the size limit are set together, so a base limit of 4 becomes 5 with the
     * background on and stays 4 when off.
     */
    public final void setIsUseBigBg(boolean isUseBigBg) {
        floorEntity.setIsUseBigBg(isUseBigBg);
        // The limit becomes getLimitElementSize() + 1 when the first element is used as the big background.
        floorEntity.setElementsSizeLimit(floorEntity.getLimitElementSize() + (isUseBigBg ? 1 : 0));
    }

    /**
     * All four design values go through the same width-based conversion, top and bottom included,
     * and the stored results are what bindFloor applies as padding.
     */
    public final void setInnerLayoutMarginByDesign(int left, int top, int rigth, int bottom) {
        floorEntity.setInnerLayoutMargin(DPIUtil.getWidthByDesignValue720(left),DPIUtil.getWidthByDesignValue720(top),DPIUtil.getWidthByDesignValue720(rigth),DPIUtil.getWidthByDesignValue720(bottom));
    }

    public final boolean isUseBigBg() {
        return floorEntity.isUseBigBg();
    }
}
