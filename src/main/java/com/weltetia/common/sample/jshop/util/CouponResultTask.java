/*
 * Applies a coupon reply. Its applicability and couponStatus are copied into the manager's
 * couponState, and then the code is branches on the code in field e. An empty code or 9000 counts
 * as success. Any other code shows an error toast, and 9001 also calls a CouponManager step with
 * the coupon URL before that toast.
 */
package com.weltetia.common.sample.jshop.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CouponResultTask implements Runnable
{
    final CouponRequestListener owner;

    final JSONObjectProxy json;

    CouponResultTask(final CouponRequestListener couponrequestlistener, final JSONObjectProxy jsonobject)
    {
        owner = couponrequestlistener;
        json = jsonobject;
    }

    public final void run()
    {
        String tip = json.optString("desc");
        String e = json.optString("e");
        // Missing keys default to applicable and status 0. Both values are stored before the
        // branch, so every reply updates couponState whatever its code.
        boolean applicability = json.optBoolean("applicability", true);
        int couponStatus = json.optInt("couponStatus", 0);
        owner.owner.couponState.applicability = applicability;
        owner.owner.couponState.couponStatus = couponStatus;
        Log.d("TAG", (new StringBuilder(" -->> json e:")).append(e).toString());
        if (TextUtils.isEmpty(e) || TextUtils.equals(e, "9000"))
        {
            // A success does nothing more unless couponBatchId is non-zero. In that case a stats
            // event is sent, the desc text is shown as a toast and the callback runs.
            if (owner.owner.couponBatchId != 0l)
            {
                try
                {
                    // A malformed couponJSON extra is caught below. The event is then skipped, but
                    // the toast and callback still run.
                    JSONObject oBj = new JSONObject(owner.intent.getStringExtra("couponJSON"));
                    JDMtaUtils.sendCommonData(owner.myActivity.getThisActivity(), "CouonGet_CouponSuccess", (new StringBuilder(String.valueOf(owner.intent.getStringExtra("cp.s")))).append("_").append(oBj.optString("batchId")).toString(), "", owner.myActivity, "", "", "", "Coupon_CouponGet", owner.owner.mShopId);
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
                ToastUtils.showToastInCenter(owner.myActivity.getThisActivity().getApplicationContext(), (byte) 2, tip, Toast.LENGTH_SHORT);
                if (owner.runnable != null)
                {
                    owner.runnable.run();
                }
            }
        }
        else
        {
            if (TextUtils.equals(e, "9001"))
            {

                CouponManager.access$6400(owner.owner, owner.myActivity, owner.intent, owner.owner.couponUrl);
            }
            // The toast is skipped only for code 9007 when couponBatchId is zero. For example,
            // 9001 with batch id 0 still shows it.
            if (!TextUtils.equals(e, "9007") || owner.owner.couponBatchId != 0)
            {
                ToastUtils.showToastInCenter(owner.myActivity.getThisActivity().getApplicationContext(), (byte) 1,
                        tip, Toast.LENGTH_SHORT);
            }
            // Unlike the success path, any non-success code runs the callback whatever the batch
            // id.
            if (owner.runnable != null)
            {
                owner.runnable.run();
            }
        }
    }
}
