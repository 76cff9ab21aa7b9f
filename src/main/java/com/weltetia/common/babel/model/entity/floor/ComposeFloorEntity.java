/*
 * Builds a composite floor from nested floors parsed out of "composeList", keeping only known
 * templates and turning each into one cell: the floor itself, its first ad picture or its first
 * product, relabelled with a "ttt_" template id and given a width and height. handleData then sets
 * the layout: styleId "1" is a single three-pit item, any other style a two-column extend list of
 * at most two cells. The position-based overrides map adapter positions onto composeList by
 * subtracting p_firstProductPosition, so parseData must have run before they are called.
 */
package com.weltetia.common.babel.model.entity.floor;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils.BabelListHeightHelper;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.DecorationData;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.presenter.impl.ThemeChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 复合楼层
 */
public class ComposeFloorEntity extends FloorEntity {
  private static final String NUM_ONE = "1";

  public List<BabelExtendEntity> composeList;

  @Override protected boolean parseData(JDJSONObject jsonObject) {
    // Read first because handleData and getItemTemplateAndStyleId both branch on it; a missing
    // value becomes the empty string.
    styleId = jsonObject.optString("styleId", "");
    if (jsonObject.optJSONArray("composeList") != null) {
      // Nested floors go through the same floor-list parser, with this floor's engine and page
      // info, before being matched on their own template ids below.
      List<FloorEntity> floorEntityList =
          ThemeChangeListener.parseFloorList(jsonObject.optJSONArray("composeList"), babelEngine,
              p_babelPageInfo, true);
      if (floorEntityList != null && floorEntityList.size() > 0) {
        int size = floorEntityList.size();
        composeList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
          FloorEntity floorEntity = floorEntityList.get(i);
          // Each known template gets a "ttt_" id that getItemTemplateAndStyleId later returns;
          // floors with any other id are dropped.
          switch (floorEntity.p_templateAndStyleId) {
            // 广告倍数楼层，代表的是一张图片
            case "guanggao_beishu_0":
              floorEntity.p_templateAndStyleId = "ttt_compose_ad";
              if (floorEntity.width > 0 && floorEntity.height > 0) {
                // 按宽度等比算出高度
                floorEntity.height = floorEntity.width * 516 / 335;
              } else {
                // Without a usable size the helper's width is taken and the height derived by the
                // same ratio.
                floorEntity.width = BabelListHeightHelper.getWidth();
                floorEntity.height = BabelListHeightHelper.getWidth() * 516 / 335;
              }

              composeList.add(floorEntity);
              break;
            // 广告倍数楼层，代表的是一张图片
            case "guanggao_beishu_3":
              floorEntity.p_templateAndStyleId = "ttt_compose_ad";
              if (floorEntity.width > 0 && floorEntity.height > 0) {
                // 按宽度等比算出高度
                floorEntity.height = floorEntity.width * 376 / 216;
              } else {
                floorEntity.width = BabelListHeightHelper.getListWidth();
                floorEntity.height = BabelListHeightHelper.getListWidth() * 376 / 216;
              }
              composeList.add(floorEntity);
              break;
            // 精选楼层类型，代表的是一张图片
            case "goodStuff_1":
              // Only the first ad picture becomes the cell, carrying the floor's coordinate and
              // config; a floor with no ads adds nothing.
              if (floorEntity.adsList != null && floorEntity.adsList.size() > 0) {
                PicEntity picEntity = floorEntity.adsList.get(0);
                picEntity.p_templateAndStyleId = "ttt_compose_goodStuff";
                picEntity.p_coordinate = floorEntity.coordinate;
                picEntity.config = floorEntity.configEntity;
                composeList.add(picEntity);
              }
              break;
            // 商品楼层，取第一个商品
            case "basement_1":
              if (floorEntity.groupList != null && floorEntity.groupList.size() > 0) {
                // Takes the first element of the first group; an empty group list or a non-product
                // element adds nothing.
                BabelExtendEntity extendEntity =
                    floorEntity.groupList.get(0).getBabelExtendEntity(0);
                if (extendEntity != null && extendEntity instanceof ProductEntity) {
                  extendEntity.p_templateAndStyleId = "ttt_basement_1";
                  int cellWidth = 0;
                  int cellHeight = 0;
                  if (floorEntity.width > 0 && floorEntity.height > 0) {
                    cellWidth = floorEntity.width;
                    // Unlike the other branches this rounds a double, e.g. width 340 gives 524
                    // where integer division would give 523.
                    cellHeight = (int) Math.round(floorEntity.width * 516 / 335.0);
                  } else {
                    cellWidth = BabelListHeightHelper.getWidth();
                    cellHeight = BabelListHeightHelper.getWidth() * 516 / 335;
                  }
                  ProductEntity productEntity = (ProductEntity) extendEntity;
                  productEntity.p_waresConfigEntity.p_width = cellWidth;
                  productEntity.p_waresConfigEntity.p_height = cellHeight;
                  // 清空背景色
                  productEntity.p_backgroundColor = "";
                  composeList.add(productEntity);
                }
              }
              break;
            // 商品楼层，取第一个商品
            case "basement_4":
              if (floorEntity.groupList != null && floorEntity.groupList.size() > 0) {
                BabelExtendEntity extendEntity =
                    floorEntity.groupList.get(0).getBabelExtendEntity(0);
                if (extendEntity != null && extendEntity instanceof ProductEntity) {
                  extendEntity.p_templateAndStyleId = "ttt_basement_4";
                  int cellWidth = 0;
                  int cellHeight = 0;
                  if (floorEntity.width > 0 && floorEntity.height > 0) {
                    cellWidth = floorEntity.width;
                    // Same 376:216 ratio as guanggao_beishu_3, e.g. width 216 gives 376.
                    cellHeight = floorEntity.width * 376 / 216;
                  } else {
                    cellWidth = BabelListHeightHelper.getListWidth();
                    cellHeight = BabelListHeightHelper.getListWidth() * 376 / 216;
                  }
                  ProductEntity productEntity = (ProductEntity) extendEntity;
                  productEntity.p_waresConfigEntity.p_width = cellWidth;
                  productEntity.p_waresConfigEntity.p_height = cellHeight;
                  // 清空背景色
                  productEntity.p_backgroundColor = "";
                  composeList.add(productEntity);
                }
              }
              break;
            // 左图右文楼层类型
            case "articletheme_4":
              floorEntity.p_templateAndStyleId = "ttt_articletheme_4";
              composeList.add(floorEntity);
              break;
            // 详情列表楼层类型，加入的是楼层本身
            case "detailed_list_3":
              // Here the whole floor is the cell, while its first picture gets the same template
              // id and the floor's config; getParentFloorEntity later returns this floor for that
              // cell.
              if (floorEntity.adsList != null && floorEntity.adsList.size() > 0) {
                PicEntity picEntity = floorEntity.adsList.get(0);
                floorEntity.p_templateAndStyleId = "ttt_detail_list_3";
                picEntity.p_templateAndStyleId = "ttt_detail_list_3";
                picEntity.config = floorEntity.configEntity;
                composeList.add(floorEntity);
              }
              break;
            default:
              break;
          }
        }
      }
    }
    // 如果一个可用的都没有，就不展示
    if (composeList == null || composeList.size() <= 0) {
      return false;
    }
    handleData();
    return true;
  }

  private void handleData() {
    if (NUM_ONE.equals(styleId)) {
      // 样式1为三坑样式，不作为扩展列表
      p_isExtendListType = false;
      p_isRowTwoType = false;
      return;
    }
    p_isExtendListType = true;
    p_isRowTwoType = true;
    p_canGetItemTypeWithOutPosition = false;
    // 最多两个坑位
    p_size = composeList != null ? composeList.size() : 0;
    if (p_size > 2) {
      p_size = 2;
    }
    p_decoration = new DecorationData(5, backgroundColor, sameColor);
  }

  @Override public String getItemTemplateAndStyleId(int absolutePosition) {
    // With styleId "1" every position reports the single three-pit template.
    if (NUM_ONE.equals(styleId)) {
      return "ttt_compose_three_pit";
    }
    // 相对楼层首个商品位置的下标
    int listIndex = absolutePosition - p_firstProductPosition;
    return composeList != null && listIndex < composeList.size() ? composeList.get(listIndex).p_templateAndStyleId : null;
  }

  @Override public DecorationData getDecorationData(int absolutePosition) {
    return p_decoration;
  }

  @Override public boolean isRowTwo(int absolutePosition) {
    return p_isRowTwoType;
  }

  @Override public BabelExtendEntity getBabelExtendEntity(int position) {
    // 根据位置来取对应的坑位模型
    int listIndex = position - p_firstProductPosition;
    return composeList != null && listIndex < composeList.size() ? composeList.get(listIndex) : null;
  }

  @Override public FloorEntity getParentFloorEntity(int position) {
    // 详情列表坑位的楼层是其自身，其余坑位的楼层是复合楼层
    int listIndex = position - p_firstProductPosition;
    BabelExtendEntity extendEntity = null;
    if (composeList != null && listIndex < composeList.size()) {
      extendEntity = composeList.get(listIndex);
    }
    // Only a cell that is itself a floor with the detail-list template is its own parent; every
    // other cell, and an index past the list end, reports the compose floor.
    if (!(extendEntity instanceof FloorEntity) || !"ttt_detail_list_3".equals(extendEntity.p_templateAndStyleId)) {
      return this;
    }
    return (FloorEntity) extendEntity;
  }
}
