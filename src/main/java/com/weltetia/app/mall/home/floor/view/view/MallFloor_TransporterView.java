/*
 * Shows a home-page floor as a horizontal row of item cards, each a third of the floor width, in a
 * LoopRecyclerView that can scroll by itself. On each refresh, onRefreshViewOnMainThread rebuilds
 * the layout, adapter, background, loop settings and data from the presenter. The base floor's
 * visibility callback, home scroll, pause and stop callbacks, and bus events start or pause the
 * loop. Exposure strings go to ExpoManager only while isDisplay is true: once for the cards
 * visible when the floor appears, then once per bind up to a count limit. resetIdentifier clears
 * both guards so reporting starts again.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.common.tools.RomUtil;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.TransporterFloorEntity;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.presenter.impl.TransporterPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.TransporterFloorEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.widget.LoopRecyclerView;
import com.weltetia.app.mall.home.floor.view.widget.PaddingColorLayout;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 传送门楼层
 */

public class MallFloor_TransporterView extends MallBaseFloor<TransporterPresenter>{
    private static final String TAG = MallFloor_TransporterView.class.getSimpleName();
    /**
     * Created once by the constructor; each refresh replaces its layout params, adapter, loop
     * settings and data.
     */
    private LoopRecyclerView<FloorElement, TransporterHolder> mRecyclerView;
    /**
     * Floor width in px that createTransporterHolder divides by three to size a card. It is the
     * fixed 708 design width when the floor animates, otherwise the presenter's inner width.
     */
    private int mFloorItemWidth = FloorSizeUtil.toPx(FLOOR_MARGIN_WIDTH);
    /**
     * Limit on per-bind exposure reports, taken from presenter.getChildCount() on refresh.
     * refreshView tests getAndIncrement() <= mItemCount, so with 8 the counts 0 through 8 pass and
     * nine binds report.
     */
    private int mItemCount = 8;
    /**
     * Shared buffer for exposure strings, cleared before each fill by both checkItemDisplay and
     * refreshView, so ExpoManager gets the same list instance each time.
     */
    private ArrayList<String> mExposData = new ArrayList<>();
    /**
     * Binds counted since the last resetIdentifier, compared with mItemCount in refreshView.
     */
    private AtomicInteger mDisplayCount = new AtomicInteger(0);
    /**
     * Set once the first visible-cards report has run, so later display callbacks skip it until
     * resetIdentifier clears it.
     */
    private AtomicBoolean isCheckDisplay = new AtomicBoolean(false);
    /**
     * Last on-screen state from floorDisplayInScreen; it gates every exposure report and makes a
     * refresh re-run display handling.
     */
    private AtomicBoolean isDisplay = new AtomicBoolean(false);
    /**
     * True when the list itself paints white (no animation and no side margin); checkWhiteBg then
     * leaves cards transparent instead of painting each one white.
     */
    private AtomicBoolean hasWhiteBackground = new AtomicBoolean(false);

    /**
     * Design-size values, turned into px through FloorSizeUtil.toPx wherever they are used.
     */
    private static final int FLOOR_MARGIN_WIDTH = 708;
    private static final int SKU_IMG_WIDTH = 140;
    private static final int ITEM_TEXT_WIDTH = 192;

