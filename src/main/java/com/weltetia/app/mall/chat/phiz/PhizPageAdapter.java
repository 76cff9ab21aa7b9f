/*
 * Splits phizList into pages of col × row cells. Each page is a GridView built new in
 * instantiateItem, with an anonymous adapter over its own slice of the list. Tapping a cell
 * inserts the emoticon's tag, shown as its image, at the cursor of the EditText. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds every page after setPhizList, setCol or
 * setRow.
 */
package com.weltetia.app.mall.chat.phiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.List;

/**
 * 表情面板的分页：每页 col 列 row 行的表情格子，点一个把它插到输入框的光标处（文字为 "#E-" + 名字，显示为图）
 */
public class PhizPageAdapter extends PagerAdapter {
	private final Context context;
	private List phizList;
	private EditText edt;
	private int col = 7;
	private int row = 3;
	private int height;

	public PhizPageAdapter(Context context, List phizList) {
		this.context = context;
		this.phizList = phizList;
	}

	public void setPhizList(List phizList) {
		this.phizList = phizList;
	}

	public void setEdt(EditText edt) {
		this.edt = edt;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public void setRow(int row) {
		this.row = row;
	}

	/** 一页的高度（像素），格子按行数平分 */
	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public int getCount() {
		int perPage = col * row;
		// Ceiling division: 22 emoticons at 21 per page give 2 pages, and an empty list gives 0
		// pages.
		return (phizList.size() + perPage - 1) / perPage;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		final int first = position * col * row;
		// The last page can be short: with 22 emoticons, page 1 starts at 21 and holds 1.
		final int count = Math.min(col * row, phizList.size() - first);
		GridView grid = new GridView(context);
		grid.setNumColumns(col);
		grid.setGravity(Gravity.CENTER);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public Object getItem(int i) {
				return phizList.get(first + i);
			}

			@Override
			public long getItemId(int i) {
				return i;
			}

			@Override
			public View getView(int i, View convertView, ViewGroup parent) {
				ImageView iv = convertView == null ? new ImageView(context) : (ImageView) convertView;
				// The cell height is the page height divided by the row count, or WRAP_CONTENT
				// when either value is unset.
				int cell = row > 0 && height > 0 ? height / row : GridView.LayoutParams.WRAP_CONTENT;
				iv.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, cell));
				iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				// The image is two thirds of the cell: a height of 300 with 3 rows gives a 100px
				// cell and a 66px image. A WRAP_CONTENT cell is not positive, so 48 is used.
				iv.setImageBitmap(((Phiz) getItem(i)).getBitmap(context, cell > 0 ? cell * 2 / 3 : 48));
				return iv;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
				// getItemAtPosition goes through the page adapter's getItem, which adds that
				// page's first offset.
				insert((Phiz) parent.getItemAtPosition(i));
			}
		});
		container.addView(grid);
		return grid;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	void insert(Phiz phiz) {
		if (edt == null) {
			return;
		}
		String tag = "#E-" + phiz.getKey();
		SpannableString text = new SpannableString(tag);
		// The bitmap is decoded at text size, which replaces the grid-size bitmap cached in that
		// Phiz.
		Bitmap bitmap = phiz.getBitmap(context, (int) edt.getTextSize());
		if (bitmap != null) {
			// Without a bitmap, the tag is inserted as plain text.
			text.setSpan(new StickerSpan(context, bitmap), 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// getSelectionStart returns -1 when there is no cursor, so the insert then goes at the
		// start.
		edt.getEditableText().insert(Math.max(0, edt.getSelectionStart()), text);
	}
}
