/*
 * Runs a shop's daily sign-in page. refreshSignInfo asks getShopSignInfo for the sign type,
 * today's state, the streak and goal days, and the recommended wares. handleSignData stores these
 * and updates the ring, empty text and product list through posted runnables. requestSign sends
 * shopSign once the user is logged in. handleSignResult then opens a prize dialog, shows an
 * already-signed message or resets the ring for another try; onRequestError covers failed
 * requests. The four prize dialogs share prizeDialog, and the state fields here are read and
 * written by the helper listeners and runnables that hold this fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.sample.jshop.Entity.SignUpItemEntity;
import com.weltetia.common.sample.jshop.adapter.JshopSignUpAdapter;
import com.weltetia.common.sample.jshop.ui.JshopSignCircleProgress;
import com.weltetia.common.sample.jshop.ui.JshopSignScratchCardView;
import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺签到页签：进页面读取签到信息（签到方式、今天是否已签、连签天数与目标天数），点圆环签到（需登录）；
 * 抽奖方式（signType 0）先刮开刮刮卡再签到。签到中奖时弹出奖品对话框（优惠券、专享价商品、礼品、京豆）。
 * 下面列出店铺的推荐商品，点开商品详情。
 * arguments：shopId、venderId、isFollowed。
 */
public class JShopSignFragment extends BaseFragment {

    BaseActivity mActivity;
    String shopId;
    String venderId;
    boolean isFollowed;

    /** 0 刮卡抽奖，1 签到；其它为店铺没有签到活动 */
    int signType = -1;
    /** 连签天数 */
    int signTotal;
    /** 得到大奖要连签的天数 */
    int continueDay;
    /** 抽奖方式要先刮卡 */
    boolean needScratch;
    /** 签到按钮可点 */
    boolean signEnabled = false;
    /** 今天已签到 */
    boolean hasSigned;
    /**
     * Cleared when a sign request is sent.
     */
    boolean requestFinished = true;
    /** 埋点参数：连签天数 */
    int mtaExtra;

    /** 奖品：0 优惠券，1 专享价商品，2 礼品，3 京豆 */
    int prizeType = -1;
    String prizeName;
    /** 专享价商品的 wareId */
    String prizeExtra;
    /** 0 底奖（每天的奖品），其它为连签满天数的大奖 */
    int prizeGrade;
    String wareId;
    /** 埋点参数：专享价奖品 */
    String wareInfo;
    int useItParam;
    /** 1 时抽奖失败显示失败提示 */
    int lotteryFailViewState = 1;
    /** 奖品对话框的文字已按行数调整过 */
    boolean isEnter;
    /** 加入购物车成功对话框的左按钮文字 */
    String leftButtonText;

    /** 推荐商品 */
    List<SignUpItemEntity> productList = new ArrayList<SignUpItemEntity>();
    ListView productListView;
    JshopSignUpAdapter productAdapter;

