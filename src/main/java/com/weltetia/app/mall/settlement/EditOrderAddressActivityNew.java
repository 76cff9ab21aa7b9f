/*
 * Runs the screen where an order delivery address is created, edited, saved as new or handed back
 * without saving. onCreate reads the address and page mode from the launching Intent and copies
 * the region into jdAddress and the address global. It then sets the title, delete button and form
 * fields by mode and builds the cart JSON. On submit, submitAddress builds a JSON body from the
 * form fields and region ids and passes it to addressLoader. Results return through the static
 * onAddressResult and onDeleteResult helpers, which post a SaveResultRunnable or finish the page.
 */
package com.weltetia.app.mall.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.constant.Constants;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.DesCommonUtils;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.entity.settlement.AddAddressAllInfo;
import com.weltetia.common.entity.settlement.AddAddressResponseResult;
import com.weltetia.common.entity.settlement.AddressAllInfo;
import com.weltetia.common.entity.settlement.AddressRegion;
import com.weltetia.common.entity.settlement.AddressResultResponse;
import com.weltetia.common.entity.settlement.DeleteAddress;
import com.weltetia.common.entity.settlement.RealRegion;
import com.weltetia.common.entity.settlement.UpdateAddressAllInfo;
import com.weltetia.common.phonecharge.ContactPhoneReader;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写订单页地址编辑
 */
public class EditOrderAddressActivityNew extends NewAddressBaseActivity {
	/**
	 * Tag used only by the debug logs in onActivityResult.
	 */
	private final String logTag = "EditOrderAddressActivity";

	//确认订单产品信息
	public SubmitOrderProductInfo orderProduct = null;

	//商品JSON
	JSONObject cartJson = null;

	//保存成功的提示语
	String successMessage;

	//地址对象
	AddressAllInfo addressInfo;
	
	//默认地址
	CheckBox defaultCheckBox;
	//是否为默认地址
	boolean defaultAddress;
    
    /**
     * Stays -1 until an add request succeeds; saveAddressToIntent uses it only when it is greater
     * than 0.
     */
    int savedAddressId = -1;
    
    /**
     * Set from the "empty_address" extra; when true, isEditOrEmptyMode returns true whatever the
     * mode is.
     */
    boolean emptyAddress;
    
    /**
     * Set only in mode 2, from userAddressParameter.isEditable(); it stays false in every other
     * mode.
     */
    boolean editable;

    // 供监听器调用：提交地址
    static void startSubmit(EditOrderAddressActivityNew activity, int type) {
        // The type picks the request body: 0 builds the base JSON with validRegion true and any
        // picked coordinates, 1 uses the real region and 2 uses the client region.
        activity.submitAddress(type);
    }

    // 供监听器调用：删除地址
    static void requestDelete(EditOrderAddressActivityNew activity, UserAddress address) {
        // Does nothing when no loader exists; the answer comes back through orderCallback.
        if (activity.addressLoader != null) {
            activity.addressLoader.deleteAddress(address, activity.orderCallback);
        }
    }

    // 删除结果：成功时提示并关闭页面
    static void onDeleteResult(EditOrderAddressActivityNew activity, DeleteAddress deleteAddress) {
        // A null result shows no toast and leaves the page open.
        if (deleteAddress != null) {
            boolean success = deleteAddress.isFlag();
            ToastUtils.shortToast(success
                    ? activity.getResources().getString(R.string.edit_order_address_message_delete_succeed)
                    : activity.getResources().getString(R.string.edit_order_address_message_delete_failed));
            if (success) {
                // Result code -1001 tells the caller that the address was deleted; it is set
                // before finish so that it is delivered.
                activity.setResult(-1001);
                activity.finish();
            }
        }
    }

