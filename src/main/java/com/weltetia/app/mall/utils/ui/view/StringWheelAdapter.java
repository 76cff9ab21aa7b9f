/*
 * Supplies text rows for a wheel. getItemView gets a centred TextView from getEmptyView, reused or
 * new, and fills it with the string at that position.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 文字列表的滚轮适配器：每行一个居中的文字
 */
final class StringWheelAdapter implements WheelAdapter {
    private final Context context;
    private final List<String> items;

    StringWheelAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) getEmptyView(convertView, parent);
        textView.setText(items.get(position));
        return textView;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; any other type is replaced with a
        // new one.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The text is cleared so a reused row shows nothing until getItemView sets it.
        textView.setText("");
        textView.setGravity(Gravity.CENTER);
        // 16 is in scaled pixels, the TextView default unit. Vertical padding is 8 dp on each
        // side.
        textView.setTextSize(16);
        textView.setPadding(0, DPIUtil.dip2px(8), 0, DPIUtil.dip2px(8));
        return textView;
    }
}
