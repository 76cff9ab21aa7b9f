/*
 * Shows the shopper's saved delivery addresses on the checkout flow and hands the chosen one back
 * to the caller. onCreate attaches the AddressPresenter, reads the intent extras, builds the
 * views, binds the adapter to listData and then asks the presenter to load; the presenter answers
 * through onAddressListLoaded, onAddressOperationResult and onUiStateChanged. The current choice
 * lives in selectedAddress and is wrapped in a UserInfo inside the result data. The result code is
 * 1000 or -1002, depending on addressListType and the last load code in actionType. Creating and
 * editing go through AddressNavigator, and their results come back in onActivityResult.
 */
package com.weltetia.app.mall.settlement.address.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.address.mvp.adapter.AddressListAdapter;
import com.weltetia.app.mall.settlement.navigator.AddressNavigator;
import com.weltetia.app.mall.settlement.address.mvp.presenter.AddressPresenter;
import com.weltetia.app.mall.settlement.address.mvp.view.IEditOrderAddressListView;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.entity.settlement.DeleteAddress;
import com.weltetia.common.entity.settlement.NotifyMessage;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.EditTextUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * 结算页里的地址列表页
 *
 */
public class EditOrderAddressListActivity extends SettlementMvpBaseActivity implements IEditOrderAddressListView {

    /**
     * Codes that the presenter passes to onUiStateChanged; each value selects one switch branch
     * there.
     */
    private static final int MSG_SHOW_BLANK_VIEW = 3;

    private static final int MSG_DISABLE_CLICKS = 1;
    private static final int MSG_ENABLE_CLICKS = 2;
    private Button newAddressButton;

    FillOrderBlankPage fillOrderBlankView;

    private ArrayList<UserAddress> listData = new ArrayList<>();
    private MySimpleAdapter adapter;
    /**
     * Starts as an empty UserAddress rather than null, and is replaced by the intent extras and
     * later by each code-10 load.
     */
    private UserAddress selectedAddress = new UserAddress();

    /**
     * Code of the most recent onAddressListLoaded call, read by finishWithSelection to choose the
     * result code.
     */
    private int actionType;
    private int addressListType;
    /**
     * Maximum number of addresses, copied from each loaded form; 0 means addNewAddress applies no
     * limit.
     */
    private int addressLimit;

    public String comeFromProductList;
    public String comeFromProduct;
    public String comeFromActivity;
    private ListView mListView;
    private TextView mTitle;
    private boolean isOpenLocate;
    /**
     * Kept so that onDestroy can remove a pending re-enable callback that addNewAddress posted.
     */
    private Runnable enableClickRunnable;
    public int requestCode;
    Button createAddressbt;
    private View addressCreateLayout;
    private View layoutNoData;

    @Override
    protected int createLayout() {
        return R.layout.modify_order_address_list;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Log.D) {
            Log.d("EditOrderAddressListActivity", " onCreate -->> ");
        }

        ((AddressPresenter) getPresenter()).attachUI(this);

        // The order matters: setupAdapter needs mListView from initLayout, and initDate starts the
        // load that fills the list the adapter is bound to.
        readIntentExtras();

        initLayout();

        setupAdapter();
        initDate();

