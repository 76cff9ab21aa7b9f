/*
 * Binds a list of app entries to grid cells, each showing a logo, a name, a slogan and an optional
 * corner badge. Cells are reused through a view holder kept in the view's tag, and the item count
 * is read straight from the list the adapter holds.
 */
package com.weltetia.app.mall.appcenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class AppEntryAdapter extends BaseAdapter {
    private List<AppEntry> apps;

    public AppEntryAdapter(List<AppEntry> list) {
        this.apps = list;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder2 viewHolder2;
        // A cell is inflated only when the grid has none to recycle; its child views are looked up
        // once and cached in the holder stored as the tag.
        if (view == null) {
            view = ImageUtil.inflate(R.layout.app_center_grid_item, (ViewGroup) null);
            viewHolder2 = new ViewHolder2();
            viewHolder2.cornerPic = (SimpleDraweeView) view.findViewById(R.id.cornerPic);
            viewHolder2.appLogo = (ImageView) view.findViewById(R.id.appLogo);
            viewHolder2.appName = (TextView) view.findViewById(R.id.appName);
            viewHolder2.promoteMsg = (TextView) view.findViewById(R.id.promoteMsg);
            view.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) view.getTag();
        }
        // Binding is skipped for a position at or past the end of the list, so such a cell is
        // returned still showing whatever it showed before.
        if (i < this.apps.size()) {
            if (!TextUtils.isEmpty(this.apps.get(i).cornerIcon)) {
                JDImageUtils.displayImage(this.apps.get(i).cornerIcon, viewHolder2.cornerPic);
                viewHolder2.cornerPic.setVisibility(View.VISIBLE);
            } else {
                // Hiding the badge matters for recycled cells, which would otherwise keep the
                // badge of the entry they last showed.
                viewHolder2.cornerPic.setVisibility(View.GONE);
            }
            JDImageUtils.displayImage(this.apps.get(i).icon, viewHolder2.appLogo);
            viewHolder2.appName.setText((this.apps.get(i)).name);
            viewHolder2.promoteMsg.setText((this.apps.get(i)).slogan);
            viewHolder2.position = i;
        }
        return view;
    }

    public int getCount() {
        return this.apps.size();
    }

    public Object getItem(int i) {
        // Returns the position boxed as an Integer rather than the AppEntry, so a caller that
        // needs the entry must read the list itself.
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    static class ViewHolder2 {
        SimpleDraweeView cornerPic;
        ImageView appLogo;
        TextView appName;
        TextView promoteMsg;
        /**
         * Stays -1 until getView binds a position to this holder.
         */
        int position = -1;

        ViewHolder2() {
        }
    }
}
