/*
 * Holds the "see more" text view of one row, found once by id when the holder is created.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class IntelligentAssistantSeeMoreViewHolder extends RecyclerView.ViewHolder{
    public TextView seeMoreText;
    public IntelligentAssistantSeeMoreViewHolder(View itemView) {
        super(itemView);
        seeMoreText = (TextView)itemView.findViewById(R.id.seeMore);
    }
}
