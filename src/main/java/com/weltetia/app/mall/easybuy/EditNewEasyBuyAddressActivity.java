/*
 * Runs a screen that either creates (addressMode 1) or edits (addressMode 2) a delivery address,
 * with optional easy-buy settings for payment, shipment or self-pickup, and order style in a
 * collapsible panel. onCreate reads the intent into the shared NewEasyBuyAddress before the base
 * class sets up, then fills the form, binds listeners and checks the radio groups to seed the
 * flags. Input changes and panel toggles call validateInputs, which enables or disables the
 * confirm button. submitAddress serializes the address into a JSON request, sends analytics and
 * passes the request to EasyBuyAddressPresenter. The presenter's callbacks (onSaveResult,
 * onDeleteResult) close the screen with RESULT_OK when they succeed.
 */
package com.weltetia.app.mall.easybuy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.address.mvp.presenter.EasyBuyAddressPresenter;
import com.weltetia.app.mall.settlement.address.mvp.view.EasyBuyAddressView;
import com.weltetia.app.mall.settlement.address.view.activity.NewAddressBaseActivityNew;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.entity.NewEasyBuyPackSite;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.settlement.AddressRegion;
import com.weltetia.common.entity.settlement.EasyBuyAddAddressAllInfo;
import com.weltetia.common.entity.settlement.RealRegion;
import com.weltetia.common.phonecharge.phone.ContactsHelper;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Acts as the EasyBuyAddressView for its presenter, so server replies and easy-buy info arrive
 * through the overridden view callbacks below.
 */
public class EditNewEasyBuyAddressActivity extends NewAddressBaseActivityNew implements EasyBuyAddressView
{
  TextView zitiText;
  private RadioGroup payGroup;
  private RadioGroup shipmentGroup;
  RadioGroup orderGroup;
  RadioButton payOnlineButton;
  RadioButton payOfflineButton;
  RadioButton shipmentJdButton;
  RadioButton shipmentPackButton;
  RadioButton orderDirectButton;
  RadioButton orderJumpButton;
  ViewGroup zitiLayout;
  ViewGroup goOrderLayout;
  TextView shipmentPromptText;
  /**
   * Mutable address shared by every step: form inputs, region globals, the pickup-site result and
   * coordinates are written here, and it is serialized when saving.
   */
  NewEasyBuyAddress address;
  /**
   * Handler tasks that onDestroy removes if they are still set.
   */
  Runnable pendingCheckTask;
  Runnable pendingLayoutTask;
  /**
   * The three flags hold the current easy-buy choices; resolvePaymentId and resolveShipmentId
   * overwrite the first two from the loaded address.
   */
  boolean paymentOnline = true;
  boolean shipmentPickup = false;
  boolean orderOneKey = true;
  ViewGroup easybuyLayout;
  ViewGroup easybuyDetailLayout;
  private ImageView arrowImage;
  private CheckBox defaultCheckBox;
  /**
   * When true, validation also requires a pickup site, and the save keeps paymentId and pickId
   * instead of clearing them.
   */
  boolean panelExpanded = false;
  /**
   * Chosen in submitAddress before each request and shown by handleSaveResult when the save
   * succeeds.
   */
  private String toastMessage;
  /**
   * Last save reply; withRealRegion and withClientRegion read it to decide whether a retry should
   * set validRegion to false.
   */
  private EasyBuyAddAddressAllInfo saveResult;

  @Override
  protected BasePresenter createPresenter()
  {
    return buildPresenter();
  }

  /**
   * Expanding or collapsing revalidates right away, because the pickup-site rule applies only
   * while the panel is expanded.
   */
  final void expandPanel()
  {
    hideKeyboard();
    this.panelExpanded = true;
    this.arrowImage.setImageResource(R.drawable.personel_arrow_up);
    this.easybuyDetailLayout.setVisibility(View.VISIBLE);
    checkInputs();
  }

  final void collapsePanel()
  {
    hideKeyboard();
    this.panelExpanded = false;
    this.arrowImage.setImageResource(R.drawable.personel_arrow_down);
    this.easybuyDetailLayout.setVisibility(View.GONE);
    checkInputs();
  }

  /**
   * Returns an empty string for a missing key instead of needing the caller to pass a default.
   */
  public String getStringFromPreference(String key)
  {
    return super.getStringFromPreference(key, "");
  }

