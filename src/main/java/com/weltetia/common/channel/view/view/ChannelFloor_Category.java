/*
 * Shows a channel floor made of a first-level category tab bar above a RecyclerView of products,
 * with a grid of second-level categories carried as the list's header. bindFloor filters the
 * floor's categories and posts a delayed update task. A checked tab (onTabChecked) or a clicked
 * sub-category (onClick) records the selection, rebuilds the product adapter and layout for the
 * category's style, and asks the CategoryPresenter to load products. The presenter returns them
 * through addProducts and setFootState. dispatchTouchEvent decides, per touch, whether the outer
 * PullScrollView may take over scrolling from the inner list.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.ChannelFooterView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpRelativeLayout;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.channel.presenter.CategoryPresenter;
import com.weltetia.common.channel.common.event.ChannelInnerScrollEvent;
import com.weltetia.common.channel.common.helper.ChannelStyleHelper;
import com.weltetia.common.channel.common.utils.DrawableDecoration;
import com.weltetia.common.channel.common.utils.MarginDecoration;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.channel.view.adapter.CategoryProductRecyclerAdapter;
import com.weltetia.common.channel.view.adapter.CategoryAdapter;
import com.weltetia.common.channel.view.baseUI.ProductListView;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Sub-category clicks from CategoryAdapter arrive in onClick, tab checks from CategoryFirstNavi
 * arrive in onTabChecked, and the presenter reports back through the ProductListView methods.
 */
public class ChannelFloor_Category extends MvpRelativeLayout implements CategoryAdapter.CategorySelectListener, ProductListView, CategoryFirstNavi.OnTabCheckedListener {

    /**
     * The last selection, written by onClick and onTabChecked. createProductAdapter joins these
     * fields into the adapter's event parameter string.
     */
    String parentTitle = "";
    int parentIdentityId = 0;
    String childTitle = "";
    int childIdentityId = 0;
    /**
     * Read from the "from" key of the selected entity's params JSON. It is set to an empty string
     * when the params cannot be parsed.
     */
    String from = "";
    CategoryListView listView;
    private JDGridView subGrid;
    private LinearLayout subContainer;
    private CategoryFirstNavi firstNavi;
    /**
     * Given to firstNavi so the list's layout params can place the list BELOW the tab bar.
     */
    private int naviViewId;
    FloorEntity floorEntity;
    /**
     * updateNaviLayout reads this to choose between showing the tab bar and giving the list the
     * scroll view's full height.
     */
    boolean naviVisible;
    protected ChannelFooterView footerView;
    /**
     * Derived from the selected first-level category's style through ChannelStyleHelper. It
     * decides the layout manager in updateLayoutForType, and showFootLoading resets it to 0.
     */
    int itemType = 0;
    private PullScrollView pullScrollView;
    /**
     * Its selectedPosition gates reloads in onClick, and loadCategory sets it to Integer.MAX_VALUE
     * to force one.
     */
    CategoryAdapter subAdapter;
    /**
     * A fresh adapter is built on every tab check and on every sub-category change. addProducts
     * creates one only if none exists yet.
     */
    CategoryProductRecyclerAdapter productAdapter;
    /**
     * Both decorations are kept as fields so updateLayoutForType can remove whichever one was
     * added before adding the one for the new layout.
     */
    private DrawableDecoration drawableDecoration;
    private MarginDecoration marginDecoration;
    /**
     * showFootLoading adds this image to the list header, and every onClick removes it again.
     */
    private ImageView deliveryImage;

    String floorId;
    BaseActivity activity;
    private String channelKey;
    /**
     * Used for the sub grid in the single-column layout. The two-column layout keeps only the top
     * and bottom values.
     */
    private static final int PADDING_LEFT = DPIUtil.dip2px(10);
    private static final int PADDING_RIGHT = DPIUtil.dip2px(10);
    private static final int PADDING_TOP = DPIUtil.dip2px(10);
    private static final int PADDING_BOTTOM = DPIUtil.dip2px(10);
    StyleEntity styleEntity;
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The presenter key is channelKey followed by floorId. For example, "home" and "12" give
     * "home12".
     */
    protected CategoryPresenter newPresenter() {
        return new CategoryPresenter(channelKey + floorId);
    }


