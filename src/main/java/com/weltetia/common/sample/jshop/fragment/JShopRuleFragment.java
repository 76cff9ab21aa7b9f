/*
 * Loads and shows a shop's sign-in activity rules. When the view is created it parses the shop id
 * from the arguments and sends a signActivityRule request whose listener holds this fragment. Both
 * the content view and the fail view stay hidden while the request is pending. Without a valid id,
 * only the fail view shows. The retry button reruns the same path, and the main-shop button
 * finishes the host activity, which must be a JShopSignNewActivity attached before onCreate.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.sample.jshop.JShopSignNewActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

public class JShopRuleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach. The cast failure is swallowed there, leaving this null for a different
     * host.
     */
    private JShopSignNewActivity activity;

    /**
     * Package-private, so other classes in this package can reach these views directly.
     */
    View normalView;
    TextView ruleTimeText;
    TextView awardText;
    TextView activityText;

    LinearLayout failView; // 失败页面
    private Button retryButton;
    private Button mainShopButton;

    /**
     * -1 means no usable id, and requestRule then shows only the fail view.
     */
    private long venderId = -1; // 店铺id

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This relies on onAttach having run first to set activity.
        activity.setSubRootView(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jshop_rule_fragment, null);
        return view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        normalView = view.findViewById(R.id.normal_view);
        ruleTimeText = (TextView) view.findViewById(R.id.rule_time);
        awardText = (TextView) view.findViewById(R.id.award_description);
        activityText = (TextView) view.findViewById(R.id.activity_description);

        failView = (LinearLayout) view.findViewById(R.id.fail_view);
        mainShopButton = (Button) failView.findViewById(R.id.btn_main_shop);
        mainShopButton.setOnClickListener(this);
        retryButton = (Button) failView.findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);
        Bundle args = getArguments();
        // Requires an arguments Bundle. An empty or missing id still reaches requestRule, which
        // then shows the fail view.
        String vendorId = args.getString("venderId");
        parseVenderId(vendorId);
        requestRule();
    }

    /**
     * Changes venderId only on a successful parse, so "abc" leaves it at -1.
     */
    private void parseVenderId(String vendorId) {
        try {
            if (!TextUtils.isEmpty(vendorId)) {
                venderId = Long.parseLong(vendorId);
            }
        } catch (NumberFormatException e) {
        }
    }

    /**
     * Both views are hidden before the request goes out, so neither stale content nor the error
     * page shows while loading.
     */
    private void requestRule() {
        if (venderId == -1) {
            normalView.setVisibility(View.GONE);
            failView.setVisibility(View.VISIBLE);
        } else {
            activity.setSubRootView(null);
            normalView.setVisibility(View.GONE);
            failView.setVisibility(View.GONE);
            HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getJshopHost());
            setting.setFunctionId("signActivityRule");
            setting.putJsonParam("vendorId", venderId);
            setting.setNotifyUser(false);
            setting.setListener(new RuleListener(this));
            activity.getHttpGroupaAsynPool().add(setting);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            this.activity = (JShopSignNewActivity) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_retry:
                // Rerunning with a still-missing id shows the fail view again without sending a
                // request.
                requestRule();
                break;
            case R.id.btn_main_shop:
                activity.finish();
                break;
            default:
                break;
        }
    }

    final void postRefresh() {
        // Hands the follow-up view update to a RuleLoadingHideRunnable posted through
        // BaseFragment.post.
        post(new RuleLoadingHideRunnable(this));
    }

}
