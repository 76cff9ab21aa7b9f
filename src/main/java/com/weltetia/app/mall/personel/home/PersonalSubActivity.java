/*
 * Sub-page of the personal area that shows one home-config entry, chosen by the "functionId"
 * intent extra, as a list with every group expanded. onCreate inflates the page through ImageUtil,
 * finds the views, then reads the extra. If the HomeConfigManager singleton already holds configs,
 * the list is bound at once; otherwise a fetch starts with a HomeConfigRequestCallback that holds
 * this activity. bindHomeConfig is package-visible and final. Each onResume also requests personal
 * info through a listener built from this activity.
 */
package com.weltetia.app.mall.personel.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.PersonalInfoManager;

public class PersonalSubActivity extends MyActivity {

    private ExpandableListView expandableListView;
    HomeConfigExpandableAdapter adapter;
    private HomeConfigManager homeConfigStore;
    private String functionId;
    private HomeConfig homeConfig;
    
    private TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ImageUtil.inflate(this, R.layout.app_personal_sub_page, null));
        initView();
        initData();
    }

    /**
     * The page id is set only when a functionId is given; a null or empty id leaves it as it was.
     */
    private void setPageIdIfPresent(String functionId) {
        if (!TextUtils.isEmpty(functionId)){
            setPageId("MyJD_MyActivity");
        }
    }

    private void initData() {
        // Precondition: the starting intent must carry extras, since the bundle is used with no
        // null check.
        Bundle b=this.getIntent().getExtras();
        functionId=b.getString("functionId");
        homeConfigStore = HomeConfigManager.getInstance();
        setPageIdIfPresent(functionId);
        // With no functionId nothing is bound or fetched, so the list stays empty.
        if (!TextUtils.isEmpty(functionId)) {
            if (homeConfigStore.isAvailable()) {
                bindHomeConfig();
            } else {
                // The fetch runs on the async HTTP pool; this path does not call bindHomeConfig
                // itself, so binding then depends on the callback.
                homeConfigStore.fetchHomeConfig(HttpGroupUtils.getHttpGroupaAsynPool(), new HomeConfigRequestCallback(this), false);
            }
        }
    }

    private void initView() {
        View view=findViewById(R.id.my_activity_title);
        mTitle=(TextView)view.findViewById(R.id.titleText);
        ImageView backImageView = (ImageView) findViewById(R.id.title_back);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new TitleBackClickListener(this));
        expandableListView = (ExpandableListView) findViewById(R.id.body_detail_listview);
    }


    final void bindHomeConfig() {
        // The lookup can return null, and then the title and the list are left untouched.
        homeConfig = homeConfigStore.findConfigByFunctionId(functionId);
        if (homeConfig != null) {
            // An empty label keeps whatever title the layout already shows.
            if (!TextUtils.isEmpty(homeConfig.lableName)) {
                mTitle.setText(homeConfig.lableName);
            }
            adapter = new HomeConfigExpandableAdapter(this, homeConfig);
            expandableListView.setGroupIndicator(null);
            expandableListView.setAdapter(adapter);
            // Groups are expanded only after setAdapter, because expandGroup needs the adapter's
            // groups to exist.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                expandableListView.expandGroup(i);
            }
            expandableListView.setOnGroupClickListener(new GroupClickBlocker(this));
            expandableListView.setOnChildClickListener(new ChildClickListener(this));
        }
    }

    PersonalInfoManager.PersonalInfoRequestListener personalInfoListener = new PersonalInfoEndListener(this);
    private String userPin;
    @Override
    protected void onResume() {
        super.onResume();
        // When logged out, the cached pin is cleared to an empty string before personal info is
        // requested again.
        if(!LoginUserBase.hasLogin()){
            userPin = "";
        }
        PersonalInfoManager.requestPersonalInfo(HttpGroupUtils.getHttpGroupaAsynPool(),personalInfoListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