    // 新增或修改地址的结果，消息为空时使用本地的成功提示
    static void onAddressResult(EditOrderAddressActivityNew activity, AddressAllInfo info) {
        // A null info is ignored.
        if (info != null) {
            boolean success = false;
            String message = "";
            if (info instanceof AddAddressAllInfo) {
                AddAddressResponseResult addAddress = ((AddAddressAllInfo) info).getAddAddress();
                if (addAddress == null) {
                    // With no add result in the body, nothing is posted and the page stays as it
                    // is.
                    return;
                }
                success = addAddress.isFlag();
                message = addAddress.getMessage();
                // The new id is kept in the field and in the result data under "addressId", so a
                // later saveAddressToIntent can use it.
                activity.savedAddressId = addAddress.getAddressId();
                activity.getJDData().putExtra("addressId", activity.savedAddressId);
                // For example, flag true with message "" shows successMessage, which submitAddress
                // chose before the request.
                if (isSuccessWithEmptyMessage(success, message)) {
                    message = activity.successMessage;
                }
            } else if (info instanceof UpdateAddressAllInfo) {
                AddressResultResponse updateAddress = ((UpdateAddressAllInfo) info).getUpdateAddress();
                if (updateAddress == null) {
                    return;
                }
                success = updateAddress.isFlag();
                message = updateAddress.getMessage();
                if (isSuccessWithEmptyMessage(success, message)) {
                    message = activity.successMessage;
                }
            }
            // Also reached with success false and message "" when info is neither an add nor an
            // update result.
            activity.post(new SaveResultRunnable(activity, success, message, info));
        }
    }

    static boolean isEditOrEmptyMode(EditOrderAddressActivityNew activity) {
        // True for modes 1, 2 and 5, or when the page was opened for an empty address.
        return activity.mode == 2 || activity.mode == 1 || activity.mode == 5 || activity.emptyAddress;
    }

