/*
 * Shows a floor of ad pictures either as a paged, looping carousel (advertsliding_1 and
 * advertsliding_2) or as a horizontal list capped at nine items (advertsliding_3). initView
 * inflates the layout for the style and must run before update. update records whether there is
 * anything to show, then posts a FloorAdsTask on the handler and drops any task still pending. The
 * task either builds the padded picture list that the pager adapter reads, or hands the capped
 * list to the RecyclerView adapter. Both adapters bind image URLs and attach click listeners that
 * carry the adapter and the item position.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动轮播楼层
 * <p>
 * 样式1、2使用ViewPager展示：数据不少于2个时启用循环，在头部插入最后一项，在尾部追加第一、二项；
 * 样式3使用横向RecyclerView展示，最多9项
 */
public class BabelScrollAdsView extends FrameLayout implements FloorView {

    /**
     * Task in UI thread, posted by FloorView
     */
    private FloorAdsTask updateTask;
    /**
     * Last entity applied by a FloorAdsTask; sendClickEvent reads its activity and page ids from
     * here.
     */
    FloorEntity mFloorEntity;
    /**
     * Handler to post view updating
     */
    private Handler mHandler = new Handler();
    Context mContext;
    ViewPager mViewPager;
    TextView pageIndicator;
    private RecyclerView mRecyclerView;
    /**
     * Cleared by update for null or empty data; onMeasure then collapses the view.
     */
    private boolean hasContent = true;
    private AdPagerAdapter pagerAdapter;
    private ImageListAdapter recyclerAdapter;
    private String mStyle;
    /**
     * Number of items given to the advertsliding_3 list after the nine-item cap.
     */
    int size = 0;

    /**
     * 点击埋点
     */
    static void sendClickEvent(BabelScrollAdsView view, String eventId, String eventParam) {
        // No event is sent before the first FloorAdsTask has run, because the ids come from the
        // applied entity.
        if (view.mFloorEntity != null) {
            JDMtaUtils.onClick(view.mContext, eventId, view.mFloorEntity.p_activityId, eventParam, view.mFloorEntity.p_pageId);
        }
    }

    public BabelScrollAdsView(Context context) {
        super(context);
        mContext = context;
    }

