/*
 * Shows the ticket-delivery form, where the user enters a recipient name, phone, region, street
 * address and zip code. onCreate fills the form from the delivery info held by TravelDataHelper
 * and copies only its region parts into the local deliveryInfo. Tapping the region row sends a
 * getDeliveryAreas request starting at id 0, and showAreaDialog opens one AreaDialog per area
 * level. Every dialog shares cancelListener and is kept in dialogs. A picked contact comes back
 * through onActivityResult and is split into phone and name.
 */
package com.weltetia.common.jdtravel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.model.DeliveryInfo;
import com.weltetia.common.jdtravel.model.TravelDataHelper;
import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.jdtravel.ui.AreaDialog;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 送票服务选择：填写联系人及收件地址
 */
public class FlightDeliveryActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	CheckBox checkBox ;
	TextView nameView ;
	TextView phoneView ;
	TextView detailView ;
	TextView zipView ;
	TextView areaView;
	private ImageButton contactButton;
	private RelativeLayout areaLayout;
	LinearLayout checkBoxLayout;
	StringBuffer buffer;
	boolean requesting = false;
	private final int modeNone = 0 ;
	private final int modeFirst = 1 ;
	private final int modeSecond = 2 ;
	int selectedArea = -1 ;
	List dialogs = new ArrayList();

	Map cache = new HashMap();
	
	DeliveryInfo deliveryInfo = new DeliveryInfo() ;

	/**
	 * Each call builds a new dialog and appends it to dialogs, so the dialogs for successive
	 * levels stack up. The item listener is attached after show() and carries the level that the
	 * dialog belongs to.
	 */
	static void showAreaDialog(FlightDeliveryActivity activity, JSONArrayPoxy areas, int level) {
		AreaDialog dialog = new AreaDialog(activity, areas);
		dialog.setOnCancelListener(activity.cancelListener);
		activity.dialogs.add(dialog);
		if (!dialog.isShowing()) {
			dialog.show();
		}
		dialog.setItemListener(new AreaItemListener(activity, level));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_vflight_delivery);
        // On a restore from saved state the screen closes at once instead of rebuilding the form.
        if(savedInstanceState != null)
        {//未初始化  不作处理
        	finish();
        	return;
        }
        
        TravelTitle title = (TravelTitle) findViewById(R.id.common_title) ;
        title.setOnTitleClickListener(new TravelAccountView(this));
        
        checkBoxLayout = (LinearLayout) findViewById(R.id.delivery_checkbox_layout) ;
        checkBox = (CheckBox) findViewById(R.id.delivery_checkbox);
        checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
        // Any delivery type other than "NOD" starts with the checkbox ticked.
        if(!TravelDataHelper.getDeliveryInfo().getDeliveryType().equals("NOD")){//默认有送票服务----需要个选择是送
        	checkBox.setChecked(true) ;
        }else{//默认没送票服务
        	checkBox.setChecked(false) ;
        }
        nameView = (TextView) findViewById(R.id.first_name) ;
        phoneView = (TextView) findViewById(R.id.first_phone) ;
        detailView = (TextView) findViewById(R.id.detail_address) ;
        zipView = (TextView) findViewById(R.id.zip_code) ;
        areaView = (TextView) findViewById(R.id.delivery_area) ;
        
        contactButton = (ImageButton) findViewById(R.id.contact_btn) ;
        contactButton.setOnClickListener(this);
        areaLayout = (RelativeLayout) findViewById(R.id.delivery_area_layout) ;
        areaLayout.setOnClickListener(this);
        
        DeliveryInfo dInfo = TravelDataHelper.getDeliveryInfo() ;
        if(dInfo != null)
        {
        	nameView.setText(dInfo.getName()) ;
        	phoneView.setText(dInfo.getPhone()) ;
        	// The three region parts are joined with no separator.
        	areaView.setText(dInfo.getProvince() + dInfo.getCity() + dInfo.getDistrict()) ;
        	detailView.setText(dInfo.getAddress());
        	zipView.setText(dInfo.getZipCode()) ;
        	
        	// Only the region parts are copied into deliveryInfo; the name, phone, address and zip
        	// stay in the text views.
        	deliveryInfo.setProvince(dInfo.getProvince()) ;
        	deliveryInfo.setCity(dInfo.getCity()) ;
        	deliveryInfo.setDistrict(dInfo.getDistrict()) ;
        }
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_btn:
			ContactManager.pickContact(this) ;
			break;
		case R.id.delivery_area_layout:
			// Resetting selectedArea to -1 makes the next load use effect 1, which is the
			// first-request loading effect, and starts again from the top level with id 0. No new
			// load starts while requesting is set.
			selectedArea = -1 ;
			if(!requesting){
				loadDeliveryAreas(0);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Queues an asynchronous request for the child areas of areaId and returns at once.
	 * DeliveryAreaListener receives the response.
	 */
	final void loadDeliveryAreas(int areaId ){
    	HttpSetting httpSetting = new HttpSetting() ;
    	httpSetting.setFunctionId("getDeliveryAreas") ;
    	httpSetting.putJsonParam("id", areaId) ;
    	// 首次请求显示加载效果
    	if(selectedArea == -1){
    		httpSetting.setEffect(1) ;
    	}else{
    		httpSetting.setEffect(0) ;
    	}
    	httpSetting.setListener(new DeliveryAreaListener(this));
    	getHttpGroupaAsynPool().add(httpSetting);
    }
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	switch (requestCode) {
		case 1:
			// Request code 1 is treated as the contact-pick result. A cancelled pick or a null
			// intent is ignored.
			if(resultCode == Activity.RESULT_OK && data != null ) {
				String contactName = ContactManager.getContactInfo(this, data.getData()) ;
				// A result shorter than 2 characters is treated as a failed read.
				if(contactName.length() < 2){
					Toast.makeText(this, "读取联系人失败", Toast.LENGTH_SHORT).show() ;
		        } else if(contactName.indexOf("|") == 11 && contactName.replaceAll(" ","").charAt(0) == '1'){
		        	// 格式：11位手机号|姓名
		        	int index =  contactName.indexOf("|") ;
		        	// Example: "13800000000|Name" gives index 11, so phone is "13800000000" and
		        	// name is "Name".
		        	String phone = contactName.substring(0, index) ;
		        	String name = contactName.substring(index + 1, contactName.length()) ;
		        	phoneView.setText(phone);
		        	// The name is cleared when it contains the phone, for example a contact saved
		        	// with its number as its name.
		        	name = name.contains(phone) ? "" : name ;
		        	nameView.setText(name);
		        } else{
		          	Toast.makeText(this, "此联系人手机号码不正确", Toast.LENGTH_SHORT).show() ;
		        }
			}
			break;
		default:
			break;
		}
    }
    /**
     * One listener instance is shared by every area dialog.
     */
    DialogInterface.OnCancelListener cancelListener = new CancelListener(this) ;
}
