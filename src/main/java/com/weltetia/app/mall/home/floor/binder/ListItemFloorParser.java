/*
 * Binds list-item floor entities by copying tracking data, jump type, name image and advert fields
 * from an element, and offers handleExtra as an empty hook for subclasses to parse extra content.
 */
package com.weltetia.app.mall.home.floor.binder;

import com.weltetia.app.mall.home.floor.model.entity.ListItemFloorEntity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

public class ListItemFloorParser<E extends ListItemFloorEntity> extends FloorBinder<E> {

  @Override
  public void bindElement(HomeFloorNewElement source, E target) {

    super.bindElement(source, target);

    target.setMaiDianData(source.getRcSourceValue(), source.getSourceValue());
    target.setRcJumpType(source.getRcJumpType());
    target.setShowNameImg(source.getShowNameImg());

    // Without an advert the image is cleared to an empty string, while the advert jump keeps its
    // earlier value.
    if (source.getAdvert() != null) {
      target.setAdvertImg(source.getAdvert().optString("advertImg"));
      //广告跳转链接
      target.setAdvertJump(source.getAdvert().optString("jump"));
    } else {
      target.setAdvertImg("");
    }

  }

  /**
   * 处理额外的楼层内容，默认不做任何处理，由子类覆盖
   */
  public void handleExtra(boolean enableCache, JSONObjectProxy content, E target) {
  }

}
