/*
 * Shows a shop's membership rules. onCreate reads the shop identifiers from the launch intent,
 * binds the views and wires the title, back, login and shopping buttons. It then calls initData,
 * which sends a getShopRule request with the vendorId to the async HTTP pool, with the result
 * going to MemberDataListener. The login button sends the same request again through LoginUser.
 * Package helpers switch between groups of layouts, show the error page, mark substrings red and
 * format values.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.jshop.Entity.JshopMemberInfo;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 店铺会员
 */
public class JshopMemberActivity extends MyActivity {
    private List<String> mList = new ArrayList<String>();
    private String defaultText = "";
    /**
     * Empty by default and overwritten from the intent extras; a key that is missing from the
     * extras makes the field null.
     */
    String shopId = "", vendorId = "", shopName = "", wareId = "";
    int count;

    // Title
    private View titleView;
    private TextView titleText;
    private View titleBack;

    // Main Content
    View contentView;
    LinearLayout errorLayout;
    LinearLayout unloginMsgLayout, unloginGradeLayout, loginMsgLayout, loginGradeLayout;
    private Button loginButton, shoppingButton;
    LinearLayout memberMsgLayout, memberGradeLayout;
    JDCircleImageView memberImage, userImage;
    TextView memberPin, userPin;
    RatingBar memberScore;
    LinearLayout memberDiscountLayout;
    TextView memberDiscountNum, memberDiscountNone, memberConsumption, orderNumber;
    TextView needBuyMoney, needOrderNumber, memberNextScore;
    LinearLayout rightsNormalLayout, rightsTopestLayout;
    LinearLayout systemLayout;
    ListView systemListView;
    View memberRuleView;
    TextView memberTips;
    ImageView tipImage;
    TextView tipText;
    Button tipButton;

