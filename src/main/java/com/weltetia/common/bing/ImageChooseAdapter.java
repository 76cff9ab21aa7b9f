/*
 * Cursor adapter for the image grid that puts a camera cell at position 0 ahead of the cursor
 * rows. Positions from 1 onward map to cursor row position - 1 in getItem, getItemId and getView,
 * and bindView adds 1 back when it computes padding. Each image cell shows its MediaStore content
 * URI through JDImageUtils and shows the choose marker only when that URI equals selectedUri.
 * setGridSizer must be called before any cell is created, because newView reads the column width
 * from it.
 */
package com.weltetia.common.bing;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;

public class ImageChooseAdapter extends CursorAdapter {

	private GridSizer gridSizer;
	private Uri selectedUri;

	private Context context;
	private LayoutInflater inflater;
	
	protected JDDisplayImageOptions displayOptions;
	
	public ImageChooseAdapter(Context context, Cursor c, boolean autoRequery) {
		// The cursor and autoRequery arguments are not passed on: the adapter starts with no
		// cursor and gets rows later through swapCursor.
		super(context, null, true);
		this.context = context;
		inflater = LayoutInflater.from(context);
		
		// Thumbnails are cached in memory only, and one drawable serves the empty-URI, loading and
		// failed states.
		displayOptions = new JDDisplayImageOptions()
								.cacheInMemory(true)
								.cacheOnDisk(false) ;
		displayOptions.showImageForEmptyUri(R.drawable.arrow_back_all) ;
		displayOptions.showImageOnLoading(R.drawable.arrow_back_all) ;
		displayOptions.showImageOnFail(R.drawable.arrow_back_all) ;
	}

	public final void setGridSizer(GridSizer gridSizer) {
		this.gridSizer = gridSizer;
	}

	public final Uri getSelectedUri() {
		return selectedUri;
	}

	public final void setSelectedUri(Uri selectedUri) {
		this.selectedUri = selectedUri;
	}

	@Override
	public int getCount() {
		// The extra slot is the camera cell, so an empty cursor still gives a count of 1.
		return super.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position == 0 ? null : super.getItem(position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The camera cell reports ID -1 because it has no cursor row.
		return position == 0 ? -1 : super.getItemId(position - 1);
	}

	@Override
	public int getItemViewType(int position) {
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {

		View view = convertView;
		if (getItemViewType(pos) == 0)
		{
			// Only a new view is set up; a recycled view is returned as it is, since view type 0
			// is recycled only into position 0.
			if (convertView == null)
			{
				view = newView(context, null, parent);
				// The first cell is the camera entry: hide the choose marker.

				ImageChooseAdapter$Holder h = (ImageChooseAdapter$Holder) view.getTag();

				h.vChoose.setVisibility(View.GONE);
				h.iv.setImageResource(R.drawable.apply_for_refund_arrow);
				
				h.iv.setBackgroundResource(R.color.c_52B948);
				h.iv.setScaleType(ImageView.ScaleType.CENTER);

				applyPadding(view, pos);
			}
		}
		else
		{
			// CursorAdapter.getView moves the cursor to row pos - 1 and then calls newView or
			// bindView.
			view = super.getView(pos - 1, convertView, parent);
		}
		return view;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.app_home_limit_buy_shitem, parent, false);
		ImageChooseAdapter$Holder h = new ImageChooseAdapter$Holder(view);
		view.setTag(h);

		// Sizes.
		ViewGroup.LayoutParams lp = h.iv.getLayoutParams();
		// Image and marker are both made square at the column width, so the marker covers the
		// whole image.
		lp.width = gridSizer.getColumnWidth();
		lp.height = gridSizer.getColumnWidth();
		h.iv.setLayoutParams(lp);

		lp = h.vChoose.getLayoutParams();
		lp.width = gridSizer.getColumnWidth();
		lp.height = gridSizer.getColumnWidth();
		h.vChoose.setLayoutParams(lp);

		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ImageChooseAdapter$Holder h = (ImageChooseAdapter$Holder) view.getTag();

		// The cursor row is shifted back to grid position by adding 1 so that the padding rows
		// line up with the camera cell.
		applyPadding(view, cursor.getPosition() + 1);

		String mediaId = cursor.getString(cursor
				.getColumnIndex(MediaStore.Images.Media._ID));
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
				.appendPath(mediaId).build();

		JDImageUtils.displayImage(uri.toString(), h.iv, displayOptions);

		// Show the choose marker only on the selected image.
		if (uri.equals(selectedUri))
		{
			h.vChoose.setVisibility(View.VISIBLE);
		}
		else
		{
			h.vChoose.setVisibility(View.GONE);
		}
	}

	private void applyPadding(View view, int itemPosition) {
		int row = gridSizer.getRow(itemPosition);
		// The row of the last cell.
		int lastRow = gridSizer.getRow(getCount() - 1);
		int paddingTop = 0;
		int paddingBottom = 0;
		// Only the first row gets extra top padding and only the last row gets extra bottom
		// padding; a grid with a single row gets just the top padding because the checks exclude
		// each other.
		if (row == 0)
		{
			paddingTop = DPIUtil.dip2px(10);
		} 
		else if (row == lastRow)
		{
			paddingBottom = DPIUtil.dip2px(10);
		}
		view.setPadding(0, paddingTop, 0, paddingBottom);
	}

}
