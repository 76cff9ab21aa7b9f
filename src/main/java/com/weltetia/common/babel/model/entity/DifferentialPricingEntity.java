package com.weltetia.common.babel.model.entity;

/**
 * 价保，差价退,差价补首次实体，推荐次数
 */
public class DifferentialPricingEntity {
    /**
     * P fields hold pictures and N fields hold text. The digits 1, 2 and 3 pair them.
     */
    public String psSt1P; //差价退图片
    public String psSt1N; //差价退文案
    public String psSt2P;//差价补图片
    public String psSt2N;//差价补文案
    public String psSt3P;//价保图片
    public String psSt3N;//价保文案
    public int psStPo; //角标 1角标是优先展示差价补 2角标展示差价退, 3都展示
    public int psNxStPc; //角标到差额百分比
    public int psNxStN; //差价推荐次数
}
