/*
 * Binds the user's Dash orders to list rows and routes clicks on them. Each row shows product,
 * origin, price and time, plus a status label whose background is chosen by the order's result
 * code. A click on the label goes to OrderActionClickListener and a click on the row goes to
 * OrderItemClickListener; both get that code and item. Cancel requests started from the label
 * report back through the handler field, which toasts the outcome and asks the activity to
 * refresh.
 */
package com.jd.lib.now.dash;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.now.DashMainActivity;
import com.jd.lib.now.R;
import com.jd.lib.now.domian.DashAO;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * Dash订单 Adapter
 */
@SuppressLint("DefaultLocale")
public final class OrderAdapter extends BaseAdapter {
    DashMainActivity activity;
    private List<DashAO> data;

    /**
     * Package-visible so CancelOrderRunnable can post its result here. Built with the no-argument
     * Handler constructor, it runs on the Looper of the thread that creates the adapter.
     */
    Handler handler = new OrderDeleteHandler(this);

    boolean pending = false;

    public OrderAdapter(DashMainActivity cartActivity, List<DashAO> data) {
        activity = cartActivity;
        this.data = data;
    }

    /**
     * Replaces the list reference, without copying it, and calls notifyDataSetChanged so the list
     * view asks for its rows again.
     */
    public void setData(List<DashAO> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder region;
        View v = convertView;
        // A fresh row is inflated and its views cached in a holder set as the tag; a recycled row
        // takes the holder back from its tag, so each view below must be reset on every bind.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            v = inflater.inflate(R.layout.item_order_dash, null);
            region = new OrderViewHolder();
            region.title = (TextView) v.findViewById(R.id.title_dash);
            region.img = (ImageView) v.findViewById(R.id.img_dash);
            region.descText = (TextView) v.findViewById(R.id.desc_dash);
            region.priceText = (TextView) v.findViewById(R.id.price_dash);
            region.numText = (TextView) v.findViewById(R.id.num_dash);
            region.cartImg = (ImageView) v.findViewById(R.id.img_cart);
            region.orderStatus = (TextView) v.findViewById(R.id.order_sta);
            v.setTag(region);
        } else
            region = (OrderViewHolder) v.getTag();

        DashAO ao = data.get(position);
        region.title.setText(ao.getPname());
        // Both branches fill the same from_string template with the brand name. An empty
        // description is passed as an empty string, so the template still gets two arguments.
        if (!TextUtils.isEmpty(ao.getDesc())) {
            String text = String.format(activity.getString(R.string.from_string),
                                        ao.getDesc().toString(), ao.getBrandName());
            region.descText.setText(text);
        } else {
            String text = String.format(activity.getString(R.string.from_string), "",
                                        ao.getBrandName());
            region.descText.setText(text);
        }

        int code = ao.getCode();
        // The price is shown only when its text is non-empty. For codes other than 0 and 1 the
        // price text is cleared.
        if (!TextUtils.isEmpty(ao.getPrice())) {
            // Visibility is restored here because a recycled row may have been hidden by the else
            // branch.
            region.priceText.setVisibility(View.VISIBLE);
            if (code == 0)
                region.priceText.setText(
                        String.format(activity.getString(R.string.price_string2), ao.getPrice()));
            else if (code == 1)
                region.priceText.setText(
                        String.format(activity.getString(R.string.price_string), ao.getPrice()));
            else
                region.priceText.setText("");
        } else {
            region.priceText.setVisibility(View.GONE);
        }
        // Cleared explicitly so a recycled row does not keep an earlier order's time.
        if (!TextUtils.isEmpty(ao.getShowTime())) {
            region.numText.setText(ao.getShowTime());
        } else {
            region.numText.setText("");
        }

        // Cleared first because only code 0 sets label text; every other code shows just its
        // background drawable.
        region.orderStatus.setText("");
        // the result text is built but not shown
        String resultStr;
        // Code 1 uses the success drawable. Codes 2002, 2003, 1001 to 1004 and 1009 each pick
        // their own error string, and any other code falls to the generic one, all on the same
        // failure drawable.
        if (code == 0) {
            region.orderStatus.setBackgroundResource(R.drawable.button_d);
            region.orderStatus.setText(activity.getString(R.string.order_cancel_str));
        } else if (code == 1) {
            region.orderStatus.setBackgroundResource(R.drawable.suc_order);
            resultStr = String.format(activity.getString(R.string.order_suc_detail), ao.getTime(),
                                      ao.getOrderCode());
        } else if (code == 2002) {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_2002);
        } else if (code == 2003) {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_2003);
        } else if (code == 1001) {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_1001);
        } else if (code == 1002) {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_1002);
        } else if (code == 1003) {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_1003);
        } else if (code == 1004) {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_1004);
        } else if (code == 1009) {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_1009);
        } else {
            region.orderStatus.setBackgroundResource(R.drawable.fail_order);
            resultStr = activity.getString(R.string.order_error_false1);
        }
        // New listeners are made on each bind, so a recycled row acts on its current item and code
        // rather than the ones it first showed.
        region.orderStatus.setOnClickListener(new OrderActionClickListener(this, code, ao));
        v.setOnClickListener(new OrderItemClickListener(this, code, ao));
        JDImageUtils.displayImage(ao.getPimg(), region.img);
        return v;
    }


    /**
     * Holds one row's child views so they are looked up once per inflated row.
     */
    static final class OrderViewHolder {
        private TextView title;
        private TextView descText;
        private TextView priceText;
        private TextView numText;
        private TextView orderStatus;
        private ImageView img;
        private ImageView cartImg;
    }


}
