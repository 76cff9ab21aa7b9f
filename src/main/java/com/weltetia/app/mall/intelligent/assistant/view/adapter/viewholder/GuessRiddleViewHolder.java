/*
 * Holds the riddle image view of one row, found once by id when the holder is created.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class GuessRiddleViewHolder extends RecyclerView.ViewHolder {

    public SimpleDraweeView riddleImage;
    public GuessRiddleViewHolder(View itemView) {
        super(itemView);
        riddleImage = (SimpleDraweeView) itemView.findViewById(R.id.riddleImage);
    }
}
