/*
 * Shows the user's saved delivery addresses and lets them pick, edit, create, delete or mark one
 * as default. onCreate reads the entry extras and builds the list adapter over listData. It then
 * fills the list from an address list passed in the intent, or asks AddressRequestHelper to query
 * the server, with replies arriving through the shared addressCallback. The static helpers take
 * the activity explicitly and read or change its fields, and several of them post runnables
 * instead of touching views inline. The chosen address goes back wrapped in a UserInfo in the
 * result data, with result code 1000 or -1002 depending on how the page was opened.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.AddressCallback;
import com.weltetia.app.mall.settlement.AddressRequestHelper;
import com.weltetia.app.mall.settlement.FillOrderActivityWithNotice;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.app.mall.settlement.address.SettlementUtils;
import com.weltetia.app.mall.settlement.view.FillOrderBlankPage;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * 修改收货地址 列表
 */
public class EditOrderAddressListActivity extends FillOrderActivityWithNotice
{

    /**
     * Empty-state layout, looked up in onCreate.
     */
    View layoutNoData;

    ListView mListView;    //地址列表

    /**
     * Zero means no limit: createNewAddress only checks the count when this is non-zero.
     */
    int addressLimit;      //地址限制数，允许添加的最大地址数

    /**
     * Backing list shared with the adapter, so it is changed in place (clear/addAll) rather than
     * replaced.
     */
    ArrayList<UserAddress> listData = new ArrayList();
    MySimpleAdapter adapter;

    AddressRequestHelper addressRequester;

    /**
     * Starts as an empty address and may be replaced by the intent's "UserAddress" extra, then by
     * the UserInfo extra, then by the match found after a reload.
     */
    UserAddress selectedAddress = new UserAddress();
    /**
     * Recomputed from each loaded list in onAddressListLoaded.
     */
    UserAddress defaultAddress = null;
    boolean addressModified = false;

    String comeFromProduct;
    String comeFromProductList;
    String comeFromActivity;
    /**
     * A value of 1 makes the page return -1002 instead of 1000.
     */
    int typeToAddressList;	// 确认订单页面 - 进入地址列表页的标示;

    Button createAddressButton;
    private Button newAddressButton;

    /**
     * Removed from the handler in onDestroy if set.
     */
    Runnable pendingRunnable;
    /**
     * Re-enables the create button after the limit toast; kept so onDestroy can cancel it.
     */
    Runnable enableCreateRunnable;

    FillOrderBlankPage fillOrderBlankView;

    private UserInfo mUserInfo = new UserInfo();

    View layoutCreateAddress;

    /**
     * A value of 11 also selects the -1002 result code.
     */
    int addressType;

    boolean isOpenLocate;

    private TextView mTitle;

    /**
     * Entry request code; 1101 is forwarded to the edit and create pages.
     */
    public int requestCode;

    /**
     * One callback instance shared by list queries and default-address changes.
     */
    AddressCallback addressCallback = new AddressListOperationListener(this);

    static void postListSelection(EditOrderAddressListActivity activity, ListView listView, int position)
    {
        // A null list view is skipped, so nothing is posted.
        if (listView != null)
        {
            activity.post(new ScrollToPositionRunnable(activity, listView, position));
        }
    }

    static void postTextViewUpdate(EditOrderAddressListActivity activity, TextView textView, int count)
    {
        // Nothing is posted for a null view or a count of zero or less.
        if (textView != null && count > 0)
        {
            activity.post(new SetTextColorRunnable(activity, textView, count));
        }
    }

    static void deleteAddress(EditOrderAddressListActivity activity, UserAddress address,
                              AddressCallback callback)
    {
        // Unlike setDefaultAddress, the caller chooses which callback receives the result.
        activity.addressRequester.deleteAddress(address, callback);
    }

    //跳转到编辑地址页
    static void editAddress(EditOrderAddressListActivity activity, UserAddress address, boolean isSelect)
    {
        // A null address is ignored without logging a click.
        if (address != null)
        {
            activity.onClickEvent("NeworderAddress_Edit");
            UserAddressParameter parameter = new UserAddressParameter();
            parameter.isSelect = isSelect;
            // True only with two or more addresses; for example one address gives size 1 and
            // false, and an empty list gives false.
            parameter.hasMultipleAddresses = activity.listData != null && activity.listData.size() != 0 && activity.listData.size() != 1;
            parameter.setAreaExplain(SettlementUtils.buildAreaExplain(address.getAreaExplainMsg(), address.getAreaExplainUrl()));
            Intent intent = new Intent(activity, EditOrderAddressActivityNew.class);
            intent.putExtra("PageType", 2);
            intent.putExtra("UserAddress", (Parcelable) address);
            intent.putExtra("userAddressParameter", parameter);
            // Only 1101 is passed on; other request codes are left out of the intent.
            if (activity.requestCode == 1101)
            {
                intent.putExtra("requestCode", activity.requestCode);
            }
            // Request code 1 is what onActivityResult checks for.
            activity.startActivityForResultNoException(intent, 1);
        }
    }

