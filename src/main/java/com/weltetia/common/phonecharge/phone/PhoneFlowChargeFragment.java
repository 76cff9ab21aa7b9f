/*
 * Runs a two-tab phone top-up screen. A shared phone number field sits above a container that
 * shows a child fragment for call credit (tab 0) or for data (tab 1). The static
 * PhoneChargeActivity.jumpTabType picks the tab at start, and the tab buttons change it. The field
 * is prefilled from intent extras, from the newest stored history entry or from the bound phone.
 * Each edit is regrouped as 3-4-4 digits. Once 11 digits starting with 1 are present, the number
 * goes to the child of the current tab and the keyboard is hidden. Suggestions merge contact
 * records loaded on a worker thread into the static phoneRecordList with up to three history
 * entries of the form number|name, kept under preference keys "1" to "3". Lifecycle callbacks and
 * activity results are forwarded to the child of the current tab, and several fields are static,
 * so every instance shares them.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import com.weltetia.common.phonecharge.data.PreferenceStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.ui.JDListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Parent fragment that owns the number input and the tab switch and routes events to whichever
 * child charge fragment is showing.
 */
public class PhoneFlowChargeFragment extends Fragment implements View.OnClickListener {
    /**
     * Host activity, set in onAttach by a cast; onCreateView and most handlers call into it
     * directly.
     */
    PhoneChargeActivity chargeActivity = null;
    // 两个tab按钮
    public LinearLayout phoneBtn;
    /**
     * The phone tab button is a LinearLayout, so its red-spot drawable is set on this inner label
     * instead.
     */
    public TextView phoneBtnText;
    /**
     * Data tab button; being a TextView, it carries its own red-spot drawable.
     */
    public TextView flowBtn;
    // 绑定的手机号码
    public static String boundPhone = "";
    // content
    public EditText phoneNumberEdit;
    public TextView addressValueView;
    /**
     * Shows the owner name for the current number; updateVisibilityByText hides it whenever its
     * text is empty, and saveCurrentPhone stores its text as the name part of a history entry.
     */
    public TextView phoneRecordView;
    /**
     * Dropdown of suggestion strings of the form number|name, backed by the static list.
     */
    public JDListView phoneListView;

    /**
     * Swapped with clearPhoneIcon when the keyboard shows or hides while the field holds a
     * complete 11-digit number.
     */
    ImageView selectContactIcon;
    private LinearLayout phoneNumberIconLayout;
    ImageView clearPhoneIcon;
    /**
     * Invisible field that takes focus when the keyboard hides, so the visible number field loses
     * focus.
     */
    private EditText hiddenPhoneEdit;

    // 键盘管理器
    private InputMethodManager inputMethodManager;

    // 展示历史号码的list
    PhoneNumberAdapter phoneListAdapter;

    // 判断系统输入法是否显示
    boolean isInputMethodShown = false;

    // 历史号码 过滤后得集合
    public static List<String> list;
    /**
     * Contact records keyed by "phonenumber" and "phonename", shared statically;
     * searchPhoneHistory and findPhoneName read it and return nothing when it is null or empty.
     */
    public static ArrayList<HashMap<String, String>> phoneRecordList;
    boolean hasPendingLoad = false;
    // 搜索的手机号码
    String searchKey;
    private String cachedPhoneText = "";
    private String cachedRecordText = "";
    // tab是否被切换过
    public static boolean isTabSwitched = false;
    // 上次输入框中的文本
    private String lastInputText;
    // 异步操作的handler
    Handler handler = new Handler();
    // 通讯录Observer
    private ContentObserver contactsObserver = new ContactsObserver(this, new Handler());
    // 当前屏幕操所在的tabIndex的位置
    private int currentTabIndex;

    // 本机的号码
    public static String selfPhoneNumber;

    /**
     * Child fragments are looked up by their class-name tag in the show methods, so a child the
     * FragmentManager already holds is reused rather than added twice; each stays null until its
     * tab is first shown.
     */
    PhoneChargeFragment phoneChargeFragment;
    FlowChargeFragment flowChargeFragment;

