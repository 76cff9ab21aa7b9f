/*
 * Runs the Q-coin top-up form: the user picks a recharge type and face value, chooses direct
 * charge (an account is required) or card-key purchase (a quantity is required), and may apply a
 * coupon and a bean deduction before submitting an order through the host PhoneChargeActivity's
 * HTTP pool. onAttach stores the activity, and onCreateView binds views to listener objects, then
 * restores the last form from PreferenceStore; when the network is available, that restore queues
 * the type, brand and pay-info requests. calculatePayAmount derives totalPrice and payAmount from
 * the displayed price text, and submitOrder reruns it before sending. onChargeClick validates the
 * form, saves it, and either opens a password dialog or calls submitOrder. Fields such as skuId,
 * brandId, couponIds, couponDiscount and beanDeduction are mutable state shared by these methods
 * and the listener objects that receive this fragment.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.model.DxqInfos;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.model.PayProduct;
import com.weltetia.common.phonecharge.phone.ChargeMobileUtils;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.ui.JDListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * QB充值的fragment
 */
public class QBChargeFragment extends Fragment
{

    /**
     * QQ编辑框
     */
    EditText qqInput = null;

    /**
     * 取消图标
     */
    ImageView cancelIcon = null;
    /**
     * Container for the coupon and bean rows. It is made visible only on paths that check
     * LoginUser.hasLogin(), and initView hides it when the user is logged out.
     */
    LinearLayout phone_charge_virtual_layout;

    /**
     * 优惠券相关
     */
    RelativeLayout charge_coupon_layout;
    /**
     * resetCouponBean clears this text and hides it.
     */
    TextView phone_charge_coupon_content1;
    /**
     * After the coupon picker returns, this shows either the chosen discount as "-¥x" in red or
     * "未使用" when coupons exist but none was applied.
     */
    TextView phone_charge_coupon_content2;
    
    /**
     * 京豆相关
     */
    RelativeLayout charge_bean_layout;
    /**
     * Shows the "可用…京豆 抵…元" summary that onActivityResult builds, or "无需使用京豆抵扣" when no deduction
     * is possible.
     */
    TextView phone_charge_bean_content;
    /**
     * A bean deduction applies only when this box is enabled and checked and charge_bean_layout is
     * also enabled. calculatePayAmount, submitOrder and onChargeClick all test that same
     * three-part condition.
     */
    CheckBox phone_charge_bean_cb;
    TextView phone_charge_coupon_text;
    TextView phone_charge_bean_text;
    private View payLine4;
    
    /**
     * 主activity对象
     */
    PhoneChargeActivity chargeActivity = null;

    /**
     * QQ对应的帐号数据列表
     */
    ArrayList<String> list = null;

    /**
     * 帐号选择列表适配器
     */
    private AccountAdapter accountAdapter;
    /**
     * 函数传递过来的scrollview
     */
    private android.widget.ScrollView scrollView = null;

    /**
     * 类型
     */
    private RelativeLayout item1Layout = null;
    /**
     * 面值
     */
    private RelativeLayout item2Layout = null;

    /**
     * 类型文本标题
     */
    TextView type1Text = null;
    /**
     * 面值文本标题
     */
    TextView type2Text = null;
    /**
     * 类型文本
     */
    TextView typeText = null;
    /**
     * 充值类型
     */
    TextView chargeTypeText = null;
    /**
     * 面值
     */
    TextView moneyText = null;
    /**
     * 面值
     */
    TextView moneyYText = null;
    /**
     * 支付总额
     */
    TextView payText = null;

    /**
     * 当前列表数据
     */
    private ArrayList<GameProduct> currentList = new ArrayList<GameProduct>();

    /**
     * 缓存类型数据
     */
    ArrayList<GameProduct> typeProducts = new ArrayList<GameProduct>();

    /**
     * 缓存面值数据
     */
    ArrayList<GameProduct> denomProducts = new ArrayList<GameProduct>();

    /**
     * 支付产品数据
     */
    ArrayList<PayProduct> payProducts = new ArrayList<PayProduct>();

    /**
     * 当前类型key
     */
    String typeKey = "";
    /**
     * 当前类型
     */
    int typeIndex = 0;
    /**
     * 当前面值
     */
    int denomIndex = 0;

    /**
     * 当前选中带区域产品模式
     */
    int selectedProductIndex = -1;

    /**
     * 需要传进去的qq号码
     */
    String accountInput = "";

    /**
     * 充值列表的skid
     */
    String skuId;

    String url;
    /**
     * 支付总额
     */
    String priceText;

    /**
     * 当前选中带品牌id
     */
    long brandId = -1;

    /**
     * Purchase count as text. calculatePayAmount copies it from numberText and forces it to "1"
     * for direct charge or an empty field. submitOrder parses it as buyNum.
     */
    String quantity;

    /**
     * 充值的qb的帐号
     */
    String account;
    /**
     * 充值的类型
     */
    private String chargeType;

    /**
     * Coupons listed as usable. onActivityResult and couponStatusText only test whether it is
     * non-empty.
     */
    ArrayList<DxqInfos> couponList = null;
    /**
     * Coupons listed as not usable. pickCheapestCoupon scans this list, and couponStatusText
     * reports "有不可用" when it is the only non-empty list.
     */
    ArrayList<DxqInfos> unusableCoupons = null;
    
    /**
     * 抵扣的京豆金额
     */
    int beanDeduction = 0;

    /**
     * 是否使用了优惠券
     */
    private boolean couponApplied = false;
    
    /**
     * 充值的金额
     */
    private String chargeMoney;

    /**
     * 购买数量*金额
     */
    int totalPrice;

    /**
     * 实际支付金额
     */
    int payAmount;
    
    /**
     * 订单ID
     */
    long orderId;

    /**
     * 优惠券ID列表
     */
    String couponIds = "";

    /**
     * 优惠金额
     */
    private int couponDiscount;

    /**
     * 优惠券类型
     */
    private String couponType = "";

    /**
     * 支付模式
     */
    private int payMode = 0;
    /**
     * 支付方式
     */
    private String payModeCodes = "";

    String typeLabel = "";

    /**
     * 直接支付按钮
     */
    CheckBox directPayCheck;
    /**
     * 直接支付layout
     */
    RelativeLayout directPayLayout;
    /**
     * 卡密支付按钮
     */
    CheckBox cardPayCheck;
    /**
     * 卡密支付layout
     */
    RelativeLayout cardPayLayout;

