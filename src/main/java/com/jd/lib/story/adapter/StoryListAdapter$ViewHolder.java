/*
 * Holds the views of one story list row and the StoryItem bound to it, as plain public fields with
 * no behavior.
 */
package com.jd.lib.story.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.ui.ColumnImgContainer;
import com.jd.lib.story.ui.FaceContainer;

class StoryListAdapter$ViewHolder {
	public StoryItem item;
	public TextView tv_favorite_count;
	public ImageView img_favorite;
	public View btn_favorite;
	public View btn_comment;
	public View btn_more;
	public TextView tv_comment_count;
	public ImageView img_comment;
	public TextView tv_body;
	public ColumnImgContainer ll_img_container;
	public FaceContainer ll_face_container;
}