    public BabelScrollAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void initView(String floorStyle) {
        this.mStyle = floorStyle;
        if ("advertsliding_1".equals(floorStyle)) {
            LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_1, this);
            mViewPager = (ViewPager) this.findViewById(R.id.viewPager);
            // The indicator id comes from another module's R class; styles 1 and 2 differ here
            // only in the inflated layout.
            pageIndicator = (TextView) this.findViewById(com.weltetia.app.pay.R.id.tv);
            mViewPager.setOnPageChangeListener(pageChangeListener);
        } else if ("advertsliding_2".equals(floorStyle)) {
            LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_2, this);
            mViewPager = (ViewPager) this.findViewById(R.id.viewPager);
            pageIndicator = (TextView) this.findViewById(com.weltetia.app.pay.R.id.tv);
            mViewPager.setOnPageChangeListener(pageChangeListener);
        } else if ("advertsliding_3".equals(floorStyle)) {
            LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_3, this);
            mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            // Any other style inflates nothing, so neither the pager nor the list exists and
            // FloorAdsTask only records the entity.
            mRecyclerView.addItemDecoration(new ScrollAdsItemDecoration(this));
        }
    }

    @Override
    public void update(FloorEntity floorEntity) {
        if (floorEntity == null || floorEntity.adsList == null || floorEntity.adsList.size() == 0) {
            this.hasContent = false;
            return;
        }
        this.hasContent = true;
        // Only sameColor == 1 paints the floor's background colour; any other value removes the
        // background.
        if (floorEntity.sameColor == 1) {
            setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, 0));
        } else {
            setBackgroundDrawable(null);
        }

        // Removing the pending task first means only the latest entity is applied when updates
        // arrive faster than the looper runs them.
        if (this.updateTask != null) {
            this.mHandler.removeCallbacks(this.updateTask);
        }
        this.updateTask = new FloorAdsTask(floorEntity);
        // The Handler was built without an explicit looper, so the task runs later on the looper
        // of the thread that created this view.
        this.mHandler.post(this.updateTask);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.hasContent) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            /**
             * 无数据时，不显示
             */
            int resultWidth = MeasureSpec.getSize(widthMeasureSpec);
            int width = resultWidth;
            // Keeps the full width of the spec but a height of 1 px.
            int height = 1;
            setMeasuredDimension(width, height);
        }
    }

    /**
     * 线程更新数据
     */
    final class FloorAdsTask implements Runnable {
        private FloorEntity floorEntity;

        public FloorAdsTask(FloorEntity floorEntity) {
            this.floorEntity = floorEntity;
        }

        @Override
        public final void run() {
            // Stored before the style check, so click events use this entity whichever style is
            // shown.
            mFloorEntity = floorEntity;
            if ("advertsliding_1".equals(mStyle)) {
                List<PicEntity> pics = floorEntity.adsList;
                pictures.clear();
                List<PicEntity> picList = new ArrayList<>();
                loopable = false;
                if (pics != null) {
                    PicEntity firstPic = new PicEntity();
                    PicEntity lastPic = new PicEntity();
                    for (int i = 0; i < pics.size(); i++) {
                        picList.add(pics.get(i));
                    }
                    totalPage = picList.size();
                    pageIndicator.setText("1/" + totalPage);
                    // Looping needs at least two entries; a single picture gives a one-page pager,
                    // which getPageWidth shows at full width.
                    if (totalPage >= 2) {
                        loopable = true;
                    }
                    PicEntity pic;
                    for (int i = 0; i < totalPage; i++) {
                        pic = picList.get(i);
                        // Null entries are left out of pictures but still counted in totalPage and
                        // the indicator text.
                        if (pic != null) {
                            pictures.add(pic);
                            // firstPic and lastPic end up as the first and second entries; with
                            // one entry both hold the first.
                            if (i == 0) {
                                firstPic = pic;
                                lastPic = pic;
                            }
                            if (1 == i) {
                                lastPic = pic;
                            }
                            // Inserting the final entry at index 0 shifts the whole list. With
                            // entries p0, p1, p2 the result after the tail padding is p2, p0, p1,
                            // p2, p0, p1.
                            if (i == (totalPage - 1) && loopable) {
                                pictures.add(0, pic);
                            }//倒数第一个添加到头部
                        }
                    }
                    //尾部追加第一、二项，用于循环
                    if (loopable) {
                        // Appends the first and second entries; with two entries the list becomes
                        // p1, p0, p1, p0, p1.
                        pictures.add(firstPic);//备份页
                        pictures.add(lastPic);
                    }
                }
                mViewPager.setPageTransformer(true, new ScaleTransformer(0.9f));
                if (pagerAdapter == null) {
                    pagerAdapter = new AdPagerAdapter(pictures, mStyle);
                } else {
                    pagerAdapter.updateData(pictures, mStyle);
                }
                mViewPager.setAdapter(pagerAdapter);
                if (loopable) {
                    // Keeps every page but two alive, e.g. 4 for six pictures; with 13 or more
                    // pictures the pager keeps its existing limit.
                    if (pictures.size() < 13) {
                        mViewPager.setOffscreenPageLimit(pictures.size() - 2);
                    }
                    // Index 1 holds the first real entry, because index 0 is the copy of the last.
                    mViewPager.setCurrentItem(1);//显示第二个
                }
            } else if ("advertsliding_2".equals(mStyle)) {
                List<PicEntity> pics = floorEntity.adsList;
                pictures.clear();
                List<PicEntity> picList = new ArrayList<>();
                loopable = false;
                if (pics != null) {
                    PicEntity firstPic = new PicEntity();
                    PicEntity lastPic = new PicEntity();
                    for (int i = 0; i < pics.size(); i++) {
                        picList.add(pics.get(i));
                    }
                    totalPage = picList.size();
                    pageIndicator.setText("1/" + totalPage);
                    if (totalPage >= 2) {
                        loopable = true;
                    }
                    PicEntity pic;
                    for (int i = 0; i < totalPage; i++) {
                        pic = picList.get(i);
                        if (pic != null) {
                            pictures.add(pic);
                            if (i == 0) {
                                firstPic = pic;
                                lastPic = pic;
                            }
                            if (1 == i) {
                                lastPic = pic;
                            }
                            if (i == (totalPage - 1) && loopable) {
                                pictures.add(0, pic);
                            }//倒数第一个添加到头部
                        }
                    }
                    //尾部追加第一、二项，用于循环
                    if (loopable) {
                        pictures.add(firstPic);
                        pictures.add(lastPic);
                    }
                }
                // Same padding as advertsliding_1; only the transformer's smaller scale of 0.8
                // differs in this branch.
                mViewPager.setPageTransformer(true, new ScaleTransformer(0.8f));
                if (pagerAdapter == null) {
                    pagerAdapter = new AdPagerAdapter(pictures, mStyle);
                } else {
                    pagerAdapter.updateData(pictures, mStyle);
                }
                mViewPager.setAdapter(pagerAdapter);
                if (loopable) {
                    if (pictures.size() < 13) {
                        mViewPager.setOffscreenPageLimit(pictures.size() - 2);
                    }
                    mViewPager.setCurrentItem(1);//显示第二个
                }
            } else if ("advertsliding_3".equals(mStyle)) {
                List<PicEntity> pics;
                pics = new ArrayList<>();
                // adsList needs no null check here because update only posts a task for a
                // non-empty list; more than nine entries are cut to the first nine.
                if (floorEntity.adsList.size() > 9) {
                    pics.addAll(floorEntity.adsList.subList(0, 9));
                } else {
                    pics.addAll(floorEntity.adsList);
                }
                size = pics.size();
                // The adapter is created and attached once; later updates swap its list and
                // refresh every row.
                if (recyclerAdapter == null) {
                    recyclerAdapter = new ImageListAdapter(pics);
                    mRecyclerView.setAdapter(recyclerAdapter);
                } else {
                    recyclerAdapter.setData(pics);
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * 左右滚动Adapter
     */
    final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<PicEntity> pictures;

        public ImageListAdapter(List<PicEntity> pics) {
            this.pictures = pics;
        }

        public final void setData(List<PicEntity> data) {
            this.pictures = data;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.babel_scroll_adview_item3, parent, false);
            return new ItemViewHolder(rootView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder realHolder = (ItemViewHolder) holder;
                JDImageUtils.displayImage(pictures.get(position).pictureUrl, realHolder.image);
                // A new listener is created on each bind so it holds the position being bound.
                realHolder.itemView.setOnClickListener(new ScrollAdsPicClickListener(this, position));
            }
        }

        @Override
        public final int getItemCount() {
            return pictures != null ? pictures.size() : 0;
        }

    }

    /**
     * Holds the SimpleDraweeView found by id in an item root; used by both adapters.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv);
        }
    }

    /**
     * 左右翻页适配器
     */
    final class AdPagerAdapter extends PagerAdapter {
        List<PicEntity> pictures;
        private String style;
        /**
         * Page widths in pixels become fractions of the width DPIUtil.getWidth() returns. E.g. if
         * 310 dp is 930 px and that width is 1080 px, largeRatio is about 0.86, leaving room
         * beside the current page when the pager spans that width.
         */
        final int largeWidth = DPIUtil.dip2px(310);
        final int smallWidth = DPIUtil.dip2px(260);
        final float largeRatio = largeWidth * 1.0f / DPIUtil.getWidth();
        final float smallRatio = smallWidth * 1.0f / DPIUtil.getWidth();

        public AdPagerAdapter(List<PicEntity> pics, String style) {
            this.pictures = pics;
            this.style = style;
        }

        public final void updateData(List<PicEntity> pictures, String newStyle) {
            this.pictures = pictures;
            this.style = newStyle;
        }

        @Override
        public final int getCount() {
            return pictures != null ? pictures.size() : 0;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public final float getPageWidth(int position) {
            // A single page fills the pager; otherwise advertsliding_1 uses the large fraction and
            // any other style the small one.
            return getCount() == 1 ? 1 : ("advertsliding_1".equals(style)) ? largeRatio : smallRatio;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (container instanceof ViewPager) {
                container.removeView((View) object);
            }
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // Looks for a child whose id equals this position and reuses the holder in its tag; a
            // new page is inflated, tagged with its holder and given the position as its id.
            View rootView = container.findViewById(position);
            ItemViewHolder itemViewHolder;
            if ("advertsliding_1".equals(style)) {
                if (rootView == null) {
                    rootView = ImageUtil.inflate(R.layout.babel_scroll_adview_item1, null);
                    itemViewHolder = new ItemViewHolder(rootView);
                    itemViewHolder.image = (SimpleDraweeView) rootView.findViewById(R.id.iv);
                    rootView.setTag(itemViewHolder);
                    rootView.setId(position);
                } else {
                    itemViewHolder = (ItemViewHolder) rootView.getTag();
                }
            } else {
                if (rootView == null) {
                    rootView = ImageUtil.inflate(R.layout.babel_scroll_adview_item2, null);
                    itemViewHolder = new ItemViewHolder(rootView);
                    itemViewHolder.image = (SimpleDraweeView) rootView.findViewById(R.id.iv);
                    rootView.setTag(itemViewHolder);
                    rootView.setId(position);
                } else {
                    itemViewHolder = (ItemViewHolder) rootView.getTag();
                }
            }
            // The picture and the click listener are bound again even when the page is reused.
            JDImageUtils.displayImage(pictures.get(position).pictureUrl, itemViewHolder.image);
            rootView.setOnClickListener(new ScrollAdsItemClickListener(this, position));
            // The page is added only when the container is a ViewPager, matching destroyItem.
            if (container instanceof ViewPager) {
                container.addView(rootView);
            }
            return rootView;
        }
    }

    final class ScaleTransformer implements ViewPager.PageTransformer {
        private float scale;

        public ScaleTransformer(float scaleDegree) {
            scale = scaleDegree;
        }

        @Override
        public final void transformPage(View page, float position) {
            // position is the page's offset from the centred page in page widths, and only the
            // vertical scale changes.
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                page.setScaleY(scale);
            } else if (position >= -1 && position < -.5) {// [-1,-0.5)：向原尺寸放大
                // Grows from scale at -1 to full size at -0.5; with scale 0.9, position -0.75
                // gives 0.9 + 0.1 * 2 * 0.25 = 0.95.
                page.setScaleY(scale + (1 - scale) * 2 * (1 + position));
            } else if (position >= -.5 && position <= .5) {// [-0.5,0.5]：中心，不缩放
                page.setScaleY(1F);
            } else if (position >= .5 && position < 1) {// [0.5,1)：向scale缩小
                // Mirror of the left side: with scale 0.9, position 0.75 gives 1 - 2 * 0.25 * 0.1
                // = 0.95, reaching scale at 1.
                page.setScaleY(1 + 2 * (position - .5F) * (scale - 1));
            } else if (position >= 1) { // [1,+Infinity)
                // This page is way off-screen to the right.
                page.setScaleY(scale);
            }
        }
    }

    /**
     * Created during field initialisation with this view; initView registers it on the pager for
     * styles 1 and 2.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ScrollAdsPageChangeListener(this);
    /**
     * Set by FloorAdsTask when a pager style has two or more entries.
     */
    boolean loopable = false;
    /**
     * Padded list shared with AdPagerAdapter by reference; FloorAdsTask clears and refills it in
     * place.
     */
    List<PicEntity> pictures = new ArrayList<>();
    /**
     * Count of entries before padding, shown as the denominator of the page indicator.
     */
    int totalPage;
}
