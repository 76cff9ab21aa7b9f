package com.weltetia.app.mall.personel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.PersonelEntry;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * Rows of personal entries: each key of from ("title", "iconUrl") fills the view of the same index
 * in to, as text or as an image from its url. The num badge shows while newNum is above the count
 * last seen for the entry's page.
 */
class EntryAdapter extends BaseAdapter {

    private final Context context;
    private final List list;
    private final int resource;
    private final String[] from;
    private final int[] to;

    EntryAdapter(Context context, List list, int resource, String[] from, int[] to) {
        this.context = context;
        this.list = list;
        this.resource = resource;
        this.from = from;
        this.to = to;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(resource, parent, false);
        PersonelEntry entry = (PersonelEntry) list.get(position);
        for (int i = 0; i < from.length; i++) {
            View target = view.findViewById(to[i]);
            if ("title".equals(from[i]) && target instanceof TextView) {
                ((TextView) target).setText(entry.getTitle());
            } else if ("iconUrl".equals(from[i]) && target instanceof ImageView) {
                JDImageUtils.displayImage(entry.getIconUrl(), (ImageView) target);
            }
        }
        View num = view.findViewById(R.id.num);
        num.setVisibility(entry.getNewNum() > CommonUtil.getIntFromPreference(entry.getNextPage(), 0)
                ? View.VISIBLE : View.GONE);
        return view;
    }
}
