/*
 * Wires clicks to helper listeners and shares its adapter, handler, list and dialog as package
 * fields that those listeners read directly. Each resume reloads the records on a new thread,
 * which reports back through the handler.
 */
package com.weltetia.app.mall.crash;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;

/**
 * 显示各Activity的onCreate耗时列表。
 * 用户可以点击清空列表，并决定是否开启耗时监控。
 */
public class JDCallOnTimeActivity extends MyActivity {

	CallTimeAdapter adapter;
	/**
	 * Created while the activity is constructed on the main thread, so its messages and posts run
	 * there.
	 */
	Handler handler = new ActivityHandler(this);
	ListView mListView;
	JDDialog dialog;
	private View clearAllView;
	private CheckBox checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_callontime);
		
		clearAllView=findViewById(R.id.relativeLayout_clear_all);
		checkBox= (CheckBox) findViewById(R.id.personal_item_checkbox);
		
		setTitleBack((ImageView) findViewById(R.id.title_back));
		adapter = new CallTimeAdapter();
		mListView = (ListView) findViewById(R.id.call_activitytime_listview);
		clearAllView.setOnClickListener(new ShowClearDialogListener(this));
		
		// The switch shows as on when the preference has never been written.
		if (CommonUtil.getJdSharedPreferences().getBoolean("callOnTime", true)) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		
		checkBox.setOnClickListener(new CheckBoxListener(this));
		
		
	}

	
	@Override
	protected void onResume() {


		new Thread(new LoadDataTask(this)).start();

		
		super.onResume();
	}
	
	

	@Override
	protected void onDestroy() {
		if(handler != null){
			// Drops any pending refresh so that no queued message touches the list after teardown.
			handler.removeMessages(1);
			handler =  null;
		}
		  adapter = null;
		super.onDestroy();
	}
	
	
}
