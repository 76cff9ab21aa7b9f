/*
 * Shows a list of flow products for the area and carrier codes passed in the Intent, and lets the
 * user pick one. onCreate reads the extras, builds the views, gives the presenter the product
 * chosen beforehand, then asks it to load the list. The presenter calls back through showProducts,
 * showErrorView and setOkButtonVisible to drive the screen. Row clicks come in through
 * onFlowProductClick2, which logs an analytics event and then passes the new choice to the
 * presenter. Back and confirm each notify the presenter before the activity closes.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.phonecharge.charge.engin.entity.FlowProduct;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter2;
import com.weltetia.common.phonecharge.charge.presenter.adapter.FlowSelectListener;
import com.weltetia.common.phonecharge.charge.presenter.adapter.SpecialProductAdapter;
import com.weltetia.common.phonecharge.charge.presenter.navigator.ChargeNavigator2;
import com.weltetia.common.phonecharge.charge.presenter.view.FlowProductClickListener;
import com.weltetia.common.phonecharge.charge.view.widget.DividerItemDecoration;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class ChargeSpecialFlowActivity extends MvpBaseActivity implements
        View.OnClickListener,
        FlowSelectListener,
        FlowProductClickListener {

    private int areaCode;
    private int mutCode;
    private FlowProduct flowProduct;

    private RecyclerView recyclerView;
    private SpecialProductAdapter adapter;
    private View errorView;
    private Button okButton;

    @Override
    protected BaseNavigator createNavigator() {
        return createFlowNavigator();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createFlowPresenter();
    }

    protected ChargeNavigator2 createFlowNavigator() {
        return new ChargeNavigator2();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_charge_special_flow;
    }

    protected ChargePresenter2 createFlowPresenter() {
        return new ChargePresenter2(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page id is set before any click is logged, because onFlowProductClick2 sends
        // "DiscountPackage_Main" as the page id of its events.
        setPageId("DiscountPackage_Main");
        ((ChargePresenter2) getPresenter()).attachUI(this);
        if (getIntent() != null) {
            // A missing extra leaves both codes at -1, and those values are passed unchanged to
            // loadFlowProducts and to every retry.
            areaCode = getIntent().getIntExtra("areaCode", -1);
            mutCode = getIntent().getIntExtra("mutCode", -1);
            flowProduct = getIntent().getParcelableExtra("flowProduct");
        }
        // initView must run before the presenter is used, since showProducts, showErrorView and
        // setOkButtonVisible dereference adapter, errorView, recyclerView and okButton, which are
        // assigned only here.
        initView();
        ((ChargePresenter2) getPresenter()).selectProduct(flowProduct);
        ((ChargePresenter2) getPresenter()).loadFlowProducts(areaCode, mutCode);
    }

    private void initView() {
        // The back button and title come from the pay module's R class, not the mall R used
        // elsewhere, so their ids and the matching cases in onClick must stay in step.
        SimpleDraweeView backButton = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.title_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        TextView titleText = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        titleText.setText(R.string.charge_special_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,
                1, R.drawable.charge_special_flow_divider));
        adapter = new SpecialProductAdapter(this);
        adapter.setListener(this);
        // The adapter gets the same initial product that onCreate later gives the presenter, so
        // the list can mark it before the first load finishes.
        adapter.setSelectedProduct(flowProduct);
        recyclerView.setAdapter(adapter);
        errorView = findViewById(R.id.error_view);
        findViewById(R.id.btn_retry).setOnClickListener(this);
        okButton = (Button) findViewById(R.id.btn_ok);
        // The confirm button starts hidden and appears only when the presenter calls
        // setOkButtonVisible(true).
        okButton.setVisibility(View.GONE);
        okButton.setOnClickListener(this);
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
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and confirm both tell the presenter first and then call finish(), so any result
            // the presenter records is set before the activity closes.
            case com.weltetia.app.pay.R.id.title_back:
                ((ChargePresenter2) getPresenter()).onBack();
                finish();
                break;
            case R.id.btn_ok:
                ((ChargePresenter2) getPresenter()).onConfirm();
                finish();
                break;
            case R.id.btn_retry:
                ((ChargePresenter2) getPresenter()).loadFlowProducts(areaCode, mutCode);
                break;
        }
    }

    @Override
    public void showProducts(List<FlowProduct> products) {
        adapter.setProducts(products);
    }

    @Override
    public void showErrorView(boolean show) {
        // The error view and the list are always shown one at a time, never together.
        errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOkButtonVisible(boolean visible) {
        okButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFlowProductClick2(FlowProduct flowProduct, int discountType, boolean selected) {
        Log.d("Charge-ChargeSpecialFlowActivity", "onFlowProductClick()...+product " + (flowProduct == null ? "null" : flowProduct.toString()));
        // The event id starts with 1 for a selection and 0 for a deselection. Four fields follow,
        // separated by underscores: one of two literal area labels (the first when areaUsed is 0),
        // discount as 1 or 0, salesSign with negatives clamped to 0, and salesDesc, or 0 when it
        // is empty. Example: a selected product with areaUsed 0, havDiscount true, salesSign -2
        // and an empty salesDesc gives "1_<first label>_1_0_0".
        String eid = (selected ? 1 : 0) + "";
        if (selected) {
            if (flowProduct != null) {
                eid = eid + "_"
                        + (flowProduct.areaUsed == 0 ? "全国" : "省内")
                        + "_"
                        + (flowProduct.havDiscount ? 1 : 0)
                        + "_"
                        + (flowProduct.salesSign < 0 ? 0 : flowProduct.salesSign)
                        + "_"
                        + (TextUtils.isEmpty(flowProduct.salesDesc) ? 0 : flowProduct.salesDesc);
            } else {
                eid = eid + "_全国_0_0_0";
            }
        } else {
            // On deselection the event describes the presenter's current selection. This read
            // happens before selectProduct at the end of the method changes that selection.
            if (((ChargePresenter2) getPresenter()).getSelectedProduct() != null) {
                FlowProduct selectedProduct = ((ChargePresenter2) getPresenter()).getSelectedProduct();
                eid = eid + "_"
                        + (selectedProduct.areaUsed == 0 ? "全国" : "省内")
                        + "_"
                        + (selectedProduct.havDiscount ? 1 : 0)
                        + "_"
                        + (selectedProduct.salesSign < 0 ? 0 : selectedProduct.salesSign)
                        + "_"
                        + (TextUtils.isEmpty(selectedProduct.salesDesc) ? 0 : selectedProduct.salesDesc);
            } else {
                eid = eid + "_全国_0_0_0";
            }
        }
        JDMtaUtils.onClickWithPageId(this, "DiscountPackage_Product", getClass().getName(), eid, "DiscountPackage_Main");
        ((ChargePresenter2) getPresenter()).selectProduct(flowProduct);
    }
}