    //设为默认（或取消默认）及删除地址的选择框
    static void showAddressOptionDialog(EditOrderAddressListActivity activity, UserAddress address, boolean isDefault, boolean isSelected)
    {
        String leftText = activity.getString(R.string.new_easy_buy_address_layout_text_defalut_set);
        String rightText = activity.getString(R.string.edit_order_address_alert_delete);
        // For the current default the left button becomes cancel; the delete button text is the
        // same either way.
        if (isDefault)
        {
            leftText = activity.getString(R.string.cancel);
            rightText = activity.getString(R.string.edit_order_address_alert_delete);
        }
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(activity, "\u60a8\u53ef\u4ee5\u9009\u62e9", leftText, rightText);
        dialog.setCanceledOnTouchOutside(true);
        // Both buttons share one listener, which also gets the dialog and the default/selected
        // flags.
        DeleteDialogClickListener listener = new DeleteDialogClickListener(activity, isDefault, address, dialog, isSelected);
        dialog.setOnRightButtonClickListener(listener);
        dialog.setOnLeftButtonClickListener(listener);
        dialog.show();
    }

    //在新的地址列表中找回当前选中的地址，并写入返回数据
    static void updateSelectedAddress(EditOrderAddressListActivity activity, AllAddressByPin addressByPin)
    {
        ArrayList<UserAddress> list;
        // A null response or a null list becomes an empty list, so the lookup below always gets a
        // list.
        if (addressByPin == null)
        {
            list = new ArrayList<>();
        }
        else
        {
            list = addressByPin.getAddressList();
            if (list == null)
            {
                list = new ArrayList<>();
            }
        }
        // The old selection is matched against the fresh list, and the result (possibly null)
        // replaces it.
        activity.selectedAddress = AddressUtil.getSelectedUserAddress(activity.selectedAddress, list);
        UserAddress selectedAddress = activity.selectedAddress;
        // Result data is written only when a match exists; otherwise earlier result data is left
        // unchanged.
        if (selectedAddress != null)
        {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserAddress(selectedAddress);
            activity.getJDData().putExtra(UserInfo.class.getSimpleName(), userInfo);
        }
    }

    static boolean setAddressModified(EditOrderAddressListActivity activity, boolean modified)
    {
        // The flag is set to true whatever value is passed, and true is returned.
        activity.addressModified = true;
        return true;
    }

    //只有设为默认（或取消默认）的选择框
    static void showDefaultOptionDialog(EditOrderAddressListActivity activity, UserAddress address, boolean isDefault)
    {
        String setDefaultText = activity.getString(R.string.new_easy_buy_address_layout_text_defalut_set);
        // With one button, its text toggles between cancel for the current default and set-default
        // otherwise.
        String buttonText = isDefault ? activity.getString(R.string.cancel) : setDefaultText;
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle1(activity, "\u60a8\u53ef\u4ee5\u9009\u62e9", buttonText);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnLeftButtonClickListener(new SetDefaultDialogClickListener(activity, isDefault, address, dialog));
        dialog.show();
    }

    static void onAddressListLoaded(EditOrderAddressListActivity activity, AllAddressByPin addressByPin)
    {
        // A null response changes nothing, so the current list and limits stay as they are.
        if (addressByPin != null)
        {
            activity.addressLimit = addressByPin.addressLimit;
            activity.isOpenLocate = addressByPin.isOpenLocate;
            String notifyMessage = addressByPin.NotifyMessage;
            // Only a non-empty notify message is posted for display.
            if (!TextUtils.isEmpty(notifyMessage))
            {
                activity.post(new NotifyMessageRunnable(activity, addressByPin, "getAddressByPin"));
            }
            ArrayList<UserAddress> list;
            if (addressByPin == null)
            {
                list = new ArrayList<>();
            }
            else
            {
                list = addressByPin.getAddressList();
                if (list == null)
                {
                    list = new ArrayList<>();
                }
            }
            // The default is taken from the new list before the refresh is posted, so it matches
            // the data about to be shown.
            activity.defaultAddress = AddressUtil.getDefaultAddress(list);
            activity.post(new RefreshAddressListRunnable(activity, list));
            if (activity.adapter != null)
            {
                // This second refresh is posted only once the adapter exists.
                activity.post(new RefreshListRunnable(activity));
            }
        }
    }

