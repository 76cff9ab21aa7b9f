/*
 * When a multi-module floor is shown, it makes sure the floor's tab row has a MultiTabRenderer
 * registered under the row's floor-specific template id. Later showings find the id already
 * registered and do nothing.
 */
package com.weltetia.common.babel.presenter.handler;

import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.renderer.MultiTabRenderer;

/**
 * 多模块楼层（multiModuleTab）：tab行的模板id带上楼层号（multiModuleTab_ttt_unique_N），展示时为其登记一、二级tab条
 */
public class MultiTabHandler implements BabelEngine.FloorHandler {
    @Override
    public void onFloorShown(BabelEngine engine, FloorEntity floor) {
        // The tab row is read as the item just before the floor's first product position. A null
        // id means no item or template there, and nothing is registered.
        String templateId = floor.getItemTemplateAndStyleId(floor.p_firstProductPosition - 1);
        // The prefix check leaves other floors' ids alone. The index check keeps the same id from
        // being registered again each time the floor is shown.
        if (templateId != null && templateId.startsWith(floor.p_templateAndStyleId + "_ttt_unique_")
                && engine.getRenderers().indexOf(templateId) < 0) {
            engine.getRenderers().register(templateId, new MultiTabRenderer());
        }
    }
}
