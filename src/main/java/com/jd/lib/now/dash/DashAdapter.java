/*
 * Binds the list of available Dash items to rows built from item_used_dash. Each row shows the
 * product name and image, an optional formatted note, a time or count, and a cart marker. Rows are
 * recycled through a view holder kept in the view's tag, so every field is set on each bind.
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
 * 可用Dash列表Adapter
 */
@SuppressLint("DefaultLocale")
public final class DashAdapter extends BaseAdapter {
    DashMainActivity activity;
    private List<DashAO> data;
    private Handler handler = new DashHandler(this);
    boolean pending = false;

    public DashAdapter(DashMainActivity cartActivity, List<DashAO> data) {
        activity = cartActivity;
        this.data = data;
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
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DashViewHolder region;
        View v = convertView;
        // A new row is inflated and its child views are cached in a holder stored as the tag. A
        // recycled row reuses the holder from its tag, so each field below must be reset or it
        // keeps an earlier item's value.
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            v = inflater.inflate(R.layout.item_used_dash, null);
            region = new DashViewHolder();
            region.title = (TextView) v.findViewById(R.id.title_dash);
            region.img = (ImageView) v.findViewById(R.id.img_dash);
            region.descText = (TextView) v.findViewById(R.id.desc_dash);
            region.numText = (TextView) v.findViewById(R.id.num_dash);
            region.cartImg = (ImageView) v.findViewById(R.id.img_cart);
            v.setTag(region);
        } else
            region = (DashViewHolder) v.getTag();


        final DashAO ao = data.get(position);
        region.title.setText(ao.getPname());
        // An empty or null description clears the text, so a recycled row shows no old note.
        if (!TextUtils.isEmpty(ao.getDesc()))
            region.descText.setText(String.format(activity.getString(R.string.beizhu_string), ao.getDesc().toString()));
        else
            region.descText.setText("");
        // A non-empty time takes precedence over the count. Otherwise the count gets an X prefix,
        // e.g. num 3 gives X3.
        if (!TextUtils.isEmpty(ao.getTime())) {
            region.numText.setText(ao.getTime());
        } else
            region.numText.setText("X" + ao.getNum());
        region.cartImg.setVisibility(ao.isCartOnly() ? View.VISIBLE : View.GONE);

        JDImageUtils.displayImage(ao.getPimg(), region.img);

        return v;
    }

    /**
     * Caches one row's child views so findViewById runs only when a row is first inflated.
     */
    static final class DashViewHolder {
        private TextView title;
        private TextView descText;
        private TextView numText;
        private ImageView img;
        private ImageView cartImg;
    }


}
