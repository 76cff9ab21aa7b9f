/*
 * Shows a two-tab coupon picker. The usable and unusable coupon lists arrive as parcelable extras,
 * together with a preselected optimal coupon, and each list gets its own CouponListAdapter. Each
 * tab title shows how many coupons its list holds. Which tab is showing is recorded only in the
 * selected flags of the two tab layouts, and updateTabVisibility reads those flags to choose
 * between a list and the empty panel. onCreate must find every view before refreshAdapters runs,
 * because that call ends in updateTabVisibility, which touches the lists, the empty panel, the tip
 * text and the confirm button. Clicks go to separate listener objects that are handed this
 * activity.
 */
package com.weltetia.common.phonecharge.phone;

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
import com.weltetia.common.phonecharge.model.FlowDxqInfo;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 流量充值优惠券界面
 */
public class PhoneChargeFlowCouponActivity extends MyActivity {

    private Button confirmButton; // 确认按钮
    private ImageView titleBack; // 标题返回
    private TextView useTip; // 使用说明
    private List<FlowDxqInfo> couponCanUseList; // 订单可使用的优惠券
    private List<FlowDxqInfo> couponNotUseList; // 订单不可使用的优惠券
    /**
     * The coupon whose id marks a row's checkbox as checked; the adapter reads it on every getView
     * call rather than caching it per row.
     */
    FlowDxqInfo optimalCoupon;
    private CouponListAdapter canUseAdapter, notUseAdapter; // 列表数据适配器
    private ListView canUseListView, notUseListView; // 可用优惠券列表，不可用优惠券列表
    /**
     * Tab containers; their selected flags are the only record of which tab is showing.
     */
    RelativeLayout couponTab1Layout, couponTab2Layout;
    private LinearLayout emptyLayout; // 优惠券为空显示
    private TextView couponTab1, couponTab2; // 可使用，不可使用
    private SimpleDraweeView tipImage; // 无优惠券时展示的图片
    private Button tipButton; // 无优惠券时展示的按钮
    private TextView tipText1, tipText2; // 无优惠券时展示的文字
    private RelativeLayout listLayout; // 优惠券可用和不可用列表
    /**
     * Hint panel that onCreate makes visible only when it switches to the unusable tab because
     * there are no usable coupons.
     */
    LinearLayout noUseMessageLayout; // 不可用优惠券界面的提示信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lib_phone_charge_coupon);

        // This id comes from the pay module's R class, unlike most ids on this screen, which come
        // from the mall R.
        titleBack = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        titleBack.setOnClickListener(new FlowCouponCloseListener(this));

        useTip = (TextView) findViewById(R.id.use_tip);
        useTip.setOnClickListener(new FlowCouponActionListener(this));

        // Without an intent, both lists and optimalCoupon stay null, and every later step treats a
        // null list as empty with no preselection.
        if (getIntent() != null) {
            couponCanUseList = getIntent().getParcelableArrayListExtra("couponCanUseList");
            couponNotUseList = getIntent().getParcelableArrayListExtra("couponsNotUseList");
            optimalCoupon = getIntent().getParcelableExtra("optimalCoupon");
        }

