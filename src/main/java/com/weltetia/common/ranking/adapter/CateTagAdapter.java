/*
 * Builds one rounded TextView tag per category. The entry at selectedPosition gets red text and a
 * red border, and every other entry gets dark text and a grey border. The selection is fixed when
 * the adapter is built, so showing a different selection needs a new adapter. A null list yields
 * zero tags.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.ranking.bean.RankList;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 全部分类弹框里的分类标签：当前分类红字红框，其余黑字灰框
 */
public class CateTagAdapter extends BaseAdapter {
    private final Context context;
    private final List<RankList.CateListEntity> cateList;
    private final int selectedPosition;

    public CateTagAdapter(Context context, List<RankList.CateListEntity> cateList, int selectedPosition) {
        this.context = context;
        this.cateList = cateList;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return cateList == null ? 0 : cateList.size();
    }

    @Override
    public Object getItem(int position) {
        return cateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView. Text, color, padding and background are
        // all reapplied on every bind, so a recycled tag never keeps the previous tag's look.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        RankList.CateListEntity entity = cateList.get(position);
        boolean selected = position == selectedPosition;
        int color = selected ? Color.parseColor("#f02b2b") : Color.parseColor("#252525");
        // A null entry or a null cateName shows an empty tag instead of throwing.
        textView.setText(entity == null || entity.cateName == null ? "" : entity.cateName);
        textView.setTextColor(color);
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER);
        int paddingH = DPIUtil.dip2px(12);
        int paddingV = DPIUtil.dip2px(6);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        // A new drawable is made for each bind so each tag owns its border color. The stroke
        // reuses the red text color only for the selected position.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DPIUtil.dip2px(14));
        background.setStroke(DPIUtil.dip2px(1), selected ? color : Color.parseColor("#e0e0e0"));
        background.setColor(Color.WHITE);
        textView.setBackgroundDrawable(background);
        return textView;
    }
}
