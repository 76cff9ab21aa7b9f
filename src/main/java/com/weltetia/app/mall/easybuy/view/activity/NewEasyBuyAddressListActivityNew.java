/*
 * Shows the user's saved addresses in a list and lets them add, edit, set a default or delete one
 * through AddressListPresenter and AddressListNavigator. onCreate attaches this view to the
 * presenter, builds the layout and adapter, and then asks for the list. showAddresses later
 * refills listData, the list handed to the adapter, and switches between the list and the
 * empty-state views. The limit and locate flag from that same call decide whether a new address
 * may be added. Returning from a launched screen with RESULT_OK and request code 1 or 2 reloads
 * the list.
 */
package com.weltetia.app.mall.easybuy.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.easybuy.mvp.adapter.NewEasyBuyAddressListAdapterNew;
import com.weltetia.app.mall.easybuy.mvp.navigator.AddressListNavigator;
import com.weltetia.app.mall.easybuy.mvp.presenter.AddressListPresenter;
import com.weltetia.app.mall.easybuy.mvp.view.AddressListView;
import com.weltetia.app.mall.settlement.UserAddressParameter;
import com.weltetia.app.mall.settlement.SettlementMvpBaseActivity;
import com.weltetia.app.mall.settlement.view.FillOrderBlankView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.EasyBuyDeleteAddress;
import com.weltetia.common.entity.NewEasyBuyAddress;
import com.weltetia.common.utils.EditTextUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

public class NewEasyBuyAddressListActivityNew extends SettlementMvpBaseActivity implements AddressListView {
    private ListView mListView;
    /**
     * This same object is given to the adapter in setAdapter, so showAddresses clears and refills
     * it in place rather than assigning a new list.
     */
    private ArrayList<NewEasyBuyAddress> listData = new ArrayList<NewEasyBuyAddress>();
    private NewEasyBuyAddressListAdapterNew adapter;

    private boolean isEasyBuy;
    private View layoutNoData;
    private View createView;
    private Button newButton, createButton;
    private LinearLayout listLayout;
    // 列表最大限制
    private int limit;
    protected boolean isOpenLocate;

    /**
     * Kept so onDestroy can remove a pending re-enable task from the handler.
     */
    private Runnable resetRunable;

    /**
     * Both the header "new" button and the bottom create button share this listener, so both go
     * through onNewAddressClick and its limit check.
     */
    private static final class NewClickListener implements View.OnClickListener {
        private final NewEasyBuyAddressListActivityNew activity;

        NewClickListener(NewEasyBuyAddressListActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button_new_easy_buy_address_new:
                case R.id.button_new_easy_buy_address_create:
                    this.activity.onNewAddressClick();
                    break;
            }
        }
    }

    FillOrderBlankView fillOrderBlankView;

    /**
     * Only a click on the view whose id is layout_network_error triggers a reload; any other view
     * id is ignored.
     */
    private static final class BlankViewClickListener implements View.OnClickListener {

        private final NewEasyBuyAddressListActivityNew activity;

        BlankViewClickListener(NewEasyBuyAddressListActivityNew activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            if (R.id.layout_network_error == v.getId()) {
                ((AddressListPresenter) this.activity.getPresenter()).loadAddressList();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // attachUI must run before loadAddressList so the presenter has a view to report to.
        // isEasyBuy is read before initLayout because the title depends on it. setAdapter comes
        // after initLayout because it needs mListView.
        super.onCreate(savedInstanceState);
        ((AddressListPresenter) getPresenter()).attachUI(this);
        Intent intent = getIntent();
        isEasyBuy = intent.getBooleanExtra("isEasyBuy", false);
        initLayout();
        setAdapter();
        ((AddressListPresenter) getPresenter()).loadAddressList();
    }

    /**
     * initialize content
     */
    private void initLayout() {
        // The blank view starts hidden and becomes visible only through showBlankView.
        fillOrderBlankView = new FillOrderBlankView(this);
        fillOrderBlankView.setOnClickListener(new BlankViewClickListener(this));
        fillOrderBlankView.setAnchorViewId(R.id.new_easy_buy_address_list_title);
        fillOrderBlankView.setVisibility(View.GONE);

        TextView title = (TextView) this.findViewById(R.id.titleText);
        // With isEasyBuy true the title uses new_easy_buy_address_title2; a missing extra defaults
        // to false and selects new_easy_buy_address_title.
        int titleStringID = isEasyBuy ? R.string.new_easy_buy_address_title2 : R.string.new_easy_buy_address_title;
        EditTextUtils.setTextViewText(title, getIntent(), getString(titleStringID));
        ImageView titleBack = (ImageView) this.findViewById(R.id.title_back);
        setTitleBack(titleBack);

        mListView = (ListView) findViewById(R.id.listview_new_easy_buy_address_list);
        newButton = (Button) findViewById(R.id.button_new_easy_buy_address_new);
        createButton = (Button) findViewById(R.id.button_new_easy_buy_address_create);
        NewClickListener newClickListener = new NewClickListener(this);
        newButton.setOnClickListener(newClickListener);
        createButton.setOnClickListener(newClickListener);
        layoutNoData = findViewById(R.id.layout_new_easy_buy_address_no_data);
        createView = findViewById(R.id.layout_new_easy_buy_address_create);
        listLayout = (LinearLayout) findViewById(R.id.listview_new_easy_buy_address_list_layout);
    }

    private void setAdapter() {
        if (Log.D) {
            Log.d("NewEasyBuyAddressListActivityOld", " setAdapter -->> ");
        }

        // The key and id arrays are parallel: each key pairs with the view id at the same index,
        // so "mobile" goes to the phone text view and "paymentName" to the payment text view.
        adapter = new NewEasyBuyAddressListAdapterNew(this, listData, R.layout.new_easy_buy_address_list_item, new String[]{"name", "mobile", "showFullAddress", "paymentName"}, new int[]{R.id.textview_new_easy_buy_address_list_item_name,
                R.id.textview_new_easy_buy_address_list_item_phone, R.id.textview_new_easy_buy_address_list_item_address, R.id.textview_new_easy_buy_address_list_item_payment});
        mListView.setAdapter(adapter);
    }

    /**
     * newNavigator and newPresenter are protected hooks behind createNavigator and
     * createPresenter, so a subclass can supply its own types.
     */
    protected AddressListNavigator newNavigator() {
        return new AddressListNavigator();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    @Override
    protected int createLayout() {
        return R.layout.new_easy_buy_address_list;
    }

    protected AddressListPresenter newPresenter() {
        return new AddressListPresenter(getHttpGroupaAsynPool());
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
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
    public void showAddresses(ArrayList<NewEasyBuyAddress> addresses, int limit, boolean isOpenLocate,
                              boolean openAreaFlag) {
        // limit and isOpenLocate are stored before the null check, so they update even when
        // addresses is null.
        this.limit = limit;
        this.isOpenLocate = isOpenLocate;
        // When addresses is null, or no adapter exists yet, the list contents and view visibility
        // stay as they were.
        if (addresses != null && adapter != null) {
            if (listData != null) {
                listData.clear();
                listData.addAll(addresses);
            }
            adapter.notifyDataSetChanged();
            // The decision reads the adapter count after the refresh. A non-empty list shows the
            // list and create bar and scrolls to the first row; an empty list shows only the
            // no-data layout.
            if (adapter.getCount() > 0) {
                layoutNoData.setVisibility(View.GONE);
                createView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.VISIBLE);
                mListView.setSelection(0);
                listLayout.setVisibility(View.VISIBLE);

            } else {
                layoutNoData.setVisibility(View.VISIBLE);
                createView.setVisibility(View.GONE);
                mListView.setVisibility(View.INVISIBLE);
                listLayout.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void showOperationResult(int type, boolean isSuc) {
        // Type 0 always shows the failure toast whatever isSuc is; any other type picks the
        // success or failure toast from isSuc.
        if (type == 0) {
            ToastUtils.shortToast(getString(R.string.fill_order_operation_fail));
        } else if (isSuc) {
            ToastUtils.shortToast(getString(R.string.fill_order_operation_sucess));
        } else {
            ToastUtils.shortToast(getString(R.string.fill_order_operation_fail));
        }
    }

    @Override
    public void showDeleteResult(boolean isSucceed, EasyBuyDeleteAddress result) {
        // A null result returns silently, with no toast, even if isSucceed is false.
        if (result == null) {
            return;
        }
        if (isSucceed) {
            Boolean deleteResult = ((EasyBuyDeleteAddress) result).getResult();
            // A reload happens only when the call succeeded and the result flag is non-null and
            // true; otherwise the delete-failed toast is shown.
            if (deleteResult != null && deleteResult) {
                ((AddressListPresenter) getPresenter()).loadAddressList();
            } else {
                ToastUtils.shortToast(R.string.edit_order_address_message_delete_failed);
            }

        } else {
            ToastUtils.shortToast(R.string.edit_order_address_message_delete_failed);
        }
    }

    @Override
    public void showBlankView() {
        fillOrderBlankView.setVisibility(View.VISIBLE);
    }

    public void navigateToNewAddress(NewEasyBuyAddressListActivityNew from, boolean isOpenLocate) {
        AddressListNavigator navigator = (AddressListNavigator) getNavigator();
        navigator.navigateToNewAddress(from, isOpenLocate);
    }

    public void navigateToEditAddress(NewEasyBuyAddressListActivityNew from, NewEasyBuyAddress address, UserAddressParameter params) {
        AddressListNavigator navigator = (AddressListNavigator) getNavigator();
        navigator.navigateToEditAddress(from, address, params);
    }

    final void onNewAddressClick() {
        // Example: with limit 20 and 20 addresses loaded, the toast shows 20 and newButton is
        // disabled until the posted task runs after the 2000 delay. createButton is not disabled.
        // With limit 0 the check never blocks.
        if (limit != 0 && listData.size() >= limit) {
            ToastUtils.longToast(String.format(getString(R.string.new_easy_buy_address_limit_message), limit));
            setNewButtonClickable(false);
            resetRunable = new Runnable() {
                @Override
                public void run() {
                    setNewButtonClickable(true);
                }
            };
            post(resetRunable, 2000);
        } else {
            // Records the click event, then opens the new-address screen with the isOpenLocate
            // value from the last showAddresses call.
            JDMtaUtils.onClick(getBaseContext(), "Address_New", NewEasyBuyAddressListActivityNew.this.getClass().getName());
            navigateToNewAddress(this, isOpenLocate);
        }
    }

    final void setNewButtonClickable(boolean isClickable) {
        if (newButton != null)
            newButton.setClickable(isClickable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, or request codes other than 1 and 2, skip the
        // reload. super is called in every case.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    case 1: {
                        ((AddressListPresenter) getPresenter()).loadAddressList();
                    }
                    break;
                    case 2: {
                        ((AddressListPresenter) getPresenter()).loadAddressList();
                    }
                    break;
                }
            }
            break;
            default:
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These two methods only delegate to the presenter; the list changes only when a later reload
     * reaches showAddresses.
     */
    public void setDefaultAddress(NewEasyBuyAddress address) {
        ((AddressListPresenter) getPresenter()).setDefault(address);
    }

    public void deleteAddress(NewEasyBuyAddress address) {
        ((AddressListPresenter) getPresenter()).delete(address);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending task keeps the re-enable step from running after the activity is
        // destroyed.
        if (resetRunable != null) {
            getHandler().removeCallbacks(resetRunable);
        }
    }
}
