/*
 * Shows a phone top-up coupon picker with two tabs, one for usable coupons and one for unusable
 * coupons, both read from the launching Intent along with a preselected coupon. onCreate wires the
 * views, labels each tab with its coupon count and builds one CouponAdapter for each non-empty
 * list. It then calls refreshListVisibility, which reads the tabs' selected state to choose
 * between the matching list and the empty-state tip. When there are no usable coupons but some
 * unusable ones, the page opens on the unusable tab instead. Each adapter row checks the box of
 * the coupon whose id matches optimalCoupon, and row and checkbox taps go to listener objects.
 */
package com.weltetia.common.phonecharge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 手机充值优惠券页面
 */
public class PhoneChargeCouponActivity extends MyActivity {
    private ImageView titleBack;
    /**
     * The selected state of these two tab containers is the only record of which tab is active,
     * and refreshListVisibility reads it.
     */
    RelativeLayout canUseTabLayout, notUseTabLayout;
    private TextView canUseTab, notUseTab, useTip;

    /**
     * 可用的优惠券列表
     */
    private List<DxqInfo> canUseCoupons;
    /**
     * 不可用的优惠券列表
     */
    private List<DxqInfo> notUseCoupons;
    /**
     * 当前选中的优惠券
     */
    DxqInfo optimalCoupon;

    /**
     * 可用的优惠券列表适配器
     */
    private CouponAdapter canUseAdapter;
    /**
     * 不可用的优惠券列表适配器
     */
    private CouponAdapter notUseAdapter;
    /**
     * 优惠券列表
     */
    private ListView canUseListView, notUseListView;
    /**
     * Shown instead of listLayout when the active tab's list is empty; tipText2 supplies its
     * per-tab message.
     */
    private LinearLayout emptyLayout;
    private RelativeLayout listLayout;
    private Button confirmButton;
    private Button tipButton;
    private SimpleDraweeView tipImage;
    private TextView tipText1;
    private TextView tipText2;
    /**
     * Made visible only when the page opens on the unusable tab because there are no usable
     * coupons.
     */
    LinearLayout noUseMessage;

