/*
 * A popup menu with a help row and a share row, built from parallel arrays of icons and labels.
 * The constructor inflates the container and adds one row per entry, with a one-pixel divider
 * between rows. Each row is tagged with its index and wired to the shared PopupItemClickListener,
 * which reports the index to the listener from setItemClickListener. The last row and the divider
 * before it are kept so showShareItems can make them visible.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 帮助与分享的弹出菜单
 */
public final class SharePopupWindow extends JDPopupWindow {

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Read by the same index as labels, so both arrays must keep the same length and order; index
     * 0 is help and 1 is share.
     */
    private int[] iconResIds = {
            R.drawable.lib_phone_charge_dqhelp_help, R.drawable.jshop_title_more_icon_share
    };

    private String[] labels = {
            "帮助", "分享"
    };

    //item被点击时的监听者
    ItemClickListener itemClickListener;

    //点击事件监听
    View.OnClickListener onItemClickListener = new PopupItemClickListener(this);

    public SharePopupWindow(Context context) {
        super(context);
        View view = ImageUtil.inflate(R.layout.jshop_home_navigator, null);
        // The background listener has an empty onClick, so background taps neither dismiss the
        // popup nor reach views behind it.
        view.setOnClickListener(new PopupBackgroundClickListener(this));

        //弹出窗口由分割线和显示项组成
        LinearLayout contentPanel = (LinearLayout) view.findViewById(com.weltetia.app.pay.R.id.l_layout_1);
        // Height 1 is in raw pixels, unlike the rows, which are sized with dip2px(41).
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 1);  //分割线的布局参数

        // The loop count comes from iconResIds, so labels must have at least as many entries.
        final int cnt = iconResIds.length;
        View v = null;
        //循环添加显示项
        for (int i = 0; i < cnt; i++) {
            //导入一个显示项
            v = ImageUtil.inflate(R.layout.jshop_home_navigator_item, null);
            // If inflating fails, the whole row is skipped, including its divider, tag and
            // listener, and the remembered views may stay null.
            if (v != null) {
                //设置其图标和文字
                ImageView icon = (ImageView) v.findViewById(com.weltetia.app.pay.R.id.img_1);
                icon.setImageResource(iconResIds[i]);
                TextView label = (TextView) v.findViewById(com.weltetia.app.pay.R.id.txt_1);
                label.setText(labels[i]);
                //导入显示项
                contentPanel.addView(v, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(41))); //把创建的View对象添加到布局当中
                //在每个显示项之间都需要添加分割线，但是最后一项不添加
                if (i != cnt - 1) {
                    ImageView line = new ImageView(context);
                    line.setBackgroundResource(R.drawable.pd_deliver_nav);
                    //向布局中添加分割线
                    contentPanel.addView(line, lParams);
                    // cnt - 2 picks the divider just before the last row; with two entries it is
                    // the only divider.
                    if (i == cnt - 2) {
                        lastDivider = line;
                    }
                }
                if (i == iconResIds.length - 1) {
                    lastItemView = v;
                }
                //保存i, 在点击时使用
                v.setTag(i);
                //设置其监听者
                v.setOnClickListener(onItemClickListener);
            }
        }

        //在窗口中添加显示项
        addContent(view);
    }

    /**
     * Assigned only in the constructor; both stay null if the rows could not be inflated, which
     * showShareItems checks.
     */
    private View lastDivider;
    private View lastItemView;
    /**
     * Only ever sets VISIBLE; nothing in this class hides these two views.
     */
    public final void showShareItems() {
        if (lastItemView != null) {
            lastItemView.setVisibility(View.VISIBLE);
        }
        if (lastDivider != null) {
            lastDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces any earlier listener; with null, a row tap only dismisses the popup.
     */
    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
