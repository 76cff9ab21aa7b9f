/*
 * Bottom sheet of text options on a plain Dialog. Cells are made with addDrawerCell, queued with
 * addCell in display order, and turned into a vertical column of TextViews each time draw is
 * called. Tapping a cell closes the dialog, then calls the cell's own listener if there is one,
 * then the shared OnItemClickListener with the cell's id.
 */
package com.jd.lib.story.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.story.IStoryBaseActivity;

import java.util.ArrayList;

/**
 * 从底部弹出的选项抽屉：按加入的顺序列出各项，点一项即关闭并回调该项的 id；返回键或点外面关闭
 */
public class CustomDrawer {

	public interface OnItemClickListener {
		void onItemClick(int id);
	}

	/** 一个选项：文字、id 与上下留白 */
	public static class DrawerCell {
		/**
		 * Used for left and right; top and bottom get three times it, e.g. 10 gives 10 px sideways
		 * and 30 px above and below.
		 */
		final int padding;
		final int textRes;
		final int id;
		final View.OnClickListener listener;

		DrawerCell(int padding, int textRes, int id, View.OnClickListener listener) {
			this.padding = padding;
			this.textRes = textRes;
			this.id = id;
			this.listener = listener;
		}
	}

	private final Activity mActivity;
	private final ArrayList<DrawerCell> mCells = new ArrayList<DrawerCell>();
	private OnItemClickListener mOnItemClickListener;

	public CustomDrawer(IStoryBaseActivity activity) {
		// Only the Activity is kept, as the context for the dialog and its views.
		mActivity = activity.getThisActivity();
	}

	/** listener 不为空时点该项先交给它 */
	public static DrawerCell addDrawerCell(int padding, int textRes, int id, View.OnClickListener listener) {
		return new DrawerCell(padding, textRes, id, listener);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}

	public void addCell(int id, DrawerCell cell) {
		mCells.add(cell);
	}

	/**
	 * Each call builds and shows a new dialog from the current cells and returns it so the caller
	 * can dismiss it.
	 */
	public Dialog draw() {
		final Dialog dialog = new Dialog(mActivity);
		// Window features have to be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(mActivity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFFFFFFFF);
		for (final DrawerCell cell : mCells) {
			TextView item = new TextView(mActivity);
			item.setText(cell.textRes);
			item.setGravity(Gravity.CENTER);
			item.setTextColor(0xFF333333);
			item.setPadding(cell.padding, cell.padding * 3, cell.padding, cell.padding * 3);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before either callback runs.
					dialog.dismiss();
					if (cell.listener != null) {
						cell.listener.onClick(v);
					}
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(cell.id);
					}
				}
			});
			content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		// Pins the window to the bottom, full width, with a height that fits the cells.
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
		return dialog;
	}
}
