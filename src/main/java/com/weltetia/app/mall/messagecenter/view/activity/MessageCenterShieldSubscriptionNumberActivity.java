/*
 * Lists the subscription accounts the user has blocked. onCreate builds the views and sends
 * requestShieldList with a ShieldHttpListener bound to this activity. The error view's retry
 * button gets a ShieldClickListener. showEmptyState and showListState each leave one of the empty
 * layout and the list visible and hide the error view.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.adapter.SubscriptionAdapter;
import com.weltetia.app.mall.messagecenter.model.SubscriptionItem;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.utils.MyActivity;

import java.util.ArrayList;

public class MessageCenterShieldSubscriptionNumberActivity extends MyActivity {

    ListView listView;
    SubscriptionAdapter blockedAdapter;
    View noWifiView;
    LinearLayout emptyLayout;
    private Button retryButton;
    private ImageView tipImage;
    /**
     * Starts as an empty list, not null.
     */
    ArrayList<SubscriptionItem> blockedAccounts = new ArrayList<SubscriptionItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_center_shield_subscription_list);
        // With the window background removed, only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        initView();
        loadBlockedAccounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        ((TextView) findViewById(R.id.titleText)).setText("已屏蔽账号");
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        setTitleBack(titleBack);
        listView = (ListView) findViewById(R.id.message_subscription_list);

        emptyLayout = (LinearLayout) findViewById(R.id.lin_message_no_data);
        noWifiView = findViewById(R.id.message_no_wifi);
        tipImage = (ImageView) findViewById(R.id.jd_tip_image);
        tipImage.setBackgroundResource(R.drawable.y_03);
        ((TextView) findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
        ((TextView) findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
        retryButton = (Button) findViewById(R.id.jd_tip_button);
        retryButton.setText(R.string.loading_error_again);
        // The retry button belongs to the error view set up by the lines above.
        retryButton.setOnClickListener(new ShieldClickListener(this));
    }

    final void loadBlockedAccounts() {
        MessageCenterRequests.requestShieldList(this, new ShieldHttpListener(this));
    }

    final void showEmptyState() {
        // Each state sets all three views, so calling them in any order leaves one consistent
        // screen.
        emptyLayout.setVisibility(View.VISIBLE);
        noWifiView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    final void showListState() {
        emptyLayout.setVisibility(View.GONE);
        noWifiView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }
}
