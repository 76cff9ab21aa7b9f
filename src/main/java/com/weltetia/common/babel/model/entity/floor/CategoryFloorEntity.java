/*
 * Fills category sprites from "categoryList" through the renderer the engine registers for this
 * floor's template id, and marks the floor as an extend list.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.engine.FloorRenderer;
import com.weltetia.common.babel.model.entity.NewFloorEntity;

public class CategoryFloorEntity extends NewFloorEntity {
  /**
   * @param json 楼层数据
   * @return 是否有可展示的数据
   */
  @Override protected boolean parseData(JDJSONObject json) {
    boolean haveIt = false;
    if (babelEngine != null && babelEngine.getRenderers() != null) {
      int flag = babelEngine.getRenderers().indexOf(p_templateAndStyleId);
      if (flag >= 0) {
        FloorRenderer floorRenderer = babelEngine.getRenderers().getRenderer(flag);

        toList(json.optJSONArray("categoryList"), floorRenderer);

        p_isExtendListType = true;
        // The floor shows only when such a renderer exists and toList produced at least one
        // sprite.
        haveIt = sprites != null && sprites.size() > 0;
      }
    }
    return haveIt;
  }
}
