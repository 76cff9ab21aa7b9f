/*
 * Shows a list of counters parsed from a JSON array passed in the "jsonArray" extra. On a restore
 * the activity simply finishes. Otherwise it binds the list and title listeners and attaches a
 * CounterAdapter over an empty list, then parses the extra and hands the items to the adapter.
 */
package com.weltetia.common.jdtravel;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.CounterAdapter;
import com.weltetia.common.jdtravel.flight.KeyedItem;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.jdtravel.util.FlightJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 柜台列表
 */
public class FlightCounterActivity extends MyActivity implements View.OnClickListener {

	private CounterAdapter counterAdapter;

	private ListView mList;

	List<KeyedItem> counterItems = new ArrayList<KeyedItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.flight_counter_list_layout);
		if(null!=savedInstanceState){
			finish();
		}else{
			initViews();
			setupAdapter();
            // Malformed JSON throws JSONException, which is only logged, so the list stays empty.
            String source = getIntent().getStringExtra("jsonArray");
            try {
                JSONArray jsonArray = new JSONArray(source);
                counterItems = FlightJsonParser.parseCounterList(jsonArray);
                counterAdapter.updateData(counterItems);
            } catch (JSONException e) {
                e.printStackTrace();
            }
		}

	}

    private void setupAdapter() {
        counterAdapter = new CounterAdapter(FlightCounterActivity.this, counterItems);
        mList.setAdapter(counterAdapter);
    }

	private void initViews() {
		mList = (ListView) findViewById(R.id.counter_list);
		// A zero cache colour hint stops the list from painting a solid cached background while
		// scrolling.
		mList.setCacheColorHint(0);
		mList.setOnItemClickListener(new CounterItemClickListener(this));
		TravelTitle title = (TravelTitle)findViewById(R.id.select_counter_title);
		title.setOnTitleClickListener(new FlightCounterTitleListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			default:
				break;
		}
	}

}
