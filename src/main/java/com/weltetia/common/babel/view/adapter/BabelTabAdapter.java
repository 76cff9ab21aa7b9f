/*
 * Backs a row of second-level tab buttons for one floor, each an ArcButton built once and reused
 * through a holder stored in its tag. The checked index starts from the floor entity and is shared
 * by two parts. getView colors the matching button active with white text and the rest inactive
 * with black. The click listener writes a new index back to both this adapter and the entity, then
 * posts a BabelDataEvent on the default EventBus and records the click through JDMtaUtils.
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

import com.weltetia.common.babel.color.BabelDataEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.channel.view.view.ArcButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class BabelTabAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Index of the highlighted tab. A value of -1 matches no position, but the constructor always
     * replaces it with the entity's stored value.
     */
    private int checkedPosition = -1;

    private List<ProductTabEntity> tabs;
    private FloorEntity floorEntity;

    public BabelTabAdapter(Context context, List<ProductTabEntity> tabEntityList, FloorEntity floorEntity) {
        this.mContext = context;
        this.floorEntity = floorEntity;
        // floorEntity is read here without a null check, so it must not be null.
        this.checkedPosition = floorEntity.p_checkedSecondTabPosition;
        // The caller's list is copied, so later changes to it do not alter the count; a null or
        // empty list gives zero tabs.
        tabs = new ArrayList<>();
        if (tabEntityList != null && !tabEntityList.isEmpty())
            tabs.addAll(tabEntityList);
    }

    public final int getCount() {
        return tabs.size();
    }

    /**
     * position must be within 0 to getCount()-1, or List.get throws.
     */
    public final Object getItem(int position) {
        if (tabs == null)
            return null;
        else
            return tabs.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        TabViewHolder holder;
        if (convertView == null) {
            holder = new TabViewHolder();
            holder.tabButton = new ArcButton(mContext);
            // Height is 29dp converted to pixels. List-style layout params are used because the
            // button itself is the row view.
            holder.tabButton.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(29.0f)));
            // Size is given in pixels because dip2px has already scaled the 14dp value.
            holder.tabButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(14.0F));
            holder.tabButton.setPadding(0, 0, 0, 0);
            holder.tabButton.setGravity(Gravity.CENTER);
            holder.tabButton.setSelectedColor("#b2000000");
            convertView = holder.tabButton;
            convertView.setTag(holder);
        } else {
            holder = (TabViewHolder) convertView.getTag();
        }
        if (position == checkedPosition) {
            holder.tabButton.setActive(true);
            holder.tabButton.setTextColor(Color.WHITE);
        } else {
            holder.tabButton.setActive(false);
            holder.tabButton.setTextColor(Color.BLACK);
        }
        // Names longer than four characters are cut to their first four. A null or empty name clears
        // the text.
        if (!TextUtils.isEmpty(tabs.get(position).getName())) {
            if (tabs.get(position).getName().length() > 4)
                holder.tabButton.setText(tabs.get(position).getName().substring(0, 4));
            else
                holder.tabButton.setText(tabs.get(position).getName());
        } else {
            holder.tabButton.setText("");
        }
        // A fresh listener on each bind keeps the captured position matching this row after the
        // view is recycled for another one.
        holder.tabButton.setOnClickListener(new TabClickListener(position));
        return convertView;
    }

    public static final class TabViewHolder {
        ArcButton tabButton;
    }

    public final class TabClickListener implements View.OnClickListener {
        int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            // Clicking the tab that is already checked does nothing: no event and no click record.
            if (checkedPosition != position) {
                checkedPosition = position;
                if (floorEntity != null) {
                    floorEntity.p_checkedSecondTabPosition = position;
                    EventBus.getDefault().post(new BabelDataEvent("get_page_shangpin", floorEntity.p_babelId, tabs.get(position).secondTabId, position));
                    JDMtaUtils.onClick(mContext, "Babel_InfiniteTab2", floorEntity.p_activityId, tabs.get(position).getSrv(), floorEntity.p_pageId);
                }
            }
        }
    }
}
