/*
 * Parses a product floor from its JSON: an optional tab list, a product list wrapped as
 * WaresEntity items, and an optional element list that puts flexible layout data on the wares
 * config. handleData then uses the parsed tabs and the template id to decide whether the floor is
 * an extend list and how many items it holds. An extend-list floor with no items and no tabs is
 * cleared and reported as not showable.
 */
package com.weltetia.common.babel.model.entity.floor;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.WaresConfigEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import java.util.ArrayList;
import java.util.List;

public class BasementProductFloorEntity extends FloorEntity {

  /**
   * A missing styleId, or the literal string "null", becomes "0" before the base class combines it
   * with the template, so such floors get the style-0 id.
   */
  @Override protected String getTemplateAndStyleId(String template, String styleId) {
    if (TextUtils.isEmpty(styleId) || "null".equals(styleId)) {
      styleId = "0";
    }
    return super.getTemplateAndStyleId(template, styleId);
  }

  @Override protected boolean parseData(JDJSONObject jsonObject) {
    if (jsonObject.optJSONArray("tabList") != null) {
      initTabConfigEntity(jsonObject);
      // initTabConfigEntity on the line above must run first, since tabConfig and its color are
      // read here.
      tabList = ProductTabEntity.toList(jsonObject.optJSONArray("tabList"), tabConfig.color, tabConfig);
    }
    if (jsonObject.optJSONArray("waresList") != null) {
      initWaresConfigEntity(jsonObject);
      groupList = new ArrayList<>();
      groupList.addAll(toList(jsonObject.optJSONArray("waresList"),
          p_templateAndStyleId, waresListConfig, sameColor, backgroundColor, p_allowSingle));
    }
    // 元素列表（elementList）布局
    JDJSONArray elementList = jsonObject.optJSONArray("elementList");
    if (elementList != null) {
      List<FlexibleStyleEntity> flexibleStyleEntityList =
          JDJSON.parseArray(elementList.toString(), FlexibleStyleEntity.class);
      if (flexibleStyleEntityList != null && waresListConfig != null) {
        // 设置元素列表的布局信息：区块的宽高、左右/上下边距、元素列表
        waresListConfig.p_width = width;
        waresListConfig.p_height = height;

        // Borders are taken at a third of their value and then converted from dip to pixels, e.g.
        // lrBorderPx 30 becomes dip2px(10).
        waresListConfig.p_lrBorderPx = DensityUtils.dip2px(lrBorderPx / 3);
        waresListConfig.p_udBorderPx = DensityUtils.dip2px(udBorderPx / 3);
        waresListConfig.p_elementList = flexibleStyleEntityList;

        // 以布局信息生成md5
        waresListConfig.p_flexibleStyleMd5 = Md5Encrypt.md5(
            elementList.toString() + width + height + waresListConfig.p_lrBorderPx
                + waresListConfig.p_udBorderPx);
      }
    }
    // Runs only after all parsing because it reads tabList, tabStyle and p_templateAndStyleId.
    handleData();
    // 扩展列表楼层既无商品也无Tab时不展示
    if (p_isExtendListType && p_size == 0 && !p_hasTab) {
      p_templateAndStyleId = "";
      p_decoration = null;
      p_isExtendListType = false;
      return false;
    }
    return true;
  }

  private void handleData() {
    // 获取是否有Tab
    p_hasTab = hasTab();
    p_isRowTwoType = BabelColorUtils.isRowTwoType(p_templateAndStyleId);
    p_isExtendListType = true;
    // Only basement_0 to basement_3 stay extend lists; for them an item type can be had without a
    // position only when no tab bar shows. Any other id turns the extend flag back off.
    switch (p_templateAndStyleId) {
      case "basement_0":
      case "basement_1":
        p_canGetItemTypeWithOutPosition = !p_hasTab;
        p_size = getCheckedExtendCount();
        break;
      case "basement_2":
      case "basement_3":
        p_canGetItemTypeWithOutPosition = !p_hasTab;
        p_size = getCheckedExtendCount();
        break;
      default:
        p_isExtendListType = false;
        break;
    }
  }

  /**
   * Tab数量大于1且tabStyle为1或2
   */
  private boolean hasTab() {
    // Needs both a tabStyle of "1" or "2" and at least two tabs; a single tab never counts.
    boolean hasTabList = (tabList != null && tabList.size() > 1);
    return ("1".equals(tabStyle) || "2".equals(tabStyle)) && hasTabList;
  }

  private ArrayList<WaresEntity> toList(JDJSONArray array, String templateAndStyleId,
      WaresConfigEntity waresConfigEntity, int sameColor, String topColor,
      boolean allowSingle) {

    ArrayList<WaresEntity> list = new ArrayList<>();

    // Null entries are skipped, so the list may be shorter than the JSON array; a null or empty
    // array gives an empty list.
    if (array != null && array.size() > 0) {
      for (int i = 0; i < array.size(); i++) {
        JDJSONObject jsonObject = array.optJSONObject(i);
        if (jsonObject != null) {
          list.add(new WaresEntity(jsonObject,
              templateAndStyleId, waresConfigEntity, null, sameColor, topColor, allowSingle));
        }
      }
    }
    return list;
  }
}
