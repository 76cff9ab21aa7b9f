/*
 * Shows a list of entries passed in the Intent and lets the user pick one, returning the choice
 * through EventBus instead of an activity result. onCreate reads the entry list and the position
 * of the form that asked. It shows the entries in a vertical RecyclerView with dividers and
 * registers itself as the adapter's selection listener. On a pick it posts a
 * GameServiceSelectedEvent tagged with that position, with the chosen entry in a Bundle, and then
 * finishes.
 */
package com.weltetia.common.phonecharge.charge.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;
import com.weltetia.common.phonecharge.charge.event.message.GameServiceSelectedEvent;
import com.weltetia.common.phonecharge.charge.presenter.adapter.GameServiceAdapter;
import com.weltetia.common.phonecharge.charge.view.widget.DividerGridItemDecoration;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ChargeGameServiceActivity extends MyActivity implements View.OnClickListener, GameServiceAdapter.ServiceSelectListener {

    /**
     * Echoed back in the posted event so a receiver can tell which form the choice belongs to; it
     * is 0 when the extra is missing.
     */
    private int formListPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_game_service);
        ArrayList<GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean> elementDataList = null;
        if (getIntent() != null) {
            // May stay null when there is no Intent or extra; it is handed to the adapter as is.
            elementDataList = this.getIntent().getParcelableArrayListExtra("elementData");
            formListPosition = getIntent().getIntExtra("formListPosition", 0);
        }
        initTitleBar();
        RecyclerView serviceRV = (RecyclerView) findViewById(R.id.recycler_view);
        serviceRV.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        serviceRV.setLayoutManager(mLayoutManager);
        serviceRV.addItemDecoration(new DividerGridItemDecoration(this));
        GameServiceAdapter adapter = new GameServiceAdapter(this);
        adapter.setListener(this);
        serviceRV.setAdapter(adapter);
        adapter.setData(elementDataList);
    }

    private void initTitleBar() {
        SimpleDraweeView backBtn = (SimpleDraweeView) this.findViewById(com.weltetia.app.pay.R.id.title_back);
        backBtn.setOnClickListener(this);
        TextView titleTextView = (TextView) this.findViewById(com.weltetia.app.pay.R.id.titleText);
        titleTextView.setText("选择区服");
    }

    @Override
    public void onSelect(GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean data) {
        Log.d("Charge-ChargeGameServiceActivity", "onGameAreaSelected()...dataBean = " + (data == null ? "null" : "k: " + data.k + ", v: " + data.v));
        // The click event is recorded only for a non-null pick, using data.v. The event below is
        // posted even when data is null.
        if( data != null ) {
            JDMtaUtils.onClickWithPageId(this,"GameCharge_DistrictCheck", getClass().getName(),data.v,"Charge_HomeMain");
        }
        GameServiceSelectedEvent event = new GameServiceSelectedEvent("type_game_service_selected", formListPosition);
        Bundle bundle = new Bundle();
        // The same string serves as the event type and as the Bundle key, so receivers must read
        // the entry with it.
        bundle.putParcelable("type_game_service_selected", data);
        event.setBundle(bundle);
        // Posting happens before finish so the event is sent even as this screen closes.
        EventBus.getDefault().post(event);
        finish();
    }

    /**
     * Only the back button is handled; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.weltetia.app.pay.R.id.title_back:
                finish();
                break;
        }
    }
}
