/*
 * Drives one step of a four-step car picker, where each concrete screen (brand, series, year,
 * model) shares the same layout, loading and error views, and network code. onCreate reads the
 * selection from the intent, binds views, attaches the letter bar and list listeners, then
 * requests the options for this step from the personal_host service. The request's functionId is
 * chosen by the subclass type. goNextStep carries oldItem, newItem and carData forward to the next
 * screen, and on the model screen it sends an update of the car record instead. Subclasses share
 * state through the protected fields and the methods that switch between loading, error and
 * content.
 */
package com.weltetia.app.mall.personel.info.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.info.presenter.adapter.CarListAdapter;
import com.weltetia.app.mall.personel.info.view.ui.BladeView;
import com.weltetia.app.mall.personel.info.view.ui.PinnedHeaderListView;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.JDToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆选择基类，可以选择汽车的品车，车系，生产年分，具体型号等
 */

public abstract class BaseCarActivity extends BaseActivity {
    private boolean contentShown;

    protected View bladeViewLayout;
    protected BladeView bladeView;
    protected PinnedHeaderListView pinnedListView;
    protected TextView titleView;
    protected View loadingLayout;
    protected View errorLayout;
    protected CarListAdapter carAdapter;

    protected HomeConfigFix selectedItem;
    protected HomeConfigFix carData;
    protected HomeConfigFix originalData;
    protected List<HomeConfigFix> items = new ArrayList<HomeConfigFix>();
    protected List<String> itemNames = new ArrayList<String>();
    protected Map<String, List<HomeConfigFix>> mMap = new HashMap<String, List<HomeConfigFix>>();
    protected List<Integer> itemIds = new ArrayList<Integer>();
    protected Map<String, Integer> itemIndexMap = new HashMap<String, Integer>();
    protected HomeConfigFix oldItem;
    protected HomeConfigFix newItem;
    private JDToast toast;

    private void initIntentData() {
        // oldItem, newItem and carData travel between steps under these keys, and goNextStep
        // writes them back under the same names.
        oldItem = (HomeConfigFix)getIntent().getSerializableExtra("extra_item_data_old");
        newItem = (HomeConfigFix)getIntent().getSerializableExtra("extra_item_data_new");
        carData = (HomeConfigFix)getIntent().getSerializableExtra("extra_data");
        if(carData != null){
            // originalData holds the clone taken before any step alters carData, and it stays null
            // when no extra_data was passed.
            originalData = (HomeConfigFix)carData.clone();
        }

        // When the caller passed no newItem, it starts as a copy of oldItem, so loadCarInfo still
        // has an itemId to send.
        if(newItem == null){
            newItem = HomeConfigFix.copyHomeConfigFix(oldItem);
        }
    }

    protected void goNextStep(){
        Intent intent = new Intent();
        intent.putExtra("extra_item_data_old", oldItem);
        intent.putExtra("extra_item_data_new", newItem);
        intent.putExtra("extra_data", carData);

        // The next screen is chosen by the runtime type of this activity, and a subclass outside
        // these four does nothing here.
        if (this instanceof CarBrandActivity){
            intent.setClass(BaseCarActivity.this, CarSeriesActivity.class);
            startActivity(intent);
        }else if (this instanceof CarSeriesActivity){
            intent.setClass(BaseCarActivity.this, CarYearActivity.class);
            startActivity(intent);
        }else if (this instanceof CarYearActivity){
            intent.setClass(BaseCarActivity.this, CarModelActivity.class);
            startActivity(intent);
        }else if(this instanceof  CarModelActivity){
            submitCarRecord();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_info_base_card_car_activity);
        // Intent data comes first because initData sends newItem.itemId. initView must precede
        // initListeners because the listeners are attached to the views it finds.
        initIntentData();
        initView();
        initListeners();
        initData();
    }

    protected void initView() {
        ImageView leftView = (ImageView) findViewById(R.id.title_back);
        setTitleBack(leftView);
        titleView = (TextView) findViewById(R.id.titleText);
        pinnedListView = (PinnedHeaderListView) findViewById(R.id.personal_base_card_car_pinned_list);
        bladeView = (BladeView) findViewById(R.id.personal_base_card_car_bladeview);
        bladeViewLayout = findViewById(R.id.personal_base_card_car_bladeview_layout);
        loadingLayout = findViewById(R.id.base_card_car_loading_layout);

        // Must run before showLoading, which sets the visibility of errorLayout and would hit a
        // null field otherwise.
        initErrorView();

        showLoading();
    }

