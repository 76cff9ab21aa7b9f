package com.weltetia.common.babel.model.entity;

/**
 * Tab公共配置项
 */

public class TabConfigEntity extends BabelExtendEntity {

    // Tab样式标识
    public String styleId;
    // tab模板样式
    public String tabStyle;
    // Tab背景色
    public String tabBgColor;
    /**
     * Bold flags in this class are strings, not booleans, so compare them as text.
     */
    public String immersedSelectedColor;
    public String immersedUnSelectColor;
    // 选中态是否加粗
    public String selectedBold;
    // 选中态字体大小 sp
    public int selectedFontSize;
    // 未选中态字体大小 sp
    public int unselectFontSize;
    // 阶段式样式
    public int stageStyle;
    // 文本颜色
    public String color;
    // 选中态背景色
    public String tabSelectedBgColor;
    // 点击态背景色
    public String clickedBgColor;
    // 未选中态文本颜色
    public String unSelectColor;
    // 未选中态是否加粗
    public String unselectBold;
    // 下划线
    public String textUnderline;
    // 是否显示频道图标
    public String showActiveIcon;
    // 上滑吸顶背景
    public String slideUpBgColor;
    // 下拉刷新
    public String pullDownToRefresh;
    // 一级分类名称
    public String leftText;
    /**
     * 是否有倒计时
     */
    public int hasCountDown;
    /**
     * subTabCfg below is the same type, so configs can nest. The chain ends where subTabCfg is
     * null.
     */
    public BabelPageInfo p_babelPageInfo;
    // 子Tab配置属性
    public TabConfigEntity subTabCfg;
    /**
     * 二跳Tab索引
     */
    public int jumptTabIdx;
}
