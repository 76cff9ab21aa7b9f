/*
 * Holds the state of the QQ tab and the game tab and keeps the charge page's total and submit
 * button in step with it. chargeAccount decides which tab's fields every shared method reads, and
 * the selected coupons, pay info and bean choice are shared by both tabs and reset when the tab or
 * product changes. Choosing a brand, face value, charge type or count re-runs the product lookup,
 * after which loadPayInfo fetches pay options and showTotal recomputes the amount. All requests go
 * through ChargeRequest with this presenter's activity, and the constructor registers the instance
 * on the ChargePresenter singleton so the charge page can call showTotal and submit.
 */
package com.weltetia.common.phonecharge.charge.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.phonecharge.charge.common.util.ChargeConfig;
import com.weltetia.common.phonecharge.charge.engin.entity.Coupons;
import com.weltetia.common.phonecharge.charge.engin.entity.game.GameRecgDetail;
import com.weltetia.common.phonecharge.charge.engin.entity.qq.GPPayInfo;
import com.weltetia.common.phonecharge.charge.engin.entity.qq.QRecgInfo;
import com.weltetia.common.phonecharge.charge.engin.entity.qq.QRecgType;
import com.weltetia.common.phonecharge.charge.presenter.contract.ChargeView;
import com.weltetia.common.phonecharge.game.ChargeUtils;
import com.weltetia.common.phonecharge.game.GameUtils;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the QQ and game tabs (QQGameChargeFragment). Account 2 is the QQ tab, 3 the game
 * tab; charge type 1 is a card secret (kami), 2 a direct charge (zhichong). The QQ tab loads the
 * QQ products (getQRecgType) and the face values of the chosen one (getQRecgInfo), then what the
 * order may be paid with (getGPPayInfo: coupons, beans); the game tab loads the chosen game's form
 * (getGameRecgDetail). The charge page's submit sends the order (submitGPOrder) and hands it to
 * payment. The page's total and submit button go through ChargePresenter.
 */
public class ChargePresenter3 extends BasePresenter<ChargeView> {
    /**
     * The card-secret counts offered in the count dialogs; qqKamiIndex and gameKamiIndex index
     * into this array, and currentCount parses the chosen entry.
     */
    static final String[] KAMI_COUNTS = {"1", "2", "3", "4", "5"};

    private final Activity activity;
    /**
     * Either 2 (QQ) or 3 (game); the constructor starts it from the charge page's service type.
     */
    private int chargeAccount = 2;

    /**
     * Kept after the first successful load so initQQChargeData can skip the request; qqBrandIndex
     * points into it.
     */
    private List<QRecgType.ResultBean> qqBrands = new ArrayList<QRecgType.ResultBean>();
    private int qqBrandIndex;
    /**
     * Replaced on every brand load, with qqFaceIndex reset to 0, so the index never points past
     * the new list.
     */
    private List<QRecgInfo.Result.FaceValue> qqFaces = new ArrayList<QRecgInfo.Result.FaceValue>();
    private int qqFaceIndex;
    /**
     * Starts as a direct charge; showQQFace switches it when the chosen face does not offer that
     * type.
     */
    private int qqChargeType = 2;
    private int qqKamiIndex;
    private String qqAccount = "";

    private String gameId = "";
    private String gameName = "";
    private List<QRecgInfo.Result.FaceValue> gameFaces = new ArrayList<QRecgInfo.Result.FaceValue>();
    private int gameFaceIndex;
    private int gameChargeType = 2;
    private int gameKamiIndex;
    /**
     * Game form values keyed by field name; the "username" entry is the account used for beans and
     * for submit.
     */
    private JSONObject gameParams = new JSONObject();
    /**
     * Null until the first direct-charge game order is submitted, then a copy of gameParams as
     * sent.
     */
    private JSONObject savedGameInfo;
    private List<String> savedFormValues = new ArrayList<String>();

    /**
     * The last getGPPayInfo result; beans and coupon lists are read from it, and it is cleared on
     * a tab switch because it belongs to the other tab's product.
     */
    private GPPayInfo.Result payInfo;
    private boolean useBean;
    /**
     * One list shared by both tabs; it is cleared whenever the product changes because coupons are
     * fetched for a specific product and price.
     */
    private final ArrayList<Coupons> selectedCoupons = new ArrayList<Coupons>();

