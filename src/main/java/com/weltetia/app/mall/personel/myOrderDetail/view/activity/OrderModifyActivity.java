/*
 * Lets the user edit an order's consignee name, mobile, county, street, address detail and
 * delivery time slot, then submit the change. onCreate reads the "orderId" extra, binds the views,
 * wires the listeners and asks OrderModifyPresenter to fetchTowns. The presenter fills the form
 * back through showEditInfo, showAreaError, showEditLoaded and showSelectedDay. Each text watcher
 * and showEditLoaded ends in verifyInput, which posts a task that updates the confirm button. The
 * county and street pickers return through onActivityResult with codes 100 and 101. A submit
 * result posts a delayed runnable, which onDestroy removes.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ConsigneeInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.NamedId;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.PromiseDay;
import com.weltetia.app.mall.personel.myOrderDetail.navigation.OrderNavigator;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.OrderModifyPresenter;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.OrderModifyView;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.ui.JDClearEditText;
import com.weltetia.app.mall.utils.ui.JDResizeRelativeLayout;
import com.weltetia.app.mall.utils.ui.OnInputSoftListener;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

public class OrderModifyActivity extends MvpBaseActivity implements OrderModifyView {

    /**
     * Last validation message for each field. collectInput resets all five to an empty string, and
     * validateInput fills at most one of them.
     */
    protected String regionError;
    protected String nameError;
    protected String mobileError;
    protected String detailError;
    protected String streetError;

    String orderId;

    /**
     * Form values held as plain fields. collectInput copies mobile, name, detail and street from
     * the views, and showSelectedDay copies the carrier fields from the chosen PromiseDay; they do
     * not follow typing on their own.
     */
    String sMobile;
    String carrierDate;
    String carrierDateWeek;
    String carrierTimeRange;
    String carrierSendPay;
    String receiverName;
    String addressDetail;
    String streetName;

    ImageView titleBack;
    TextView titleText;
    TextView warnTopText;
    EditText receiverNameEdit;
    EditText receiverMobileEdit;

    TextView regionLabel;
    SimpleDraweeView regionArrow;
    TextView provinceText;
    TextView cityText;
    TextView countyText;
    RelativeLayout regionLayout;

    TextView streetLabel;
    TextView streetText;
    SimpleDraweeView streetArrow;
    RelativeLayout streetLayout;
    View streetLine;

    JDClearEditText addressDetailEdit;

    TextView carrierTypeText;
    TextView carrierTimeText;
    SimpleDraweeView timeChooserArrow;
    TextView carrierWarnText;
    RelativeLayout timeLayout;

    Button confirmButton;
    JDResizeRelativeLayout resizeLayout;

    /**
     * the success runnable
     */
    private final Runnable successHideRunnable = new FinishWithResultRunnable(this);

    /**
     * the error runnable
     */
    private final Runnable failureHideRunnable = new EnableSubmitRunnable(this);

    /**
     * 读取输入内容并清空错误提示
     */
    static void collectInput(OrderModifyActivity activity) {
        // Copies the text of four views into fields and blanks every error message, so
        // validateInput starts clean and reads these copies instead of the views.
        activity.receiverName = activity.receiverNameEdit.getText().toString();
        activity.sMobile = activity.receiverMobileEdit.getText().toString();
        activity.addressDetail = activity.addressDetailEdit.getText().toString();
        activity.streetName = activity.streetText.getText().toString();
        activity.nameError = "";
        activity.mobileError = "";
        activity.regionError = "";
        activity.streetError = "";
        activity.detailError = "";
    }

    /**
     * Posts OrderModifyFocusClearTask with the flag only once onCreate has bound
     * addressDetailEdit; before that the call does nothing.
     */
    static void postAddressDetailState(OrderModifyActivity activity, boolean enabled) {
        if (activity.addressDetailEdit != null) {
            activity.post(new OrderModifyFocusClearTask(activity, enabled));
        }
    }

    /**
     * 校验输入内容,不合法时提示错误
     */
    static boolean validateInput(OrderModifyActivity activity) {
        // Checks run in a fixed order and stop at the first failure, which sets one error field
        // and toasts it: name format, name length, mobile, county, street, then address detail. If
        // all pass, the result is true.
        boolean valid;
        if (!CommonUtil.checkUsername(activity.receiverName)) {
            activity.nameError = activity.getString(R.string.fill_order_address_name_content_error_hint);
            ToastUtils.shortToast(activity.nameError);
            valid = false;
        } else if (!TextUtils.isEmpty(activity.receiverName) && activity.receiverName.trim().length() > 25) {
            // A name longer than 25 characters after trimming fails, so 26 characters is rejected
            // and exactly 25 passes.
            activity.nameError = activity.getString(R.string.fill_order_address_name_length_error_hint);
            ToastUtils.shortToast(activity.nameError);
            valid = false;
        } else if (!TextUtils.isEmpty(activity.sMobile.trim()) && activity.sMobile.trim().length() >= 11
                && CommonUtil.checkPhoneNumber(activity.sMobile.trim())) {
            // The mobile passes only when its trimmed value has at least 11 characters and
            // checkPhoneNumber accepts it; a 10-character value fails before checkPhoneNumber is
            // called. The county fails only when the presenter has a county with id at most 0 and
            // an empty name, so a null county passes.
            if (((OrderModifyPresenter) activity.getPresenter()).getCounty() != null
                    && ((OrderModifyPresenter) activity.getPresenter()).getCounty().id <= 0
                    && TextUtils.isEmpty(((OrderModifyPresenter) activity.getPresenter()).getCounty().name)) {
                activity.regionError = activity.getString(R.string.fill_order_address_region_error_hint);
                ToastUtils.shortToast(activity.regionError);
                valid = false;
            } else if (activity.streetLayout.isShown() && TextUtils.isEmpty(activity.streetName)) {
                activity.streetError = activity.getString(R.string.fill_order_address_street_error_hint);
                ToastUtils.shortToast(activity.streetError);
                valid = false;
            } else if (!TextUtils.isEmpty(activity.addressDetail) && !TextUtils.isEmpty(activity.addressDetail.trim())) {
                // The length limit uses trimmed text: 41 visible characters fail, while 40
                // characters plus surrounding spaces pass.
                if (!TextUtils.isEmpty(activity.addressDetail) && activity.addressDetail.trim().length() > 40) {
                    activity.detailError = activity.getString(R.string.fill_order_address_detail_error_hint);
                    ToastUtils.shortToast(activity.detailError);
                    valid = false;
                } else {
                    valid = true;
                }
            } else {
                activity.detailError = "详细地址不能为空";
                ToastUtils.shortToast(activity.detailError);
                valid = false;
            }
        } else {
            // Any mobile failure, including empty input, lands here, and only after both name
            // checks have passed.
            activity.mobileError = activity.getString(R.string.fill_order_address_mobile_error_hint);
            ToastUtils.shortToast(activity.mobileError);
            valid = false;
        }
        return valid;
    }

    /**
     * 收货人、手机号、详细地址是否都已填写
     */
    static boolean isInputFilled(OrderModifyActivity activity) {
        // Uses raw, untrimmed values, so a field of only spaces counts as filled. It reads the
        // fields set by collectInput, not the views.
        return !TextUtils.isEmpty(activity.receiverName) && !TextUtils.isEmpty(activity.sMobile)
                && !TextUtils.isEmpty(activity.addressDetail);
    }

    @Override
    protected BaseNavigator createNavigator() {
        return new OrderNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return new OrderModifyPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("OrderCenter_Revise");
        // 获取orderId
        orderId = getIntent().getStringExtra("orderId");
        // orderId stays null when the extra is missing and is passed as is to fetchTowns and
        // getTownInfo.
        titleBack = (ImageView) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.titleText);
        warnTopText = (TextView) findViewById(R.id.order_modify_warn_top);
        receiverNameEdit = (EditText) findViewById(R.id.order_modify_receiver_name);
        receiverMobileEdit = (EditText) findViewById(R.id.order_modify_receiver_mobile);
        regionLabel = (TextView) findViewById(R.id.order_modify_receiver_region);
        provinceText = (TextView) findViewById(R.id.order_modify_province);
        cityText = (TextView) findViewById(R.id.order_modify_city);
        countyText = (TextView) findViewById(R.id.order_modify_county);
        regionArrow = (SimpleDraweeView) findViewById(R.id.order_modify_region_arrow);
        regionLayout = (RelativeLayout) findViewById(R.id.order_receiver_region_layout);
        streetLabel = (TextView) findViewById(R.id.order_modify_receiver_street);
        streetText = (TextView) findViewById(R.id.order_modify_receiver_street_content);
        streetArrow = (SimpleDraweeView) findViewById(R.id.order_modify_street_arrow);
        streetLayout = (RelativeLayout) findViewById(R.id.order_modify_receiver_street_layout);
        streetLine = findViewById(R.id.order_modify_street_line);
        addressDetailEdit = (JDClearEditText) findViewById(R.id.order_modify_addr_detail);
        carrierTypeText = (TextView) findViewById(R.id.order_modify_carrier_type);
        carrierTimeText = (TextView) findViewById(R.id.order_modify_carrier_time);
        timeChooserArrow = (SimpleDraweeView) findViewById(R.id.order_modify_time_chooser);
        carrierWarnText = (TextView) findViewById(R.id.order_modify_carrier_warn);
        timeLayout = (RelativeLayout) findViewById(R.id.order_modify_time_layout);
        confirmButton = (Button) findViewById(R.id.order_modify_confirm);
        resizeLayout = (JDResizeRelativeLayout) findViewById(R.id.order_detail_modify_layout);
        // The listeners are wired after every view is bound. onClickListener, touchListener and
        // inputSoftListener are field initializers declared below; they run at construction, so
        // they are already set here.
        confirmButton.setOnClickListener(new ModifySubmitClickListener(this));
        setTitleBack(titleBack);
        titleText.setText(getString(R.string.content_order_detail_modify_order));
        resizeLayout.setInputSoftListener(inputSoftListener);
        countyText.setOnClickListener(onClickListener);
        streetText.setOnClickListener(onClickListener);
        timeLayout.setOnClickListener(onClickListener);
        receiverNameEdit.setOnTouchListener(touchListener);
        receiverMobileEdit.setOnTouchListener(touchListener);
        // Each watcher calls verifyInput after every change, so the setText calls in showEditInfo
        // also trigger it.
        receiverNameEdit.addTextChangedListener(new ModifyTextWatcher(R.id.order_modify_receiver_name));
        receiverMobileEdit.addTextChangedListener(new ModifyTextWatcher(R.id.order_modify_receiver_mobile));
        countyText.addTextChangedListener(new ModifyTextWatcher(R.id.order_modify_county));
        addressDetailEdit.addTextChangedListener(new ModifyTextWatcher(R.id.order_modify_addr_detail));
        ((OrderModifyPresenter) getPresenter()).attachUI(this);
        ((OrderModifyPresenter) getPresenter()).fetchTowns(orderId);
    }

    /**
     * Shared by the county text, the street text and the time row.
     */
    View.OnClickListener onClickListener = new ModifyClickListener(this);

    View.OnTouchListener touchListener = new ReceiverInfoTouchListener(this);

    @Override
    public final void showEditInfo(
            ConsigneeInfo consignee,
            NamedId provinceId,
            NamedId cityId,
            NamedId countyId,
            NamedId townId,
            int status,
            boolean areaEditable) {
        // 如果收货人信息提示不为空
        if (!TextUtils.isEmpty(consignee.notice)) {
            warnTopText.setVisibility(View.VISIBLE);
            warnTopText.setText(consignee.notice);
        } else {
            warnTopText.setVisibility(View.GONE);
        }
        // 设置收货人名称
        receiverNameEdit.setText(consignee.customerName);
        // 设置收货人手机号码
        receiverMobileEdit.setText(consignee.phone);
        // 设置配送地址
        addressDetailEdit.setText(consignee.addressDetail);
        // 设置配送方式
        carrierTypeText.setText(consignee.carrier);
        // 设置省
        provinceText.setText(provinceId.name);
        // provinceId, cityId and countyId are dereferenced without a check, so they must be
        // non-null; only townId is null-checked.
        cityText.setText(cityId.name);
        countyText.setText(countyId.name);
        // 设置镇
        if (townId != null && townId.id > 0) {
            // The town row appears only for a positive town id, and setStreet also passes the name
            // to fetchCounty.
            setStreet(townId.name, true);
        }
        // Both pickers follow areaEditable. When it is false, the street row is also grayed with
        // its arrow hidden, and disableRegion does the same for the region row.
        boolean baseAreaEditable = areaEditable;
        countyText.setClickable(baseAreaEditable);
        streetText.setClickable(baseAreaEditable);
        // 判断区域是否可以编辑
        if (!baseAreaEditable) {
            streetText.setClickable(false);
            streetLabel.setTextColor(getResources().getColor(R.color.c_999999));
            streetText.setTextColor(getResources().getColor(R.color.c_999999));
            streetLayout.setBackgroundResource(R.color.c_F8F8F8);
            streetArrow.setVisibility(View.INVISIBLE);
            disableRegion();
        }
        // The region is locked again when the presenter reports a pending edit and status is 14,
        // even if areaEditable was true. In that case the street row stays clickable.
        if (((OrderModifyPresenter) getPresenter()).isEditPending() && 14 == status) {
            disableRegion();
        }
    }

    /**
     * 不能编辑区域
     */
    private void disableRegion() {
        // Only the county picker and the region row change here; showEditInfo handles the street
        // row on its own.
        countyText.setClickable(false);
        countyText.setTextColor(getResources().getColor(R.color.c_999999));
        regionLabel.setTextColor(getResources().getColor(R.color.c_999999));
        regionLayout.setBackgroundResource(R.color.c_F8F8F8);
        regionArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * 设置乡镇
     */
    private void setStreet(String name, boolean visible) {
        // A null name leaves the previous street text in place and does not notify the presenter.
        if (name != null) {
            streetText.setText(name);
            ((OrderModifyPresenter) getPresenter()).fetchCounty(name);
        }
        // The layout and its divider are toggled together, and validateInput requires a street
        // only while this layout is shown.
        if (visible) {
            streetLayout.setVisibility(View.VISIBLE);
            streetLine.setVisibility(View.VISIBLE);
        } else {
            streetLayout.setVisibility(View.GONE);
            streetLine.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showAreaError() {
        // Runs only when the presenter's town id is -1, and getTown must not be null. The first
        // entry of getTimeRangeList, if it is non-empty, becomes the street; otherwise the street
        // row is hidden.
        if (((OrderModifyPresenter) getPresenter()).getTown().id == -1) {
            String street = "";
            // 取第一个乡镇
            if (((OrderModifyPresenter) getPresenter()).getTimeRangeList() != null
                    && ((OrderModifyPresenter) getPresenter()).getTimeRangeList().size() > 0) {
                street = ((OrderModifyPresenter) getPresenter()).getTimeRangeList().get(0);
            }
            if (!TextUtils.isEmpty(street)) {
                setStreet(street, true);
            } else {
                setStreet(null, false);
            }
        }
        // 设置编辑状态
        showEditLoaded();
    }

    @Override
    public final void showEditLoaded() {
        // When editable, the time row is clickable with its arrow showing and no warning.
        // Otherwise the row is locked, and the selected day's message, if any, is shown as the
        // warning.
        boolean editable = ((OrderModifyPresenter) getPresenter()).isEditable();
        timeLayout.setClickable(editable);
        if (editable) {
            timeChooserArrow.setVisibility(View.VISIBLE);
            carrierWarnText.setVisibility(View.GONE);
        } else {
            timeChooserArrow.setVisibility(View.INVISIBLE);
            PromiseDay selectedDay = ((OrderModifyPresenter) getPresenter()).getSelectedDay();
            if (selectedDay != null && !TextUtils.isEmpty(selectedDay.message)) {
                carrierWarnText.setVisibility(View.VISIBLE);
                carrierWarnText.setText(selectedDay.message);
            } else {
                carrierWarnText.setVisibility(View.GONE);
            }
            // 显示选中天配送
            if (selectedDay != null) {
                // The selected day is shown only in the non-editable branch.
                showSelectedDay(selectedDay);
            }
        }
        // Ends by posting the confirm-button update, so area loads and picker results refresh it
        // too.
        verifyInput();
    }

    @Override
    public final void showSelectedDay(final PromiseDay day) {
        // carrierDate and carrierSendPay are stored even when the shown text is not updated.
        // getHour must return an entry for selectedIndex.
        carrierDate = day.getDate();
        carrierDateWeek = day.getDateWeek();
        carrierTimeRange = day.getHour(day.selectedIndex).promiseTimeRange;
        carrierSendPay = day.getHour(day.selectedIndex).promiseSendPay;
        // The text changes only when both week and range are non-null; for example, week "Mon" and
        // range "09:00-15:00" give "Mon 09:00-15:00".
        if (carrierDateWeek != null && carrierTimeRange != null) {
            Log.i("OrderModifyActivity", "updateCarrierData -->> selectDateWeek:" + carrierDateWeek
                    + " selectTimeRange:" + carrierTimeRange);
            carrierTimeText.setText(carrierDateWeek + " " + carrierTimeRange);
        }
    }

    @Override
    public final void showSubmitResult(boolean success, String message) {
        // The message is toasted for both outcomes. Success then posts successHideRunnable and
        // failure posts failureHideRunnable, each after 3000 ms.
        ToastUtils.longToast(message);
        if (success) {
            // 延迟3s执行
            post(successHideRunnable, 3000);
        } else {
            // 延迟3s执行
            post(failureHideRunnable, 3000);
        }
    }

    @Override
    public final void showCommitError() {
        // Shows no toast here, and posts the failure runnable after 2000 ms instead of 3000.
        post(failureHideRunnable, 2000);
    }

    @Override
    protected int createLayout() {
        return R.layout.order_info_modify;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each runnable is a single final instance, so removeCallbacks can match it by identity
        // and drop it if still pending.
        getHandler().removeCallbacks(successHideRunnable);
        getHandler().removeCallbacks(failureHideRunnable);
    }

    /**
     * A field initializer like onClickListener, so it exists before onCreate hands it to
     * resizeLayout.
     */
    OnInputSoftListener inputSoftListener = new OrderModifySoftInputListener(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Log.D) {
            Log.d("OrderModifyActivity", "requestCode -->> " + requestCode);
            Log.d("OrderModifyActivity", "resultCode -->> " + resultCode);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any result carrying data is handled. Request codes other
        // than 100 and 101 are ignored.
        if (data != null) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                // County picker: the name is resolved through fetchCity, whose result must be
                // non-null. The text changes only for a non-empty name, and towns are requested
                // with -1 only for a positive id.
                case 100:
                    // 根据县区名称获取区域
                    NamedId countyId = ((OrderModifyPresenter) getPresenter()).fetchCity(bundle.getString("county_name"));
                    // 设置区域
                    if (!TextUtils.isEmpty(countyId.name) && countyText != null) {
                        countyText.setText(countyId.name);
                    }
                    // 如果存在该区域ID
                    if (countyId.id > 0) {
                        // 获取该区域的乡镇
                        ((OrderModifyPresenter) getPresenter()).getTownInfo(orderId, -1);
                    }
                    showEditLoaded();
                    break;
                // Street picker: the town is resolved through fetchCounty, and setStreet calls
                // fetchCounty again with the same name before towns are requested for the town's
                // id.
                case 101:
                    // 根据乡镇名称获取乡镇
                    NamedId townId = ((OrderModifyPresenter) getPresenter()).fetchCounty(bundle.getString("street_name"));
                    // 设置区域街道
                    setStreet(townId.name, true);
                    ((OrderModifyPresenter) getPresenter()).getTownInfo(orderId, townId.id);
                    showEditLoaded();
                    break;
            }
        }
    }

    /**
     * Watches one view, told apart by the layout id given at construction.
     */
    final class ModifyTextWatcher implements TextWatcher {
        private int id;

        ModifyTextWatcher(final int viewId) {
            this.id = viewId;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (id) {
                case R.id.order_modify_addr_detail:
                    // The toast fires only when the length is exactly 40, so it shows on reaching
                    // 40 and not on edits that leave another length.
                    if (addressDetailEdit.getText().length() == 40) {
                        ToastUtils.shortToast("详细地址最多40个字");
                    }
                    break;
            }
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            // Every watched view refreshes the confirm button after each change.
            verifyInput();
        }
    }

    /**
     * 校验输入
     */
    final public void verifyInput() {
        if (Log.D) {
            Log.d("OrderModifyActivity", " verification ");
        }
        // Nothing is posted before confirmButton is bound. Otherwise the enable task is deferred
        // through post instead of running inside the watcher callback.
        if (confirmButton != null) {
            post(new OrderModifyEnableTask(this));
        }
    }


}
