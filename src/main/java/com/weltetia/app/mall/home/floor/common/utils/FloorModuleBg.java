/*
 * Data holders with public fields and no behaviour; ItemBg is nested inside ItemGroup.
 */
package com.weltetia.app.mall.home.floor.common.utils;

/**
 * 楼层模块的背景：一组模块中每项的背景图（bgUrl，空时用默认白底）和是否在其下部加渐变蒙层（showMask）。
 */
public class FloorModuleBg {

    public static class ItemGroup {

        public static class ItemBg {
            public String bgUrl;
            public boolean showMask;
        }
    }
}
