package com.jd.lottery.lib.constants;

public class PlayType {

    /**
     * DANSHI, STANDARD and ZHIXUAN are all 0, and ZU6 equals ZU6_DANSHI (20), so these values
     * cannot be told apart.
     */
    public static final int ZHIXUAN = 0;

    public static final int DANTUO = 2;

    public static final int DANSHI = 0;//单式
    public static final int FUSHI = 1;//复式

    public static final int ZU3_DANSHI = 10;
    public static final int ZU3_FUSHI = 11;


    public static final int ZU6_DANSHI = 20;
    public static final int ZU6_FUSHI = 21;
    public static final int STANDARD = 0;
    public static final int ZU6 = ZU6_DANSHI;

    public static final int PlayType_ERROR = -2;
    public static final int NONE = -1;
}
