package com.weltetia.common.babel.model.entity;

/**
 * 点钟实体
 */
public class CountDownEntity {
    public String styleId; //样式
    public int w; //控件宽度
    public int h; //控件高度
    public int x; //横向坐标
    public int y; //纵向坐标
    public String bgStyle; // 0 颜色 1 图片
    public String numColor;
    public String numBgColor; //bgStyle 0 有
    public String bgColor;    //   1 无
    public String wordColor;  //   0 无
    public String clockStatus; //点钟的开始或者结束
    public CountDownTimeEntity countDown1;  //离点钟开始时间
    public CountDownTimeEntity countDown2;  //离点钟结束时间

    //   点钟标签的上下两个标签
    public static class CountDownTimeEntity {
        public String content;
        /**
         * Remaining time in milliseconds. It is a long because an int holds only about 24.8 days
         * of milliseconds (2147483647).
         */
        public long remainMillis;
    }
}