    static boolean hasRealLocation(EditOrderAddressActivityNew activity, AddressAllInfo info) {
        // Only a longitude above 0.0 counts as a real location; 0.0 or a negative value does not.
        return info != null && info.getRealRegion().getLongitude() > 0.0;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read, and the region copied, before super.onCreate runs.
        userAddress = getIntent().getParcelableExtra("UserAddress");
        // PageType defaults to 1 when the extra is absent.
        mode = getIntent().getIntExtra("PageType", 1);
        emptyAddress = getIntent().getBooleanExtra("empty_address",false);
        orderProduct = (SubmitOrderProductInfo)getIntent().getSerializableExtra("selectedCartResponseInfo");
        // A missing extra is replaced by an empty UserAddress, so the getters below have an object
        // to read.
        if(userAddress == null){
        	userAddress =new UserAddress();
        }
        jdAddress.setCurrProvinceId(userAddress.getIdProvince());
        jdAddress.setCurrCityId(userAddress.getIdCity());
        jdAddress.setCurrAreaId(userAddress.getIdArea());
        jdAddress.setCurrTownsId(userAddress.getIdTown());
        if(userAddress != null){
	        getAddressGlobal().setIdProvince(userAddress.getIdProvince());
	        getAddressGlobal().setIdCity(userAddress.getIdCity());
	        getAddressGlobal().setIdArea(userAddress.getIdArea());
	        getAddressGlobal().setIdTown(userAddress.getIdTown());
	        
	        getAddressGlobal().setProvinceName(userAddress.getProvinceName());
	        getAddressGlobal().setCityName(userAddress.getCityName());
	        // The area name is read from getCountryName.
	        getAddressGlobal().setAreaName(userAddress.getCountryName());
	        getAddressGlobal().setTownName(userAddress.getTownName());
        }
		super.onCreate(savedInstanceState);

        // Modes 1 and 5 show the new address title, 2 the edit title with an optional delete
        // button, 3 the save-as title and 4 the receiver info title.
        switch (mode) {
		case 1:
        case 5:
            {
            	Intent intent = getIntent();
            	String titleStr = getResources().getString(R.string.edit_order_address_title_text_new);
        		// A requestCode extra of 1101 swaps in the sender address title.
        		if(intent != null && intent.getIntExtra("requestCode", 0) == 1101){
        			titleStr = getResources().getString(R.string.fill_order_address_new_sender_address);
        		}
        		titleView.setText(titleStr);
    	        break;
    		}
		case 2:
			{
				Intent intent = getIntent();
				String titleStr = getResources().getString(R.string.edit_order_address_title_text_save);
				if(intent != null && intent.getIntExtra("requestCode", 0) == 1101){
					titleStr = getResources().getString(R.string.fill_order_address_edit_receiver_address);
				}
				titleView.setText(titleStr);
				if(userAddressParameter!=null){
	    			editable = userAddressParameter.isEditable();
        			// When userAddressParameter exists and cannot be deleted, the break skips the
        			// delete button; when it is null, the button is shown.
        			if(!userAddressParameter.canDelete()){
        				break;
        			}
        		}
		        titleTightView.setText(R.string.delete);
		        titleTightView.setVisibility(View.VISIBLE);
		        titleTightView.setOnClickListener(new DeleteClickListener(this));
			   break;
			}
		case 3:
				   titleView.setText(R.string.edit_order_address_title_text_save_as);
		       break;
		case 4:
				titleView.setText(R.string.receiver_prod_info);
		break;
		}
        
        defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckedListener(this));
        defaultCheckBox.setOnClickListener(new DefaultClickListener(this));
        // Every mode except 1 prefills name, mobile, detail and the joined province, city, area
        // and town text.
        if(mode != 1 && userAddress != null){
            optionsTextView(receiverNameEdit, userAddress.getName());
            optionsTextView(receiverMobileEdit, userAddress.getMobile());
            optionsTextView(addressEdit, userAddress.getAddressDetail());
            setRegionText(regionView, null == userAddress ? "" : (userAddress.getProvinceName()+userAddress.getCityName()+userAddress.getCountryName()+userAddress.getTownName()));
        	// An address that is already the default hides the default row; otherwise the checkbox
        	// is set from the same flag, which here is false.
        	if(userAddress.IsDefaultAddr()){
                defaultLayout.setVisibility(View.GONE);
        	}else{
        		defaultCheckBox.setChecked(userAddress.IsDefaultAddr());
        	}
        }
        //商品对象
		if(Constants.bAddEasyBuy || Constants.bModifyEasyBuy)
		{

		}else if(Constants.bEasyBuy){
			// Easy buy builds {"TheSkus":[{"Id":easyBuyProdId,"num":"1"}]}, creating cartJson if
			// needed.
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			try {
				jsonObject.put("Id", Constants.easyBuyProdId);
				jsonObject.put("num", "1");
				jsonArray.put(jsonObject);
				if (cartJson == null) {
					cartJson = new JSONObject();
				}
				cartJson.put("TheSkus", jsonArray);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else{
			if (orderProduct != null) {
				// Otherwise the cart comes from the checked products of orderProduct, when
				// present.
				cartJson = orderProduct.toCheckedCartStr();
			}
		}
		// Runs verify once on the prefilled fields, before any input change.
		verify();
		logisticsInfoLayout.setOnClickListener(new SubmitClickListener(this));
		setUseBasePV(false);
		// Sends page flag "1" or "0" from pageFlag, and the edit page name in every mode except 1.
		JDMtaUtils.sendPagePv(this, this,"" + pageFlag(), mode!=1?"NeworderAddressEdit":"NeworderAddressNewAdd",shop_id);
	}
		
    /**
     * The base JSON gets validRegion false only when addressInfo has a client region; otherwise
     * the key is absent.
     */
    private JSONObject buildClientRegionJson(){
        JSONObject json = buildBaseJson();
        if(null!=addressInfo&&addressInfo.getClientRegion()!=null){
	    	try {
	    		json.put("validRegion", false);
	    	} catch (Exception e) {
	    		if(Log.D) {
	    			e.printStackTrace();
	    		}
	    	}
        }
        return json;
    }
    /**
     * A null addressInfo gives an empty JSONObject. Otherwise setRegionFields runs before
     * buildBaseJson, and the real coordinates then overwrite any Longitude, Latitude and CoordType
     * that mode 2 put in the base JSON.
     */
    private JSONObject buildRealRegionJson(){
        JSONObject json = null;
        if(null==addressInfo) {
        	json = new JSONObject();
        } else {
	        RealRegion realRegion = addressInfo.getRealRegion();
	        setRegionFields(realRegion);
	        json = buildBaseJson();
	        try {
	            json.put("validRegion", false);
	        	json.put("Longitude", realRegion.getLongitude());
	        	json.put("Latitude", realRegion.getLatitude());
	        	json.put("CoordType", realRegion.getCoord_type());
	        } catch (Exception e) {
	            if(Log.D) {
	    			e.printStackTrace();
	    		}
	        }
        }
        return json;
    }
    
    private AddressInfoListener addressInfoListener = new AddressInfoCallback(this);
    /**
     * The shared submit path, called by the submit listener and by the two location-choice hooks
     * with type 0, 1 or 2.
     */
    private void submitAddress(int type) {
    	// Mode 4 sends no request: it writes the address into the result data, sets result 1000
    	// and closes.
    	if(mode == 4){
    		saveAddressToIntent();
    		setJDResult(1000);
        	finish();
        	return;
    	}
		// Chosen here so onAddressResult can use it when the server message is empty.
		if(mode == 2){
			successMessage = getString(R.string.edit_order_address_message_modify_succeed);
		}else{
			successMessage = getString(R.string.edit_order_address_message_add_succeed);
		}
        String loadurlid = "addAddress";
        String pvID = "NeworderAddrNew_Save";
		String cugpageid = "NeworderAddressNewAdd";

        // Only mode 2 with an existing address sends an update; every other case sends an add.
        if(mode == 2 && userAddress!=null){
        	loadurlid = "updateAddress";
        	pvID = "NeworderAddrEdit_Save";
        	cugpageid = "NeworderAddressEdit";
        }
		// The click event reports "on" or "off" from the default flag.
		onClickEventWithPageId(pvID, defaultAddress ? "on" : "off", "" + pageFlag(),cugpageid);
		JSONObject json = null;
        // Any type other than 0, 1 or 2 leaves json null and still passes it to requestAddress.
        switch (type) {
		case 0:
	        json = buildBaseJson();
		    try {
		    	json.put("validRegion", true);
		        // Picked coordinates overwrite the stored ones that mode 2 puts in the base JSON.
		        if(null!=coordinateRegion&&coordinateRegion.getAddress()!=null){
		        	AddressRegion address = coordinateRegion.getAddress();
				    json.put("Longitude", address.getLongitude());
				    json.put("Latitude", address.getLatitude());
				    json.put("CoordType", address.getCoord_type());
		        }
			} catch (Exception e) {
			    if(Log.D) {
				    e.printStackTrace();
				}
			}
			break;
		case 1:
			json = buildRealRegionJson();
			// Type 1 also writes regionText into the region view and saves the address fields.
			setTextSafely(regionView, regionText);
			saveAddressFields();
			break;
		case 2:
			json = buildClientRegionJson();
			break;
		}
        // With no loader, nothing is sent and no result comes back.
        if (null != addressLoader) {
        	addressLoader.requestAddress(loadurlid,json,loadurlid, addressInfoListener);
        }
    }

    /**
     * Region ids come from the address global and go in only when positive; for example, townsId 0
     * leaves out IdTown. Where and addressDetail are trimmed, or sent as "" when empty.
     */
    private JSONObject buildBaseJson() {
		int provinceId = getAddressGlobal().getIdProvince();
		int cityId = getAddressGlobal().getIdCity();
		int areaId = getAddressGlobal().getIdArea();
		int townsId = getAddressGlobal().getIdTown();
        JSONObject json = new JSONObject();
        try {
            json.put("Name", receiverName);
            if (provinceId > 0) {
                json.put("IdProvince", provinceId);
            }
			if (cityId > 0) {
				json.put("IdCity", cityId);
			}
			if (areaId > 0) {
				json.put("IdArea", areaId);
			}
            if(Log.D) {
                Log.d("Temp", "submitEvent currTownsId -->> " + townsId);
                Log.d("Temp", "submitEvent sWhere -->> " + where);
                Log.d("Temp", "submitEvent regionAddressDetailContent -->> " + addressDetail);
            }
			if (townsId > 0) {
				json.put("IdTown", townsId);
			}
			if (!TextUtils.isEmpty(where)) {
				json.put("Where", where.trim());
            } else {
                json.put("Where", "");
            }
            if (!TextUtils.isEmpty(addressDetail)) {
                json.put("addressDetail", addressDetail.trim());
            } else {
                json.put("addressDetail", "");
            }

            // The mobile is normalized by getPhoneNumber, then sent 3DES-ECB encrypted when
            // isEncrypt returns true and as plain text otherwise.
            String phone = CommonUtil.getPhoneNumber(mobile);
            if(CommonUtil.isEncrypt(phone)){
                String desphone=DesCommonUtils.encryptThreeDESECB(phone, "PLACEHOLDER_3DES_KEY_24B");
                json.put("Mobile", desphone);
            }else{
                json.put("Mobile", phone);
            }
            // Edit mode adds the stored Id, TypeId and coordinates.
            if (mode == 2 && userAddress != null) {
            	json.put("Id", userAddress.getId());
            	json.put("TypeId", userAddress.getTypeId());
            	
            	json.put("Longitude", userAddress.getLongitudeDB());
            	json.put("Latitude", userAddress.getLatitudeDB());
            	json.put("CoordType", userAddress.getCoordType());
            }
            // addressDefault is always present and holds the checkbox flag.
            json.put("addressDefault",defaultAddress);
        } catch (Exception e) {
            // If a put throws, the JSON built so far is returned without the later keys.
            if(Log.D) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * True only for a success whose message is null or empty.
     */
    private static  boolean isSuccessWithEmptyMessage(boolean isSuccess, String messageVal) {
        return isSuccess && TextUtils.isEmpty(messageVal);
    }

    /**
     * Handles the delete request started by requestDelete.
     */
    OrderCallback orderCallback = new OrderCallbackImpl(this);

    @Override
    public final void saveAddressToIntent() {
        UserInfo userInfo = new UserInfo();
        UserAddress userAddress = new UserAddress();
        userAddress.setName(receiverName);
        userAddress.setMobile(mobile);
        userAddress.setIdProvince(getAddressGlobal().getIdProvince());
        userAddress.setIdCity(getAddressGlobal().getIdCity());
        userAddress.setIdArea(getAddressGlobal().getIdArea());
        userAddress.setIdTown(getAddressGlobal().getIdTown());
        userAddress.setWhere(where);
        userAddress.setAddressDetail(addressDetail);
        
        userAddress.setProvinceName(getAddressGlobal().getProvinceName());
        userAddress.setCityName(getAddressGlobal().getCityName());
        userAddress.setCountryName(getAddressGlobal().getAreaName());
        userAddress.setTownName(getAddressGlobal().getTownName());
        if (this.userAddress != null) {
            userAddress.setIdentityCard(this.userAddress.getIdentityCard());
            userAddress.setId(this.userAddress.getId());
        }
        if (savedAddressId > 0) {
        	userAddress.setId(savedAddressId);
        }
        userInfo.setUserAddress(userAddress);
        getJDData().putExtra(UserInfo.class.getSimpleName(), userInfo);
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Log.D) {
            Log.d(logTag, "requestCode -->> " + requestCode);
            Log.d(logTag, "resultCode -->> " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
		// A null data Intent skips both cases, including the result of 103.
		if (data != null) {
			switch (requestCode) {
				case 1: {
					if (resultCode == RESULT_OK) {
						// Request 1 returns a picked contact.
						String contactInfo = ContactPhoneReader.getContactInfo(this, data.getData());
						if(AddressAreaHelper.isSpecialContact(contactInfo)){
							PhoneInputHelper.handleContact(this,contactInfo);
						}else if (!TextUtils.isEmpty(contactInfo)) {
							String phone = "";
							String name = "";
							// The text is split at the first "|"; for example, "12345|abc" gives
							// phone "12345" and name "abc".
							int last = contactInfo.indexOf("|");
							phone = contactInfo.substring(0, last);
							name = contactInfo.substring(last + 1, contactInfo.length());
							String receivePhone = CommonUtil.getPhoneNumber(phone);
							if (!TextUtils.isEmpty(receivePhone)) {
								receiverMobileEdit.setText(receivePhone);
							}
							// When the name contains the phone text, the name field is cleared.
							if (name.contains(phone)) {
								name = "";
							}
							receiverNameEdit.setText(name);
						}
					}
					break;
				}
				// Request 103 with OK writes the address and result 1000 but does not close the
				// page.
				case 103: {
					if (resultCode == RESULT_OK) {
						saveAddressToIntent();
						setJDResult(1000);
					}
					break;
				}
			}

        }
    }

	/**
	 * 1 only when adding (mode 1) with regionMode 1, otherwise 0.
	 */
	private int pageFlag() {
		return mode == 1 && regionMode == 1 ? 1 : 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume moves the focus to the receiver name view.
		TextView locationTextView = ( TextView )findViewById( R.id.order_receiver_name );
		if( null != locationTextView ) {
			locationTextView.setFocusable(true);
			locationTextView.requestFocus();
			locationTextView.setFocusableInTouchMode(true);
		}
	}

	@Override
	public final void initData() {
		// Takes the "No" choice on an unmatched location: it sends the client region body (type
		// 2).
		addressMode = 2;
		submitAddress(addressMode);
		onClickEventWithPageId("NeworderAddrNew_UnMatchLocation_No", "", "", "NeworderAddressNewAdd");
	}

	@Override
	public final void pushAddressToGlobal() {
		// Takes the "Yes" choice on an unmatched location: it sends the real region body (type 1).
		addressMode = 1;
		submitAddress(addressMode);
		onClickEventWithPageId("NeworderAddrNew_UnMatchLocation_Yes", "", "", "NeworderAddressNewAdd");
	}

	@Override
	public final void onReceiverInputChanged() {
		// Runs verify again after each input change.
		verify();
	}

	/**
	 * Ignores the argument; the address global is not replaced here.
	 */
	@Override
	public final void setAddressGlobal(AddressGlobal addressGlobal) { }



	@Override
	public final void setDefaultLayout(RelativeLayout defaultLayout) {
		if(defaultLayout != null){
			// The checkbox is taken from the inflated view at once, while adding that view to
			// defaultLayout is posted to run later.
			View defaultView = ImageUtil.inflate(R.layout.modify_addr_default_layout,null);
			if(defaultView != null){
				post(new DefaultLayoutRunnable(this,defaultLayout,defaultView));
				defaultCheckBox = (CheckBox) defaultView.findViewById(R.id.checkbox_order_receiver_defalut);
			}
		}
	}
	
	
	
	
	/**
	 * Records the location picker click only.
	 */
	@Override
	public final void onLocationPickerLaunched() {
		onClickEventWithPageId("NeworderAddrNew_ClickLocation", "", "", "NeworderAddressNewAdd");
	}

	/**
	 * Records the contact choice on the edit page only.
	 */
	@Override
	public final void onResumeAddress() {
		onClickEventWithPageId("NeworderAddrEdit_ChooseContacts", "", "", "NeworderAddressEdit");
	}

	/**
	 * Records the contact choice on the new address page, with the page flag.
	 */
	@Override
	public final void onSaveAddress() {
		onClickEventWithPageId("NeworderAddrNew_ChooseContacts", "", "" + pageFlag(), "NeworderAddressNewAdd");
	}

	/**
	 * Records the back event with the page flag.
	 */
	@Override
	public final void onAddressCleared() {
		onClickEventWithPageId("NeworderAddrNew_Back", "", "" + pageFlag(), "NeworderAddressNewAdd");
	}

	/**
	 * Records that the unmatched location popup was shown.
	 */
	@Override
	public final void onEditModeChanged() {
		onClickEventWithPageId("NeworderAddrNew_UnMatchLocation_Popup", "", "", "NeworderAddressNewAdd");
	}
}