    /**
     * Records that the keyboard is up. For a complete number, for example "138 0013 8000" (11
     * digits once spaces are removed), it shows the clear icon in place of the contact picker so
     * the user can wipe the number while typing.
     */
    public void onInputMethodShown() {
        isInputMethodShown = true;
        if(Log.D){
            Log.d("PhoneFlowChargeFragment", " system input method is show ");
        }
        String text = phoneNumberEdit.getText().toString();
        try {
            if (text.replaceAll(" ", "").length() == 11) {// 号码完整时显示清除图标
                selectContactIcon.setVisibility(View.GONE);
                clearPhoneIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirror of onInputMethodShown. With a complete number it moves focus to the hidden field and
     * restores the contact-picker icon in place of the clear icon.
     */
    public void onInputMethodHidden() {
        isInputMethodShown = false;
        if (Log.D) {
            Log.d("PhoneFlowChargeFragment", " system input method is hide ");
        }
        String text = phoneNumberEdit.getText().toString();
        try {
            if (text.replaceAll(" ", "").length() == 11) {// 号码完整时显示选择通讯录图标
                // Focusability is switched on first because requestFocus does nothing on a view
                // that cannot take focus.
                hiddenPhoneEdit.setFocusable(true);
                hiddenPhoneEdit.setFocusableInTouchMode(true);
                hiddenPhoneEdit.requestFocus();
                selectContactIcon.setVisibility(View.VISIBLE);
                clearPhoneIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_game_charge_phoneflow_fragment, container, false);
        boolean restore = false;
        // The store may be null, so every red-spot read and write below is guarded.
        PreferenceStore prefs = PreferenceStore.getInstanceWithName(chargeActivity, PreferenceStore.mainPrefsName);
        // title
        phoneBtn = (LinearLayout) view.findViewById(R.id.test_b_phone_btn);
        phoneBtn.setOnClickListener(this);
        phoneBtnText = (TextView) view.findViewById(R.id.test_b_phone_btn_txt);

        // A compound drawable needs bounds. Bounds (0, -5dp, 7dp, 2dp) give a 7dp by 7dp dot
        // shifted 5dp upward, so it sits beside the top of the label text.
        if(prefs != null && prefs.getBoolean("red_spot_phone", false)){
            Drawable redImage = chargeActivity.getResources().getDrawable(R.drawable.lib_phone_charge_red_spot);
            redImage.setBounds(0, -ChargeUtils.dipToPx(chargeActivity, 5f), ChargeUtils.dipToPx(chargeActivity, 7f), ChargeUtils.dipToPx(chargeActivity, 2f));
            phoneBtnText.setCompoundDrawables(null, null, redImage, null);
        }

        flowBtn = (TextView) view.findViewById(R.id.test_b_flow_btn);
        flowBtn.setOnClickListener(this);

        if(prefs != null && prefs.getBoolean("red_spot_flow", false)){
            Drawable redImage = chargeActivity.getResources().getDrawable(R.drawable.lib_phone_charge_red_spot);
            redImage.setBounds(0, -ChargeUtils.dipToPx(chargeActivity, 5f), ChargeUtils.dipToPx(chargeActivity, 7f), ChargeUtils.dipToPx(chargeActivity, 2f));
            flowBtn.setCompoundDrawables(null, null, redImage, null);
        }

        // A jumpTabType of 1 opens the data tab, and any other value opens the phone tab. Opening
        // a tab clears that tab's red-spot flag, and "red_spot_tab_1" is cleared only when the
        // other tab's flag is also off.
        if (PhoneChargeActivity.jumpTabType == 1) {
            switchTab(PhoneChargeActivity.jumpTabType);
            phoneBtn.setSelected(false);
            flowBtn.setSelected(true);
            flowBtn.setCompoundDrawables(null, null, null, null);
            if(prefs != null){
                prefs.putBoolean("red_spot_flow", false);
                if(!prefs.getBoolean("red_spot_phone", false)){
                    prefs.putBoolean("red_spot_tab_1", false);
                }
            }
        } else {
            phoneBtn.setSelected(true);
            flowBtn.setSelected(false);
            switchTab(0);
            phoneBtnText.setCompoundDrawables(null, null, null, null);
            if(prefs != null){
                prefs.putBoolean("red_spot_phone", false);
                if(!prefs.getBoolean("red_spot_flow", false)){
                    prefs.putBoolean("red_spot_tab_1", false);
                }
            }
        }

        // 隐藏的电话号码输入框
        hiddenPhoneEdit = (EditText) view.findViewById(R.id.phone_number1);
        // 布局点击处理
        RelativeLayout leftContent = (RelativeLayout) view.findViewById(R.id.phonecharge_resize_layout);
        leftContent.setOnClickListener(new ResizeLayoutClickListener(this));

        // 注册通讯录改变的监听器
        Uri privilegedUri;
        // 获取联系人URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            privilegedUri = ContactsContract.Contacts.CONTENT_URI;
        } else {
            privilegedUri = Contacts.People.CONTENT_URI;
        }
        // 注册监听器
        chargeActivity.getContentResolver().registerContentObserver(privilegedUri, true, contactsObserver);

        // 读取通讯录手机记录
        Bundle pBundle =new Bundle();
        pBundle.putString("moduleName", "phonecharge");
        pBundle.putString("className", "PhoneFlowChargeFragment");
        pBundle.putString("methodName", "onCreateView");
        // Contacts load in the background only when permission is already granted. Otherwise
        // phoneRecordList keeps whatever it held, and name lookups fall back to an empty string.
        boolean contactReaded = PermissionHelper.hasGrantedContacts(pBundle);
        if (contactReaded) {
            loadContactsAsync();
        }

        addressValueView = (TextView) view.findViewById(R.id.adress_value);
        addressValueView.setVisibility(View.GONE);

        // 电话号码输入框
        phoneNumberEdit = (EditText) view.findViewById(R.id.phone_number);
        // Inner padding of 8dp on the left and 6dp on the right, converted to pixels.
        phoneNumberEdit.setPadding(DPIUtil.dip2px(8f), 0, DPIUtil.dip2px(6f), 0);
        // 电话号码 通讯录Record
        phoneRecordView = (TextView) view.findViewById(R.id.phone_number_record);
        phoneRecordView.setVisibility(View.GONE);
        // 电话号码过滤后的list
        phoneListView = (JDListView) view.findViewById(R.id.phone_list);
        // 电话号码右侧小图标
        phoneNumberIconLayout = (LinearLayout) view.findViewById(R.id.phone_number_icon_ll);
        selectContactIcon = (ImageView) view.findViewById(R.id.sel_phone_number);
        clearPhoneIcon = (ImageView) view.findViewById(R.id.cancle_phonenum_iv);
        // 小图标的点击监听
        phoneNumberIconLayout.setOnClickListener(new PhoneIconClickListener(this));

        // 获取历史记录手机号码
        list = getHistoryPhoneList(chargeActivity);
        // 获取电话号码适配器
        phoneListAdapter = new PhoneNumberAdapter(chargeActivity, list, null);
        // 删除listview divider
        phoneListView.setDivider(null);
        phoneListView.setAdapter(phoneListAdapter);

        // The height is fitted to the adapter content before the list is hidden, so it already has
        // the right size when it is first shown.
        ChargeRequestUtils.fitListViewHeight(phoneListView);
        // 历史手机号码默认为隐藏
        phoneListView.setVisibility(View.GONE);

        phoneRecordView.setOnTouchListener(new HistoryTouchListener(this));
        // 电话号码框的监听
        phoneNumberEdit.setOnClickListener(new PhoneNumberClickListener(this));
        phoneNumberEdit.setOnFocusChangeListener(new PhoneFocusChangeListener(this));
        phoneListView.setOnItemClickListener(new PhoneListItemClickListener(this));
        // 给电话号码框添加TextChanged事件
        phoneNumberEdit.addTextChangedListener(new PhoneTextWatcher(this));
        clearPhoneIcon.setOnClickListener(new ClearPhoneClickListener(this));
        selectContactIcon.setOnClickListener(new SelectContactClickListener(this));

        // 充值纪录
        if (LoginUserBase.hasLogin()) {
            queryChargeRecord("OnCreate", chargeActivity);
        }

        Intent intent = chargeActivity.getIntent();
        // The data tab reads the extras "mobile" and "faceAmount", and the phone tab reads "phone"
        // and "money". The child field is set here because switchTab above assigned it
        // synchronously, even though its transaction commits later.
        if (PhoneChargeActivity.jumpTabType == 1) {
            if (intent != null) {
                String mobile = intent.getStringExtra("mobile");
                if(flowChargeFragment!=null){
                    flowChargeFragment.mobileSearchKey = mobile;
                }
                // Only an 11-character number is prefilled, grouped 3-4-4, so "13800138000"
                // becomes "138 0013 8000".
                if(!TextUtils.isEmpty(mobile) && mobile.length()==11){
                    phoneNumberEdit.setText(mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " "
                            + mobile.substring(7, 11));
                    restore = true;
                }
                // A faceAmount of 0 counts as absent. The string is used only for the null check,
                // and the child gets the int, so an extra of 30 sets selectedFaceAmount to 30.
                String amount = intent.getIntExtra("faceAmount", 0) == 0 ? null : ""
                        + intent.getIntExtra("faceAmount", 0);
                if (amount != null) {
                    if (flowChargeFragment != null)
                        flowChargeFragment.selectedFaceAmount = intent.getIntExtra("faceAmount", 0);
                }
            }
        } else {
            if (intent != null) {
                String phone = intent.getStringExtra("phone");
                if (phone != null && phone.length() ==11) {
                    phoneNumberEdit.setText(phone.substring(0, 3) + " " + phone.substring(3, 7) + " "
                            + phone.substring(7, 11));
                    restore = true;
                }
                String amount = intent.getStringExtra("money");
                if (amount != null) {
                    if (phoneChargeFragment != null)
                        phoneChargeFragment.selectedAmount = amount;
                }
            }
        }
        // With no number taken from the intent, the newest history entry fills an empty field.
        // Failing that, the bound phone is used and the phone child's amount defaults to "100".
        if (!restore) {
            if (list.size() > 0 && "".equals(phoneNumberEdit.getText().toString().trim())) {
                fillPhoneFromHistory(list.get(0));
            } else if ("".equals(phoneNumberEdit.getText().toString().trim())){
			    if (phoneChargeFragment != null) {
                    phoneChargeFragment.selectedAmount = "100";
                }
                fillBoundPhone();
            }
        }

        return view;
    }

    /**
     * Hides the dropdown first, so a search that finds nothing to do leaves it hidden. Non-empty
     * text is searched, though searchPhoneHistory only acts from 4 characters. Empty text reloads
     * the full history and shows the list only when it has entries.
     */
    final void onPhoneInputClicked() {
        String text = phoneNumberEdit.getText().toString();
        phoneListView.setVisibility(View.GONE);
        if (text.length() > 0) {
            searchPhoneHistory(text);
        } else {
            list = getHistoryPhoneList(chargeActivity);
            phoneListAdapter.setData(list, null);
            phoneListAdapter.notifyDataSetChanged();
            ChargeRequestUtils.fitListViewHeight(phoneListView);
            if (list.size() > 0) {
                phoneListView.setVisibility(View.VISIBLE);
            }

        }
        JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_Phonenum", chargeActivity.getClass().getName(), "Charge_HomeMain");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * A host that is not a PhoneChargeActivity only logs the ClassCastException, and
     * chargeActivity stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            chargeActivity = (PhoneChargeActivity) activity;
        } catch (ClassCastException e) {
            Log.d("PhoneFlowChargeFragment", "QBChargeFragment --> ClassCastException");
        }
    }

    /**
     * Only indexes 0 and 1 change the visible child; sendTabPageView likewise reports nothing for
     * any other index.
     */
    private void switchTab(int index) {
        if (index == 0) {
            showPhoneChargeTab();
        } else if (index == 1) {
            showFlowChargeTab();
        }
        // The page view is reported after the show method, because the show method may have just
        // created the child that sendTabPageView needs to be non-null.
        sendTabPageView(index);
    }

    /**
     * 上报 tab 切换的 PageView 页面
     */
    public void sendTabPageView(int index) {
        if (chargeActivity != null) {
            if (index == 0 && phoneChargeFragment != null) {
                JDMtaUtils.sendPagePv(chargeActivity, phoneChargeFragment, "", "PhoneCharge_Main", "");
            } else if (index == 1 && flowChargeFragment != null) {
                JDMtaUtils.sendPagePv(chargeActivity, flowChargeFragment, "", "DataCharge_Main", "");
            }
        }
    }

    /**
     * Saves tab 0 under "phone_flow_currentTabIndex1" and sets the static jumpTabType, which the
     * other routing methods read. It hides the data child if one exists and either shows the
     * existing phone child, telling it at once that it is visible, or adds a new one under its
     * class-name tag.
     */
    private void showPhoneChargeTab() {
    	PreferenceStore.getInstanceWithName(chargeActivity,
						PreferenceStore.mainPrefsName).putInt("phone_flow_currentTabIndex1",
						0);
        PhoneChargeActivity.jumpTabType = 0;
        currentTabIndex = 0;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        String fragmentTag = PhoneChargeFragment.class.getName();
        phoneChargeFragment = (PhoneChargeFragment) fm.findFragmentByTag(fragmentTag);
        if (flowChargeFragment != null) {
            fragmentTransaction.hide(flowChargeFragment);
        }
        if (phoneChargeFragment != null) {
            fragmentTransaction.show(phoneChargeFragment);
            phoneChargeFragment.onHiddenChanged(false);
        } else {
            phoneChargeFragment = new PhoneChargeFragment();
            fragmentTransaction.add(R.id.fragment_container, phoneChargeFragment, fragmentTag);
        }
        // commitAllowingStateLoss lets the switch commit even after the activity has saved its
        // state, at the cost of losing it if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Same as showPhoneChargeTab with the roles swapped: it saves tab 1, sets jumpTabType to 1,
     * hides the phone child and shows or adds the data child.
     */
    private void showFlowChargeTab() {
    	PreferenceStore.getInstanceWithName(chargeActivity,
						PreferenceStore.mainPrefsName).putInt("phone_flow_currentTabIndex1",
						1);
        PhoneChargeActivity.jumpTabType = 1;
        currentTabIndex = 1;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        String fragmentTag = FlowChargeFragment.class.getName();
        flowChargeFragment = (FlowChargeFragment) fm.findFragmentByTag(fragmentTag);

        if (phoneChargeFragment != null) {
            fragmentTransaction.hide(phoneChargeFragment);
        }
        if (flowChargeFragment != null) {
            fragmentTransaction.show(flowChargeFragment);
            flowChargeFragment.onHiddenChanged(false);
        } else {
            flowChargeFragment = new FlowChargeFragment();
            fragmentTransaction.add(R.id.fragment_container, flowChargeFragment, fragmentTag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Each tab button clears its own red spot using the same rule as onCreateView, selects itself,
     * sets the static isTabSwitched, switches tabs and then tells the child just left that it is
     * hidden. It also marks the activity's isTabClicked.
     */
    @Override
    public void onClick(View v) {
        PreferenceStore prefs = PreferenceStore.getInstanceWithName(chargeActivity, PreferenceStore.mainPrefsName);
        switch (v.getId()) {
            case R.id.test_b_phone_btn:
                JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_PhoneChargeButton", getClass().getName(), "Charge_HomeMain");
                phoneBtnText.setCompoundDrawables(null, null, null, null);
                if(prefs != null){
                    prefs.putBoolean("red_spot_phone", false);
                    if(!prefs.getBoolean("red_spot_flow", false)){
                        prefs.putBoolean("red_spot_tab_1", false);
                    }
                }
                phoneBtn.setSelected(true);
                flowBtn.setSelected(false);
                isTabSwitched = true;
                switchTab(0);
                if (flowChargeFragment != null) {
                    flowChargeFragment.onHiddenChanged(true);
                }

                chargeActivity.isTabClicked = true;
                break;
            case R.id.test_b_flow_btn:
                JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_DataChargeButton", getClass().getName(), "Charge_HomeMain");
                flowBtn.setCompoundDrawables(null, null, null, null);
                if(prefs != null){
                    prefs.putBoolean("red_spot_flow", false);
                    if(!prefs.getBoolean("red_spot_phone", false)){
                        prefs.putBoolean("red_spot_tab_1", false);
                    }
                }
                phoneBtn.setSelected(false);
                flowBtn.setSelected(true);
                isTabSwitched = true;
                switchTab(1);
                if (phoneChargeFragment != null) {
                    phoneChargeFragment.onHiddenChanged(true);
                }

                chargeActivity.isTabClicked = true;
                break;
            default:
                break;
        }
    }

    /**
     * Results go to the data child only when the data tab is current and that child exists; in
     * every other case they go to the phone child, if any.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PhoneChargeActivity.jumpTabType == 1 && flowChargeFragment != null) {
            flowChargeFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (phoneChargeFragment != null) {
                phoneChargeFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The icon is disabled at once so repeated taps do not open the picker twice, and a runnable
     * that re-enables it is posted through the activity with a delay of 500. READ_CONTACTS is
     * checked for this app's package: if it is missing the user gets a toast, otherwise the
     * contact picker opens.
     */
    final void onSelectContactClick() {
        selectContactIcon.setEnabled(false);

        JDMtaUtils.onClickWithPageId(chargeActivity, "Recharge_Contacts", chargeActivity.getClass().getName(), "Charge_HomeMain");

        int permissionCheck = chargeActivity.getPackageManager().checkPermission("android.permission.READ_CONTACTS",
                chargeActivity.getApplication().getPackageName());
        boolean bReaded = permissionCheck == PackageManager.PERMISSION_GRANTED;
        if (!bReaded) {
            ToastUtils.shortToast("无通讯录访问权限");
        } else {
            ContactsHelper.pickContact(chargeActivity);
        }
        chargeActivity.post(new ContactIconEnableRunnable(this), 500);
    }

    /**
     * 改变电话号码输入框中的电话号码时事件处理（afterTextChanged）
     */
    final void onPhoneNumberChanged() {
        // Runs only when the text differs from lastInputText. This method calls setText itself and
        // updates lastInputText before it returns, so a second call with the already formatted
        // text does nothing.
        Log.d("PhoneFlowChargeFragment", "resolveInputPhoneNumber()");
        String text = phoneNumberEdit.getText().toString();
        int position = phoneNumberEdit.getSelectionStart();

        if (lastInputText == null || text == null || !lastInputText.equals(text)) {
            // 格式化电话号码
            String numberTrim = text.replaceAll(" ", "");
            int length = numberTrim.length();
            // From 1 to 10 digits the spaces are removed, so "138 0013 800" becomes "1380013800".
            // setText moves the cursor, and it is placed again further down.
            if (length < 11 && length > 0) {
                phoneNumberEdit.setSelection(numberTrim.length());
                phoneNumberEdit.setText(numberTrim);
            } else if (length == 11) {
                phoneNumberEdit.setText(numberTrim.substring(0, 3) + " " + numberTrim.substring(3, 7) + " "
                        + numberTrim.substring(7, 11));
                // 根据手机号码，寻找手机号码对应的用户名
                phoneRecordView.setText(getPhoneOwnerName(numberTrim, this.chargeActivity));
                updateVisibilityByText(phoneRecordView);
            } else if (length > 11) {
                ToastUtils.shortToast("号码有误，请输入正确的号码");
            }

            // 处理光标
            if (lastInputText != null) {
                length = lastInputText.replaceAll(" ", "").length();
                int newLength = numberTrim.length();
                if (length == 11 || newLength == 11) {
                    if (newLength > length) {
                        if (position >= 3) {
                            if (position < 7) {
                                position++;
                            } else {
                                position = position + 2;
                            }
                        }
                    } else if (newLength < length) {
                        if (position >= 3) {
                            if (position < 9) {
                                position--;
                            } else {
                                position = position - 2;
                            }
                        }
                    }
                    if (position < 0) {
                        position = 0;
                    }
                }
            }
            // The position is clamped to the new text length, because setSelection rejects an
            // index past the end.
            lastInputText = phoneNumberEdit.getText().toString();
            if (position > lastInputText.length()) {
                phoneNumberEdit.setSelection(lastInputText.length());
            } else {
                phoneNumberEdit.setSelection(position);
            }

            // 号码完整时通知当前的充值页面
            String handledText = numberTrim.replaceAll(" ", "");
            // A complete number must start with 1; otherwise a toast is shown and neither child
            // hears about the change. A valid number goes to the child chosen by jumpTabType, and
            // the soft keyboard is hidden, with the InputMethodManager fetched on first use and
            // then kept.
            if (handledText.length() == 11) {
                try {
                    if (handledText.charAt(0) != '1') {
                        ToastUtils.shortToast("请输入正确的手机号码");
                        return;
                    }
                } catch (Exception e) {

                }

                if (PhoneChargeActivity.jumpTabType == 1 && flowChargeFragment != null) {
                    flowChargeFragment.onPhoneNumberChanged(handledText);
                } else if (PhoneChargeActivity.jumpTabType == 0 && phoneChargeFragment != null) {
                    phoneChargeFragment.onPhoneChanged(handledText);
                }
                if (phoneNumberEdit.getText().toString().replaceAll(" ", "").length() == 11) {
                    if (inputMethodManager == null) {
                        inputMethodManager = (InputMethodManager) chargeActivity
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(phoneNumberEdit.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    /**
     * The data child is chosen when either jumpTabType or currentTabIndex says tab 1; otherwise
     * the phone child, if any, receives the change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if ((PhoneChargeActivity.jumpTabType == 1 || currentTabIndex == 1) && flowChargeFragment != null) {
            flowChargeFragment.onHiddenChanged(hidden);
        } else {
            if (phoneChargeFragment != null) {
                phoneChargeFragment.onHiddenChanged(hidden);
            }
        }
    }

    /**
     * On the data tab this refresh calls the child's onSubmitClick, and on the phone tab it calls
     * the child's refreshOnShow.
     */
    public void refreshOnShow() {
        if (PhoneChargeActivity.jumpTabType == 1 && flowChargeFragment != null) {
            flowChargeFragment.onSubmitClick();
        } else if (phoneChargeFragment != null) {
            phoneChargeFragment.refreshOnShow();
        }
    }

    /**
     * 获取历史电话号码
     *
     * @param activity
     * @return
     */
    public static ArrayList<String> getHistoryPhoneList(PhoneChargeActivity activity) {
        // Slots "3", "2" and "1" are read in that order, newest to oldest, as saveHistoryPhone
        // writes them, so the list holds at most three entries.
        PreferenceStore prefs = PreferenceStore.getInstanceWithName(activity, PreferenceStore.phonePrefsName);
        ArrayList<String> history = new ArrayList<String>();
        // 读取以前的记录prefs
        for (int i = 3; i > 0; i--) {
            String s = prefs.getString(String.valueOf(i), "");
            // A number part that is not 11 characters long is taken as the encoded form written by
            // saveHistoryPhone and decoded. The text from the bar onward is kept unchanged, and
            // empty slots are skipped.
            if (s.indexOf("|") >= 0 && s.substring(0, s.indexOf("|")).length() != 11) {
                s = ChargeMobileUtils.decodeMobile(s.substring(0, s.indexOf("|"))) + s.substring(s.indexOf("|"), s.length());
            }
            if (!"".equals(s))
                history.add(s);
        }

        // The store named after the old fragment class is read only when the current store gave no
        // entries, so the two stores are never merged.
        if (history.size() == 0) {
            PreferenceStore oldprefs = PreferenceStore.getInstanceWithName(activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
            for (int i = 3; i > 0; i--) {
                String s = oldprefs.getString(String.valueOf(i), "");
                if (s.indexOf("|") >= 0 && s.substring(0, s.indexOf("|")).length() != 11) {
                    s = ChargeMobileUtils.decodeMobile(s.substring(0, s.indexOf("|"))) + s.substring(s.indexOf("|"), s.length());
                }
                if (!"".equals(s))
                    history.add(s);
            }
        }
        return history;
    }

    /**
     * 清空历史号码
     */
    public static void clearHistoryPhones(PhoneChargeActivity activity) {
        {
            // Both stores are cleared, because an empty current store would otherwise make
            // getHistoryPhoneList fall back to entries left in the old one.
            PreferenceStore prefs = PreferenceStore.getInstanceWithName(activity, PreferenceStore.phonePrefsName);
            for (int i = 3; i > 0; i--) {
                if (prefs.contains(String.valueOf(i)))
                    prefs.remove(String.valueOf(i));
            }
            PreferenceStore oldprefs = PreferenceStore.getInstanceWithName(activity, "com.weltetia.common.phonecharge.PhoneChargeFragment");
            for (int i = 3; i > 0; i--) {
                if (oldprefs.contains(String.valueOf(i)))
                    oldprefs.remove(String.valueOf(i));
            }
        }
    }

    /**
     * 开启工作线程
     * 访问系统通讯录数据库得到通讯录
     */
    final void loadContactsAsync() {
        // Each call starts a new thread. The runnable holds this fragment so it can fill the
        // contact records.
        new Thread(new ContactsLoadRunnable(this)).start();
    }

    /**
     * 充值记录的查询接口
     *
     * @param str
     */
    public static void queryChargeRecord(String str, PhoneChargeActivity activity) {
        // The request uses function "queryPczRecord" on the virtual host, with notifyUser off, and
        // is queued on the activity's async pool. str is handed to the listener to tag the caller,
        // for example "OnCreate".
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getVirtualHost());
        httpSetting.setFunctionId("queryPczRecord");

        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setListener(new RecordQueryListener(activity, str));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 获取绑定手机号码接口
     */
    public static void queryUserMobile(PhoneChargeActivity activity) {
        HttpSetting httpSetting = new HttpSetting();
        // The request uses function "getUserMobile" on the host configured as "personal_host", and
        // its listener receives the activity.
        httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
        httpSetting.setFunctionId("getUserMobile");
        httpSetting.setEffect(1);
        httpSetting.setListener(new UserMobileListener(activity));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 回填绑定手机号码
     */
    private void fillBoundPhone() {
        // A bound phone shorter than 11 characters is ignored. A longer one is cut to its first 11
        // characters by the substrings below.
        if (boundPhone == null || boundPhone.length() < 11) {
            return;
        }
        phoneNumberEdit.setText(boundPhone.substring(0, 3) + " " + boundPhone.substring(3, 7) + " "
                + boundPhone.substring(7, 11));
        phoneRecordView.setText(getPhoneOwnerName(boundPhone, this.chargeActivity));
        updateVisibilityByText(phoneRecordView);
    }

    /**
     * GONE rather than INVISIBLE, so an empty name leaves no blank gap in the layout.
     */
    public static void updateVisibilityByText(TextView textView) {

        if (TextUtils.isEmpty(textView.getText().toString())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Stops contact-change callbacks for the activity's resolver and releases the static voice
        // recognizer before the normal teardown.
        Log.d("phonechargefragment", "fragment--destroy");
        // 注销通讯录的监听事件
        if (contactsObserver != null) {
            chargeActivity.getContentResolver().unregisterContentObserver((contactsObserver));
        }
        com.jd.voice.jdvoicesdk.VoiceRecognizer.release();
        super.onDestroy();
    }

    /**
     * 隐藏下拉的电话记录列表的view
     */
    public void hidePhoneList() {
        if (phoneListView != null) {
            phoneListView.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns false, so this fragment never consumes a back press.
     */
    public boolean isBackHandled() {
        return false;
    }

    /**
     * 搜索电话号码
     * 4位以上开始搜索
     *
     * @param key
     */
    @SuppressLint("NewApi")
    final void searchPhoneHistory(String key) {
        // Keys shorter than 4 characters change nothing, and nothing is posted. The key is
        // compared as passed in, spaces included.
        this.searchKey = key;
        if (searchKey.length() >= 4) {
            List<String> conPhoneList = new ArrayList<String>();
            // 号码记录，电话号码过滤
            if (phoneRecordList != null && phoneRecordList.size() > 0) {
                // Contacts whose number starts with the key become number|name strings. The sort
                // then orders them by number, because the number leads each string.
                for (HashMap<String, String> map : phoneRecordList) {
                    String number = map.get("phonenumber");
                    if (number.startsWith(searchKey)) {
                        String name = map.get("phonename");
                        StringBuilder builder = new StringBuilder();
                        builder.append(number).append("|").append(name);
                        conPhoneList.add(builder.toString());
                    }
                }
            }
            Collections.sort(conPhoneList);
            // 以前的记录，电话号码过滤
            List<String> history = getHistoryPhoneList(chargeActivity);
            try {
                String temPhone = "";
                String history_contain_phone = "";
                // History is walked from oldest to newest and each match is inserted at the front,
                // so matched history ends up newest first, ahead of the contacts. For history [A,
                // B] with A newest, B is inserted first and then A, giving [A, B, contacts...].
                for (int i = history.size() - 1; i >= 0; i--) {
                    String phone = history.get(i);
                    if (phone.contains("|")) {
                        temPhone = phone.substring(0, phone.indexOf("|"));
                    }
                    // 以前记录，电话号码过滤
                    if (!TextUtils.isEmpty(temPhone) && temPhone.startsWith(searchKey)) {// 输入的电话号码开头部分与历史电话号码相同
                        if (conPhoneList != null && conPhoneList.size() > 0) {
                            for (int j = conPhoneList.size() - 1; j >= 0; j--) {
                                history_contain_phone = conPhoneList.get(j);
                                // A contact entry with the same number is removed, so each number
                                // appears once and carries the name stored in history.
                                if (history_contain_phone.contains(temPhone)) {// 两边存在相同号码时，删除号码记录中的，保留以前记录
                                    conPhoneList.remove(history_contain_phone);
                                }
                            }
                        }
                        conPhoneList.add(0, phone);
                    }
                }
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
            // The static list is replaced, and the adapter refresh is posted through the handler
            // rather than run inline.
            list = conPhoneList;
            handler.post(new PhoneListUpdateRunnable(this));
        }
    }

    /**
     * 选择EditText上显示的历史电话号码
     *
     * @param string
     */
    final void fillPhoneFromHistory(String string) {
        // An entry "13800138000|Home" fills "138 0013 8000" and the name "Home". Any further
        // bar-separated part after the name is dropped. A number shorter than 11 characters leaves
        // the field untouched but still sets the name, and an entry with no bar clears both views.
        int splitIndex = string.indexOf("|");
        if (splitIndex >= 0) {
            String phoneNumber = string.substring(0, splitIndex);
            String record = "";
            if (string.length() > splitIndex) {
                record = string.substring(splitIndex + 1, string.length());
            }
            if (phoneNumber.length() >= 11) {
                phoneNumberEdit.setText(phoneNumber.substring(0, 3) + " " + phoneNumber.substring(3, 7) + " "
                        + phoneNumber.substring(7, 11));
            }
            int recordSplitIndex = record.indexOf("|");
            if (recordSplitIndex >= 0) {
                phoneRecordView.setText(record.substring(0, recordSplitIndex));
            } else {
                phoneRecordView.setText(record);
            }
        } else {
            phoneNumberEdit.setText("");
            phoneRecordView.setText("");
        }
        updateVisibilityByText(phoneRecordView);
    }


    /**
     * 根据手机号码，寻找手机号码对应的用户名
     *
     * @param phoneNum
     * @param activity
     * @return
     */
    public static String getPhoneOwnerName(String phoneNum, PhoneChargeActivity activity) {

        // Expects the digits-only number and returns an empty string for null or empty input.
        if (phoneNum == null || "".equals(phoneNum)) {
            return "";
        }
        String phoneName = "";
        try {
            // The static selfPhoneNumber is reset on every call and re-read only when the
            // phone-state permission is granted. Matching uses endsWith, so a device number such
            // as "+8613800138000" matches "13800138000".
            selfPhoneNumber = null;

            Bundle pBundle = new Bundle();
            pBundle.putString("moduleName", "phonecharge");
            pBundle.putString("className", "PhoneFlowChargeFragment");
            pBundle.putString("methodName", "getPhoneName");
            boolean readed = PermissionHelper.hasGrantedPhoneState(pBundle);
            if (readed) {
                selfPhoneNumber = getSelfPhoneNumber(activity);
            }
            if (selfPhoneNumber != null && selfPhoneNumber.endsWith(phoneNum)) {
                phoneName = activity.getResources().getString(R.string.lib_phone_charge_self_phone);
            } else {
                phoneName = findPhoneName(activity, phoneNum);
            }
        } catch (Exception e) {
            e.printStackTrace();
            phoneName = "";
        }
        // A name that contains the number itself, such as a contact saved under its own number, is
        // dropped so the number is not shown twice.
        if (phoneName != null && !"".equals(phoneName) && phoneName.contains(phoneNum)) {
            phoneName = "";
        }
        // Unless the name equals the literal compared here, a number equal to the non-empty
        // boundPhone gets the bound-number label, which takes the place of any contact name.
        if (!"本机号码".equals(phoneName)) {
            if (phoneNum.equals(boundPhone) && !"".equals(boundPhone)) {
                phoneName = "已绑号码";
            }
        }
        return phoneName;
    }

    /**
     * 在已加载的号码记录中查找号码对应的名称
     *
     * @param curActivity
     * @param key
     * @return
     * @throws Exception
     */
    @SuppressLint("NewApi")
    static public String findPhoneName(Context curActivity, String key) throws Exception {
        // containsValue checks every value in a record, including the name. The name of the first
        // record holding the key is returned, and an empty string when there are no records or no
        // match.
        if (phoneRecordList != null && phoneRecordList.size() > 0) {
            for (HashMap<String, String> map : phoneRecordList) {
                if (map.containsValue(key)) {
                    return map.get("phonename");
                }
            }
        }
        return "";
    }

    /**
     * 获取本机电话号码
     *
     * @return
     */
    public static String getSelfPhoneNumber(PhoneChargeActivity activity) {
        // getLine1Number may give null, which is returned as is. Anything longer than 11
        // characters is cut to its last 11 digits.
        TelephonyManager phoneMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // 获取手机的IMEI号码
        String imeicode = phoneMgr.getDeviceId();
        String phoneNumber = phoneMgr.getLine1Number();
        Log.v("getSelfPhone", "deviceid = " + imeicode + " tel = " + phoneNumber + " imei = "
                + phoneMgr.getSimSerialNumber() + " imsi = " + phoneMgr.getSubscriberId());
        if (phoneNumber != null && phoneNumber.length() > 11) {
            phoneNumber = lastElevenDigits(phoneNumber);
        }
        return phoneNumber;
    }

    public static String lastElevenDigits(String phoneNumber) {
        // "+8613800138000" (14 characters) becomes "13800138000". A number of 11 or fewer
        // characters is returned unchanged.
        if (phoneNumber.length() > 11) {
            phoneNumber = phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length());
        }
        return phoneNumber;
    }

    /**
     * 历史手机号码的本地存储
     *
     * @param activity
     */
    public void saveCurrentPhone(PhoneChargeActivity activity) {
        // 获取当前输入的手机号码以及用户名
        String number = phoneNumberEdit.getText().toString().replaceAll(" ", "");
        String record = phoneRecordView.getText().toString();
        // 调用存储方法
        saveHistoryPhone(number + "|" + ("".equals(record) ? " " : record), activity);
    }

    /**
     * 历史手机号码的本地存储
     *
     * @param phone
     * @param activity
     */
    public static void saveHistoryPhone(String phone, PhoneChargeActivity activity) {
        // 加密电话号码
        if (phone.indexOf("|") >= 0) {
            phone = ChargeMobileUtils.encodeMobile(phone.substring(0, phone.indexOf("|")))
                    + phone.substring(phone.indexOf("|"), phone.length());
        }
        PreferenceStore prefs = PreferenceStore.getInstanceWithName(activity, PreferenceStore.phonePrefsName);
        // Slot "3" holds the newest entry and slot "1" the oldest. Starting from slot 3, each
        // older entry is pushed down one slot until the loop reaches an entry with the same
        // encoded number as the new one, which stops the shift.
        String oldString = prefs.getString(String.valueOf(3), "");
        int oldSplitIndex = oldString.indexOf("|");
        String oldPhone = "";

        if (oldSplitIndex > 0) {
            oldPhone = oldString.substring(0, oldSplitIndex);
        }
        String newPhone = "";
        int newSplitIndex = phone.indexOf("|");
        if (newSplitIndex >= 0) {
            newPhone = phone.substring(0, newSplitIndex);
        }

        // 遍历Prefs，存储当输入不同于原有元素的新手机号码
        for (int i = 3; i > 1; i--) {
            String phoneString = prefs.getString(String.valueOf(i - 1), "");
            if (!"".equals(oldPhone)) {
                if (newPhone.equals(oldPhone)) {
                    break;
                }
                prefs.putString(String.valueOf(i - 1), oldString);
                int tempSplitIndex = phoneString.indexOf("|");
                if (tempSplitIndex > 0) {
                    oldPhone = phoneString.substring(0, tempSplitIndex);
                }
                oldString = phoneString;
            }
        }
        // The new entry is always written to slot 3 last, so the shift above never overwrites it.
        prefs.putString(String.valueOf(3), phone);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public void handleContactResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled; other codes and results that are not OK, or that carry
        // no data, are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    String phoneStr = ContactsHelper.getContactInfo(chargeActivity, uri);
                    // A null, blank or bare "|" result is reported as missing contact permission.
                    if (phoneStr == null || phoneStr.replaceAll(" ", "").equals("") || phoneStr.replaceAll(" ", "").equals("|")) {
                        ToastUtils.shortToast("未开通读取联系人权限，请先开通权限");
                        return;
                    }
                    int phonePosition = phoneStr.indexOf("|");
                    // The contact is accepted only when its bar sits at index 11, meaning an
                    // 11-character number, and that number starts with 1.
                    if (phonePosition == 11 && phoneStr.replaceAll(" ", "").charAt(0) == '1') {
                        fillPhoneAndRecord(phoneStr);
                    } else {
                        ToastUtils.shortToast("此联系人手机号码不正确");
                    }
                }
                break;
        }
    }

    /**
     * 显示选取的电话号码和联系人名称
     *
     * @param str
     */
    private void fillPhoneAndRecord(String str) {
        // The caller has checked that the bar sits at index 11, so the 3-4-4 substrings stay
        // within the number. A name containing the number is blanked, matching getPhoneOwnerName.
        int k = str.indexOf("|");
        if (k >= 0) {
            String str1 = str.substring(0, k);
            String str2 = str.substring(k + 1, str.length());
            phoneNumberEdit.setText(str1.substring(0, 3) + " " + str1.substring(3, 7) + " " + str1.substring(7, 11));
            if (str2.contains(str1)) {
                phoneRecordView.setText("");
            } else {
                phoneRecordView.setText(str2);
            }
        } else {
            phoneNumberEdit.setText("");
            phoneRecordView.setText("");
        }
        updateVisibilityByText(phoneRecordView);
    }
}
