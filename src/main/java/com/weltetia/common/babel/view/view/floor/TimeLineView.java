/*
 * Draws a horizontal, scrollable timeline of points over a background image that spans the screen
 * width, with a height of width*154/720. initView must run before update/bindData, because it
 * creates the image, the RecyclerView and the adapter, and measures timeTextWidth. bindData copies
 * the entity's points into mList and derives itemWidth, topMargin and leftOffset from the screen
 * width and the entity's x/y. It then refreshes the adapter. The inner adapter reads mList, those
 * sizes and the entity's colors from the outer view each time it binds a cell, so a cell's look
 * always follows the last bindData call. onConfigurationChanged recomputes the background size and
 * reattaches the adapter.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.TimeLineEntity;
import com.weltetia.common.babel.model.entity.TimeLinePointEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.LineDrawable;
import com.weltetia.common.babel.view.view.RoundedColorDrawable2;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间线楼层
 */
public class TimeLineView extends FrameLayout implements FloorView {
    private SimpleDraweeView bgImage;
    private RecyclerView mRecyclerView;
    private TimeLineAdapter adapter;
    private TimeLineEntity data;
    /**
     * Screen width and background height in pixels; set in the constructor and again in
     * onConfigurationChanged.
     */
    private int width;
    private int height;
    private Context context;
    private int timeTextWidth;//单个时间宽度

    private int topMargin;//时间字体上间距
    private int leftOffset;//左间距
    private int itemWidth;//时间线单个格目宽度+小点

    private int  activeColor;//时间线激活色
    private int  inactiveColor;//时间线未激活色

    /**
     * An empty or failing picUrl shows the babel_time_line_bg drawable instead.
     */
    private JDDisplayImageOptions displayOptions = new JDDisplayImageOptions()
            .resetViewBeforeLoading(false).showImageForEmptyUri(R.drawable.babel_time_line_bg)
            .showImageOnFail(R.drawable.babel_time_line_bg);

    private TextView measureTimeText;//测试时间文字大小

    /**
     * Own copy of the entity's point list; it is the adapter's data source and is refilled on each
     * bindData.
     */
    private List<TimeLinePointEntity> mList = new ArrayList<>();

    @Override
    public void update(@NonNull BabelExtendEntity data) {
        bindData((TimeLineEntity) data);
    }


    public TimeLineView(Context context) {
        super(context);
        this.context = context;
        width = DensityUtils.getScreenWidth();
        // For example, a 1080 px wide screen gives 1080*154/720 = 231 px; integer division
        // truncates.
        height = width * 154 / 720;
    }

    @Override
    public void initView(String template) {
        bgImage = new SimpleDraweeView(getContext());
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bgImage, new LayoutParams(width, height));

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setFocusable(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        adapter = new TimeLineAdapter();
        mRecyclerView.setAdapter(adapter);
        addView(mRecyclerView);

        // The item is inflated only to measure a sample start-end label; measure(0,0) uses
        // UNSPECIFIED specs, so the result is the text's natural width, which every cell then uses
        // for its time label.
        View item = LayoutInflater.from(context).inflate(R.layout.babel_time_line_item, null);
        measureTimeText = item.findViewById(R.id.tvTime);
        measureTimeText.setText("88.88-88.88");
        measureTimeText.measure(0, 0);
        timeTextWidth = measureTimeText.getMeasuredWidth();
    }

