/*
 * A swipeable image carousel built on ViewPager. setupCarousel stores the activity, callbacks and
 * ids, installs this view as its own touch listener, posts the item list for later loading and
 * then registers its own page listener. CarouselPagerAdapter prebuilds one image view per page.
 * When there is more than one item, it adds a copy of the last item in front and a copy of the
 * first item at the end. getRealPosition and getLoopPosition translate between those padded pages
 * and the data, and a tap on a page reaches onCommercialClick.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderActivity;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.UseCacheHttpGroupUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

import java.util.ArrayList;

/**
 * 订单页轮播图ViewPager使用
 *
 */
public class ActivitiesCarouselFigureViewPager extends ViewPager implements View.OnTouchListener {
    BaseActivity activity;
    CarouselPagerAdapter adapter;
    Runnable autoScrollTask;
    ViewPager.OnPageChangeListener userPageListener;
    private String orderId;
    private ViewGroup parent;
    private String payType;
    int size;
    /**
     * A negative 2dp inset, in pixels, set on all four sides of every page image in buildViews.
     */
    private int padding = -DPIUtil.dip2px(2.0f);
    private UseCacheHttpGroupUtil httpGroupUtil = new UseCacheHttpGroupUtil();
    private boolean mFirstLayout = true;
    CompleteOrderActivity.ContinueCallback orderListener;

    /**
     * The pager's own page listener. setupCarousel registers it through super because the
     * overridden setter only stores a caller's listener.
     */
    private OnPageChangeListener onPageChangeListener = new ActivitiesPageChangeListener(this);

    public ActivitiesCarouselFigureViewPager(Context context) {
        super(context);
    }

    public ActivitiesCarouselFigureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the fields that onTouch and onCommercialClick read, so it must run before user
     * interaction. The items are not loaded in this call: they go to a task posted on this view's
     * queue, which runs after the current UI work.
     */
    public void setupCarousel(BaseActivity activity,
                              ArrayList<CompleteOrderContinue> commercials,
                              ViewGroup parent,
                              boolean isOnlyUseCache,
                              CompleteOrderActivity.ContinueCallback orderListener,
                              String orderId, String payType) {
        httpGroupUtil.setOnlyUseCache(isOnlyUseCache);
        this.parent = parent;
        this.activity = activity;
        this.orderListener = orderListener;
        this.orderId = orderId;
        this.payType = payType;
        setOnTouchListener(this);
        loadItemsDeferred(commercials);
        super.setOnPageChangeListener(onPageChangeListener);
    }

    /**
     * While a gesture is in progress, the parent (when one was given) is asked not to intercept,
     * so it cannot take over a swipe. ACTION_UP and ACTION_CANCEL hand interception back to the
     * parent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
        }

        // The listener returns true, so the framework does not call onTouchEvent itself; it is
        // called here exactly once. Any throwable from it is logged and dropped.
        try {
            onTouchEvent(event);
        } catch (Throwable e) {
            if (Log.E)
                e.printStackTrace();
        }
        return true;
    }

    private void loadItemsDeferred(ArrayList<CompleteOrderContinue> commercials) {
        post(new ActivitiesPagerUpdateTask(this, commercials));
    }

    /**
     * Posts through the activity rather than this view, so activity must already have been set by
     * setupCarousel.
     */
    protected void postAdapterSetupOnActivity(ArrayList<CompleteOrderContinue> commercials) {
        activity.post(new PagerAdapterSetter(this, commercials));
    }

    /**
     * Only the first attach reaches ViewPager. Later attaches of the same instance skip its attach
     * handling.
     */
    @Override
    protected void onAttachedToWindow() {
        if (mFirstLayout)
            super.onAttachedToWindow();
        mFirstLayout = false;
    }

