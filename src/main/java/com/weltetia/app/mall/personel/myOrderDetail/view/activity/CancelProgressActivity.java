/*
 * Shows the cancellation and refund progress of an order. onCreate binds the views, makes the
 * order number long-clickable, then has the presenter attachUI, handleIntent and
 * loadCancelProgress. The presenter fills the page through the DeliveryView callbacks:
 * showDeliveryTime sets the header texts, showDeliveryStations fills the price details and tip,
 * and showDeliveryOptions fills the message list. Each list adapter is built on its first callback
 * and reused afterwards.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.KeyValue;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.CancelPriceAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.adapter.MessageAdapter;
import com.weltetia.app.mall.personel.myOrderDetail.presenter.CancelProgressPresenter;
import com.weltetia.app.mall.personel.myOrderDetail.view.contract.DeliveryView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.ui.JDListView;

import java.util.ArrayList;

/**
 * OrderCenter_Returns
 */
public class CancelProgressActivity extends MvpBaseActivity implements DeliveryView {
    ImageView titleBack;
    TextView titleText;
    TextView orderIdText;
    TextView reasonText;
    TextView refundStateText;
    JDListView refundDetailList;

    /** 退款详情提示、消息列表及其布局 */
    LinearLayout detailTipLayout;
    TextView detailTipText;
    JDListView messageList;
    LinearLayout refundDetailLayout;
    LinearLayout refundMessageLayout;

    /** message和详情列表 */
    private MessageAdapter messageAdapter;
    private CancelPriceAdapter detailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setPageId("OrderCenter_Returns");
        titleBack = (ImageView)findViewById(R.id.title_back);
        titleText = (TextView)findViewById(R.id.titleText);
        orderIdText = (TextView)findViewById(R.id.cancel_progress_order_id);
        reasonText = (TextView)findViewById(R.id.cancel_progress_reason);
        refundStateText = (TextView)findViewById(R.id.cancel_progress_refund_state);
        refundDetailList = (JDListView)findViewById(R.id.refund_detail_list);
        detailTipLayout = (LinearLayout)findViewById(R.id.cancel_progress_refund_detail_tip);
        detailTipText = (TextView)findViewById(R.id.cancel_progress_refund_detail_tip_content);
        messageList = (JDListView)findViewById(R.id.refund_message_list);
        refundDetailLayout = (LinearLayout)findViewById(R.id.refund_detail_layout);
        refundMessageLayout = (LinearLayout)findViewById(R.id.refund_message_layout);
        //设置标题
        setTitleBack(titleBack);
        titleText.setText(getString(R.string.cancel_progress_title));
        //设置可长按
        orderIdText.setOnLongClickListener(new OrderNumberLongClickListener(this));
        //加载数据
        ((CancelProgressPresenter) getPresenter()).attachUI(this);
        ((CancelProgressPresenter) getPresenter()).handleIntent(getIntent());
        ((CancelProgressPresenter) getPresenter()).loadCancelProgress();
    }
    @Override
    protected int createLayout(){
        return R.layout.cancel_progress_layout;
    }

    @Override
    protected BasePresenter createPresenter(){
        return new CancelProgressPresenter(this);
    }

    @Override
    protected BaseNavigator createNavigator(){
        return null;
    }

    @Override
    public final void showDeliveryStations(ArrayList<KeyValue> techPrices,String tip){
        // The adapter keeps the list from the first call; later calls only reattach the same
        // adapter.
        if(detailAdapter == null){
            detailAdapter = new CancelPriceAdapter(this,techPrices);
        }
        refundDetailList.setAdapter(detailAdapter);
        if(TextUtils.isEmpty(tip)){
            detailTipLayout.setVisibility(View.GONE);
        }else{
            detailTipLayout.setVisibility(View.VISIBLE);
            detailTipText.setText(tip);
        }
        // The detail section hides only when both the tip and the price list are empty. For
        // example, an empty tip with two prices keeps the section visible but hides the tip row.
        if(TextUtils.isEmpty(tip) && techPrices.size() == 0){
            refundDetailLayout.setVisibility(View.GONE);
        }else{
            refundDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showDeliveryOptions(ArrayList<ShipmentTrace> messages){
        if(messageAdapter == null){
            messageAdapter = new MessageAdapter(this,messages);
            // The click task is attached only when the adapter is first created.
            messageAdapter.setClickRunnable(new ReturnsUrlClickTask(this));
        }
        messageList.setAdapter(messageAdapter);
        // An empty message list hides the whole message section.
        if(messages.size() == 0){
            refundMessageLayout.setVisibility(View.GONE);
        }else{
            refundMessageLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void showDeliveryTime(String orderID,String refundReason, String refundState){
        // Each header text changes only when the new value is non-empty, so an empty value keeps
        // the previous text.
        if(!TextUtils.isEmpty(orderID)){
            orderIdText.setText(orderID);
        }
        if(!TextUtils.isEmpty(refundReason)){
            reasonText.setText(refundReason);
        }
        if(!TextUtils.isEmpty(refundState)){
            refundStateText.setText(refundState);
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
