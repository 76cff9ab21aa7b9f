/*
 * Lets the user create or edit a delivery address during order settlement, or fill in receiver
 * details for the order without saving them to the server. onCreate reads the address and page
 * type from the launching intent and copies the address's region into jdAddress and the shared
 * AddressGlobal before the base activity is created. After that it sets up the title, the delete
 * button, the default-address checkbox, the prefilled fields and the cart JSON according to the
 * page type. Saving goes through saveAddress: page type 4 returns the form as a UserInfo result at
 * once, and every other type builds one of three JSON bodies and submits it through
 * addressService. onAddressSaved and onAddressDeleted turn the server results into toasts, result
 * data and page closing.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.app.mall.settlement.address.FillOrderValidator;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.utils.CommonUtil;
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
import com.weltetia.common.phonecharge.phone.ContactsHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields such as mTitle, receiverNameEdit, userAddress, addressType and addressService are not
 * declared in this class and are used as inherited from NewAddressBaseActivity.
 */
public class EditOrderAddressActivityNew extends NewAddressBaseActivity {

	private String TAG = "EditOrderAddressActivity";
	/** Save mode passed to saveAddress: 1 precise, 2 not precise but confirmed by the user. */
	int receiverType;
	/** 访问服务器的相关 */
	private static final String ADD_ADDRESS_ACTION = "addAddress";
	/**
	 * The add and update pairs each use one string for both the action and the function, and
	 * saveAddress passes whichever pair it picks to submitAddress.
	 */
	private static final String ADD_ADDRESS_FUNCTION = "addAddress";
	private static final String UPDATE_ADDRESS_ACTION = "updateAddress";
	private static final String UPDATE_ADDRESS_FUNCTION = "updateAddress";

	/**
	 * This class never assigns it. It is sent as "addressDefault" in every request body and
	 * reported as "on" or "off" in the edit-save click event.
	 */
	boolean addressDefault;

	/**
	 * Set in saveAddress before each submit. onAddressSaved shows it in place of an empty server
	 * message when the save succeeded.
	 */
	String saveMessage;

	/**
	 * Stays -1 until an add succeeds. putUserInfoExtra uses it only when it is positive, and then
	 * it replaces the id copied from the original address.
	 */
	int savedAddressId = -1;

	/**
	 * Assigned in addDefaultLayout. onCreate calls methods on it after super.onCreate, so it must
	 * be set by the time that call returns.
	 */
	CheckBox defaultCheckBox;

	/**
	 * When true, isAddOrEditPage returns true whatever the page type.
	 */
	boolean emptyAddress;

	public SubmitOrderProductInfo selectedCartInfo;
	/**
	 * Cart body in the form {"TheSkus": [...]}, built in onCreate either from the quick-buy
	 * product or from selectedCartInfo.
	 */
	JSONObject jbCartStr;
	/**
	 * Region lookup result read by buildRealRegionJson and buildInvalidClientJson; it is never
	 * assigned in this class.
	 */
	AddressAllInfo addressAllInfo;
	boolean isSelected;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		userAddress = getIntent().getParcelableExtra("UserAddress");
		// A missing "PageType" extra is treated as 1, the new-address page.
		addressType = getIntent().getIntExtra("PageType", 1);
		emptyAddress = getIntent().getBooleanExtra("empty_address",false);
		selectedCartInfo = (SubmitOrderProductInfo)getIntent().getSerializableExtra("selectedCartResponseInfo");

		// Replacing a missing address with an empty one keeps the getters below from failing, and
		// it makes the later userAddress != null checks in this method always pass.
		if(this.userAddress==null){
			this.userAddress = new UserAddress();
		}
		// The region picker state starts from the address's province, city, area and town ids. For
		// a new empty address these are whatever UserAddress holds by default.
		jdAddress.setCurrProvinceId(this.userAddress.getIdProvince());
		jdAddress.setCurrCityId(this.userAddress.getIdCity());
		jdAddress.setCurrAreaId(this.userAddress.getIdArea());
		jdAddress.setCurrTownsId(this.userAddress.getIdTown());