        couponTab1Layout = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_1);
        couponTab2Layout = (RelativeLayout) findViewById(R.id.charge_coupon_tab_layout_2);
        // Tab 1 starts selected. updateTabVisibility expects one of these flags to be true and
        // changes nothing when neither is.
        couponTab1Layout.setSelected(true);
        couponTab2Layout.setSelected(false);
        couponTab1Layout.setOnClickListener(new FlowCouponAllTabListener(this));
        couponTab2Layout.setOnClickListener(new FlowCouponUnusedTabListener(this));

        couponTab1 = (TextView) findViewById(R.id.charge_coupon_tab_1);
        couponTab2 = (TextView) findViewById(R.id.charge_coupon_tab_2);
        // Tab titles show counts, so they must be set after the lists are read from the intent.
        setTabTitle(couponCanUseList, couponTab1, 0);
        setTabTitle(couponNotUseList, couponTab2, 1);

        /***
         * 无可用优惠券展示的空界面
         */
        emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
        listLayout = (RelativeLayout) findViewById(R.id.list_layout);

        canUseListView = (ListView) findViewById(R.id.coupon_can_use_lv);
        notUseListView = (ListView) findViewById(R.id.coupon_not_use_lv);

        tipButton = (Button) findViewById(com.weltetia.app.pay.R.id.jd_tip_button);
        // The empty panel never shows its button on this screen; only the image and the two texts
        // are used, and tipText2 is filled in later for each tab.
        tipButton.setVisibility(View.GONE);
        tipImage = (SimpleDraweeView) findViewById(com.weltetia.app.pay.R.id.jd_tip_image);
        tipImage.setImageResource(com.weltetia.common.R.drawable.y_07);
        tipText1 = (TextView) findViewById(com.weltetia.app.pay.R.id.jd_tip_tv1);
        tipText1.setText("很遗憾");
        tipText2 = (TextView) findViewById(com.weltetia.app.pay.R.id.jd_tip_tv2);

        confirmButton = (Button) findViewById(R.id.phone_charge_coupon_confirm);
        confirmButton.setOnClickListener(new FlowCouponConfirmListener(this));

        noUseMessageLayout = (LinearLayout) findViewById(R.id.no_use_message);

        // Must run after every view is found, since it ends by calling updateTabVisibility while
        // tab 1 is still selected.
        refreshAdapters();

        // With no usable coupons but at least one unusable one, the screen opens on the unusable
        // tab. updateTabVisibility runs again because refreshAdapters already laid out tab 1's
        // empty panel. Example: 0 usable and 2 unusable shows the unusable list with the hint; 0
        // and 0 stays on tab 1's empty panel.
        if ((couponCanUseList == null || couponCanUseList.size() == 0) && couponNotUseList != null && couponNotUseList.size() > 0) {
            // 跳转到不可使用的优惠券列表
            couponTab1Layout.setSelected(false);
            couponTab2Layout.setSelected(true);
            noUseMessageLayout.setVisibility(View.VISIBLE);

            updateTabVisibility();
        }
    }

    /*
     * 点击使用说明展示的窗口
     */
    final void showTipDialog() {
        final Dialog dlg = new Dialog(PhoneChargeFlowCouponActivity.this, R.style.lib_phone_secure_dialog);
        // The dialog content is fixed at 304dp wide, converted to pixels, and wraps its content
        // vertically.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DPIUtil.dip2px(304.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        View layout = LinearLayout.inflate(this, R.layout.phone_charge_coupon_tip_layout, null);
        dlg.setContentView(layout, lp);
        // Tapping outside the dialog also closes it.
        dlg.setCanceledOnTouchOutside(true);
        dlg.show();
        TextView confirm = (TextView) layout.findViewById(com.weltetia.app.pay.R.id.confirm);
        TextView tip = (TextView) layout.findViewById(R.id.tishi);
        tip.setText("1.列表只展示流量充值相关的优惠券");

        confirm.setOnClickListener(new FlowCouponDismissListener(this, dlg));
    }

    /**
     * 设置标题栏TAB的文字
     */
    private void setTabTitle(List<FlowDxqInfo> couponList, TextView couponTab, int type) {
        // A null or empty list counts as 0. Example: three usable coupons with type 0 give
        // "可用优惠券(3)"; a null unusable list with type 1 gives "不可用优惠券(0)".
        int couponSize = 0;
        if (couponList != null && couponList.size() > 0) {
            couponSize = couponList.size();
        }

        String str = type == 0 ? "可用优惠券" : "不可用优惠券";

        StringBuilder builder = new StringBuilder();
        builder.append(str).append("(").append(couponSize).append(")");
        couponTab.setText(builder.toString());
    }

    /**
     * 刷新可用和不可用的优惠券列表数据，优惠券Adapter
     */
    private void refreshAdapters() {
        // An adapter is created once per list and reused afterwards, with setList plus
        // notifyDataSetChanged refreshing it. A null or empty list leaves its ListView without an
        // adapter; updateTabVisibility then shows the empty panel in its place.
        if (couponCanUseList != null && couponCanUseList.size() > 0) {
            if (canUseAdapter == null) {
                canUseAdapter = new CouponListAdapter(this, couponCanUseList, 0);
            } else {
                canUseAdapter.setList(couponCanUseList);
                canUseAdapter.notifyDataSetChanged();
            }

            canUseListView.setAdapter(canUseAdapter);
        }

        if (couponNotUseList != null && couponNotUseList.size() > 0) {
            if (notUseAdapter == null) {
                notUseAdapter = new CouponListAdapter(this, couponNotUseList, 1);
            } else {
                notUseAdapter.setList(couponNotUseList);
                notUseAdapter.notifyDataSetChanged();
            }

            notUseListView.setAdapter(notUseAdapter);
        }

        updateTabVisibility();
    }

    /**
     * 根据选中的标签切换优惠券列表和空界面的显隐
     */
    final void updateTabVisibility() {
        // Tab 1 shows the usable list and the confirm button. Tab 2 shows the unusable list and
        // hides confirm, whose rows carry no checkbox. When the selected tab's list is empty, the
        // shared empty panel replaces the whole list area and tipText2 names which kind of coupon
        // is missing.
        if (couponTab1Layout.isSelected()) {
            if (couponCanUseList != null && couponCanUseList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                canUseListView.setVisibility(View.VISIBLE);
                notUseListView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
            } else {
                tipText2.setText("您暂无可使用的优惠券");
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            }
        } else if (couponTab2Layout.isSelected()) {
            if (couponNotUseList != null && couponNotUseList.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                listLayout.setVisibility(View.VISIBLE);
                canUseListView.setVisibility(View.GONE);
                notUseListView.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.GONE);
            } else {
                tipText2.setText("您暂无不可使用的优惠券");
                emptyLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 充值页面优惠券列表使用的数据适配器
     */
    public class CouponListAdapter extends BaseAdapter {
        private Context context;
        private List<FlowDxqInfo> list;
        private int type;

        public CouponListAdapter(Context context, List<FlowDxqInfo> list, int type) {
            this.context = context;
            this.list = list;
            this.type = type;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return getCoupon(position);
        }

        public FlowDxqInfo getCoupon(int position) {
            // Returns null only when no list is set; an out-of-range position still throws from
            // List.get.
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so ids cannot tell rows apart.
            return 0;
        }

        /**
         * Replaces the backing list without notifying; callers must call notifyDataSetChanged
         * afterwards, as refreshAdapters does.
         */
        public void setList(List<FlowDxqInfo> list) {
            this.list = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CouponViewHolder holder;
            // A new row caches its child views in a CouponViewHolder stored as the view's tag, and
            // recycled rows reuse that holder. Each visibility and text set below therefore has to
            // be set in every branch, or a row shows stale data.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.phone_charge_coupon_item, null);

                holder = new CouponViewHolder();

                holder.topTitle = (TextView) convertView.findViewById(R.id.conpon_top_title);
                holder.tjCouponTag = (TextView) convertView.findViewById(R.id.tjcoupon);
                holder.divider = convertView.findViewById(R.id.line);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.phone_charge_coupon_item_cb);
                holder.typeText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_type_tv);
                holder.moneyText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_item_money);
                holder.rangeLabel = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range);
                holder.rangeText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_range_tv);
                holder.periodLabel = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period);
                holder.periodText = (TextView) convertView.findViewById(R.id.phone_charge_coupon_period_tv);

                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }

            FlowDxqInfo couponItem = getCoupon(position);
            // The first row, when marked recommended (isTj 1), hides the divider and shows the
            // recommend tag; every other row shows the divider and hides the tag. The group title
            // hidden here can be shown again below when isShowTopTitle is 1.
            if (position == 0 && couponItem.isTj == 1) {
                holder.topTitle.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
                holder.tjCouponTag.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
                holder.tjCouponTag.setVisibility(View.GONE);
            }
            // 设置数据
            if (couponItem != null) {
                if (couponItem.couponType == 0) { // 京券
                    String topTitle = getResources().getString(com.weltetia.common.R.string.jing_quan2);
                    holder.typeText.setVisibility(View.VISIBLE);
                    holder.typeText.setBackgroundResource(R.drawable.fill_order_red);
                    holder.typeText.setText("京券");
                    // The discount is cast to int, so a fractional value is truncated: 9.9 shows
                    // as "9元".
                    holder.moneyText.setText((int) couponItem.discount + "元");
                    if (couponItem.isShowTopTitle == 1) {
                        holder.topTitle.setVisibility(View.VISIBLE);
                        holder.topTitle.setText(topTitle);
                        holder.topTitle.setBackgroundResource(R.drawable.fill_order_jing);
                    } else {
                        holder.topTitle.setVisibility(View.GONE);
                    }
                } else if (couponItem.couponType == 1) { // 东券
                    String topTitle = getResources().getString(com.weltetia.common.R.string.dong_quan2);
                    holder.typeText.setVisibility(View.VISIBLE);
                    holder.typeText.setBackgroundResource(R.drawable.fill_order_blue);
                    holder.typeText.setText("东券");
                    // Both quota and discount are truncated to int before being formatted into the
                    // string resource, so a quota of 99.5 appears as 99.
                    String quotaStr = context.getString(R.string.lib_phone_charge_dong_coupon, (int) couponItem.quota, (int) couponItem.discount);
                    holder.moneyText.setText(quotaStr);
                    if (couponItem.isShowTopTitle == 1) {
                        holder.topTitle.setVisibility(View.VISIBLE);
                        holder.topTitle.setText(topTitle);
                        holder.topTitle.setBackgroundResource(R.drawable.fill_order_dong);
                    } else {
                        holder.topTitle.setVisibility(View.GONE);
                    }
                }
                if (type == 0) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                holder.rangeText.setText(couponItem.couponLimitInfo);

                // endTime is read as milliseconds since the epoch and formatted as year/month/day
                // in the device's default time zone; a new formatter is built for each row.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Date endDate = new Date(couponItem.endTime);
                String endDateStr = sdf.format(endDate);
                holder.periodText.setText(endDateStr);

                final CheckBox checkBox = holder.checkBox;
                // The whole row and its checkbox both get listeners. The row listener receives
                // this adapter and the row's checkbox; the checkbox listener receives the
                // activity, this adapter and the row's coupon.
                convertView.setOnClickListener(new FlowCouponCheckBoxListener(this, checkBox));

                // view的值会被框架复用，所以这里注意item原有的选中状态,都得对应的设置或者清空
                if (optimalCoupon != null && optimalCoupon.id.equals(couponItem.id)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

                holder.checkBox.setOnClickListener(new FlowCouponItemCheckListener(PhoneChargeFlowCouponActivity.this, this, couponItem));
            }

            return convertView;
        }

        /**
         * 优惠券条目视图
         */
        class CouponViewHolder {
            /**
             * Caches one row's child views so that recycled rows skip the findViewById lookups.
             */
            TextView topTitle, typeText, moneyText, rangeLabel, rangeText, periodLabel, periodText, tjCouponTag; // tjCouponTag推荐使用优惠券标识
            CheckBox checkBox; // 选择框
            View divider;
        }
    }

}
