package com.weltetia.common.babel.presenter.handler;

import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.AnchorEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.adapter.BabelModuleMultiAdapter;

import java.util.List;

/**
 * 锚点楼层（anchor_nav）：展示时计算每个锚点对应的楼层区间
 */
public class AnchorNavHandler implements BabelEngine.FloorHandler {
    @Override
    public void onFloorShown(BabelEngine engine, FloorEntity floor) {
        BabelModuleMultiAdapter adapter = engine.getAdapter();
        List<AnchorEntity> anchors = floor.anchorList;
        if (adapter == null || anchors == null || anchors.isEmpty()) {
            return;
        }
        // An anchor starts at the first floor of its module id and the one before it ends a floor
        // earlier; the first starts at the bar itself, the last ends at the last floor.
        for (int i = 0; i < anchors.size(); i++) {
            int position = adapter.getFirstPositionByModuleId(anchors.get(i).getModuleId());
            if (position >= 0) {
                anchors.get(i).p_firstFloorNum = adapter.getLocalFloorNum(position);
                if (i > 0) {
                    anchors.get(i - 1).p_lastFloorNum = anchors.get(i).p_firstFloorNum - 1;
                }
            }
        }
        anchors.get(0).p_firstFloorNum = floor.p_localFloorNum;
        anchors.get(anchors.size() - 1).p_lastFloorNum = adapter.getLocalFloorNum(adapter.getItemCount() - 1 - adapter.getFooterSize());
    }
}
