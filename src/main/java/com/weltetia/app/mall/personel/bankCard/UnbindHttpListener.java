/*
 * Drives the unbind request. onReady adds the detail activity's cardId as a JSON parameter. onEnd
 * treats a code of "0" as success: it records an event, shows a success toast, sets RESULT_OK and
 * finishes the activity. A different code, a missing code, any error thrown while reading the
 * reply, or a network error each show the failure toast instead.
 */
package com.weltetia.app.mall.personel.bankCard;

import android.app.Activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * 解绑请求回调
 */
final class UnbindHttpListener implements HttpGroup.OnCommonListener {
    /** 外层绑卡详情活动 */
    final BindingCardDetailActivity activity;

    /**
     * 构造方法
     * @param activity 外层绑卡详情活动
     */
    UnbindHttpListener(final BindingCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady(final HttpGroup.HttpSettingParams settingParams) {
        // The card is read when the request is sent, so bankCard must already be set on the
        // activity by then.
        settingParams.putJsonParam("cardId", activity.bankCard.cardId);
    }

    @Override
    public final void onError(final HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d(BindingCardDetailActivity.TAG, " loadEntryList -->> onError " + error);
        }
        ToastUtils.shortToast(activity, R.string.bank_card_unbind_fail);
    }

    @Override
    public final void onEnd(final HttpGroup.HttpResponse response) {
        if (Log.D) {
            Log.d(BindingCardDetailActivity.TAG, " loadEntryList -->> onEnd " + response);
        }

        JSONObjectProxy json = response.getJSONObject();
        try {
            if (!json.isNull("code")) {
                String code = json.getString("code");
                if ("0".equals(code)) {
                    activity.onClickEvent("BankCard_UnbindSuccess");
                    ToastUtils.shortToast(activity, R.string.bank_card_unbind_succ);
                    // 返回
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    ToastUtils.shortToast(activity, R.string.bank_card_unbind_fail);
                }
            } else {
                ToastUtils.shortToast(activity, R.string.bank_card_unbind_fail);
            }
        } catch (Throwable e) {
            if (Log.D) {
                Log.d(BindingCardDetailActivity.TAG, "parse bank card data ", e);
            }
            ToastUtils.shortToast(activity, R.string.bank_card_unbind_fail);
        }
    }
}
