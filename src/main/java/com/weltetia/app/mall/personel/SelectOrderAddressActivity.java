/*
 * Shows the area names passed in the launching intent's extras as a selectable list, hands row
 * clicks to SelectAddressItemClickListener with this activity, and offers finishWithResult to
 * return a bundle to the caller with RESULT_OK. The select_type extra only chooses which page id
 * is recorded.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * 订单下单时的地址选择界面
 */
public class SelectOrderAddressActivity extends MyActivity {
    private ListView addressList = null;
    private ArrayAdapter<String> addressAdapter;
    ArrayList<String> areaList;
    int selectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_county_address);

        ImageView backImg = (ImageView) findViewById(R.id.title_back);
        setTitleBack(backImg);
        TextView titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(getString(R.string.fill_order_select_address));

        //区县
        addressList = (ListView) findViewById(R.id.select_address_list);

        Intent intent = getIntent();
        Bundle countyData = intent.getExtras();
        // A missing select_type defaults to -1, so only an explicit 1 yields OrderCenter_Revise3;
        // -1 or any other value yields OrderCenter_Revise4.
        selectType = countyData.getInt("select_type", -1);
        areaList = countyData.getStringArrayList("area_list");
        setPageId(selectType == 1 ? "OrderCenter_Revise3" : "OrderCenter_Revise4");
        // Without an area_list extra the list gets no adapter or click listener, so the screen
        // shows no rows.
        if (areaList != null) {
            if (Log.D) {
                Log.d("SelectOrderAddressActivity", "areaListData -->> " + areaList.toString());
            }
            // Each string becomes one row rendered with the select_address_item layout.
            addressAdapter = new ArrayAdapter<String>(this, R.layout.select_address_item, areaList);
            addressList.setAdapter(addressAdapter);
            addressList.setOnItemClickListener(new SelectAddressItemClickListener(this));
        }
    }

    /**
     * 带上选中结果返回上一页
     * @param bundle
     */
    void finishWithResult(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        // The caller receives RESULT_OK together with the bundle's extras.
        setResult(RESULT_OK, intent);
        finish();
    }

}
