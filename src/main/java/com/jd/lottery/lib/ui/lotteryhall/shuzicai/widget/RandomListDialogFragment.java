package com.jd.lottery.lib.ui.lotteryhall.shuzicai.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.lottery.lib.ui.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of random picks, each shown as its text with a delete button; deleting a row removes the
 * pick and its text and redraws the list (message 1 of the handler).
 */
public class RandomListDialogFragment extends BaseDialogFragment {
	final List mLotteriesSource = new ArrayList();
	final List<String> mLotteriesShow = new ArrayList<String>();
	private CategoryAdapter mAdapter;

	final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1 && mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
	};

	/** The picks and, at the same index, the text that shows each. */
	public static RandomListDialogFragment newInstance(List lotteries, List<String> shown) {
		RandomListDialogFragment fragment = new RandomListDialogFragment();
		fragment.mLotteriesSource.addAll(lotteries);
		fragment.mLotteriesShow.addAll(shown);
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		mAdapter = new CategoryAdapter(this);
		list.setAdapter(mAdapter);
		return new AlertDialog.Builder(getActivity()).setView(list).setPositiveButton(android.R.string.ok, null).create();
	}

	static class CategoryAdapter extends BaseAdapter {
		final RandomListDialogFragment fragment;

		CategoryAdapter(RandomListDialogFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			return fragment.mLotteriesShow.size();
		}

		@Override
		public Object getItem(int position) {
			return fragment.mLotteriesSource.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = new LinearLayout(parent.getContext());
			TextView text = new TextView(parent.getContext());
			text.setText(fragment.mLotteriesShow.get(position));
			row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView remove = new TextView(parent.getContext());
			remove.setText("删除");
			remove.setOnClickListener(new CategoryRemoveClickListener(this, position));
			row.addView(remove);
			return row;
		}
	}

	/**
	 * Deletes one row from both the source and the shown lists, then signals the fragment's handler
	 * with message 1.
	 */
	static class CategoryRemoveClickListener implements View.OnClickListener {

	    private final int position;

	    final CategoryAdapter adapter;

	    CategoryRemoveClickListener(CategoryAdapter adapter, int position) {
	        this.adapter = adapter;
	        this.position = position;
	    }
	    @Override
	    public void onClick(View view) {
	        // Both lists are removed at the same index, so they must stay aligned entry for entry.
	        adapter.fragment.mLotteriesSource.remove(position);
	        adapter.fragment.mLotteriesShow.remove(position);
	        adapter.fragment.handler.sendEmptyMessage(1);
	    }
	}
}
