package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.renderer.FloorRenderer;
import com.weltetia.common.babel.model.entity.NewFloorEntity;

public class CategoryFloorEntity extends NewFloorEntity {
  /**
   * @param json 楼层数据
   * @return 是否有可展示的数据
   */
  @Override protected boolean parseData(JDJSONObject json) {
    // The floor is shown only when a renderer is registered for its template-style id and parsing
    // leaves sprites non-empty.
    boolean haveIt = false;
    if (babelEngine != null && babelEngine.getFloorRenderers() != null) {
      int flag = babelEngine.getFloorRenderers().indexOf(p_templateAndStyleId);
      if (flag >= 0) {
        FloorRenderer floorRenderer = babelEngine.getFloorRenderers().getFloorRenderer(flag);

        toList(json.optJSONArray("categoryList"), floorRenderer);

        p_isExtendListType = true;
        haveIt = sprites != null && sprites.size() > 0;
      }
    }
    return haveIt;
  }
}