    public void bindData(@NonNull TimeLineEntity data) {
        this.data = data;
        inactiveColor = BabelColorUtils.parseColor(this.data.timelineColor, Color.WHITE);//时间线未激活色
        activeColor = BabelColorUtils.parseColor(this.data.pointTextActiveColor, 0xfff9ff00);//时间线激活色

        mList.clear();
        setVisibility(View.VISIBLE);
        mList.addAll(this.data.pointList);
        JDImageUtils.displayImage(this.data.picUrl, bgImage, displayOptions);
        if (mList.size() > 0) {
            // Points share the screen width evenly, but a cell is never narrower than the label
            // plus 37dp. For example, 1080 px / 4 = 270; with timeTextWidth 200 and 37dp = 111 px,
            // 270 < 311, so the cells are 311 px and the list scrolls.
            itemWidth = DensityUtils.getScreenWidth() / mList.size();
            itemWidth = itemWidth > timeTextWidth + DensityUtils.dip2px(37.0f) ? itemWidth : timeTextWidth + DensityUtils.dip2px(37.0f);
            // x and y come in units of a 375-wide design and are scaled to screen pixels; this
            // local width shadows the field.
            int width = this.data.x * DensityUtils.getScreenWidth() / 375;
            topMargin = this.data.y * DensityUtils.getScreenWidth() / 375;
            // The label sits centered in its cell, (itemWidth - timeTextWidth)/2 from the cell's
            // left edge, so this padding is subtracted to put the first label at x. For example, x
            // = 60, itemWidth 311 and timeTextWidth 200 give padding 55 and leftOffset 5; when x
            // <= padding, the offset is 0.
            leftOffset = width > (itemWidth - timeTextWidth) / 2 ? width - (itemWidth - timeTextWidth) / 2 :0;
            // Shrinks the list by leftOffset so its right edge stays at the screen edge; with an
            // empty list this block is skipped and the previous layout is kept.
            FrameLayout.LayoutParams rl = new FrameLayout.LayoutParams(this.width - leftOffset, height);
            rl.leftMargin = leftOffset;
            mRecyclerView.setLayoutParams(rl);
        }
        adapter.notifyDataSetChanged();
        //isActive 为 0 表示激活
        for (int i = 0; i < mList.size(); i++) {
            // Every active point triggers a scroll in list order, so the last active point is the
            // final target.
            if (mList.get(i).isActive == 0) {
                mRecyclerView.scrollToPosition(i);
            }
        }

    }


    /**
     * Caches the child views of babel_time_line_item so that binding does not look them up again.
     */
    class TimeLineItemHolder extends RecyclerView.ViewHolder {
        View leftLine;
        View rightLine;
        View pointView;
        TextView timeText;
        TextView pointText1;
        TextView pointText2;

        public TimeLineItemHolder(View itemView) {
            super(itemView);
            leftLine = itemView.findViewById(R.id.vLineLeft);
            rightLine = itemView.findViewById(R.id.vLineRight);
            pointView = itemView.findViewById(R.id.vLinePoint);
            timeText = itemView.findViewById(R.id.tvTime);
            pointText1 = itemView.findViewById(R.id.tvPoint1);
            pointText2 = itemView.findViewById(R.id.tvPoint2);
        }
    }

