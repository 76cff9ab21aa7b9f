/*
 * Renders anchor names as single-line text rows in a list. Rows are built in code and reused
 * through a holder kept in the view tag. The row whose position equals the floor's
 * p_checkedTabPosition is drawn bold in the selected color, and every other row is plain black.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.babel.model.entity.AnchorEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 锚点文字的Adapter
 */
public class AnchorTextAdapter extends BaseAdapter {
	private Context mContext;
	private List<AnchorEntity> anchors;
	private FloorEntity floor;
	/**
	 * Color string for the checked row; it is parsed with black given as the fallback.
	 */
	private String selectedColor;

	public AnchorTextAdapter(Context context, List<AnchorEntity> list, FloorEntity floor,
							 String selectedColor) {
		this.mContext = context;
		this.floor = floor;
		this.selectedColor = selectedColor;
		// The adapter keeps its own copy of the list, so a null or empty input gives zero rows and
		// later changes to the caller's list do not alter the rows.
		anchors = new ArrayList<AnchorEntity>();
		if (list != null && !list.isEmpty()) {
			anchors.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return anchors.size();
	}

	@Override
	public Object getItem(int position) {
		return anchors == null ? null : anchors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    AnchorViewHolder holder;
	    // A new row is a single TextView that serves as the convert view itself; its tag holds the
	    // holder, so a recycled view skips this setup.
	    if (convertView == null) {
	        holder = new AnchorViewHolder();
	        holder.textView = new TextView(mContext);
	        holder.textView.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
	        holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					DPIUtil.getWidthByDesignValue720(26));
	        holder.textView.setPadding(DPIUtil.dip2px(8), DPIUtil.dip2px(6), DPIUtil.dip2px(8),
					DPIUtil.dip2px(6));
	        holder.textView.setSingleLine();
			holder.textView.setEllipsize(TextUtils.TruncateAt.END);
	        convertView = holder.textView;
	        convertView.setTag(holder);
	    } else {
	        holder = (AnchorViewHolder) convertView.getTag();
	    }

		// The checked position is read from floor on every bind, so a new value shows once the
		// list redraws; with no floor, no row is highlighted.
		if (floor != null && position == floor.p_checkedTabPosition) {
			holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			holder.textView.setTextColor(BabelStyle.parseColor(selectedColor, Color.BLACK));
		} else {
			holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
			holder.textView.setTextColor(Color.BLACK);
		}

	    holder.textView.setText(anchors.get(position).name);
	    return convertView;
	}

	public static class AnchorViewHolder {

		TextView textView;
	}
}
