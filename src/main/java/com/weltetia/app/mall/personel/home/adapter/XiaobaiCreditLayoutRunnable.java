/*
 * Runs after the credit background is laid out. If the label plus the score text does not fit
 * inside the background's padding, it shows only the label and records that on the adapter.
 */
package com.weltetia.app.mall.personel.home.adapter;

import com.weltetia.app.mall.personel.home.viewholder.HomeUserInfoViewHolder;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * 窄屏上，背景排好后若放不下"标签+分数"，只显示标签，并记下以后都只显示标签
 */
final class XiaobaiCreditLayoutRunnable implements Runnable {

    final PersonalHomeAdapter adapter;
    final HomeUserInfoViewHolder holder;
    final String lableName;
    final int textWidth;
    final HomeConfig config;

    XiaobaiCreditLayoutRunnable(PersonalHomeAdapter adapter, HomeUserInfoViewHolder holder, String lableName,
                                int textWidth, HomeConfig config) {
        this.adapter = adapter;
        this.holder = holder;
        this.lableName = lableName;
        this.textWidth = textWidth;
        this.config = config;
    }

    @Override
    public void run() {
        // The usable width is the background's width minus its left and right padding. For
        // example, 300 minus 10 and 10 gives 280.
        int available = holder.xiaobaixyContentBackground.getWidth()
                - holder.xiaobaixyContentBackground.getPaddingLeft() - holder.xiaobaixyContentBackground.getPaddingRight();
        // The label's measured width is added to the score width passed in. For example, 200 plus
        // 100 gives 300.
        int needed = (int) holder.xiaobaixyContent.getPaint().measureText(lableName) + textWidth;
        // Continuing the example, 300 is more than 280, so only the label shows. A width of 0 or
        // less, such as before layout, changes nothing.
        if (available > 0 && needed > available) {
            adapter.xiaobaiTextOnly = true;
            holder.xiaobaixyContent.setText(lableName);
        }
    }
}
