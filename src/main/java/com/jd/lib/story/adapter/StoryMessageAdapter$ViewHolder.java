/*
 * Holds the views of one message row; tv_reply is filled in only for rows inflated from the reply
 * layout.
 */
package com.jd.lib.story.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StoryMessageAdapter$ViewHolder {
	public ImageView im_product;
	public TextView tv_count;
	public ImageView im_arrow;
	public TextView tv_date;
	public TextView tv_reply;

	final StoryMessageAdapter adapter;

	StoryMessageAdapter$ViewHolder(StoryMessageAdapter messageAdapter) {
		this.adapter = messageAdapter;
	}
}