  /**
   * Picks the event and page ids from addressMode: mode 1 reports a new-address save, and any
   * other mode reports an edit save.
   */
  private void sendCommonData()
  {
    String eventId;
    String pageId;
    if (this.addressMode == 1)
    {
      eventId = "Newreceive_Save";
      pageId ="MyJDMyAccountMyAddressNewAdd";
    }
    else
    {
      eventId = "EditAddress_Save";
      pageId = "MyJDMyAccountMyAddressEdit";
    }


    // With the panel expanded, the four easy-buy choices become one parameter string of labelled
    // segments joined by "_". With it collapsed, only a plain click event is sent.
    if (this.panelExpanded)
    {
      // Easy-buy settings are reported as the event parameter
      String eventParam = "支付方式:" + (this.paymentOnline ? "在线支付" : "货到付款");
      eventParam += "_配送方式:" + (this.shipmentPickup ? "上门自提" : "商城配送");
      eventParam += "_轻松购:" + (this.panelExpanded ? "on" : "off");
      eventParam += "_下单方式:" + (this.orderOneKey ? "一键下单" : "结算页下单");
      try
      {
        // Re-decodes the default-charset bytes as UTF-8; if that charset were unsupported, the
        // trace is printed and the string stays as built.
        eventParam = new String(eventParam.getBytes(), "UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      onClickEventWithPageId(eventId, eventParam, "", pageId);
    }
    else
    {
        JDMtaUtils.onClick(this,eventId, EditNewEasyBuyAddressActivity.class.getName());
    }

  }

  /**
   * Gives the presenter the async HTTP pool and the shared addressInfo, so the region ids seeded
   * in readIntentData reach it.
   */
  protected EasyBuyAddressPresenter buildPresenter()
  {
    return new EasyBuyAddressPresenter(getHttpGroupaAsynPool(), this.addressInfo);
  }


  /**
   * Copies the trimmed edit texts into address. fullAddress is the region text followed directly
   * by the detail with no separator, so region "AB" and detail "Room 1" give "ABRoom 1".
   */
  final void collectInputs()
  {
    this.address.name = this.receiverNameEdit.getText().toString().trim();
    this.address.mobile = this.receiverMobileEdit.getText().toString().trim();
    this.address.addressDetail = this.detailAddressEdit.getText().toString().trim();
    this.address.fullAddress = getTextSafely(this.regionTextView) + this.address.getAddressDetail();
  }

  private void setConfirmEnabled(boolean enabled)
  {
    if (this.confirmButton != null)
      this.confirmButton.setEnabled(enabled);
  }

  /**
   * A checked button gets the highlight colour, the checked background and a left check icon. The
   * -10 padding pulls the text toward that icon. An unchecked button loses the icon. A null button
   * is ignored.
   */
  final void styleRadioButton(RadioButton btn, boolean checked) {
    if (btn != null) {
      int textColor;
      int bgRes;
      Drawable checkDrawable;
      if (checked) {
        textColor = getResources().getColor(R.color.c_F15353);
        bgRes = R.drawable.app_radiobutton_checked;
        checkDrawable = getResources().getDrawable(R.drawable.new_easy_buy_address_selected);
      } else {
        textColor = getResources().getColor(R.color.pd_gray);
        bgRes = R.drawable.app_radiobutton_normal;
        checkDrawable = null;
      }
      btn.setTextColor(textColor);
      btn.setBackgroundResource(bgRes);
      btn.setCompoundDrawablePadding(-10);
      btn.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
    }
  }

  /**
   * Treats the address as self-pickup when pickId is positive or a pickup name exists. For
   * example, pickId 0 with name "S" still selects the pack button and sets shipmentPickup.
   * getPickId() must be non-null because it is unboxed.
   */
  private int resolveShipmentId() {
    int checkedId;
    int pickId = this.address.getPickId().intValue();
    String pickName = this.address.getPickName();
    if ((pickId <= 0) && (TextUtils.isEmpty(pickName)))
    {
      checkedId = R.id.rb_addr_easybuy_shipment_jd;
      this.shipmentPickup = false;
    } else {
      checkedId = R.id.rb_addr_easybuy_shipment_pack;
      this.shipmentPickup = true;
    }
    return checkedId;
  }

  /**
   * Payment id 1 or 200 means offline payment and 4 means online. Any other value, such as the 0
   * written by a collapsed save, is rewritten to 4 and shown as online.
   */
  private int resolvePaymentId()
  {
    int checkedId = R.id.rb_addr_easybuy_payonline;
    switch (this.address.getPaymentId()) {
    case 1:
    case 200:
        checkedId = R.id.rb_addr_easybuy_payoffline;
      this.paymentOnline = false;
      break;
    case 4:
      this.paymentOnline = true;
      break;
    default:
      this.address.paymentId = 4;
      this.paymentOnline = true;
    }
    return checkedId;
  }

  /**
   * Moves focus to userOtherLayout only when the detail field currently has it; otherwise nothing
   * changes.
   */
  final void clearFocus()
  {
    if ((this.userOtherLayout != null) && (this.detailAddressEdit != null) && (this.detailAddressEdit.isFocused())) {
      this.detailAddressEdit.clearFocus();
      this.userOtherLayout.requestFocus();
    }
  }

  /**
   * Silent validation used after panel toggles, pickup selection and resume; it updates the button
   * but never toasts.
   */
  final boolean checkInputs()
  {
    return validateInputs(false);
  }

  // Validates the form, optionally toasting the first problem, and enables the confirm button accordingly
  final boolean validateInputs(boolean showToast)
  {
    boolean valid;
    String name = getTextSafely( this.receiverNameEdit);
    String mobile = getTextSafely(this.receiverMobileEdit);
    String detail = getTextSafely(this.detailAddressEdit);

    // Checks run in a fixed order and stop at the first failure, so with showToast only that first
    // problem is reported.
    if (TextUtils.isEmpty(name)) {
      valid = false;
      if (showToast)
        ToastUtils.shortToast(R.string.new_easy_buy_address_check_input_name);
    }
    else if ((mobile.length() < 11) || (!JdStringUtils.checkPhoneNumber(mobile))) {
      valid = false;
      if (showToast)
        ToastUtils.shortToast(R.string.new_easy_buy_address_check_input_mobile_illegal);
    }
    else if ((isDomesticAddress()) || (TextUtils.isEmpty(regionText))) {
      valid = false;
      if (showToast)
        ToastUtils.shortToast(R.string.new_easy_buy_address_check_input_areas_content);
    }
    else if (TextUtils.isEmpty(detail)) {
      valid = false;
      if (showToast)
        ToastUtils.shortToast(R.string.new_easy_buy_address_check_input_address_detail);
    }
    else {
      valid = true;
    }

    // The pickup rule is checked only when the panel is open and the basic fields passed. With
    // shipmentPickup true and pickId -1 or 0, meaning no site was chosen, the form is invalid.
    if ((this.panelExpanded) && (valid))
    {
      if ((!this.shipmentPickup) || ((this.address.getPickId().intValue() != -1) && (this.address.getPickId().intValue() != 0)))
      {
        valid = true;
      } else  {
        valid = false;
        if (showToast)
          ToastUtils.shortToast(R.string.new_easy_buy_address_check_input_pick_not_select);
      }
    }

    // The button always follows the result, even in silent mode, so every validation also
    // refreshes its enabled state.
    setConfirmEnabled(valid);

    return valid;
  }

  /**
   * A reply counts as located only when it has a real region with longitude above 0.0. A null
   * reply, a null region, or a longitude of 0.0 or below all give false.
   */
  private boolean isLocated(EasyBuyAddAddressAllInfo easyBuyAddAddressAllInfo) {
    boolean located = false;
    if (easyBuyAddAddressAllInfo != null) {
      if ((easyBuyAddAddressAllInfo.getRealRegion() != null) && (easyBuyAddAddressAllInfo.getRealRegion().longitude > 0.0D)) {
        located = true;
      }
    }
    return located;
  }

  /**
   * Stores the reply for a later retry. On Flag it shows the prepared toast, returns RESULT_OK and
   * calls finish(). finish() only schedules closing, so the global-address update below still
   * runs.
   */
  private void handleSaveResult(EasyBuyAddAddressAllInfo param)
  {
    if (param != null) {
      this.saveResult = param;
      if (param.Flag) {
        ToastUtils.showToast(this.toastMessage);
        setResult(Activity.RESULT_OK);

        finish();

        AddressGlobal global = AddressUtil.getAddressGlobal();
        // If the saved address is the current global address (ids match), its region ids, names,
        // detail and full text are copied so the global stays in step. getId() must be non-null
        // here.
        if ((global != null) && (global.getId() == this.address.getId().longValue())) {
          global.setIdProvince(this.address.getProvinceId());
          global.setIdCity(this.address.getCityId());
          global.setIdTown(this.address.getTownId());
          global.setIdArea(this.address.getCountyId());
          global.setProvinceName(this.address.getProvinceName());
          global.setCityName(this.address.getCityName());
          global.setTownName(this.address.getTownName());
          global.setAreaName(this.address.getCountyName());
          global.setAddressDetail(this.address.getAddressDetail());
          global.setWhere(this.address.getFullAddress());
          AddressUtil.updateAddressGlobal(global);
        }
      }
      else if (isLocated(param)) {
        String fullAddress = param.getRealRegion().getAddressDetail();
        showMessage(param.getMessage(),fullAddress);
      }
      else if (TextUtils.isEmpty(param.getMessage()))
      {
        handleAddResult(param);
      }
      else
      {
        ToastUtils.showToast(param.getMessage());
      }

    }
  }

  /**
   * Shows the nested add-address message either way and closes with RESULT_OK only when Flag is
   * set; getAddAddress() must be non-null.
   */
  private void handleAddResult(EasyBuyAddAddressAllInfo param) {
    if (param.Flag) {
      ToastUtils.showToast(param.getAddAddress().getMessage());
      setResult(Activity.RESULT_OK);

      finish();

    }
    else {
      ToastUtils.showToast(param.getAddAddress().getMessage());
    }
  }

  /**
   * A null argument just yields a new empty object. Otherwise, if the last reply had a real
   * region, that region is applied to the region globals and text. Its coordinates are copied,
   * fullAddress and the detail are rebuilt, and validRegion becomes false.
   */
  private JSONObject withRealRegion(JSONObject param)
  {
    if (param == null) {
      param = new JSONObject();
    }
    else if ((this.saveResult != null) && (this.saveResult.getRealRegion() != null)) {
      RealRegion region = this.saveResult.getRealRegion();
      applyRealRegion(region);

      setTextSafely(this.regionTextView, this.fullRegionName);
      copyRealRegion(region);
      buildFullAddress();
      syncDetailAddress();
      try {
        param.put("validRegion", false);
      }
      catch (Exception e) {
        if (Log.D)
          e.printStackTrace();
      }
    }

    return param;
  }

  /**
   * Unlike withRealRegion, this leaves the address alone and only sets validRegion to false when
   * the last reply had a client region.
   */
  private JSONObject withClientRegion(JSONObject params)
  {
    if (params == null)
      params = new JSONObject();
    else if ((this.saveResult != null) && (this.saveResult.getClientRegion() != null)) {
      try {
        params.put("validRegion", false);
      }
      catch (Exception e) {
        if (Log.D)
          e.printStackTrace();
      }
    }
    return params;
  }

  /**
   * mode chooses the region handling. Mode 0 asks the server to validate the region and uses
   * coordinateRegion's coordinates. Mode 1 adopts the server's real region. Mode 2 keeps the
   * user's region but turns validation off.
   */
  final void submitAddress(int mode)
  {
    if (this.addressMode == 2)
    {
      if (this.panelExpanded)
      {
        this.toastMessage = getString(R.string.new_easy_buy_address_message_modify_succeed2);
      }
      else
      {
        this.toastMessage =getString(R.string.new_easy_buy_address_message_modify_succeed);
      }
    }
    else
    {
      if (this.panelExpanded)
      {
        this.toastMessage = getString(R.string.new_easy_buy_address_message_add_succeed2);
      }
      else
      {
        this.toastMessage = getString(R.string.new_easy_buy_address_message_add_succeed);
      }
    }


    // These defaults mean any addressMode other than 1 or 2 is sent as an insert.
    String functionId = "easyBuyInsertAddress";
    String methodName = "insertAddress";

    if (this.addressMode == 1)
    {
      functionId = "easyBuyInsertAddress";
      methodName = "insertAddress";
      // A new address saved with the panel collapsed is not marked default-first, undoing the true
      // set in initPageContent.
      if (!this.panelExpanded)
      {
        this.address.isDefaultFirst = false;
      }
    }
    else
    {
      if (this.addressMode == 2)
      {
        functionId = "easyBuyUpdateAddress";
        methodName = "updateAddress";
      }
    }
    // A collapsed panel clears the easy-buy choices: paymentId 0 and pickId -1. On a later edit,
    // resolvePaymentId maps that 0 back to online payment.
    if (!this.panelExpanded)
    {
      this.address.paymentId = 0;
      this.address.pickId = Integer.valueOf(-1);
    }

    JSONObject params = new JSONObject();
    try {
      params.put("functionId", functionId);

      switch (mode)
      {
      case 0:
        params.put("validRegion", true);
        if ((this.coordinateRegion != null) && (this.coordinateRegion.getAddress() != null)) {
          copyAddressRegion(this.coordinateRegion.getAddress());
        }
        break;
      case 1:
        params = withRealRegion(params);
        readInputs();
        break;
      case 2:
        params = withClientRegion(params);
      default:
        break;
      }
      // The region globals are copied after the mode step, so a region adopted in mode 1 is what
      // gets serialized.
      syncRegionToAddress();
      params.put("address", this.address.toAddressJSON());
    }
    catch (Exception exception) {
      if (Log.D)
      {
        exception.printStackTrace();
      }
    }

    // Analytics are sent before the request, so they report the choices even if the save later
    // fails.
    sendCommonData();

    EasyBuyRequestParams request = new EasyBuyRequestParams();
    request.setAction(methodName);
    request.setExtra(functionId);
    request.setJsonObject(params);
    sendRequest(request);
  }

  /**
   * Wraps the JSON in EasyBuyRequestParams: the action is the presenter method name and the extra
   * is the function id.
   */
  private void sendRequest(EasyBuyRequestParams request)
  {
     ((EasyBuyAddressPresenter)getPresenter()).requestAddress(request);
  }

  /**
   * Hands a whole address object to the presenter's save call instead of a prepared request.
   */
  private void requestSave(NewEasyBuyAddress newAddress)
  {
    ((EasyBuyAddressPresenter)getPresenter()).saveAddress(newAddress);
  }

  /**
   * Closes with RESULT_OK only when the call succeeded and the result Boolean is true. A null or
   * false result, or a failed call, shows the failure toast. A null reply does nothing.
   */
  public void handleDeleteResult(boolean success, EasyBuyDeleteAddress deleteResult)
  {
    if (deleteResult != null)
    {
      Boolean value;
      if (success) {
        value = deleteResult.getResult();
        if ((value != null) && (value.booleanValue())) {
          setResult(Activity.RESULT_OK);
          finish();
        }
        else
        {
          ToastUtils.shortToast(R.string.edit_order_address_message_delete_failed);
        }
      }
      else
      {
        ToastUtils.shortToast(R.string.edit_order_address_message_delete_failed);
      }
    }
  }

  /**
   * Copies only the coordinates and coordinate type; both this and copyAddressRegion do nothing
   * when either side is null.
   */
  private void copyRealRegion(RealRegion realRegion) {
    if ((this.address != null) && (realRegion != null)) {
      this.address.longitude = realRegion.longitude;
      this.address.latitude = realRegion.latitude;
      this.address.coord_type = realRegion.coord_type;
    }
  }

  /**
   * AddressRegion exposes capitalized Longitude and Latitude fields, unlike RealRegion.
   */
  private void copyAddressRegion(AddressRegion addressRegion) {
    if ((this.address != null) && (addressRegion != null)) {
      this.address.longitude = addressRegion.Longitude;
      this.address.latitude = addressRegion.Latitude;
      this.address.coord_type = addressRegion.coord_type;
    }
  }

  /**
   * Overwrites the address's region ids and names from the region global; the global's "area"
   * fields map to the address's county fields.
   */
  private void syncRegionToAddress() {
    if (this.address != null) {
      this.address.provinceId = getRegionGlobal().getIdProvince();
      this.address.cityId = getRegionGlobal().getIdCity();
      this.address.countyId = getRegionGlobal().getIdArea();
      this.address.townId = getRegionGlobal().getIdTown();
      this.address.provinceName = getRegionGlobal().getProvinceName();
      this.address.cityName = getRegionGlobal().getCityName();
      this.address.countyName = getRegionGlobal().getAreaName();
      this.address.townName = getRegionGlobal().getTownName();
    }
  }

  /**
   * Joins province, city, area, town and the detailAddress field, turning nulls into empty text.
   * For example, "P", null, "A", null and "D" give "PAD".
   */
  private void buildFullAddress() {
    if (this.address != null) {
      String provinceName = getRegionGlobal().getProvinceName();
      String cityName = getRegionGlobal().getCityName();
      String areaName = getRegionGlobal().getAreaName();
      String townName = getRegionGlobal().getTownName();
      String detail = this.detailAddress;
      String fullAddress = SettlementUtils.nullToEmpty(provinceName) + 
        SettlementUtils.nullToEmpty(cityName) + 
        SettlementUtils.nullToEmpty(areaName) + 
        SettlementUtils.nullToEmpty(townName) + 
        SettlementUtils.nullToEmpty(detail);

      this.address.fullAddress = fullAddress;
    }
  }

  /**
   * Request 1 returns a picked contact and request 2 returns a pickup site. super runs afterwards,
   * and the region is copied once super has handled the result.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
    case 1:
      if (resultCode == Activity.RESULT_OK)
      {
        // On RESULT_OK the intent is dereferenced directly, so data must be non-null.
        Uri contactUri = data.getData();

        String contact = ContactsHelper.getContactInfo(this, contactUri);

        // A rejected contact shows one of two error texts: one when the text is empty or a single
        // character, and a format error otherwise.
        if (SettlementUtils.isInvalidContact(contact)) {
          ToastUtils.shortToast(getString(SettlementUtils.isEmptyOrSingleChar(contact)
              ? R.string.fill_order_cantact_error_text : R.string.fill_order_cantact_format_error_text));
        }
        else applyContactText(contact);
      }
      break;
    case 2:
      if (resultCode == Activity.RESULT_OK) {
        // If the site extra is missing, the previous site stays, but validation still runs so the
        // button reflects the current state.
        NewEasyBuyPackSite pack = (NewEasyBuyPackSite) data.getSerializableExtra("getSelfPick");
        if (pack != null) {
          this.address.pickId = pack.getSiteId();
          this.address.pickName = pack.getSiteName();
          this.zitiText.setText(this.address.getPickName());
        }
        checkInputs();
      }
      break;
    default:
      break;
    }
    super.onActivityResult(requestCode, resultCode, data);
    syncRegionToAddress();
  }

  // The contact text has the form "<phone>|<name>"
  private void applyContactText(String contact)
  {
    // The text must contain "|", because indexOf's -1 would make the first substring call throw.
    if (!TextUtils.isEmpty(contact)) {
      int mIndex = contact.indexOf("|");
      String mPhone = contact.substring(0, mIndex);
      String mName = contact.substring(mIndex + 1, contact.length());
      // The phone part is normalized first; if that leaves nothing, the existing mobile input is
      // kept.
      String phone = JdStringUtils.getPhoneNumber(mPhone);

      if (!TextUtils.isEmpty(phone))
      {
        receiverMobileEdit.setText(phone);
      }

      // A name that contains the raw phone text is treated as missing, so "123|123" clears the
      // name field.
      String sb = mName.contains(mPhone) ? "" : mName;

      this.receiverNameEdit.setText(sb);
    }
  }

  @Override
  protected BaseNavigator createNavigator()
  {
    return null;
  }

  /**
   * Views are bound straight away, so fields like confirm-panel groups are set before
   * initPageContent and bindListeners. Attaching the inflated view to the layout is posted as
   * AddViewTask and runs later. A null layout or failed inflate skips both steps.
   */
  @Override
  public void initDefaultLayout(RelativeLayout relativeLayout)
  {
    if (relativeLayout != null) {
      View view = ImageUtil.inflate(R.layout.new_easy_buy_address_sub_layout, null);
      if (view != null) {
        bindViews(view);
        post(new AddViewTask(this, relativeLayout, view));
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // The intent must be read before super.onCreate, so address and addressMode are ready for the
    // base setup and the presenter.
    readIntentData();
    super.onCreate(savedInstanceState);

    // Form setup comes before bindListeners, whose radio check() calls then go through the
    // listeners with the loaded values.
    applyAddress();
    initPageContent();
    bindListeners();
    // Turns off the base page view so that only the one below is sent, using the mode-specific
    // page id.
    setUseBasePV(false);
    JDMtaUtils.sendPagePv(this, this,"", getPageId(), shop_id);
  }

  @Override
  public void onLoadStart() {
    // Resubmits in mode 1, adopting the server-suggested region, and logs the "Yes" choice for the
    // unmatched-location prompt.
    this.inputMode = 1;
    submitAddress(this.inputMode);
    String parentName = "MyJDMyAddressNewAdd_UnMatchLocation_Yes";
    String label = "";
    String mid = "";
    String pageId = "MyJDMyAccountMyAddressNewAdd";
    onClickEventWithPageId(parentName, label, mid, pageId);
  }

  @Override
  public void onLoadEnd() {
    // Resubmits in mode 2, keeping the user's region with validation off, and logs the "No"
    // choice.
    this.inputMode = 2;
    submitAddress(this.inputMode);
    String parentName = "MyJDMyAddressNewAdd_UnMatchLocation_No";
    String label = "";
    String mid = "";
    String pageId = "MyJDMyAccountMyAddressNewAdd";
    onClickEventWithPageId(parentName, label, mid, pageId);
  }

  @Override
  public void onInputChanged() {
    readInputs();
    validateInputs(false);
  }

  @Override
  public void onLocateStarted() {
    String parentName = "MyJDMyAddressNewAdd_ClickLocation";
    String label = "";
    String mid = "";
    String pageId = "MyJDMyAccountMyAddressNewAdd";
    onClickEventWithPageId(parentName, label, mid, pageId);
  }

  @Override
  public void onSaveStart() {
    String parentName = "NeworderAddrEdit_MyJD_ChooseContacts";
    String label = "";
    String mid = "";
    String pageId = "MyJDMyAccountMyAddressEdit";
    onClickEventWithPageId(parentName, label, mid, pageId);
  }

  @Override
  public void onSaveEnd() {
    String parentName = "MyJDMyAddressNewAdd_ChooseContacts";
    String label = "";
    String mid = "";
    String pageId = "MyJDMyAccountMyAddressNewAdd";
    onClickEventWithPageId(parentName, label, mid, pageId);
  }

  @Override
  public void onDataUpdated() {
  }

  @Override
  public void onAddressReset() {
    String eventId = "MyJDMyAddressNewAdd_UnMatchLocation_Popup";
    String type = "";
    String referrer = "";
    String pageId = "MyJDMyAccountMyAddressNewAdd";
    onClickEventWithPageId(eventId, type, referrer, pageId);
  }

  /**
   * Copies a given global's region into the address using the same area-to-county mapping as
   * syncRegionToAddress; a null global changes nothing.
   */
  @Override
  public void bindAddressGlobal(AddressGlobal global) {
    if (global != null) {
      this.address.provinceId = global.getIdProvince();
      this.address.cityId = global.getIdCity();
      this.address.countyId = global.getIdArea();
      this.address.townId = global.getIdTown();
      this.address.provinceName = global.getProvinceName();
      this.address.cityName = global.getCityName();
      this.address.countyName = global.getAreaName();
      this.address.townName = global.getTownName();
    }
  }

  /**
   * Fills every easy-buy view field from the inflated sub-layout; a null root leaves them unset.
   */
  private void bindViews(View root) {
    if (root != null) {
      this.easybuyLayout = ((ViewGroup)root.findViewById(R.id.common_addr_user_easybuy));
      this.easybuyDetailLayout = ((ViewGroup)root.findViewById(R.id.common_addr_user_easybuy_layout));
      this.goOrderLayout = ((ViewGroup)root.findViewById(R.id.layout_new_easy_buy_address_go_order));
      this.arrowImage = ((ImageView)root.findViewById(R.id.customer_addr_easybuy_arrow));
      this.zitiLayout = ((ViewGroup)root.findViewById(R.id.common_addr_user_easybuy_ziti));
      this.shipmentPromptText = ((TextView)root.findViewById(R.id.customer_addr_easybuy_shipment_prompt));
      this.zitiText = ((TextView)root.findViewById(R.id.customer_addr_easybuy_ziti));
      this.payGroup = ((RadioGroup)root.findViewById(R.id.rg_addr_easybuy_pay));
      this.shipmentGroup = ((RadioGroup)root.findViewById(R.id.rg_addr_easybuy_shipment));
      this.orderGroup = ((RadioGroup)root.findViewById(R.id.rg_addr_easybuy_order));
      this.payOnlineButton = ((RadioButton)root.findViewById(R.id.rb_addr_easybuy_payonline));
      this.payOfflineButton = ((RadioButton)root.findViewById(R.id.rb_addr_easybuy_payoffline));
      this.shipmentJdButton = ((RadioButton)root.findViewById(R.id.rb_addr_easybuy_shipment_jd));
      this.shipmentPackButton = ((RadioButton)root.findViewById(R.id.rb_addr_easybuy_shipment_pack));
      this.orderDirectButton = ((RadioButton)root.findViewById(R.id.rb_addr_easybuy_order_direct));
      this.orderJumpButton = ((RadioButton)root.findViewById(R.id.rb_addr_easybuy_order_jump));
      this.defaultCheckBox = ((CheckBox)root.findViewById(R.id.checkbox_new_easy_buy_address_defalut));
    }
  }

  @Override
  public void onEasyBuyInfoLoaded(boolean show) {
    // Posts EasyBuyInfoRunnable so the UI change runs on the handler instead of directly inside
    // the callback.
    post(new EasyBuyInfoRunnable(this, show));
  }

  @Override
  public void onSaveResult(boolean isSuccess, EasyBuyAddAddressAllInfo easyBuyAddressAllInfo) {
    // Failed calls are dropped here; only a successful call reaches handleSaveResult, which then
    // checks the reply's Flag.
    if (isSuccess) {
      handleSaveResult(easyBuyAddressAllInfo);
    }
  }

  @Override
  public void onDeleteResult(boolean isSuccess, EasyBuyDeleteAddress easyBuyDeleteAddress) {
    handleDeleteResult(isSuccess, easyBuyDeleteAddress);
  }

  @Override
  public void showProgress()
  {
  }

  @Override
  public void hideProgress()
  {
  }

  @Override
  public boolean isRetain() {
    return false;
  }

  /**
   * addressMode 1 uses the new-address page id; every other mode uses the edit page id.
   */
  public String getPageId()
  {
    String pageName;
    if (this.addressMode==1){
      pageName = "MyJDMyAccountMyAddressNewAdd";
    }else{
      pageName ="MyJDMyAccountMyAddressEdit";
    }
    return pageName;
  }

  private void applyAddress() {
    if (this.address != null)
      applyEasyBuyAddress(this.address);
  }

  private void initPageContent()
  {
    // Mode 1 marks the new address as default-first, shows the easy-buy toggle and starts
    // collapsed.
    switch (this.addressMode) {
    case 1:
      this.address.isDefaultFirst = true;
      this.easybuyLayout.setVisibility(View.VISIBLE);
      this.mTitle.setText(R.string.new_easy_buy_address_title_text_new);
      this.confirmButton.setText(R.string.new_easy_buy_address_button_save);
      collapsePanel();
      break;
    // Mode 2 adds a delete action. A default-first address hides the toggle and counts as
    // expanded, with white (-1) backgrounds. Otherwise the toggle is shown collapsed. Easy-buy
    // info is then requested.
    case 2:
      this.mTitle.setText(R.string.new_easy_buy_address_title_text_save);
      this.confirmButton.setText(R.string.new_easy_buy_address_button_save);
      this.tightTitleView.setText(R.string.delete);
      this.tightTitleView.setVisibility(View.VISIBLE);
      this.tightTitleView.setOnClickListener(new DeleteButtonClickListener(this));

      if (this.address.getIsDefaultFirst()) {
        this.easybuyLayout.setVisibility(View.GONE);
        this.easybuyDetailLayout.setBackgroundColor(-1);
        this.goOrderLayout.setBackgroundColor(-1);
        this.panelExpanded = true;
        }else {
          this.easybuyLayout.setVisibility(View.VISIBLE);
          collapsePanel();
      }
      EasyBuyAddressPresenter presenter = (EasyBuyAddressPresenter)getPresenter();
      presenter.loadEasyBuyInfo();
    default:
        break;
    }
    this.confirmButton.setVisibility(View.VISIBLE);
    this.setTitleBack((ImageView)findViewById(R.id.title_back));

    // Prefills the form. The region text joins the four names with nulls dropped, so it matches
    // the region text used when building fullAddress.
    if (this.address != null) {
      optionsTextView(this.receiverNameEdit, this.address.getName());
      optionsTextView(this.receiverMobileEdit, this.address.getMobile());
      optionsTextView(this.detailAddressEdit, this.address.getAddressDetail());
      // The region text shows the province, city, county and town names.
      optionsTextView(this.regionTextView, SettlementUtils.nullToEmpty(this.address.getProvinceName())
          + SettlementUtils.nullToEmpty(this.address.getCityName())
          + SettlementUtils.nullToEmpty(this.address.getCountyName())
          + SettlementUtils.nullToEmpty(this.address.getTownName()));
      this.defaultCheckBox.setChecked(this.address.getIsDefaultFirst());
    }
  }

  private void bindListeners() {
    // The button starts disabled and is enabled only by a passing validation.
    this.confirmButton.setEnabled(false);
    this.confirmButton.setOnClickListener(new SaveButtonClickListener(this));

    // One listener instance serves all three radio groups, and one click listener serves all four
    // easy-buy buttons.
    ShipmentCheckChangeListener checkedListener = new ShipmentCheckChangeListener(this);
    PaymentClickListener clickListener = new PaymentClickListener(this);

    this.shipmentGroup.setOnCheckedChangeListener(checkedListener);
    this.payGroup.setOnCheckedChangeListener(checkedListener);
    this.orderGroup.setOnCheckedChangeListener(checkedListener);

    this.payOnlineButton.setOnClickListener(clickListener);
    this.payOfflineButton.setOnClickListener(clickListener);
    this.shipmentJdButton.setOnClickListener(clickListener);
    this.shipmentPackButton.setOnClickListener(clickListener);
    this.zitiLayout.setOnClickListener(new SelfPickClickListener(this));
    this.defaultCheckBox.setOnCheckedChangeListener(new DefaultCheckChangeListener(this));
    this.easybuyLayout.setOnClickListener(new ExpandToggleListener(this));

    // The listeners are registered above before these check() calls, so the initial selection goes
    // through ShipmentCheckChangeListener. resolvePaymentId and resolveShipmentId also set the flags and
    // may rewrite paymentId.
    this.payGroup.check(resolvePaymentId());
    this.shipmentGroup.check(resolveShipmentId());
    this.orderGroup.check(R.id.rb_addr_easybuy_order_direct);
  }

  private void readIntentData() {
    // "UserAddress" carries the address to edit and "PageType" the mode, defaulting to 1 (new).
    Intent intent = getIntent();
    this.address = ((NewEasyBuyAddress)intent.getSerializableExtra("UserAddress"));
    this.addressMode = intent.getIntExtra("PageType", 1);

    // With no address, a blank one is created; otherwise its region ids seed addressInfo so the
    // region picker starts at the saved region.
    if (this.address == null) {
      this.address = new NewEasyBuyAddress();
    } else {
      this.addressInfo.currProvinceId = this.address.getProvinceId();
      this.addressInfo.currCityId = this.address.getCityId();
      this.addressInfo.currAreaId = this.address.getCountyId();
      this.addressInfo.currTownsId = this.address.getTownId();

    }

    // userAddress mirrors the address's id and region ids and names.
    if (this.userAddress == null) {
      this.userAddress = new UserAddress();
    }
    this.userAddress.id = this.address.getId().intValue();
    this.userAddress.idProvince = this.address.getProvinceId();
    this.userAddress.idCity = this.address.getCityId();
    this.userAddress.idArea = this.address.getCountyId();
    this.userAddress.idTown = this.address.getTownId();
    this.userAddress.ProvinceName = this.address.getProvinceName();
    this.userAddress.CityName = this.address.getCityName();
    this.userAddress.CountryName = this.address.getCountyName();
    this.userAddress.TownName = this.address.getTownName();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Edit mode revalidates on resume, so prefilled valid data enables the save button.
    if (this.addressMode == 2)
      checkInputs();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Removes any still-queued layout or check task so it cannot run against a destroyed activity.
    Handler h = getHandler();
    if (h != null) {
      if (this.pendingLayoutTask != null) {
        h.removeCallbacks(this.pendingLayoutTask);
      }
      if (this.pendingCheckTask != null)
        h.removeCallbacks(this.pendingCheckTask);
    }
  }
}
