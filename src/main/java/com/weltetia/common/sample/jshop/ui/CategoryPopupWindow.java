/*
 * Builds a popup that shows shop categories in a grid, with BrandTabAdapter supplying the cells
 * from the given list and flag. All setup happens in the constructor. The grid's height is fixed
 * from its row count, and the window takes full width and the DPIUtil height. The window is also
 * made focusable and outside-touchable, and gets a transparent background and an animation style.
 * When the list is null or empty, the constructor only stores the arguments, so the window has no
 * content view.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.sample.jshop.JShopGoodShopActivity;
import com.weltetia.common.sample.jshop.adapter.BrandTabAdapter;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 分类
 */
public final class CategoryPopupWindow extends PopupWindow {

    private JShopGoodShopActivity activity;

    private ArrayList<JShopNewShopBean.CategoryItem> items;

    private int flag = 0;

    @SuppressWarnings("deprecation")
    public CategoryPopupWindow(Context context, ArrayList<JShopNewShopBean.CategoryItem> list, int flag) {

        items = list;
        this.flag = flag;
        // The context must be a JShopGoodShopActivity; any other context throws ClassCastException
        // here, before the list is checked.
        activity = (JShopGoodShopActivity) context;

        if (items != null && items.size() > 0) {
            View view = ImageView.inflate(activity, R.layout.jshop_tab_category_view, null);
            GridView gridView = (GridView) view.findViewById(R.id.tab_category_grid);

            // The row count is the item count divided by four, rounded up: for 9 items, 9 % 4 is
            // 1, so 9 / 4 + 1 gives 3 rows, and the grid height is 3 times 49dp converted to
            // pixels.
            int num = items.size();
            int length = 0;
            if (num % 4 == 0) {
                length = num / 4;
            } else {
                length = num / 4 + 1;
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    length * DPIUtil.dip2px(49));
            gridView.setLayoutParams(params);
            BrandTabAdapter adapter = new BrandTabAdapter(activity, items, this.flag);
            gridView.setAdapter(adapter);

            // 点击其它区域popupWindow消失
            view.setOnTouchListener(new DismissOnTouchListener(this));
            // 代表窗口的大小
            int hight = DPIUtil.getHeight();
            // 设置宽高
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(hight);
            this.setContentView(view);
            // 设置popupwindow外部可触摸
            this.setOutsideTouchable(true);
            // 设置popupwindow可获取焦点
            this.setFocusable(true);
            // 透明背景
            ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
            this.setBackgroundDrawable(dw);

            // 添加弹出、弹入的动画
            this.setAnimationStyle(R.style.popup_anim_alpha_style);
            this.setAnimationStyle(R.style.AnimationShow);
        }
    }
}
