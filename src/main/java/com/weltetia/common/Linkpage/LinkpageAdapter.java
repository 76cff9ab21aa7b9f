/*
 * Supplies one ViewPager page per image resource id, each page holding the image and a button that
 * is visible only on the last page. A page is inflated once and given its position as its view id,
 * so it can be found again by that id, and a holder kept in the view tag gives quick access to its
 * image and button. Clicks go through per-page listener objects to the shared listener field.
 */
package com.weltetia.common.Linkpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.weltetia.app.mall.R;

import java.util.List;

public class LinkpageAdapter extends PagerAdapter {

    /**
     * Read by the click listeners of every page; set only in the constructor.
     */
    LinkpageListener listener;

    private List<Integer> imageResIds;

    private LayoutInflater inflater;

    public LinkpageAdapter(Context context, List<Integer> imageResIds, LinkpageListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.imageResIds = imageResIds;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return imageResIds.isEmpty() ? 0 : imageResIds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A page already added to the container is found by its id, which equals its position, so
        // it is reused rather than inflated again.
        View v = container.findViewById(position);
        ViewHolder2 holder = null;
        if (v == null) {
            holder = new ViewHolder2();
            v = inflater.inflate(R.layout.item_linkpage, null);
            v.setId(position);
            holder.imageView = (ImageView) v.findViewById(R.id.image_pic);
            holder.button = (Button) v.findViewById(R.id.btn_main);
            container.addView(v);
            v.setTag(holder);
        } else {
            holder = (ViewHolder2) v.getTag();
        }
        // With four images, only position 3 shows the button; INVISIBLE keeps the button's layout
        // space on the other pages.
        if (position == imageResIds.size() - 1) {
            holder.button.setVisibility(View.VISIBLE);
        } else {
            holder.button.setVisibility(View.INVISIBLE);
        }
        holder.imageView.setBackgroundResource(imageResIds.get(position));
        holder.imageView.setOnClickListener(new PicClickListener(this, position));
        holder.button.setOnClickListener(new BtnClickListener(this, position));
        return v;
    }

    static class ViewHolder2 {
        ImageView imageView;

        Button button;
    }

}
