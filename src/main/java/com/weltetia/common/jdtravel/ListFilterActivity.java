/*
 * Runs the flight-list filter screen, which has two groups of toggles: four departure-time options
 * and three style options. Each group is stored as a bit mask, timeValue with bits 0x1 to 0x8 in
 * timeViews order and styleValue with bits 0x1 to 0x4 in styleViews order. A full mask (15 or 7)
 * or 0 both show the group's "any" view as selected. The static timeCount and styleCount hold how
 * many options in each group are selected, and the update helpers read them to detect select-all.
 * Confirm writes the adapters' filter strings and both masks into the FilterParams singleton,
 * calls the static listener, and closes the screen.
 */
package com.weltetia.common.jdtravel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.FilterAdapter;
import com.weltetia.common.jdtravel.flight.FlightFilter;
import com.weltetia.common.jdtravel.model.FilterParams;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ListFilterActivity extends MyActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private ListView timeList;
	private ListView styleList;
	private FilterAdapter timeAdapter;
	private FilterAdapter styleAdapter;
	/**
	 * These counts are static, so every instance shares them. onCreate only adds to them, which
	 * means they depend on resetSelection and onDestroy to bring them back to 0.
	 */
	private static int timeCount = 0;
	private static int styleCount = 0;
	private Button resetButton;
	private Button confirmButton;
	private FlightFilter config = FlightFilter.getInstance();
	/**
	 * 出发时间过滤，默认为15，即二进制的1111
	 */
	private int timeValue = 15;
	/**
	 * 类型过滤，默认为7，即二进制的0111
	 */
	private int styleValue = 7;
	private FilterParams filterParams = FilterParams.getInstance();
	/**
	 * 筛选确认回调
	 */
	private static FilterListener listener;
	View anyTimeView;
	private View timeOption1;
	private View timeOption2;
	private View timeOption3;
	private View timeOption4;
	
	View anyStyleView;
	private View styleOption1;
	private View styleOption2;
	private View styleOption3;
	/**
	 * The list order matches the bit order: index 0 is bit 0x1, index 1 is 0x2, and so on.
	 */
	List timeViews = new ArrayList();
	List styleViews = new ArrayList();
	/**
	 * 筛选确认回调设置
	 * @param filterListener
	 */
	public static void setFilterListener(FilterListener filterListener) {
		listener = filterListener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.list_filter);
		
		filterParams = FilterParams.getInstance();

		TravelTitle title = (TravelTitle) findViewById(R.id.filter_title);
		title.setOnTitleClickListener(new AccountStore(this));
		// 确认
		confirmButton = (Button) findViewById(R.id.filter_ok);
		confirmButton.setOnClickListener(this);

		// 重置
		resetButton = (Button) findViewById(R.id.filter_reset);
		resetButton.setOnClickListener(this);

		timeList = (ListView) findViewById(R.id.fliter_list_time);
		styleList = (ListView) findViewById(R.id.fliter_list_style);

		//any time
		anyTimeView = findViewById(R.id.filter_any_time);
		anyTimeView.setOnClickListener(this);
		//morning
		timeOption1 = (TextView)findViewById(R.id.filter_morning);
		timeOption1.setOnClickListener(this);
		timeViews.add(timeOption1);
		//afternoon
		timeOption2 = (TextView)findViewById(R.id.filter_afternoon);
		timeOption2.setOnClickListener(this);
		timeViews.add(timeOption2);
		//evening
		timeOption3 = (TextView)findViewById(R.id.filter_evening);
		timeOption3.setOnClickListener(this);
		timeViews.add(timeOption3);
		//night
		timeOption4 = (TextView)findViewById(R.id.filter_night);
		timeOption4.setOnClickListener(this);
		timeViews.add(timeOption4);
		
		//any style
		anyStyleView = findViewById(R.id.filter_any_style);
		anyStyleView.setOnClickListener(this);
		
		// not lower
		styleOption1 = (TextView)findViewById(R.id.filter_not_lower);
		styleOption1.setOnClickListener(this);
		styleViews.add(styleOption1);
		//not jp
		styleOption2 = (TextView)findViewById(R.id.filter_not_jp);
		styleOption2.setOnClickListener(this);
		styleViews.add(styleOption2);
		
		styleOption3 =(TextView)findViewById(R.id.filter_not_custom);
		styleOption3.setOnClickListener(this);
		styleViews.add(styleOption3);
		
		timeAdapter = new FilterAdapter(this, config, 1);
		timeList.setAdapter(timeAdapter);
		styleAdapter = new FilterAdapter(this, config, 2);
		styleList.setAdapter(styleAdapter);

		timeValue = filterParams.getTimeValue();
		styleValue = filterParams.getStyleValue();
		
		// Both 15 and 0 mean "any". The any view is selected and disabled so it cannot be toggled
		// off. Otherwise each set bit selects its option and adds to the count; for example
		// timeValue 5 (0101) selects morning and evening and adds 2 to timeCount.
		if(filterParams.getTimeValue() == 15||filterParams.getTimeValue() == 0 ){
			anyTimeView.setSelected(true);
			anyTimeView.setEnabled(false);
		}else{
			anyTimeView.setSelected(false);
			anyTimeView.setEnabled(true);
			if((filterParams.getTimeValue()&0x1) != 0){
				timeOption1.setSelected(true);
				timeCount ++;
			}else{
				timeOption1.setSelected(false);
			}
			if((filterParams.getTimeValue()&0x2) != 0){
				timeOption2.setSelected(true);
				timeCount ++;
			}else{
				timeOption2.setSelected(false);
			}
			if((filterParams.getTimeValue()&0x4) != 0){
				timeOption3.setSelected(true);
				timeCount ++;
			}else{
				timeOption3.setSelected(false);
			}
			if((filterParams.getTimeValue()&0x8) != 0){
				timeOption4.setSelected(true);
				timeCount ++;
			}else{
				timeOption4.setSelected(false);
			}
		}
		
		// Works the same way as the time group, with 7 as the full mask for three options.
		if(filterParams.getStyleValue() == 7||filterParams.getStyleValue() == 0 ){
			anyStyleView.setSelected(true);
			anyStyleView.setEnabled(false);
		}else{
			anyStyleView.setSelected(false);
			anyStyleView.setEnabled(true);
			if((filterParams.getStyleValue()&0x1) != 0){
				styleOption1.setSelected(true);
				styleCount ++;
			}else{
				styleOption1.setSelected(false);
			}
			if((filterParams.getStyleValue()&0x2) != 0){
				styleOption2.setSelected(true);
				styleCount ++;
			}else{
				styleOption2.setSelected(false);
			}
			if((filterParams.getStyleValue()&0x4) != 0){
				styleOption3.setSelected(true);
				styleCount ++;
			}else{
				styleOption3.setSelected(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.filter_ok) {// 点击“确认”，提交筛选条件
			// The time adapter supplies two filter strings, one from argument 2 and one from
			// argument 1, and they are stored separately.
			String time = timeAdapter.getAirportNames(2) ;
			filterParams.setTimeFilter(time);
			
			String deptTime = timeAdapter.getAirportNames(1);
			filterParams.setDepartTimeFilter(deptTime);
			
			String style = styleAdapter.getSelectedNames();
			filterParams.setStyleFilter(style);
			// The masks are saved so that the next onCreate can restore the same selection.
			filterParams.setTimeValue(timeValue);
			filterParams.setStyleValue(styleValue);
			if (null != listener) {
				listener.onFilterChanged();
			}
			Log.i("ListFilterActivity", "fParam = " + filterParams.toString());
			finish();
			overridePendingTransition(R.anim.close_normal_enter,
					R.anim.close_normal_exit);
		} else if (v.getId() == R.id.filter_reset) {
			// 点击“重置”，重置所有筛选条件
			timeValue = 15;
			// Clears every option view and zeroes both counts. Both masks return to full, and both
			// any views are shown as selected and disabled.
			resetSelection(timeViews, false, 0);
			styleValue = 7;
			resetSelection(styleViews, false, 1);
			
			anyTimeView.setEnabled(false);
			anyTimeView.setSelected(true);
			
			anyStyleView.setEnabled(false);
			anyStyleView.setSelected(true);
			
			timeAdapter.resetData();
			styleAdapter.resetData();
		}else{	
			{//处理单个筛选条件的选择
				// The view is toggled first, so the switch below and the update helpers read its
				// new state.
				if(v.isSelected()){
					v.setSelected(false);
				}else{
					v.setSelected(true);
				}
				
				switch (v.getId()) {
				case R.id.filter_any_time:
				{
					resetTimeFilter(v);
				}
					break;
				case R.id.filter_morning:
				{
					// The helper runs before the bit changes and may turn 15 into 0 or set 15.
					// Trace from any (15): tapping morning selects it, the count becomes 1, 15
					// becomes 0, and then the bit gives 1. Tapping morning again deselects it, the
					// count becomes 0, the bit clears to 0, and the check below falls back to any.
					// Selecting the fourth option sets 15, and the bit OR keeps it at 15.
					updateTimeFilter(v);
					if(v.isSelected()){
						timeValue |= 0x1;
					}else{
						timeValue &= ~0x1;
					}
				}
					break;
				case R.id.filter_afternoon:
				{
					updateTimeFilter(v);
					if(v.isSelected()){
						timeValue |= 0x2;
					}else{
						timeValue &= ~0x2;
					}
				}
					break;
				case R.id.filter_evening:
				{
					updateTimeFilter(v);
					if(v.isSelected()){
						timeValue |= 0x4;
					}else{
						timeValue &= ~0x4;
					}
				}
					break;
				case R.id.filter_night:
				{
					updateTimeFilter(v);
					if(v.isSelected()){
						timeValue |= 0x8;
					}else{
						timeValue &= ~0x8;
					}
				}
					break;
					
				case R.id.filter_any_style:
				{
					resetStyleFilter(v);
				}
					break;
				case R.id.filter_not_lower:
				{
					updateStyleFilter(v);
					if(v.isSelected()){
						styleValue |= 0x1;
					}else{
						styleValue &= ~0x1;
					}
				}
					break;
				case R.id.filter_not_jp:
				{
					updateStyleFilter(v);
					if(v.isSelected()){
						styleValue |= 0x2;
					}else{
						styleValue &= ~0x2;
					}
				}
					break;
				case R.id.filter_not_custom:
				{
					updateStyleFilter(v);
					if(v.isSelected()){
						styleValue |= 0x4;
					}else{
						styleValue &= ~0x4;
					}
				}
					break;
				default:
					break;
				}
				
				// A zero mask means no option is chosen, so the group falls back to "any". Here v
				// is the view that was clicked, and any ids from the other group take the branch
				// that reselects that group's any view.
				if(timeValue == 0){
					resetTimeFilter(v);
				}
				if(styleValue == 0){
					resetStyleFilter(v);
				}
				Log.i("ListFilterActivity", "timeValue = " + timeValue + " timecount = " + timeCount);
				Log.i("ListFilterActivity", "styleValue = " + styleValue + " stylecount = " + styleCount);
			}
		}
	}

	/**
	 * When called from an option, this reselects and disables the any view. When the any view
	 * itself was toggled on, it is disabled so it cannot be toggled back off. In both cases the
	 * options and count are cleared and the mask becomes full.
	 */
	private void resetTimeFilter(View v){
		if( v.getId() != R.id.filter_any_time){
			anyTimeView.setSelected(true);
			anyTimeView.setEnabled(false);
		}else{
			if(v.isSelected()){
				v.setEnabled(false);
			}
		}
		resetSelection(timeViews, false, 0); // 默认全选
		timeValue = 15;
	}
	private void resetStyleFilter(View v){
		if( v.getId() != R.id.filter_any_style){
			anyStyleView.setSelected(true);
			anyStyleView.setEnabled(false);
		}else{
			if(v.isSelected()){
				v.setEnabled(false);
			}
		}
		resetSelection(styleViews, false, 1);
		styleValue = 7;
	}
	/**
	 * Keeps styleCount in step with the toggle. When all three options are selected the mask
	 * becomes 7 and the callback is posted after 200 ms. Otherwise a full 7 is dropped to 0 so the
	 * caller's bit operation builds the mask from that option alone, and the any view becomes
	 * clickable again.
	 */
	private void updateStyleFilter(View v){
		if(v.isSelected()){
			styleCount ++;
		}else{
			styleCount --;
		}
		if(styleCount == styleViews.size()){//全选
			styleValue = 7;
			post(new AccountSelectListener(this), 200);
		}else{
			if(styleValue == 7){
				styleValue = 0;
			}
			anyStyleView.setSelected(false);
			anyStyleView.setEnabled(true);
		}
	}
	/**
	 * Same logic as updateStyleFilter for the four time options, with 15 as the full mask.
	 */
	private void updateTimeFilter(View v){
		if(v.isSelected()){
			timeCount ++;
		}else{
			timeCount --;
		}
		if(timeCount == timeViews.size()){//全选
			timeValue = 15;
			post(new SelectCallback(this),200);
		}else{
			if(timeValue == 15){
				timeValue = 0;
			}
			anyTimeView.setSelected(false);
			anyTimeView.setEnabled(true);
		}
	}
	
	/**
	 * Expects each button's tag to be a Bundle holding "type" and "value", and only logs them.
	 */
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Bundle bundle = (Bundle) buttonView.getTag();
		Log.i("ListFilterActivity", " onCheckedChanged tyle = "
				+ bundle.getString("type") + "  value = "
				+ bundle.getInt("value"));
	}

	
	/**
	 * itemType 0 zeroes timeCount and 1 zeroes styleCount. Any other value leaves both counts
	 * alone and still deselects the given views.
	 */
	public static void resetSelection(List views, boolean flag, int itemType){
		if(itemType == 0){//time
			timeCount = 0;
		}else if(itemType == 1){//style 
			styleCount = 0;
		}
		
		for(int i=0 ; i< views.size() ; i++) ((View) views.get(i)).setSelected(false);
	}
	
	/**
	 * Back closes the screen with the same exit animation as confirm, without saving the filter.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.close_normal_enter,
					R.anim.close_normal_exit);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static counts are zeroed here, so a later instance does not add to counts left over
		// from this one.
		styleCount = 0;
		timeCount = 0;
		FilterAdapter.clearSelections();
	}
}