    /**
     * The order of construction matters. firstNavi and naviViewId must exist before
     * createCategoryList runs, because that method reads the tab height and places the list below
     * naviViewId.
     */
    public ChannelFloor_Category(BaseActivity activity, PullScrollView pullScrollView, final String channelKey, final String floorId) {
        super(activity);
        this.activity = activity;
        this.pullScrollView = pullScrollView;
        this.channelKey = channelKey;
        this.floorId = floorId;
        // Uses the same key that newPresenter builds.
        setPresenter(new CategoryPresenter(channelKey + floorId));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(lp);

        firstNavi = new CategoryFirstNavi(this.activity);
        naviViewId = generateViewId();
        firstNavi.setId(naviViewId);

        listView = createCategoryList();
        // subAdapter is still null here, so this grid has no adapter yet. One is attached later in
        // onClick.
        subGrid = createSubGrid();
        subGrid.setPadding(PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM);

        // subContainer becomes the product adapter's header in createProductAdapter, so the
        // sub-category grid scrolls together with the products. For that reason it takes
        // RecyclerView layout params.
        subContainer = new LinearLayout(activity);
        RecyclerView.LayoutParams lp2 = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        subContainer.setOrientation(LinearLayout.VERTICAL);
        subContainer.setLayoutParams(lp2);
        subContainer.addView(subGrid);

        subAdapter = new CategoryAdapter(activity);
        // Clicks in the sub grid reach this view's onClick.
        subAdapter.setOnCategoryClickListener(this);

        // With nested scrolling off, the hand-off between the list and pullScrollView is driven by
        // dispatchTouchEvent.
        listView.setNestedScrollingEnabled(false);

        addView(firstNavi);
        addView(listView);

        Drawable divider = getContext().getResources().getDrawable(R.drawable.channel_product_divider_volume);
        drawableDecoration = new DrawableDecoration(divider, LinearLayoutManager.VERTICAL);
        marginDecoration = new MarginDecoration(2, DPIUtil.dip2px(5), DPIUtil.dip2px(10), DPIUtil.dip2px(5));

        deliveryImage = new ImageView(activity);
        deliveryImage.setImageResource(R.drawable.dilivery_man_default);
        // The height is 500 raw pixels, not converted with dip2px like the other sizes in this
        // class.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 500);
        deliveryImage.setLayoutParams(imageParams);

    }

    public void bindFloor(FloorEntity floorEntity) {
        // filterCategories changes the given entity in place. For a null floor or a null category
        // list it returns null, and that null is what gets stored and posted.
        this.floorEntity = filterCategories(floorEntity);


        // The update runs through activity.post with a delay of 1000, not immediately.
        this.activity.post(new CategoryUpdateRunnable(this, this.floorEntity), 1000);

    }