        setPageId("NeworderReceiverList");

    }

    protected AddressNavigator newNavigator() {
        return new AddressNavigator();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    protected AddressPresenter newPresenter() {
        return new AddressPresenter(getHttpGroupaAsynPool());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            requestCode = intent.getIntExtra("requestCode", 0);
            comeFromProductList = intent.getStringExtra("come_from_product_list");
            comeFromProduct = intent.getStringExtra("come_from_product");
            comeFromActivity = intent.getStringExtra("come_from_activity");
            addressListType = intent.getIntExtra("type_to_address_list", 0);
            isOpenLocate = intent.getBooleanExtra("show_location", false);
            // An address passed directly becomes the initial selection; initDate may override it
            // with a UserInfo extra.
            UserAddress tempSelectedAddress=(UserAddress)intent.getParcelableExtra("UserAddress");
            if(tempSelectedAddress!=null){
                selectedAddress=tempSelectedAddress;
            }
        }
    }

    public void initLayout() {
        fillOrderBlankView =new FillOrderBlankPage(this);
        fillOrderBlankView.setOnClickListener(new FillOrderClickListener(this));
        // The blank page sits below the title and stays hidden until the presenter sends
        // MSG_SHOW_BLANK_VIEW.
        fillOrderBlankView.showBelow(R.id.modify_order_address_list_title);
        fillOrderBlankView.setVisibility(View.GONE);
        mTitle = (TextView) findViewById(R.id.titleText);
        EditTextUtils.setTextViewText(mTitle, getIntent(), getString(R.string.receiver_prod_info));
        initNoticeView();

        addressCreateLayout = findViewById(R.id.layout_modify_order_address_create);
        addressCreateLayout.setVisibility(View.GONE);
        createAddressbt = (Button) findViewById(R.id.button_modify_order_address_create);
        newAddressButton = (Button) findViewById(R.id.button_new_easy_buy_address_new);

        mListView = (ListView) findViewById(R.id.listview_modify_order_address_list);
        // The adapter is still null on the first call from onCreate, so this refresh only runs if
        // initLayout is called again later.
        if (adapter != null) {
            mListView.requestLayout();
            adapter.notifyDataSetChanged();
        }

        // Both create buttons share one listener, so both go through the same limit check.
        final CreateAddressClickListener createAddressListener=new CreateAddressClickListener(this);
        newAddressButton.setOnClickListener(createAddressListener);
        createAddressbt.setOnClickListener(createAddressListener);
        layoutNoData = findViewById(R.id.layout_modify_order_address_no_data);
        setTitleBack((ImageView) findViewById(R.id.title_back), new BackClickListener(this));
    }

    public void showBlankView(){
        fillOrderBlankView.setVisibility(View.VISIBLE);
    }
    private void setupAdapter() {
        if (Log.D) {
            Log.d("EditOrderAddressListActivity", " setAdapter -->> ");
        }

        String[] from = new String[]{"name", "mobile", "where"};
        int[] to = new int[]{R.id.textview_new_easy_buy_address_list_item_name, R.id.textview_new_easy_buy_address_list_item_phone,
                R.id.textview_new_easy_buy_address_list_item_address};
        // The adapter holds listData itself, so handleAddressData must change that list in place
        // and never replace it.
        adapter = new AddressListAdapter(this, listData, R.layout.modify_order_addr_list_item, from, to);
        mListView.setAdapter(adapter);
        makeViewToTop(mListView);
    }

    private void scrollListTo(final ListView view, final int position) {
        if (view != null) {
            // The position comes from SettlementUtils.indexOfAddress and is passed to
            // setSelection unchanged.
            view.setSelection(position);
            view.invalidate();
        }
    }

    private void updateViewVisibility() {
        if (adapter != null) {
            // INVISIBLE keeps the list's layout space while the empty-state view shows; an empty
            // list also hides the create bar with GONE.
            if (adapter.getCount() > 0) {
                addressCreateLayout.setVisibility(View.VISIBLE);
                layoutNoData.setVisibility(View.INVISIBLE);
                mListView.setVisibility(View.VISIBLE);
            } else {
                addressCreateLayout.setVisibility(View.GONE);

                layoutNoData.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.INVISIBLE);
            }
        }
    }
    final void addNewAddress(){
        // Example: with addressLimit 5 and five addresses, the toast shows the limit and the
        // create button stops taking clicks while a ReenableCreateRunnable is posted for 2000 ms.
        // With addressLimit 0 the check is skipped.
        if (addressLimit != 0 &&
                listData.size() >= addressLimit) {
            ToastUtils.longToast(String.format(getString(R.string.new_easy_buy_address_limit_message), addressLimit));
            this.createAddressbt.setClickable(false);
            enableClickRunnable = new ReenableCreateRunnable(this);
            post(enableClickRunnable, 2000);
        } else {
            onClickEventWithPageId("NeworderAddress_NewAddress", "NeworderReceiverList");
            ((AddressNavigator)getNavigator()).toCreateAddress(this,requestCode,isOpenLocate);
        }
    }

    public void editAddress(UserAddress addr,boolean isDefault){
        if (addr != null) {
            onClickEvent("NeworderAddress_Edit");
            ((AddressNavigator)getNavigator()).toEditAddress(this,addr, isDefault,requestCode,listData);
        }
    }

    /**
     * Loads the initial selection from a serialized UserInfo extra, if there is one, and then
     * always starts the address load with the presenter.
     */
    private void initDate() {
        try {

                UserInfo tempUserInfo = (UserInfo) getIntent().getSerializableExtra(UserInfo.class.getSimpleName());
                if(tempUserInfo!=null){
                    // Overrides any selection taken from the UserAddress extra in
                    // readIntentExtras.
                    selectedAddress=tempUserInfo.getUserAddress();
                }

        } catch (Exception e) {
            // A failed read is only printed, and loading still goes ahead.
            e.printStackTrace();
        }

        ((AddressPresenter) getPresenter()).loadAddresses();
    }

    /**
     * Wraps the address in a UserInfo under the key UserInfo's simple class name, the same key
     * initDate reads. A null address leaves the result data unchanged.
     */
    public void putAddressInResult(UserAddress address) {
        if (address != null) {
            UserInfo tempUserInfo = new UserInfo();
            tempUserInfo.setUserAddress(address);
            getJDData().putExtra(UserInfo.class.getSimpleName(), tempUserInfo);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            // Request code 1 handles results from the create and edit screens this page starts.
            case 1:
                // 1000 means the child already picked an address: its data and code are passed
                // straight through and this page closes.
                if (resultCode == 1000) {
                    setJDData(data);
                    setJDResult(1000);
                    // -1001 reloads with code 10, so the selection is matched again against the
                    // new list.
                    finish();
                }else if(resultCode == -1001){
                    ((AddressPresenter) getPresenter()).reloadAddresses(10);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode,data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The selection and result code are stored before the superclass handles the back key, so
        // they are in place when the page closes.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finishWithSelection();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUiStateChanged(final int code) {
        switch (code) {
            case MSG_DISABLE_CLICKS:
                disableInteraction();
                break;
            case MSG_ENABLE_CLICKS:
                enableInteraction();
                break;
            case MSG_SHOW_BLANK_VIEW:
                showBlankView();
                break;
            default:
                break;
        }
    }

    public void disableInteraction() {
        if (createAddressbt != null) {
            createAddressbt.setClickable(false);
        }
        if (mListView != null) {
            mListView.setFastScrollEnabled(false);
        }
    }

    public void enableInteraction() {
        if (createAddressbt != null) {
            createAddressbt.setClickable(true);
        }
        if (mListView != null) {
            mListView.setFastScrollEnabled(true);
        }
    }

    @Override
    public void onAddressListLoaded(final int code, final AllAddressByPin allAddressByPin) {

        // The code is stored before dispatching, so finishWithSelection sees the latest one. Only
        // code 10 matches the selection again; 11 and 12 just refresh the list.
        this.actionType = code;
        switch (code) {
            case 10:
                // The selection is matched before the list is refreshed, so the scroll in
                // handleAddressData uses the updated selection.
                handleSelectedAddress(allAddressByPin);
                handleAddressData(allAddressByPin);
                break;
            case 11:
                handleAddressData(allAddressByPin);
                break;
            case 12:
                handleAddressData(allAddressByPin);
                break;
            default:
                break;
        }
    }

    private void handleAddressData(AllAddressByPin form) {
        // A null form is ignored, which leaves the list, the limit and the locate flag as they
        // were.
        if (isValidPin(form)) {
            addressLimit = form.addressLimit;// 设置最大添加数量
            isOpenLocate = form.isOpenLocate;
            // The form is also passed as the NotifyMessage, so a server notice attached to the
            // address response is shown.
            showNotice(form, "getAddressByPin");
            ArrayList<UserAddress> tempList=extractAddressList(form);
            // clear and addAll keep the same list object the adapter was built with.
            listData.clear();
            listData.addAll(tempList);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                scrollListTo(this.mListView, getSelectedPosition());
                // The create bar is made visible first; updateViewVisibility then hides it again
                // if the adapter has no rows.
                addressCreateLayout.setVisibility(View.VISIBLE);
                updateViewVisibility();
            }
        }
    }

    private void handleSelectedAddress(AllAddressByPin form){
        ArrayList<UserAddress> addressList=extractAddressList(form);
        // AddressUtil decides which entry of the new list becomes the selection, starting from the
        // current one; the result is written into the result data straight away.
        selectedAddress=AddressUtil.getSelectedUserAddress(selectedAddress,addressList);

        putAddressInResult(selectedAddress);
    }
    /**
     * Stores the selection and sets the result code without finishing. Example: addressListType 1,
     * or a last load with code 11, gives -1002; any other case gives 1000.
     */
    final void finishWithSelection(){
        putAddressInResult(selectedAddress);
        if(addressListType==1||actionType==11){
            setJDResult(-1002);
        }else{
            setJDResult(1000);
        }
    }
    /**
     * Never returns null: a null form or a null address list gives an empty list.
     */
    private ArrayList<UserAddress> extractAddressList(AllAddressByPin form) {
        ArrayList<UserAddress> addressList;
        if(form==null){
            addressList=new ArrayList<>();
        }else{
            addressList=form.getAddressList();
            if(addressList==null){
                addressList=new ArrayList<>();
            }
        }
        return addressList;
    }


    private boolean isValidPin(final AllAddressByPin form) {
        return form != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a re-enable callback that is still pending so it does not run after the page is
        // destroyed.
        if (enableClickRunnable != null) {
            getHandler().removeCallbacks(enableClickRunnable);
        }
    }

    /**
     * Expects a non-null notice; an empty message shows nothing.
     */
    public void showNotice(final NotifyMessage notice, final String msg) {
        if (!TextUtils.isEmpty(notice.NotifyMessage)) {
            showNoticeView(notice, msg);
        }
    }

    private int getSelectedPosition() {
        // The index is used by handleAddressData to scroll the list to the selected address.
        return SettlementUtils.indexOfAddress(this.listData, this.selectedAddress);
    }
    public UserAddress getSelectedAddress(){return selectedAddress;}

    public int getRequestCode() {
        return requestCode;
    }


    /**
     * The left button reads "set default", or "cancel" when isDefaultAddressUse is true; the right
     * button always reads "delete". One listener handles both buttons and gets the address, the
     * dialog and both flags.
     */
    public void showAddressOptionsDialog(final UserAddress addr, boolean isDefaultAddressUse,boolean isDefaultAddressChangeDefaultEnable) {

        String left=getString(R.string.new_easy_buy_address_layout_text_defalut_set);
        String right=getString(R.string.edit_order_address_alert_delete);

        if(isDefaultAddressUse){
            left=getString(R.string.cancel);
            right=getString(R.string.edit_order_address_alert_delete);

        }
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this, "您可以选择", left,right);
        dialog.setCanceledOnTouchOutside(true);

        AddressOptionsClickListener myClickListener=new AddressOptionsClickListener(this,isDefaultAddressUse,addr,dialog,isDefaultAddressChangeDefaultEnable);
        dialog.setOnRightButtonClickListener(myClickListener);
        dialog.setOnLeftButtonClickListener(myClickListener);

        dialog.show();
    }

    /**
     * A single-button dialog with the same left-button text rule as showAddressOptionsDialog.
     */
    public void showDefaultAddressDialog(UserAddress addr, boolean isDefaultAddressUse){

        String left=getString(R.string.new_easy_buy_address_layout_text_defalut_set);
        if(isDefaultAddressUse){
            left=getString(R.string.cancel);
        }
        JDDialog dialog=JDDialogFactory.getInstance().createJdDialogWithStyle1(this,"您可以选择",left);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnLeftButtonClickListener(new DefaultAddressClickListener(this,isDefaultAddressUse,addr,dialog));
        dialog.show();
    }


    @Override
    public void onAddressOperationResult(int code, final DeleteAddress deleteAddr) {
        String msg;
        // deleteAddr is dereferenced without a check, so the presenter must pass a non-null
        // result.
        boolean isSuccess = deleteAddr.Flag;
        String tmp = deleteAddr.getMessage();
        // Code 12 shows a fixed success or failure string; any other code shows the server's
        // message.
        if (code == 12) {
            if (isSuccess) {
                msg = getResources().getString(R.string.fill_order_operation_sucess);
            } else {
                msg = getResources().getString(R.string.fill_order_operation_fail);
            }
        } else {
            msg = tmp;
        }
        ToastUtils.shortToast(msg);
        // Only on success is the list reloaded, with the same code, so it comes back through
        // onAddressListLoaded's matching branch.
        if(isSuccess){
            ((AddressPresenter) getPresenter()).reloadAddresses(code);
        }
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
}
