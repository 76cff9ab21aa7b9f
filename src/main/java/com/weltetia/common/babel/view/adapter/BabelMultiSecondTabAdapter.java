/*
 * Shows a row of second-level product tabs, each drawn as a RoundRectTextView with a border and
 * padding that mark the selected one. bindFloor takes the floor's checked position and tab
 * colours, setTabs replaces the tabs, and bindTab styles each view from selectedPosition. A click
 * moves selectedPosition and informs the listener but does not notify the adapter, so the
 * highlight changes only when the views are bound again.
 */
package com.weltetia.common.babel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.TabConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class BabelMultiSecondTabAdapter extends RecyclerView.Adapter {

    /**
     * -1 means no tab is highlighted.
     */
    private int selectedPosition = -1;
    private List<ProductTabEntity> datas;
    private TabList.OnTabSelectListener tabSelectListener;
    private Context context;

    private int  selectedTextColor = Color.BLACK; //字体选中颜色
    private int  unselectedTextColor; //字体未选中颜色
    private int horizontalPadding;

    public BabelMultiSecondTabAdapter(Context context, List<ProductTabEntity> mTitles) {
        super();
        this.context = context;
        // 15 dp of side padding, applied only to the selected tab.
        horizontalPadding = DensityUtils.dip2px(context, 15.0F);
        unselectedTextColor = context.getResources().getColor(R.color.c_666666);
        datas = new ArrayList<>();
        if (mTitles != null && !mTitles.isEmpty()) {
            datas.addAll(mTitles);
        }
    }

    /**
     * Does not notify the adapter; new colours and the new selection appear on the next bind.
     */
    public void bindFloor(FloorEntity floor) {
        if (floor != null) {
            // 设置默认选中item
            this.selectedPosition = floor.p_checkedSecondTabPosition;

            // Colors change only when the floor has a sub-tab config. Otherwise selected text
            // stays black and unselected text keeps its default color.
            applyTabConfig(floor.tabConfig == null ? null : floor.tabConfig.subTabCfg);
        }
    }

    /**
     * Replaces the tab contents and sets the selected index, then redraws every tab.
     */
    public void setTabs(List<ProductTabEntity> tabs, int position) {
        if (datas != null) {
            this.selectedPosition = position; // 设置默认选中index
            datas.clear();
            datas.addAll(tabs);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabHolder(parent ,viewType);
    }

    /**
     * Builds its view in code, not from a layout, and ignores viewType.
     */
    public ProductTabViewHolder createTabHolder( ViewGroup parent , int viewType){
        RoundRectTextView rrtv = new RoundRectTextView(parent.getContext());

        ProductTabViewHolder tabViewHolder = new ProductTabViewHolder(rrtv);

        return tabViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTab((ProductTabViewHolder)holder , position);
    }

    public void bindTab(ProductTabViewHolder holder , final int position) {
        // 设置选中的文本颜色
        if (position == selectedPosition) {
            holder.tabView.setTextColor(selectedTextColor);
            holder.tabView.initBorder(selectedTextColor ,1.0F);
            holder.tabView.setPadding(horizontalPadding,0, horizontalPadding,0);

        } else {
            holder.tabView.setTextColor(unselectedTextColor);
            holder.tabView.initBorder(unselectedTextColor ,0.0F);
            holder.tabView.setPadding(0,0,0,0);
        }

        // An empty name clears whatever text the recycled view showed before.
        if (!TextUtils.isEmpty(datas.get(position).getName())) {
            holder.tabView.setText(datas.get(position).getName());
        } else {
            holder.tabView.setText("");
        }

        // A new listener is made on each bind, holding this position.
        holder.tabView.setOnClickListener(new TabClickListener(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnTabSelectListener(@Nullable TabList.OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public class TabClickListener implements View.OnClickListener {
        int position;

        public TabClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // A click on the tab that is already selected does nothing. Otherwise the listener
            // gets the tab and its index.
            if (selectedPosition != position) {
                selectedPosition = position;

                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(datas.get(position), position);
                }
            }
        }
    }

    /**
     * A missing config keeps the current colours. Unparsable values fall back to grey for
     * unselected and black for selected.
     */
    private void applyTabConfig(TabConfigEntity tabCfg) {
        if (tabCfg == null) {
            return;
        }

        unselectedTextColor = BabelColorUtils.parseColor(tabCfg.unSelectColor, context.getResources().getColor(R.color.c_666666));

        selectedTextColor = BabelColorUtils.parseColor(tabCfg.color, Color.BLACK);

    }
}
