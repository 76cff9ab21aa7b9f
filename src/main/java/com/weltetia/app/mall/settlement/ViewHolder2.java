/*
 * Reusable row holder. get either inflates a new row and tags it with a new holder, or takes the
 * holder from a recycled row's tag and updates its position. getView caches child lookups by id in
 * a SparseArray. The chaining setters use that cache to set text, color, visibility or checked
 * state on children.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

public class ViewHolder2
{
	private SparseArray<View> mViews;
	private int mPosition;
	private View itemView;
	private Context mContext;
	private int layoutId;

	public ViewHolder2(Context context, ViewGroup parent, int layoutId, int position)
	{
		this.mContext = context;
		this.layoutId = layoutId;
		this.mPosition = position;
		mViews = new SparseArray<View>();
		// Inflated against the parent so its layout params apply, but not attached, because the
		// list attaches the row itself.
		itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		// The tag is how get finds this holder again, so the row's tag must not be overwritten.
		itemView.setTag(this);
	}

	public static ViewHolder2 get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position)
	{
		ViewHolder2 holder = null;
		if (convertView == null)
		{
			holder = new ViewHolder2(context, parent, layoutId, position);
		} else
		{
			// The convertView must come from this class with the same layoutId. Otherwise the cast
			// fails or the wrong views come back.
			holder = (ViewHolder2) convertView.getTag();
			holder.mPosition = position;
		}
		return holder;
	}

	public <T extends View> T getView(int viewId)
	{
		View view = mViews.get(viewId);
		if (view == null)
		{
			view = itemView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public View getConvertView()
	{
		return itemView;
	}

	public ViewHolder2 setText2(int viewId, String text)
	{
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder2 setTextColor2(int viewId, int colorId)
	{
		TextView tv = getView(viewId);
		// colorId is a color resource id, resolved through the context's resources.
		tv.setTextColor(mContext.getResources().getColor(colorId));
		return this;
	}

	public ViewHolder2 setVisibility2(int viewId, boolean visibility)
	{
		View view = getView(viewId);
		// false means GONE, which frees the space, rather than INVISIBLE.
		view.setVisibility(visibility ? View.VISIBLE : View.GONE);
		return this;
	}

	public ViewHolder2 setChecked2(int viewId, boolean checked)
	{
		// The view with this id must implement Checkable, such as a CheckBox, or the cast fails.
		Checkable cb = getView(viewId);
		cb.setChecked(checked);
		return this;
	}

}
