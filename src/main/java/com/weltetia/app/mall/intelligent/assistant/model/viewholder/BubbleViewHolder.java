/*
 * Holds the bubble text view and the rightOccupied view of one bubble item, looked up once so that
 * binding avoids repeated findViewById calls.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * @description :气泡布局
 */
public class BubbleViewHolder extends RecyclerView.ViewHolder {

    public TextView contentText;//泡泡内容
    /**
     * Plain View, so any widget type with that id works.
     */
    public View rightOccupiedView;

    public BubbleViewHolder(View view) {
        super(view);
        contentText = (TextView) view.findViewById(R.id.bubble_content);
        rightOccupiedView = view.findViewById(R.id.rightOccupied);

    }
}
