/*
 * Each time the floor is shown, scans its p_size product rows starting at p_firstProductPosition.
 * It registers a renderer for every unique template id not yet in the engine's registry, so rows
 * with that view type can be built.
 */
package com.weltetia.common.babel.presenter.handler;

import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.renderer.FloorViewRenderer;
import com.weltetia.common.babel.view.view.floor.BabelFreelyCP3View;
import com.weltetia.common.babel.view.view.floor.BabelFreelyCPView;

/**
 * 自定义商品楼层（custom_product_flexible）：行的模板id带上样式的md5（FreelyCusProductFloorEntity），展示时为其登记
 * 自由版心商品卡，一行三个的样式登记三列的 BabelFreelyCP3View
 */
public class FreelyProductHandler implements BabelEngine.FloorHandler {
    @Override
    public void onFloorShown(BabelEngine engine, FloorEntity floor) {
        for (int i = 0; i < floor.p_size; i++) {
            String templateId = floor.getItemTemplateAndStyleId(floor.p_firstProductPosition + i);
            // Only ids prefixed by the floor's template id plus _ttt_unique_ qualify. The indexOf
            // check stops a repeat showing from replacing a renderer that is already registered.
            if (templateId != null && templateId.startsWith(floor.p_templateAndStyleId + "_ttt_unique_")
                    && engine.getRenderers().indexOf(templateId) < 0) {
                engine.getRenderers().register(templateId, new FloorViewRenderer("custom_product_flexible_3".equals(floor.p_templateAndStyleId)
                        ? BabelFreelyCP3View.class : BabelFreelyCPView.class, floor.p_templateAndStyleId));
            }
        }
    }
}