    public MallFloor_TransporterView(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化界面控件
     */
    private void initView(){
        mRecyclerView = new LoopRecyclerView<>(getContext());
        // Height of 240 design units holds only until the first valid refresh sets the presenter's
        // size.
        RelativeLayout.LayoutParams mRecyclerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, FloorSizeUtil.toPx(240));
        mRecyclerView.setLayoutParams(mRecyclerParams);
        // Keeps one detached view in RecyclerView's cache, so most cards that scroll back in pass
        // through onBindViewHolder again, and that drives the per-bind exposure count.
        mRecyclerView.setItemViewCacheSize(1);
        addView(mRecyclerView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters only when the floor or its parent has left the view tree; if it still sits
        // in its parent chain, the registration stays for a later reattach.
        if(getParent() == null || getParent().getParent() == null) AsyncExecutor.unregister(MallFloor_TransporterView.this);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registration lets onEventMainThread receive the page's XView events while attached.
        AsyncExecutor.register(MallFloor_TransporterView.this);
        super.onAttachedToWindow();
    }

    /**
     * 必须重写此方法，指定楼层数据处理的Presenter
     * 可在此方法内，指定特殊的Entity处理类、Engine序列化类
     * @return 楼层对应的Presenter
     */
    @Override
    protected TransporterPresenter createPresenter() {
        // Presenter built from the entity and engine classes that parse this floor's data.
        return new TransporterPresenter(TransporterFloorEntity.class,TransporterFloorEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        // Invalid data hides the whole floor and leaves the list's earlier state as it was.
        if(!presenter.isValid()){
            setVisibility(GONE);
        }else {
            // Registers again because a refresh can follow an unregister done in
            // onDetachedFromWindow.
            AsyncExecutor.register(MallFloor_TransporterView.this);
            setVisibility(VISIBLE);
            //初始化标识
            resetIdentifier();
            // New data needs its cards reported again, so the exposure guards and list state are
            // cleared first.
            mItemCount = presenter.getChildCount();
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(presenter.getLayoutInnerWidth(),presenter.getLayoutHeight());
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            mRecyclerView.setLayoutParams(lp);
            // A fresh adapter on every refresh means cards are rebuilt rather than reused with
            // sizes fixed at creation under the old width or divider settings.
            TransporterAdapter mAdapter = new TransporterAdapter();
            mRecyclerView.setLoopAdapter(mAdapter);
            // Without animation, a side margin gives a transparent list; no margin gives a white
            // one, and hasWhiteBackground records this for checkWhiteBg.
            boolean hasMarginSize = presenter.getLayoutLeftRightMargin() > 0;
            if(!presenter.hasAnimation()){
                mFloorItemWidth = presenter.getLayoutInnerWidth();
                mRecyclerView.setBackgroundColor(hasMarginSize ? Color.TRANSPARENT : Color.WHITE);
                hasWhiteBackground.set(!hasMarginSize);
            }else{
                mFloorItemWidth = FloorSizeUtil.toPx(FLOOR_MARGIN_WIDTH);
                mRecyclerView.setBackgroundColor(Color.TRANSPARENT);
                hasWhiteBackground.set(false);
            }

            // Loop mode, scroll gravity and duration come from the presenter; data is set last,
            // after sizing and background.
            mRecyclerView.initLoop(0,presenter.hasAnimation());
            mRecyclerView.setScrollConfig(presenter.getScrollGravity(), presenter.getScrollDuration());
            mRecyclerView.setData(presenter.getItemList());

            // If the floor was already on screen, display handling runs again to report the new
            // visible cards and restart the loop, since resetIdentifier cleared isCheckDisplay.
            if(isDisplay.get()){
                floorDisplayInScreen(isFloorDisplay());
            }
        }
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            // When the XView closes, on-screen state is checked again, so the loop restarts only
            // if the floor is visible. Other event types are ignored.
            case "homePageXViewClose":
                if (mRecyclerView != null) {
                    floorDisplayInScreen(isFloorDisplay());
                }
                if(Log.D){
                    Log.d(TAG, "transporterView open; XView close...");
                }
                break;
            case "homePageXViewDisplay":
                if (mRecyclerView != null) {
                    mRecyclerView.pauseLoop();
                }
                if(Log.D){
                    Log.d(TAG, "transporterView pause; XView open...");
                }
                break;
        }
    }

    @Override
    public void onHomeScroll() {
        if(mRecyclerView != null){
            // Scrolling is flagged and the loop paused; floorDisplayInScreen clears the flag on
            // the next visibility callback.
            mRecyclerView.setHomeScrolling(true);
            mRecyclerView.pauseLoop();
        }
    }

    @Override
    public void onHomePause() {
        if(mRecyclerView != null){
            mRecyclerView.pauseLoop();
        }
    }

    @Override
    public void onHomeStop() {
        super.onHomeStop();
        // After a stop, exposure is reported again the next time the floor shows.
        resetIdentifier();
    }

    @Override
    protected void floorDisplayInScreen(boolean isInScreen) {
        super.floorDisplayInScreen(isInScreen);
        if(mRecyclerView != null){
            // Stored before checkItemDisplay, because addDisplayExpo reads it to decide whether to
            // report.
            isDisplay.set(isInScreen);
            mRecyclerView.setHomeScrolling(false);
            if (isInScreen) {
                checkItemDisplay();
                mRecyclerView.startLoop();
            } else {
                mRecyclerView.pauseLoop();
            }
        }
    }

    private void checkItemDisplay(){
        // Runs once per reset and assumes a LinearLayoutManager. The flag is set even when nothing
        // is laid out yet (first position -1) or data is empty, so no report is retried until
        // resetIdentifier.
        if(mRecyclerView != null && !isCheckDisplay.get()){
            isCheckDisplay.set(true);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();
            List<FloorElement> data = mRecyclerView.getDataList();
            int dataSize = data.size();
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            //准备曝光数据
            if(firstVisibleItemPosition >= 0 && dataSize > 0){
                mExposData.clear();
                while (firstVisibleItemPosition <= lastVisibleItemPosition){
                    // Loop positions can run past the data size, so they wrap by modulo: with 5
                    // items, visible positions 6 to 8 map to items 1, 2 and 3.
                    FloorElement element = data.get(firstVisibleItemPosition % dataSize);
                    mExposData.add(element.getExpo());
                    firstVisibleItemPosition++;
                }
                addDisplayExpo(mExposData);
            }
        }
    }

    private void resetIdentifier(){
        mDisplayCount.set(0);
        isCheckDisplay.set(false);
        mRecyclerView.reset();
    }

    private void addDisplayExpo(ArrayList<String> list){
        if(isDisplay.get()){
            ExpoManager.getInstance().onFloorScroll(true,list);
        }
    }

    private TransporterHolder createTransporterHolder(){
        int dividerSize = presenter.getItemDividerWidth();
        // Each card is a third of the floor width, so three cards fill one screen of the row.
        int childWidth = (int)(mFloorItemWidth / 3 + 0.5);
        PaddingColorLayout mItemGroup = new PaddingColorLayout(getContext());
        TransporterHolder holder = new TransporterHolder(mItemGroup);
        int horizontalPadding = 0;
        //分隔线
        if(dividerSize > 0){
            // With a divider, the width becomes (floor width + divider) / 3; for example, 708 and
            // 6 give 238 px per card.
            childWidth = (int)((mFloorItemWidth + dividerSize) / 3 + 0.5);
            //设置父容器的背景，从而显示子元素之间的分隔线
            mItemGroup.setPaddingColor(presenter.getItemDividerColor());
            // The divider is padding painted in the divider color: on the left when scrolling
            // toward END, otherwise on the right.
            horizontalPadding = presenter.getScrollGravity() == Gravity.END ? dividerSize : 0;
            //设置2个Item元素中间的分隔线
            mItemGroup.setPadding(horizontalPadding, 0, horizontalPadding == 0 ? dividerSize : 0, 0);
        }
        mItemGroup.setLayoutParams(new RelativeLayout.LayoutParams(childWidth, presenter.getLayoutHeight()));
        holder.skuImg = new SimpleDraweeView(getContext());
        holder.skuImg.setId(R.id.homefloor_child_item1);
        holder.skuImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.skuImg.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams childLayoutParams = new RelativeLayout.LayoutParams(FloorSizeUtil.toPx(SKU_IMG_WIDTH), FloorSizeUtil.toPx(SKU_IMG_WIDTH));
        // Left margin centers the 140-unit image in the space left after padding; for example, a
        // 238 px card, 140 px image and 6 px padding give (238 - 140 - 6) >> 1 = 46.
        childLayoutParams.setMargins( ( childWidth - FloorSizeUtil.toPx(SKU_IMG_WIDTH) - mItemGroup.getPaddingLeft() - mItemGroup.getPaddingRight() ) >> 1, FloorSizeUtil.toPx(16), 0, 0);
        mItemGroup.addView(holder.skuImg, childLayoutParams);
        holder.bgImg = new SimpleDraweeView(getContext());
        holder.bgImg.setScaleType(ImageView.ScaleType.FIT_XY);
        holder.bgImg.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams bgParmas = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        bgParmas.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // bgImg fills the card and is added after skuImg, so it draws over it.
        mItemGroup.addView(holder.bgImg, bgParmas);
        // Same centering for the 192-unit text block, shared by the title and subtitle.
        int mTextMarginStart = (childWidth - FloorSizeUtil.toPx(ITEM_TEXT_WIDTH) - mItemGroup.getPaddingLeft() - mItemGroup.getPaddingRight()) >> 1;
        holder.title = new GradientTextView(getContext());
        holder.title.setId(R.id.homefloor_child_item2);
        holder.title.setMaxLines(1);
        holder.title.setEllipsize(TextUtils.TruncateAt.END);
        holder.title.setGravity(Gravity.CENTER);
        holder.title.setIncludeFontPadding(false);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(30));
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(FloorSizeUtil.toPx(ITEM_TEXT_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The BELOW rules depend on the ids set on skuImg and title; the subtitle sits under the
        // title, which sits under the image.
        titleLayoutParams.addRule(RelativeLayout.BELOW, R.id.homefloor_child_item1);
        titleLayoutParams.setMargins( mTextMarginStart , FloorSizeUtil.toPx(3), 0, 0);
        mItemGroup.addView(holder.title,titleLayoutParams);
        holder.subTitle = new TextView(getContext());
        holder.subTitle.setMaxLines(1);
        holder.subTitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.subTitle.setGravity(Gravity.CENTER);
        holder.subTitle.setIncludeFontPadding(false);
        holder.subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.toPx(22));
        RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(FloorSizeUtil.toPx(ITEM_TEXT_WIDTH), RelativeLayout.LayoutParams.WRAP_CONTENT);
        subTitleLayoutParams.addRule(RelativeLayout.BELOW, R.id.homefloor_child_item2);
        subTitleLayoutParams.setMargins(mTextMarginStart,0,0,0);
        mItemGroup.addView(holder.subTitle,subTitleLayoutParams);

        return holder;
    }

    private class TransporterAdapter extends LoopRecyclerView.LoopAdapter<FloorElement, TransporterHolder> {

        @Override
        public TransporterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createTransporterHolder();
        }

        @Override
        public void onBindViewHolder(TransporterHolder holder, int position) {
            // getItemAt maps the loop position to an element; a null result leaves the card as it
            // was last bound.
            FloorElement element = (FloorElement) getItemAt(position);
            if (element != null) {
                holder.refreshView(element);
            }
        }

    }

