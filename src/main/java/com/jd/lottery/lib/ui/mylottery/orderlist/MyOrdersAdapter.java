/*
 * Binds order groups and their orders into an expandable list, reading the group-title list and
 * per-group order lists it is given without copying them. Each order row shows the lottery icon,
 * type, issue, fee, purchase time and status, plus one action button. The button pays for an order
 * whose status is WaitPay, and otherwise opens the same lottery to buy again. Rows are recycled
 * with a ViewHolder kept in the view's tag, and ids are simply positions.
 */
package com.jd.lottery.lib.ui.mylottery.orderlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.engine.jdlop.model.MyOrderListEntity.OrderData;
import com.jd.lottery.lib.tools.LotteryCommon;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.LotteryUtil;
import com.weltetia.common.utils.pay.PayUtils;

import java.util.List;

public class MyOrdersAdapter extends BaseExpandableListAdapter {
    private LayoutInflater mInflater;
    private List mChildData;
    private List mGroupData;

    /**
     * The group layout is the same whether expanded or collapsed, and the child layout is the same
     * whether last or not, so a recycled view fits any position of its kind.
     */
    private int mExpandedGroupLayout;
    private int mCollapsedGroupLayout;
    private int mLastChildLayout;
    private int mChildLayout;
    Context mContext;

    /**
     * childData must hold one List per entry in groupData, in the same order. The adapter keeps
     * these references, so the caller's changes show after notifyDataSetChanged.
     */
    public MyOrdersAdapter(final Context context, List childData,
                               List groupData) {
        mChildData = childData;
        mGroupData = groupData;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mExpandedGroupLayout = R.layout.lottery_order_list_label_item;
        mCollapsedGroupLayout = mExpandedGroupLayout;
        mChildLayout = R.layout.lottery_order_list_item;
        mLastChildLayout = mChildLayout;
    }

    public Object getChild(final int groupPosition, final int childPosition) {
        // The entry for the group is cast to List, so every childData entry must be a List of
        // orders.
        return ((List)mChildData.get(groupPosition)).get(childPosition);
    }

    public long getChildId(final int groupPosition, final int childPosition) {
        // Ids are the positions themselves, matching getGroupId.
        return childPosition;
    }

