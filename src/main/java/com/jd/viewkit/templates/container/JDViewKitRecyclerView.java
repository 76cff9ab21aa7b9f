/*
 * Shows a list of ItemData in a horizontally scrolling RecyclerView whose items are absolute
 * layouts built from each item's template LayoutConfig. The constructor creates the RecyclerView
 * and adds it to this layout. setData passes the list to the base class first, then uses the
 * inherited templateConfigMap, viewConfig and getItemList. It sums the template widths to choose
 * the ScrollLayoutManager flag and installs a fresh ItemAdapter. That adapter numbers one view
 * type per template id, then maps each view type back to its template id to find the config that
 * builds the holder's view.
 */
package com.jd.viewkit.templates.container;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jd.viewkit.data.model.ItemData;
import com.jd.viewkit.utils.StringUtils2;
import com.jd.viewkit.templates.JDViewKitBaseLayout;
import com.jd.viewkit.templates.model.LayoutConfig;
import com.jd.viewkit.templates.view.JDViewKitAbsoluteLayout;
import com.jd.viewkit.templates.view.factory.AbsoluteLayoutFactory;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JDViewKitRecyclerView extends JDViewKitBaseLayout<LayoutConfig> {
    /**
     * Created once in initView; every setData replaces its layout manager and adapter.
     */
    private RecyclerView recyclerView;

    public JDViewKitRecyclerView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Full width and content height; the horizontal LinearLayoutManager gives the view a manager
     * before any data arrives, and setData replaces it.
     */
    public void initView() {
        recyclerView = new RecyclerView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView);
    }

    @Override
    public void setData(List<ItemData> viewData) {
        super.setData(viewData);
        // Sum of the template widths of all items, e.g. templates 120, 120 and 200 wide give 440;
        // every template id must have an entry in templateConfigMap, or get returns null and
        // getWidth throws.
        int realWidth = 0;
        for (ItemData itemData: viewData) {
            realWidth += templateConfigMap.get(itemData.getTemplateId()).getWidth();
        }
        // The last argument is true only when the content is strictly wider than viewConfig, e.g.
        // 440 against 375; equal widths give false.
        ScrollLayoutManager scrollLayoutManager = new ScrollLayoutManager(this, mContext, LinearLayoutManager.HORIZONTAL,false,realWidth>viewConfig.getWidth());
        recyclerView.setLayoutManager(scrollLayoutManager);
        // With an empty list any adapter from an earlier call is detached.
        if (getItemList().size() != 0) {
            ItemAdapter adapter = new ItemAdapter(getItemList());
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter {
        private List<ItemData> items;
        /**
         * Template id to view type, stored as a decimal string; filled lazily by getItemViewType
         * and read back by findKeyByType, and it starts empty for each new adapter.
         */
        private Map<String, String> typeMap;
        /**
         * Incremented before use, so the first type handed out is 2, then 3 and so on.
         */
        private int viewTypeCounter = 1;

        public ItemAdapter(List<ItemData> items) {
            this.items = items;
            typeMap = new ArrayMap<>();
        }

        // each template id gets its own view type
        @Override
        public int getItemViewType(int position) {
            String templateId = items.get(position).getTemplateId();
            String type = typeMap.get(templateId);
            // An unseen id takes the next counter value, so ids A, B, A yield types 2, 3, 2.
            if (StringUtils2.isEmpty(type)) {
                viewTypeCounter += 1;
                type = ""+viewTypeCounter;
                typeMap.put(templateId,type);
            }
            return Integer.parseInt(type);
        }

        /**
         * Linear scan comparing each stored type string with the requested one. Each id owns a
         * distinct type, so at most one key matches. RecyclerView asks getItemViewType for a
         * position before creating a holder of that type, so the entry already exists when
         * createHolder runs.
         */
        public String findKeyByType(int type) {
            String key = null;
            String str = ""+type;
            Set<String> ketSet = typeMap.keySet();
            Iterator<String> iterator = ketSet.iterator();
            while (iterator.hasNext()) {
                key = iterator.next();
                if (typeMap.get(key).equals(str)) {
                    return key;
                }
            }
            return null;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ItemHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public ItemHolder createHolder(ViewGroup parent,int viewType)
        {
            // Goes from view type to template id, then to that template's config, so each holder's
            // view is laid out for one template.
            LayoutConfig layoutConfig = (LayoutConfig) templateConfigMap.get(findKeyByType(viewType));
            JDViewKitAbsoluteLayout view = AbsoluteLayoutFactory.create(parent.getContext(),layoutConfig);
            return new ItemHolder(view);
        }

        /**
         * Holders are reused only within one view type, so a recycled layout always receives data
         * for the same template it was built from.
         */
        public void bindHolder(ItemHolder holder,int position)
        {
            ItemData data = items.get(position);
            holder.layout.bindData(data);
        }

        /**
         * Keeps the typed layout so bindHolder can call bindData without casting itemView.
         */
        class ItemHolder extends RecyclerView.ViewHolder {
            public JDViewKitAbsoluteLayout layout;

            public ItemHolder(JDViewKitAbsoluteLayout view) {
                super(view);
                layout = view;
            }
        }
    }
}