    /**
     * Quantity row. switchPayMode shows it and its divider only in card-key mode (any payMode
     * other than 0).
     */
    private RelativeLayout item7Layout = null;
    private View line7View = null;
    /**
     * 当前选中数量
     */
    int selectedIndex = -1;
    /**
     * 充值数量列表
     */
    ArrayList<GameProduct> productList = new ArrayList<GameProduct>();

    /**
     * 充值数量
     */
    TextView numberText = null;

    /**
     * requestPayInfo clears this together with the rest of the coupon and bean state.
     */
    boolean beanLocked = false;
    
    /**
     * 京豆
     */
    int balance = 0;
    /**
     * 转京豆比率
     */
    int beanRate = 0;

    int beanBase = 0;

    /**
     * 账号名
     */
    private TextView accountText = null;
    /**
     * 账号侧边栏
     */
    private RelativeLayout accountLayout = null;
    /**
     * 账号下的第一条线
     */
    private View line1View = null;

    /**
     * scrollOffset and itemHeight are in dp. scrollToFocus combines them as 8 + 4 × 47.5 = 198 dp
     * below the banner.
     */
    private float scrollOffset = 8;
    private float itemHeight = 47.5f;


    /**
     * Used as the text of the forget-password link in the custom safety dialog.
     */
    String forgetHint = "";

    /**
     * handler
     */
    private Handler handler = new Handler();
    
    /**
     * When true, onActivityResult recomputes beanDeduction after a coupon change. requestPayInfo
     * resets it to false.
     */
    boolean useBean = false;
    /**
     * 是否可见
     */
    boolean visible = false;

    /**
     * 页面ID
     */
    int pageId = 2;

    /**
     * 提交可点击
     */
    boolean submitEnabled = false;

    /**
     * Not read or written anywhere in this class.
     */
    boolean busy = false;
    
    /**
     * Selects which password UI showPasswordDialog opens. It is also sent as pwdActive: 2 when
     * true, 1 when false.
     */
    boolean passwordActive = false;
    /**
     * 数量单位（个 / 个月），接在Q币面额后显示
     */
    String remark = "";
    
    /**
     * Shared by every ChargeSelectDialog that this fragment opens, for types, face values and
     * quantities.
     */
    private ProductSelectCallback callback = new ProductPickerListener(this);
    /**
     * 输入法帐号下拉选择回调
     */
    private ResultStringCallback accountCallback = new QQAccountListener(this);

    /**
     * Dropdown of saved accounts. filterAccounts and refreshAccountList place it with margins of
     * 71, 182 and 10 dp.
     */
    JDListView accountListView;

    /**
     * 登录状态
     */
    private boolean loggedIn = LoginUser.hasLogin();

    /**
     * 支付密码
     */
    String password = "";

    /**
     * 密码dialog
     */
    JDDialog passwordDialog = null;

    /**
     * Custom dialog that asks for a password when passwordActive is false.
     */
    Dialog safetyDialog = null;

    /**
     * Bound from the safety dialog layout each time showPasswordDialog builds that dialog.
     */
    TextView passwordWrongMessage;

    /**
     * 用于获取焦点的输入框
     */
    EditText focusInput;

    
    /**
     * Builds the form. chargeActivity must already be set by onAttach, because it is dereferenced
     * straight away. The displayed price is reset to ¥0.00 and submit is disabled until the
     * restored state recomputes them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.lib_game_charge_qb_fragment, container, false);
        chargeActivity.setPrice(pageId, "\u00A50.00");
        chargeActivity.submitButton.setEnabled(false);
        submitEnabled = false;
        View viewLine = view.findViewById(R.id.line);
        viewLine.setVisibility(View.GONE);

        // delete_click and cancelIcon each get their own FragmentClearClickListener instance.
        delete_click = (TextView) view.findViewById(R.id.delete_click);
        delete_click.setOnClickListener(new FragmentClearClickListener(this));

        directPayCheck = (CheckBox) view.findViewById(R.id.zhichong);
        directPayLayout = (RelativeLayout) view.findViewById(R.id.zhichong_lay);
        cardPayCheck = (CheckBox) view.findViewById(R.id.kami);
        cardPayLayout = (RelativeLayout) view.findViewById(R.id.kami_lay);

        // Each pay-mode row and its checkbox gets a separate listener object.
        directPayLayout.setOnClickListener(new QQChargeSubmitClickListener(this));
        
        directPayCheck.setOnClickListener(new SubmitClickListener2(this));

        cardPayLayout.setOnClickListener(new QQChargeSelectClickListener(this));

        cardPayCheck.setOnClickListener(new QQChargeNumberClickListener(this));

        accountText = (TextView) view.findViewById(R.id.lib_game_charge_account);
        accountLayout = (RelativeLayout) view.findViewById(R.id.lib_game_charge_account_rl);
        line1View = view.findViewById(R.id.lib_game_charge_line_1);

        // 充值数量
        numberText = (TextView) view.findViewById(R.id.lib_game_charge_text_7);
        line7View = view.findViewById(R.id.line7);
        item7Layout = (RelativeLayout) view.findViewById(R.id.lib_game_charge_item_7);

        LocalBroadcastManager.getInstance(chargeActivity);

        item7Layout.setOnClickListener(new QQChargeNumber1ClickListener(this));

        // QQ帐号输入
        accountListView = (JDListView) view.findViewById(R.id.account_list);
        // Raised above its siblings so the dropdown draws over the form rows it overlaps.
        accountListView.bringToFront();
        accountListView.setOnItemClickListener(new QQChargeSuggestionItemClickListener(this));

        // 用户帐户输入框
        focusInput = (EditText) view.findViewById(R.id.txt_focus);

        // qq帐号输入
        qqInput = (EditText) view.findViewById(R.id.lib_game_charge_input_qq);
        // Focus, touch and text changes on the account field are each handled by a separate
        // listener that receives this fragment.
        qqInput.setOnFocusChangeListener(new QQChargeQqInputFocusListener(this));

        qqInput.setOnTouchListener(new QQChargeQqInputTouchListener(this));

        qqInput.addTextChangedListener(new FragmentNumberTextWatcher(this));

        // qq取消图标
        cancelIcon = (ImageView) view.findViewById(R.id.lib_game_cancle_iv);
        cancelIcon.setOnClickListener(new FragmentClearClickListener(this));

        // scrollView
        scrollView = chargeActivity.scrollView;

        RelativeLayout resizeLayout = (RelativeLayout) view.findViewById(R.id.qbcharge_resize_layout);
        resizeLayout.setOnClickListener(new FragmentNoOpClickListener(this));
        // ----类型----
        // 充值方式
        item1Layout = (RelativeLayout) view.findViewById(R.id.lib_game_charge_item_1);
        // 充值类型
        item2Layout = (RelativeLayout) view.findViewById(R.id.lib_game_charge_item_2);

        // 充值方式
        type1Text = (TextView) view.findViewById(R.id.lib_game_charge_type_1);
        // Fixed label. Other texts come from restoreFormState or from server responses.
        type1Text.setText("QQ充值");

        // 充值金额
        type2Text = (TextView) view.findViewById(R.id.lib_game_charge_type_2);

        // 充值方式
        typeText = (TextView) view.findViewById(R.id.lib_game_charge_text_1);

        // 充值类型
        chargeTypeText = (TextView) view.findViewById(R.id.lib_game_charge_text_6);

        // 充值金额
        moneyText = (TextView) view.findViewById(R.id.lib_game_charge_text_2);

        // 充值Q币面额
        moneyYText = (TextView) view.findViewById(R.id.lib_game_charge_text_21);

        // 充值金额
        payText = (TextView) view.findViewById(R.id.lib_game_charge_text_3);

        // 充值方式区域点击响应事件
        item1Layout.setOnClickListener(new FragmentChooseTypeClickListener(this));

        // 充值类型区域点击响应事件
        item2Layout.setOnClickListener(new FragmentChooseDenominationClickListener(this));

        // initView must run before restoreFormState. The restore can call requestPayInfo, which
        // touches phone_charge_bean_cb and phone_charge_virtual_layout, and it calls
        // calculatePayAmount, which reads charge_bean_layout.
        initView(view);

        /* 恢复保存的修改数据 */
        restoreFormState();
        // Forced hidden after the restore so the form opens without the saved-account dropdown,
        // whatever setting the restored account text triggered.
        accountListView.setVisibility(View.GONE);

