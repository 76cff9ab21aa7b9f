/*
 * Contract for renderers that receive a ViewKitBridge and a floor id through two setters.
 */
package com.weltetia.common.babel.view.renderer;

import com.jd.viewkit.ViewKitBridge;

/**
 * 按楼层区分视图的渲染器（每个楼层一种 view type），建视图时要知道自己的楼层id和 ViewKit
 */
public interface FloorIdAwareRenderer {
    void setViewKit(ViewKitBridge viewKit);

    void setFloorId(String floorId);
}