		if(this.userAddress != null){
			getAddressGlobal().setIdProvince(userAddress.getIdProvince());
			getAddressGlobal().setIdCity(userAddress.getIdCity());
			getAddressGlobal().setIdArea(userAddress.getIdArea());
			getAddressGlobal().setIdTown(userAddress.getIdTown());
			getAddressGlobal().setProvinceName(userAddress.getProvinceName());
			getAddressGlobal().setCityName(userAddress.getCityName());
			// The area name is taken from getCountryName; putUserInfoExtra maps it back the same
			// way.
			getAddressGlobal().setAreaName(userAddress.getCountryName());
			getAddressGlobal().setTownName(userAddress.getTownName());
		}
		super.onCreate(savedInstanceState);

		// Title by page type: 1 and 5 show the new-address title, 2 the edit title, 3 save-as and
		// 4 receiver info. For types 1 and 2, request code 1101 swaps in the sender or receiver
		// variant of the title.
		switch (addressType) {
		case 1:
		case 5:
			String tempString = getResources().getString(R.string.edit_order_address_title_text_new);
			final Intent intent = getIntent();
			if(intent!=null){
				final int request_code = intent.getIntExtra("requestCode",0);
				if(request_code==1101){
					tempString = getResources().getString(R.string.fill_order_address_new_sender_address);
				}
			}
			mTitle.setText(tempString);
			break;

		case 2:
			tempString = getResources().getString(R.string.edit_order_address_title_text_save);
			final Intent intent1 = getIntent();
			if(intent1!=null){
				final int request_code = intent1.getIntExtra("requestCode",0);
				if(request_code==1101){
					tempString = getResources().getString(R.string.fill_order_address_edit_receiver_address);
				}
			}
			mTitle.setText(tempString);
			//判断是否显示删除按钮，默认显示，由上个页面传过来控制
			if(userAddressParameter!=null){
				isSelected = userAddressParameter.isSelect;
				if(!userAddressParameter.hasMultipleAddresses){
					break;
				}
			}

    		titleTightView.setText(com.weltetia.app.mall.R.string.delete);
    		titleTightView.setVisibility(View.VISIBLE);
    		titleTightView.setOnClickListener(new DeleteAddressClickListener(this));
    		break;

		case 3:
			mTitle.setText(R.string.edit_order_address_title_text_save_as);
			break;
		case 4:
            mTitle.setText(R.string.receiver_prod_info);
            break;
		default:
			break;
		}

		defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckChangeListener(this));
		defaultCheckBox.setOnClickListener(new AddressMtaClickListener(this));

		// Only non-new pages prefill the form. The region label joins the four names with no
		// separator. An address that is already the default hides the default row, so the else
		// branch always unchecks the box.
		if(addressType != 1&&userAddress!=null){
			setTextAsync(receiverNameEdit, userAddress.getName());
			setTextAsync(receiverMobileEdit, userAddress.getMobile());
			setTextAsync(detailAddressEdit, userAddress.getAddressDetail());
			final TextView textView = regionTextView;
			String cityName = "";
			if(userAddress != null){
				cityName = userAddress.getProvinceName()+ userAddress.getCityName() + userAddress.getCountryName() + userAddress.getTownName();
			}
			setTextAsync(textView, cityName);
			if(userAddress.IsDefaultAddr()){
				defaultLayout.setVisibility(View.GONE);
			}else{
				defaultCheckBox.setChecked(userAddress.IsDefaultAddr());
			}
		}

        // For add or modify easy-buy flows jbCartStr is left as it is. Quick buy builds a one-item
        // list {"Id": easyBuyProdId, "num": "1"}. Otherwise the body comes from the selected cart,
        // if there is one.
        if(Constants.bAddEasyBuy ||Constants.bModifyEasyBuy){

        }else if (Constants.bEasyBuy) {  //快速购买
			JSONObject json = new JSONObject();
			JSONArray thesItem = new JSONArray();
			try {
                json.put("Id", Constants.easyBuyProdId);
                json.put("num", "1");
                thesItem.put(json);
                if (jbCartStr == null) {
                    jbCartStr = new JSONObject();
                }
                jbCartStr.put("TheSkus", thesItem);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {  //非快速购买
			if (selectedCartInfo != null) {
				jbCartStr = selectedCartInfo.toCheckedCartStr();
			}
		}

		// Runs after the fields are prefilled, so the input check sees the loaded values.
		verifyInput();
		// 保存按钮的事件
		confirmButton.setOnClickListener(new ResetDefaultClickListener(this));

        setUseBasePV(false);
        // The page view is reported as an edit for every type except 1.
        JDMtaUtils.sendPagePv(this,this,"",(addressType!=1?"NeworderAddressEdit":"NeworderAddressNewAdd"),shop_id);
	}

	/** 删除地址 */
	void deleteAddress(UserAddress address) {
		// Nothing happens when addressService is null. Otherwise the outcome is delivered through
		// addressCallback.
		if (addressService != null) {
			addressService.deleteAddress(address, addressCallback);
		}
	}

	/** 删除地址的结果：成功时关闭页面 */
	void onAddressDeleted(DeleteAddress deleteAddress) {
		// A null result is ignored. A failure only shows a toast, and a success also sets result
		// code -1001 and closes the page.
		if (deleteAddress != null) {
			boolean success = deleteAddress.isFlag();
			ToastUtils.shortToast(success
					? getResources().getString(R.string.edit_order_address_message_delete_succeed)
					: getResources().getString(R.string.edit_order_address_message_delete_failed));
			if (success) {
				setResult(-1001);
				finish();
			}
		}
	}

	/** 新增/修改地址的结果 */
	void onAddressSaved(AddressAllInfo info) {
		// Pulls the flag and message from the add or the update response. Any other subtype keeps
		// success false and the message empty. Only the add branch records the new id and puts it
		// into the result data as "addressId". The outcome is applied later through a posted
		// runnable.
		if (info != null) {
			boolean success = false;
			String message = "";
			if (info instanceof AddAddressAllInfo) {
				AddAddressResponseResult addAddress = ((AddAddressAllInfo) info).getAddAddress();
				success = addAddress.isFlag();
				message = addAddress.getMessage();
				savedAddressId = addAddress.getAddressId();
				getJDData().putExtra("addressId", savedAddressId);
				if (isSuccessWithEmptyMessage(success, message)) {
					message = saveMessage;
				}
			} else if (info instanceof UpdateAddressAllInfo) {
				AddressResultResponse updateAddress = ((UpdateAddressAllInfo) info).getUpdateAddress();
				success = updateAddress.isFlag();
				message = updateAddress.getMessage();
				if (isSuccessWithEmptyMessage(success, message)) {
					message = saveMessage;
				}
			}
			post(new AddressSaveResultRunnable(this, success, message, info));
		}
	}

	boolean hasRealRegion(AddressAllInfo info) {
		// A real region counts as present only when its longitude is strictly positive. A
		// longitude of 0.0, for example, returns false.
		return info != null && info.getRealRegion().getLongitude() > 0.0;
	}

	boolean isAddOrEditPage() {
		// Types 3 and 4 return false unless emptyAddress is set.
		return addressType == 2 || addressType == 1 || addressType == 5 || emptyAddress;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Focus moves back to the receiver name field on every resume, not only the first one.
		final TextView textView = (TextView) findViewById(R.id.order_receiver_name);
		if(textView != null){
			textView.setFocusable(true);
			textView.requestFocus();
			textView.setFocusableInTouchMode(true);
		}
	}

	@Override
	public final void addDefaultLayout(final RelativeLayout viewGroup) {
		if(viewGroup!=null){
			final View tempView = ImageUtil.inflate(R.layout.modify_addr_default_layout, null);
			if(tempView!=null){
				post(new AddViewRunnable(this,viewGroup,tempView));
				defaultCheckBox = (CheckBox)tempView.findViewById(R.id.checkbox_order_receiver_defalut);
			}
		}
	}

	@Override
	public final void onSearchEnd() {
		// Both search callbacks save immediately: onSearchEnd uses mode 2 (not precise) and
		// onSearchStart uses mode 1 (precise). Each then records its own click event.
		receiverType = 2;
		saveAddress(receiverType);
		onClickEventWithPageId("NeworderAddrNew_UnMatchLocation_No", "", "", "NeworderAddressNewAdd");
	}

	@Override
	public final void onSearchStart() {
		receiverType = 1;
		saveAddress(receiverType);
		onClickEventWithPageId("NeworderAddrNew_UnMatchLocation_Yes", "", "", "NeworderAddressNewAdd");
	}

	@Override
	public final void onReceiverNameChanged() {
		verifyInput();
	}

	@Override
	public final void onLocationPickerOpened() {
        onClickEventWithPageId("NeworderAddrNew_ClickLocation", "", "", "NeworderAddressNewAdd");
	}

	@Override
	public final void onLocationPermissionDenied() {
		onClickEventWithPageId("NeworderAddrEdit_ChooseContacts", "", "", "NeworderAddressEdit");
	}

	@Override
	public final void onAddressCleared() {
		onClickEventWithPageId("NeworderAddrNew_ChooseContacts", "", ""+getSenderFlag(), "NeworderAddressNewAdd");
	}

	@Override
	public final void onAddressSelected() {
		onClickEventWithPageId("NeworderAddrNew_Back", "", ""+getSenderFlag(), "NeworderAddressNewAdd");
	}

	@Override
	public final void onAddressUpdated() {
		onClickEventWithPageId("NeworderAddrNew_UnMatchLocation_Popup", "", "", "NeworderAddressNewAdd");
	}

	@Override
	public final void updateAddress(AddressGlobal addressGlobal) {
	}

	/**
	 * 保存地址，type: 0 普通保存，1 精确保存，2 用户确认的非精确保存
	 * 
	 * @param type
	 */
	final void saveAddress(int type) {
		// Type 4 never contacts the server. It packs the form into a UserInfo extra, returns
		// result 1000 and closes the page.
		if (addressType == 4) {
			putUserInfoExtra();// 将地址填充到userInfo
			setJDResult(1000);
			finish();
		} else {
			// 初始化保存时的提示信息
			saveMessage = addressType == 2 ? getString(R.string.edit_order_address_message_modify_succeed) : getString(R.string.edit_order_address_message_add_succeed);
			String addressFunction;
			String addressAction;
			JSONObject json = null;

			// The update call is used only for type 2 with an address. Every other type, including
			// 3 and 5, sends an add request.
			if (addressType == 2 && userAddress != null) {
				onClickEventWithPageId("NeworderAddrEdit_Save", addressDefault ? "on" : "off", "", "NeworderAddressEdit");
				addressFunction = UPDATE_ADDRESS_FUNCTION;
				addressAction = UPDATE_ADDRESS_ACTION;
			}else{
				onClickEventWithPageId("NeworderAddrNew_Save", "", ""+getSenderFlag(), "NeworderAddressNewAdd");
				addressFunction = ADD_ADDRESS_FUNCTION;
				addressAction = ADD_ADDRESS_ACTION;
			}

			// 根据保存类型组装请求参数
			switch (type) {
			case 0: // 普通保存
				json = buildBaseAddressJson();
				try {
					// Marks the region valid. When a coordinate lookup exists, its longitude,
					// latitude and type overwrite the stored coordinates that the edit page put in
					// the base body.
					json.put("validRegion", true);
					if (coordinateRegion != null && coordinateRegion.getAddress() != null) {
						final AddressRegion addressRegion = coordinateRegion.getAddress();
						json.put("Longitude", addressRegion.getLongitude());
						json.put("Latitude", addressRegion.getLatitude());
						json.put("CoordType", addressRegion.getCoord_type());
					}
				} catch (Exception e) {
					if (Log.D) {
						e.printStackTrace();
					}
				}
				break;

			case 1: // 精确保存
				// The precise save also rewrites the region label with regionFullName and syncs
				// that region back into the address.
				json = buildRealRegionJson();
				setTextAsync(regionTextView, regionFullName);
				syncRegionToAddress();
				break;

			case 2: // 用户确认的非精确保存
				json = buildInvalidClientJson();
				break;

			default:
				break;
			}

			if (addressService != null) {
				addressService.submitAddress(addressFunction, json, addressAction, loadListener);
			}
		}
	}

	private JSONObject buildBaseAddressJson() {
		// Region ids that are zero or negative are left out of the body. Where and addressDetail
		// are trimmed, or sent as "" when empty.
		final int idProvince = getAddressGlobal().getIdProvince();
		final int idCity = getAddressGlobal().getIdCity();
		final int idArea = getAddressGlobal().getIdArea();
		final int idTown = getAddressGlobal().getIdTown();

		final JSONObject json = new JSONObject();
		try {
			json.put("Name", sUserName);
			if (idProvince > 0) {
				json.put("IdProvince", idProvince);
			}
			if (idCity > 0) {
				json.put("IdCity", idCity);
			}
			if (idArea > 0) {
				json.put("IdArea", idArea);
			}
			if (Log.D) {
				Log.d("Temp", "submitEvent currTownsId -->> " + idTown);
				Log.d("Temp", "submitEvent sWhere -->> " + sWhere);
				Log.d("Temp", "submitEvent regionAddressDetailContent -->> " + detailAddress);
			}
			if (idTown > 0) {
				json.put("IdTown", idTown);
			}
			if (!TextUtils.isEmpty(sWhere)) {
				json.put("Where", sWhere.trim());
			} else {
				json.put("Where", "");
			}
			if (!TextUtils.isEmpty(detailAddress)) {
				json.put("addressDetail", detailAddress.trim());
			} else {
				json.put("addressDetail", "");
			}

			// The mobile number is normalized first, then 3DES-ECB encrypted whenever
			// CommonUtil.isEncrypt accepts the normalized value; otherwise it is sent as plain
			// text.
			final String trimmedMobile = CommonUtil.getPhoneNumber(sMobile);
			if (CommonUtil.isEncrypt(trimmedMobile)) {
				json.put("Mobile", DesCommonUtils.encryptThreeDESECB(trimmedMobile, "PLACEHOLDER_3DES_KEY_24B"));
			} else {
				json.put("Mobile", trimmedMobile);
			}

			// Edits also send the existing id, type and the coordinates stored on the address.
			if (addressType == 2 && userAddress != null) {
				json.put("Id", userAddress.getId()); // ID
				json.put("TypeId", userAddress.getTypeId()); // 地址类型
				json.put("Longitude", userAddress.getLongitudeDB());
				json.put("Latitude", userAddress.getLatitudeDB());
				json.put("CoordType", userAddress.getCoordType());
			}

			json.put("addressDefault", addressDefault);
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		return json;
	}

	private JSONObject buildInvalidClientJson() {
		JSONObject json = buildBaseAddressJson();
		// validRegion false is added only when a client region exists. Otherwise the base body
		// goes out with no validRegion key.
		if (addressAllInfo != null && addressAllInfo.getClientRegion() != null) {
			try {
				json.put("validRegion", false);
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

	private JSONObject buildRealRegionJson() {
		JSONObject json = null;
		// Without a lookup result the body is an empty object with no address fields at all.
		if (addressAllInfo == null) {
			json = new JSONObject();
		} else {
			final RealRegion addressRegion = addressAllInfo.getRealRegion();
			// Runs before buildBaseAddressJson, which reads the shared region ids. The body then
			// carries validRegion false and the real region's coordinates.
			applyRealRegion(addressRegion);

			json = buildBaseAddressJson();
			try {
				json.put("validRegion", false);
				json.put("Longitude", addressRegion.getLongitude());
				json.put("Latitude", addressRegion.getLatitude());
				json.put("CoordType", addressRegion.getCoord_type());
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
		return json;
	}

	public final void putUserInfoExtra() {
		// A new address is built from the current form and the shared region state. The identity
		// card and id come from the original address when there is one, and a positive
		// savedAddressId then takes over the id. The result is stored under the simple class name
		// "UserInfo".
		final UserInfo tempUserInfo = new UserInfo();
		final UserAddress tempUserAddress = new com.weltetia.common.entity.UserAddress();
		tempUserAddress.setName(sUserName);
		tempUserAddress.setMobile(sMobile);
		tempUserAddress.setIdProvince(getAddressGlobal().getIdProvince());
		tempUserAddress.setIdCity(getAddressGlobal().getIdCity());
		tempUserAddress.setIdArea(getAddressGlobal().getIdArea());
		tempUserAddress.setIdTown(getAddressGlobal().getIdTown());
		tempUserAddress.setWhere(sWhere);
		tempUserAddress.setAddressDetail(detailAddress);

		tempUserAddress.setProvinceName(getAddressGlobal().getProvinceName());
		tempUserAddress.setCityName(getAddressGlobal().getCityName());
		tempUserAddress.setCountryName(getAddressGlobal().getAreaName());
		tempUserAddress.setTownName(getAddressGlobal().getTownName());
		if (userAddress != null) {
			tempUserAddress.setIdentityCard(userAddress.getIdentityCard());
			tempUserAddress.setId(userAddress.getId());
		}
		if (savedAddressId > 0) {
			tempUserAddress.setId(savedAddressId);
		}
		tempUserInfo.setUserAddress(tempUserAddress);
		getJDData().putExtra(UserInfo.class.getSimpleName(), tempUserInfo);
	}

	// 地址保存请求的回调
	private AddressInfoListener loadListener = new AddressSelectedCallback(this);

	static boolean isSuccessWithEmptyMessage(final boolean isSuccess, final String message) {
		// True only for a success that came back without a message, for example (true, "") or
		// (true, null).
		return isSuccess && TextUtils.isEmpty(message);
	}

	/**
	 * Returns 1 only on the new-address page (type 1) when addressPageType is also 1. It is sent
	 * as a string parameter in click events.
	 */
	private int getSenderFlag(){
		if(addressType==1 && addressPageType==1){
			return 1;
		}
		return 0;
	}


	/**
	 * Receives the outcome of deleteAddress requests.
	 */
	AddressCallback addressCallback = new EditOrderAddressOperationListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (Log.D) {
			Log.d(TAG, "requestCode -->> " + requestCode);
			Log.d(TAG, "resultCode -->> " + resultCode);
		}

		super.onActivityResult(requestCode, resultCode, data);

		// A null data intent skips every case, even when the result is RESULT_OK.
		if (data != null) {
			switch (requestCode) {
			// The contact string is split at the first "|" into phone and name. For example,
			// "12345|Ann" fills mobile "12345" and name "Ann". A name that contains the raw phone
			// text is cleared.
			case 1: // 获取地址簿
				if (resultCode == RESULT_OK) {
					String contactInfo = ContactsHelper.getContactInfo(this, data.getData());
					if (SettlementUtils.isInvalidContact(contactInfo)) {
						FillOrderValidator.showContactError(this, contactInfo);
					} else {
						if (!TextUtils.isEmpty(contactInfo)) {
							int idx = contactInfo.indexOf("|");
							String rawPhone = contactInfo.substring(0, idx);
							String name = contactInfo.substring(idx + 1, contactInfo.length());
							String phoneNumber = CommonUtil.getPhoneNumber(rawPhone);
							if (!TextUtils.isEmpty(phoneNumber)) {
								receiverMobileEdit.setText(phoneNumber);
							}

							if (name.contains(rawPhone)) {
								name = "";
							}
							receiverNameEdit.setText(name);
						}
					}
				}
				break;
			// A successful return stores the form as a UserInfo extra and sets result 1000, but
			// unlike saveAddress it does not close the page.
			case 103:
				if (resultCode == RESULT_OK) {
					putUserInfoExtra();
					setJDResult(1000);
				}
			default:
				break;
			}
		}
	}

}
