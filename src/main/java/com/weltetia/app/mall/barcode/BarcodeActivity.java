/*
 * Lists the saved barcode records, showing either the list with its button or an empty layout.
 * onCreate binds the views and reads an optional comma-separated model list from preferences. It
 * then attaches the adapter and listener objects, each given this activity, and appends the stored
 * records from BarcodeManager to the shared records list. The static helpers clearRecords and
 * updateEmptyView work on that list and the views that onCreate sets, so they depend on onCreate
 * having run.
 */
package com.weltetia.app.mall.barcode;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.db.table.BarcodeTable;
import com.weltetia.common.utils.BarcodeManager;

import java.util.ArrayList;

public class BarcodeActivity extends MyActivity {
	ListView listView;
	BarcodeListAdapter adapter;
	Button button;
	private TextView hintText;
	private View emptyView;
	RelativeLayout emptyLayout;
	BarcodeManager barcodeManager;
	
	private String[] noBarcodeModels;
	
	/**
	 * Final, so every holder of this list sees the same object, and the helpers change it in place
	 * and then notify the adapter.
	 */
	final ArrayList records = new ArrayList();;

	BarcodeSubmitter callback = new BarcodeSubmitter(this);

	/** 清空已保存的条码记录 */
	static void clearRecords(BarcodeActivity activity) {
		BarcodeManager manager = activity.barcodeManager;
		// Storage is wiped first, then the in-memory list is cleared and the adapter is told, so
		// the screen and the table agree afterwards.
		BarcodeTable.deleteAll();
		activity.records.clear();
		activity.adapter.notifyDataSetChanged();
	}

	/** 有记录时显示列表，否则显示空布局 */
	static void updateEmptyView(BarcodeActivity activity) {
		// The add button and the list are shown only when at least one record exists; with zero
		// records the empty layout takes their place.
		if (activity.records.size() > 0) {
			activity.button.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			activity.button.setVisibility(View.GONE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode);

		button = (Button) findViewById(R.id.btn_barcode_addnew);
		// The list view is looked up by a numeric resource id rather than an R constant.
		listView = (ListView) findViewById(2131427831);
		hintText = (TextView) findViewById(R.id.emptyView);
		emptyView = findViewById(R.id.emptyViewLayout);
		emptyLayout = (RelativeLayout) findViewById(R.id.barcode_empty_container);
		
		//部分机型无条码
		String models = getStringFromPreference("noBarcodeModels", null);
		if (models != null) {
			// With no stored preference, noBarcodeModels stays null.
			noBarcodeModels = models.split(",");
		}

		barcodeManager = new BarcodeManager(this);

		adapter = new BarcodeListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		ArrayList tempList = BarcodeManager.loadRecords();

		// The hint switches to the loading text only when the list starts empty and storage
		// returned at least one record.
		if(records.size()==0 && tempList.size()>0){
			hintText.setText(R.string.empty_barcode_load);
		}
		// The records are appended rather than replacing the list, and the adapter is notified
		// once after the bulk add.
		records.addAll(tempList);
		adapter.notifyDataSetChanged();

		setTitleBack((ImageView) findViewById(R.id.btn_title_back));
		((TextView) findViewById(R.id.act_title)).setText(R.string.mybarcode_title);
		button.setText(R.string.title_give_barcode);
		button.setOnClickListener(new ButtonClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
