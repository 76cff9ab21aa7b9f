/*
 * Fills a BannerFloorEntity with the tracking values of its slides. They come from the floor's
 * element list when one is given, and otherwise from the model's banner commercials. The exposure
 * event id differs between the two sources. Once the source values are set, the inherited
 * FloorBinder bindFloor runs. In the commercial-banner case the floor id is then overwritten with
 * the fixed string "banner".
 */
package com.weltetia.app.mall.home.floor.parser;

import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.model.entity.BannerFloorEntity;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class BannerFloorParser extends FloorBinder {
    @Override
    public final void bindFloor(HomeFloorNewModel model, HomeFloorNewElements elements, FloorEntity floorEntity) {
        BannerFloorEntity bannerEntity = (BannerFloorEntity) floorEntity;
        if (bannerEntity != null) {
            ArrayList<String> list = new ArrayList<>();
            // Elements present means an element-driven banner; each non-null item adds its source
            // value in list order.
            if (elements != null) {
                // 更新Elements
                bannerEntity.resetItemList(elements.getData());
                bannerEntity.setEventId("Home_TLFloor_Expo");
                for (int i = 0; i < bannerEntity.getItemListSize(); i++) {
                    HomeFloorNewElement leftElement = bannerEntity.getItemByPosition(i);
                    if (leftElement != null) {
                        list.add(leftElement.getSourceValue());
                    }
                }
            } else {
                bannerEntity.setEventId("Home_FocusPic_Expo");
                // In this branch model must be non-null, since getBanner is called on it directly;
                // commercials without a jump add nothing to the list.
                ArrayList<Commercial> bannerList = Commercial.toList(model.getBanner(), 0);
                if (bannerList != null) {
                    for (int i = 0; i < bannerList.size(); i++) {
                        Commercial commercial = bannerList.get(i);
                        if (commercial != null) {
                            JumpEntity jump = commercial.getJump();
                            if (jump != null) {
                                list.add(jump.getSrv());
                            }
                        }
                    }
                }
            }
            bannerEntity.setSourceValues(list);
            super.bindFloor(model, elements, bannerEntity);
            // 保留原始 banner 的 floorId
            if (elements == null) {
                bannerEntity.setFloorId("banner");
            }

        }
    }


}
