/*
 * Builds the filter strip: a hidden 0–100 intensity bar above a row of equally wide items. The
 * first item is always the original, and each item shows a thumbnail tinted with its filter at
 * full strength. initData fills the row and ends by selecting the original. select creates a new
 * CommonFilter, resets the bar and tells the change listener. Dragging the bar changes the
 * intensity of that same filter object and only pings the progress listener, so that listener must
 * redraw from the filter it was last given. addFilter hands the current filter, at its current
 * intensity, to the video pipeline.
 */
package com.weltetia.common.unification.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.weltetia.common.unification.filter.filter.CommonFilter;
import com.weltetia.common.unification.filter.video.ExtractDecodeEditEncodeMux;
import com.weltetia.common.unification.video.editor.VIdeoFilterCallBack;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 滤镜栏：强度条，和一排滤镜（原图在先，各带一张加了该滤镜的缩略图）；点一个滤镜或拖强度条时告诉监听者。
 */
public class FilterView extends LinearLayout {

    public interface FilterChangerListener {
        void onFilterChanged(FilterTools.FilterType type, CommonFilter filter);
    }

    public interface FilterProgressChangerListener {
        void onFilterProgressChanged();
    }

    private final LinearLayout itemsLayout;
    private final SeekBar intensityBar;
    private final List<TextView> items = new ArrayList<TextView>();
    private FilterChangerListener filterChangerListener;
    private FilterProgressChangerListener progressChangerListener;
    /**
     * Null while the original is selected, which also keeps the bar hidden and makes bar moves do
     * nothing.
     */
    private CommonFilter currentFilter;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        intensityBar = new SeekBar(context);
        // The range matches CommonFilter's intensity scale, so the progress value is passed
        // through without scaling.
        intensityBar.setMax(100);
        intensityBar.setProgress(100);
        intensityBar.setVisibility(GONE);
        intensityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress listener is told only when a real filter took the new value, not
                // while the original is selected.
                if (currentFilter != null) {
                    currentFilter.setIntensity(progress);
                    if (progressChangerListener != null) {
                        progressChangerListener.onFilterProgressChanged();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addView(intensityBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        itemsLayout = new LinearLayout(context);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * types 为空时给出全部滤镜；原图总在第一个
     */
    public void initData(Bitmap bitmap, List<FilterTools.FilterType> types) {
        List<FilterTools.FilterType> shown = new ArrayList<FilterTools.FilterType>();
        shown.add(FilterTools.FilterType.NO_FILTER);
        // A null or empty list means every kind in enum order; NO_FILTER is already in the list,
        // so it is not added twice.
        for (FilterTools.FilterType type : types == null || types.isEmpty() ? Arrays.asList(FilterTools.FilterType.values()) : types) {
            // Drops duplicates while keeping first-seen order, e.g. [SEPIA, NO_FILTER, SEPIA]
            // shows as [NO_FILTER, SEPIA].
            if (!shown.contains(type)) {
                shown.add(type);
            }
        }
        // Clearing first lets initData run again without leaving old items behind.
        itemsLayout.removeAllViews();
        items.clear();
        int size = DPIUtil.dip2px(56);
        // One scaled bitmap is shared by all items. Each item wraps it in its own BitmapDrawable,
        // so each can carry its own colour filter.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, size, size, true);
        for (final FilterTools.FilterType type : shown) {
            TextView item = new TextView(getContext());
            item.setText(FilterTools.getFilterName(type));
            item.setGravity(Gravity.CENTER);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), thumb);
            drawable.setBounds(0, 0, size, size);
            // createFilter starts at intensity 100, so each thumbnail shows its filter at full
            // strength whatever the bar says.
            drawable.setColorFilter(new ColorMatrixColorFilter(FilterTools.createFilter(type).getColorMatrix()));
            item.setCompoundDrawables(null, drawable, null, null);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(type);
                }
            });
            items.add(item);
            itemsLayout.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Selecting last means the change listener fires once, after every item exists, with the
        // original as the starting choice.
        select(FilterTools.FilterType.NO_FILTER);
    }

    void select(FilterTools.FilterType type) {
        // A new filter on each selection, so switching kinds always starts again at full
        // intensity.
        currentFilter = type == FilterTools.FilterType.NO_FILTER ? null : FilterTools.createFilter(type);
        // This runs after currentFilter is set, so a change in progress sets intensity 100 on the
        // new filter and also pings the progress listener.
        intensityBar.setProgress(100);
        intensityBar.setVisibility(currentFilter == null ? GONE : VISIBLE);
        for (TextView item : items) {
            // Matches items by their text, which getFilterName produces for both sides.
            item.setSelected(FilterTools.getFilterName(type).equals(item.getText().toString()));
        }
        if (filterChangerListener != null) {
            // The listener always gets a non-null filter; for the original it is a fresh identity
            // filter, even though currentFilter stays null.
            filterChangerListener.onFilterChanged(type, currentFilter != null ? currentFilter : FilterTools.createFilter(type));
        }
    }

    public void setFilterChangerListener(FilterChangerListener listener) {
        filterChangerListener = listener;
    }

    public void setProgressChangerListener(FilterProgressChangerListener listener) {
        progressChangerListener = listener;
    }

    /**
     * 选了原图以外的滤镜时，放弃编辑要先问用户
     */
    public boolean isNeedFilter(FilterTools.FilterType type) {
        return type != null && type != FilterTools.FilterType.NO_FILTER;
    }

    /**
     * 给视频加当前滤镜（强度同预览），写到原视频旁的新文件，结果交给 resultListener；原图不用加，callBack 直接收到空结果
     */
    public void addFilter(String path, int videoWidth, int videoHeight, int videoOrientation, FilterTools.FilterType type,
                          boolean isDeleteDir, VIdeoFilterCallBack callBack, ExtractDecodeEditEncodeMux.ResultListener resultListener) {
        // No output file is written in this case. callBack gets an empty path and resultListener
        // is not called; otherwise only resultListener is used.
        if (!isNeedFilter(type) || currentFilter == null) {
            callBack.onFinished("");
            return;
        }
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // The last extension is replaced, e.g. "/v/clip.mov" with SEPIA gives
        // "/v/clip_filter-sepia.mp4". A name whose only dot is at index 0, such as ".clip", keeps
        // its whole name before the suffix.
        File out = new File(source.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + "_filter-" + FilterTools.getFilterName(type) + ".mp4");
        // The same filter object the preview and bar use is passed in, not a copy.
        new ExtractDecodeEditEncodeMux(path, out.getAbsolutePath(), currentFilter).start(resultListener);
    }

    /**
     * Drops the listeners and the items; currentFilter and the bar are left as they were.
     */
    public void destory() {
        filterChangerListener = null;
        progressChangerListener = null;
        itemsLayout.removeAllViews();
        items.clear();
    }
}
