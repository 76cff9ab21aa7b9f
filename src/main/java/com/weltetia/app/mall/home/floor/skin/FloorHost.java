package com.weltetia.app.mall.home.floor.skin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 楼层宿主
 * 负责楼层逻辑和控件显示
 */

public interface FloorHost {

  /**
   * 楼层宿主需要返回楼层编号，用以获取楼层数据
   *
   * @return 楼层编号
   */
  String getFloorId();

  /**
   * 楼层宿主需要返回模板编号，用以获取模板数据
   *
   * @return 模板编号
   */
  String getModelId();

  /**
   * 重置楼层的皮肤
   *
   * @param enableSkin        是否支持换肤
   * @param floorSkinResource 添加换肤的资源
   */
  void resetSkin(Boolean enableSkin, FloorSkinResources floorSkinResource);

  /**
   * @return 获取上下文
   */
  Context getContext();

  /**
   * @return 获取楼层位置
   */
  int getFloorPos();

  /**
   * 通过id找到指定View
   *
   * @param id 自己的id
   * @return 该id对应的view
   */
  <T extends View> T findViewById(int id);

  /**
   * 添加控件
   *
   * @param view   view
   * @param layout layout
   */
  void addView(View view, ViewGroup.LayoutParams layout);

  /**
   * 清除控件
   *
   * @param view the view to be removed
   */
  void removeView(View view);

}
