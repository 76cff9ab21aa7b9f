/*
 * Shows StoryTipKeyEntity items in a single-column grid, each row giving a name and a formatted
 * tip count. The constructor registers the adapter as its own AdapterAble and sets one column.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.story.R;
import com.jd.lib.story.entity.StoryTipKeyEntity;

import java.util.ArrayList;

public class StoryTipAdapter extends JdGridAdapter implements AdapterAble{
	private static  final  int COLUMN_NUM=1;
	public StoryTipAdapter(Context context,ArrayList list) {
		super(context,list);
		setAdapterAble(this);
		setColumn(COLUMN_NUM);
	}

	@Override
	public View getListItemView(int position, View convertView, ViewGroup view,Context context
			, ArrayList list) {
		// Each list element must be a StoryTipKeyEntity, or this cast fails.
		final StoryTipKeyEntity entity= (StoryTipKeyEntity) list.get(position);
		if (convertView == null) {
			StoryTipAdapter$ViewHolder vh=new StoryTipAdapter$ViewHolder(this);
			convertView= mInflater.inflate(R.layout.lib_story_tip_item, null,false);
			vh.mVname= (TextView) convertView.findViewById(R.id.wname);
			vh.mCount= (TextView) convertView.findViewById(R.id.wconut);
			convertView.setTag(vh);
		}
		StoryTipAdapter$ViewHolder viewHolder = (StoryTipAdapter$ViewHolder) convertView.getTag();
		viewHolder.obj = entity;
		viewHolder.mVname.setText(entity.mWname);

		// The count is formatted through the lib_story_tip_count string resource, with mTipNumber
		// as its argument.
		viewHolder.mCount.setText(String.format(context.getResources().getString(R.string.lib_story_tip_count), entity.mTipNumber));

		return convertView;
	}
}