    public View getChildView(final int groupPosition, final int childPosition,
                             final boolean isLastChild, final View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        View retval = convertView;
        // A new row gets a ViewHolder stored as its tag, while a recycled row reuses its holder
        // and has its fields overwritten below for the new order.
        if (null == retval) {
            retval = newChildView(isLastChild, parent);
            holder = new ViewHolder(retval);
            retval.setTag(holder);
        } else {
            holder = (ViewHolder) retval.getTag();
        }

        final OrderData data = ((List<OrderData>)mChildData.get(groupPosition)).get(childPosition);
        // The divider under a row is hidden only for the group's last order.
        holder.lottDivider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        if (data != null) {
            // Both the icon and the name come from the order's lottery type.
            holder.lottLogo.setImageResource(data.getLotteryType().getIconId());
            switch (data.getOrdertype()) {
                case ZhuiHao:
                    holder.lotteryOrderType.setText(R.string.lottery_order_type_zhuihao);
                    break;
                default:
                    holder.lotteryOrderType.setText(R.string.lottery_order_type_normal);
                    break;
            }
            holder.lottOrderFee.setText(mContext.getResources()
                    .getString(R.string.lottery_total_money_formater_float, data.getTotalFee()));
            holder.lottIssueName.setText(mContext.getResources()
                    .getString(R.string.lottery_my_orders_lottery_name_issue, data.getIssuename()));
            holder.lotteryType.setText(data.getLotteryType().getName());
            holder.lotteryBuyTime.setText(data.getBuytime());
            // The status text is built from the order status, win status and award fee together.
            holder.lotteryStatus.setText(LotteryUtil.getLotteryStatus(data.getOrderstatus(),
                            data.getWinStatus(), data.getAwardfee()));

            // Background, text and colour are all set in both branches because a recycled row may
            // still carry the other style.
            switch (data.getOrderstatus()) {
                case WaitPay:
                    holder.lotteryNextAction.setBackgroundResource(R.drawable.lottery_selector_pay_btn_bg);
                    holder.lotteryNextAction.setText(R.string.lottery_order_next_action_wait_pay);
                    holder.lotteryNextAction.setTextColor(mContext.getResources().getColor(R.color.text_white));
                    break;
                default:
                    holder.lotteryNextAction.setBackgroundResource(R.drawable.lottery_selector_continue_buy_btn_wireframe_bg);
                    holder.lotteryNextAction.setText(R.string.lottery_continue_buy);
                    holder.lotteryNextAction.setTextColor(mContext.getResources().getColor(R.color.select_continue_buy_btn_normal));
                    break;
            }
            // A new listener is set on every bind so the click acts on this row's order, not on
            // one the recycled view showed before.
            holder.lotteryNextAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The status is checked again at click time, from the order captured for this
                    // row.
                    switch (data.getOrderstatus()) {
                        case WaitPay:
                            startOnlinePayment(data);
                            break;
                        default:
                            /*进入继续购买转发方法页面*/
                            LotteryCommon.gotoLotteryByType(mContext
                                    , data.getLotteryType(), this, Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                    }
                }
            });
        }
        return retval;
    }

    /**
     * <p/>
     * Instantiates a new view for each child. Subclasses can override this
     * method to provide a custom layout for each child view.
     *
     * @param isLastChild
     *            Whether or not the child is the last item within the group.
     *            This can be used to display custom layout for the last child.
     * @param parent
     *            The ViewGroup into which the View will eventually be placed.
     * @return The view to represent the child view.
     */
    public View newChildView(boolean isLastChild, ViewGroup parent) {
        // Both fields hold the same resource, so the choice only matters if mLastChildLayout is
        // changed.
        final int layout = isLastChild ? mLastChildLayout : mChildLayout;
        return mInflater.inflate(layout, parent, false);
    }

    public int getChildrenCount(final int groupPosition) {
        // groupPosition must have a matching List in childData.
        return ((List)mChildData.get(groupPosition)).size();
    }

    public Object getGroup(final int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    public int getGroupCount() {
        return mGroupData.size();
    }

    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(final int groupPosition, final boolean isExpanded,
                             final View convertView, final ViewGroup parent) {
        View retval = convertView;
        // A recycled group view is reused regardless of isExpanded, which works because both group
        // layouts are the same resource.
        if (null == retval) {
            retval = newGroupView(isExpanded, parent);
        }
        // The group layout must contain a TextView with id android.R.id.text1, and each group
        // entry must be a CharSequence.
        final TextView text = (TextView) retval
                .findViewById(android.R.id.text1);
        text.setText((CharSequence) mGroupData.get(groupPosition));
        return retval;
    }

    /**
     * <p/>
     * Instantiates a new View for a group position. Subclasses can override
     * this method to provide a custom view for group items.
     *
     * @param isExpanded Whether the group is expanded or collapsed.
     * @param parent     The parent view that this view will eventually be attached to
     * @return the view to represent the group at the specified position.
     */
    public View newGroupView(boolean isExpanded, ViewGroup parent) {
        final int layout = isExpanded ? mExpandedGroupLayout
                : mCollapsedGroupLayout;
        return mInflater.inflate(layout, parent, false);
    }

    public boolean isChildSelectable(final int groupPosition,
                                     final int childPosition) {
        // Every child is selectable, so child clicks reach the activity's OnChildClickListener.
        return true;
    }

    public boolean hasStableIds() {
        return true;
    }

    static class ViewHolder extends com.jd.droidlib.adapter.holder.ViewHolder {
        @InjectView
        View lottDivider;
        @InjectView
        ImageView lottLogo;
        @InjectView
        TextView lottOrderFee;
        @InjectView
        TextView lottIssueName;
        @InjectView
        TextView lotteryStatus;
        @InjectView
        TextView lotteryOrderType;
        @InjectView
        TextView lotteryType;
        @InjectView
        TextView lotteryBuyTime;
        @InjectView
        TextView lotteryNextAction;

        public ViewHolder(View convertView) {
            super(convertView);
        }
    }

    /**
     * 启动线上支付
     */
    final void startOnlinePayment(final OrderData data) {
        // The ERP order id is the serial passed to payment. mContext must be an Activity for this
        // cast, as it is when MyOrdersActivity builds the adapter.
        String orderSerialNumber = data.getErporderid();
        PayUtils.startPay((Activity) mContext,orderSerialNumber, "0");
        // A click event for going to pay is recorded after payment is started.
        MaiDian.sendClickPoint(mContext, "", null, "", "onClick", LotteryMaiDianEvent.EventID.MyLottery_GotoPay, "", null);
    }
}
