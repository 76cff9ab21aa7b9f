package com.weltetia.common.controller;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.utils.CommonUtil;

/**
 * 购物车控制器
 */
public class ShoppingBaseController {

    /**
     * 应用层的公共工具（应用启动时设置，用于跳转购物车页）
     */
    public static CommonUtil iCommon;

    public static void setCommon(CommonUtil commonUtil) {
        iCommon = commonUtil;
    }

    /**
     * 购物车中的商品件数（本地购物车）
     */
    public static int getProductCount() {
        return DB_CartTable.getProductCount();
    }

    /**
     * 清除本地购物车（注销时调用）
     */
    public static void clearLocalCart() {
        DB_CartTable.delAllCart();
    }
}
