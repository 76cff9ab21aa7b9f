/*
 * Holds the see-more text view of a list's see-more item, found once by the seeMore id.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * @description :查看更多
 */
public class IntelligentAssistantSeeMoreViewHolder extends RecyclerView.ViewHolder {
    public TextView seeMoreText;

    public IntelligentAssistantSeeMoreViewHolder(View view) {
        super(view);
        seeMoreText = (TextView) view.findViewById(R.id.seeMore);
    }
}