    JshopMemberInfo memberEntity;
    /**
     * Adapter for systemListView, created after the first request is queued.
     */
    MemberRuleAdapter systemAdapter;
    long memberScoreA,memberScoreB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.weltetia.app.mall.R.layout.jshop_member_activity);

        Intent intent = getIntent();
        // If the intent has no extras, the first getString call throws, the catch swallows it and
        // all four fields keep their empty defaults.
        if (intent != null) {
            try {
                shopId = intent.getExtras().getString("shopId");
                vendorId = intent.getExtras().getString("vendorId");
                shopName = intent.getExtras().getString("shopName");
                wareId = intent.getExtras().getString("wareId");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //title
        titleView = findViewById(com.weltetia.app.mall.R.id.jshop_member_title);
        // Tapping the title only ever shows the rule view; nothing here hides it again.
        titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (memberRuleView.getVisibility() == View.GONE) {
                    memberRuleView.setVisibility(View.VISIBLE);
                }
            }
        });
        titleText = (TextView) titleView.findViewById(com.weltetia.app.pay.R.id.titleText);
        titleText.setText(getString(com.weltetia.app.mall.R.string.jshop_member_rule));

        titleBack = findViewById(com.weltetia.app.pay.R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // main content
        contentView = findViewById(com.weltetia.app.pay.R.id.content_layout);
        unloginMsgLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_unlogin_msg);
        unloginGradeLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_unlogin_grade);
        loginButton = (Button) findViewById(com.weltetia.app.mall.R.id.login_btn);
        loginMsgLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_login_msg);
        loginGradeLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_login_grade);
        userImage = (JDCircleImageView) findViewById(com.weltetia.app.mall.R.id.user_img);
        userPin = (TextView) findViewById(com.weltetia.app.mall.R.id.user_customerpin);
        shoppingButton = (Button) findViewById(com.weltetia.app.mall.R.id.shopping_btn);
        memberRuleView = findViewById(com.weltetia.app.mall.R.id.member_rule);
        memberTips = (TextView) findViewById(com.weltetia.app.mall.R.id.jshop_member_tips);

        shoppingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the followed-shops screen only when vendorId is non-empty; the intent
                // carries no extras.
                if (!TextUtils.isEmpty(vendorId)) {
                    Intent mineIntent = new Intent(v.getContext(), JShopMineActivity.class);
                    startActivity(mineIntent);
                }
            }
        });
        memberMsgLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_member_msg);
        memberGradeLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_member_grade);
        memberImage = (JDCircleImageView) findViewById(com.weltetia.app.mall.R.id.member_img);
        memberPin = (TextView) findViewById(com.weltetia.app.mall.R.id.member_customerpin);
        memberScore = (RatingBar) findViewById(com.weltetia.app.mall.R.id.member_score);
        memberDiscountLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.member_discount);
        memberDiscountNum = (TextView) findViewById(com.weltetia.app.mall.R.id.member_discount_num);
        memberDiscountNone = (TextView) findViewById(com.weltetia.app.mall.R.id.member_discount_none);
        memberConsumption = (TextView) findViewById(com.weltetia.app.mall.R.id.member_consumption);
        orderNumber = (TextView) findViewById(com.weltetia.app.mall.R.id.order_number);
        needBuyMoney = (TextView) findViewById(com.weltetia.app.mall.R.id.need_buy_money);
        needOrderNumber = (TextView) findViewById(com.weltetia.app.mall.R.id.need_order_number);
        memberNextScore = (TextView) findViewById(com.weltetia.app.mall.R.id.member_next_score);
        rightsNormalLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.member_rights_normal);
        rightsTopestLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.member_rights_topest);
        systemListView = (ListView) findViewById(com.weltetia.app.mall.R.id.member_system_listivew);
        systemLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_member_system);

        errorLayout = (LinearLayout) findViewById(com.weltetia.app.mall.R.id.layout_jshop_member_error);
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // initData is passed to LoginUser as the runnable, so the rule request is sent
                // again through that login path.
                LoginUser.getInstance().executeLoginRunnable(JshopMemberActivity.this, new Runnable() {
                    public void run() {
                        initData();
                    }
                });
            }
        });

        initData();

        systemAdapter = new MemberRuleAdapter(JshopMemberActivity.this);
        systemListView.setAdapter(systemAdapter);
    }

    /**
     * Builds {"vendorId": vendorId} and queues it as the getShopRule call. If vendorId is null,
     * org.json's put removes the key, so an empty object is sent.
     */
    final void initData(){
        // 拼接params
        JSONObject params = new JSONObject();
        try {
            params.put("vendorId", vendorId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MemberDataListener responseListener = new MemberDataListener(JshopMemberActivity.this);
        // 请求网络
        String functionId = "getShopRule";
        Log.d("JshopMemberActivity","params = "+params);
        HttpSetting httpSetting = new HttpSetting();
        Log.d("JshopMemberActivity","host = "+Configuration.getNgwHost());
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setFunctionId(functionId);
        httpSetting.setJsonParams(params);
        // Cookies are attached only for a logged-in user, so anonymous requests carry no session.
        if(LoginUserBase.hasLogin()){
            httpSetting.setUseCookies(true);
        }else{
            httpSetting.setUseCookies(false);
        }
        httpSetting.setNotifyUser(false);//not notice user
        httpSetting.setEffect(1);//adjust the service effect
        httpSetting.setListener(responseListener);// 设置回调
        // Adding to the async pool returns at once; the response arrives later at
        // MemberDataListener, not in this method.
        getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 显示前四个控件，隐藏其余控件
     */
    void setLayoutsVisibility(LinearLayout shownLayout1, LinearLayout shownLayout2, LinearLayout shownLayout3,
            ListView shownList, LinearLayout hiddenLayout1, LinearLayout hiddenLayout2, LinearLayout hiddenLayout3,
            LinearLayout hiddenLayout4, LinearLayout hiddenLayout5) {
        // The first four views are made VISIBLE and the other five GONE; a null argument throws
        // before the later views are changed.
        shownLayout1.setVisibility(View.VISIBLE);
        shownLayout2.setVisibility(View.VISIBLE);
        shownLayout3.setVisibility(View.VISIBLE);
        shownList.setVisibility(View.VISIBLE);
        hiddenLayout1.setVisibility(View.GONE);
        hiddenLayout2.setVisibility(View.GONE);
        hiddenLayout3.setVisibility(View.GONE);
        hiddenLayout4.setVisibility(View.GONE);
        hiddenLayout5.setVisibility(View.GONE);
    }

    /**
     * 将文本中的两段内容标红
     */
    void highlightText(TextView textView, String first, String second) {
        // Colors the first occurrence of each substring red within the view's current text. For
        // example, in "还需消费100元" with first "100", indexOf gives 4 and the span covers 4 to 7. An
        // empty first clears the text, whatever second is. A null second throws inside the try,
        // which leaves the text unchanged.
        if (textView != null) {
            try {
                String text = textView.getText().toString();
                if (!TextUtils.isEmpty(first)) {
                    Spannable spannable = new SpannableString(text);
                    int firstStart = text.indexOf(first);
                    if (-1 != firstStart) {
                        int firstEnd = first.length() + firstStart;
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), firstStart, firstEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    int secondStart = text.indexOf(second);
                    if (secondStart != -1) {
                        int secondEnd = second.length() + secondStart;
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), secondStart, secondEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    textView.setText(spannable);
                } else {
                    textView.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 只显示错误页
     */
    void showErrorLayout() {
        // Hides all eight content views and shows only the error layout; contentView and the title
        // stay as they are.
        unloginMsgLayout.setVisibility(View.GONE);
        unloginGradeLayout.setVisibility(View.GONE);
        loginMsgLayout.setVisibility(View.GONE);
        loginGradeLayout.setVisibility(View.GONE);
        memberMsgLayout.setVisibility(View.GONE);
        memberGradeLayout.setVisibility(View.GONE);
        systemLayout.setVisibility(View.GONE);
        systemListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    void initTipViews() {
        // These tip views come from com.weltetia.common.R, while the other views here use the mall
        // and pay R classes.
        tipImage = (ImageView) findViewById(R.id.jd_tip_image);
        tipText = (TextView) findViewById(R.id.jd_tip_tv1);
        tipButton = (Button) findViewById(R.id.jd_tip_button);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void setTextOrEmpty(TextView textView,String info){
        // The literal text "null" counts as empty too, so both null and "null" clear the view.
        if(TextUtils.isEmpty(info) || info.equals("null")){
            textView.setText("");
        }else{
            textView.setText(info);
        }
    }

    /**
     * 1 - 5，阿拉伯数字转汉字数字
     */
    static String chineseNumeral(String oneNum){
        // An unparsable value, including null, which parseInt rejects with NumberFormatException,
        // leaves num at 0. So "3" gives "三", while "6" and "abc" both give "零".
        String number = "";
        int num = 0;
        try {
            num = Integer.parseInt(oneNum);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        switch (num){
            case 1:
                number = "一";
                break;
            case 2:
                number = "二";
                break;
            case 3:
                number = "三";
                break;
            case 4:
                number = "四";
                break;
            case 5:
                number = "五";
                break;
            default:
                number = "零";
                break;
        }
        return number;
    }
}
