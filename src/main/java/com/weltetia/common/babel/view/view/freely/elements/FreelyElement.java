/*
 * Contract for the elements of a custom layout: a node config sets the style, and the content map
 * fills the element.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;

import java.util.Map;

/**
 * 自定义布局（FreelyLayout）的一个元素：按节点配置定样式，按内容表显示，类型见 FreelyLayout.setNodes
 */
public interface FreelyElement {
    void updateStyle(FreelyNodeCfg nodeCfg);

    /**
     * In the shown elements, updateStyle stores the key that this method reads, so style must be
     * applied before content.
     */
    void updateContent(Map<String, String> stringMap);

    int getType();

    /** 在楼层内容表中取本元素内容的键 */
    String getKey();

    void setFreelyBtnListener(FreelyBtnListener freelyBtnListener, String activityId, String pageId);

    /**
     * Elements other than button and status elements leave these setters empty.
     */
    void setFreelyStatusListener(FreelyStatusListener statusListener);
}
