/*
 * Holds the name and count text views of one tip row; StoryTipAdapter stores the shown entity in
 * the inherited obj.
 */
package com.jd.lib.story.adapter;

import android.widget.TextView;

import com.jd.lib.story.util.BaseViewHolder;

class StoryTipAdapter$ViewHolder extends BaseViewHolder {
    public TextView mVname;
    public TextView mCount;

    final StoryTipAdapter adapter;

    StoryTipAdapter$ViewHolder(StoryTipAdapter tipAdapter) {
        super();
        this.adapter = tipAdapter;
    }
}
