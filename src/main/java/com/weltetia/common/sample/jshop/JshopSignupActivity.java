/*
 * Runs the shop sign-in page. onCreate reads the shop from the intent extras and sends
 * getShopSignInfo. showSignInfo then sets the sign button's state, the consecutive-day text and
 * the product list. Tapping the button posts SignupLoginRunnable, and after login the flow reaches
 * requestSignup, which sends shopSign. showSignupResult either marks the page signed and posts
 * SignupExpandRunnable, or re-enables the button and shows a toast. Both requests share
 * shopSetting and are answered through SignupHost, which takes true only for the sign request.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.SignUpItemEntity;
import com.weltetia.common.sample.jshop.adapter.JshopSignUpAdapter;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺签到页：打开时读取签到状态与推荐商品，点击签到（需登录）后提交签到，成功时展开签到成功面板
 */
public class JshopSignupActivity extends MyActivity {

    /**
     * shopId, venderId and shopName come straight from the intent extras and may be null.
     * shopSetting sends shopId and venderId as they are.
     */
    String shopId;
    String venderId;
    String shopName;
    SourceEntity source;

    /** 签到接口返回的 code，"0" 为签到成功 */
    String code;
    /** 签到失败时接口给出的提示 */
    String message;
    /** 连续签到天数 */
    int signDays;

    /**
     * Filled again by each showSignInfo call. The adapter is given a copy of this list, not the
     * list itself.
     */
    List<SignupProductItem> wareList = new ArrayList<SignupProductItem>();

    /**
     * The sliding frame, the measured scroll body and the success view used by the expand
     * animation.
     */
    View slideView;
    View measuredView;
    View revealView;
    private TextView signButton;
    private TextView daysText;
    private ListView productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        shopId = intent.getStringExtra("shopId");
        venderId = intent.getStringExtra("venderId");
        shopName = intent.getStringExtra("shopName");
        source = (SourceEntity) intent.getSerializableExtra("source");
        setContentView(R.layout.jshop_sign_up);
        ((TextView) findViewById(R.id.jshop_title)).setText(shopName == null ? "" : shopName);
        slideView = findViewById(R.id.jshop_sign_frame_layout);
        measuredView = findViewById(R.id.jshop_sign_scroll_main_layout);
        revealView = findViewById(R.id.jshop_sign_ok_view);
        daysText = (TextView) findViewById(R.id.jshop_sign_ok_days);
        signButton = (TextView) findViewById(R.id.jshop_sign_text);
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                post(new SignupLoginRunnable(JshopSignupActivity.this));
            }
        });
        productList = (ListView) findViewById(R.id.jshop_sign_choosed_commodity_layout);
        productList.setOnItemClickListener(new SignupItemClickListener(this));
        // The sign info is requested once, at creation.
        requestSignInfo();
    }

    /**
     * Builds the common part of both requests: the jshop host, the function id and the shop's two
     * ids as JSON parameters.
     */
    private HttpSetting shopSetting(String functionId) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId(functionId);
        setting.putJsonParam("shopId", shopId);
        setting.putJsonParam("venderId", venderId);
        return setting;
    }

    /** 签到状态与推荐商品 */
    private void requestSignInfo() {
        HttpSetting setting = shopSetting("getShopSignInfo");
        // The info request runs quietly, with no user notification.
        setting.setNotifyUser(false);
        setting.setListener(new SignupHost(this, false));
        getHttpGroupaAsynPool().add(setting);
    }

    /** 提交签到，由登录回调 SignupLoginCallback 调起 */
    final void requestSignup() {
        // The button stays disabled until a failed result enables it again, so a request in flight
        // cannot be sent twice.
        signButton.setEnabled(false);
        HttpSetting setting = shopSetting("shopSign");
        setting.setListener(new SignupHost(this, true));
        getHttpGroupaAsynPool().add(setting);
    }

    /** 签到信息：已签到时签到按钮置灰，推荐商品进列表 */
    final void showSignInfo(JSONObject json) {
        // signDays is set before showSigned because showSigned builds the day text from it.
        signDays = json.optInt("signDays");
        showSigned(json.optBoolean("signed"));
        // Clearing first keeps a repeated info reply from adding its products twice. A missing
        // wareList leaves the list empty.
        wareList.clear();
        JSONArray wares = json.optJSONArray("wareList");
        for (int i = 0; wares != null && i < wares.length(); i++) {
            wareList.add(new SignupProductItem(wares.optJSONObject(i)));
        }
        productList.setAdapter(new JshopSignUpAdapter(new ArrayList<SignUpItemEntity>(wareList), this));
    }

    private void showSigned(boolean signed) {
        signButton.setEnabled(!signed);
        signButton.setText(signed ? "已签到" : "签到");
        // With 0 or fewer days the day line is empty. For example, 3 days gives "已连续签到3天".
        daysText.setText(signDays > 0 ? "已连续签到" + signDays + "天" : "");
    }

    /** 签到结果：成功时展开成功面板，失败时提示原因并可再签 */
    final void showSignupResult(boolean success) {
        if (success) {
            showSigned(true);
            post(new SignupExpandRunnable(this));
        } else {
            signButton.setEnabled(true);
            // Shows the server's message field, or "签到失败" when the message is null or empty.
            ToastUtils.shortToast(this, message == null || message.length() == 0 ? "签到失败" : message);
        }
    }

    /** 推荐商品 */
    static class SignupProductItem extends SignUpItemEntity {
        SignupProductItem(JSONObject json) {
            super(json);
        }
    }

    /** 高度从 setHeightRange 的起点变到终点的展开动画 */
    class SignupExpandAnimation extends Animation {
        private final View view;
        private int fromHeight;
        private int toHeight;

        SignupExpandAnimation(View view) {
            this.view = view;
        }

        void setHeightRange(int from, int to) {
            fromHeight = from;
            toHeight = to;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The height is interpolated linearly. For example, from 0 to 200 at time 0.5 gives
            // 100. requestLayout applies the new height on each frame.
            params.height = (int) (fromHeight + (toHeight - fromHeight) * interpolatedTime);
            view.requestLayout();
        }
    }
}
