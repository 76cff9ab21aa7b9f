/*
 * Lays out a floor's icon entries as rows of five equal cells inside a vertical LinearLayout. init
 * resets the exposure flag, reloads the entries from the model's content and rebuilds the views;
 * reload rebuilds from the entries already loaded; sendComend reports each entry's exposure
 * through the fragment at most once per init. buildIcons removes every child view and recreates
 * them each time it runs.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.JDHomeBJFragment;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 新版首页的图标楼层（appcenter）：楼层 content.data 的入口五个一行，各为图标与名称，点开入口的跳转；
 * 楼层在屏幕上时上报一次各入口的曝光
 */
public class NewHomeIconView extends LinearLayout {
    private static final int COLUMNS = 5;

    JDHomeSHFragment fragment;
    private HomeFloorNewModel model;
    /**
     * Floor height as passed to init; buildIcons gives each row half of it.
     */
    private int height;
    final ArrayList<HomeFloorNewElement> entries = new ArrayList<HomeFloorNewElement>();
    private boolean exposed;

    public NewHomeIconView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public NewHomeIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * height: the floor's height for two rows of icons
     */
    public void init(JDHomeSHFragment fragment, HomeFloorNewModel model, int height) {
        this.fragment = fragment;
        this.model = model;
        this.height = height;
        // Cleared so that a floor bound again reports its exposure again.
        exposed = false;
        entries.clear();
        // If the model has no content, or data comes back null, entries stay empty and buildIcons
        // hides the view.
        JDJSONArray data = model.getContent() == null ? null : model.getContent().getJSONArray("data");
        if (data != null) {
            entries.addAll(HomeFloorNewElement.toList(data));
        }
        buildIcons();
    }

    /**
     * 按当前的入口重画图标
     */
    public void reload() {
        // Before init, model is null and reload does nothing.
        if (model != null) {
            buildIcons();
        }
    }

    /**
     * 楼层在屏幕上：各入口的曝光只报一次，直到楼层重新绑定
     */
    public void sendComend() {
        // Skipped once exposure has been sent, and before init, while fragment is still null.
        if (exposed || fragment == null) {
            return;
        }
        exposed = true;
        for (int i = 0; i < entries.size(); i++) {
            fragment.reportExposure(entries.get(i).getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
        }
    }

    private void buildIcons() {
        removeAllViews();
        // With no entries the view is GONE; otherwise it is made visible again, since a previous
        // bind may have hidden it.
        setVisibility(entries.isEmpty() ? GONE : VISIBLE);
        // For example, height 400 gives rows of 200 and icons of 100 by 100. More than ten entries
        // open a third row of the same height, so the floor then grows past height.
        int rowHeight = height / 2;
        int iconSize = rowHeight / 2;
        LinearLayout row = null;
        for (int i = 0; i < entries.size(); i++) {
            // New rows start at indexes 0, 5, 10 and so on. Because 0 % 5 == 0, the first pass
            // always creates a row, so row is set before the first addView into it.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            }
            HomeFloorNewElement entry = entries.get(i);
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            item.addView(icon, new LayoutParams(iconSize, iconSize));
            JDHomeBJFragment.loadImageWithCache(icon, entry.getImg(), true);
            TextView name = new TextView(getContext());
            name.setText(entry.getShowName());
            name.setGravity(Gravity.CENTER);
            name.setPadding(0, DPIUtil.dip2px(4), 0, 0);
            item.addView(name);
            // Each cell gets its own listener, holding that entry's jump as it was when the view
            // was built.
            item.setOnClickListener(new FloorClickListener(this, entry));
            // Width 0 with weight 1 splits a row by how many cells it holds: a last row of two
            // entries gives each cell half the width, not a fifth.
            row.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
