/*
 * Bundles related-video items into a single list row of view type 4, drawn as one block.
 */
package com.weltetia.app.mall.faxianV2.model.entity.videobuy;

import java.util.List;

public class VBAboutVideoEntitys extends BaseVideoBuyEntity {

    public List<VBAboutVideoEntity> vbAboutVideoEntities;

    @Override
    public short getType() {
        return 4;
    }
}
