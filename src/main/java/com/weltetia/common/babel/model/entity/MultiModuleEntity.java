/*
 * Holds a second-level group of floors and maps flat list positions onto them. The constructor and
 * addList parse floors, drop floors with certain template ids, and then calculateFirstPosition
 * gives each floor its first position and sets the total size, counting the extra rows of
 * extend-type floors. getFloorEntity and the other lookups depend on those positions, so
 * calculateFirstPosition must run after every change to multiModuleFloorList.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.presenter.impl.ThemeChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级楼层
 */
public class MultiModuleEntity implements IBabelGroupEntity {
    /**
     * Starts at 1 and grows by one for each non-empty addList call.
     */
    public int p_page = 1;
    /**
     * Total number of list positions, set by calculateFirstPosition.
     */
    public int p_size;

    public String groupId;
    public boolean isFinish;
    public List<FloorEntity> multiModuleFloorList;
    /**
     * The extend-type floors in list order, rebuilt by calculateFirstPosition and searched by
     * getFloorEntity.
     */
    private List<FloorEntity> p_waresFloorList;

    public MultiModuleEntity() {
    }

    /**
     * 构造函数
     *
     * @param multiModuleJson   二级楼层json数据
     * @param babelEngine       BabelEngine
     * @param babelPageInfo     BabelPageInfo
     */
    public MultiModuleEntity(JDJSONObject multiModuleJson, BabelEngine babelEngine, BabelPageInfo babelPageInfo) {
        groupId = multiModuleJson.optString("groupId");
        //获取所有的楼层
        List<FloorEntity> tempFloorList = ThemeChangeListener.parseFloorList(multiModuleJson.optJSONArray("multiModuleFloorList"), babelEngine, babelPageInfo);
        //过滤需要的楼层
        if (tempFloorList != null && tempFloorList.size() > 0) {
            int size = tempFloorList.size();
            multiModuleFloorList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                switch (tempFloorList.get(i).p_templateAndStyleId) {
                    case "shangpin_wuxianxiala":
                    case "staggered_waterfall_flow":
                    case "shangpin_wuxianxiala_flexible":
                    case "multiModuleTab":
                    case "multiModuleSideslipTab":
                        break;
                    default:
                        multiModuleFloorList.add(tempFloorList.get(i));
                }
            }
        }
        //计算楼层之间的总数据量
        if (multiModuleFloorList != null) {
            calculateFirstPosition();
        }
    }

    /**
     * Returns an empty list, never null; array items that are not objects are skipped.
     */
    public static ArrayList<MultiModuleEntity> toList(JDJSONArray array, BabelEngine babelEngine, BabelPageInfo babelPageInfo) {
        ArrayList<MultiModuleEntity> list = new ArrayList<>();
        if (array != null && array.size() > 0) {
            int size = array.size();
            JDJSONObject object;
            MultiModuleEntity multiModuleEntity;
            for (int i = 0; i < size; i++) {
                object = array.optJSONObject(i);
                if (object != null) {
                    multiModuleEntity = new MultiModuleEntity(object, babelEngine, babelPageInfo);
                    list.add(multiModuleEntity);
                }
            }
        }
        return list;
    }

    public void addList(List<FloorEntity> list, boolean isFinish) {
        // isFinish is taken even when the list is empty, but the page only advances, and positions
        // are only recomputed, when floors arrive.
        this.isFinish = isFinish;
        if (list != null && list.size() > 0) {
            p_page++;
            int size = list.size();
            if (multiModuleFloorList == null) {
                multiModuleFloorList = new ArrayList<>();
            }
            for (int i = 0; i < size; i++) {
                // This filter also drops "feeds", which the constructor keeps.
                switch (list.get(i).p_templateAndStyleId) {
                    case "shangpin_wuxianxiala":
                    case "staggered_waterfall_flow":
                    case "multiModuleTab":
                    case "multiModuleSideslipTab":
                    case "feeds":
                    case "shangpin_wuxianxiala_flexible":
                        break;
                    default:
                        multiModuleFloorList.add(list.get(i));
                }
            }
            calculateFirstPosition();
        }
    }

    /**
     * Walks the floors in order, giving each floor its index plus the extra rows of earlier
     * extend-type floors. For example, A normal, B extend with getExtendedCount 3 and C normal
     * give A 0, B 1, C 5, and p_size 6.
     */
    private void calculateFirstPosition() {
        p_waresFloorList = new ArrayList<>();
        int extendListPosition = 0;
        int size = 0;
        if (multiModuleFloorList != null) {
            size = multiModuleFloorList.size();
        }
        FloorEntity floorEntity;
        for (int i = 0; i < size; i++) {
            floorEntity = multiModuleFloorList.get(i);
            if (floorEntity.p_isExtendListType) {
                // Both tab flags are cleared, so getFloorEntity's range starts exactly at
                // p_firstProductPosition.
                floorEntity.p_hasTab = false;
                floorEntity.p_hasSecondTab = false;
                floorEntity.p_firstProductPosition = i + extendListPosition;
                p_waresFloorList.add(floorEntity);
                extendListPosition = extendListPosition + floorEntity.getExtendedCount();
            } else {
                floorEntity.p_firstProductPosition = i + extendListPosition;
            }
        }
        p_size = size + extendListPosition;
    }

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public int getListSize() {
        // Stays 0 until a floor list exists.
        return multiModuleFloorList == null ? 0 : p_size;
    }

    @Override
    public BabelExtendEntity getBabelExtendEntity(int p) {
        return getExtendEntity(p);
    }

    @Override
    public String getItemViewStyle(int p) {
        FloorEntity entity = getFloorEntity(p);
        return entity != null ? entity.getItemTemplateAndStyleId(p) : null;
    }

    @Override
    public DecorationData getDecorationData(int p) {
        FloorEntity entity = getFloorEntity(p);
        return entity != null ? entity.p_decoration : null;
    }

    @Override
    public boolean isRowTwoType(int p) {
        FloorEntity entity = getFloorEntity(p);
        return entity != null ? entity.p_isRowTwoType : false;
    }

    private BabelExtendEntity getExtendEntity(int p) {
        FloorEntity floorEntity = getFloorEntity(p);
        if (floorEntity != null && floorEntity.isExtendEntity(p)) {
            return floorEntity.getBabelExtendEntity(p);
        }
        // Positions that are not extend items return the floor itself.
        return floorEntity;
    }

    /**
     * 根据列表位置查找所属楼层
     */
    public FloorEntity getFloorEntity(int p) {
        // Without extend-type floors, positions map one to one onto floor indexes.
        if (p_waresFloorList == null || p_waresFloorList.isEmpty()) {
            if (p >= 0 && multiModuleFloorList != null && p < multiModuleFloorList.size()) {
                return multiModuleFloorList.get(p);
            } else {
                return null;
            }
        }
        int totalCount = 0;
        int size = p_waresFloorList.size();
        for (int i = 0; i < size; i++) {
            // Each extend floor covers from its first position, less one per tab row, up to its
            // first position plus p_size minus one.
            int start = p_waresFloorList.get(i).p_firstProductPosition - (p_waresFloorList.get(i).p_hasTab ? 1 : 0) - (p_waresFloorList.get(i).p_hasSecondTab ? 1 : 0);
            int end = p_waresFloorList.get(i).p_firstProductPosition + p_waresFloorList.get(i).p_size - 1;
            if (p < start) {
                break;
            } else if (p >= start && p <= end) {
                return p_waresFloorList.get(i);
            }
            // Positions past this floor skip its extra rows when converted back to a floor index.
            totalCount += p_waresFloorList.get(i).getExtendedCount();
        }
        // With the floors above and B.p_size 4, p 5 passes B's range of 1 to 4, totalCount becomes
        // 3, and index 2 gives C.
        if (p - totalCount >= 0 && multiModuleFloorList != null && p - totalCount < multiModuleFloorList.size()) {
            return multiModuleFloorList.get(p - totalCount);
        } else {
            return null;
        }
    }
}
