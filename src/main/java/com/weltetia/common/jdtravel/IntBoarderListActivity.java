/*
 * Lets the user choose saved passengers, up to maxSeat, for the flight data held in
 * FlightDetailData2. onCreate reads the seat limit, binds PassengerAdapter2 to passengers with the
 * current FlightDetailData2 passengers preselected, and requests the saved passenger list with a
 * size of 20. The modify button writes the selection back to FlightDetailData2 unless
 * hasDuplicatePassenger returns true, in which case it returns a "same_name" reason instead and
 * saves nothing; either way the page closes. Deleting an entry in the adapter sends a delete
 * request, and a selection change posts a count update. Network responses go to listener objects
 * given this activity.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.PassengerAdapter2;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.Passenger2;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntBoarderListActivity extends MyActivity implements View.OnClickListener,
        PassengerAdapter2.SelectionListener {
    PassengerAdapter2 passengerAdapter;
    ListView mList;
    TextView selectedCountView;
    private Button modifyButton;
    LinearLayout errorLayout;
    private Button retryButton;

    List<Passenger2> passengers = new ArrayList<>();

    /**
     * Used when there is no intent or it lacks "maxseat"; e.g. no extra gives 9, "maxseat" of 3
     * gives 3, and the value is passed to the adapter.
     */
    private int maxSeat = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("AirTicket_AddMan");
        // When restored from saved state the page closes instead of being rebuilt, so the code
        // below only runs on a fresh start.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.flight_boarder_list_layout);

        if (getIntent() != null) {
            maxSeat = getIntent().getIntExtra("maxseat", 9);
        }

        initView();
        setupAdapter();

        // Kept in a field so the retry button resends the same parameters.
        requestParams = new JSONObject();
        try {
            requestParams.put("size", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestPassengers("getIntpassenger", requestParams);
    }

    /**
     * 初始化界面元素
     */
    private void initView() {
        errorLayout = (LinearLayout) findViewById(R.id.content_error);
        errorLayout.setVisibility(View.GONE);
        retryButton = (Button) findViewById(R.id.flight_retry);
        retryButton.setOnClickListener(this);
        TravelTitle title = (TravelTitle) findViewById(R.id.add_boarder_title);
        title.setOnTitleClickListener(new BoarderListTitleListener(this));

        modifyButton = (Button) findViewById(R.id.boarder_modify);
        modifyButton.setOnClickListener(IntBoarderListActivity.this);

        mList = (ListView) findViewById(R.id.boarder_list);
        // 0 is a transparent cache colour hint for the list.
        mList.setCacheColorHint(0);

        selectedCountView = (TextView) findViewById(R.id.boarder_select_content);
        // Shows the number of passengers already stored in FlightDetailData2 followed by "人", e.g.
        // two passengers give "2人".
        selectedCountView.setText(String.valueOf(FlightDetailData2.getPassengers().size()) + "人");
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        // 添加常泡成员列表
        passengerAdapter = new PassengerAdapter2(this, passengers, false, this, maxSeat);
        mList.setAdapter(passengerAdapter);

        Log.d("IntBoarderListActivity", "IntFlightDetailData.getPassengers:" + FlightDetailData2.getPassengers().size());
        // Preselects the passengers already stored in FlightDetailData2; the adapter has been
        // created on the line above, so it exists here.
        passengerAdapter.setSelected(FlightDetailData2.getPassengers());
    }

    /**
     * Set in onCreate and read again by the retry branch of onClick.
     */
    private JSONObject requestParams;

    /**
     * 请求用户常用乘机人
     */
    private void requestPassengers(String functionID, JSONObject params) {
        HttpSetting requestSetting = new HttpSetting();
        requestSetting.setHost(Configuration.getJDTravelHost());
        requestSetting.setFunctionId(functionID);
        requestSetting.setNotifyUser(false);
        requestSetting.setJsonParams(params);
        requestSetting.setEffect(1);
        requestSetting.setAttempts(1);
        // 40-second read and connect timeouts, silent to the user, one attempt, with cookies only
        // when logged in.
        requestSetting.setReadTimeout(40000);
        requestSetting.setConnectTimeout(40000);
        Log.d("IntBoarderListActivity", "LoginUserBase = " + LoginUserBase.hasLogin());
        if (!LoginUserBase.hasLogin()) {
            requestSetting.setUseCookies(false);
        } else {
            requestSetting.setUseCookies(true);
        }
        requestSetting.setListener(new IntBoarderListFetchListener(this));
        getHttpGroupaAsynPool().add(requestSetting);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.boarder_modify:
            List<Passenger2> selectedPassengers = passengerAdapter.getSelected();
            // A true result takes the duplicate branch: the selection is not saved and the caller
            // receives the "same_name" reason.
            boolean isOk = FlightDetailData2.hasDuplicatePassenger(selectedPassengers);
            if (isOk) {
                //添加常用联系人姓名相同
                Intent result = new Intent();
                result.putExtra("ret_reason", "same_name");
                setResult(RESULT_OK, result);
            } else {
                // Only this branch stores the selection in FlightDetailData2.
                FlightDetailData2.setPassengers(selectedPassengers);
                setResult(RESULT_OK);
            }
            // Both branches finish with RESULT_OK, so the caller must check "ret_reason" to tell
            // them apart.
            finish();
            break;
        case R.id.flight_retry:
            // Both the error panel and the list are hidden before the same request is sent again.
            errorLayout.setVisibility(View.GONE);
            mList.setVisibility(View.GONE);
            requestPassengers("getIntpassenger", requestParams);
            break;
        }
    }

    @Override
    public void onItemDeleted(Passenger2 passenger) {
        JSONObject params = new JSONObject();
        try {
            // The passenger id is the only parameter of the delete request.
            params.put("passengerId", passenger.id);
        } catch (Exception e) {
        }

        // The passenger object is handed to the listener along with the request, so the response
        // can be matched to that entry.
        sendPassengerRequest("delIntPassenger", params, passenger);
    }

    @Override
    public void onSelectionChanged() {
        // The count update is queued with post instead of running inside the adapter callback.
        post(new UpdateIntBoarderCountRunnable(this));
    }

    /**
     * 发起删除联系人的请求
     */
    private void sendPassengerRequest(String functionID, JSONObject params, final Passenger2 delPassenger) {
        HttpSetting requestSetting = new HttpSetting();
        requestSetting.setHost(Configuration.getJDTravelHost());
        requestSetting.setFunctionId(functionID);
        requestSetting.setJsonParams(params);
        requestSetting.setNotifyUser(false);
        requestSetting.setEffect(1);
        requestSetting.setAttempts(1);
        requestSetting.setReadTimeout(40000);
        requestSetting.setConnectTimeout(40000);
        if (!LoginUserBase.hasLogin()) {
            requestSetting.setUseCookies(false);
        } else {
            requestSetting.setUseCookies(true);
        }
        Log.i("IntBoarderListActivity", "params = " + params);
        requestSetting.setListener(new DeleteBoarderListener(this, delPassenger));
        getHttpGroupaAsynPool().add(requestSetting);
    }

    /**
     * 获得添加联系人界面返回的联系人
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("IntBoarderListActivity", "onActivityResult");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // With RESULT_OK on request 101, the returned intent, if any, is passed straight on to
            // this page's caller and the page closes; other codes or results leave it open.
            case 101:
                Log.d("IntBoarderListActivity", "REQUEST_ADD_NEW_BOARDER");
                if (data != null) {
                    setResult(RESULT_OK, data);
                } else {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            }

        }
    }
}
