/*
 * Holds the bubble text view and the rightOccupied spacer of one bubble row, looked up once when
 * the holder is created so each bind can reuse them.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class BubbleViewHolder extends RecyclerView.ViewHolder {
    public TextView bubbleContent;
    public View rightOccupied;

    public BubbleViewHolder(View itemView) {
        super(itemView);
        bubbleContent= (TextView) itemView.findViewById(R.id.bubble_content);
        rightOccupied = itemView.findViewById(R.id.rightOccupied);
    }
}