    /** 列表数据变动后刷新列表 */
    final void refreshList()
    {
        // The adapter reads listData directly, so callers change that list before calling this.
        adapter.notifyDataSetChanged();
    }

    static void postNoDataState(EditOrderAddressListActivity activity)
    {
        activity.post(new UpdateEmptyViewRunnable(activity));
    }

    static void setDefaultAddress(EditOrderAddressListActivity activity, UserAddress address, boolean isDefault)
    {
        // Replies go to the shared addressCallback, the same one used by list queries.
        activity.addressRequester.setDefaultAddress(address, isDefault, activity.addressCallback);
    }

    //新建地址，超过地址上限时提示并暂时禁用按钮
    static void createNewAddress(EditOrderAddressListActivity activity)
    {
        // Example: with a limit of 20 and 20 addresses the toast shows, while a limit of 0 always
        // goes to the create page.
        if (activity.addressLimit != 0 && activity.listData.size() >= activity.addressLimit)
        {
            ToastUtils.longToast(String.format(activity.getString(R.string.new_easy_buy_address_limit_message),
                    Integer.valueOf(activity.addressLimit)));
            // Only createAddressButton is disabled; it is made clickable again by the runnable
            // posted 2000 ms later.
            activity.createAddressButton.setClickable(false);
            activity.enableCreateRunnable = new EnableClickRunnable(activity);
            activity.post(activity.enableCreateRunnable, 2000);
        }
        else
        {
            activity.onClickEventWithPageId("NeworderAddress_NewAddress", "NeworderReceiverList");
            Intent intent = new Intent(activity, EditOrderAddressActivityNew.class);
            if (activity.requestCode == 1101)
            {
                intent.putExtra("requestCode", activity.requestCode);
            }
            // The location flag comes from the intent or from the latest server response.
            intent.putExtra("show_location", activity.isOpenLocate);
            activity.startActivityForResultNoException(intent, 1);
        }
    }

    static void returnSelectedAddress(EditOrderAddressListActivity activity)
    {
        UserAddress selectedAddress = activity.selectedAddress;
        if (selectedAddress != null)
        {
            UserInfo userInfo = new UserInfo();
            userInfo.setUserAddress(selectedAddress);
            activity.getJDData().putExtra(UserInfo.class.getSimpleName(), userInfo);
        }
        // Returns -1002 when opened with type 1 or address type 11, otherwise 1000, the same rule
        // as the back key.
        activity.setJDResult(activity.typeToAddressList != 1 && activity.addressType != 11 ? 1000 : -1002);
    }