    /**
     * An untyped adapter, so bindItem casts each holder back to TimeLineItemHolder.
     */
    class TimeLineAdapter extends RecyclerView.Adapter {
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((TimeLineItemHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        public TimeLineItemHolder createItemHolder(ViewGroup parent, int viewType) {
            // The item is inflated with no parent, so no layout params come from the XML root and
            // they must be set here.
            View item = LayoutInflater.from(context).inflate(R.layout.babel_time_line_item, null);
            // Item width is set from itemWidth when the holder is created and again on each bind.
            ViewGroup.LayoutParams llForItem = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            item.setLayoutParams(llForItem);
            TimeLineItemHolder holder = new TimeLineItemHolder(item);

            FontsUtil.changeTextFont(holder.timeText);

            return holder;
        }

        public void bindItem(TimeLineItemHolder holder, int position) {
            TimeLinePointEntity point = mList.get(position);
            holder.itemView.getLayoutParams().width = itemWidth;
            boolean isActive = point.isActive == 0 ? true : false;

            // A point whose start equals its end shows one time; otherwise the label is
            // "start-end".
            if (point.startTime.equals(point.endTime)) {
                holder.timeText.setText(point.startTime);
            } else {
                holder.timeText.setText(point.startTime + "-" + point.endTime);
            }
            holder.pointText1.setText(point.pointText1);
            holder.pointText2.setText(point.pointText2);

            // Active points use the active background color and fall back to yellow; inactive
            // points fall back to white.
            String timeBg = isActive ? data.timeActiveBgColor : data.timeBgColor;
            holder.timeText.setBackgroundDrawable(new RoundedColorDrawable2(BabelColorUtils.parseColor(timeBg, isActive ? 0xfff9ff00 : Color.WHITE)));

            String timeColor = isActive ? data.timeActiveColor : data.timeColor;
            // Both states fall back to the same purple when the configured text color does not
            // parse.
            holder.timeText.setTextColor(BabelColorUtils.parseColor(timeColor, 0xff7d12c2));

            String pointColor = isActive ? data.pointTextActiveColor : data.pointTextColor;
            holder.pointText1.setTextColor(BabelColorUtils.parseColor(pointColor, isActive ? 0xfff9ff00 : Color.WHITE));
            holder.pointText2.setTextColor(BabelColorUtils.parseColor(pointColor, isActive ? 0xfff9ff00 : Color.WHITE));

            //时间线展示时间点数量
            holder.pointText2.setVisibility(data.num == 2 ? View.VISIBLE : View.INVISIBLE);

            // A single point has no lines; the first has only a right line, the last only a left
            // one, and a middle point has both. Each line is colored from the two points it joins,
            // so the right line of point i and the left line of point i+1 get the same pair of
            // states.
            if (getItemCount() == 1) {
                holder.leftLine.setVisibility(View.INVISIBLE);
                holder.rightLine.setVisibility(View.INVISIBLE);
            } else if (position == 0) {
                boolean secActive = mList.get(position + 1).isActive == 0 ? true : false;
                holder.leftLine.setVisibility(View.INVISIBLE);
                holder.rightLine.setVisibility(View.VISIBLE);
                holder.rightLine.setBackgroundDrawable(createLineDrawable(isActive, secActive, true));
            } else if (position == getItemCount() - 1) {
                boolean lastActive = mList.get(position - 1).isActive == 0 ? true : false;
                holder.leftLine.setVisibility(View.VISIBLE);
                holder.rightLine.setVisibility(View.INVISIBLE);
                holder.leftLine.setBackgroundDrawable(createLineDrawable(lastActive, isActive, false));
            } else {
                boolean lastActive = mList.get(position - 1).isActive == 0 ? true : false;
                boolean secActive = mList.get(position + 1).isActive == 0 ? true : false;
                holder.leftLine.setVisibility(View.VISIBLE);
                holder.rightLine.setVisibility(View.VISIBLE);
                holder.leftLine.setBackgroundDrawable(createLineDrawable(lastActive, isActive, false));
                holder.rightLine.setBackgroundDrawable(createLineDrawable(isActive, secActive, true));
            }

            // An inactive dot uses timelineColor; if that does not parse it uses pointTextColor,
            // and then white.
            holder.pointView.setBackgroundDrawable(new RoundedColorDrawable2(isActive ? activeColor : BabelColorUtils.parseColor(data.timelineColor, BabelColorUtils.parseColor(data.pointTextColor, Color.WHITE))));

            // Every label gets the measured sample width, a 15dp height, and the scaled y from
            // bindData as its top margin.
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(timeTextWidth, DensityUtils.dip2px(15.0f));
            ll.topMargin = topMargin;
            holder.timeText.setLayoutParams(ll);
        }

        /**
         * Maps the states of the two joined points to activeColor or inactiveColor, the left end
         * first and the right end second; both colors come from the last bindData.
         */
        public Drawable createLineDrawable(boolean isLastActive, boolean isActive, boolean isRight) {
            return new LineDrawable(
                    isLastActive ? activeColor : inactiveColor
                    , isActive ? activeColor : inactiveColor, isRight);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the background size is recomputed; itemWidth, leftOffset and topMargin keep the
        // values from the last bindData.
        width = DensityUtils.getScreenWidth();
        height = width * 154 / 720;
        if (bgImage != null && bgImage.getLayoutParams() != null) {
            FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) bgImage.getLayoutParams();
            lps.width = width;
            lps.height = height;
        }

        if (adapter != null && mRecyclerView != null){
            // Setting the same adapter again makes the RecyclerView drop its views and bind fresh
            // ones.
            mRecyclerView.setAdapter(adapter);
        }

    }
}
