package com.weltetia.app.mall.home.floor.skin;

/**
 * 能够换肤的标识接口
 */

public interface SkinChangeable {

  /**
   * @return 楼层当前是否可以发起皮肤效果
   */
  boolean isFloorCanStartSkinChange();
}
