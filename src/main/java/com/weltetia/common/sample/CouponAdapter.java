/*
 * List adapter that turns a private copy of JshopCoupon records into coupon rows. setItems
 * replaces the copy, and the caller must then call notifyDataSetChanged. getView inflates or
 * reuses a row, caches its child views in a ViewHolder stored as the view tag, and binds the name,
 * value, validity dates, quota, type styling and an unavailability mark. Each bound row gets a new
 * CouponClickListener holding the adapter and its coupon. The shop id read from a
 * JshopCouponsListActivity context reaches those listeners through mShopId.
 */
package com.weltetia.common.sample;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.json.JshopCoupon;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public final class CouponAdapter extends BaseAdapter {
    /**
     * Shop id passed along when a coupon is taken; the constructor fills it only when the context
     * is a JshopCouponsListActivity, and otherwise it keeps its initial value.
     */
    String mShopId = "";
    /**
     * Private shallow copy of the list last given to setItems; it is empty until then, so getCount
     * returns 0.
     */
    private ArrayList<JshopCoupon> items = new ArrayList<>();
    /**
     * Context for inflation and resources; LoginRunnable and TakeCouponResultRunnable2 cast it to
     * JshopCouponsListActivity, so taking a coupon expects that activity.
     */
    MyActivity mContext;

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled row skips the
     * findViewById lookups.
     */
    static final class ViewHolder {
        TextView itemDiscount;
        RelativeLayout itemLayout;
        ImageView itemListWave;
        TextView itemName;
        TextView itemType;
        TextView itemDuration;
        TextView quotaText;
        TextView unitText;
        ImageView takenIcon;
        View progressLayout;
        View progressNone;

        ViewHolder() {
        }
    }

    public CouponAdapter(MyActivity myActivity) {
        mContext = myActivity;
        // The shop id is read once, at construction, so the activity must already have it when it
        // builds this adapter.
        if (mContext instanceof JshopCouponsListActivity) {
            mShopId = ((JshopCouponsListActivity) mContext).getShopId();
        }
    }

    public final void setItems(ArrayList<JshopCoupon> arrayList) {
        // Clones the list so that later edits to the caller's list change no rows until setItems
        // is called again; the argument must not be null, and nothing is redrawn here.
        items = (ArrayList) arrayList.clone();
    }

    @Override
    public final int getCount() {
        // Counts the adapter's copy, so rows follow the last setItems call and not the caller's
        // live list.
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids change whenever setItems reorders or replaces
        // items.
        return i;
    }

    /**
     * Both branches below bind the same properties from items.get(i); they differ only in whether
     * the row and its ViewHolder are created new or taken from the recycled view's tag.
     */
    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        View view2 = view;
        try {
            // A recycled view without a ViewHolder tag is not reused but replaced by a newly
            // inflated row; the null test comes first, so view.getTag() is never called on null.
            if (view2 == null || !(view.getTag() instanceof ViewHolder)) {
                Log.d("JshopCouponsListAdapter", "convertView is null  position =  " + i);
                view2 = LinearLayout.inflate(mContext, R.layout.jshop_coupon_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.itemLayout = (RelativeLayout) view2.findViewById(R.id.coupon_item);
                viewHolder.progressLayout = view2.findViewById(R.id.coupon_item_progress_layout);
                viewHolder.progressNone = view2.findViewById(R.id.coupon_item_progress_none);
                viewHolder.itemListWave = (ImageView) view2.findViewById(R.id.coupon_list_wave);
                viewHolder.itemType = (TextView) view2.findViewById(R.id.coupon_list_type_name);
                viewHolder.itemName = (TextView) view2.findViewById(R.id.coupon_shopname);
                viewHolder.quotaText = (TextView) view2.findViewById(R.id.coupon_quota);
                viewHolder.itemDiscount = (TextView) view2.findViewById(R.id.coupon_list_value);
                viewHolder.itemDuration = (TextView) view2.findViewById(R.id.coupon_timelimit_content);
                viewHolder.takenIcon = (ImageView) view2.findViewById(R.id.coupon_taken);
                viewHolder.unitText = (TextView) view2.findViewById(R.id.coupon_list_unit);
                // Storing the holder as the tag is what lets the else branch recognise this view
                // when it comes back as convertView.
                view2.setTag(viewHolder);
                JshopCoupon jshopCoupon = (JshopCoupon) items.get(i);
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; both progress views are hidden
                // on every bind.
                viewHolder.progressLayout.setVisibility(8);
                viewHolder.progressNone.setVisibility(8);
                viewHolder.itemName.setText(jshopCoupon.getShopName());
                viewHolder.itemDiscount.setText("" + jshopCoupon.discount);
                // Takes the first ten characters of each time, turns every '-' into '.', and joins
                // start and end with '--'. A time shorter than ten characters throws
                // StringIndexOutOfBoundsException, which the catch below swallows, leaving the row
                // only partly bound.
                viewHolder.itemDuration.setText(jshopCoupon.beginTime.substring(0, 10).replace('-', '.') + "--" + jshopCoupon.endTime.substring(0, 10).replace('-', '.'));
                viewHolder.quotaText.setText("" + jshopCoupon.quota + "");
                // type is an Integer unboxed here, so a null type also ends in the catch. Type 1
                // shows the quota and uses the dong wave and colour; every other value uses the
                // jing label and wave and hides the quota.
                if (jshopCoupon.type.intValue() == 1) {
                    viewHolder.itemType.setText("");
                    viewHolder.unitText.setVisibility(0);
                    viewHolder.itemDiscount.setVisibility(0);
                    viewHolder.quotaText.setVisibility(0);
                    viewHolder.itemListWave.setBackgroundResource(R.drawable.jshop_coupon_wave_dong_selector);
                    // An applicable coupon keeps its row enabled and takes its title colours from
                    // resources; otherwise the row is disabled.
                    if (jshopCoupon.applicability) {
                        viewHolder.itemLayout.setEnabled(true);
                        viewHolder.itemType.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
                        viewHolder.unitText.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
                        viewHolder.itemDiscount.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    } else {
                        viewHolder.itemLayout.setEnabled(false);
                        viewHolder.itemType.setTextColor(Color.parseColor(""));
                        viewHolder.unitText.setTextColor(Color.parseColor(""));
                        viewHolder.itemDiscount.setTextColor(Color.parseColor(""));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    }
                } else {
                    viewHolder.itemType.setText(R.string.jshop_jing_vtext);
                    viewHolder.unitText.setVisibility(0);
                    viewHolder.itemDiscount.setVisibility(0);
                    // The quota is GONE for coupons whose type is not 1, although its text was
                    // still set above.
                    viewHolder.quotaText.setVisibility(8);
                    viewHolder.itemListWave.setBackgroundResource(R.drawable.jshop_coupon_wave_jing_selector);
                    if (jshopCoupon.applicability) {
                        viewHolder.itemLayout.setEnabled(true);
                        viewHolder.itemType.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
                        viewHolder.unitText.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
                        viewHolder.itemDiscount.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    } else {
                        viewHolder.itemLayout.setEnabled(false);
                        viewHolder.itemType.setTextColor(Color.parseColor(""));
                        viewHolder.unitText.setTextColor(Color.parseColor(""));
                        viewHolder.itemDiscount.setTextColor(Color.parseColor(""));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    }
                }
                ImageView imageView = viewHolder.takenIcon;
                // The taken mark appears only for coupons that are not applicable. Its image
                // depends on unavailableType: 2 and 3 select their own marks, while 1 and any
                // other value share the grey mark.
                if (jshopCoupon.applicability) {
                    imageView.setVisibility(8);
                } else {
                    imageView.setVisibility(0);
                    switch (jshopCoupon.unavailableType) {
                        case 1:
                            imageView.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark_max);
                            break;
                        case 2:
                            imageView.setBackgroundResource(R.drawable.jshop_focus_coupon_unactive_mark_max);
                            break;
                        case 3:
                            imageView.setBackgroundResource(R.drawable.jshop_focus_coupon_sellout_mark_max);
                            break;
                        default:
                            imageView.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark_max);
                            break;
                    }
                }
                // A new listener on each bind ties the click to this position's coupon and
                // replaces the listener left from the row's previous coupon.
                viewHolder.itemLayout.setOnClickListener(new CouponClickListener(this, jshopCoupon));
            } else {
                // Reuse path: the tag check above guarantees that this cast succeeds.
                viewHolder = (ViewHolder) view.getTag();
                JshopCoupon jshopCoupon2 = (JshopCoupon) items.get(i);
                viewHolder.progressLayout.setVisibility(8);
                viewHolder.progressNone.setVisibility(8);
                viewHolder.itemName.setText(jshopCoupon2.getShopName());
                viewHolder.itemDiscount.setText("" + jshopCoupon2.discount);
                viewHolder.itemDuration.setText(jshopCoupon2.beginTime.substring(0, 10).replace('-', '.') + "--" + jshopCoupon2.endTime.substring(0, 10).replace('-', '.'));
                viewHolder.quotaText.setText("" + jshopCoupon2.quota + "");
                if (jshopCoupon2.type.intValue() == 1) {
                    viewHolder.itemType.setText("");
                    viewHolder.unitText.setVisibility(0);
                    viewHolder.itemDiscount.setVisibility(0);
                    viewHolder.quotaText.setVisibility(0);
                    viewHolder.itemListWave.setBackgroundResource(R.drawable.jshop_coupon_wave_dong_selector);
                    if (jshopCoupon2.applicability) {
                        viewHolder.itemLayout.setEnabled(true);
                        viewHolder.itemType.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
                        viewHolder.unitText.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
                        viewHolder.itemDiscount.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_dong_coupon_title_color));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    } else {
                        viewHolder.itemLayout.setEnabled(false);
                        viewHolder.itemType.setTextColor(Color.parseColor(""));
                        viewHolder.unitText.setTextColor(Color.parseColor(""));
                        viewHolder.itemDiscount.setTextColor(Color.parseColor(""));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    }
                } else {
                    viewHolder.itemType.setText(R.string.jshop_jing_vtext);
                    viewHolder.unitText.setVisibility(0);
                    viewHolder.itemDiscount.setVisibility(0);
                    viewHolder.quotaText.setVisibility(8);
                    viewHolder.itemListWave.setBackgroundResource(R.drawable.jshop_coupon_wave_jing_selector);
                    if (jshopCoupon2.applicability) {
                        viewHolder.itemLayout.setEnabled(true);
                        viewHolder.itemType.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
                        viewHolder.unitText.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
                        viewHolder.itemDiscount.setTextColor(mContext.getResources().getColor(R.color.jshop_dynamic_jing_coupon_title_color));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    } else {
                        viewHolder.itemLayout.setEnabled(false);
                        viewHolder.itemType.setTextColor(Color.parseColor(""));
                        viewHolder.unitText.setTextColor(Color.parseColor(""));
                        viewHolder.itemDiscount.setTextColor(Color.parseColor(""));
                        viewHolder.itemName.setTextColor(Color.parseColor(""));
                        viewHolder.quotaText.setTextColor(Color.parseColor(""));
                    }
                }
                ImageView imageView2 = viewHolder.takenIcon;
                if (jshopCoupon2.applicability) {
                    imageView2.setVisibility(8);
                } else {
                    imageView2.setVisibility(0);
                    switch (jshopCoupon2.unavailableType) {
                        case 1:
                            imageView2.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark_max);
                            break;
                        case 2:
                            imageView2.setBackgroundResource(R.drawable.jshop_focus_coupon_unactive_mark_max);
                            break;
                        case 3:
                            imageView2.setBackgroundResource(R.drawable.jshop_focus_coupon_sellout_mark_max);
                            break;
                        default:
                            imageView2.setBackgroundResource(R.drawable.jshop_focus_coupon_grey_mark_max);
                            break;
                    }
                }
                // Replaces the listener on each bind, as in the inflation branch.
                viewHolder.itemLayout.setOnClickListener(new CouponClickListener(this, jshopCoupon2));
            }
        } catch (Exception e) {
            // Any exception during inflation or binding is only printed; the method still returns
            // whatever view2 holds at that point.
            e.printStackTrace();
        }
        return view2;
    }
}