        // 刷新button状态
        refreshSubmitState();

        // Moves focus to the helper field rather than the account input.
        focusInput.requestFocus();
        // Starts the coupon and bean rows cleared, in the dark colour and disabled.
        resetCouponBean();
        return view;
    }

    /**
     * onHide and onShow only toggle visible. onShow also re-scrolls when the account field already
     * has focus.
     */
    public void onHide()
    {
    	visible = false;
    }

    public void onShow()
    {
        visible = true;

        if (qqInput.isFocused())
        {
            scrollToFocus();
        }

    }

   /**
    * Scrolls by the banner height (taken as 0 when the banner is GONE) plus the 198 dp from
    * scrollOffset + 4 × itemHeight, passed through ChargeUtils.dipToPx. For example, a visible 300
    * px banner adds 300 to that converted offset.
    */
   final void scrollToFocus()
    {
        int chargeHeight = chargeActivity.bannerView.getHeight();
        if (chargeActivity.bannerView.getVisibility() == View.GONE)
        {
            chargeHeight = 0;
        }

        scrollView.scrollTo(0, chargeHeight + ChargeUtils.dipToPx(chargeActivity, scrollOffset + (4 * itemHeight)));
    }

        /**
     * 刷新提交按钮
     */
    public void refreshSubmitState()
    {
        boolean enabled = true;
        if (chargeTypeText.getText().toString().trim().equals("直充"))
        {
            if (qqInput.getText().toString().trim().length() == 0)
            {
                enabled = false;
            }
        }
        chargeActivity.submitButton.setEnabled(enabled);

        submitEnabled = enabled;
    }

    public void selectDirectPay()
    {
        JDMtaUtils.onClickWithPageId(chargeActivity.getBaseContext(), "QBCharge_DirectPay", chargeActivity
                .getClass().getName(), "Charge_HomeMain");
        directPayCheck.setChecked(true);
        cardPayCheck.setChecked(false);
        // Selects the last product of type 2 (direct charge). switchPayMode(0) runs whenever a
        // match differs from the current index. If no product has type 2, selectedProductIndex
        // keeps its previous value, and the block below renders that product.
        for (int i = 0; i < payProducts.size(); i++)
        {
            if (payProducts.get(i).type == 2)
            {

                if (selectedProductIndex != i)
                {
                    switchPayMode(0);
                }
                selectedProductIndex = i;
            }
        }
        if (selectedProductIndex < payProducts.size() && selectedProductIndex >= 0)
        {
            chargeTypeText.setText(payProducts.get(selectedProductIndex).getTypeValue());

            // This "¥"-prefixed text is what calculatePayAmount later parses. It drops the first
            // character and the dots, so "¥30.00" becomes 3000.
            payText.setText("\u00A5" + ChargeUtils.formatPrice("" +
                    payProducts.get(selectedProductIndex).prize));


            skuId = "" + payProducts.get(selectedProductIndex).skuId;

            refreshSubmitState();
            
            // Coupons and beans are requested only for a logged-in user.
            if(LoginUser.hasLogin()){
            	// 只有登录状态才显示优惠券和京豆信息.
            	requestPayInfo();
            	phone_charge_virtual_layout.setVisibility(View.VISIBLE);
            }
            

        }
    }

    public void selectCardPay()
    {
        JDMtaUtils.onClickWithPageId(chargeActivity.getBaseContext(), "QBCharge_CardPay", chargeActivity
                .getClass().getName(), "Charge_HomeMain");
        directPayCheck.setChecked(false);
        cardPayCheck.setChecked(true);
        // Mirrors selectDirectPay, but for products of type 1, and switches to card-key mode with
        // switchPayMode(1).
        for (int i = 0; i < payProducts.size(); i++)
        {
            if (payProducts.get(i).type == 1)
            {

                if (selectedProductIndex != i)
                {
                    switchPayMode(1);
                }
                selectedProductIndex = i;
            }
        }
        if (selectedProductIndex < payProducts.size() && selectedProductIndex >= 0)
        {
            chargeTypeText.setText(payProducts.get(selectedProductIndex).getTypeValue());
            payText.setText("\u00A5" + ChargeUtils.formatPrice("" +
                    payProducts.get(selectedProductIndex).prize));
            skuId = "" + payProducts.get(selectedProductIndex).skuId;

            refreshSubmitState();
            // Requests the purchase limit for the new sku. The index 0 passed here goes to
            // QQChargeQueryListener.
            requestMaxCount(skuId, 0);
            
            if(LoginUser.hasLogin()){
            	// 只有登录状态才显示优惠券和京豆信息.
            	requestPayInfo();
            	phone_charge_virtual_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebuilds the quantity choices as GameProducts labelled "1" to maxcount; for example,
     * maxcount 3 gives "1", "2", "3". When maxcount is below 1, the list stays empty and the
     * number text is cleared, so showDenominationDialog opens nothing.
     */
    public void buildProductList(long maxcount, int chargetype)
    {
        productList = new ArrayList<GameProduct>();

        if (maxcount < 1)
        {
           numberText.setText("");
        }
        else
        {
            for (int i = 1; i <= maxcount; i++)
            {
                GameProduct product = new GameProduct();
                product.brandName = "" + i;
                productList.add(product);
            }
            // When chargetype is not 1, the quantity resets to 1. When it is 1, the displayed
            // number is kept and its 0-based index is recovered, so "3" gives 2. A non-numeric
            // text leaves selectedIndex unchanged.
            if (chargetype != 1)
            {
                selectedIndex = 0;
                numberText.setText("1");
            }
            else
            {
                try
                {
                    selectedIndex = Integer.parseInt(numberText.getText().toString().trim()) - 1;
                }
                catch (Exception e)
                {

                }

            }
        }
    }

   private void initView(View view)
    {
        // payAmount is still 0 on first creation, so this shows ¥0.00 until calculatePayAmount
        // runs.
        chargeActivity.setPrice(pageId, "\u00A5" + ChargeUtils.formatPrice(String.valueOf(payAmount)));
        phone_charge_virtual_layout = (LinearLayout) view.findViewById(R.id.phone_charge_virtual_layout);
        charge_coupon_layout = (RelativeLayout) view.findViewById(R.id.charge_coupon_layout);
        charge_bean_layout = (RelativeLayout) view.findViewById(R.id.charge_bean_layout);
        phone_charge_coupon_text = (TextView) view.findViewById(R.id.phone_charge_coupon_text);
        phone_charge_bean_text = (TextView) view.findViewById(R.id.phone_charge_bean_text);
        phone_charge_coupon_content1 = (TextView) view.findViewById(R.id.phone_charge_coupon_content1);
        phone_charge_coupon_content2 = (TextView) view.findViewById(R.id.phone_charge_coupon_content2);
        phone_charge_bean_content = (TextView) view.findViewById(R.id.phone_charge_bean_content);
        phone_charge_bean_cb = (CheckBox) view.findViewById(R.id.phone_charge_bean_cb);
        phone_charge_bean_cb.setOnCheckedChangeListener(new BeanCheckedChangeListener(this));
        payLine4 = view.findViewById(R.id.pay_line4);

        if (!LoginUser.hasLogin()){
            phone_charge_virtual_layout.setVisibility(View.GONE);
        }else{
            phone_charge_virtual_layout.setVisibility(View.VISIBLE);
        }

    }

    
    /**
     * restoreFormState passes flag 1 when a saved sku exists and 0 when it does not. The flag is
     * handed to FragmentTypeLoadListener.
     */
    private void requestRechargeType(final int flag)
    {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getQRecgType");
        setting.putJsonParam("appKey", "android");
        setting.setEffect(1);
        setting.setListener(new FragmentTypeLoadListener(this,flag));

        chargeActivity.getHttpGroupaAsynPool().add(setting);
    }

    
    /**
     * restoreFormState passes index 1 and reloadChargeInfo passes index 4. The index is handed to
     * ChargeHttpListener3.
     */
    final void requestBrandInfo(final long brandId, final int index)
    {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getQRecgInfo");
        setting.setEffect(1);
        setting.putJsonParam("brandId", String.valueOf(brandId));
        setting.putJsonParam("appKey", "android");
        setting.setListener(new ChargeHttpListener3(this,index));

        chargeActivity.getHttpGroupaAsynPool().add(setting);
    }

    
    /**
     * 根据输入的内容过滤qqAccountList
     * 
     * @param containStr
     */
    protected void filterAccounts(String containStr)
    {
        // Saved accounts are matched by prefix. With saved "12345", "12399" and "888", input "123"
        // lists the first two. An empty input changes nothing, so the dropdown keeps its current
        // visibility.
        ArrayList<String> accountList = GameUtils.getAccountLog("qq_account");
        
        if (!TextUtils.isEmpty(containStr))
        {

            if(accountList.size() <= 0){
            	accountListView.setVisibility(View.GONE);
            	return ;
            }
            
            // The list field is reused rather than replaced. refreshAccountList also assigns it,
            // and both methods hand it to the adapter.
            if (list == null)
            {
                list = new ArrayList<String>();
            }
            list.clear();
            for (String e : accountList)
            {
                if (e.startsWith(containStr))
                {
                    list.add(e);
                }
            }
            if (list.size() <= 0)
            {
                accountListView.setVisibility(View.GONE);
            }
            else
            {
                // 当包含的字符唯一且与containStr相同，不显示
                if (list.size() == 1 && containStr.equals(list.get(0)))
                {
                    accountListView.setVisibility(View.GONE);
                }
                else
                {

                	// 设置LayoutParams(左,上,右,下)
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(ChargeUtils.dipToPx(chargeActivity, 71f),
                    		ChargeUtils.dipToPx(chargeActivity, 182f), ChargeUtils.dipToPx(chargeActivity, 10f), 0);
                    accountListView.setLayoutParams(params);

               
                    accountListView.setVisibility(View.VISIBLE);
          
                    // The adapter is created once and afterwards only updated with the new list
                    // and prefix.
                    if (accountAdapter == null)
                    {
                        accountAdapter = new AccountAdapter(chargeActivity, list, accountCallback, containStr);
                        accountListView.setAdapter(accountAdapter);
                    }
                    else
                    {
                        accountAdapter.updateData(list, containStr);
                        accountAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
    
    
    /**
     * 弹出选择对话框的方法
     *
     * @param title 名称
     */
    protected void showTypeDialog(String title)
    {
        // typeKey decides which cache and saved index the dialog uses. For any other key,
        // currentList keeps whatever it was last assigned and the index stays 0.
        int i = 0;

        if ("qq_type".equals(typeKey))
        {
            // 充值类型
            i = typeIndex;
            currentList = typeProducts;
        }
        else if ("qq_denomination".equals(typeKey))
        {
            i = denomIndex;
            currentList = denomProducts;
        }

        if (currentList != null && currentList.size() > 0)
        {

            // When the current type text contains "Q点", the dialog receives the key with a "_Q点"
            // suffix.
            if (typeText.getText().toString().contains("Q点"))
            {
                new ChargeSelectDialog(chargeActivity, currentList, title, i, typeKey + "_Q点",
                        callback);
            }
            else
            {
                new ChargeSelectDialog(chargeActivity, currentList, title, i, typeKey, callback);
            }
        }
    }

    /**
     * Shows every saved account, without prefix filtering. If chargeActivity is null, list keeps
     * its previous contents. The adapter still receives accountInput as the filter string.
     */
    final void refreshAccountList(){
    	
        if (this.chargeActivity != null)
        {
        	list = GameUtils.getAccountLog("qq_account");
        }
        
        // 设置LayoutParams(左,上,右,下)
        if (list != null && list.size() > 0)
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ChargeUtils.dipToPx(chargeActivity, 71f),
            		ChargeUtils.dipToPx(chargeActivity, 182f), ChargeUtils.dipToPx(chargeActivity, 10f), 0);

            accountListView.setLayoutParams(params);

            accountListView.setVisibility(View.VISIBLE);
        }
        else
        {
            accountListView.setVisibility(View.GONE);
        }
        
        if (accountAdapter == null)
        {
            accountAdapter = new AccountAdapter(chargeActivity, list, accountCallback, accountInput);
            accountListView.setAdapter(accountAdapter);
        }
        else
        {
            accountAdapter.updateData(list, accountInput);
        	accountAdapter.notifyDataSetChanged();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Stores the host activity. A failed cast is only logged, so chargeActivity stays null, and
     * onCreateView and most request methods dereference it.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        try
        {
            chargeActivity = (PhoneChargeActivity) activity;
        }
        catch (ClassCastException ex)
        {
            Log.d("QBChargeFragment", "QBChargeFragment --> ClassCastException");
        }
    }
    
    public void hideAccountList(){
    	this.accountListView.setVisibility(View.GONE);
    }
    
    /**
     * Used after a login to fetch coupon and bean data, show their rows and re-request brand info
     * with index 4.
     */
    public void reloadChargeInfo(){
    	requestPayInfo();
        phone_charge_virtual_layout.setVisibility(View.VISIBLE);
        requestBrandInfo(brandId,4);
    }
    
    /**
     * 保存界面状态
     *
     */
    protected void saveFormState()
    {
        PreferenceStore prefManager = PreferenceStore.getInstanceWithName(
                getActivity().getApplication(), PreferenceStore.qbPrefsName);
        prefManager.putString("QBLogName",qqInput.getText().toString());
        // 充值方式
        prefManager.putString("QBLogType", typeText.getText().toString());
        // 充值金额
        prefManager.putString("QBLogMoney", moneyText.getText().toString());
        // Q币
        prefManager.putString("QBLogMoneyy", moneyYText.getText().toString());

        // 总额
        prefManager.putString("QBLogMoney1", payText.getText().toString());

        prefManager.putString("QBLogMoney2", payText.getText().toString());

        // 充值数量
        prefManager.putString("QBNumber", ChargeMobileUtils.encodeMobile(numberText.getText()
                .toString().trim()));

        prefManager.putString("QBType", chargeTypeText.getText().toString().trim());

        prefManager.putString("skuId", skuId);
        prefManager.putLong("brandId", brandId);
    }

    /**
     * 恢复界面状态
     *
     */
   private void restoreFormState()
    {

        PreferenceStore appPreference = PreferenceStore.getInstanceWithName(
                getActivity().getApplication(), PreferenceStore.qbPrefsName);
        qqInput.setText(appPreference.getString("QBLogName","" ));
        // 充值方式
        typeText.setText(appPreference.getString("QBLogType", ""));
        // 充值金额
        moneyText.setText(appPreference.getString("QBLogMoney", ""));
        // Q币
        moneyYText.setText(appPreference.getString("QBLogMoneyy", ""));

        payText.setText(appPreference.getString("QBLogMoney1", ""));
        chargeActivity.setPrice(pageId,appPreference.getString("QBLogMoney2", "").trim());
        numberText.setText(ChargeMobileUtils
                .decodeMobile((appPreference.getString("QBNumber", "").trim())));

        chargeTypeText.setText(appPreference.getString("QBType", "").trim());

        skuId = appPreference.getString("skuId", "");
        
        brandId = appPreference.getLong("brandId",-1);

        if (NetUtils.isNetworkAvailable())
        {
            if (!"".equals(appPreference.getString("skuId", "")))
            {
                // 存在数据和网络正是提交
                requestRechargeType(1);
                requestBrandInfo(brandId, 1);
                if(LoginUser.hasLogin()){
                 	// 只有登录状态才显示优惠券和京豆信息.
                 	requestPayInfo();
                 	phone_charge_virtual_layout.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                requestRechargeType(0);
            }

        }

    }

    /**
     * 获取优惠券信息
     */
    final void requestPayInfo()
    {
        useBean = false;
    	beanLocked = false;
        beanDeduction = 0;
        couponDiscount = 0;
        couponApplied  = false;
        couponIds = "";
        phone_charge_bean_cb.setChecked(false);

        calculatePayAmount();

        if (NetUtils.isNetworkAvailable() && skuId != null && !"".equals(skuId))
        {
            HttpSetting setting = new HttpSetting();
            setting.setHost(Configuration.getVirtualHost());
            setting.setFunctionId("getGPPayInfo");
            setting.putJsonParam("skuId", skuId);
            setting.putJsonParam("appKey", "android");
            setting.putJsonParam("version", "1.10");
            setting.putJsonParam("rechargeFlag", "qq");
            setting.putJsonParam("orderPrice", ChargeUtils.formatPrice(String.valueOf(totalPrice)));

            setting.setEffect(1);
            setting.setListener(new QQChargeTypeRequestListener(this));

            chargeActivity.getHttpGroupaAsynPool().add(setting);
        }

    }

    /**
     * Returns the entry with the smallest quota from unusableCoupons. Because the comparison is
     * strict, the first entry wins a tie: quotas 50, 20, 20 return the first 20. Returns null when
     * the list is null or empty.
     */
    final DxqInfos pickCheapestCoupon()
    {
        DxqInfos coupon = null;

        if(unusableCoupons != null && unusableCoupons.size()>0){
            for(DxqInfos temp : unusableCoupons){
                if(null == coupon){
                    coupon = temp;
                    continue;
                }
                if(temp.quota<coupon.quota){
                    coupon = temp;
                }
            }
        }

        return coupon;
    }

    /**
     * 金额计算
     */
    public void calculatePayAmount()
    {
        payModeCodes = "";
        chargeType = typeText.getText().toString();
        account = qqInput.getText().toString().trim();
        chargeMoney = moneyText.getText().toString();
        priceText = payText.getText().toString();
        quantity = numberText.getText().toString().trim();

        if (chargeTypeText.getText().toString().trim().equals("直充") ||
                "".equals(quantity.trim()))
        {
            quantity = "1";
        }

        // With an empty price text, totalPrice and payAmount keep their previous values and the
        // activity price is not updated.
        if (!"".equals(priceText.trim()))
        {
            // substring(1) drops the one-character "¥" prefix, and removing "." turns the
            // two-decimal price into an integer.
            totalPrice = Integer.parseInt(priceText.substring(1, priceText.length()).replace(".", "")) * Integer.parseInt(quantity);
            payAmount = totalPrice;
        }

        //检测是否使用京豆
        if(charge_bean_layout.isEnabled() && phone_charge_bean_cb.isEnabled() && phone_charge_bean_cb.isChecked()){
            payAmount -= beanDeduction;
            payModeCodes += "5,";
        }

        if (couponDiscount != 0)
        {
            payAmount -= couponDiscount;
            payModeCodes += couponType+",";
        }

        // When discounts exceed the total, payAmount clamps to 0 and the "0" pay-mode code is not
        // added.
        if (payAmount < 0)
        {
            payAmount = 0;
        }

        if (payAmount > 0){
            payModeCodes += "0,";
        }

        if (payModeCodes.length() > 0)
        {
            payModeCodes = payModeCodes.substring(0, payModeCodes.length() - 1);
        }

        if (!"".equals(priceText.trim()))
        {
            chargeActivity.setPrice(pageId, "\u00A5" + ChargeUtils.formatPrice(String.valueOf(payAmount)));
        }

    }

    /**
     * 提交订单
     */
    final void submitOrder()
    {
        // 金额计算
        calculatePayAmount();
        // -------正式充值------------
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("submitGPOrder");
        setting.putJsonParam("skuId", skuId);
        setting.putJsonParam("buyNum", Integer.parseInt(quantity));
        setting.putJsonParam("payMode", payModeCodes);
        // The password, the bean amount and couponIds are sent only when a bean deduction or a
        // coupon is in use. payPwd is omitted if encryption yields an empty string.
        if((charge_bean_layout.isEnabled() && phone_charge_bean_cb.isEnabled() && phone_charge_bean_cb.isChecked()) || couponApplied){
            // 需要密码
            String encryptedPassword = ChargeUtils.encryptSafely(password);
            if(!TextUtils.isEmpty(encryptedPassword)){
                setting.putJsonParam("payPwd", encryptedPassword);
            }

            if(charge_bean_layout.isEnabled() && phone_charge_bean_cb.isEnabled() && phone_charge_bean_cb.isChecked()){
                setting.putJsonParam("useBean", beanDeduction);
            }

            if(couponApplied){
                setting.putJsonParam("couponIds", couponIds);
            }

        }
        // The encrypted account is sent only when the payMode field is 0 and the type text is
        // "直充".
        if (payMode == 0 && chargeTypeText.getText().toString().trim().equals("直充"))
        {
            // 直接支付需要帐号
            setting.putJsonParam("username",ChargeUtils.encryptSafely(account));
        }
        if(passwordActive){
            setting.putJsonParam("pwdActive", 2);
        }else{
            setting.putJsonParam("pwdActive", 1);
        }
        setting.putJsonParam("brandId", brandId);
        // Sends type 1 (card key) only when the card row is visible and checked, and type 2
        // otherwise. These match the PayProduct.type values used by selectCardPay and
        // selectDirectPay.
        if (cardPayLayout.getVisibility() == View.VISIBLE && cardPayCheck.isChecked())
        {
            setting.putJsonParam("type", 1);
        }
        else
        {
            setting.putJsonParam("type", 2);
        }
        setting.putJsonParam("appKey", "android");
        setting.putJsonParam("totalPrice",totalPrice+"");
        setting.putJsonParam("version", "1.10");
        setting.setAttempts(1);
        setting.setEffect(1);
        setting.setListener(new ChargeInfoRequestListener(this));

        chargeActivity.getHttpGroupaAsynPool().add(setting);
    }
    
    /**
     * loggedIn was captured when the fragment was constructed. A logged-out user who has logged in
     * since then gets coupon, bean and brand data reloaded once, and the flag then stays true.
     */
    @Override
    public void onResume()
    {
        super.onResume();

        if (accountListView == null)
        {

        }
        else
        {
            accountListView.setVisibility(View.GONE);
        }

        if (!loggedIn)
        { // 登录后返回本页面时刷新页面
            if (LoginUser.hasLogin())
            {
                loggedIn = true;
                reloadChargeInfo();
            }
        }
    }
    
    /**
     * Request code 300 carries the coupon choice in the extras "couponids", "pay_youhui" and
     * "payCouponType". Any exception is swallowed: with null data, for example, nothing is
     * updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        try
        {

            if (requestCode == 300)
            {

                couponIds = data.getStringExtra("couponids");
                couponDiscount = data.getIntExtra("pay_youhui",0);
                couponType = data.getStringExtra("payCouponType");


                phone_charge_coupon_content2.setTextColor(getResources().getColor(R.color.phone_charge_virtual_content_color_bg));

                // A non-zero discount marks the coupon as applied, recomputes payAmount from
                // totalPrice and shows the amount in red. A zero discount with usable coupons
                // available shows "未使用" and removes the coupon.
                if (couponDiscount != 0)
                {
                    couponApplied = true;
                    payAmount = totalPrice-couponDiscount;
                    phone_charge_coupon_content2.setText("-\u00A5"+ChargeUtils.formatPrice(""+couponDiscount));

                    phone_charge_coupon_content2.setTextColor(0xfff23030);

                }else if(couponList != null && couponList.size()>0){
                    // 未使用抵用券
                    phone_charge_coupon_content2.setText("未使用");
                    payAmount = totalPrice;
                    couponApplied = false;
                }

                if(useBean){
                	// Example: totalPrice 6000 and beanRate 10 give 600. A balance of 400 caps it
                	// at 400. A payAmount of 300 after the coupon then caps it at 300. The clamps
                	// run in that order.
                	beanDeduction = totalPrice*beanRate/100;
                	
	                if(beanDeduction>balance){
	                    beanDeduction = balance;
	                }
	
	                if(beanDeduction > payAmount){
	                    beanDeduction = payAmount;
	                }
	
	                // With nothing left to cover, the bean row is unchecked and disabled.
	                if(beanDeduction<=0){
	                	beanDeduction = 0;
	                	phone_charge_bean_cb.setChecked(false);
	    				charge_bean_layout.setEnabled(false);
	                	phone_charge_bean_content.setText("无需使用京豆抵扣");
	                }else{
	                	charge_bean_layout.setEnabled(true);
		    			phone_charge_bean_cb.setEnabled(true);
	    				
		    			if(charge_bean_layout.isEnabled() && phone_charge_bean_cb.isEnabled() && phone_charge_bean_cb.isChecked()){
	    					payAmount -= beanDeduction;
	    				}
	    				
	                    StringBuilder builder = new StringBuilder();
	    				// A checked box renders both amounts in red through Html.fromHtml. An
	    				// unchecked box renders the same sentence as plain text.
	    				if(phone_charge_bean_cb.isChecked()){
		                    builder.append("可用").append("<font color='#f15353'>").append(beanDeduction).append("</font>")
		                            .append("京豆 抵").append("<font color='#f15353'>")
		                            .append(ChargeUtils.formatPrice(String.valueOf(beanDeduction))).append("</font>")
		                            .append("元");
	    				}else{
		                    builder.append("可用").append(beanDeduction).append("京豆 抵").append(ChargeUtils.formatPrice(String.valueOf(beanDeduction)))
		                            .append("元");
	    				}

	                    phone_charge_bean_content.setText(Html.fromHtml(builder.toString()));

	                }
            	}
                
                if (payAmount < 0)
                {
                    payAmount = 0;
                }
                chargeActivity.setPrice(pageId, "\u00A5" + ChargeUtils.formatPrice(String.valueOf(payAmount)));

            }
        }
        catch (Exception ex)
        {

        }

    }

    /**
     * Mode 0 (direct charge) shows the account row and hides the quantity row. Any other value
     * does the reverse.
     */
    public void switchPayMode(int payMode)
    {

        if (payMode == 0)
        {

            item7Layout.setVisibility(View.GONE);
            line7View.setVisibility(View.GONE);
            accountText.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.VISIBLE);
            line1View.setVisibility(View.VISIBLE);

        }
        else
        {
            item7Layout.setVisibility(View.VISIBLE);
            line7View.setVisibility(View.VISIBLE);
            accountText.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            line1View.setVisibility(View.GONE);

        }
    }

    /**
     * 充值数量的列表弹出方法
     *
     * @param title 标题
     */
    protected void showDenominationDialog(String title)
    {
        int i = selectedIndex;

        currentList = productList;

        if (currentList != null && currentList.size() > 0)
        {
            new ChargeSelectDialog(chargeActivity, currentList, title, i, typeKey, callback);
        }
    }
    
    /**
     *弹出密码
     */
    private void showPasswordDialog()
    {
    	if(passwordActive)
    	{
    		showPasswordPrompt(null);
    	}
    	else
    	{
            safetyDialog = new Dialog(chargeActivity, R.style.lib_phone_secure_dialog);
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(DPIUtil.dip2px(304),
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            View v = android.widget.LinearLayout.inflate(chargeActivity, R.layout.phone_charge_safety_layout, null);

            safetyDialog.setContentView(v, params);
            safetyDialog.setCanceledOnTouchOutside(false);
            safetyDialog.show();
            final EditText passwordInput = (EditText) v.findViewById(R.id.password_value);
            passwordWrongMessage = (TextView) v.findViewById(R.id.password_wrong_message);

            TextView forgetPassword = (TextView) v.findViewById(R.id.forget_password);
            forgetPassword.setText(forgetHint);
            forgetPassword.setOnClickListener(new QQChargeOpenUrlListener(this));

            Button cancelPasswordInput = (Button) v.findViewById(R.id.cancel);
            cancelPasswordInput.setOnClickListener(new QQChargeDialogCloseListener(this));

            // The confirm id comes from a different R class than the rest of this layout.
            Button passwordConfirm = (Button) v.findViewById(com.weltetia.app.pay.R.id.confirm);
            passwordConfirm.setOnClickListener(new QQChargeConfirmClickListener(this, passwordInput));
            safetyDialog.setOnDismissListener(new QQChargeDismissListener(this));
            passwordConfirm.setEnabled(false);

            passwordInput.addTextChangedListener(new QQChargePasswordWatcher(this,passwordInput,passwordConfirm));
    	}
    }

    /**
     * 弹出密码对话框
     *
     */
    final void showPasswordPrompt(String message)
    {
    	String msg;
    	if(TextUtils.isEmpty(message))
    		msg = "您使用了虚拟资产，请进行安全验证";
    	else
    		msg = message;

    	passwordDialog = JDDialogFactory.getInstance().createJdDialogWithStyle11(chargeActivity, "请输入支付密码",
            msg, "忘记密码", new QQChargePasswordCompleteListener(this));

    	if(!"您使用了虚拟资产，请进行安全验证".equals(msg))
    	{
    		passwordDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
    	}

        passwordDialog.tipLayout.setOnClickListener(new QQChargeHelpClickListener(this));
        passwordDialog.setOnDismissListener(new QQChargeSoftInputDismissListener(this));
        passwordDialog.show();

        chargeActivity.post(new QQChargeShowKeyboardRunnable(this),500);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * On show, a logged-in user gets a full reload if the coupon and bean rows are hidden, or only
     * a pay-info refresh if they are visible. The price and submit state are then restored from
     * preferences. On hide, the dropdown is closed and submitEnabled is saved.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        PreferenceStore preferenceds = PreferenceStore.getInstanceWithName(chargeActivity,
                PreferenceStore.qbPrefsName);

        if (!hidden)
        {
            if (LoginUser.hasLogin() && phone_charge_virtual_layout!=null && phone_charge_virtual_layout.getVisibility()==View.GONE){
            	reloadChargeInfo();
            	
            }else if(LoginUser.hasLogin() && phone_charge_virtual_layout!=null && phone_charge_virtual_layout.getVisibility()==View.VISIBLE){
            	requestPayInfo();
            }
            
            // 进入之前已保存的支付金额
            if (chargeActivity != null && chargeActivity.submitButton != null)
            {
                chargeActivity.setPrice(pageId, preferenceds.getString("lib_phone_charge_pric2", ""));
                chargeActivity.submitButton.setEnabled(preferenceds.getBoolean(
                        "lib_phone_charge_pric2_submit", false));

                submitEnabled = preferenceds.getBoolean("lib_phone_charge_pric2_submit", false);
            }
        }
        else
        {
            // 离开页面关闭数据
            if (accountListView != null)
            {
                accountListView.setVisibility(View.GONE);
            }
            // 离开之前保存的提交状态
            preferenceds.putBoolean(
                    "lib_phone_charge_pric2_submit", submitEnabled);
        }
    }

    TextView delete_click;
    
    /**
     * The index is handed to QQChargeQueryListener. selectCardPay passes 0.
     */
    final void requestMaxCount(final String skuid, final int index)
    {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getMaxCount");
        setting.putJsonParam("skuId", skuid);
        setting.putJsonParam("appKey", "android");
        setting.setEffect(1);
        setting.setListener(new QQChargeQueryListener(this, index));

        chargeActivity.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Returns early until the views and activity exist. A direct-charge account must be 5 to 20
     * characters long after trimming. A logged-out user is sent to login with a refresh runnable.
     * Otherwise the account is saved for direct charge, the form is saved if online, and either
     * the password dialog opens or the order is submitted.
     */
    public void onChargeClick()
    {
        if (focusInput == null || chargeActivity == null || chargeActivity.submitButton == null)
        {
            return;
        }
        focusInput.requestFocus();
        hideAccountList();
        // *数据分析
        JDMtaUtils.onClickWithPageId(chargeActivity.getBaseContext(),
                "QBCharge_Charge", chargeActivity.getClass()
                        .getName(),  couponStatusText() + "_"
                        + skuId, "Charge_HomeMain");
        String account = qqInput.getText().toString().trim();
        // 直充需要验证充值账号
        if (chargeTypeText.getText().toString().trim().equals("直充"))
        {
            if (account.length() <= 0)
            {
                ToastUtils.shortToast("请输入正确的" + chargeActivity.getResources().getString(R.string.lib_game_charge_account));
                return;
            }

            if (account.length() < 5)
            {
                ToastUtils.shortToast("请输入正确的" + chargeActivity.getResources().getString(R.string.lib_game_charge_account));
                return;
            }

            if (account.length() > 20)
            {
                ToastUtils.shortToast("请输入正确的" + chargeActivity.getResources().getString(R.string.lib_game_charge_account));
                return;
            }
        }
        // This check catches only an empty string. A null skuId passes it.
        if ("".equals(skuId))
        {
            ToastUtils.shortToast("请选择充值类型和面额");
            return;
        }

        if (!LoginUser.hasLogin())
        {
            // 未登录, 显示登录界面
            LoginUser.getInstance().executeLoginRunnable(chargeActivity,
                    new QQChargeRefreshRunnable(this));
        }
        else
        {
            // 把输入的账号保存一份
            if (chargeTypeText.getText().toString().trim().equals("直充") )
            {
            	GameUtils.saveAccountLog("qq_account", account);
            }
            // 全局保存当前状态
            if (NetUtils.isNetworkAvailable())
            {
                saveFormState();
            }
            // 如果有要提交的优惠券、京豆弹出密码对话框，否则不弹
			if((charge_bean_layout.isEnabled() && phone_charge_bean_cb.isEnabled() && phone_charge_bean_cb.isChecked()) || couponApplied){
				showPasswordDialog();
			}else{
				if (NetUtils.isNetworkAvailable())
	            {
		            // Submit is disabled before sending, and submitEnabled tracks that state.
		            chargeActivity.submitButton.setEnabled(false);
		            submitEnabled = false;
	                // 提交订单正式充值
	                submitOrder();
	            }
			}
        }
    }
    
    /**
     * Clears the coupon and bean texts, unchecks the bean box and disables both rows.
     * requestPayInfo does not re-enable them.
     */
    private void resetCouponBean(){
    	phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
    	phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
    	phone_charge_coupon_content1.setText("");
        phone_charge_coupon_content1.setVisibility(View.GONE);
        phone_charge_coupon_content2.setText("");
        phone_charge_bean_content.setText("");
        phone_charge_bean_cb.setChecked(false);

    	charge_coupon_layout.setEnabled(false);
    	charge_bean_layout.setEnabled(false);
    }

    /**
     * Builds the analytics label from the coupon state and the bean box. For example, empty
     * couponIds, two usable coupons and a checked box give "未使用_on". onChargeClick appends "_" and
     * skuId to this label.
     */
    final String couponStatusText()
    {
        String status;
        if (!TextUtils.isEmpty(couponIds))
        {
            status = "已选中";
        }
        else if (couponList != null && couponList.size() > 0)
        {
            status = "未使用";
        }
        else if (unusableCoupons != null && unusableCoupons.size() > 0)
        {
            status = "有不可用";
        }
        else
        {
            status = "无";
        }

        return phone_charge_bean_cb.isChecked() ? status + "_on" : status + "_off";
    }
}
