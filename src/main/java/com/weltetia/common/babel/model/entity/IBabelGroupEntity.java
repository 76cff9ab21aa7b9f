package com.weltetia.common.babel.model.entity;

/**
 * The per-item lookups take a position index, and getListSize gives how many positions there are.
 */
public interface IBabelGroupEntity {

    /**
     * 获得大小
     *
     * @return
     */
    public int getListSize();

    /**
     * 获得item的装饰数据界面 主要区分 背景色和 间隔
     *
     * @param position
     * @return
     */
    public DecorationData getDecorationData(int position);

    /**
     * 获得该角标下类型
     *
     * @param position
     * @return
     */
    public String getItemViewStyle(int position);


    /**
     * 获得数据源的实体
     *
     * @param position
     * @return
     */
    public BabelExtendEntity getBabelExtendEntity(int position);

    /**
     * 从组ID
     *
     * @return
     */
    public String getGroupId();

    /**
     * 是否显示两排数据
     *
     * @param position
     * @return
     */
    public boolean isRowTwoType(int position);

}
