/*
 * Holds the receiver form state that settlement screens share when editing a consignee: name,
 * mobile, region text, detail address and a region object. Subclasses fill the string fields, then
 * isAddressValid decides whether they pass, and saveAddressToIntent copies them into a UserInfo
 * extra. Region ids and names arrive through the fill methods, which stage them in private fields
 * and then push them into addressGlobal. The applyAddress methods instead replace addressGlobal
 * wholesale after sending its JSON form to one of two callbacks.
 */
package com.weltetia.app.mall.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.GiftInvoiceConsigneeMap;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.VatInvoiceType;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

/**
 * 编辑预览收货人信息基类
 *
 */
public class EditReceiverInfoBaseActivity extends FillOrderActivityWithNotice {

	private String logTag = getClass().getSimpleName(); // 日志标记

	/**
	 * 定义变量： 收货人，收货人电话，收货人省市区，收货人详细地址
	 */
	protected String receiverName;
	protected String mobile;
	protected String where;
	protected String auxText;
	protected String extraText;
	protected String spareText;
	protected String reserveText;
	protected String requiredInfo;
	protected String addressDetail;
	protected String cachedText;
	protected String draftText;
	protected String backupText;
	protected String pendingText;
	protected String tempText;

	/**
	 * 提交按钮
	 */
	protected Button submitButton;

	protected UserAddress userAddress;

	protected boolean customCheckEnabled;

	private int cityId;

	private int countyId;

	private int townId;

	private int provinceId;

	private String cityName;

	private String countyName;

	private String townName;

	private String provinceName;

	protected AddressCallback listener;

	protected AddressCallback secondListener;

	protected AddressGlobal addressGlobal = new AddressGlobal();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Schedules VerifyTask only when a submit button exists, so screens that never assign
	 * submitButton skip verification. The task runs later through post, not inside this call.
	 */
	protected void verify() {
		if (Log.D) Log.d(logTag, " verification ");
		if (submitButton != null) {
			post(new VerifyTask(this));
		}
	}

	protected void onFormReady() {
	}

	protected final boolean isAddressValid() {
		boolean check = false;

		// 基础验证
		check = isBaseCheckPassed();

		// 是否经过特殊验证
		if (customCheckEnabled) {
			// With custom checking on, a false needsExtraCheck passes the form whatever
			// isBaseCheckPassed returned. A true one keeps the base result, which defaults to
			// false here.
			if (!needsExtraCheck()) {
				check = true;
			}
		} else {
			// 验证收货人姓名
			if (TextUtils.isEmpty(receiverName)) {
				return false;
			}
			// Length is measured after trimming, so "  Li  " counts as 2 characters. A name of 26
			// or more trimmed characters fails.
			if (!TextUtils.isEmpty(receiverName) && receiverName.trim().length() > 25) {
				return false;
			}

			// 验证详细地址不能为空
			if (TextUtils.isEmpty(addressDetail) || TextUtils.isEmpty(addressDetail.trim())) {
				return false;
			}
			// The detail address allows at most 50 trimmed characters.
			if (!TextUtils.isEmpty(addressDetail) && addressDetail.trim().length() > 50) {
				return false;
			}

			// 验证手机号码
			if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(mobile.trim())
					|| mobile.trim().length() < 11 || CommonUtil.checkPhoneNumber(mobile.trim()) == false) {
				// Reached when the trimmed phone is blank, shorter than 11 characters (such as
				// "1380013800"), or rejected by CommonUtil.checkPhoneNumber.
				return false;
			}

			// 省份有效时还需 requiredInfo 不为空
			if (isProvinceInvalid()) {
				// The region decides last in the default branch. A missing or rejected province
				// fails even when every text field is filled, and this overwrites the base check
				// result.
				check = false;
			} else {
				// With a usable province, requiredInfo must also be non-empty for the form to
				// pass.
				if (TextUtils.isEmpty(requiredInfo)) {
					check = false;
				} else {
					check = true;
				}
			}
		}

