/*
 * Screen with a title bar and a list. onCreate inflates the layout, opens an editor on the
 * preferences returned by CommonUtil, then finds the views, attaches listeners and loads data, in
 * that order because the listeners need the views found first. The activity itself serves as the
 * click listener for the back arrow and the item listener for the list.
 */
package com.weltetia.app.mall.more;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreSettingSecActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<HomeConfig> data = new ArrayList<HomeConfig>();

    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_setting_sec_activity);

        // The editor is taken once here and kept for the activity's lifetime; the preferences must
        // be fetched before edit() can be called.
        preferences = CommonUtil.getJdSharedPreferences();
        preferencesEditor = preferences.edit();

        initView();
        bindListeners();
        initData();
    }

    private ImageView titleBackView;
    private ListView listView;

    private void initView(){
        TextView titleText=(TextView)findViewById(R.id.titleText);
        // The title string goes through StringUtil.cutAppointedLengthText with 10 as its length
        // argument.
        titleText.setText(StringUtil.cutAppointedLengthText(10,getString(R.string.more_jd_set_debug)));
        titleBackView = (ImageView) findViewById(R.id.title_back);
        // The back arrow is made visible explicitly; its clicks reach onClick through
        // bindListeners.
        titleBackView.setVisibility(View.VISIBLE);

        listView = (ListView) findViewById(R.id.more_sec_activity_list);
    }

    private void bindListeners(){
        titleBackView.setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow's id is handled; any other view falls to default and does nothing.
        switch (v.getId()) {
            case R.id.title_back:
                this.onTitleBack();
                break;
            default:
                break;
        }
    }
    private void initData() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }


}