    /**
     * Does not register the listener with ViewPager; it is only kept in userPageListener.
     */
    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        userPageListener = listener;
    }

    protected void setCount(int size) {
        this.size = size;
    }

    /**
     * Returns the value last given to setCount, not the adapter's page count.
     */
    public int getCount() {
        return size;
    }

    /**
     * Maps a padded page index to a data index, assuming one extra page in front: (position - 1)
     * modulo the item count, wrapped into range. With 3 items, page 0 gives -1 % 3 = -1, plus 3 =
     * 2, the last item. Page 1 gives 0, and page 4 gives 3 % 3 = 0, the first item. It returns 0
     * when there is no adapter or no items, so it never takes a modulo by zero.
     */
    public int getRealPosition(int position) {
        if (adapter != null) {
            int realCount = adapter.getDataSize();

            if (realCount == 0) {
                return 0;
            } else {
                int realPosition = (position - 1) % realCount;
                if (realPosition < 0) {
                    realPosition += realCount;
                }
                return realPosition;
            }
        } else {
            return 0;
        }
    }

    /**
     * Each page index owns one prebuilt ImageView for the adapter's lifetime, and its image URL
     * sits at the same index in imageUrls.
     */
    class CarouselPagerAdapter extends PagerAdapter {
        private ArrayList<ImageView> imageViews = new ArrayList<>();
        private ArrayList<CompleteOrderContinue> commercials;
        private ArrayList<String> imageUrls = new ArrayList<>();
        Drawable errorDrawable = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "Acme");
        final ActivitiesCarouselFigureViewPager pager = ActivitiesCarouselFigureViewPager.this;
        JDDisplayImageOptions displayOptions = new JDDisplayImageOptions().resetViewBeforeLoading(false).showImageOnFail(errorDrawable);

        public CarouselPagerAdapter(ArrayList<CompleteOrderContinue> commercials) {
            super();
            this.commercials = commercials;
            buildViews(commercials);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        public int getDataSize() {
            return commercials.size();
        }

        /**
         * Maps the two padding pages to the real pages that show the same item. With 3 items, page
         * 0 maps to 3 and page 4 maps to 1. Other positions, and every position when there are
         * fewer than two items, pass through unchanged.
         */
        public int getLoopPosition(int position) {
            if (getDataSize() > 1) {
                if (position == 0) {
                    return getDataSize();
                } else if (position == getDataSize() + 1) {
                    return 1;
                }
            }
            return position;
        }

        /**
         * For n > 1 items it builds n + 2 pages: page 0 shows item n-1, page n+1 shows item 0, and
         * each page i between them shows item i-1. With 3 items the pages show items 2, 0, 1, 2,
         * 0. With one item the size stays 1, so the item index is simply i. An empty list builds
         * nothing.
         */
        private void buildViews(ArrayList<CompleteOrderContinue> commercialList) {
            imageViews.clear();
            imageUrls.clear();
            int size = commercialList.size();
            if (commercialList.size() > 1) {
                size = size + 2;
            }
            for (int i = 0; i < size; ++i) {
                CompleteOrderContinue com = commercialList.get(size > 1 ? (i == 0 ? commercialList.size() - 1 : (i == commercialList.size() + 1 ? 0 : i - 1)) : i);
                ImageView welcome = new SimpleDraweeView(getContext());
                welcome.setLayoutParams(new LayoutParams());
                welcome.setPadding(padding, padding, padding, padding);
                welcome.setScaleType(ImageView.ScaleType.FIT_XY);
                welcome.setOnClickListener(new ImageClickListener(this, com));
                imageUrls.add(com.imgBig);
                imageViews.add(welcome);
            }
        }

        /**
         * Detaches only the cached view for an in-range position and keeps it in imageViews for
         * reuse. Failures are logged and ignored.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                if (!imageViews.isEmpty() && position < imageViews.size()) {
                    container.removeView(imageViews.get(position));
                }
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Adds the cached view for this page to the container and starts loading its URL each time
         * the page is created. If anything throws, it returns a new, empty SimpleDraweeView that
         * is not added to the container.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = null;
            try {
                view = imageViews.get(position);
                container.addView(view);
                JDImageUtils.displayImage(imageUrls.get(position), view, displayOptions, false);
            } catch (java.lang.Exception e) {
                view = new SimpleDraweeView(getContext());
            }
            return view;

        }

    }

    /**
     * Also stores the adapter in the field that getRealPosition reads, so that mapping returns 0
     * until this has been called.
     */
    public CarouselPagerAdapter createAdapter(ArrayList<CompleteOrderContinue> commercials) {
        adapter = new CarouselPagerAdapter(commercials);
        return adapter;
    }

    public void setPendingTask(Runnable task) {
        autoScrollTask = task;
    }

    /**
     * 处理图片点击事件
     */
    final void onCommercialClick(CompleteOrderContinue commercial) {
        // Taps are dropped when CommonUtil reports clicks are not allowed, or when the item is
        // null. Type 2 opens the item's URL for a result with request code 1000, then sends a
        // click report built from type, name and payType; any error in reporting is logged and
        // dropped. Type 1 goes to orderListener, and any other type does nothing.
        if (!CommonUtil.getInstance().isCanClick()) {
            return;
        }
        if (commercial == null) {
            return;
        }
        if (Log.D) {
            Log.d("CarouselFigureViewPager", "commercial.getType()=" + commercial.type);
        }
        final int type = commercial.type;
        if (Log.D) {
            Log.d("CarouselFigureViewPager", "doStartActivity() type : " + type);
        }
        if (type == 2) {
            CommonBridge.goToWebActivityForResultWithUrl(activity, commercial.getUrl(), null, 1000);
            if (activity != null) {
                try {
                    JDMtaUtils.sendCommonData(activity, "OrderFinish_FocusPic", commercial.type + "_" + commercial.getName() + "_" + payType, "onClick", activity.getClass().getName(), "", "", "", "Neworder_Success", "");
                } catch (Throwable e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (type == 1) {
            // orderListener is not null-checked, so a type 1 tap needs setupCarousel to have
            // received a listener.
            orderListener.onContinueClick(commercial);
        }
    }
}
