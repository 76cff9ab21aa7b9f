/*
 * Builds a filter panel from groups of filter states. initData records which list opened the
 * panel, then adds each group's optional title and its buttons, three per row, into the inflated
 * container. Each button gets a FilterClickListener bound to its own state. The button for the
 * current list is pre-selected using the same type/from pairs that FilterClickListener checks.
 * Taps go back through listener, which callers set with setListener.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGoodsOrderList.callback.OrderFilterCallback;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.FilterOrder;
import com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity.OrderFilterState;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class OrderFilterView extends LinearLayout{

    /**
     * These type values are compared with OrderFilterState.type, each paired with one from value
     * in addItem and FilterClickListener.
     */
    public final static String ORDER_LIST_TYPE_ALL = "allOrder";

    /**
     * <li> 已完成</li>
     */
    public final static String ORDER_LIST_TYPE_COMPLETED = "completed";

    /**
     * <li> 已取消</li>
     */
    public final static String ORDER_LIST_TYPE_CANCEL = "cancle";

    private LinearLayout container;
    private LayoutInflater layoutInflater;

    /**
     * Set by initData and read by FilterClickListener to decide whether a tap re-selects the list
     * already shown.
     */
    String from;

    public OrderFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderFilterView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both constructors run this; container must exist before initData, since rows are added to it
     * and not to this view.
     */
    private void initView(Context context) {
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.order_filter_layout, this, true);
        container = findViewById(R.id.order_filter_container);
    }

    /**
     * Groups are appended and nothing clears container, so a second call adds a second copy of
     * every row. An exception in one group is printed and the loop moves on. That can leave the
     * group with a title but only some buttons, for example when its orderStatList is null.
     */
    public void initData (String from, ArrayList<FilterOrder> filterArray){
        this.from = from;
        if (filterArray != null && filterArray.size() > 0) {
            for (int i = 0; i < filterArray.size(); i ++){
                try {
                    addGroupHeader(filterArray.get(i));
                    addItem(filterArray.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private void addGroupHeader(FilterOrder filterOrder){
        // The group whose functionName equals this literal gets no title; addItem gives that
        // group's first row a larger top margin instead.
        if (filterOrder != null && !"\u8ba2\u5355\u72b6\u6001".equals(filterOrder.functionName)) {//"订单状态"排在首位不需要title
            View view = layoutInflater.inflate(R.layout.order_filter_group_title, null);
            ((TextView)view.findViewById(R.id.order_filter_title_text)).setText(filterOrder.functionName);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DPIUtil.dip2px(19);
            container.addView(view, layoutParams);
        }
    }

    private void addItem(FilterOrder filterOrder){
        if (filterOrder != null){
            LinearLayout contentLinearLayout = null;
            ArrayList<OrderFilterState> filterStates = filterOrder.orderStatList;
            for (int i = 0; i < filterStates.size(); i++) {
                // Index i maps to column i % 3. For example, i = 4 is column 1 of the second row,
                // so no new row is made.
                int count = i % 3;//控制每行显示的个数
                if (count == 0) {//每行第一个，新建一行LinearLayout
                    contentLinearLayout = new LinearLayout(getContext());
                    contentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    contentLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if ("\u8ba2\u5355\u72b6\u6001".equals(filterOrder.functionName) && i == 0) {//"订单状态"排在首位。第一行距离顶部23dp
                        layoutParams.topMargin = DPIUtil.dip2px(23);
                    } else if (i == 0) {
                        layoutParams.topMargin = DPIUtil.dip2px(12);
                    } else {
                        layoutParams.topMargin = DPIUtil.dip2px(9);//不是第一行，则距离上一行按钮距离是9dp
                    }
                    container.addView(contentLinearLayout, layoutParams);//添加到父布局中
                }
                // Row creation at i = 0 sets this before any button is added, so the check never
                // skips an item.
                if (contentLinearLayout != null) {
                    OrderFilterState item = filterStates.get(i);
                    View view = layoutInflater.inflate(R.layout.my_order_filter_button, null);
                    view.findViewById(R.id.filter_icon);
                    TextView textView = view.findViewById(R.id.filter_text);
                    textView.setText(item.name);
                    // Each button gets its own listener holding its state, so the tapped state is
                    // what reaches the callback.
                    view.setOnClickListener(new FilterClickListener(this, item));
                    if ((ORDER_LIST_TYPE_ALL.equals(item.type) && "newUserAllOrderList".equals(from))
                            || (ORDER_LIST_TYPE_CANCEL.equals(item.type) && "canceledOrderList".equals(from))
                            || (ORDER_LIST_TYPE_COMPLETED.equals(item.type) && "userCompletedOrderList".equals(from))
                            ) {
                        view.setSelected(true);
                    }

                    LayoutParams layoutParams;
                    // Buttons in a short last row get a fixed width. It is one third of the screen
                    // width left after two 15dp and two 9dp gaps, so they match the weighted
                    // buttons of full rows instead of stretching. Example: 7 states gives 7 % 3 =
                    // 1, so only i = 6 has a fixed width; with 5 states, i = 3 and 4 do.
                    if (filterStates.size() % 3 != 0 && i >= (filterStates.size()) - (filterStates.size() % 3)) {
                        // 不是3的整数倍时最末的几个仍然按“/3”计算
                        int width = (DPIUtil.getWidth() - DPIUtil.dip2px(15) * 2 - DPIUtil.dip2px(9) * 2) / 3;
                        layoutParams = new LinearLayout.LayoutParams(width, DPIUtil.dip2px(35));
                    } else {
                        // Buttons in full rows share the width equally through weight 1 with a
                        // zero base width.
                        layoutParams = new LinearLayout.LayoutParams(0, DPIUtil.dip2px(35), 1);
                    }

                    //非第一个，按钮左边距9dp
                    if (i % 3 != 0) {
                        layoutParams.leftMargin = DPIUtil.dip2px(9);
                    }
                    contentLinearLayout.addView(view, layoutParams);
                }
            }

        }
    }

    /**
     * <li> 选中过滤项监听器
     */
    OrderFilterCallback listener;

    public OrderFilterCallback getListener() {
        return listener;
    }

    /**
     * Without a listener, taps only send analytics in the same-list cases and otherwise do
     * nothing.
     */
    public void setListener(OrderFilterCallback listener) {
        this.listener = listener;
    }
}