    private class TransporterHolder extends RecyclerView.ViewHolder{
        ViewGroup mItemGroup;
        SimpleDraweeView skuImg,bgImg;
        GradientTextView title;
        TextView subTitle;
        TransporterHolder(View itemView) {
            super(itemView);
            mItemGroup = (ViewGroup)itemView;
        }

        public void refreshView(FloorElement element){
            // Each bind reports its own element while on screen until the bind count passes
            // mItemCount.
            if(isDisplay.get() && mDisplayCount.getAndIncrement() <= mItemCount){
                mExposData.clear();
                mExposData.add(element.getExpo());
                addDisplayExpo(mExposData);
            }
            Object tag = itemView.getTag();
            // A card whose tag already equals this element is not rebound, so views, click
            // listener and image loads stay unchanged; the exposure report above still runs.
            if(tag == null || !tag.equals(element)){
                setOnClickListener(itemView, element);
                // Title gradient colors come from the element, with dark grey passed as the
                // default, and are applied left to right.
                int[] titleColors = ColorUtil.parseGradientColors(element.getTitleColor(), 0xff222222);
                title.setText(element.getShowName());
                title.setTextGradient(GradientTextView.GradientType.LeftToRight, titleColors);
                // Fake bold is set only for multicolor titles and cleared otherwise, since a
                // recycled card may keep the bold of an earlier bind.
                if(ColorUtil.isMultiColor(titleColors)){
                    title.getPaint().setFakeBoldText(true);
                }else{
                    title.getPaint().setFakeBoldText(false);
                }

                int subTitleColor = ColorUtil.parseColor(element.getSubTitleColor(), 0xff666771);
                subTitle.setText(element.getSubTitle());
                subTitle.setTextColor(subTitleColor);

                String imgUrl = element.getImg();
                // Type 0 shows only the main image as a full-card background; type 3 adds the item
                // image over the element's background image; any other type shows all four views
                // with the item background image.
                switch (element.getShowType()){
                    case 0:
                        bgImg.setVisibility(View.VISIBLE);
                        skuImg.setVisibility(View.GONE);
                        title.setVisibility(View.GONE);
                        subTitle.setVisibility(View.GONE);

                        FloorImageLoader.displayImage(bgImg,imgUrl);
                        break;
                    case 3:
                        bgImg.setVisibility(View.VISIBLE);
                        skuImg.setVisibility(View.VISIBLE);
                        title.setVisibility(View.GONE);
                        subTitle.setVisibility(View.GONE);

                        FloorImageLoader.displayImage(bgImg,element.getBgImg());
                        FloorImageLoader.displayImage(skuImg,imgUrl);
                        checkWhiteBg(imgUrl);
                        break;
                    default:
                        bgImg.setVisibility(View.VISIBLE);
                        skuImg.setVisibility(View.VISIBLE);
                        title.setVisibility(View.VISIBLE);
                        subTitle.setVisibility(View.VISIBLE);

                        FloorImageLoader.displayImage(bgImg,element.getItemBgImg());
                        FloorImageLoader.displayImage(skuImg,imgUrl);
                        checkWhiteBg(imgUrl);
                        break;
                }
                // The tag is set last, after all views are updated, for the equality check on the
                // next bind.
                itemView.setTag(element);
            }
        }

        private void checkWhiteBg(String imgUrl){
            // A card is painted white only when the list is not already white and RomUtil flags
            // the image; otherwise it is set transparent, which also clears white left from an
            // earlier bind.
            if(!hasWhiteBackground.get() && RomUtil.needWhiteBg(imgUrl)){
                mItemGroup.setBackgroundColor(Color.WHITE);
            }else{
                mItemGroup.setBackgroundColor(Color.TRANSPARENT);
            }
        }

    }

}