    /**
     * 显示优惠券使用说明弹窗
     */
    static void showUseTipDialog(PhoneChargeCouponActivity activity) {
        Dialog dialog = new Dialog(activity, R.style.lib_phone_secure_dialog);
        // Width is fixed at 304dp converted to pixels, and height wraps the inflated content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(304), LinearLayout.LayoutParams.WRAP_CONTENT);
        View contentView = View.inflate(activity, R.layout.phone_charge_coupon_tip_layout, null);
        dialog.setContentView(contentView, params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView confirmText = (TextView) contentView.findViewById(com.weltetia.app.pay.R.id.confirm);
        ((TextView) contentView.findViewById(R.id.tishi)).setText("1.列表只展示话费充值相关的优惠券");
        // The confirm handler receives both the activity and this dialog, so it can act on this
        // particular dialog instance.
        confirmText.setOnClickListener(new TipDialogConfirmListener(activity, dialog));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_phone_charge_coupon);

        titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        titleBack.setOnClickListener(new BackClickListener(this));
        useTip = (TextView) findViewById(R.id.use_tip);
        useTip.setOnClickListener(new UseTipClickListener(this));
        // Extras are read only when an Intent exists; otherwise all three fields stay null, and
        // the later null checks treat that as two empty lists with nothing preselected.
        if (getIntent() != null) {
            //可用的优惠券列表
            canUseCoupons = getIntent().getParcelableArrayListExtra("couponCanUseList");
            //不可用的优惠券列表
            notUseCoupons = getIntent().getParcelableArrayListExtra("couponsNotUseList");
            //选中的优惠券
            optimalCoupon = getIntent().getParcelableExtra("optimalCoupon");
        }
        canUseTabLayout = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_1);
        notUseTabLayout = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_2);
        // The usable tab starts selected; the end of onCreate may switch to the other tab.
        canUseTabLayout.setSelected(true);
        notUseTabLayout.setSelected(false);
        canUseTabLayout.setOnClickListener(new CanUseTabClickListener(this));
        notUseTabLayout.setOnClickListener(new NotUseTabClickListener(this));

        canUseTab = (TextView) findViewById(R.id.charge_coupon_tab_1);
        notUseTab = (TextView) findViewById(R.id.charge_coupon_tab_2);

        //更新可用信息
        updateTabTitle(canUseCoupons, canUseTab, 0);
        //更新不可用优惠券信息
        updateTabTitle(notUseCoupons, notUseTab, 1);
        //优惠券不可用
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        //优惠券列表
        listLayout = (RelativeLayout) findViewById(R.id.list_layout);
        //可以使用的优惠券
        canUseListView = (ListView) findViewById(R.id.coupon_can_use_lv);
        //不可用的优惠券
        notUseListView = (ListView) findViewById(R.id.coupon_not_use_lv);
        // Sets up the shared empty-state block: its button is hidden and its image and heading are
        // fixed, while the second text line is filled per tab in refreshListVisibility.
        tipButton = (Button) findViewById(com.weltetia.common.R.id.jd_tip_button);
        tipButton.setVisibility(View.GONE);
        tipImage = (SimpleDraweeView) findViewById(com.weltetia.common.R.id.jd_tip_image);
        tipImage.setImageResource(com.weltetia.common.R.drawable.y_07);
        tipText1 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv1);
        tipText1.setText("很遗憾");
        tipText2 = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv2);
        //确定按钮
        confirmButton = (Button) findViewById(R.id.phone_charge_coupon_confirm);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        noUseMessage = (LinearLayout) findViewById(R.id.no_use_message);
        //可使用的优惠券
        if (canUseCoupons != null && canUseCoupons.size() > 0) {
            // An existing adapter is reused by swapping its list and notifying it, rather than
            // being replaced.
            if (canUseAdapter == null) {
                //创建可以使用的优惠券列表适配器
                canUseAdapter = new CouponAdapter(this, canUseCoupons, 0);
            } else {
                //更新可以使用的优惠券列表适配器
                canUseAdapter.setCoupons(canUseCoupons);
                canUseAdapter.notifyDataSetChanged();
            }
            canUseListView.setAdapter(canUseAdapter);
        }
        //不可使用的优惠券
        if (notUseCoupons != null && notUseCoupons.size() > 0) {
            if (notUseAdapter == null) {
                // List type 1 makes the adapter hide the row checkboxes.
                notUseAdapter = new CouponAdapter(this, notUseCoupons, 1);
            } else {
                notUseAdapter.setCoupons(notUseCoupons);
                notUseAdapter.notifyDataSetChanged();
            }
            notUseListView.setAdapter(notUseAdapter);
        }
        //刷新列表
        refreshListVisibility();

        //可用优惠券为空
        if ((canUseCoupons == null || canUseCoupons.size() == 0)) {
            // No usable coupons but some unusable ones: flip the tab selection, show the notice
            // and refresh again so the unusable list appears. If both lists are empty, the page
            // stays on the usable tab with its "none available" tip.
            if (notUseCoupons != null && notUseCoupons.size() > 0) {
                canUseTabLayout.setSelected(false);
                notUseTabLayout.setSelected(true);
                noUseMessage.setVisibility(View.VISIBLE);
                refreshListVisibility();
            }
        }
    }

    /**
     * 更新tab标签
     *
     * @param coupons
     * @param tab
     * @param title 0 可用优惠券；其他 不可用优惠券
     */
    private static void updateTabTitle(List<DxqInfo> coupons, TextView tab, int title) {
        // A null or empty list counts as 0. For example, three coupons with title 0 produce the
        // label 可用优惠券(3).
        int couponNum = 0;
        if (coupons != null && coupons.size() > 0) {
            couponNum = coupons.size();
        }
        String couponInfo;
        // Any title value other than 0 selects the unusable label.
        if (title == 0) {
            couponInfo = "可用优惠券";
        } else {
            couponInfo = "不可用优惠券";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(couponInfo).append("(").append(couponNum).append(")");
        tab.setText(sb.toString());
    }

    /**
     * 显示收到的优惠券列表或提示信息
     */
    final void refreshListVisibility() {
        // The confirm button is made visible only when the usable list is shown and is hidden for
        // the unusable list. The empty branches leave the button's visibility unchanged.
        if (canUseTabLayout.isSelected()) {
            if (canUseCoupons == null || canUseCoupons.size() == 0) {
                tipText2.setText("您暂无可使用的优惠券");
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                canUseListView.setVisibility(View.VISIBLE);
                notUseListView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            }
        } else if (notUseTabLayout.isSelected()) {
            if (notUseCoupons == null || notUseCoupons.size() == 0) {
                tipText2.setText("您暂无不可使用的优惠券");
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                canUseListView.setVisibility(View.GONE);
                notUseListView.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 优惠券列表适配器
     *
     */
    public final class CouponAdapter extends BaseAdapter {
        /**
         * 优惠券列表
         */
        private List<DxqInfo> coupons;
        /**
         * 列表类型：0 可用优惠券；1 不可用优惠券
         */
        private int listType;

        /**
         * Used to inflate rows and to format the second coupon type's amount string.
         */
        private Context context;

        public CouponAdapter(Context context, List<DxqInfo> coupons, int listType) {
            this.context = context;
            this.coupons = coupons;
            this.listType = listType;
        }

        @Override
        public final int getCount() {
            // A null list counts as zero rows.
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public final Object getItem(int position) {
            return getCouponAt(position);
        }

        private DxqInfo getCouponAt(int position) {
            return coupons == null ? null : coupons.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        /**
         * Only the list reference is replaced; the caller must call notifyDataSetChanged, as
         * onCreate does.
         */
        public final void setCoupons(List<DxqInfo> coupons) {
            this.coupons = coupons;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // ViewHolder pattern: a row is inflated and its child views looked up once, cached in
            // the tag and reused when the row is recycled.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.phone_charge_coupon_item, null);
                holder = new ViewHolder();
                holder.title = (TextView) convertView.findViewById(R.id.conpon_top_title);
                holder.tjTitle = (TextView) convertView.findViewById(R.id.tjcoupon);
                holder.divider = convertView.findViewById(com.jd.lib.now.R.id.line);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.phone_charge_coupon_item_cb);
                holder.typeText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_type_tv);
                holder.moneyText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_item_money);
                holder.rangeText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range);
                holder.rangeValueText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range_tv);
                holder.periodText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period);
                holder.periodValueText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DxqInfo dxqInfo = getCouponAt(position);
            // The recommended header shows only on the first row and only when that coupon has
            // isTj equal to 1, and it hides the type title and the divider there. Every other row
            // shows the divider, and the coupon-type branch below then decides the title's
            // visibility.
            if (position == 0 && dxqInfo.isTj == 1) {
                holder.title.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.tjTitle.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.tjTitle.setVisibility(View.GONE);
            }
            if (dxqInfo != null) {
                String title;
                // For couponType 0 the amount is the discount cast to int followed by 元, so 10.5
                // shows as "10元". For couponType 1, quota and discount are both cast to int and
                // fed into a format string resource.
                if (dxqInfo.couponType == 0) {
                    title = getResources().getString(R.string.jing_quan2);
                    holder.typeText.setVisibility(View.VISIBLE);
                    holder.typeText.setBackgroundResource(R.drawable.fill_order_red);
                    holder.typeText.setText("京券");
                    holder.moneyText.setText((int) dxqInfo.discount + "元");
                    if (dxqInfo.isShowTopTitle == 1) {
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(title);
                        holder.title.setBackgroundResource(R.drawable.fill_order_jing);
                    } else {
                        holder.title.setVisibility(View.GONE);
                    }
                } else if (dxqInfo.couponType == 1) {
                    title = getResources().getString(R.string.dong_quan2);
                    holder.typeText.setVisibility(View.VISIBLE);
                    holder.typeText.setBackgroundResource(R.drawable.fill_order_blue);
                    holder.typeText.setText("东券");
                    holder.moneyText.setText(context.getString(R.string.lib_phone_charge_dong_coupon, (int) dxqInfo.quota, (int) dxqInfo.discount));
                    if (dxqInfo.isShowTopTitle == 1) {
                        holder.title.setVisibility(View.VISIBLE);
                        holder.title.setText(title);
                        holder.title.setBackgroundResource(R.drawable.fill_order_dong);
                    } else {
                        holder.title.setVisibility(View.GONE);
                    }
                }

                // Checkboxes appear only in the usable list (listType 0).
                if (listType == 0) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }

                holder.rangeValueText.setText(dxqInfo.couponLimitInfo);
                // endTime is taken as epoch milliseconds and formatted as year/month/day in the
                // device's default time zone.
                SimpleDateFormat formater = new SimpleDateFormat("yyyy/MM/dd");
                Date endDate = new Date(dxqInfo.endTime);
                String dateString = formater.format(endDate);
                holder.periodValueText.setText(dateString);
                final CheckBox checkBox = holder.checkBox;
                // The row click listener receives this row's checkbox, so a tap anywhere on the
                // row can act on it.
                convertView.setOnClickListener(new ItemViewClickListener(this, checkBox));
                //默认选中最优优惠券
                if (optimalCoupon != null && optimalCoupon.id.equals(dxqInfo.id)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // The listener is bound to this row's coupon, and the listener is replaced on each
                // bind so a recycled checkbox never refers to a stale coupon.
                holder.checkBox.setOnClickListener(new CouponCheckBoxClickListener(this, dxqInfo));
            }
            return (convertView);
        }

        /**
         * 优惠券列表适配器ViewHolder
         *
         */
        final class ViewHolder {
            TextView title;
            TextView tjTitle;
            CheckBox checkBox;
            TextView typeText;
            TextView moneyText;
            TextView rangeText;
            TextView rangeValueText;
            TextView periodText;
            TextView periodValueText;
            View divider;
        }
    }
}
