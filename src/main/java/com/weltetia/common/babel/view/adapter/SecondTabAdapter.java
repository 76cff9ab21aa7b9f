/*
 * Shows second-level tabs as ArcButtons. The selected index starts from the floor's
 * p_checkedSecondTabPosition. Each bind makes that button active with white text and every other
 * button inactive with black text. Clicking a different tab stores the new index back into the
 * floor, posts a BabelEvent on the default EventBus and logs Babel_InfiniteTab2, so a new adapter
 * built on the same floor starts on the same tab.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.channel.view.view.ArcButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SecondTabAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductTabEntity> tabs;
    /**
     * The -1 default is overwritten in the constructor; any value outside 0 to count-1 leaves
     * every button inactive.
     */
    private int selectedPosition = -1;
    private FloorEntity floor;

    public SecondTabAdapter(Context context, List<ProductTabEntity> list, FloorEntity floor) {
        this.mContext = context;
        this.floor = floor;
        // The constructor reads floor directly, so a non-null floor is required.
        this.selectedPosition = floor.p_checkedSecondTabPosition;
        // Copied list: a null or empty input gives zero tabs, and later edits by the caller do not
        // change the tabs.
        tabs = new ArrayList<ProductTabEntity>();
        if (list != null && !list.isEmpty()) {
            tabs.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object getItem(int position) {
        return tabs == null ? null : tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ButtonViewHolder holder;
        // New buttons get a fixed height, text size and centered text once; a recycled view reuses
        // its holder from the tag.
        if (convertView == null) {
            holder = new ButtonViewHolder();
            holder.button = new ArcButton(mContext);
            holder.button.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(29)));
            holder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(14));
            holder.button.setPadding(0, 0, 0, 0);
            holder.button.setGravity(Gravity.CENTER);
            holder.button.setSelectedColor("#b2000000");
            convertView = holder.button;
            convertView.setTag(holder);
        } else {
            holder = (ButtonViewHolder) convertView.getTag();
        }

        if (position == selectedPosition) {
            holder.button.setActive(true);
            holder.button.setTextColor(Color.WHITE);
        } else {
            holder.button.setActive(false);
            holder.button.setTextColor(Color.BLACK);
        }
        // Names longer than four characters show only the first four. An empty name clears the text.
        if (!TextUtils.isEmpty(tabs.get(position).getName())) {
            if (tabs.get(position).getName().length() > 4) {
                holder.button.setText(tabs.get(position).getName().substring(0, 4));
            } else {
                holder.button.setText(tabs.get(position).getName());
            }
        } else {
            holder.button.setText("");
        }
        // A fresh listener is set on every bind because a recycled button may now show a different
        // position.
        holder.button.setOnClickListener(new TabClickListener(position));
        return convertView;
    }

    public class TabClickListener implements View.OnClickListener {
        int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Clicking the tab that is already selected does nothing, so no duplicate event or log
            // is sent.
            if (selectedPosition != position) {
                selectedPosition = position;
                if (floor != null) {
                    floor.p_checkedSecondTabPosition = selectedPosition;
                    // The event carries the floor's p_babelId, the clicked tab's secondTabId and
                    // its position.
                    EventBus.getDefault().post(new BabelEvent("get_page_shangpin",
                            floor.p_babelId, tabs.get(position).secondTabId, position));
                    JDMtaUtils.onClick(mContext, "Babel_InfiniteTab2", floor.p_activityId,
                            tabs.get(position).getSrv(), floor.p_pageId);
                }
            }
        }
    }

    public static class ButtonViewHolder {
        ArcButton button;
    }
}