    private void initErrorView() {
        errorLayout = findViewById(R.id.base_card_car_error_layout);
        ImageView emptyImage = (ImageView) errorLayout.findViewById(R.id.jd_tip_image);
        TextView emptyText = (TextView) errorLayout.findViewById(R.id.jd_tip_tv1);
        TextView emptySubText = (TextView) errorLayout.findViewById(R.id.jd_tip_tv2);
        Button retryButton = (Button) errorLayout.findViewById(R.id.jd_tip_button);
        emptyImage.setImageResource(R.drawable.y_03);
        emptyText.setText(getString(R.string.browser_history_request_fail));
        emptySubText.setText(getString(R.string.browser_history_check_net));
        retryButton.setText(getString(R.string.browser_history_retry));
        retryButton.setOnClickListener(new RetryClickListener(this));

        errorLayout.setVisibility(View.GONE);
    }

    protected void initListeners() {
        bladeView.setLetterListener(new BladeLetterListener(this));

        pinnedListView.setOnItemClickListener(new PinnedItemClickListener(this));
    }

    protected void initData() {
        loadCarInfo();
    }

    /**
     * 向服务器提交车辆的信息
     */
    private void submitCarRecord() {
        // Nothing is sent unless both the record and the chosen model are known. recordId comes
        // from carData.functionId and modelId from newItem.itemId.
        if(carData != null && newItem != null){
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId("manageCarRecord");
            httpSetting.setEffect(0);
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.putJsonParam("manageType", "update");
            httpSetting.putJsonParam("recordId", carData.functionId);
            httpSetting.putJsonParam("modelId", newItem.itemId);
            httpSetting.setListener(new UpdateRecordListener(this));
            new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 加载可选车辆的信息
     */
    private void loadCarInfo() {

        //显示数据加载进度
        showLoading();

        // With no newItem, no request is made and the loading view shown above stays visible.
        if(newItem != null){
            String functionId = "manageCarRecord";
            String manageType = "carInfo";
            String requestId = "";

            // Example: on CarSeriesActivity the request carries manageType carInfo, seriesId
            // newItem.itemId and functionId seriesName. Any other subclass sends an empty
            // functionId.
            if(this instanceof CarBrandActivity){
                requestId = "brandName";
            }else if (this instanceof CarSeriesActivity) {
                requestId = "seriesName";
            } else if (this instanceof CarYearActivity) {
                requestId = "seriesYear";
            } else if (this instanceof CarModelActivity) {
                requestId = "modelName";
            }

            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId(functionId);
            httpSetting.setEffect(0);
            httpSetting.setHost(HostConfig.getInstance().getHost("personal_host"));
            httpSetting.putJsonParam("manageType", manageType);
            httpSetting.putJsonParam("seriesId", newItem.itemId);
            httpSetting.putJsonParam("functionId", requestId);
            httpSetting.setListener(new CarInfoListener(this));
            new HttpGroupUtil().getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * 显示实际内容
     */
    protected void showContent() {
        // Marks that real content has been shown, then clears both the error and the loading
        // views.
        contentShown = true;
        hideErrorView();
        hideLoading();
    }

    /**
     * 显示错误信息
     */
    protected void showError() {
        // Only the loading and error layers are switched, and the list views are left as they are.
        loadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏错误信息
     */
    protected void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 显示加载进度
     */
    protected void showLoading() {
        // Also hides any previous error, so a retry shows only the loading view.
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏加载进度
     */
    protected void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    public void showToast(String defaultStr, String msg) {
        // One toast is created on first use and reused for every later message, bound to the
        // application context rather than to this activity.
        if (toast == null) {
            toast = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        }
        // A null or empty message falls back to defaultStr.
        if (TextUtils.isEmpty(msg)) {
            msg = defaultStr;
        }
        toast.setText(msg);
        toast.setImage((byte) 2);
        toast.setDuration(0);
        toast.show();
    }

}
