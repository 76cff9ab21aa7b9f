/*
 * Runs a two-tab charge screen, qq charge and game charge, inside one inflated view. The
 * presenter's charge account decides which tab's layout is visible: 2 for qq and 3 for game. Taps
 * on rows, checkboxes and tabs are sent to ChargePresenter3 or ChargeNavigator4. The presenter
 * calls back into the ChargeView methods here to fill in texts, show the zhichong and kami rows,
 * update the coupon and bean area, and rebuild the game form one item at a time. isGameFormEmpty
 * and getGameFormContent later read that form back from the container's children. The presenter
 * must be attached in onCreate because initView, which runs from onCreateView, already calls
 * presenter methods.
 */
package com.weltetia.common.phonecharge.charge.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.phonecharge.charge.common.util.ChargeConfig;
import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;
import com.weltetia.common.phonecharge.charge.presenter.adapter.QQGameBusinessAdapter;
import com.weltetia.common.phonecharge.charge.presenter.ChargePresenter3;
import com.weltetia.common.phonecharge.charge.presenter.contract.ChargeView;
import com.weltetia.common.phonecharge.charge.presenter.navigator.ChargeNavigator4;
import com.weltetia.common.phonecharge.charge.view.activity.ChargeActivity;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeAutoCompleteEditText;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeEditLayout;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeGameServiceLayout;
import com.weltetia.common.phonecharge.charge.view.widget.ChargeSelectDialog;
import com.weltetia.common.phonecharge.game.GameUtils;
import com.weltetia.common.phonecharge.phone.ChargeMobileUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One instance is registered as the click, focus, checked-change and dialog-selection listener on
 * many views, so each callback switches on the view id, the dialog type string or the current
 * charge account to tell the sources apart.
 */
public class QQGameChargeFragment extends MvpBaseFragment implements View.OnClickListener,View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener, QQGameBusinessAdapter.ItemSelectListener, ChargeView {

    /**
     * Kept across onCreateView calls so the layout is inflated and wired up only once per fragment
     * instance; later calls return the same view tree with its current state.
     */
    private View rootView;

    /*----------qq game charge select charge type ---------*/
    private LinearLayout qqTabLayout;
    private TextView qqTabText;

    private TextView gameTabText;

    private View qqChargeLayout;
    private View gameChargeLayout;

    //------qq charge
    private View qqTypeItem;
    private TextView qqBrandText;

    private View qqCountItem;
    private TextView qqCountTypeText;
    private TextView qqCountText;

    /*--------qq charge type -------------*/
    private View qqZhichongLayout;
    private CheckBox qqZhichongCheck;
    private View qqKamiLayout;
    private CheckBox qqKamiCheck;
    private View qqPurchaseNumItem;
    private TextView qqPurchaseNumText;

    /*--------qq charge directly play  -------------*/
    private View qqAccountLayout;
    ChargeAutoCompleteEditText qqAccountInput;
    SimpleDraweeView qqClearButton;

    /*-----qq/game charge coupons and bean---------*/
    private View couponBeanLayout;
    private View couponLayout;
    private TextView couponContentText;
    private TextView couponHint1Text;
    private TextView couponHint2Text;
    private TextView phone_charge_coupon_text;
    private TextView phone_charge_bean_text;
    private SimpleDraweeView phone_charge_coupon_array;
    private View beanLayout;
    private CheckBox beanCheck;
    private TextView beanContentText;

    /*--------game charge layout ------------*/
    View gameSelectLayout;
    private TextView gameNameText;
    private View gameCountLayout;
    private TextView gameCountText;

    /*----------game charge type------------*/
    private View gameZhichongLayout;
    private CheckBox gameZhichongCheck;
    private View gameKamiLayout;
    private CheckBox gameKamiCheck;
    private View gameKamiCountLayout;
    private TextView gameKamiCountText;
    private ViewGroup gameFormContainer;

    /**
     * Starts true and is cleared the first time the game tab schedules the automatic game picker,
     * so that delayed auto-open happens at most once per fragment instance even if the tab is
     * re-entered.
     */
    private boolean gameAutoSelectPending = true;

    /*---------game dialog-----------*/
    ChargeSelectDialog gameAreaDialog;
    private ChargeSelectDialog businessDialog;

    JSONObject extraParams;

    /**
     * Bean state is kept separately per tab; setBeanSelection writes the pair for the current
     * account, and updateBeanInfo2 reads the used flag and code for the current account to decide
     * whether to show a toast or the bind prompt.
     */
    public boolean qqBeanUsed = false;
    public boolean gameBeanUsed = false;
    public String qqBeanCode;
    public String gameBeanCode;
    private String qqBeanName;
    private String gameBeanName;

