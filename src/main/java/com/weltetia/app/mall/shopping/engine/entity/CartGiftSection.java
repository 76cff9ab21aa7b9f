/*
 * Groups a titled list of gift options; options stays null until assigned.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import java.util.List;

public class CartGiftSection {

    // 标题
    public String title;

    public List<CartGiftOption> options;

}
