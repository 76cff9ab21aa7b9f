/*
 * Fills list rows from an array of append details, each row showing a formatted issue name and a
 * status string. setData must run before the list draws rows, because getView uses the inflater
 * and context it stores. Inflated rows keep a ViewHolder in their tag so recycled rows skip the
 * view lookups.
 */
package com.jd.lottery.lib.ui.mylottery.orderdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetail;
import com.jd.lottery.lib.tools.utils.LotteryUtil;

public class AppendDetailsAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OrderDetail.AppendDetail[] mAppendDetails;

    public AppendDetailsAdapter() {
    }

    /**
     * The inflater is derived from the given context, so both are replaced together on each call.
     */
    public void setData(Context context, OrderDetail.AppendDetail[] dataSource) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mAppendDetails = dataSource;
    }

    @Override
    public int getCount() {
        // A null array gives zero rows, which keeps getView from being called before setData.
        return null == mAppendDetails ? 0 : mAppendDetails.length;
    }

    @Override
    public Object getItem(int position) {
        return null == mAppendDetails ? null : mAppendDetails[position];
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.lottery_item_append_detail,
                    parent, false);
            holder = new ViewHolder();
            holder.mIssueNameView = (TextView) convertView.findViewById(R.id.issue_name);
            holder.mStatusView = (TextView) convertView.findViewById(R.id.status);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        OrderDetail.AppendDetail appendDetail = mAppendDetails[position];
        holder.mIssueNameView.setText(mContext.getString(R.string.lottery_format_issue_name, appendDetail.getIssuename()));
        Constants.OrderStatus orderStatus = appendDetail.getOrderstatus2();
        Constants.WinStatus winStatus = appendDetail.getWinStatus();
        // The status text depends on the order status, the win status and the award fee together.
        holder.mStatusView.setText(LotteryUtil.getLotteryStatus(orderStatus, winStatus, appendDetail.getAwardfee()));
        return convertView;
    }

    private static class ViewHolder {
        public TextView mIssueNameView;
        public TextView mStatusView;
    }
}
