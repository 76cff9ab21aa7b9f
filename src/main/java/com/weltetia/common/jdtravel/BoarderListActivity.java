/*
 * Shows the passengers saved on the travel service, lets the user select some within a seat limit,
 * and returns that choice to the calling screen. onCreate reads the seat limit and the
 * capital-store flag from the intent, builds the views and binds the adapter to the static
 * boarderList. It then asks for "getUsedBoarders"; BoarderResponseListener handles the reply. The
 * modify button checks the selection, stores it in BoarderHelper when it passes, and finishes.
 * Adding a passenger opens FlightAddBoarderActivity with request code 101, and a successful result
 * there is passed straight back to the caller.
 */
package com.weltetia.common.jdtravel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.BoarderListAdapter;
import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.common.jdtravel.bean.BoarderHelper;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BoarderListActivity extends MyActivity implements View.OnClickListener,
        BoarderListAdapter.BoarderActionListener {

    /**
     * Static, so the loaded passengers outlive this screen; FlightAddBoarderActivity reads it to
     * reject duplicate id numbers. The adapter is built on this same list instance.
     */
    static List<Boarder> boarderList = new ArrayList<Boarder>();
    LinearLayout errorLayout;
    private Button retryButton;
    ListView mList;
    TextView selectedCountView;
    TextView selectTitleView;
    BoarderListAdapter boarderAdapter;

    AlertDialog selectorDialog;
    /**
     * Id type labels for the selector dialog; they are loaded in onCreate only after the first
     * request is queued.
     */
    String[] strings = null;

    int defaultSelectId = 0;

    private boolean isCapitalStore;
    /**
     * Falls back to 9 when the intent carries no "maxseat" extra.
     */
    private int maxSeatNum = 9;
    private Button modifyButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_boarder_list_layout);
        setPageId("AirTicket_AddMan");
        // A recreated instance closes at once instead of rebuilding its state.
        if (savedInstanceState != null) {
            this.finish();
        } else {
            if (getIntent() != null) {
                maxSeatNum = getIntent().getIntExtra("maxseat", 9);
                isCapitalStore = getIntent().getBooleanExtra("isCapitalStore", false);
            }
            Log.d("BoarderListActivity", "onCreate mMaxSeatNum =" + maxSeatNum);

            initViews();
            setupAdapter();
            requestBoarders("getUsedBoarders");

            strings = getResources().getStringArray(R.array.add_boarder_id_type);
        }
    }

    private AlertDialog showSelector(String[] choices, int defaultSelect,
            DialogInterface.OnClickListener listener) {
        Log.d("BoarderListActivity", "showSelector defaultSelectId-->> " + defaultSelect);
        AlertDialog dialog = new AlertDialog.Builder(this).setSingleChoiceItems(choices,
                defaultSelect, listener).show();
        return dialog;
    }

    /**
     * Builds a single-attempt request with 30 second read and connect timeouts and no user
     * notification. Cookies are sent only when a user is logged in. The reply goes to
     * BoarderResponseListener, which holds a reference to this activity.
     */
    private void requestBoarders(String functionId) {
        HttpSetting entity = new HttpSetting();
        entity.setHost(Configuration.getJDTravelHost());
        entity.setFunctionId(functionId);

        entity.setNotifyUser(false);
        entity.setEffect(1);
        entity.setAttempts(1);
        entity.setReadTimeout(30000);
        entity.setConnectTimeout(30000);
        Log.d("BoarderListActivity", "LoginUserBase = " + LoginUserBase.hasLogin());
        if (!LoginUserBase.hasLogin()) {
            entity.setUseCookies(false);
        } else {
            entity.setUseCookies(true);
        }
        entity.setListener(new BoarderResponseListener(this));
        // Only queues the request on the async pool; the method returns before any response
        // arrives.
        getHttpGroupaAsynPool().add(entity);
    }

    private void setupAdapter() {
        boarderAdapter = new BoarderListAdapter(this, boarderList, false, this, maxSeatNum,
                isCapitalStore);

        mList.setAdapter(boarderAdapter);

        // Pre-marks the selection already held in BoarderHelper, so reopening the screen keeps
        // earlier picks.
        boarderAdapter.setSelectedBoarders(BoarderHelper.getSelectedBoarders());
    }

    private void initViews() {
        errorLayout = (LinearLayout) this.findViewById(R.id.content_error);
        errorLayout.setVisibility(View.GONE);

        retryButton = (Button) findViewById(R.id.flight_retry);
        retryButton.setOnClickListener(this);

        modifyButton = (Button) findViewById(R.id.boarder_modify);
        modifyButton.setOnClickListener(this);

        mList = (ListView) findViewById(R.id.boarder_list);
        mList.setCacheColorHint(0);
        selectedCountView = (TextView) findViewById(R.id.boarder_select_content);
        // The count is set once from BoarderHelper's selection and carries a unit suffix.
        selectedCountView.setText(String.valueOf(BoarderHelper.getSelectedBoarders().size()) + "人");

        TravelTitle title = (TravelTitle) findViewById(R.id.add_boarder_title);
        title.setOnTitleClickListener(new TitleBackListener2(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("BoarderListActivity", "onActivityResult");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 101 is the request code used in openAddBoarder. Any returned data is forwarded
                // so the caller sees the new passenger's result, and this list closes as well. A
                // cancelled add leaves this screen open.
                case 101:
                    Log.d("BoarderListActivity", "REQUEST_ADD_NEW_BOARDER");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_retry:
                // 去掉失败的视图
                errorLayout.setVisibility(View.GONE);
                // The list is hidden along with the error view while the retry request is in
                // flight.
                mList.setVisibility(View.GONE);

                requestBoarders("getUsedBoarders");

                break;
            case R.id.boarder_id_type:
                selectorDialog = showSelector(strings, defaultSelectId,
                        new IdTypeSelectListener(this));

                break;
            case R.id.boarder_modify:
                List<Boarder> boarders = boarderAdapter.getSelectedBoarders();
                // Duplicate names are checked first, then children on a capital-store booking.
                // Only a selection that passes both is saved into BoarderHelper. All three
                // branches return RESULT_OK, so the caller tells failure apart by the "ret_reason"
                // extra, which is absent on success.
                if (BoarderHelper.hasSameName(boarders)) {
                    Intent result = new Intent();
                    result.putExtra("ret_reason", "same_name");
                    setResult(RESULT_OK, result);
                } else if (isCapitalStore && BoarderHelper.getChildCount(boarders) > 0) {

                    Intent result = new Intent();
                    result.putExtra("ret_reason", "child_restrict_capital_air");
                    setResult(RESULT_OK, result);
                } else {
                    BoarderHelper.saveSelectedBoarders(boarders);
                    setResult(RESULT_OK);
                }

                finish();

                break;
            default:
                break;
        }
    }

    @Override
    public void onBoarderDelete(Boarder boarder) {
        JSONObject obj = new JSONObject();
        try {
            // If the put throws, the exception is swallowed and an empty object is still sent.
            obj.put("passengerId", boarder.passengerId);
        } catch (Exception ex) {

        }
        sendPassengerRequest("delPassenger", obj, boarder);
    }

    @Override
    public void onBoarderEdit(Boarder boarder) {
        // The boarder argument is not used; the edit action is posted to AddBoarderClickListener.
        this.post(new AddBoarderClickListener(this));
    }

    /**
     * Same settings as requestBoarders plus a JSON body. DeleteResponseListener receives the
     * boarder, so the reply can act on that entry.
     */
    private void sendPassengerRequest(String functionId, JSONObject jsonObj, Boarder boarder) {
        HttpSetting entity = new HttpSetting();
        entity.setHost(Configuration.getJDTravelHost());
        entity.setFunctionId(functionId);
        entity.setJsonParams(jsonObj);

        entity.setNotifyUser(false);
        entity.setEffect(1);
        entity.setAttempts(1);
        entity.setReadTimeout(30000);
        entity.setConnectTimeout(30000);
        if (!LoginUserBase.hasLogin()) {
            entity.setUseCookies(false);
        } else {
            entity.setUseCookies(true);
        }
        Log.i("BoarderListActivity", "params = " + jsonObj);

        entity.setListener(new DeleteResponseListener(this, boarder));
        getHttpGroupaAsynPool().add(entity);
    }

    @Override
    public void openAddBoarder() {
        Intent intent = new Intent(this, FlightAddBoarderActivity.class);
        intent.putExtra("maxseat", maxSeatNum);
        intent.putExtra("isCapitalStore", isCapitalStore);
        // The limit and the capital-store flag are passed on so the add screen applies the same
        // rules.
        startActivityForResult(intent, 101);
    }

}