    JshopSignCircleProgress signCircleView;
    JshopSignCircleProgress progressView;
    JshopSignCircleProgress signInfoView;
    JshopSignScratchCardView scratchCardView;
    View signLayout;
    View scratchLayout;
    TextView lotteryFailView;
    TextView emptyView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = thisActivity;
    }

    @Override
    public View onCreateViews(LayoutInflater inflater, Bundle savedInstanceState) {
        // Missing arguments become an empty Bundle, so shopId and venderId are null and isFollowed
        // is false.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        shopId = args.getString("shopId");
        venderId = args.getString("venderId");
        isFollowed = args.getBoolean("isFollowed");
        LinearLayout root = new LinearLayout(thisActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        signCircleView = new JshopSignCircleProgress(thisActivity);
        signCircleView.setCircleProgressListener(new SignButtonClickListener(this));
        // One ring view fills the progress, info and sign-layout roles, so hiding signLayout hides
        // all of them.
        progressView = signCircleView;
        signInfoView = signCircleView;
        signLayout = signCircleView;
        root.addView(signCircleView);
        FrameLayout scratch = new FrameLayout(thisActivity);
        TextView prize = new TextView(thisActivity);
        prize.setText("刮开有奖");
        prize.setGravity(Gravity.CENTER);
        scratch.addView(prize, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        scratchCardView = new JshopSignScratchCardView(thisActivity);
        scratchCardView.setScratchCardListener(new ScratchCompleteListener(this));
        scratch.addView(scratchCardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The scratch card starts hidden; showScratchCard brings it in.
        scratch.setVisibility(View.GONE);
        scratchLayout = scratch;
        // The scratch area is 120 dp tall, with density turning that into pixels; for example, 240
        // px at density 2.
        root.addView(scratch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (120 * getResources().getDisplayMetrics().density)));
        lotteryFailView = new TextView(thisActivity);
        lotteryFailView.setText("抽奖失败，请再刮一次");
        lotteryFailView.setVisibility(View.GONE);
        root.addView(lotteryFailView);
        emptyView = new TextView(thisActivity);
        emptyView.setText("店铺没有签到活动");
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        productListView = new ListView(thisActivity);
        productListView.setOnItemClickListener(new ProductItemClickListener(this));
        // Height 0 with weight 1 gives the product list all the space left below the sign views.
        root.addView(productListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // Sign info is requested while the views are built, and its results are applied later in
        // posted runnables.
        refreshSignInfo();
        return root;
    }

    private HttpSetting shopSetting(String functionId) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJshopHost());
        setting.setFunctionId(functionId);
        // shopId and venderId go with every request built here, even when they are null.
        setting.putJsonParam("shopId", shopId);
        setting.putJsonParam("venderId", venderId);
        return setting;
    }

    /** 读取签到信息，由 handleSignData 显示 */
    final void refreshSignInfo() {
        HttpSetting setting = shopSetting("getShopSignInfo");
        setting.setNotifyUser(false);
        setting.setListener(new SignDataListener(this));
        thisActivity.getHttpGroupaAsynPool().add(setting);
    }

    /** 签到信息：签到方式、今天是否已签、连签天数与目标天数，推荐商品 */
    final void handleSignData(JSONObject json) {
        // A missing signType becomes -1, which counts as no sign-in activity; missing signDays and
        // continueDay become 0.
        signType = json.optInt("signType", -1);
        signTotal = json.optInt("signDays");
        continueDay = json.optInt("continueDay");
        hasSigned = json.optBoolean("signed");
        mtaExtra = signTotal;
        // Only the lottery type that is not yet signed today needs the card scratched first. For
        // example, signType 0 with signed true gives false.
        needScratch = signType == 0 && !hasSigned;
        final List<SignUpItemEntity> wareItems = new ArrayList<SignUpItemEntity>();
        JSONArray wares = json.optJSONArray("wareList");
        // A missing wareList leaves the product list empty.
        for (int i = 0; wares != null && i < wares.length(); i++) {
            wareItems.add(new SignUpItemEntity(wares.optJSONObject(i)));
        }
        // Views change in a posted runnable. wareItems is a final local, so the runnable uses this
        // response's wares.
        post(new Runnable() {
            @Override
            public void run() {
                boolean hasActivity = signType == 0 || signType == 1;
                emptyView.setVisibility(hasActivity ? View.GONE : View.VISIBLE);
                signLayout.setVisibility(hasActivity ? View.VISIBLE : View.GONE);
                // Only the signed state hides the scratch card; otherwise its visibility stays as
                // it was.
                if (hasSigned) {
                    scratchLayout.setVisibility(View.GONE);
                }
                signCircleView.setSigned(hasSigned);
                // The ring can be tapped only when the shop has an activity and today is not yet
                // signed.
                signEnabled = hasActivity && !hasSigned;
                productList.clear();
                productList.addAll(wareItems);
                // The first data creates the adapter and posts attaching it to the list. Later
                // data replaces the items and runs the notify runnable inline.
                if (productAdapter == null) {
                    productAdapter = new JshopSignUpAdapter(productList, thisActivity);
                    post(new SetAdapterRunnable(JShopSignFragment.this));
                } else {
                    productAdapter.replaceItems(productList);
                    new NotifyAdapterChangedRunnable(JShopSignFragment.this).run();
                }
            }
        });
        // Posted after the view update above, using the signTotal, continueDay and hasSigned just
        // stored.
        post(new SignProgressUpdateRunnable(this));
    }

    /** 刮刮卡换下签到圆环 */
    final void showScratchCard() {
        // The card is reset before it is shown, so each scratch starts from a fresh cover.
        scratchCardView.reset();
        post(new ShowScratchViewRunnable(this));
    }

    /** 收起刮刮卡，回到签到圆环 */
    final void resetScratchCard() {
        // The card is reset as well as hidden, so the next showScratchCard starts clean.
        scratchCardView.reset();
        post(new HideScratchViewRunnable(this));
    }

    /** 提交签到；没登录时先登录，登录后再来 */
    final void requestSign() {
        // Without login nothing is sent; SignLoginRunnable is posted instead.
        if (!LoginUserBase.hasLogin()) {
            post(new SignLoginRunnable(this));
            return;
        }
        requestFinished = false;
        HttpSetting setting = shopSetting("shopSign");
        setting.setListener(new SignHttpListener(this));
        thisActivity.getHttpGroupaAsynPool().add(setting);
    }

    /** 签到成功且没有奖品 */
    final boolean isSignSuccess(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        // True only for code "0" with no result object, or a result without prizeType. For
        // example, code "0" with a result of only signDays 3 counts as a plain success.
        return "0".equals(json.optString("code")) && (result == null || !result.has("prizeType"));
    }

    /** 签到有奖时弹出奖品，今天已签到时给出提示，其余算签到失败 */
    final void handleSignResult(JSONObject json, JSONObject result) {
        // Code "0" with a result opens the prize dialog and code "2" means already signed. Any
        // other code, or "0" without a result, reenables signing and resets the ring.
        String code = json.optString("code");
        if ("0".equals(code) && result != null) {
            hasSigned = true;
            prizeType = result.optInt("prizeType", -1);
            prizeName = result.optString("prizeName");
            prizeExtra = result.optString("prizeExtra");
            prizeGrade = result.optInt("prizeGrade");
            signTotal = result.optInt("signDays");
            // Only prize type 1, the exclusive-price ware, has a wareId, which is taken from
            // prizeExtra.
            wareId = prizeType == 1 ? prizeExtra : null;
            post(new SignContinueDayRunnable(this, result));
            // The dialog gets the goal days from this result, not the stored continueDay.
            post(new PrizeDialogRunnable(this, "签到成功", result.optInt("continueDay")));
            post(new Runnable() {
                @Override
                public void run() {
                    signCircleView.setSigned(true);
                }
            });
        } else if ("2".equals(code)) {
            hasSigned = true;
            post(new ShowSignMessageRunnable(this, json.optString("message")));
        } else {
            signEnabled = true;
            post(new CircleProgressResetRunnable(this));
            post(new SignProgressUpdateRunnable(this));
            post(new SignPrizeFailRunnable(this));
        }
    }

    /** 请求失败：没签到时按钮回到可签到 */
    final void onRequestError() {
        // After today's sign the button stays off; before it, the ring is reset and can be tapped
        // again.
        signEnabled = !hasSigned;
        if (!hasSigned) {
            post(new CircleProgressResetTaskRunnable(this));
        }
        post(new SignErrorRunnable(this));
    }

    /** 今天已签到等提示 */
    final void showSignMessage(String message) {
        ToastUtils.shortToast(thisActivity, TextUtils.isEmpty(message) ? "今天已签到" : message);
        signCircleView.setSigned(true);
        // The scratch card is reset and hidden so the ring shows the signed state.
        resetScratchCard();
    }

    private JDCheckDialog prizeDialog(String title, Spanned message, String left, String right) {
        // signCircleView.stop runs before each prize dialog is built.
        signCircleView.stop();
        JDCheckDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle6(thisActivity, title, message, left, right);
        // isEnter goes back to false for each new dialog, so the layout listener can fit this
        // dialog's message.
        isEnter = false;
        dialog.messageView.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this, dialog));
        return dialog;
    }

    /** 奖品说明超过两行时用小一号的字 */
    final void fitMessageText(TextView messageView) {
        // More than two laid-out lines drop the message to 12 sp. For example, a three-line
        // description shrinks and a two-line one stays as it is.
        if (messageView.getLineCount() > 2) {
            messageView.setTextSize(12);
        }
    }

    final void showCouponPrizeDialog(String title, Spanned message) {
        JDCheckDialog dialog = prizeDialog(title, message, "知道了", "去使用");
        dialog.setOnLeftButtonClickListener(new LookMoreOneListener(this, dialog));
        dialog.setOnRightButtonClickListener(new UseItemClickListener(this, dialog));
        dialog.show();
    }

    final void showWarePrizeDialog(String title, Spanned message, String wareId) {
        // The ware id and the prize name are stored so the dialog's buttons and tracking can read
        // them.
        this.wareId = wareId;
        wareInfo = prizeName;
        JDCheckDialog dialog = prizeDialog(title, message, "去看看", "加入购物车");
        dialog.setOnLeftButtonClickListener(new ProductDetailClickListener(this));
        dialog.setOnRightButtonClickListener(new ShopCartClickListener(this, dialog, "专享"));
        dialog.show();
    }

    final void showGiftPrizeDialog(String title, Spanned message) {
        JDCheckDialog dialog = prizeDialog(title, message, "知道了", "逛逛店铺");
        dialog.setOnLeftButtonClickListener(new LookMoreTwoListener(this, dialog));
        dialog.setOnRightButtonClickListener(new LookMoreTrueListener(this, dialog));
        dialog.show();
    }

    final void showBeanPrizeDialog(String title, Spanned message) {
        JDCheckDialog dialog = prizeDialog(title, message, "知道了", "去看看");
        dialog.setOnLeftButtonClickListener(new ALaSouDismissListener(this, dialog));
        dialog.setOnRightButtonClickListener(new ALaSouClickListener(this, dialog));
        dialog.show();
    }

    /** 奖品对话框关上了：签到页按新的签到状态重读 */
    final void onDialogClosed(JDCheckDialog dialog) {
        // Rereading the sign info brings the ring, streak and products up to date after the sign.
        refreshSignInfo();
    }

    /** 专享价奖品加入购物车 */
    final void addToCart(String wareId, String wareType) {
        // Adds one unit of wareId through the cart controller, and SignCartListener gets the
        // outcome.
        ShoppingBaseController.addSingleProductToCart(thisActivity, new CartSkuSummary(wareId, 1), true, true, false,
                new SignCartListener(this));
    }

    /** 去店铺用券 */
    final void toUseIt(String shopId, String venderId) {
        // Opens the shop home on its home tab with an empty string for the fourth argument.
        DeepLinkJShopHomeHelper.gotoJShopHome(thisActivity, shopId, venderId, "", "home", null);
    }
}
