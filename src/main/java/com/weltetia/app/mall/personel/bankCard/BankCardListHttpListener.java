/*
 * Handles the reply to the card-list request. It first hides the loading bar, then accepts the
 * reply only when the code field is the string "0" and cardInfoList parses into a non-empty list
 * of BankCard. On success it posts a CardListUpdater to the activity. A missing code, a non-zero
 * code, a parse failure or an empty list each call showLoadFailed. A network error shows the retry
 * dialog instead.
 */
package com.weltetia.app.mall.personel.bankCard;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

import org.json.JSONException;

/**
 * 绑卡列表请求回调
 */
final class BankCardListHttpListener implements HttpGroup.OnCommonListener {
    /** 外层 */
    final BindingCardListActivity activity;

    /**
     * 构造方法
     * @param activity 外层
     */
    BankCardListHttpListener(final BindingCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEnd(final HttpGroup.HttpResponse response) {
        if (Log.D) {
            Log.d(BindingCardListActivity.TAG, " loadEntryList -->> onEnd " + response);
        }
        activity.setLoadingVisible(false);

        JSONObjectProxy json = response.getJSONObject();
        try {
            // A missing or null code counts as a failure and is never read as a string.
            if (!json.isNull("code")) {
                String code = json.getString("code");
                if ("0".equals(code)) {
                    try {
                        String cardList = json.getString("cardInfoList");
                        // The type token supplies the generic List<BankCard> type, which a plain
                        // class literal cannot express.
                        List<BankCard> list = (List<BankCard>) JDJSON.parseObject(cardList, new BankCardListTypeToken(this).getType());
                        // A null or empty result counts as a failure, so the card rows are never
                        // rebuilt from zero entries here.
                        if (list == null || list.isEmpty()) {
                            activity.showLoadFailed();
                            return;
                        }

                        activity.post(new CardListUpdater(this, list));
                    } catch (Exception e) {
                        activity.showLoadFailed();
                    }
                } else {
                    activity.showLoadFailed();
                }
            } else {
                activity.showLoadFailed();
            }
        } catch (JSONException e) {
            if (Log.D) {
                Log.d(BindingCardListActivity.TAG, "parse bank card data ", e);
            }
            activity.showLoadFailed();
        }
    }

    @Override
    public final void onReady(final HttpGroup.HttpSettingParams settingParams) {}

    @Override
    public final void onError(final HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d(BindingCardListActivity.TAG, " loadEntryList -->> onError " + error);
        }
        activity.setLoadingVisible(false);
        // runOnUiThread lets the dialog be built and shown whichever thread delivers the error.
        activity.runOnUiThread(new LoadErrorDialog(activity));
    }
}
