/*
 * Sends the user to a destination screen picked by a coupon's numeric jump flag, and builds the
 * dialogs used when a coupon costs beans or needs a payment password. jump parses the flag and
 * switches on it. Most branches start an activity and then log a click event, whose name and
 * arguments depend on couponType. showJdBeanDialog builds its dialog through createJdBeanDialog,
 * then wires the buttons so that confirming calls CouponController.requestReceiveBeanCoupon.
 * showChooseDialog's left button goes through openPayPin, which reads the target from the caller's
 * JSON.
 */
package com.weltetia.common.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.basic.JumpManager;
import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkRankHelper;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.common.jdtravel.FlightSearchActivity;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponJumpUtil implements CouponConstants {
    /**
     * Passed as the page id to every click event logged in this class.
     */
    private static final String pageId="Coupons_GetCenter";
    /**
     * Returns without doing anything when context or entity is null or jumpFlag is empty. Branches
     * that log use "CouponCenter_ToUse" when couponType is 0 and "CouponGet_UseIt" when it is 1.
     * Any other couponType opens the screen but logs nothing. Flags 2, 11 and 12 do not follow
     * this logging pattern.
     */
    public static void jump(Context context,CouponEntity couponEntity,int couponType,String page){
        if(context==null||couponEntity==null){
            return;
        }
        // Normalised so the event label and the default branch's "from" extra never carry null;
        // page null with biInfoOrder 3 gives "_3", not "null_3".
        if (page == null) {
            page = "";
        }
        String jumpFlag = couponEntity.jumpFlag;
        if(!TextUtils.isEmpty(jumpFlag)){
            String jumpUrl = couponEntity.jumpUrl;

            // A flag that is not a decimal integer, such as "a1", makes parseInt throw
            // NumberFormatException. That exception is not caught here, so it leaves jump.
            int jumpFlagInt = Integer.parseInt(jumpFlag);
            switch (jumpFlagInt){

                // Opens the web page under the "url" extra; an empty jumpUrl means no navigation
                // and no event.
                case 1:
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        Intent webIntent = new Intent(context, WebActivity.class);
                        webIntent.putExtra("url", jumpUrl);
                        context.startActivity(webIntent);
                        if (couponType == 0) {
                            // The coupon-center label joins page and order, e.g. page "home" with
                            // biInfoOrder 3 gives "home_3"; the other type sends only "3".
                            JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                        } else if (couponType == 1) {
                            JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                        }
                    }
                    break;
                // Shop flag. The shop home receives a bundle whose "brand.json" holds
                // {"shopId":...}, or "{}" when shopId is null. It always logs
                // "CouponCenter_ToShop" with the shop id, whatever couponType is.
                case 2://goshop
                    String shopId = couponEntity.shopId;
                    // Used only as a carrier, so that getExtras yields a Bundle for the helper.
                    Intent intent2 = new Intent();
                    JSONObject jsonObject = new JSONObject();
                    if(shopId != null){
                        try {
                            jsonObject.put("shopId", shopId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    intent2.putExtra("brand.json", jsonObject.toString());
                    DeepLinkJShopHomeHelper.gotoJShopHome(context, intent2.getExtras());
                    JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToShop", context.getClass().getSimpleName(), "" + couponEntity.shopId,page+"_"+couponEntity.biInfoOrder,pageId);

                    break;
                // Flags 3 to 6 all open PhoneChargeActivity. Flag 3 passes no extras, 4 passes tab
                // "appCenter" with jumpType 3, 5 passes jumpType 0 and 6 passes jumpType 1.
                case 3:
                    context.startActivity(new Intent(context,PhoneChargeActivity.class));
                    if (couponType == 0) {
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                case 4:
                    Intent intent4 = new Intent(context, PhoneChargeActivity.class);
                    intent4.putExtra("tab","appCenter");
                    intent4.putExtra("jumpType",3);
                    context.startActivity(intent4);
                    if (couponType == 0) {
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                case 5:
                    Intent intent1 =new Intent(context,PhoneChargeActivity.class);
                    intent1.putExtra("jumpType",0);
                    context.startActivity(intent1);
                    if (couponType == 0) {
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                case 6:
                    Intent intent5 = new Intent(context, PhoneChargeActivity.class);
                    intent5.putExtra("jumpType",1);
                    context.startActivity(intent5);
                    if (couponType == 0) {
                        //点击使用优惠券
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        //点击直接使用
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                case 10://秒杀
                    Intent intent = new Intent(context, MiaoShaActivity.class);
                    context.startActivity(intent);
                    if (couponType == 0) {
                        //点击使用优惠券
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        //点击直接使用
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                // Hands jumpUrl to CommercialJumper only when there is a URL and the context is a
                // BaseActivity; it logs no click event either way.
                case 11:
                    if(!TextUtils.isEmpty(jumpUrl) && context instanceof BaseActivity){
                        CommercialJumper.jump((BaseActivity)context,jumpUrl,(Commercial) null);
                    }

                    break;
                // Opens the rank list with every filter empty, source "Coupon" and version
                // "rank3001", and logs no event. Cases 8 and 7 come after this one, but case order
                // does not affect matching.
                case 12://榜单(京东热榜)
                    String keyword = "";
                    String departmentId = "";
                    String categoryId = "";
                    String childCategoryId = "";
                    String from = "Coupon";
                    String version = "rank3001";
                    DeepLinkRankHelper.startRankHotListActivity(context, keyword, departmentId, categoryId ,childCategoryId, from , version);
                    break;
                case 8://京东机票
                    Intent intentg = new Intent(context, FlightSearchActivity.class);
                    context.startActivity(intentg);
                    if (couponType == 0) {
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                case 7://京东影院
                    Intent intent10 = new Intent();
                    // Launched through the helper with an empty intent, so no coupon data reaches
                    // the target.
                    JDReactAuraHelper.getInstance().launchMovieHomeActivity(context, intent10);
                    if (couponType == 0) {
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId, page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                // Here the local quota holds the denomination and limitStr holds the entity's
                // quota field. With quota field "100" and denomination 10, the first format string
                // gets ("100", "10"). A null or "0" quota field switches to the second format,
                // which takes only "10".
                case 9:
                    String quota = couponEntity.denomination + "";
                    String limitStr = couponEntity.quota;

                    Intent intent3 = new Intent(context, ProductListActivity.class);
                    if (limitStr != null && !limitStr.trim().equals("0")) {
                        intent3.putExtra("",String.format(context.getString(R.string.my_coupon_text_for_searching1), limitStr, quota));
                    } else {
                        intent3.putExtra("",String.format(context.getString(R.string.my_coupon_text_for_searching2), quota));
                    }
                    intent3.putExtra("CouponbatchID", couponEntity.batchId);
                    // inlet stays 10 for CouponCenterActivity and its subclasses, such as
                    // CouponMainActivity. It becomes 12 only for CouponTakeSuccessActivity, and
                    // stays 10 for any other context.
                    int inlet = 10;
                    if(!(context instanceof CouponCenterActivity)){
                        if(context instanceof com.weltetia.common.coupons.CouponTakeSuccessActivity){
                            inlet = 12;
                        }
                    }
                    intent3.putExtra("inlet", inlet);
                    context.startActivity(intent3);
                    if (couponType == 0) {
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId,page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
                // Any other numeric flag, including 0 and negatives, goes to JumpManager with code
                // 262 and the page as "from".
                default:
                    Bundle param1 = new Bundle();
                    param1.putString("from", page);
                    JumpManager.getInstance().jump(param1, 262);

                    if (couponType == 0) {
                        JDMtaUtils.onClickWithPageId(context,"CouponCenter_ToUse", context.getClass().getSimpleName(), "" + couponEntity.batchId, page+"_"+couponEntity.biInfoOrder,pageId);
                    } else if (couponType == 1) {
                        JDMtaUtils.onClickWithPageId(context,"CouponGet_UseIt", context.getClass().getSimpleName(), "" + couponEntity.batchId, "" + couponEntity.biInfoOrder,pageId);
                    }
                    break;
            }
        }
    }

    /**
     * The title shows needBean and the message shows limitStr. The second line shows the first 10
     * characters of effectEndDate, so that field must be non-null and at least 10 characters long,
     * or substring throws. The left button is labelled cancel and the right one ok.
     */
    public static void showJdBeanDialog(final Context context, final CouponEntity entity, final CouponCallback callback){
        String beanCount = entity.needBean+"";
        String text = entity.limitStr;
        String currentTime =  entity.effectEndDate.substring(0,10)+"";
        final JDDialog dialog = createJdBeanDialog(context, beanCount, text,context.getString(com.weltetia.common.R.string.cancel), context.getString(com.weltetia.common.R.string.ok));
        dialog.titleView.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.c_F15353));
        TextView message2 = (TextView) dialog.findViewById(com.weltetia.common.R.id.jd_dialog_message2);
        TextView message3 = (TextView) dialog.findViewById(R.id.jd_dialog_message3);
        message2.setText(currentTime);
        message3.setText("友情提示：您的账号还有"+entity.totalBean+"");
        dialog.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
        // The title's layout params are changed in place before show(), moving it 22dp down from
        // the top.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) dialog.titleView.getLayoutParams();
        layoutParams.topMargin = DPIUtil.dip2px(22);
        // Confirm logs the event, asks CouponController to receive the coupon with the caller's
        // callback, and then dismisses.
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JDMtaUtils.onClickWithPageId(context,"CouponCenter_JDBeanConfirm", "CouponListAdapter", pageId);
                CouponController.requestReceiveBeanCoupon(entity , callback);
                dialog.dismiss();
            }
        });
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JDMtaUtils.onClickWithPageId(context,"CouponCenter_JDBeanCancel", "CouponListAdapter", pageId);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Finishes the activity after either button is pressed.
     */
    public static void showChooseDialog(final BaseActivity activity, final JSONObject data) {
        showChooseDialog(activity,data,true);
    }

    /**
     * A null activity is only logged (when debug logging is on). The left button starts the
     * payment-password flow through openPayPin, while the right button only closes the dialog.
     * When isFinish is true, both buttons also finish the activity after dismissing. show() goes
     * through the activity's post instead of running inline.
     */
    public static void showChooseDialog(final BaseActivity activity, final JSONObject data, final boolean isFinish) {
        if (activity == null) {
            if (Log.D){
                Log.d("showChooseDialog","activity is null");
            }
            return;
        }
        final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "需要开通支付密码才能领券哦", "", "");
        dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPayPin(activity,data);
                dialog.dismiss();
                if (isFinish) {
                    activity.finish();
                }
            }
        });
        dialog.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (isFinish) {
                    activity.finish();
                }
            }
        });
        activity.post(new Runnable() {
            @Override
            public void run() {
                dialog.show();
            }
        });
    }

    /**
     * Null data does nothing. Otherwise data must hold a "payConfig" object, and both its "url"
     * and "functionId" must be non-empty. Only the url is passed on to CommercialJumper;
     * functionId is just checked for presence.
     */
    static void openPayPin(BaseActivity activity, JSONObject data) {
        if (data != null) {
            JSONObject payConfig = data.optJSONObject("payConfig");
            String payUrl = payConfig.optString("url");
            String payFunctionId = payConfig.optString("functionId");
            if (TextUtils.isEmpty(payUrl) || TextUtils.isEmpty(payFunctionId)) {
                return;
            }
            CommercialJumper.jump(activity,payUrl,(Commercial) null);
        }
    }

    /**
     * Throws IllegalArgumentException for a null context. Otherwise it inflates the style-10
     * layout and binds the title, message and both buttons to the dialog's fields.
     */
    public static JDDialog createJdBeanDialog(Context context, String message1, String message2,String leftText,String rightText)
            throws IllegalArgumentException {
        if(context==null){
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        }
        JDDialog dialog;
        dialog = new JDDialog(context);
        dialog.setContentView(R.layout.jd_common_dialog_style_10);
        dialog.titleView = (TextView) dialog.findViewById(com.jd.lib.now.R.id.jd_dialog_title);
        dialog.setTitle(message1);
        dialog.messageView = (TextView) dialog.findViewById(com.jd.lib.now.R.id.jd_dialog_message);
        // LinkMovementMethod makes links inside the message text clickable.
        dialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.setMessage(message2);
        dialog.posButton = (Button) dialog.findViewById(com.jd.lib.now.R.id.jd_dialog_pos_button);
        dialog.negButton = (Button) dialog.findViewById(com.jd.lib.now.R.id.jd_dialog_neg_button);
        // leftText labels posButton and rightText labels negButton. An empty label hides its
        // button and gives the remaining one its standalone background. For example, leftText ""
        // hides posButton and sets button_dialog_neg on negButton; if both labels are empty, both
        // buttons are hidden.
        if (TextUtils.isEmpty(leftText)) {
            dialog.posButton.setVisibility(View.GONE);
            dialog.negButton.setBackgroundResource(com.weltetia.app.pay.R.drawable.button_dialog_neg);
        } else {
            dialog.posButton.setText(leftText);
            dialog.useCancelClickEvent(dialog.posButton);
        }
        if (TextUtils.isEmpty(rightText)) {
            dialog.negButton.setVisibility(View.GONE);
            dialog.posButton.setBackgroundResource(com.weltetia.app.pay.R.drawable.button_dialog_pos);
        } else {
            dialog.negButton.setText(rightText);
            dialog.useCancelClickEvent(dialog.negButton);
        }
        return dialog;
    }
}
