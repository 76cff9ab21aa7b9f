/*
 * Builds one list row per cinema and reuses rows through a view holder stored as the view's tag.
 * Each call fills in the name, lowest price, seat and ticket icons, promotion text, show time or
 * address, distance and favourite icon from the Cinema. When a filter id is set through
 * setFilterCinemaId, rows for other cinemas are hidden with GONE rather than removed, so they
 * still count toward the adapter's item count.
 */
package com.weltetia.common.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 影院列表Adapter
 *
 */
public final class CinemaListAdapter extends ArrayAdapter<Cinema> {

    /**
     * 上下文环境
     */
    private Context mContext;

    /***
     * 需要过滤的影院ID
     */
    private String filterCinemaId;

    /**
     * Passes 0 as the resource id. getView is overridden and inflates its own layout, so
     * ArrayAdapter's default view creation is not used.
     */
    public CinemaListAdapter(Context context, List<Cinema> objects) {
        super(context, 0, objects);
        mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cinema, null, false);
            convertView.setVisibility(View.VISIBLE);
            CinemaViewHolder holder = new CinemaViewHolder();

            holder.cinemaName = (TextView) convertView.findViewById(R.id.tv_cname);
            holder.price = (TextView) convertView.findViewById(R.id.tv_cprice);
            holder.distance = (TextView) convertView.findViewById(R.id.tv_cdistance);
            holder.address = (TextView) convertView.findViewById(R.id.tv_caddress);
            holder.freqIcon = (ImageView) convertView.findViewById(R.id.img_isfreq);
            holder.seatIcon = (ImageView) convertView.findViewById(R.id.iv_seat);
            holder.ticketIcon = (ImageView) convertView.findViewById(R.id.iv_ticket);
            holder.promotionText = (TextView) convertView.findViewById(R.id.tv_tejia);
            // Records the layout's own margin on first inflation, so a reused row can restore it
            // after the seat-less branch has overwritten it with 36.
            holder.ticketIconMargin = ((ViewGroup.MarginLayoutParams) holder.ticketIcon.getLayoutParams()).leftMargin;
            convertView.setTag(holder);
        }


        final Cinema cinemaItem = getItem(position);
        final CinemaViewHolder holder = (CinemaViewHolder) convertView.getTag();

        holder.cinemaName.setText(StringDateUtils.ellipsize(cinemaItem.cinemaName, 20));

        double ticketPrice = cinemaItem.tempPrice;	//电影票最低值
        double seatPrice = cinemaItem.planPrice;	//选座电影票最低值
        // A price of 0 counts as absent. If the ticket price is 0 the seat price is used, if the
        // seat price is 0 the ticket price is used, and otherwise the lower of the two. For
        // example, ticket 35 and seat 0 gives 35, ticket 35 and seat 30 gives 30, and both 0 gives
        // 0.
        double price = ticketPrice == 0 ? seatPrice : (seatPrice == 0 ? ticketPrice : (ticketPrice < seatPrice ? ticketPrice : seatPrice));
        holder.price.setText(StringDateUtils.formatPrice(price, "#####0.00"));
        // Both branches set the seat icon and the ticket margin, because a recycled row keeps the
        // previous cinema's visibility and margin.
        if (cinemaItem.planPrice > 0) {
            holder.seatIcon.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams ticketParams = (ViewGroup.MarginLayoutParams) holder.ticketIcon.getLayoutParams();
            ticketParams.leftMargin = holder.ticketIconMargin;
            holder.ticketIcon.setLayoutParams(ticketParams);
        } else {
            holder.seatIcon.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)holder.ticketIcon.getLayoutParams();
            // leftMargin takes pixels, so this 36 is a raw pixel value and is not converted
            // through DPIUtil.
            marginLayoutParams.leftMargin = 36;
            holder.ticketIcon.setLayoutParams(marginLayoutParams);
        }

        if (cinemaItem.tempPrice > 0) {
            holder.ticketIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ticketIcon.setVisibility(View.GONE);
        }
        if(StringDateUtils.isEmpty(cinemaItem.actMark)){
            holder.promotionText.setVisibility(View.GONE);
        }else{
            holder.promotionText.setVisibility(View.VISIBLE);
            holder.promotionText.setText(cinemaItem.actMark);
        }

        String showTime = cinemaItem.showTime;
        if (!StringDateUtils.isEmpty(showTime)) {
            // Text with this prefix is shown unchanged. Any other show time goes through the
            // five-character split below.
            if (showTime.startsWith("最近场次"))
                holder.address.setText(showTime);
            else{
                // Times longer than five characters get a space after the fifth one. Five
                // characters or fewer are shown as they are.
                if (showTime.length() > 5) {
                    holder.address.setText(showTime.substring(0, 5) + " " + showTime.substring(5));
                } else {
                    holder.address.setText(showTime);
                }
            }
        } else {
            // With no show time, the address is shown instead. It is cut to 15 when
            // DPIUtil.getWidth() is 720 or less, and to 19 otherwise.
            if(DPIUtil.getWidth() <= 720){
                holder.address.setText(StringDateUtils.ellipsize(cinemaItem.address, 15));
            }
            else{
                holder.address.setText(StringDateUtils.ellipsize(cinemaItem.address, 19));
            }
        }

        // distance must not be null, since it is unboxed in the comparisons below.
        Double distance = cinemaItem.distance;

        // Distance is in metres. 500 to 999 shows whole metres, 1000 and above shows km with one
        // decimal (2500 gives "2.5km"). Below 500 falls to the last branch.
        if (distance < 1000 && distance >= 500) {
            holder.distance.setText(StringDateUtils.formatDecimal(distance, "#####0") + "m");
        } else if (distance >= 1000) {
            distance = distance / 1000;
            holder.distance.setText(StringDateUtils.formatDecimal(distance, "#####0.0") + "km");
        } else {
            // Reached for any value under 500, including negatives, and for NaN, which fails both
            // comparisons.
            holder.distance.setText("小于500m");
        }

        if (cinemaItem.isFavour) {
            holder.freqIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row layout does not shift between favourite
            // and other cinemas.
            holder.freqIcon.setVisibility(View.INVISIBLE);
        }

        // A null or empty filter shows every row. Otherwise only the row whose cinemaId equals the
        // filter stays visible. Visibility is set on every call because rows are recycled.
        if (!StringDateUtils.isEmpty(filterCinemaId) && !filterCinemaId.equals(cinemaItem.cinemaId)) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Caches the child views found once per inflated row, plus the ticket icon's original left
     * margin, so getView skips findViewById when a row is reused.
     */
    private static final class CinemaViewHolder {
        public TextView cinemaName;
        public TextView price;
        public TextView distance;
        public TextView address;
        public ImageView freqIcon;
        public ImageView seatIcon;
        public ImageView ticketIcon;
        public TextView promotionText;
        public int ticketIconMargin;
    }

    /**
     * Takes effect on the next getView calls. The adapter does not call notifyDataSetChanged
     * itself.
     */
    public void setFilterCinemaId(String fileterCinemaId) {
        this.filterCinemaId = fileterCinemaId;
    }
}