    /**
     * Item types 768, 769 and 770 get a single-column LinearLayoutManager with the divider
     * drawable and full sub-grid padding. Every other value, including the 0 set by
     * showFootLoading, gets a two-column grid with margin decoration, per-item spans from
     * CategorySpanSizeLookup, and no side padding on the sub grid. Both decorations are removed
     * first, so repeated calls leave exactly one attached.
     */
    final void updateLayoutForType(int itemType) {
        switch (itemType) {
            case 768:
            case 769:
            case 770:
                listView.removeItemDecoration(marginDecoration);
                listView.removeItemDecoration(drawableDecoration);
                listView.addItemDecoration(drawableDecoration);
                listView.setLayoutManager(new LinearLayoutManager(getContext()));
                if (subGrid != null) {
                    subGrid.setPadding(PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM);
                }
                break;
            default:
                listView.removeItemDecoration(marginDecoration);
                listView.removeItemDecoration(drawableDecoration);
                listView.addItemDecoration(marginDecoration);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
                gridLayoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this, gridLayoutManager));
                listView.setLayoutManager(gridLayoutManager);
                if (subGrid != null) {
                    subGrid.setPadding(0, PADDING_TOP, 0, PADDING_BOTTOM);
                }
                break;
        }
    }

    /**
     * A first-level category is kept only if its title has 2 to 5 characters; for example, "Shoes"
     * stays and "Electronics" is dropped. Its subs are cut to the first 8 and then kept only if
     * their titles have 2 to 4 characters. A category whose subs all fail ends up with an empty
     * list but is still kept. A category with null or empty subs is left unchanged.
     */
    private FloorEntity filterCategories(FloorEntity floorEntity) {
        if (floorEntity == null || floorEntity.categoryList == null) {
            return null;
        }
        List<CategoryEntity> validFirstData = new ArrayList<>();

        for (CategoryEntity firstLevel : floorEntity.categoryList) {
            if (firstLevel == null || TextUtils.isEmpty(firstLevel.title) || firstLevel.title.length() < 2 || firstLevel.title.length() > 5) {
                continue;
            }

            List<CategoryEntity> secondLevel = firstLevel.subs;
            List<CategoryEntity> secondLevelValid = new ArrayList<>();
            if (secondLevel != null && secondLevel.size() > 0) {
                // keep at most 8 sub categories
                while (secondLevel.size() > 8) {
                    // This trims the caller's own list. For example, 10 subs lose the last two
                    // before the title filter runs.
                    secondLevel.remove(secondLevel.size() - 1);
                }
                for (CategoryEntity secondLevelItem : secondLevel) {
                    if (secondLevelItem != null && !TextUtils.isEmpty(secondLevelItem.title)
                            && secondLevelItem.title.length() >= 2 && secondLevelItem.title.length() <= 4) {
                        secondLevelValid.add(secondLevelItem);
                    }
                }
                firstLevel.subs = secondLevelValid;
            }
            validFirstData.add(firstLevel);
        }
        floorEntity.categoryList = validFirstData;
        return floorEntity;
    }

    final boolean hasMultipleCategories(FloorEntity floorEntity) {
        if (floorEntity == null || floorEntity.categoryList == null) {
            return false;
        }
        // This is true only with two or more first-level categories after filtering.
        return floorEntity.categoryList.size() > 1;
    }

    /**
     * When the tab bar is visible, the list height is the scroll view height minus the tab height;
     * for example, 1800 − 120 = 1680. When the bar is hidden, the list takes the whole scroll view
     * height. Both heights come from getHeight, so they are 0 until pullScrollView has been laid
     * out.
     */
    final void updateNaviLayout(FloorEntity floorEntity) {
        if (floorEntity == null) {
            return;
        }
        firstNavi.setCategories(floorEntity.categoryList, floorEntity.selectedColor);
        firstNavi.setTabCheckListener(this);
        RelativeLayout.LayoutParams layoutParams;
        if (naviVisible) {
            firstNavi.setVisibility(VISIBLE);
            int pullScrollViewHeight, naviHeight, listHeight;
            if (pullScrollView != null && firstNavi != null) {
                pullScrollViewHeight = pullScrollView.getHeight();
                naviHeight = firstNavi.getTabHeight();
                listHeight = pullScrollViewHeight - naviHeight;
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, listHeight);
                layoutParams.addRule(RelativeLayout.BELOW, naviViewId);
                listView.setLayoutParams(layoutParams);
            }
        } else {
            if (firstNavi != null) {
                firstNavi.setVisibility(GONE);
            }
            if (pullScrollView != null) {
                int pullScrollViewHeight = pullScrollView.getHeight();
                layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, pullScrollViewHeight);
                layoutParams.addRule(RelativeLayout.BELOW, naviViewId);
                listView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Only the first category is handled. Its task is posted to this view's message queue instead
     * of running now. A category with subs first makes sure a sub grid exists; one without subs
     * has the grid hidden.
     */
    final void loadFirstCategory(FloorEntity floorEntity) {
        if (floorEntity == null || floorEntity.categoryList == null || floorEntity.categoryList.size() <= 0) {
            return;
        }
        CategoryEntity first = floorEntity.categoryList.get(0);

        if (first.subs != null && first.subs.size() > 0) {
            if (subGrid == null) {
                subGrid = createSubGrid();
            }
            this.post(new CategoryFirstTabClickTask(this, first));
        } else {
            if (listView != null && subGrid != null) {
                hideSubGrid();
            }
            this.post(new CategoryTabSelectTask(this, first));
        }
    }

    /**
     * Tab switch: a category with subs selects its first sub through onClick. A
     * category without subs loads products for the first level alone, with a null second level.
     */
    private void loadCategory(CategoryEntity categoryEntity) {
        if (categoryEntity != null) {
            if (categoryEntity.subs != null && categoryEntity.subs.size() > 0) {
                if (subGrid == null) {
                    subGrid = createSubGrid();
                    subGrid.setAdapter(subAdapter);
                }
                showSubGrid();
                final CategoryEntity child = categoryEntity.subs.get(0);
                if (child != null) {
                    // MAX_VALUE can never equal a real position, so the position check in
                    // onClick passes and position 0 reloads even if it was already
                    // selected.
                    subAdapter.selectedPosition = Integer.MAX_VALUE;
                    onClick(null, child, categoryEntity, 0);
                }
            } else {
                if (listView != null && subGrid != null) {
                    hideSubGrid();
                }
                if (getPresenter() != null) {
                    ((CategoryPresenter) getPresenter()).loadCategory(activity, listView, null, categoryEntity, floorId);
                }
            }
        }
    }

    /**
     * Builds a four-column grid with 10dp spacing that stretches its columns to fill the width.
     */
    private JDGridView createSubGrid() {
        JDGridView subGridView = new JDGridView(activity);
        subGridView.setNumColumns(4);
        subGridView.setBackgroundColor(0xfff0f2f5);
        showSubGrid();
        subGridView.setHorizontalSpacing(DPIUtil.dip2px(10));
        subGridView.setVerticalSpacing(DPIUtil.dip2px(10));
        subGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        subGridView.setSelector(com.weltetia.common.R.drawable.none);
        subGridView.setFocusable(false);
        if (subAdapter != null) {
            subGridView.setAdapter(subAdapter);
        }
        return subGridView;
    }

    /**
     * When both pullScrollView and firstNavi exist, the list height is the scroll view height
     * minus the tab height. Otherwise it wraps its content. This method also creates footerView,
     * which createProductAdapter and setFootState use later.
     */
    public CategoryListView createCategoryList() {
        CategoryListView listView = new CategoryListView(activity);
        listView.setFocusable(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (pullScrollView != null && firstNavi != null) {
            int pullScrollViewHeight = pullScrollView.getHeight();
            int naviHeight = firstNavi.getTabHeight();
            int listHeight = pullScrollViewHeight - naviHeight;
            layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, listHeight);
        }
        layoutParams.addRule(RelativeLayout.BELOW, naviViewId);
        listView.setLayoutParams(layoutParams);
        listView.setBackgroundResource(com.weltetia.common.R.color.c_F0F2F5);
        footerView = new ChannelFooterView(activity);
        footerView.setObjectText(getResources().getString(R.string.channel_good_text));
        initFooter();
        return listView;
    }

    private void initFooter() {
        footerView.setRetryListener(new FooterRetryListener(this));
    }


    /**
     * scrollDeltaY is positive when the finger moved down since the previous event. For example,
     * lastY 400 followed by y 430 gives +30.
     */
    private float lastY;
    private float scrollDeltaY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            int action = ev.getAction();
            float curY = ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    lastY = curY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    scrollDeltaY = curY - lastY;
                    lastY = curY;
                    break;
                default:
                    break;
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (pullScrollView != null && !isNaviPinned()) {
                        int x = (int) ev.getX();
                        int y = (int) ev.getY();
                        if (isTouchOnNavi(x, y)) {
                            pullScrollView.requestDisallowInterceptTouchEvent(true);
                        } else {
                            pullScrollView.requestDisallowInterceptTouchEvent(false);
                        }

                    } else if (pullScrollView != null && isNaviPinned()) {
                        pullScrollView.requestDisallowInterceptTouchEvent(true);
                    }

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pullScrollView != null) {
                        pullScrollView.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (pullScrollView != null && !isNaviPinned()) {
                        int x = (int) ev.getX();
                        int y = (int) ev.getY();
                        if (isTouchOnNavi(x, y)) {
                            pullScrollView.requestDisallowInterceptTouchEvent(true);
                        } else {
                            pullScrollView.requestDisallowInterceptTouchEvent(false);
                        }

                    } else if (listView.isFirstItemAtTop() && scrollDeltaY > 0) {
                        pullScrollView.requestDisallowInterceptTouchEvent(false);
                    } else if(!listView.isFirstItemAtTop()){
                        // Other components learn through this event that the inner list, not the
                        // page, is scrolling.
                        EventBus.getDefault().post(new ChannelInnerScrollEvent("channel_category_innerlist_scrolling"));
                        pullScrollView.requestDisallowInterceptTouchEvent(true);
                    }

                    break;
                default:
                    if(pullScrollView != null) {
                        pullScrollView.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }

            return super.dispatchTouchEvent(ev);
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * greenrobot EventBus delivers this handler on the main thread. A "channel_head_to_top" event
     * whose message equals this floor's id scrolls a non-empty list back to its first item.
     */
    public void onEventMainThread(BaseEvent event){
        switch (event.getType()) {
            case "channel_head_to_top":
                if (event.getMessage() != null) {
                    if (floorId.equals(event.getMessage()) && listView != null && listView.getAdapter() != null && listView.getAdapter().getItemCount() > 0) {
                        listView.scrollToPosition(0);
                    }
                }
                break;
        }
    }

    /**
     * The bar's top in the scroll content is this view's top plus the bar's top inside it. The bar
     * counts as pinned once the scroll offset reaches that point. For example, top 900 + 0 with
     * scrollY 950 means pinned.
     */
    private boolean isNaviPinned() {
        return pullScrollView.getScrollY() >= this.getTop() + firstNavi.getTop();
    }

    private final static AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Returns ids from 1 up to 0x00FFFFFF and then wraps to 1. If another thread changed the
     * counter between the read and the write, compareAndSet fails and the loop retries with the
     * new value. For example, a counter at 0x00FFFFFF returns that value and stores 1.
     */
    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * For example, parent id 12, title "Shoes", child id 0, and empty child title and from give
     * "12_Shoes_null_null_null".
     */
    final CategoryProductRecyclerAdapter createProductAdapter() {
        CategoryProductRecyclerAdapter adapter = new CategoryProductRecyclerAdapter(null, activity, 1);
        adapter.setHeaderView(subContainer);
        adapter.setFooterView(footerView);
        adapter.setEventParams(idToText(parentIdentityId) + "_" + orNullText(parentTitle) + "_" + idToText(childIdentityId) + "_" + orNullText(childTitle) + "_" + orNullText(from), floorId);
        adapter.setItemType(itemType);
        adapter.setStyleEntity(styleEntity);
        return adapter;
    }


    @Override
    public void addProducts(List<AggregateProductEntity> products, int page) {
        if (products == null) {
            return;
        }
        List<AggregateProductEntity> tmp = new ArrayList<>();
        if (products.size() > 0) {
            for (AggregateProductEntity entity : products) {
                if (entity.isPicList) {//如果是整个楼层的图片列表
                    if (entity.picList != null && entity.picList.size() >= 3) {//如果不足三个图片，不进行显示，跳过整个楼层
                        tmp.add(entity);
                    }
                } else {
                    tmp.add(entity);
                }
            }
        }
        // The first batch builds and attaches an adapter. Later batches differ only in the second
        // argument to updateProducts, which is true for page 1 and false otherwise. The
        // presenter's clearData runs after every batch.
        if (productAdapter == null) {
            productAdapter = createProductAdapter();
            productAdapter.updateProducts(tmp, true, true);
            listView.setAdapter(productAdapter);
            ((CategoryPresenter) getPresenter()).clearData();
        } else {
            if (page == 1) {
                productAdapter.updateProducts(tmp, true, true);
            } else {
                productAdapter.updateProducts(tmp, false, true);
            }
            productAdapter.notifyDataSetChanged();
            ((CategoryPresenter) getPresenter()).clearData();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setFootState(int state) {
        if (footerView != null) {
            footerView.setFooterState(state);
        }
    }

    /**
     * Besides adding the image, this switches the list to the two-column layout through item type
     * 0.
     */
    @Override
    public void showFootLoading() {
        subContainer.addView(deliveryImage);
        if (productAdapter != null) {
            itemType = 0;
            updateLayoutForType(itemType);
            productAdapter.setItemType(itemType);
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v, CategoryEntity secondLevel, final CategoryEntity firstLevel, int position) {
        parentTitle = firstLevel.title;
        parentIdentityId = firstLevel.identityId;
        childTitle = secondLevel.title;
        childIdentityId = secondLevel.identityId;

        try{
           // A null params value becomes "", which the JSONObject constructor rejects, so from
           // falls back to "". A missing "from" key also gives "" through optString.
           String params = secondLevel.params == null ? "" : secondLevel.params;
           JSONObject jsonObject = new JSONObject(params);
           from = jsonObject.optString("from");
        }catch (Exception e){
            from = "";
            e.printStackTrace();
        }

        if (subContainer != null && deliveryImage != null) {
            subContainer.removeView(deliveryImage);
        }
        if (position != subAdapter.selectedPosition) {
            subAdapter.selectedPosition = position;
            subAdapter.setCategory(firstLevel);
            subGrid.setAdapter(subAdapter);
            // The style comes from the first-level category. The layout is switched before the new
            // adapter is attached, and the presenter then loads for this second-level item.
            styleEntity = new StyleEntity(firstLevel.style, firstLevel.styleParam);
            itemType = ChannelStyleHelper.getItemType(styleEntity.style);
            productAdapter = createProductAdapter();
            updateLayoutForType(itemType);
            listView.setAdapter(productAdapter);
            if (getPresenter() != null) {
                ((CategoryPresenter) getPresenter()).loadCategory(activity, listView, secondLevel, firstLevel, floorId);
            }
        }
        //This is Mta Document.
        try {
            // The label is firstId_firstTitle_secondId_secondTitle. Any exception here is caught,
            // so tracking cannot interrupt the click.
            JDMtaUtils.sendCommonData(activity, "GeneralChannel_ProductListSecondTab", firstLevel.identityId + "_"
                            + firstLevel.title + "_" + secondLevel.identityId + "_" + secondLevel.title, "",
                    activity.getClass().getName(), secondLevel.srv, "", "", "GeneralChannel_MixPage", "");
            Log.s("分类埋点GeneralChannel_ProductListSecondTab : " + firstLevel.identityId + "_"
                    + firstLevel.title + "_" + secondLevel.identityId + "_" + secondLevel.title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChecked(RadioGroup parent, int checkedId, final CategoryEntity first, int position) {
        parentTitle = first.title;
        parentIdentityId = first.identityId;
        childTitle = "";
        childIdentityId = 0;
        try{
            String params = first.params == null ? "" : first.params;
            JSONObject jsonObject = new JSONObject(params);
            from = jsonObject.optString("from");
        }catch (Exception e){
            from = "";
            e.printStackTrace();
        }

        styleEntity = new StyleEntity(first.style, first.styleParam);
        itemType = ChannelStyleHelper.getItemType(styleEntity.style);
        productAdapter = createProductAdapter();
        updateLayoutForType(itemType);
        listView.setAdapter(productAdapter);
        try {
            JDMtaUtils.sendCommonData(activity, "GeneralChannel_ProductListFirstTab", parentIdentityId + "_" + parentTitle, "",
                    activity.getClass().getName(), first.srv, "", "", "GeneralChannel_MixPage", "");
            Log.s("分类埋点GeneralChannel_ProductListFirstTab : " + parentIdentityId + "_" + parentTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after the new adapter is attached, so loadCategory's load or onClick works
        // against it.
        loadCategory(first);

    }

    final void showSubGrid() {
        if (subGrid != null) {
            subGrid.setVisibility(View.VISIBLE);
            if (subContainer != null) {
                subContainer.setPadding(0, 0, 0, 0);
                RecyclerView.LayoutParams lp2 = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                subContainer.setLayoutParams(lp2);
            }
        }
    }

    private void hideSubGrid() {
        if (subGrid != null) {
            subGrid.setVisibility(View.GONE);
            if (subContainer != null) {
                // With the grid hidden, the header is left as a 5dp strip of bottom padding.
                subContainer.setPadding(0, 0, 0, DPIUtil.dip2px(5));
                RecyclerView.LayoutParams lp2 = new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                subContainer.setLayoutParams(lp2);
            }
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ((CategoryPresenter) getPresenter()).setIsShow(hasFocus);
    }

    @Override
    public boolean isRetain() {
        return false;
    }


    /**
     * Both null and empty text become "null".
     */
    public String orNullText(String text) {
        return TextUtils.isEmpty(text) ? "null" : text;
    }

    public String idToText(int id) {
        // 0 becomes "null"; for example, 37 becomes "37".
        return  id == 0 ? "null" :id + "";
    }

    /**
     * getHitRect gives the bar's bounds in this view's coordinates, the same space as the
     * MotionEvent x and y received in dispatchTouchEvent.
     */
    public boolean isTouchOnNavi(int touchX, int touchY) {
        final Rect rect;
        if (firstNavi != null) {
            rect = new Rect();
            firstNavi.getHitRect(rect);
            if (rect.contains(touchX, touchY)) {
                return true;
            }
        }
        return false;
    }

}
