/*
 * Binds a JSON array of grid entries to item views, where each entry is either a product card
 * (image, name, price and at most one promotion icon) or a filler row chosen by a special wareId.
 * getView reuses inflated layouts through a ViewHolder2 stored as the view's tag. If inflation
 * fails, it falls back to a plain TextView. A missing JSON key stops binding at that point instead
 * of crashing.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.sample.jshop.util.SpannableStringUtils;
import com.weltetia.common.utils.JDImageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JshopTopicGridAdapter extends BaseAdapter {

    /**
     * mContext and mActivity hold the same Activity; the context inflates layouts and the activity
     * supplies dimension resources.
     */
    private Context mContext;
    private Activity mActivity;
    /**
     * getCount reads this array's length directly, so the adapter needs a non-null array.
     */
    private JSONArray mArray;

    /**
     * 构造
     */
    public JshopTopicGridAdapter(Activity mActivity,
                                 JSONArray data) {
        this.mArray = data;
        this.mActivity = mActivity;
        mContext = mActivity;
    }

    @Override
    public final int getCount() {
        return mArray.length();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null instead of throwing when the position is out of range.
        try {
            return mArray.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Caches the views found in one inflated row so that recycled rows skip findViewById.
     */
    static final class ViewHolder2 {
        TextView headerNameView;
        LinearLayout gridWrapperView;
        ImageView productImageView;
        TextView wareNameView;
        TextView priceView;
        ImageView jiangIconView;
        ImageView zengIconView;
        ImageView vipIconView;
        ImageView douIconView;
        ImageView quanIconView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder2 holder = null;

        try {
            if (view == null) {
                // Passing a null parent means the layout root's own layout params are not applied.
                view = LayoutInflater.from(mContext).inflate(R.layout.jshop_topicgrid_item, null);
                holder = new ViewHolder2();
                holder.headerNameView = (TextView) view.findViewById(R.id.jshop_header_name);
                holder.gridWrapperView = (LinearLayout) view.findViewById(R.id.jshop_item_grid_layout_wrapper);
                holder.productImageView = (ImageView) view.findViewById(R.id.jshop_product_img);
                holder.wareNameView = (TextView) view.findViewById(R.id.jshop_wareName);
                holder.priceView = (TextView) view.findViewById(R.id.jshop_jdPrice);
                holder.jiangIconView = (ImageView) view.findViewById(R.id.jshop_item_grid_jiang_icon);
                holder.zengIconView = (ImageView) view.findViewById(R.id.jshop_item_grid_zeng_icon);
                holder.vipIconView = (ImageView) view.findViewById(R.id.jshop_item_grid_vip_icon);
                holder.douIconView = (ImageView) view.findViewById(R.id.jshop_item_grid_dou_icon);
                holder.quanIconView = (ImageView) view.findViewById(R.id.jshop_item_grid_quan_icon);
                view.setTag(holder);
            } else {
                holder = (ViewHolder2) view.getTag();
            }
        } catch (InflateException e) {
            e.printStackTrace();
            TextView tv = new TextView(mContext);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 240);
            tv.setLayoutParams(param);
            tv.setPadding(24,24,24,24);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText("Out of memory");

            view = tv;
        }

        // 布局加载失败时，用文本视图展示商品名
        if (holder == null) {
            if (view instanceof TextView) {
                JSONObject jsonObject = mArray.optJSONObject(position);
                String text = null;
                if (jsonObject != null) {
                    text = jsonObject.optString("wareName");
                }
                if (text != null) {
                    ((TextView) view).setText(text);
                }
            }
            return view;
        }

        int mLMar = mActivity.getResources().getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_l);
        int mRMar = mActivity.getResources().getDimensionPixelSize(R.dimen.jshop_topicgrid_margin_r);
        // Margins alternate by position: position 4 gets only the left margin and position 5 only
        // the right.
        if (position % 2 == 0) {
            holder.gridWrapperView.setPadding(mLMar, 0, 0, 0);
        } else {
            holder.gridWrapperView.setPadding(0, 0, mRMar, 0);
        }

        String wareId;
        JSONObject jsonObject;
        try {
            jsonObject = (JSONObject) mArray.get(position);
            wareId = jsonObject.getString("wareId");
            // wareId "-1" turns the cell into a header showing wareName, while "-2" and "-3" below
            // are blank fillers that keep the header's or the product area's space.
            if ("-1".equals(wareId)) {
                holder.headerNameView.setVisibility(View.VISIBLE);
                holder.gridWrapperView.setVisibility(View.GONE);
                holder.headerNameView.setText(jsonObject.getString("wareName"));
            } else if ("-2".equals(wareId)) { // 占位:显示一个空白position
                holder.headerNameView.setVisibility(View.INVISIBLE);
                holder.gridWrapperView.setVisibility(View.GONE);
            } else if ("-3".equals(wareId)) { // 显示空白商品position即不显示文本也不显示商品
                holder.headerNameView.setVisibility(View.GONE);
                holder.gridWrapperView.setVisibility(View.INVISIBLE);
            } else {
                holder.headerNameView.setVisibility(View.GONE);
                holder.gridWrapperView.setVisibility(View.VISIBLE);
                // RGB_565 uses half the bitmap memory of ARGB_8888 but drops transparency.
                JDDisplayImageOptions options = JDDisplayImageOptions.createSimple().bitmapConfig(Bitmap.Config.RGB_565);
                JDImageUtils.displayImage(jsonObject.getString("imgPath"), holder.productImageView, options);

                holder.wareNameView.setText(jsonObject.getString("wareName"));
                String jdPrice = jsonObject.getString("jdPrice");
                // A valid price gets a ¥ prefix and a sized span built with 15, e.g. "99.00"
                // becomes "¥99.00"; otherwise the raw string is shown unchanged.
                if (ShopUtils.isValidPrice(jdPrice)) {
                    jdPrice = "\u00a5" + jdPrice;

                    CharSequence ss = null;
                    // If building the span throws, ss stays null and the price view is given null
                    // text.
                    try {
                        ss = SpannableStringUtils.createDipSizedSpannable(jdPrice, 15.0F);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    holder.priceView.setText(ss);
                } else {
                    holder.priceView.setText(jdPrice);
                }

                JSONObject promotionFlagObject = jsonObject.optJSONObject("promotionFlag");
                if (promotionFlagObject != null) {
                    // 营销图标最多展示一个，会员图标优先
                    int cnt = 1;

                    // cnt counts the icon slots left. A VIP flag under key "100" uses the only
                    // slot; otherwise the first non-empty key in the order "1", "5", "4", "3"
                    // wins. For example, flags with "5" and "3" show only the zeng icon. Every
                    // branch sets GONE explicitly so that recycled rows drop icons from earlier
                    // items.
                    if (!TextUtils.isEmpty(promotionFlagObject.optString("100"))) {
                        holder.vipIconView.setVisibility(View.VISIBLE);
                        cnt = 0;
                    } else {
                        holder.vipIconView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(promotionFlagObject.optString("1"))
                            && cnt > 0) {
                        holder.jiangIconView.setVisibility(View.VISIBLE);
                        cnt--;
                    } else {
                        holder.jiangIconView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(promotionFlagObject.optString("5")) && cnt > 0) {
                        holder.zengIconView.setVisibility(View.VISIBLE);
                        cnt--;
                    } else {
                        holder.zengIconView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(promotionFlagObject.optString("4")) && cnt > 0) {
                        holder.douIconView.setVisibility(View.VISIBLE);
                        cnt--;
                    } else {
                        holder.douIconView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(promotionFlagObject.optString("3")) && cnt > 0) {
                        holder.quanIconView.setVisibility(View.VISIBLE);
                    } else {
                        holder.quanIconView.setVisibility(View.GONE);
                    }
                } else {
                    // With no flag object, all five icons are hidden, clearing any left on a
                    // recycled row.
                    holder.vipIconView.setVisibility(View.GONE);
                    holder.jiangIconView.setVisibility(View.GONE);
                    holder.zengIconView.setVisibility(View.GONE);
                    holder.douIconView.setVisibility(View.GONE);
                    holder.quanIconView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }

}