    public ChargePresenter3(Activity activity) {
        this.activity = activity;
        // The charge page reaches this presenter through the singleton to show the total and to
        // submit.
        ChargePresenter.getInstance().qqGamePresenter = this;
        chargeAccount = ChargePresenter.getInstance().getServiceType() == 3 ? 3 : 2;
    }

    public int getChargeAccount() {
        return chargeAccount;
    }

    /** Switches tab; the charge page's service type follows (2 QQ, 3 game). */
    public void setChargeAccount(int account) {
        chargeAccount = account;
        // Pay info, coupons and beans belong to the old tab's product, so they are dropped before
        // the charge page switches type.
        payInfo = null;
        selectedCoupons.clear();
        useBean = false;
        ChargePresenter.getInstance().setChargeType(account);
    }

    public String getQQAccount() {
        return qqAccount;
    }

    /** The QQ number typed in; a direct charge may be submitted once there is one. */
    public void setQQAccount(String account) {
        // Null becomes empty and spaces are trimmed; the button is only updated here for a QQ
        // direct charge, since a card charge needs no account.
        qqAccount = account == null ? "" : account.trim();
        if (chargeAccount == 2 && qqChargeType == 2) {
            setChargeButtonEnabled(!TextUtils.isEmpty(qqAccount) && currentProduct() != null);
        }
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setQQChargeType(int type) {
        qqChargeType = type;
        // Coupons were chosen for the old product and price, so they are dropped before pay info
        // is reloaded.
        selectedCoupons.clear();
        getUI().updateQQChargeTypeUI2(type);
        loadQQChargeInfo();
    }

    public void setGameChargeType(int type) {
        gameChargeType = type;
        selectedCoupons.clear();
        loadGameChargeInfo();
    }

    public void setChargeButtonEnabled(boolean enabled) {
        // The button lives on the charge page's view, not on this presenter's UI.
        ChargePresenter.getInstance().getUI().updateBottomBar(enabled);
    }

    /** The tab's "new" mark: shown until the tab was opened once (stored per tab name). */
    public void updateTabTip(TextView tabView, String tab, String action) {
        ChargePresenter.getInstance().updateTabTip(activity, tabView, tab, action);
    }

    public void initQQChargeData() {
        // The cached brands are reused without a request; an empty or failed response leaves the
        // list empty, so the next call asks again.
        if (!qqBrands.isEmpty()) {
            showQQBrand();
            return;
        }
        request("getQRecgType", new JSONObject(), new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                QRecgType type = JDJSON.parseObject(json.toString(), QRecgType.class);
                if (type != null && type.result != null && !type.result.isEmpty()) {
                    qqBrands = type.result;
                    qqBrandIndex = 0;
                    showQQBrand();
                }
            }
        });
    }

    /**
     * Needs a non-empty brand list and a valid index; it chains the face-value request, whose
     * result goes to showQQFace.
     */
    private void showQQBrand() {
        QRecgType.ResultBean brand = qqBrands.get(qqBrandIndex);
        getUI().updateQQBrand(brand.brandName);
        JSONObject params = new JSONObject();
        put(params, "brandId", brand.brandId);
        request("getQRecgInfo", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                QRecgInfo info = JDJSON.parseObject(json.toString(), QRecgInfo.class);
                qqFaces = info == null || info.result == null || info.result.faceValue == null
                        ? new ArrayList<QRecgInfo.Result.FaceValue>() : info.result.faceValue;
                qqFaceIndex = 0;
                showQQFace();
            }
        });
    }

    private void showQQFace() {
        // With no faces nothing is updated, so the previous brand's face stays on screen.
        if (qqFaces.isEmpty()) {
            return;
        }
        QRecgInfo.Result.FaceValue face = qqFaces.get(qqFaceIndex);
        // The title differs depending on whether the face carries its own name.
        getUI().updateQQCountTitle(TextUtils.isEmpty(face.name) ? "面值" : "数量");
        getUI().updateQQCount(faceName(face));
        boolean kami = findType(face, 1) != null;
        boolean zhichong = findType(face, 2) != null;
        getUI().updateQQChargeType2(zhichong, kami);
        // Keeps the current type if the face offers it, otherwise prefers direct charge. Example:
        // type 1 and a face offering only type 2 gives 2; a face offering neither gives 1, and
        // currentProduct is then null.
        if (!(qqChargeType == 1 ? kami : zhichong)) {
            qqChargeType = zhichong ? 2 : 1;
        }
        getUI().updateQQChargeTypeUI2(qqChargeType);
        getUI().updateQQPurchaseNumText(KAMI_COUNTS[qqKamiIndex]);
        // A card charge is enabled without an account; a direct charge needs a QQ number.
        setChargeButtonEnabled(qqChargeType == 1 || !TextUtils.isEmpty(qqAccount));
        loadQQChargeInfo();
    }

    static String faceName(QRecgInfo.Result.FaceValue face) {
        // A face without a name is labelled by its value, e.g. value 50 gives "50元".
        return TextUtils.isEmpty(face.name) ? face.value + "元" : face.name;
    }

    /**
     * Returns the first recharge entry with the given type, or null when the face, its list or a
     * match is missing.
     */
    static QRecgInfo.Result.FaceValue.RechargeTypeBean findType(QRecgInfo.Result.FaceValue face, int type) {
        if (face != null && face.rechargeType != null) {
            for (QRecgInfo.Result.FaceValue.RechargeTypeBean bean : face.rechargeType) {
                if (bean.type == type) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** The product now chosen on the open tab, else null. */
    QRecgInfo.Result.FaceValue.RechargeTypeBean currentProduct() {
        if (chargeAccount == 2) {
            return qqFaces.isEmpty() ? null : findType(qqFaces.get(qqFaceIndex), qqChargeType);
        }
        return gameFaces.isEmpty() ? null : findType(gameFaces.get(gameFaceIndex), gameChargeType);
    }

    int currentCount() {
        // The count comes from the open tab's index, e.g. index 2 gives "3", so 3.
        return Integer.parseInt(KAMI_COUNTS[chargeAccount == 2 ? qqKamiIndex : gameKamiIndex]);
    }

    /** The order's total in fen: the product's price times the count (a direct charge is one). */
    long totalPrice() {
        QRecgInfo.Result.FaceValue.RechargeTypeBean product = currentProduct();
        if (product == null) {
            return 0;
        }
        int type = chargeAccount == 2 ? qqChargeType : gameChargeType;
        // Example: price 1000 with a card charge and count 3 gives 3000; a direct charge gives
        // 1000 whatever count is chosen.
        return product.price * (type == 1 ? currentCount() : 1);
    }

    /** The beans to be used (whole hundreds, half the total at most, what the user has). */
    long beanAmount() {
        if (!useBean || payInfo == null) {
            return 0;
        }
        // Example: balance 1234 and total 3000 give min(1234, 1500) = 1234, rounded down to 1200;
        // a balance of 50 gives 0.
        long beans = Math.min(payInfo.balance, totalPrice() / 2);
        return beans - beans % 100;
    }

    public void loadQQChargeInfo() {
        // Only the open tab's call does anything, so a stale call from the other tab is ignored.
        if (chargeAccount == 2) {
            loadPayInfo("qq");
        }
    }

    public void loadGameChargeInfo() {
        if (chargeAccount == 3) {
            loadPayInfo("game");
        }
    }

    /** What the chosen product may be paid with (signed in only); the total is shown either way. */
    private void loadPayInfo(String flag) {
        // The total is shown first so it reflects the new product at once; the request is skipped
        // when there is no product or the user is signed out.
        showTotal();
        QRecgInfo.Result.FaceValue.RechargeTypeBean product = currentProduct();
        if (product == null || !LoginUser.hasLogin()) {
            return;
        }
        JSONObject params = new JSONObject();
        put(params, "skuId", product.skuId);
        put(params, "rechargeFlag", flag);
        // The price sent is the formatted fen total, count included, so a count change needs a
        // reload.
        put(params, "orderPrice", ChargeUtils.formatPrice(String.valueOf(totalPrice())));
        request("getGPPayInfo", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                GPPayInfo info = JDJSON.parseObject(json.toString(), GPPayInfo.class);
                // A missing result sets payInfo to null and leaves the coupon and bean views as
                // they were.
                payInfo = info == null ? null : info.result;
                if (payInfo == null) {
                    return;
                }
                int usable = payInfo.dxqInfos == null ? 0 : payInfo.dxqInfos.size();
                int unusable = payInfo.unavalibdxq == null ? 0 : payInfo.unavalibdxq.size();
                // The last argument is true when no coupon is usable.
                getUI().updateCouponsInfo2(usable > 0 ? usable + "张可用" : "", "暂无可用优惠券",
                        unusable > 0 ? unusable + "张不可用" : "", usable == 0);
                // Beans are offered only with at least 100 and a positive remainCount; useBean
                // itself is left unchanged, only the shown check state depends on both.
                boolean beansUsable = payInfo.balance >= 100 && payInfo.remainCount > 0;
                getUI().updateBeanInfo2("共" + payInfo.balance + "京豆", beansUsable, useBean && beansUsable);
                // Shown again because beanAmount depends on the payInfo that has just arrived.
                showTotal();
            }
        });
    }

    void showTotal() {
        // Never below zero. Example: total 3000, beans 1200 and a coupon of 20 (2000) would give
        // -200, so 0 is shown.
        long pay = Math.max(0, totalPrice() - beanAmount() - couponAmount());
        ChargePresenter.getInstance().getUI().setPriceText("合计: ¥" + ChargeUtils.formatPrice(String.valueOf(pay)));
    }

    long couponAmount() {
        double total = 0;
        for (Coupons coupon : selectedCoupons) {
            total += coupon.discount;
        }
        // Discounts are summed and scaled by 100 to the total's fen unit, then rounded, e.g. 5.5
        // and 3 give 850.
        return Math.round(total * 100);
    }

    /**
     * Re-runs the open tab's lookup after sign-in; the game tab only refetches once a game has
     * been chosen.
     */
    public void refreshData() {
        if (chargeAccount == 2) {
            showQQFace();
        } else if (!TextUtils.isEmpty(gameId)) {
            requestGameDetail();
        }
    }

    public void onBeanChecked(boolean checked) {
        useBean = checked;
        // Only checking passes the account to the view; either way the total is recomputed.
        if (checked) {
            getUI().setBeanSelection(true, chargeAccount == 2 ? qqAccount : gameParams.optString("username"), "京豆");
        }
        showTotal();
    }

    public void showQQBusinessDialog() {
        List<String> names = new ArrayList<String>();
        for (QRecgType.ResultBean brand : qqBrands) {
            names.add(brand.brandName);
        }
        // The last argument tags the dialog; the chosen index comes back through the matching
        // on...Selected method.
        getUI().showBusinessDialog(names, qqBrandIndex, "dialog_type_business");
    }

    public void showQQCountDialog() {
        getUI().showBusinessDialog(faceNames(qqFaces), qqFaceIndex, "dialog_type_count");
    }

    public void showQQKamiCountDialog() {
        getUI().showBusinessDialog(kamiCounts(), qqKamiIndex, "dialog_type_kami_count");
    }

    public void showGameCountDialog() {
        getUI().showBusinessDialog(faceNames(gameFaces), gameFaceIndex, "dialog_type_game_count");
    }

    public void showGameKamiCountDialog() {
        getUI().showBusinessDialog(kamiCounts(), gameKamiIndex, "dialog_type_game_kami_count");
    }

    static List<String> faceNames(List<QRecgInfo.Result.FaceValue> faces) {
        List<String> names = new ArrayList<String>();
        for (QRecgInfo.Result.FaceValue face : faces) {
            names.add(faceName(face));
        }
        return names;
    }

    static List<String> kamiCounts() {
        List<String> counts = new ArrayList<String>();
        for (String count : KAMI_COUNTS) {
            counts.add(count + "张");
        }
        return counts;
    }

    public void onQQBusinessSelected(int index) {
        qqBrandIndex = index;
        selectedCoupons.clear();
        // A new brand means new face values from the network, so the old coupons no longer apply.
        showQQBrand();
    }

    public void onQQCountSelected(int index) {
        qqFaceIndex = index;
        selectedCoupons.clear();
        showQQFace();
    }

    public void onQQKamiCountSelected(int index) {
        qqKamiIndex = index;
        getUI().updateQQPurchaseNumText(KAMI_COUNTS[index]);
        // Coupons are kept here, but pay info is reloaded because the order price sent depends on
        // the count.
        loadQQChargeInfo();
    }

    public void onGameCountSelected(int index) {
        gameFaceIndex = index;
        selectedCoupons.clear();
        // The index must be within gameFaces as last loaded.
        getUI().updateGameChargeCount2(faceName(gameFaces.get(index)));
        showGameTypes();
    }

    public void onGameKamiCountSelected(int index) {
        gameKamiIndex = index;
        getUI().updateGameKamiCount(KAMI_COUNTS[index] + "张");
        loadGameChargeInfo();
    }

    /** The chosen game's face values (getQRecgInfo) and its direct-charge form (getGameRecgDetail). */
    public void requestGameDetail() {
        JSONObject params = new JSONObject();
        put(params, "brandId", gameId);
        request("getQRecgInfo", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                QRecgInfo info = JDJSON.parseObject(json.toString(), QRecgInfo.class);
                gameFaces = info == null || info.result == null || info.result.faceValue == null
                        ? new ArrayList<QRecgInfo.Result.FaceValue>() : info.result.faceValue;
                gameFaceIndex = 0;
                // With no face values the count and charge types are left as they were.
                if (!gameFaces.isEmpty()) {
                    getUI().updateGameChargeCount2(faceName(gameFaces.get(0)));
                    showGameTypes();
                }
            }
        });
        request("getGameRecgDetail", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                GameRecgDetail detail = JDJSON.parseObject(json.toString(), GameRecgDetail.class);
                // The form is cleared first so a second load does not append to the first; each
                // field is passed with its position.
                getUI().clearGameFormList();
                if (detail != null && detail.result != null && detail.result.formsList != null) {
                    for (int i = 0; i < detail.result.formsList.size(); i++) {
                        getUI().updateGameFormItem(detail.result.formsList.get(i), i);
                    }
                }
                // Uses the type as it stands when this response arrives; showGameTypes may change
                // it if the face values arrive later.
                getUI().updateGameChargeTypeUI2(gameChargeType);
            }
        });
    }

    /**
     * Applies the same fallback as showQQFace: keep the type if offered, else prefer direct
     * charge.
     */
    private void showGameTypes() {
        QRecgInfo.Result.FaceValue face = gameFaces.get(gameFaceIndex);
        boolean kami = findType(face, 1) != null;
        boolean zhichong = findType(face, 2) != null;
        if (!(gameChargeType == 1 ? kami : zhichong)) {
            gameChargeType = zhichong ? 2 : 1;
        }
        getUI().updateGameChargeType2(zhichong, kami, gameChargeType);
        getUI().updateGameChargeTypeUI2(gameChargeType);
        getUI().updateGameKamiCount(KAMI_COUNTS[gameKamiIndex] + "张");
        loadGameChargeInfo();
    }

    public void putGameParam(String name, String value) {
        // The "username" key is what submit and the bean selection read as the game account.
        put(gameParams, name, value);
    }

    public JSONObject getSavedGameInfo() {
        return savedGameInfo;
    }

    public String getSavedFormValue(int index) {
        // An index past the saved values gives an empty string.
        return index < savedFormValues.size() ? savedFormValues.get(index) : "";
    }

    public List<String> getUserNameHistory() {
        return GameUtils.getAccountLog("game_username");
    }

    public ArrayList<Coupons> getQQUsableCoupons() {
        // Each coupon getter returns null when the other tab is open, so callers must check for
        // null.
        return chargeAccount == 2 && payInfo != null ? payInfo.dxqInfos : null;
    }

    public ArrayList<Coupons> getQQUnusableCoupons() {
        return chargeAccount == 2 && payInfo != null ? payInfo.unavalibdxq : null;
    }

    public ArrayList<Coupons> getQQSelectedCoupons() {
        // Returns the shared field itself, not a copy.
        return chargeAccount == 2 ? selectedCoupons : null;
    }

    public List<String> getQQSelectedCouponIds() {
        return couponIds(getQQSelectedCoupons());
    }

    public boolean isQQCouponSelected() {
        return chargeAccount == 2 && !selectedCoupons.isEmpty();
    }

    public ArrayList<Coupons> getGameUsableCoupons() {
        return chargeAccount == 3 && payInfo != null ? payInfo.dxqInfos : null;
    }

    public ArrayList<Coupons> getGameUnusableCoupons() {
        return chargeAccount == 3 && payInfo != null ? payInfo.unavalibdxq : null;
    }

    public ArrayList<Coupons> getGameSelectedCoupons() {
        return chargeAccount == 3 ? selectedCoupons : null;
    }

    public List<String> getGameSelectedCouponIds() {
        return couponIds(getGameSelectedCoupons());
    }

    public boolean isGameCouponSelected() {
        return chargeAccount == 3 && !selectedCoupons.isEmpty();
    }

    /** The coupons chosen on the coupon screen (ChargeCouponsActivity's event). */
    void setSelectedCoupons(List<Coupons> coupons) {
        // Replaces the whole selection; null clears it, and the total is recomputed either way.
        selectedCoupons.clear();
        if (coupons != null) {
            selectedCoupons.addAll(coupons);
        }
        showTotal();
    }

    static List<String> couponIds(List<Coupons> coupons) {
        // A null list gives an empty result; order is kept.
        List<String> ids = new ArrayList<String>();
        if (coupons != null) {
            for (Coupons coupon : coupons) {
                ids.add(coupon.id);
            }
        }
        return ids;
    }

    /**
     * The charge page's submit: signed out, the sign-in page first; a direct charge needs its
     * account (QQ number, or the game form's fields), which goes out encrypted.
     */
    void submit(final Activity activity) {
        if (!LoginUser.hasLogin()) {
            // After sign-in the runnable refreshes the open tab instead of submitting; the cast
            // requires a BaseActivity.
            LoginUser.getInstance().executeLoginRunnable((BaseActivity) activity, new Runnable() {
                public void run() {
                    refreshData();
                }
            });
            return;
        }
        QRecgInfo.Result.FaceValue.RechargeTypeBean product = currentProduct();
        if (product == null) {
            return;
        }
        int type = chargeAccount == 2 ? qqChargeType : gameChargeType;
        String account = chargeAccount == 2 ? qqAccount : gameParams.optString("username");
        // Only a direct charge needs an account; a card charge is sent without one.
        if (type == 2 && TextUtils.isEmpty(account)) {
            ToastUtils.shortToast(ChargeConfig.emptyAccountTip);
            return;
        }
        JSONObject params = new JSONObject();
        put(params, "skuId", product.skuId);
        // A direct charge is always one unit; a card charge uses the chosen count.
        put(params, "buyNum", type == 1 ? currentCount() : 1);
        put(params, "type", type);
        put(params, "totalPrice", String.valueOf(totalPrice()));
        put(params, "useBean", beanAmount());
        // The bean count and coupon ids sent must match what showTotal used, or the paid amount
        // will differ from the order.
        put(params, "couponIds", ChargeConfig.formatCouponIds(couponIds(selectedCoupons)));
        if (type == 2) {
            // The account is sent only in encrypted form.
            put(params, "username", ChargeUtils.encryptSafely(account));
            if (chargeAccount == 3) {
                String form = getUI().getGameFormContent();
                put(params, "gameInfo", form);
                // the next form of this game starts from what was sent
                savedFormValues = new ArrayList<String>(java.util.Arrays.asList(form.split(",,")));
                savedGameInfo = new JSONObject();
                // Copies every key so later form edits do not change the saved info.
                for (java.util.Iterator<String> it = gameParams.keys(); it.hasNext(); ) {
                    String key = it.next();
                    put(savedGameInfo, key, gameParams.opt(key));
                }
            }
            // Stored under a key per tab; getUserNameHistory reads the game key.
            GameUtils.saveAccountLog(chargeAccount == 2 ? "qq_account" : "game_username", account);
        }
        // Computed before the request so the amount handed to payment matches the order as sent,
        // even if the user changes selections while it is pending.
        final long pay = Math.max(0, totalPrice() - beanAmount() - couponAmount());
        request("submitGPOrder", params, new ChargeRequest.Result() {
            public void onResult(JSONObjectProxy json) {
                JSONObjectProxy result = json.getJSONObjectOrNull("result");
                if (result == null) {
                    return;
                }
                // Set only once a result arrives, telling other screens to reload.
                ChargeConfig.needRefresh = true;
                PayUtils.doPay(activity, String.valueOf(result.optLong("orderId")), "0", "34",
                        ChargeUtils.formatPrice(String.valueOf(pay)), "");
            }
        });
    }

    void request(String functionId, JSONObject params, ChargeRequest.Result result) {
        // Every request of this presenter goes through ChargeRequest with the activity given at
        // construction.
        ChargeRequest.send(activity, functionId, params, result);
    }

    static void put(JSONObject json, String name, Object value) {
        ChargeRequest.put(json, name, value);
    }

    @Override
    protected ChargeView createNullObject() {
        return ChargeRequest.nullObject(ChargeView.class);
    }

    /**
     * The lifecycle and event hooks do nothing; state is driven only by the calls above.
     */
    @Override
    protected void onAttach(ChargeView ui) {
    }

    @Override
    protected void onDetach(ChargeView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
