/*
 * A plain mutable holder for one seckill page's views, its product id and sku, and its state
 * flags. It has no behavior, and other classes read and write its fields directly.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 秒杀楼层一页的视图与状态：type 为 0~4 的商品状态（-1 尚未定），change 表示按钮需按新状态重画。
 */
class MiaoShaItemHolder {
    ImageView goodImage;
    ImageView cornerImage;
    LinearLayout cornerDownLy;
    TextView cornerDownText;
    TextView cornerTopText;
    TextView goodName;
    TextView goodPrice;
    TextView buttonText;
    RelativeLayout leftBoxLayout;
    RelativeLayout rightBoxLayout;
    RelativeLayout nobuyButton;
    /**
     * Kept as text and parsed to a Long only when the page is clicked.
     */
    String sku;
    int id;
    boolean switchOn;
    boolean change;
    int type = -1;
}