		return check;
	}

	/**
	 * These two hooks shape the custom branch of isAddressValid. With both defaults and
	 * customCheckEnabled set, the form passes because needsExtraCheck returns false.
	 */
	protected boolean isBaseCheckPassed() {
		return false;
	}

	protected boolean needsExtraCheck() {
		return false;
	}

	/**
	 * 省份为空、未选择或为 84 时返回 true
	 *
	 * @return
	 */
	public final boolean isProvinceInvalid() {
		// A null addressGlobal counts as invalid, as does any province id of zero or below.
		if (addressGlobal != null) {
			int idProvince = addressGlobal.getIdProvince();
			if (idProvince > 0 && idProvince != 84) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Builds a fresh UserAddress from the form fields rather than editing userAddress, carrying
	 * over only its identity card. Region ids come from addressGlobal, whose county id is stored
	 * as the area id. The result is stored under UserInfo's simple class name.
	 */
	protected void saveAddressToIntent() {
		UserInfo userInfo = new UserInfo();
		UserAddress userAddres = new UserAddress();
		userAddres.setName(receiverName);
		userAddres.setMobile(mobile);
		userAddres.setWhere(where);
		userAddres.setAddressDetail(addressDetail);
		//设置身份证信息
		if (userAddress != null) {
			userAddres.setIdentityCard(userAddress.getIdentityCard());
		}
		if (addressGlobal != null) {
			userAddres.setIdProvince(addressGlobal.getIdProvince());
			userAddres.setIdCity(addressGlobal.getIdCity());
			userAddres.setIdArea(addressGlobal.getIdArea());
			userAddres.setIdTown(addressGlobal.getIdTown());
		}
		userInfo.setUserAddress(userAddres);

		getJDData().putExtra(UserInfo.class.getSimpleName(), userInfo);
	}

	/**
	 * Empty or null text shows nothing.
	 */
	protected static void showToast(String resourceName) {
		if (!TextUtils.isEmpty(resourceName)) {
			ToastUtils.shortToast(resourceName);
		}
	}

	/**
	 * Maps both null and an already-empty string to "", so callers never get null.
	 */
	protected static String emptyIfNull(String string) {
		return TextUtils.isEmpty(string) ? "" : string;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent paramIntent) {
		if (Log.D) {
			Log.d(logTag, "requestCode -->> " + requestCode);
			Log.d(logTag, "resultCode -->> " + resultCode);
		}
		super.onActivityResult(requestCode, resultCode, paramIntent);
	}

	/**
	 * Ignores null, so the previous region object stays in place.
	 */
	private void setAddressGlobal(AddressGlobal addressGlobal) {
		if (addressGlobal != null) {
			this.addressGlobal = addressGlobal;
		}
	}

	/**
	 * Sends the region as JSON to secondListener, then replaces addressGlobal. The callback runs
	 * before the replacement, so a listener reading getAddressGlobal still sees the previous
	 * object. An empty JSON result skips the callback but still updates the field.
	 */
	protected final void applyAddressToSecond(AddressGlobal addressGlobal) {

		// 非空检查
		if (addressGlobal == null) {
			return;
		}

		// 转换
		String addressJSON = AddressJsonUtil.toJson(addressGlobal);

		// 回调
		if (secondListener != null && !TextUtils.isEmpty(addressJSON)) {
			secondListener.onAddressJson(addressJSON);
		}

		// 更新地址
		setAddressGlobal(addressGlobal);

	}

	/**
	 * Same flow as applyAddressToSecond, but notifies listener instead.
	 */
	protected final void applyAddressToPrimary(AddressGlobal addressGlobal) {

		// 非空检查
		if (addressGlobal == null) {
			return;
		}

		// 转换
		String addressJSON = AddressJsonUtil.toJson(addressGlobal);

		if (!TextUtils.isEmpty(addressJSON)) {
			if (listener != null) {
				listener.onAddressJson(addressJSON);
			}
		}

		// 更新地址
		setAddressGlobal(addressGlobal);

	}

	/**
	 * 获取省市信息
	 *
	 * @return
	 */
	protected final AddressGlobal getAddressGlobal() {
		// Created lazily so that callers such as pushAddressToGlobal never write into null.
		if (addressGlobal == null) {
			addressGlobal = new AddressGlobal();
		}

		return addressGlobal;
	}

	/**
	 * Each fill method stages ids and names in the private fields, then pushAddressToGlobal copies
	 * all eight into addressGlobal. A null source leaves both untouched.
	 */
	protected final void fillFromConsigneeMap(GiftInvoiceConsigneeMap consigneeMap) {
		if (consigneeMap != null) {
			cityId = consigneeMap.getConsigneeCityId();
			countyId = consigneeMap.getConsigneeCountyId();
			provinceId = consigneeMap.getConsigneeProvinceId();
			townId = consigneeMap.getConsigneeTownId();
			// 地址
			countyName = consigneeMap.getConsigneeCounty();
			cityName = consigneeMap.getConsigneeCity();
			provinceName = consigneeMap.getConsigneeProvince();
			townName = consigneeMap.getConsigneeTown();
			pushAddressToGlobal();
		}
	}

	protected final void fillFromVatInvoiceType(VatInvoiceType vatInvoiceType) {
		if (vatInvoiceType != null) {
			cityId = vatInvoiceType.getCityId();
			// The county id and name come from the country-named getters of VatInvoiceType.
			countyId = vatInvoiceType.getCountryId();
			provinceId = vatInvoiceType.getProvinceId();
			townId = vatInvoiceType.getTownId();
			// 地址
			countyName = vatInvoiceType.getConsigneeCountry();
			cityName = vatInvoiceType.getConsigneeCity();
			provinceName = vatInvoiceType.getConsigneeProvince();
			townName = vatInvoiceType.getConsigneeTown();
			pushAddressToGlobal();
		}
	}

	protected final void fillFromOrder(NewCurrentOrder currentOrder) {
		if (currentOrder != null) {
			provinceId = currentOrder.getIdProvince();
			cityId = currentOrder.getIdCity();
			// The order's area id is taken as the county id.
			countyId = currentOrder.getIdArea();

			provinceName = currentOrder.getProvinceName();
			countyName = currentOrder.getCountryName();
			cityName = currentOrder.getCityName();

			townId = currentOrder.getIdTown();
			townName = currentOrder.getTownName();

			pushAddressToGlobal();
		}
	}

	protected final void fillFromEasyBuyAddress(NewEasyBuyAddress order) {
		if (order != null) {

			provinceId = order.getProvinceId();
			cityId = order.getCityId();
			countyId = order.getCountyId();
			townId = order.getTownId();
			// 地址
			provinceName = order.getProvinceName();
			cityName = order.getCityName();
			countyName = order.getCountyName();
			townName = order.getTownName();

			pushAddressToGlobal();
		}
	}

	/**
	 * Writes each value through getAddressGlobal, so a null addressGlobal is recreated first.
	 * County values go into the area fields, matching how saveAddressToIntent reads them back.
	 */
	private void pushAddressToGlobal() {
		getAddressGlobal().setIdProvince(provinceId);
		getAddressGlobal().setIdCity(cityId);
		getAddressGlobal().setIdArea(countyId);
		getAddressGlobal().setIdTown(townId);
		// 地址
		getAddressGlobal().setProvinceName(provinceName);
		getAddressGlobal().setCityName(cityName);
		getAddressGlobal().setAreaName(countyName);
		getAddressGlobal().setTownName(townName);
	}

}