    @Override
    protected BaseNavigator createNavigator() {
        return newChargeNavigator();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return newChargePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ChargePresenter3) getPresenter()).attachUI(this);
    }

    /**
     * Factory for the navigator, kept protected so a subclass can supply a different
     * ChargeNavigator4 instance; onClick casts getNavigator() to ChargeNavigator4, so any
     * replacement must be of that type.
     */
    protected ChargeNavigator4 newChargeNavigator() {
        return new ChargeNavigator4();
    }

    /**
     * Factory for the presenter; every presenter call in this class casts getPresenter() to
     * ChargePresenter3, so an override must return that type.
     */
    @Nullable
    protected ChargePresenter3 newChargePresenter() {
        return new ChargePresenter3(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("Charge-QQGameChargeFragment", "onCreateView()...");
        if(rootView == null){
            // No parent is passed and nothing is attached here; the returned view is attached by
            // the fragment framework when onCreateView returns it.
            rootView = inflater.inflate(R.layout.fragment_qb_game_charge, null, false);
            initView(rootView);
        }
        return rootView;
    }

    private void initView(View rootView) {
        Log.d("Charge-QQGameChargeFragment", "initView()...");

        // Each clickable row and its checkbox get this fragment as the click listener, and onClick
        // tells them apart by view id.
        qqTabLayout = (LinearLayout) rootView.findViewById(R.id.tab_qq_charge);
        qqTabLayout.setOnClickListener(this);
        qqTabText = (TextView) rootView.findViewById(R.id.tab_qq_charge_txt);
        ((ChargePresenter3) getPresenter()).updateTabTip(qqTabText, "qq", "show");

        gameTabText = (TextView) rootView.findViewById(R.id.tab_game_charge);
        gameTabText.setOnClickListener(this);
        ((ChargePresenter3) getPresenter()).updateTabTip(gameTabText, "game", "show");

        qqChargeLayout = rootView.findViewById(R.id.charge_qq_charge_layout);
        gameChargeLayout = rootView.findViewById(R.id.charge_game_charge_layout);

        /*********qq business charge********/
        //brand
        qqTypeItem = rootView.findViewById(R.id.lib_game_charge_item_1);
        qqTypeItem.setOnClickListener(this);
        qqBrandText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_1);

        //number
        qqCountItem = rootView.findViewById(R.id.lib_game_charge_item_2);
        qqCountItem.setOnClickListener(this);
        qqCountTypeText = (TextView) rootView.findViewById(R.id.lib_game_charge_type_2);
        qqCountText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_2);

        //qq charge type
        qqZhichongLayout = rootView.findViewById(R.id.zhichong_lay);
        // Both qq charge type rows start hidden; updateQQChargeType2 shows whichever ones the
        // presenter reports as available.
        qqZhichongLayout.setVisibility(View.GONE);
        qqZhichongLayout.setOnClickListener(this);
        qqZhichongCheck = (CheckBox) rootView.findViewById(R.id.zhichong);
        qqZhichongCheck.setOnClickListener(this);
        qqKamiLayout = rootView.findViewById(R.id.kami_lay);
        qqKamiLayout.setOnClickListener(this);
        qqKamiLayout.setVisibility(View.GONE);
        qqKamiCheck = (CheckBox) rootView.findViewById(R.id.kami);
        qqKamiCheck.setOnClickListener(this);

        //qq kami charge number
        qqPurchaseNumItem = rootView.findViewById(R.id.lib_game_charge_item_7);
        // Hidden until updateQQChargeTypeUI2 is called with type 1, which shows this row and hides
        // the account input instead.
        qqPurchaseNumItem.setVisibility(View.GONE);
        qqPurchaseNumItem.setOnClickListener(this);
        qqPurchaseNumText = (TextView) rootView.findViewById(R.id.lib_game_charge_text_7);

        //account
        qqAccountLayout = rootView.findViewById(R.id.lib_game_charge_account_rl);
        qqAccountInput = (ChargeAutoCompleteEditText) rootView.findViewById(R.id.lib_game_charge_input_qq);
        qqClearButton = (SimpleDraweeView) rootView.findViewById(R.id.lib_game_cancle_iv);
        qqClearButton.setOnClickListener(this);

        /**************coupon and bean ui initialize*****************************/
        couponBeanLayout = rootView.findViewById(R.id.coupon_bean_layout);
        couponLayout = rootView.findViewById(R.id.charge_coupon_layout);
        couponLayout.setOnClickListener(this);
        couponContentText = (TextView) rootView.findViewById(R.id.phone_charge_coupon_content);
        couponHint1Text = (TextView) rootView.findViewById(R.id.phone_charge_coupon_content1);
        couponHint2Text = (TextView) rootView.findViewById(R.id.phone_charge_coupon_content2);
        phone_charge_coupon_text = (TextView) rootView.findViewById(R.id.phone_charge_coupon_text);
        phone_charge_bean_text = (TextView) rootView.findViewById(R.id.phone_charge_bean_text);
        phone_charge_coupon_array = (SimpleDraweeView) rootView.findViewById(R.id.phone_charge_coupon_array);
        beanContentText = (TextView) rootView.findViewById(R.id.phone_charge_bean_content);
        beanCheck = (CheckBox) rootView.findViewById(R.id.phone_charge_bean_cb);
        // The bean checkbox uses a checked-change listener, so onCheckedChanged also runs when
        // code calls setChecked, for example from resetCouponsAndBeanUI3 or updateBeanInfo2, not
        // only when the user taps it.
        beanCheck.setOnCheckedChangeListener(this);
        beanLayout = rootView.findViewById(R.id.charge_bean_layout);
        /**************coupon and bean ui initialize finished*****************************/

        //game business charge
        gameSelectLayout = rootView.findViewById(R.id.game_charge_game_select_layout);
        gameSelectLayout.setOnClickListener(this);
        gameNameText = (TextView) rootView.findViewById(R.id.game_name);

        gameCountLayout = rootView.findViewById(R.id.game_charge_count_layout);
        gameCountLayout.setOnClickListener(this);
        gameCountText = (TextView) rootView.findViewById(R.id.game_charge_count_text);

        //game charge type
        //direct play type
        gameZhichongLayout = rootView.findViewById(R.id.game_zhichong_lay);
        // The game zhichong and kami rows and the kami count row start hidden;
        // updateGameChargeType2 and updateGameChargeTypeUI2 decide what to show once game details
        // arrive.
        gameZhichongLayout.setVisibility(View.GONE);
        gameZhichongLayout.setOnClickListener(this);
        gameZhichongCheck = (CheckBox) rootView.findViewById(R.id.game_zhichong);
        gameZhichongCheck.setOnClickListener(this);
        //kami play type
        gameKamiLayout = rootView.findViewById(R.id.game_kami_lay);
        gameKamiLayout.setVisibility(View.GONE);
        gameKamiLayout.setOnClickListener(this);
        gameKamiCheck = (CheckBox) rootView.findViewById(R.id.game_kami);
        gameKamiCheck.setOnClickListener(this);

        //kami charge count
        gameKamiCountLayout = rootView.findViewById(R.id.game_bug_count_layout);
        gameKamiCountLayout.setVisibility(View.GONE);
        gameKamiCountLayout.setOnClickListener(this);
        gameKamiCountText = (TextView) rootView.findViewById(R.id.game_kami_count);

        //game direct charge form
        gameFormContainer = (ViewGroup) rootView.findViewById(R.id.game_info_input_layout);

        //init views
        initAccountInput();
        // Must run last, because initTab2 touches the tab, layout, coupon and bean views that are
        // looked up above.
        initTab2();
    }

    @Override
    public void onResume() {
        Log.d("Charge-QQGameChargeFragment","onResume()...");
        super.onResume();
        // Login state is checked again on every resume, so the coupon and bean area appears or
        // disappears after the user logs in or out on another screen.
        if(LoginUser.hasLogin()){
            couponBeanLayout.setVisibility(View.VISIBLE);
        }else{
            couponBeanLayout.setVisibility(View.GONE);
        }
        // Only the active tab reloads its charge info. The static ChargeConfig.needRefresh flag is
        // cleared right after refreshData, so one request to refresh causes one refresh. For any
        // account other than 2 or 3 the flag is left set.
        int acc = ((ChargePresenter3) getPresenter()).getChargeAccount();
        if(acc == 2) {
            ((ChargePresenter3) getPresenter()).loadQQChargeInfo();
            if(ChargeConfig.needRefresh) {
                ((ChargePresenter3) getPresenter()).refreshData();
                ChargeConfig.needRefresh = false;
            }
        } else if(acc == 3){
            ((ChargePresenter3) getPresenter()).loadGameChargeInfo();
            if(ChargeConfig.needRefresh) {
                ((ChargePresenter3) getPresenter()).refreshData();
                ChargeConfig.needRefresh = false;
            }
        }
    }

    private void initAccountInput() {
        // At most the first three saved accounts are offered; for example, a log of five entries
        // becomes a suggestion list of entries 0 to 2. The drop-down styling is applied only when
        // there are suggestions.
        List<String> accounts = GameUtils.getAccountLog("qq_account");
        if(accounts != null && accounts.size() > 0) {
            if(accounts.size() > 3){
                // subList returns a view backed by the original list rather than a new list.
                accounts = accounts.subList(0,3);
            }
            qqAccountInput.setSuggestions(accounts);
            qqAccountInput.setDropDownBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.charge_auto_complete_text_bg));
            qqAccountInput.setBackgroundDrawable(null);
        }
        qqAccountInput.setOnFocusChangeListener(this);
        qqAccountInput.addTextChangedListener(new QQAccountTextWatcher(this));

        // Restores the account the presenter already holds. Setting the text here, after the text
        // watcher was added, also lets that watcher see the restored value.
        if(!TextUtils.isEmpty(((ChargePresenter3) getPresenter()).getQQAccount())){
            qqAccountInput.setText(((ChargePresenter3) getPresenter()).getQQAccount());
        }

        qqAccountInput.setOnClickListener(new DeliveryFilterOneItemClick(this));
    }

    /**
     * Called at start-up and on every tab tap. It first clears the coupon and bean display and
     * disables the charge button, then configures the selected tab. An account other than 2 or 3
     * gets only that reset.
     */
    private void initTab2() {
        int acc = ((ChargePresenter3) getPresenter()).getChargeAccount();
        resetCouponsAndBeanUI3();
        ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(false);
        switch(acc) {
            case 2:
                Log.d("Charge-QQGameChargeFragment", "initTab()...qq");
                // Reports the tab click and a page view for analytics before loading the tab's
                // data.
                JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_ChargeQQ", thisActivity.getClass().getName(),"Charge_HomeMain");
                JDMtaUtils.sendPagePv(thisActivity, this, "", "QQCharge_Main", "");

                ((ChargePresenter3) getPresenter()).initQQChargeData();
                ((ChargePresenter3) getPresenter()).loadQQChargeInfo();
                // Selection state on the tab views and layout visibility are both switched so the
                // highlighted tab and the visible form always match.
                qqTabLayout.setSelected(true);
                gameTabText.setSelected(false);
                qqChargeLayout.setVisibility(View.VISIBLE);
                gameChargeLayout.setVisibility(View.GONE);

                ((ChargePresenter3) getPresenter()).updateTabTip(qqTabText, "qq", "hide");
                break;
            case 3:
                Log.d("Charge-QQGameChargeFragment", "initTab()...game");
                JDMtaUtils.onClickWithPageId(thisActivity, "Recharge_ChargeGame", thisActivity.getClass().getName(),"Charge_HomeMain");
                JDMtaUtils.sendPagePv(thisActivity, this, "", "GameCharge_Main", "");

                // An empty game id or the literal "-1" both mean no game has been chosen yet.
                if (TextUtils.isEmpty(((ChargePresenter3) getPresenter()).getGameId()) || "-1".equals(((ChargePresenter3) getPresenter()).getGameId())) {
                    // The picker opens automatically only when the activity's guide is not showing
                    // and this has not happened before. gameSelectLayout is disabled until the
                    // posted action runs 600 ms later, so a manual tap cannot open a second picker
                    // in the meantime.
                    if (!ChargeActivity.guideShown && gameAutoSelectPending) {
                        gameAutoSelectPending = false;
                        gameSelectLayout.setEnabled(false);
                        post(new DeliveryFilterTwoItemFirstClick(this), 600);
                    }
                } else {
                    // With a game already chosen, its name is shown at once and its detail is
                    // requested; the form items arrive later through clearGameFormList and
                    // updateGameFormItem.
                    updateGameName2(((ChargePresenter3) getPresenter()).getGameName());
                    ((ChargePresenter3) getPresenter()).requestGameDetail();
                }

                ((ChargePresenter3) getPresenter()).loadGameChargeInfo();
                qqTabLayout.setSelected(false);
                gameTabText.setSelected(true);
                qqChargeLayout.setVisibility(View.GONE);
                gameChargeLayout.setVisibility(View.VISIBLE);
                ((ChargePresenter3) getPresenter()).updateTabTip(gameTabText, "game", "hide");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false so the key event is never consumed by this fragment and keeps its normal
        // handling.
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onClick(View v) {
        // A checkbox and its surrounding row share a case, so tapping either one behaves the same
        // way.
        switch (v.getId()){
            case R.id.lib_game_cancle_iv:
                qqAccountInput.setText("");
                break;
            case R.id.game_charge_game_select_layout:
                JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_ChooseGame", thisActivity.getClass().getName(),"Charge_HomeMain");
                ((ChargeNavigator4) getNavigator()).toGameList(getActivity());
                break;
            case R.id.game_charge_count_layout:
                JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_ChooseAmount", thisActivity.getClass().getName(),"Charge_HomeMain");
                ((ChargePresenter3) getPresenter()).showGameCountDialog();
                break;
            case R.id.game_zhichong_lay:
            case R.id.game_zhichong:
                JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_DirectPay", thisActivity.getClass().getName(),"Charge_HomeMain");
                // The charge button is enabled only if isGameFormEmpty finds no empty text field.
                // That check runs before the form container's visibility is changed below.
                if(isGameFormEmpty()){
                    ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(false);
                } else {
                    ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(true);
                }

                // Both checkboxes are set explicitly because a click toggles the tapped box by
                // itself; setting the pair keeps exactly one of them checked. Type 2 is sent to
                // the presenter for zhichong and type 1 for kami.
                gameZhichongCheck.setChecked(true);
                gameKamiCheck.setChecked(false);
                gameFormContainer.setVisibility(View.VISIBLE);
                gameKamiCountLayout.setVisibility(View.GONE);
                ((ChargePresenter3) getPresenter()).setGameChargeType(2);
                break;
            case R.id.game_kami_lay:
            case R.id.game_kami:
                JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_CardPay", thisActivity.getClass().getName(),"Charge_HomeMain");
                if(isGameFormEmpty()){
                    ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(false);
                } else {
                    ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(true);
                }

                gameZhichongCheck.setChecked(false);
                gameKamiCheck.setChecked(true);
                gameFormContainer.setVisibility(View.GONE);
                gameKamiCountLayout.setVisibility(View.VISIBLE);
                ((ChargePresenter3) getPresenter()).setGameChargeType(1);
                break;
            case R.id.game_bug_count_layout:
                JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_ChangeNum", thisActivity.getClass().getName(),"Charge_HomeMain");
                ((ChargePresenter3) getPresenter()).showGameKamiCountDialog();
                break;
            case R.id.lib_game_charge_item_2:
                // The analytics event is chosen by whether the count title shown on the row
                // contains the character 月; either way the same count dialog is opened.
                if(qqCountTypeText.getText().toString().contains("月")) {
                    JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_OpenMonth", thisActivity.getClass().getName(),"Charge_HomeMain");
                } else {
                    JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_ChooseQuantity", thisActivity.getClass().getName(),"Charge_HomeMain");
                }
                ((ChargePresenter3) getPresenter()).showQQCountDialog();
                break;
            case R.id.lib_game_charge_item_1:
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_ChooseType", thisActivity.getClass().getName(),"Charge_HomeMain");
                ((ChargePresenter3) getPresenter()).showQQBusinessDialog();
                break;
            case R.id.zhichong_lay:
            case R.id.zhichong:
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_DirectPay", thisActivity.getClass().getName(),"Charge_HomeMain");
                // For qq zhichong the charge button depends only on whether the account input has
                // text; the kami case below always enables it, because kami shows no account
                // input.
                if(TextUtils.isEmpty(qqAccountInput.getText())){
                    ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(false);
                } else {
                    ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(true);
                }
                qqZhichongCheck.setChecked(true);
                qqKamiCheck.setChecked(false);
                ((ChargePresenter3) getPresenter()).setQQChargeType(2);
                break;
            case R.id.kami_lay:
            case R.id.kami:
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_CardPay", thisActivity.getClass().getName(),"Charge_HomeMain");
                ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(true);
                qqZhichongCheck.setChecked(false);
                qqKamiCheck.setChecked(true);
                ((ChargePresenter3) getPresenter()).setQQChargeType(1);
                break;
            case R.id.lib_game_charge_item_7:
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_PurchaseNumber", thisActivity.getClass().getName(),"Charge_HomeMain");
                ((ChargePresenter3) getPresenter()).showQQKamiCountDialog();
                break;
            // Both tab cases store the new account in the presenter before initTab2 runs, because
            // initTab2 reads the account back from the presenter.
            case R.id.tab_qq_charge:
                ((ChargePresenter3) getPresenter()).setChargeAccount(2);
                initTab2();
                break;
            case R.id.tab_game_charge:
                ((ChargePresenter3) getPresenter()).setChargeAccount(3);
                initTab2();
                break;
            case R.id.charge_coupon_layout:
                // The coupon screen receives the usable, unusable and selected coupon lists for
                // the current tab, together with its selected ids formatted by ChargeConfig and
                // the account, so it can return results for the right tab.
                int account = ((ChargePresenter3) getPresenter()).getChargeAccount();
                if(account == 2) {
                    ((ChargeNavigator4) getNavigator()).toCouponList(getActivity(),
                            ((ChargePresenter3) getPresenter()).getQQUsableCoupons(),
                            ((ChargePresenter3) getPresenter()).getQQUnusableCoupons(),
                            ((ChargePresenter3) getPresenter()).getQQSelectedCoupons(),
                            ChargeConfig.formatCouponIds(((ChargePresenter3) getPresenter()).getQQSelectedCouponIds()), account);

                    // The analytics label is chosen in order of precedence: selected, which needs
                    // both the flag and a non-empty selected list; then usable coupons exist; then
                    // only unusable ones exist; otherwise none. For example, no selection, zero
                    // usable and two unusable coupons gives the third label.
                    String couponWord = null;
                    if (((ChargePresenter3) getPresenter()).isQQCouponSelected() && ((ChargePresenter3) getPresenter()).getQQSelectedCoupons() != null && ((ChargePresenter3) getPresenter()).getQQSelectedCoupons().size() > 0) {//已选
                        couponWord = "已选中";
                    } else {
                        if (((ChargePresenter3) getPresenter()).getQQUsableCoupons() != null && ((ChargePresenter3) getPresenter()).getQQUsableCoupons().size() > 0) {//未使用
                            couponWord = "未使用";
                        } else if (((ChargePresenter3) getPresenter()).getQQUnusableCoupons() != null && ((ChargePresenter3) getPresenter()).getQQUnusableCoupons().size() > 0) {//有不可用
                            couponWord = "有不可用";
                        } else {//无
                            couponWord = "无";
                        }
                    }
                    JDMtaUtils.onClickWithPageId(getContext(), "QBCharge_Coupon", getClass().getName(),couponWord,"Charge_HomeMain");
                } else if (account == 3) {
                    ((ChargeNavigator4) getNavigator()).toCouponList(getActivity(),
                            ((ChargePresenter3) getPresenter()).getGameUsableCoupons(),
                            ((ChargePresenter3) getPresenter()).getGameUnusableCoupons(),
                            ((ChargePresenter3) getPresenter()).getGameSelectedCoupons(),
                            ChargeConfig.formatCouponIds(((ChargePresenter3) getPresenter()).getGameSelectedCouponIds()), account);

                    // Same label selection as the qq branch, applied to the game coupon lists.
                    String couponWord = null;
                    if (((ChargePresenter3) getPresenter()).isGameCouponSelected() && ((ChargePresenter3) getPresenter()).getGameSelectedCoupons() != null && ((ChargePresenter3) getPresenter()).getGameSelectedCoupons().size() > 0) {//已选
                        couponWord = "已选中";
                    } else {
                        if (((ChargePresenter3) getPresenter()).getGameUsableCoupons() != null && ((ChargePresenter3) getPresenter()).getGameUsableCoupons().size() > 0) {//未使用
                            couponWord = "未使用";
                        } else if (((ChargePresenter3) getPresenter()).getGameUnusableCoupons() != null && ((ChargePresenter3) getPresenter()).getGameUnusableCoupons().size() > 0) {//有不可用
                            couponWord = "有不可用";
                        } else {//无
                            couponWord = "无";
                        }
                    }
                    JDMtaUtils.onClickWithPageId(getContext(), "GameCharge_Coupon", getClass().getName(),couponWord,"Charge_HomeMain");
                }
                break;
        }
    }

    @Override
    public void updateQQBrand(String brandName) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeBusiness()...brandName: " + brandName);
        qqBrandText.setText(brandName);
    }

    @Override
    public void updateQQCountTitle(String qqChargeTitle) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeNumOrMonthTitle()...qqChargeTitle: " + qqChargeTitle);
        qqCountTypeText.setText(qqChargeTitle);
    }

    @Override
    public void showBusinessDialog(List<String> businessNames, int selectedPosition, String dialogName) {
        // A null or empty list shows nothing. dialogName becomes the dialog type, which comes back
        // as the type argument of onItemSelected and decides which presenter method handles the
        // choice.
        if(businessNames != null && businessNames.size() > 0) {
            ChargeSelectDialog.Builder builder = new ChargeSelectDialog.Builder(getContext());
            builder.setItems(businessNames).setDialogType(dialogName).setSelectedPosition(selectedPosition).setItemSelectListener(this);
            // Kept in a field so onItemSelected can dismiss it after a choice is made.
            businessDialog = builder.build();
            businessDialog.show();
        }
    }

    @Override
    public void onItemSelected(String selectedValue, int selectedIndex, String type) {
        Log.d("Charge-QQGameChargeFragment", "onBusinessSelected()...name: " + selectedValue + ", position: " + selectedIndex + ", type: " + type);
        // Only the selected index is passed to the presenter; the display value is used only as
        // the analytics label.
        if ("dialog_type_business".equals(type)) {
            JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_TypeCheck", thisActivity.getClass().getName(), selectedValue,"Charge_HomeMain");
            ((ChargePresenter3) getPresenter()).onQQBusinessSelected(selectedIndex);
        } else if ("dialog_type_count".equals(type)) {
            // Month and quantity selections report different events, told apart by whether the
            // chosen text contains 月.
            if(selectedValue.contains("月")) {
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_MonthCheck", thisActivity.getClass().getName(), selectedValue,"Charge_HomeMain");
            } else {
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_QuantityCheck", thisActivity.getClass().getName(), selectedValue,"Charge_HomeMain");
            }
            ((ChargePresenter3) getPresenter()).onQQCountSelected(selectedIndex);
        } else if ("dialog_type_kami_count".equals(type)) {
            JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_NumberCheck", thisActivity.getClass().getName(), selectedValue,"Charge_HomeMain");
            ((ChargePresenter3) getPresenter()).onQQKamiCountSelected(selectedIndex);
        } else if ("dialog_type_game_count".equals(type)) {
            JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_AmountCheck", thisActivity.getClass().getName(), selectedValue,"Charge_HomeMain");
            ((ChargePresenter3) getPresenter()).onGameCountSelected(selectedIndex);
        } else if ("dialog_type_game_kami_count".equals(type)) {
            JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_NumCheck", thisActivity.getClass().getName(), selectedValue,"Charge_HomeMain");
            ((ChargePresenter3) getPresenter()).onGameKamiCountSelected(selectedIndex);
        }
        // The business dialog is closed after every selection, including unknown types. The game
        // area dialog uses its own listener and never reaches this method.
        if (businessDialog != null && businessDialog.isShowing()) {
            businessDialog.dismiss();
        }
    }

    @Override
    public void updateQQCount(String qqChargeCount) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeCount()...qqChargeCount = " + qqChargeCount);
        qqCountText.setText(qqChargeCount);
    }

    @Override
    public void updateQQChargeType2(boolean zhichong, boolean kami) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeType()...zhichongEnabled: " + zhichong + ", kamiEnabled: " + kami);
        // Each row's visibility follows its own flag, so both, one or neither of the qq charge
        // types may be offered.
        if(zhichong){
            qqZhichongLayout.setVisibility(View.VISIBLE);
        } else {
            qqZhichongLayout.setVisibility(View.GONE);
        }

        if(kami){
            qqKamiLayout.setVisibility(View.VISIBLE);
        } else{
            qqKamiLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateQQPurchaseNumText(String qqPurchaseNum) {
        qqPurchaseNumText.setText(qqPurchaseNum);
    }

    @Override
    public void updateQQChargeTypeUI2(int chargeType) {
        Log.d("Charge-QQGameChargeFragment", "updateQQChargeTypeUI()...chargeType = " + chargeType);
        // Type 1 (kami) shows the purchase count and hides the account input; type 2 (zhichong)
        // does the reverse. Any other value leaves the views unchanged.
        if(chargeType == 1){
            qqPurchaseNumItem.setVisibility(View.VISIBLE);
            qqAccountLayout.setVisibility(View.GONE);
            qqKamiCheck.setChecked(true);
            qqZhichongCheck.setChecked(false);
        } else if (chargeType == 2){
            qqPurchaseNumItem.setVisibility(View.GONE);
            qqAccountLayout.setVisibility(View.VISIBLE);
            qqZhichongCheck.setChecked(true);
            qqKamiCheck.setChecked(false);
        }
    }

    @Override
    public void updateCouponsInfo2(String canUseCoupons, String ignoreTips, String restricedCoupons, boolean isTipable) {

        Log.d("Charge-QQGameChargeFragment", "updateCouponsInfo()...canUseCount = " + canUseCoupons + ", msg = " + ignoreTips + ",discount = " + restricedCoupons + ", useBean = " + isTipable);

        // Restores the black text colors and the arrow that resetCouponsAndBeanUI3 replaced with
        // the dark color and hid, marking coupon data as loaded.
        phone_charge_coupon_array.setVisibility(View.VISIBLE);
        phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_black));
        phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_black));
        // When isTipable is set, the coupon row is disabled and only ignoreTips is shown; both
        // hint lines are hidden.
        if(isTipable){
            couponLayout.setEnabled(false);
            couponHint1Text.setVisibility(View.GONE);
            couponHint2Text.setVisibility(View.GONE);
            couponContentText.setVisibility(View.VISIBLE);
            couponContentText.setText(ignoreTips);

        }else{

            couponContentText.setVisibility(View.GONE);
            couponLayout.setEnabled(true);

            // Each hint line is shown only when its text is non-empty. The restricted-coupon text
            // is parsed as HTML, while the usable text is set as plain text.
            if (TextUtils.isEmpty(canUseCoupons)) {
                couponHint1Text.setVisibility(View.GONE);
            } else {
                couponHint1Text.setVisibility(View.VISIBLE);
                couponHint1Text.setText(canUseCoupons);
            }

            if (TextUtils.isEmpty(restricedCoupons)) {
                couponHint2Text.setVisibility(View.GONE);
            } else {
                couponHint2Text.setText(Html.fromHtml(restricedCoupons));
                couponHint2Text.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateBeanInfo2(String beanInfo, boolean isEnable, boolean isUse) {
        Log.d("Charge-QQGameChargeFragment", "updateBeanInfo()...msg = " + beanInfo + ", canUse =" + isEnable + ", isChecked = " + isUse);

        // When the bean option is enabled, the checkbox state is set to isUse. Through the
        // checked-change listener this also calls presenter.onBeanChecked.
        if(isEnable){
            beanLayout.setEnabled(true);
            beanCheck.setEnabled(true);
            beanCheck.setChecked(isUse);
            // If the bean is in use and the current tab has its used flag set, the method shows
            // either the empty-account toast (no code) or the bind prompt for the code, then
            // returns early. In those cases the bean description text is not updated.
            if(isUse){
                int acc = ((ChargePresenter3) getPresenter()).getChargeAccount();
                if(acc == 2){
                    if(qqBeanUsed){
                        if(TextUtils.isEmpty(qqBeanCode)){
                            ToastUtils.shortToast(ChargeConfig.emptyAccountTip);
                            return;
                        }else{
                            ChargeConfig.showBeanBind(thisActivity, qqBeanCode, beanCheck);
                            return;
                        }
                    }
                }else if(acc == 3){
                    if(gameBeanUsed){
                        if(TextUtils.isEmpty(gameBeanCode)){
                            ToastUtils.shortToast(ChargeConfig.emptyAccountTip);
                            return;
                        }else{
                            ChargeConfig.showBeanBind(thisActivity, gameBeanCode, beanCheck);
                            return;
                        }
                    }
                }
            }
        }else{
            // When the bean option is not offered, the row and checkbox are disabled and
            // unchecked.
            beanLayout.setEnabled(false);
            beanCheck.setEnabled(false);
            beanCheck.setChecked(false);
        }
        // The bean description is parsed as HTML.
        beanContentText.setText(Html.fromHtml(beanInfo));
        beanCheck.setChecked(isUse);
    }

    @Override
    public void updateGameName2(String gameName) {
        Log.d("Charge-QQGameChargeFragment", "updateGameName()...gameName = " + gameName);
        gameNameText.setText(gameName);
    }

    @Override
    public void updateGameChargeCount2(String gameChargeCount) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeCount()...gameChargeCount = " + gameChargeCount);
        gameCountText.setText(gameChargeCount);
    }

    @Override
    public void updateGameChargeType2(boolean zhichong, boolean kami, int defaultType) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeType()...zhichongEnabled = " + zhichong + ", kamiEnabled = " + kami);
        // Each game charge type row is visible only when its flag is set.
        gameZhichongLayout.setVisibility(zhichong ? View.VISIBLE : View.GONE);
        gameKamiLayout.setVisibility(kami ? View.VISIBLE : View.GONE);

        // defaultType 1 checks kami and 2 checks zhichong; any other value keeps the current check
        // states.
        if (defaultType == 1) {
            gameKamiCheck.setChecked(true);
            gameZhichongCheck.setChecked(false);
        } else if (defaultType == 2){
            gameKamiCheck.setChecked(false);
            gameZhichongCheck.setChecked(true);
        }
    }

    @Override
    public void updateGameChargeTypeUI2(int chargeType) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeTypeUI()...gameChargeType = " + chargeType);
        // Kami (type 1) hides the form, shows the count row and always enables the charge button.
        // Zhichong (type 2) shows the form and enables the button only if every text field in it
        // has content.
        if(chargeType == 1){
            gameFormContainer.setVisibility(View.GONE);
            gameKamiCountLayout.setVisibility(View.VISIBLE);
            ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(true);

        } else if(chargeType == 2){
            gameFormContainer.setVisibility(View.VISIBLE);
            gameKamiCountLayout.setVisibility(View.GONE);

            //选择完可充值按钮变色
            if(isGameFormEmpty()){
                ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(false);
            }else{
                ((ChargePresenter3) getPresenter()).setChargeButtonEnabled(true);
            }
        }
    }

    @Override
    public void updateGameKamiCount(String chargeKamiCountType) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeKamiCount()...msg = " + chargeKamiCountType);
        gameKamiCountText.setText(chargeKamiCountType);
    }

    @Override
    public void clearGameFormList() {
        Log.d("Charge-QQGameChargeFragment", "clearGameChargeGameFormList()...");
        // Removes every form child. The child positions used by updateGameAreaInfo depend on the
        // order in which updateGameFormItem adds views after this call.
        gameFormContainer.removeAllViews();
    }

    @Override
    public void updateGameFormItem(GameRecgDetail.ResultBean.FormsListBean bean, int index) {

        Log.d("Charge-QQGameChargeFragment", "updateGameChargeGameInfo()...position = " + index);
        // A null bean adds nothing. Type 1 adds a text field, type 2 adds a selector row when it
        // has data, and any other type adds nothing. updateGameAreaInfo finds a row by its
        // position among the container's children, so index matches that position only if every
        // earlier item added a view.
        if (bean != null) {
            if (bean.type == 1) {
                ChargeEditLayout editLayout = new ChargeEditLayout(getContext());
                editLayout.setLabel(bean.label);
                // The hint is a fixed prefix followed by the field label.
                editLayout.setEditTextHint("请输入" + bean.label);
                editLayout.setListener(new DeliveryFilterTwoItemSecondClick(this, bean));

                // Only the field named "username" gets the presenter's history as input
                // suggestions.
                if("username".equals(bean.name)){
                    editLayout.setData(((ChargePresenter3) getPresenter()).getUserNameHistory());
                }

                // A saved value is passed through decodeMobile before it is shown, matching the
                // encodeMobile call that getGameFormContent applies to text fields; an empty value
                // is shown as it is.
                String getContent = ((ChargePresenter3) getPresenter()).getSavedFormValue(index);
                if(!TextUtils.isEmpty(getContent)){
                    getContent = ChargeMobileUtils.decodeMobile(getContent);
                }

                editLayout.setContent(getContent);
                gameFormContainer.addView(editLayout);
            } else if (bean.type == 2) {
                List<GameRecgDetail.ResultBean.FormsListBean.DataBean> datas = bean.data;
                // The first data entry is the default choice.
                if (datas != null && datas.size() > 0) {
                    GameRecgDetail.ResultBean.FormsListBean.DataBean dataBean = datas.get(0);
                    GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean elementBean = dataBean.element;
                    String serviceName = bean.label;
                    int serviceType = 1;
                    // The field named "gamearea" is shown with a fixed label and service type 0;
                    // every other selector keeps its own label and uses type 1.
                    if ("gamearea".equals(bean.name)) {
                        serviceName = "游戏区服";
                        serviceType = 0;
                    }
                    String dataStr = null;
                    JSONObject extra = ((ChargePresenter3) getPresenter()).getSavedGameInfo();
                    // When saved game info exists, the shown text comes from its "game_save_info"
                    // value, and the parameters are filled from the saved values under the element
                    // name, if there is an element, and the field name.
                    if (extra != null) {
                        dataStr = extra.optString("game_save_info");
                        if (elementBean == null) {
                            ((ChargePresenter3) getPresenter()).putGameParam(bean.name, extra.optString(bean.name));
                        } else {
                            ((ChargePresenter3) getPresenter()).putGameParam(elementBean.name, extra.optString(elementBean.name));
                            ((ChargePresenter3) getPresenter()).putGameParam(bean.name, extra.optString(bean.name));
                        }
                    } else {
                        // Without saved info the first entries are used. For example, dataBean.v
                        // "A" with first element value "B" shows "A-B" and stores dataBean.k under
                        // bean.name and the element's first k under elementBean.name. If the
                        // element has no data, only "A" and dataBean.k are used.
                        if (elementBean == null) {
                            dataStr = dataBean.v;
                            ((ChargePresenter3) getPresenter()).putGameParam(bean.name, dataBean.k);
                        } else {
                            List<GameRecgDetail.ResultBean.FormsListBean.DataBean.ElementBean.ElementDataBean> eleDatas = elementBean.data;
                            if (eleDatas != null && eleDatas.size() > 0 && eleDatas.get(0) != null) {
                                dataStr = dataBean.v + "-" + eleDatas.get(0).v;
                                ((ChargePresenter3) getPresenter()).putGameParam(elementBean.name, eleDatas.get(0).k);
                            } else {
                                dataStr = dataBean.v;
                            }
                            ((ChargePresenter3) getPresenter()).putGameParam(bean.name, dataBean.k);
                        }
                    }

                    ChargeGameServiceLayout serviceLayout = new ChargeGameServiceLayout(getContext(), serviceType);
                    serviceLayout.setLabel(serviceName);
                    Log.d("Charge-QQGameChargeFragment", "content = " + dataStr);
                    serviceLayout.setContent(dataStr);
                    //记住游戏大区-服务器
                    ((ChargePresenter3) getPresenter()).putGameParam("game_save_info", dataStr);
                    // The listener receives the field, its data list, the row view and the index,
                    // so a later choice can update this same row.
                    serviceLayout.setListener(new SecondFilterOneItemClick(this, bean, datas, serviceLayout, index));
                    gameFormContainer.addView(serviceLayout);
                }
            }
        }
    }

    public void showGameAreaDialog(List<GameRecgDetail.ResultBean.FormsListBean.DataBean> datas, int position, String username,
                                   ChargeGameServiceLayout view) {
        // A null list shows no dialog. A null entry becomes an empty label, so each label position
        // still matches its index in datas.
        if (datas != null) {
            List<String> names = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) != null) {
                    names.add(datas.get(i).v);
                } else {
                    names.add("");
                }
            }
            ChargeSelectDialog.Builder builder = new ChargeSelectDialog.Builder(getContext());
            // The username argument serves as both the dialog type and its title. Selections go to
            // SecondFilterTwoItemFirstClick instead of this fragment, so onItemSelected is not
            // involved.
            builder.setItems(names).setDialogType(username).setSelectedPosition(position).setTitle(username).setItemSelectListener(
                    new SecondFilterTwoItemFirstClick(this, view, datas, username));
            gameAreaDialog = builder.build();
            gameAreaDialog.show();
        }
    }

    @Override
    public void updateGameAreaInfo(String content, int position) {
        Log.d("Charge-QQGameChargeFragment", "updateGameChargeGameAreaInfo()...msg = " + content + ", position = " + position);
        if (gameFormContainer != null) {
            // getChildAt returns null for a position outside the children, and the instanceof
            // check then skips the update; a text field at that position is also left alone.
            View view = gameFormContainer.getChildAt(position);
            if (view instanceof ChargeGameServiceLayout) {
                ((ChargeGameServiceLayout) view).setContent(content);
            }
        }
    }

    @Override
    public boolean isGameFormEmpty(){
        // Returns true only when the container exists, is visible and holds at least one text
        // field with empty content. Selector rows are ignored, and a hidden or missing container
        // always gives false. For example, a visible form with a filled username and an empty
        // password returns true.
        boolean isEmpty = false;
        if(gameFormContainer != null && gameFormContainer.getVisibility() == View.VISIBLE){
            for(int i = 0; i < gameFormContainer.getChildCount(); i++){
                View childAt = gameFormContainer.getChildAt(i);
                if(childAt instanceof ChargeEditLayout){
                    String content = ((ChargeEditLayout) childAt).getContent();
                    if(TextUtils.isEmpty(content)) {
                        isEmpty = true;
                        break;
                    }
                }
            }
        }
        return isEmpty;
    }

    @Override
    public String getGameFormContent() {
        // Builds one string by appending each non-empty text field, passed through encodeMobile,
        // and each selector row's content, each followed by ",,". For example, text "abc" then
        // selector "A-B" gives encodeMobile("abc") + ",,A-B,,". Empty text fields are skipped, and
        // a hidden or missing container gives "".
        String formsContent = "";
        if(gameFormContainer != null && gameFormContainer.getVisibility() == View.VISIBLE){
            for(int i = 0; i < gameFormContainer.getChildCount(); i++){
                View childAt = gameFormContainer.getChildAt(i);
                if(childAt instanceof ChargeEditLayout){
                    String content = ((ChargeEditLayout) childAt).getContent();
                    if(!TextUtils.isEmpty(content)){
                        formsContent += (ChargeMobileUtils.encodeMobile(content) + ",,");
                    }
                }else if(childAt instanceof ChargeGameServiceLayout){
                    formsContent += (((ChargeGameServiceLayout) childAt).getContent() + ",,");
                }
            }
        }
        return formsContent;
    }

    public void resetCouponsAndBeanUI3() {

        Log.d("Charge-QQGameChargeFragment", "resetCouponsAndBeanUI()...");
        // The dark text colors, hidden arrow, cleared texts and disabled rows mark coupon and bean
        // data as not loaded until updateCouponsInfo2 and updateBeanInfo2 run.
        phone_charge_coupon_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
        phone_charge_bean_text.setTextColor(getResources().getColor(R.color.lib_game_charge_dark));
        phone_charge_coupon_array.setVisibility(View.GONE);

        couponContentText.setText("");
        couponHint1Text.setText("");
        couponHint1Text.setVisibility(View.GONE);
        couponHint2Text.setText("");
        beanContentText.setText("");

        // If the bean box was checked, unchecking it fires onCheckedChanged, which reports "off"
        // and calls presenter.onBeanChecked(false).
        beanCheck.setChecked(false);
        beanLayout.setEnabled(false);
        couponLayout.setEnabled(false);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d("Charge-QQGameChargeFragment", "onCheckedChanged()...isChecked = " + isChecked);
        // The analytics event depends on the current tab, but presenter.onBeanChecked is called
        // for every account, including values other than 2 or 3.
        int acc = ((ChargePresenter3) getPresenter()).getChargeAccount();
        if(2 == acc){
            if (isChecked) {
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_JDBean", thisActivity.getClass().getName(), "on","Charge_HomeMain");
            } else {
                JDMtaUtils.onClickWithPageId(thisActivity, "QBCharge_JDBean", thisActivity.getClass().getName(), "off","Charge_HomeMain");
            }

        } else if (3 == acc){
            if (isChecked) {
                JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_JDBean", thisActivity.getClass().getName(),"on","Charge_HomeMain");
            } else {
                JDMtaUtils.onClickWithPageId(thisActivity, "GameCharge_JDBean", thisActivity.getClass().getName(),"off","Charge_HomeMain");
            }
        }

        ((ChargePresenter3) getPresenter()).onBeanChecked(isChecked);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d("Charge-QQGameChargeFragment", "onFocusChange()...hasFocus = " + hasFocus);
        // Only the qq account input is handled. Losing focus always hides the clear button;
        // gaining focus shows it only when there is text, and reports an input event.
        switch (v.getId()){
            case R.id.lib_game_charge_input_qq:
                if(!hasFocus){
                    qqClearButton.setVisibility(View.GONE);
                }else{
                    String content = qqAccountInput.getText().toString();
                    if(!TextUtils.isEmpty(content)){
                        qqClearButton.setVisibility(View.VISIBLE);
                    }
                    Log.d("Charge-QQGameChargeFragment", "QBCharge_QQNumInput");
                    JDMtaUtils.onClickWithPageId(getContext(), "QBCharge_QQNumInput", "QQGameChargePresenter","Charge_HomeMain");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGameServiceSelected(List<String> datas, int position) {

    }

    @Override
    public void setBeanSelection(boolean b, String beanCode, String beanName) {
        // The value is stored in the fields of the current tab; for any account other than 2 or 3
        // the call changes nothing.
        int mAccount = ((ChargePresenter3) getPresenter()).getChargeAccount();
        if(mAccount == 2){
            qqBeanUsed = b;
            qqBeanCode = beanCode;
            qqBeanName = beanName;
        }else if(mAccount == 3){
            gameBeanUsed = b;
            gameBeanCode = beanCode;
            gameBeanName = beanName;
        }
    }



}