    static int getSelectedAddressIndex(EditOrderAddressListActivity activity)
    {
        UserAddress selectedAddress = activity.selectedAddress;
        // Finds the index of the selected address in the current list data.
        return SettlementUtils.indexOfAddress(activity.listData, selectedAddress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Log.D)
        {
            Log.d("EditOrderAddressListActivity", " onCreate -->> ");
        }
        setContentView(R.layout.modify_order_address_list);

        // Created before the intent is read so that the query below can use it.
        addressRequester = new AddressRequestHelper(getHttpGroupaAsynPool());
        Intent intent = getIntent();
        if (intent != null)
        {
            requestCode = intent.getIntExtra("requestCode", 0);
            comeFromProductList = intent.getStringExtra("come_from_product_list");
            comeFromProduct = intent.getStringExtra("come_from_product");
            comeFromActivity = intent.getStringExtra("come_from_activity");
            typeToAddressList = intent.getIntExtra("type_to_address_list", 0);
            isOpenLocate = intent.getBooleanExtra("show_location", false);

            // First source for the selection; a UserInfo extra read later takes its place.
            UserAddress address = intent
                    .getParcelableExtra("UserAddress"); //传入的当前选中地址
            if (address != null)
            {
                selectedAddress = address;
            }
        }

        fillOrderBlankView = new FillOrderBlankPage(this);
        fillOrderBlankView
                .setOnClickListener(
                        new HideHintClickListener(this));
        fillOrderBlankView.showBelow(R.id.modify_order_address_list_title);
        // Placed under the title bar but hidden until needed.
        fillOrderBlankView.setVisibility(View.GONE);

        mTitle = (TextView) findViewById(R.id.titleText);
        String title = getString(R.string.receiver_prod_info);
        title = getIntent().getStringExtra("title");
        // A null or empty "title" extra falls back to the default receiver title.
        title = title == null || title.length() == 0 ? getString(R.string.receiver_prod_info) : title;
        mTitle.setText(title);

        initNoticeView();

        layoutCreateAddress = findViewById(R.id.layout_modify_order_address_create);
        layoutCreateAddress.setVisibility(View.GONE);

        //新增按钮
        createAddressButton = (Button) findViewById(R.id.button_modify_order_address_create);
        newAddressButton = (Button) findViewById(R.id.button_new_easy_buy_address_new);

        //地址列表
        mListView = (ListView) findViewById(R.id.listview_modify_order_address_list);

        if (adapter != null)
        {
            mListView.requestLayout();
            adapter.notifyDataSetChanged();
        }

        //新增地址按钮，监听
        View.OnClickListener addAddressListener = new AddAddressClickListener(this);

        newAddressButton.setOnClickListener(addAddressListener);
        createAddressButton.setOnClickListener(addAddressListener);

        layoutNoData = findViewById(R.id.layout_modify_order_address_no_data);
        setTitleBack((ImageView) findViewById(R.id.title_back),
                new TitleBackListener(this));

        //设置数据列表适配器
        if (Log.D)
        {
            Log.d("EditOrderAddressListActivity", " setAdapter -->> ");
        }

        // The three keys map to the name, phone and address text views of each row.
        adapter = new AddressListAdapter(this, this, listData,
                R.layout.modify_order_addr_list_item,
                new String[]{"name", "mobile", "where"},
                new int[]{R.id.textview_new_easy_buy_address_list_item_name,
                        R.id.textview_new_easy_buy_address_list_item_phone,
                        R.id.textview_new_easy_buy_address_list_item_address});

        mListView.setAdapter(adapter);

        makeViewToTop(mListView);

        try
        {
            // If the extra is absent, mUserInfo becomes null and the selection set above is kept.
            mUserInfo = (UserInfo) getIntent().getSerializableExtra(UserInfo.class.getSimpleName());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (mUserInfo != null)
        {
            // When a UserInfo is passed, its address takes the place of the "UserAddress" extra,
            // even if it is null.
            selectedAddress = mUserInfo.getUserAddress();
        }

        // This local list shadows the field; its contents are copied into the field so the adapter
        // keeps the same list.
        ArrayList<UserAddress> listData = getIntent()
                .getParcelableArrayListExtra("addressList");  //订单过来，通过Intent传送地址列表
        if (listData == null)
        {
            // With no list passed in, the server is queried with flag 10, and the reply arrives
            // through addressCallback.
            addressRequester.queryAddressWithFlag(addressCallback, 10);
        }
        else
        {
            this.listData.clear();
            this.listData.addAll(listData);
            adapter.notifyDataSetChanged();
            if (adapter != null)
            {
                post(new RefreshListRunnable(this));
            }

        }

        setPageId("NeworderReceiverList");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data)
    {
        switch (requestCode)
        {
            case 1:
                // 1000 from the edit or create page passes its data straight back to this page's
                // caller and closes the list.
                if (resultCode == 1000)
                {
                    setJDData(data);
                    setJDResult(1000);
                    finish();
                }
                else if (resultCode == -1001)
                {
                    // -1001 reloads the list from the server using the same query as onCreate.
                    addressRequester.queryAddressWithFlag(addressCallback, 10);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The back key writes the current selection into the result before normal back
            // handling runs.
            if (selectedAddress != null)
            {
                UserInfo userInfo = new UserInfo();
                userInfo.setUserAddress(selectedAddress);
                Intent intent = this.getJDData();
                intent.putExtra(UserInfo.class.getSimpleName(), userInfo);
            }
            // Same code rule as returnSelectedAddress: -1002 for type 1 or address type 11,
            // otherwise 1000.
            setJDResult(typeToAddressList == 1 || addressType == 11 ? -1002 : 1000);
        }
        // The event is still passed to the superclass, so the usual back behaviour follows.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();
        if (addressRequester != null)
        {
            // Released and nulled here, once the activity is being destroyed.
            addressRequester.release();
            addressRequester = null;
        }
        if (enableCreateRunnable != null)
        {
            // Cancels a pending re-enable so it does not run after destruction.
            getHandler().removeCallbacks(enableCreateRunnable);
        }

        if (pendingRunnable != null)
        {
            getHandler().removeCallbacks(pendingRunnable);
        }
    }

}
