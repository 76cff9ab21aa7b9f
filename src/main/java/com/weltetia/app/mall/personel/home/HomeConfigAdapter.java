/*
 * An adapter that flattens the showItem lists of several config groups into one list, with one row
 * per item. Each row reuses or inflates personal_setting_view_item and sets its title to the
 * item's lableName.
 */
package com.weltetia.app.mall.personel.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.personal.HomeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a show item of the given config groups, titled by its label.
 */
public class HomeConfigAdapter extends BaseAdapter {

    private final Context context;

    /**
     * The adapter's own list: addAll copies the item references at construction, so later changes
     * to a group's showItem list do not reach the adapter.
     */
    private final List<HomeConfig> items = new ArrayList<HomeConfig>();

    public HomeConfigAdapter(Context context, List<HomeConfig> configs) {
        this.context = context;
        if (configs != null) {
            for (HomeConfig group : configs) {
                // Null groups and groups without showItem are skipped. For example, groups of 2
                // items, null, no list, and 3 items give 5 rows, and a null configs list gives 0.
                if (group != null && group.showItem != null) {
                    items.addAll(group.showItem);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the items change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its title is rewritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.personal_setting_view_item, parent, false);
        }
        // The position indexes straight into the flattened list, so row 3 in the example above is
        // the first item of the 3-item group.
        HomeConfig item = items.get(position);
        ((TextView) convertView.findViewById(R.id.personal_item_title)).setText(item.lableName);
        return convertView;
    }
}
