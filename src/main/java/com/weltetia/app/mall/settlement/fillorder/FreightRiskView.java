/*
 * Renders the freight-risk (change service) section of the fill-order page from the current
 * order's freight-risk info. initView must supply the root view and setCurrentOrder the order
 * before refreshCoupons runs, since both are read without null checks. With no info the section is
 * hidden and a separator is shown. A single option shows a checkbox whose changes go to
 * FreightRiskCheckListener, while several options make the whole row open the list through the
 * callback. Both layouts log an exposure event with mode 1 or 2.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.FreightRiskCheckListener;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.FreightRiskInfos;
import com.weltetia.common.entity.FreightRiskList;
import com.weltetia.common.entity.NewCurrentOrder;

public class FreightRiskView extends SettlePartBase implements CouponView {

    /**
     * Root of this section, set by initView; findViewById searches only beneath it.
     */
    private View mView;
    // 当前的订单的数据模型
    private NewCurrentOrder currentOrder;

    public FreightRiskView(Context context) {
        super(context);
    }

    public void initView(Intent intent, View rootView) {
        mView = rootView;
    }

    public void setCurrentOrder(NewCurrentOrder currentOrder) {
        this.currentOrder = currentOrder;
    }

    private View findViewById(int id) {
        return mView.findViewById(id);
    }

    /**
     * Package-private so that the rule listener and the dialog task can load strings through this
     * view.
     */
    final Resources getResources() {
        return context.getResources();
    }

    /**
     * Only an Activity context fills the metrics. For any other context widthPixels stays 0, and
     * so does the cap.
     */
    private void limitWidth(TextView textView) {
        //动态设置运费险说明文字最大宽度
        DisplayMetrics dm = new DisplayMetrics();
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        int totalWidth = dm.widthPixels;
        // Caps the text at two thirds of the screen width using integer division. Example: 1080 px
        // gives 1080 - 360 = 720.
        int maxWidth = totalWidth - totalWidth / 3;
        textView.setMaxWidth(maxWidth);
    }


    /**
     * Starts the rule query with the argument 4. The context is cast to BaseActivity, so any other
     * context throws ClassCastException. The result arrives in FreightRiskRuleListener.onEnd.
     */
    final void openCustomerService() {
        FillOrderController.queryUseRules((BaseActivity) context, 4, new FreightRiskRuleListener(this));
    }

    @Override
    public void refreshCoupons() {
        RelativeLayout changeService = (RelativeLayout) findViewById(R.id.change_service_view);
        //下方separate line
        View separateLine = findViewById(R.id.invoice_bottom_line);

        // Exposure mode logged at the end: 1 for the single-option layout, 2 for the list layout.
        // Both branches assign it before it is used.
        int mta;

        FreightRiskInfos freightRiskInfos = currentOrder.getFreightRiskInfo();

        // No freight-risk info: hide the section and show the separator instead. No exposure event
        // is logged in this case.
        if (freightRiskInfos == null) {
            separateLine.setVisibility(View.VISIBLE);
            changeService.setVisibility(View.GONE);
        } else {
            changeService.setVisibility(View.VISIBLE);
            separateLine.setVisibility(View.GONE);
            LinearLayout changeServiceExplain;
            TextView textAddExplain;
            CheckBox checkBox;
            TextView textExplain;
            ImageView freightExplain;
            ImageView freightImage;

            changeServiceExplain = (LinearLayout) findViewById(R.id.change_service_explain);
            textAddExplain = (TextView) findViewById(R.id.change_service_text_add_explain);
            checkBox = (CheckBox) findViewById(R.id.change_service_checkbox_index);
            textExplain = (TextView) findViewById(R.id.change_service_text_explain);
            freightExplain = (ImageView) findViewById(R.id.change_service_image_explain);
            freightImage = (ImageView) findViewById(R.id.change_service_image);

            String addInfo = freightRiskInfos.getInsuranceFeeMsg();
            String explainInfo = freightRiskInfos.getFreightRiskDescription();
            // The views keep their state between refreshes, so each branch sets every visibility
            // it depends on, in the opposite way to the other branch.
            if (freightRiskInfos.isOnlyOne()) {
                //实现运费险有且只有一个算作是勾选框情况
                changeService.setClickable(false);
                freightExplain.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.VISIBLE);
                freightImage.setVisibility(View.GONE);
                // In this layout only the explain area opens the rules, because the row itself was
                // made unclickable.
                changeServiceExplain.setOnClickListener(new ChangeServiceExplainListener(this));
                mta = 1;
                if (!TextUtils.isEmpty(addInfo)) {
                    textAddExplain.setVisibility(View.VISIBLE);
                    textAddExplain.setText(addInfo);
                } else {
                    textAddExplain.setVisibility(View.GONE);
                }
                // Precondition: the single-option case has at least one entry. Only the first
                // entry is used, and it is cast to FreightRiskList.
                FreightRiskList freightRiskList = (FreightRiskList) freightRiskInfos.getFreightRiskList().get(0);

                // Type 1 hides the checkbox. Type 2 shows it, checked only when the entry is
                // selected. Any other type leaves it visible, as set above, with its previous
                // checked state.
                if (freightRiskInfos.getType() == 1) {
                    //类型1：不显示勾选框
                    checkBox.setVisibility(View.GONE);
                } else if (freightRiskInfos.getType() == 2) {
                    //类型2：显示勾选框并按选中状态勾选
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(freightRiskList != null && freightRiskList.isSelected());
                }

                if (!TextUtils.isEmpty(explainInfo)) {
                    textExplain.setVisibility(View.VISIBLE);
                    // The width cap applies only in the single-option layout.
                    limitWidth(textExplain);
                    textExplain.setText(explainInfo);
                } else {
                    textExplain.setVisibility(View.GONE);
                }

                // isPaySelected comes from the vendor id: "0" gives "1", and any other non-empty
                // id gives "0". A null entry or an empty id keeps "0", and venderId may then be
                // null or empty.
                String isPaySelected = "0";
                String venderId = null;

                if (freightRiskList != null) {
                    venderId = freightRiskList.getVenderId();
                    if (!TextUtils.isEmpty(venderId)) {
                        isPaySelected = TextUtils.equals("0", venderId) ? "1" : "0";
                    }
                }
                // A new listener is attached on every refresh. It is attached after setChecked, so
                // the programmatic check above is not reported to it.
                checkBox.setOnCheckedChangeListener(new FreightRiskCheckListener(isPaySelected, venderId, addInfo, currentOrder, getCallbackOrDefault()));
            } else {
                //实现运费险非单个情况，算作是list情况
                changeService.setClickable(true);
                freightExplain.setVisibility(View.GONE);
                checkBox.setVisibility(View.GONE);
                freightImage.setVisibility(View.VISIBLE);
                mta = 2;
                if (!TextUtils.isEmpty(addInfo)) {
                    textAddExplain.setVisibility(View.VISIBLE);
                    textAddExplain.setText(addInfo);
                    // When the info is marked used, the extra text takes colour c_f23030;
                    // otherwise it is black.
                    if (freightRiskInfos.isUsed()) {
                        textAddExplain.setTextColor(getResources().getColor(R.color.c_f23030));
                    } else {
                        textAddExplain.setTextColor(getResources().getColor(R.color.black));
                    }
                } else {
                    textAddExplain.setVisibility(View.GONE);
                }

                // Unlike the single-option layout, the description width is not capped here.
                if (!TextUtils.isEmpty(explainInfo)) {
                    textExplain.setVisibility(View.VISIBLE);
                    textExplain.setText(explainInfo);
                } else {
                    textExplain.setVisibility(View.GONE);
                }

                // Tapping the row hands the whole info object to FreightRiskEntranceListener.
                changeService.setOnClickListener(new FreightRiskEntranceListener(this, freightRiskInfos));
            }
            //改签运费险曝光量
            FillOrderMtaUtils.onClickEventWithPageId("Neworder_CustomerServiceExpo", mta + "", "", "SettleAccounts_OrderNew");
        }
    }
}
