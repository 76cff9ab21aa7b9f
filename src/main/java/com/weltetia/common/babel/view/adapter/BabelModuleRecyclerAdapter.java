/*
 * Drives a RecyclerView that shows a page of floors, where some floors expand into extra rows such
 * as product cards, tab strips and second tabs. The adapter keeps two lists: mList holds every
 * floor in order, and extendFloors holds the expandable floors, each stamped by rebuildExtendIndex
 * with the adapter position of its first product row. Every lookup works from those stamps:
 * getItemViewType, onBindViewHolder, the decoration and colour helpers and the group callbacks all
 * turn an adapter position into either an extended entity or a floor index. Tab strips are built
 * as holders whose views can be pinned to floatParentView through the shared HoldonNotifier, and
 * tab clicks come back through callbacks that change the checked tab, rebuild the index if the row
 * count changed, and refresh the list. An optional footer always takes the last position.
 */
package com.weltetia.common.babel.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.common.event.BabelEvent;
import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonAdapter;
import com.weltetia.common.babel.common.utils.FloatHoldonTop.HoldonNotifier;
import com.weltetia.common.babel.contract.BabelExtendView;
import com.weltetia.common.babel.contract.EventTracker;
import com.weltetia.common.babel.contract.FloorView;
import com.weltetia.common.babel.contract.Refreshable;
import com.weltetia.common.babel.contract.ProductTabView;
import com.weltetia.common.babel.contract.Retryable;
import com.weltetia.common.babel.interactor.SkuExtraInteractor;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.model.entity.WaresEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;
import com.weltetia.common.babel.model.entity.personal.UserDataEntity;
import com.weltetia.common.babel.view.view.BabelFloatHoldonTopView;
import com.weltetia.common.babel.view.view.BabelMiaoShaHoldonTopView;
import com.weltetia.common.babel.view.view.BabelTrialView;
import com.weltetia.common.babel.view.view.GapView;
import com.weltetia.common.babel.view.view.floor.BabelAdView;
import com.weltetia.common.babel.view.view.floor.BabelAnchorTab;
import com.weltetia.common.babel.view.view.floor.BabelAnnouncementView;
import com.weltetia.common.babel.view.view.floor.BabelCarouselFigureView;
import com.weltetia.common.babel.view.view.floor.BabelCategoryView;
import com.weltetia.common.babel.view.view.floor.BabelChoujiangGuaguale;
import com.weltetia.common.babel.view.view.floor.BabelChoujiangWheel;
import com.weltetia.common.babel.view.view.floor.BabelCountDownView;
import com.weltetia.common.babel.view.view.floor.BabelCouponLayout;
import com.weltetia.common.babel.view.view.floor.BabelFlexibleView;
import com.weltetia.common.babel.view.view.floor.BabelFloorTitleView;
import com.weltetia.common.babel.view.view.floor.BabelGuide4In1View;
import com.weltetia.common.babel.view.view.floor.BabelGuideArticleView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalGuideView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMiaoShaTab;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMiaoShaView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalMultiTab;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalPresaleBookingView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalRecyclerView;
import com.weltetia.common.babel.view.view.floor.BabelHorizontalScrollTab;
import com.weltetia.common.babel.view.view.floor.BabelHotZoneView;
import com.weltetia.common.babel.view.view.floor.BabelLiveView;
import com.weltetia.common.babel.view.view.floor.BabelLoadInputView;
import com.weltetia.common.babel.view.view.floor.BabelLoadTokenView;
import com.weltetia.common.babel.view.view.floor.BabelMiaoShaCountDownView;
import com.weltetia.common.babel.view.view.floor.BabelProductAdView;
import com.weltetia.common.babel.view.view.floor.BabelQuickEntryView;
import com.weltetia.common.babel.view.view.floor.BabelScrollAdsView;
import com.weltetia.common.babel.view.view.floor.BabelSearchView;
import com.weltetia.common.babel.view.view.floor.BabelSecondTab;
import com.weltetia.common.babel.view.view.floor.BabelShopHorizontalView;
import com.weltetia.common.babel.view.view.floor.BabelShopView;
import com.weltetia.common.babel.view.view.floor.BabelTonglanView;
import com.weltetia.common.babel.view.viewholder.ProductBaseViewHolder;
import com.weltetia.common.babel.view.viewholder.ProductBookingViewHolder;
import com.weltetia.common.babel.view.viewholder.ProductMiaoShaViewHolder;
import com.weltetia.common.babel.view.viewholder.ProductPreSaleViewHolder;
import com.weltetia.common.babel.view.viewholder.ProductPromotionViewHolder;
import com.weltetia.common.babel.view.viewholder.ProductPuTongViewHolder;
import com.weltetia.common.babel.view.viewholder.ProductWuXianViewHolder;
import com.weltetia.common.babel.view.viewholder.presale.BigImageViewHolder;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the floor list; it also serves as the HoldonAdapter that tells the pinning helper
 * which rows belong together and how much space a static top bar takes.
 */
public class BabelModuleRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        HoldonAdapter {
    /**
     * Every floor in display order; adapter positions are derived from it plus the rows that
     * expandable floors add.
     */
    private List<FloorEntity> mList;
    /**
     * Subset of mList whose p_isExtendListType is set, in the same order; rebuilt by
     * rebuildExtendIndex whenever floors or row counts change, and read by every position lookup.
     */
    private List<FloorEntity> extendFloors;// 扩展楼层要用的

    private BaseActivity context;
    /**
     * Told the adapter position of a tab holder when one of its tabs is clicked or a scroll tab
     * asks to retry; may stay null.
     */
    private FloorPositionListener positionListener = null;
    /**
     * Receives the newly checked second tab with its paging state in selectSecondTab; may stay
     * null.
     */
    private ProductTabView pageLoader = null;
    /**
     * Shared result receiver handed to every SkuExtraInteractor started from binding.
     */
    private Refreshable skuInfoListener = new ModuleRefreshListener(this);

    /**
     * 追加到list尾部的view，有时候需要，比如加载更多
     */
    private View footer;
    /**
     * Container that pinned tab views are attached to; passed to each FloatHoldonTopView built by
     * FloatHoldonTopViewHolder.
     */
    private ViewGroup floatParentView;
    //是否有静态顶部tab
    private boolean hasTopNav;

    /**
     * The notifier is created before the first floors are set, and setFloors with replace=true
     * makes mList non-null, which the append path of setFloors relies on.
     */
    public BabelModuleRecyclerAdapter(BaseActivity context, View footer, List<FloorEntity> list, ViewGroup floatParentView, boolean hasTopNav) {
        this.context = context;
        this.footer = footer;
        this.floatParentView = floatParentView;
        this.hasTopNav = hasTopNav;
        floatObservable = new HoldonNotifier();
        setFloors(list, true);
    }

    /**
     * Replaces any earlier listener; pass null to stop position reports.
     */
    public void setPositionListener(FloorPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setPageLoader(ProductTabView pageLoader) {
        this.pageLoader = pageLoader;
    }

    /**
     * Observers are the pinned tab views registered in createFloatTopHolder and
     * createMiaoShaTopHolder.
     */
    private HoldonNotifier floatObservable;

    @Override
    public HoldonNotifier getNotifier() {
        return floatObservable;
    }

    /**
     * Unregisters every pinned tab view and drops the notifier, so getNotifier returns null
     * afterwards; call it only when the adapter will not create holders again.
     */
    public void onDestroy() {
        floatObservable.deleteObservers();
        floatObservable = null;
    }

    /**
     * 设置楼层数据，用于商品加载
     *
     * @param list
     * @param isReplace
     */
    public void setFloors(List<FloorEntity> list, boolean isReplace) {
        // Replace starts a fresh list; otherwise the new floors are appended to the existing ones.
        if (isReplace) {
            mList = new ArrayList<FloorEntity>();
        }
        // A null list adds no floors, but the extend index is still rebuilt and a notify follows.
        if (list != null) {
            mList.addAll(list);
        }
        // The index is rebuilt on every call because appending or replacing floors moves every
        // later firstProductPosition.
        rebuildExtendIndex();
        notifyDataSetChanged();
    }

    /**
     * 追加二方tab楼层数据，用于异步数据加载
     *
     * @param list
     */
    public void addSecondTabProducts(String tabId, List<ProductEntity> list, int page, int totalPage) {
        // A null tab id or product list leaves the data unchanged and skips the notify.
        if (tabId == null || list == null) {
            return;
        }
        // Only the last expandable floor can receive these products, and only when it has a second
        // tab; in every other case only the notify below runs.
        if (extendFloors != null && extendFloors.size() > 0) {
            //二方tab现在只有最后一个楼层有了
            FloorEntity floorEntity = extendFloors.get(extendFloors.size() - 1);
            if (floorEntity.p_hasSecondTab) {
                floorEntity.putProductList(tabId, list, page, totalPage);
            }
        }
        // Notifies even when no floor took the products.
        notifyDataSetChanged();
    }

    /**
     * Hands each floor whose moduleId has an entry in userDatas that data plus the user; floors
     * without a matching entry are left as they are.
     */
    public void bindUserData(HashMap<String, FloorData> userDatas, UserDataEntity user) {
        // Nothing is bound or notified when there are no floors or no user data.
        if (mList == null || mList.isEmpty() || userDatas == null || userDatas.isEmpty()) {
            return;
        }
        int moduleSize = mList.size();
        for (int i = 0; i < moduleSize; i++) {
            FloorData data = userDatas.get(mList.get(i).moduleId);
            if (data != null) {
                mList.get(i).setUserData(data, user);
            }
        }
        // One full refresh after all floors are updated, rather than one per floor.
        notifyDataSetChanged();
    }

    /**
     * 构建扩展楼层索引
     */
    final void rebuildExtendIndex() {
        // A fresh list is built every time, so floors that stopped being expandable drop out.
        extendFloors = new ArrayList<FloorEntity>();
        // baseStep counts the extended rows that earlier expandable floors add, which push every
        // later floor down by that much.
        int baseStep = 0;
        for (int i = 0, size = mList.size(); i < size; i++) {
            if (mList.get(i).p_isExtendListType) {
                int floor = i;
                int floorStep = mList.get(i).p_hasTab ? 1 : 0;
                int secondTabStep = mList.get(i).p_hasSecondTab ? 1 : 0;
                // Example: an expandable floor at index 1 with a tab and a second tab, and no
                // earlier expandable floor, gets 1 + 0 + 1 + 1 = 3; if it adds 5 rows, a later
                // expandable floor at index 3 without tabs gets 3 + 5 = 8.
                int firstProductPosition = floor + baseStep + floorStep + secondTabStep;
                mList.get(i).p_firstProductPosition = firstProductPosition;
                extendFloors.add(mList.get(i));
                // Accumulated after stamping, so a floor's own rows never shift its own first
                // position.
                baseStep += mList.get(i).getExtendedCount() ;
            }
        }
    }

    /**
     * 获取对应位置的分割线类型
     *
     * @param position
     * @return
     */
    public int getDecorationType(int position) {
        // Positions that resolve to no floor keep the default 0.
        int result = 0;
        // The footer is always the last position and gets decoration type 0.
        if (position == getItemCount() - 1 && footer != null) {
            //footer
            result = 0;
        } else {
            // Extended rows answer first; only when no expandable floor claims the position
            // (result -1) does the floor's own p_decorationType apply.
            result = findExtendDecorationType(position);
            if (result < 0) {
                // The range check guards positions whose mapped floor index falls outside mList.
                int floorPosition = toFloorIndex(position);
                if (mList.size() > floorPosition && floorPosition >= 0) {
                    result = mList.get(floorPosition).p_decorationType;
                }
            }
        }

        return result;
    }

    /**
     * 找extendsFloor里实现类型的decoration type
     *
     * @param position
     * @return
     */
    private int findExtendDecorationType(int position) {
        // -1 is the "not an extended row" signal that getDecorationType checks for.
        if (extendFloors == null || extendFloors.isEmpty()) {
            return -1;
        }
        int size = extendFloors.size();
        for (int i = 0; i < size; i++) {
            if (extendFloors.get(i).isExtendEntity(position)) {
                return extendFloors.get(i).getExtendDecorationType(position);
            }
        }
        return -1;
    }

    /**
     * Gives a background colour only for extended rows whose entity has p_sameColor equal to 1;
     * the footer, other rows and entities with any other value get null.
     */
    public String getExtendBackgroundColor(int position) {
        String color = null;
        if (position == getItemCount() - 1 && footer != null) {
            color = null;
        } else {
            // findExtendEntity can fall back to the floor itself, so a floor header row also
            // reaches the p_sameColor check.
            BabelExtendEntity entity = findExtendEntity(position);
            if (entity != null) {
                if (entity.p_sameColor == 1) {
                    color = entity.p_backgroundColor;
                } else {
                    color = null;
                }
            }
        }

        return color;
    }

    /**
     * 找extendFloors中实现类型的extendEntity
     *
     * @param position
     * @return
     */
    public BabelExtendEntity findExtendEntity(int position) {
        // Without expandable floors every position maps straight to a floor through toFloorIndex.
        if (extendFloors == null || extendFloors.isEmpty()) {
            position = toFloorIndex(position);
            if (position >= 0 && position < mList.size()) {
                return mList.get(position);
            }
            return null;
        }
        int size = extendFloors.size();
        for (int i = 0; i < size; i++) {
            FloorEntity e = extendFloors.get(i);
            if (e.isExtendEntity(position)) {
                // A multi-module tab floor holds other modules, so the entity for the exact row is
                // fetched instead of returning the tab floor.
                if ("multiModuleTab".equals(e.template)) {
                    return e.getBabelExtendEntity(position);
                }
                return extendFloors.get(i);
            }
        }

        // No expandable floor claimed the position, so it is a floor header row; return the floor
        // it maps to, or null when out of range.
        position = toFloorIndex(position);
        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    /**
     * The argument is resolved as an adapter position by getExtendType2; it returns true only for
     * extended rows whose type is one of the listed product card types, and false for floor rows
     * and the footer.
     */
    public boolean isProductViewType(int viewType) {
        int extentViewType = getExtendType2(viewType);
        if (extentViewType == 32
                || extentViewType == 38
                || extentViewType == 39
                || extentViewType == 80
                || extentViewType == 40
                || extentViewType == 46
                || extentViewType == 49
                || extentViewType == 50
                || extentViewType == 36
                || extentViewType == 102) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each view type builds its own view, and SimpleViewHolder passes the style string to the
     * view's initView once, so a recycled holder keeps the style it was created with.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new SimpleViewHolder(new GapView(context));
                break;
            case 2:
                BabelFloorTitleView titleView = new BabelFloorTitleView(context);
                holder = new SimpleViewHolder(titleView);
                break;
            case 3:
                BabelCarouselFigureView carouselFigureView = new BabelCarouselFigureView(context);
                holder = new SimpleViewHolder(carouselFigureView);
                break;
            case 4:
                BabelCategoryView categoryView = new BabelCategoryView(context);
                holder = new SimpleViewHolder(categoryView);
                break;
            case 5:
                holder = new SimpleViewHolder(new BabelQuickEntryView(context), "quickentry_4");
                break;
            case 6:
                holder = new SimpleViewHolder(new BabelQuickEntryView(context), "quickentry_5");
                break;
            case 7:
                BabelCouponLayout couponLayout = new BabelCouponLayout(context);
                holder = new SimpleViewHolder(couponLayout);
                break;
            case 8:
                BabelSearchView searchView = new BabelSearchView(context);
                holder = new SimpleViewHolder(searchView);
                break;
            case 9:
                BabelHotZoneView hotZoneView = new BabelHotZoneView(context);
                holder = new SimpleViewHolder(hotZoneView);
                break;
            case 10:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_zuhe_0");
                break;
            case 11:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_zuhe_1");
                break;
            case 12:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_zuhe_2");
                break;
            case 13:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_zuhe_3");
                break;
            case 14:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_zuhe_4");
                break;
            case 15:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_zuhe_5");
                break;
            case 16:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_zuhe_6");
                break;
            case 17:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_beishu_0");
                break;
            case 18:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_beishu_1");
                break;
            case 19:
                holder = new SimpleViewHolder(new BabelAdView(context), "guanggao_beishu_2");
                break;
            case 20:
                BabelTonglanView tonglanView = new BabelTonglanView(context);
                holder = new SimpleViewHolder(tonglanView);
                break;
            case 30:
                BabelHorizontalRecyclerView horizontalRecyclerView = new BabelHorizontalRecyclerView(context);
                holder = new SimpleViewHolder(horizontalRecyclerView);
                break;
            case 31:
                BabelSecondTab secondTab = new BabelSecondTab(context);
                holder = new SimpleViewHolder(secondTab);
                break;
            case 32:
                View product0 = LayoutInflater.from(context).inflate(R.layout.babel_product_normal_big_img, parent, false);
                // Big-image cards get a fixed width and height from BabelStyle.CardDimens instead
                // of the sizes inflated from the layout.
                product0.setLayoutParams(new RecyclerView.LayoutParams(BabelStyle.CardDimens.WIDTH, BabelStyle.CardDimens.HEIGHT));
                holder = new ProductPuTongViewHolder(context, product0);
                break;
            case 33:
                View product1 = LayoutInflater.from(context).inflate(R.layout.babel_shangping_putong_2, parent, false);
                holder = new ProductPuTongViewHolder(context, product1);
                break;
            case 34:
                View product2 = LayoutInflater.from(context).inflate(R.layout.babel_shangpin_putong_4, parent, false);
                holder = new ProductPuTongViewHolder(context, product2);
                break;
            case 35:
                View product3 = LayoutInflater.from(context).inflate(R.layout.babel_shangping_wuxian_oneline, parent, false);
                holder = new ProductWuXianViewHolder(context, product3);
                break;
            case 36:
                View product4 = LayoutInflater.from(context).inflate(R.layout.babel_shangpin_wuxian_big_img, parent, false);
                product4.setLayoutParams(new RecyclerView.LayoutParams(BabelStyle.CardDimens.WIDTH, BabelStyle.CardDimens.HEIGHT));
                holder = new ProductWuXianViewHolder(context, product4);
                break;
            case 37:
                BabelProductAdView productAdView3 = new BabelProductAdView(context);
                holder = new SimpleViewHolder(productAdView3, "shangpin_wuxianxiala_1-3");
                break;
            case 38:
                BabelProductAdView productAdView = new BabelProductAdView(context);
                holder = new SimpleViewHolder(productAdView, "shangpin_wuxianxiala_1-1");
                break;
            case 39:
                BabelProductAdView productAdView2 = new BabelProductAdView(context);
                holder = new SimpleViewHolder(productAdView2, "shangpin_wuxianxiala_1-2");
                break;
            case 40:
                View productMiaoSha = LayoutInflater.from(context).inflate(R.layout.babel_shangping_miaosha_two, parent, false);
                // The two-column seckill card has a fixed width but keeps its inflated height
                // content-sized.
                productMiaoSha.setLayoutParams(new RecyclerView.LayoutParams(BabelStyle.CardDimens.WIDTH, RecyclerView.LayoutParams.WRAP_CONTENT));
                holder = new ProductMiaoShaViewHolder(context, productMiaoSha);
                break;
            case 41:
                View productMiaoSha2 = LayoutInflater.from(context).inflate(R.layout.babel_shangping_miaosha_oneline, parent, false);
                holder = new ProductMiaoShaViewHolder(context, productMiaoSha2);
                break;
            case 42:
                BabelHorizontalMiaoShaView horizontalMiaoShaView = new BabelHorizontalMiaoShaView(context);
                holder = new SimpleViewHolder(horizontalMiaoShaView);
                break;
            case 43:
                BabelMiaoShaCountDownView countDownView = new BabelMiaoShaCountDownView(context);
                holder = new SimpleViewHolder(countDownView);
                break;
            case 44:
                View productPresale = LayoutInflater.from(context).inflate(R.layout.babel_product_normal_pre, parent, false);
                holder = new ProductPreSaleViewHolder(context, productPresale);
                break;
            // Types 45 and 48 share one view, which is configured by the floor passed in at bind
            // time.
            case 45:
            case 48:
                BabelHorizontalPresaleBookingView bookingView = new BabelHorizontalPresaleBookingView(context);
                holder = new SimpleViewHolder(bookingView);
                break;

            // Types 46 and 49 share the big-image column layout and holder.
            case 46:
            case 49:
                View productPreSale3 = LayoutInflater.from(context).inflate(R.layout.babel_pre_big_image_column, parent, false);
                holder = new BigImageViewHolder(context, productPreSale3);
                break;
            case 47:
                View productBooking = LayoutInflater.from(context).inflate(R.layout.babel_product_normal_pre, parent, false);
                holder = new ProductBookingViewHolder(context, productBooking);
                break;
            case 50:
                View product5 = LayoutInflater.from(context).inflate(R.layout.babel_shangpin_cuxiao_5, parent, false);
                holder = new ProductPromotionViewHolder(context, product5, (byte) 1);
                break;
            case 51:
                View product6 = LayoutInflater.from(context).inflate(R.layout.babel_shangpin_cuxiao_6, parent, false);
                holder = new ProductPromotionViewHolder(context, product6, (byte) 2);
                break;
            case 60:
                holder = new SimpleViewHolder(new BabelGuide4In1View(context), "waretheme_0");
                break;
            case 61:
                holder = new SimpleViewHolder(new BabelGuide4In1View(context), "waretheme_1");
                break;
            case 62:
                holder = new SimpleViewHolder(new BabelGuide4In1View(context), "waretheme_2");
                break;
            case 63:
                holder = new SimpleViewHolder(new BabelGuideArticleView(context), "articletheme_0");
                break;
            case 64:
                holder = new SimpleViewHolder(new BabelGuideArticleView(context), "articletheme_1");
                break;
            case 65:
                holder = new SimpleViewHolder(new BabelScrollAdsView(context), "advertsliding_1");
                break;
            case 66:
                holder = new SimpleViewHolder(new BabelScrollAdsView(context), "advertsliding_2");
                break;
            case 67:
                holder = new SimpleViewHolder(new BabelScrollAdsView(context), "advertsliding_3");
                break;
            case 68:
                holder = new SimpleViewHolder(new BabelHorizontalGuideView(context));
                break;
            case 69:
                holder = new SimpleViewHolder(new BabelHorizontalGuideView(context));
                break;
            case 70:
                holder = new SimpleViewHolder(new BabelCountDownView(context));
                break;
            case 71:
                holder = new SimpleViewHolder(new BabelAnnouncementView(context));
                break;
            case 80:
                holder = new SimpleViewHolder(new BabelShopView(context, 80));
                break;
            case 81:
                holder = new SimpleViewHolder(new BabelShopView(context, 81));
                break;
            case 82:
                holder = new SimpleViewHolder(new BabelShopView(context, 82));
                break;
            case 83:
                holder = new SimpleViewHolder(new BabelShopHorizontalView(context));
                break;
            case 84:
                holder = new SimpleViewHolder(new BabelLiveView(context), "live_0");
                break;
            case 85:
                holder = new SimpleViewHolder(new BabelLiveView(context), "live_1");
                break;
            case 86:
                holder = new SimpleViewHolder(new BabelLiveView(context), "live_2");
                break;
            case 90:
                holder = new SimpleViewHolder(new BabelChoujiangGuaguale(context));
                break;
            case 91:
                holder = new SimpleViewHolder(new BabelChoujiangWheel(context));
                break;
            case 100:
                holder = new SimpleViewHolder(new BabelLoadInputView(context));
                break;
            case 101:
                holder = new SimpleViewHolder(new BabelLoadTokenView(context));
                break;
            case 102:
                holder = new SimpleViewHolder(new BabelTrialView(context), "advert_try_0");
                break;
            case 103:
                holder = new SimpleViewHolder(new BabelTrialView(context), "advert_try_2");
                break;
            // The footer View passed to the constructor is reused as the holder's item view.
            case 1002:
                holder = new SimpleViewHolder(footer);
                break;
            // Anchor navigation and infinite-list tabs are registered for pinning even when a
            // static top bar exists; see createFloatTopHolder.
            case 9000:
                holder = createFloatTopHolder("anchor_nav");
                break;
            case 9001:
                holder = createFloatTopHolder("shangpin_wuxianxiala");
                break;
            // Ranged types come from getItemViewType, which adds the floor index to a base of
            // 10000, 20000 or 30000 so every tabbed floor has its own type; a floor at index 4
            // with a plain tab gives 10004. Unknown types, including 1001, get a 1-pixel-high
            // empty TextView, so floors with no matching view take almost no space.
            default:
                // tab view types carry the floor index as an offset from their base value
                if (viewType >= 10000 && viewType < 20000) {
                    // A null template makes FloatHoldonTopViewHolder build a horizontal scroll
                    // tab.
                    holder = createFloatTopHolder(null);
                } else if (viewType >= 20000 && viewType < 30000) {
                    holder = createMiaoShaTopHolder("shangpin_miaosha");
                } else if (viewType >= 30000 && viewType < 40000) {
                    holder = createFloatTopHolder("multiModuleTab");
                } else if (viewType >= 40000) {
                    // Types from 40000 upward can only come from an extended entity through
                    // getExtendType2.
                    holder = new SimpleViewHolder(new BabelFlexibleView(context));
                } else {
                    TextView v = new TextView(context);
                    v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    v.setTextSize(1f);
                    holder = new SimpleViewHolder(v);
                }
                break;
        }
        return holder;
    }

    /**
     * Wraps a pinnable view in a tab holder. With a static top bar, only anchor navigation and
     * infinite-list tabs are observed by floatObservable; without one, every tab created here is.
     */
    public RecyclerView.ViewHolder createFloatTopHolder(String templateAndStyleId) {
        BabelFloatHoldonTopView topView = new BabelFloatHoldonTopView(context);
        FloatHoldonTopViewHolder holder = new FloatHoldonTopViewHolder(topView, templateAndStyleId);
        if (!hasTopNav || "anchor_nav".equals(templateAndStyleId) || "shangpin_wuxianxiala".equals(templateAndStyleId)) {
            floatObservable.addObserver(topView);
        }

        return holder;
    }

    /**
     * Seckill tabs are observed for pinning only when there is no static top bar.
     */
    public RecyclerView.ViewHolder createMiaoShaTopHolder(String templateAndStyleId) {
        BabelMiaoShaHoldonTopView topView = new BabelMiaoShaHoldonTopView(context);
        FloatHoldonTopViewHolder holder = new FloatHoldonTopViewHolder(topView, templateAndStyleId);
        if (!hasTopNav) {
            floatObservable.addObserver(topView);
        }

        return holder;
    }

    /**
     * Binds a tab holder to the floor its position maps to; positions that map outside mList and
     * holders of other classes are skipped.
     */
    public void bindFloatTopHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FloatHoldonTopViewHolder) {
            FloatHoldonTopViewHolder tabViewHolder = (FloatHoldonTopViewHolder) holder;
            int floorPosition = toFloorIndex(position);
            if (floorPosition >= 0 && floorPosition < mList.size()) {
                tabViewHolder.bind(mList.get(floorPosition), position);
            }
        }
    }

    /**
     * The view type is recomputed from the position, and the holder is assumed to have been
     * created for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            switch (getItemViewType(position)) {
                // These types all come from SimpleViewHolder, and the floor is found through
                // findFloorEntity; because the variable is typed FloorEntity, Java picks
                // update(FloorEntity), which updates FloorView items and may start a SKU
                // extra-info request.
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 30:
                case 31:
                case 42:
                case 43:
                case 45:
                case 48:
                case 60:
                case 61:
                case 62:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                case 83:
                case 90:
                case 91:
                case 100:
                case 101:
                    SimpleViewHolder viewHolder = (SimpleViewHolder) holder;
                    FloorEntity floorEntity = findFloorEntity(position);
                    if (floorEntity != null) {
                        viewHolder.update(floorEntity);
                    }
                    break;
                // These types carry an extended entity; the BabelExtendEntity argument picks
                // update(BabelExtendEntity), which only reaches BabelExtendView items and may pass
                // null when no expandable floor claims the position.
                case 4:
                case 37:
                case 38:
                case 39:
                case 80:
                case 81:
                case 82:
                case 84:
                case 85:
                case 86:
                case 102:
                case 103:
                    ((SimpleViewHolder) holder).update(loadExtendEntity(position));
                    break;
                // Product cards, tab holders and any other view type fall here and are told apart
                // by holder class rather than by view type.
                default:
                    if (holder instanceof ProductBaseViewHolder) {
                        ((ProductBaseViewHolder) holder).update(loadExtendEntity(position));
                    } else if (holder instanceof FloatHoldonTopViewHolder) {
                        bindFloatTopHolder(holder, position);
                    } else if (holder instanceof SimpleViewHolder) {
                        ((SimpleViewHolder) holder).update(loadExtendEntity(position));
                    }
                    break;
            }
        }
    }

    /**
     * Returns the p_localFloorNum of the floor that owns the position, so rows of one expandable
     * floor report the same group as its header; -1 when the position maps to no floor.
     */
    @Override
    public int getGroupIndex(int position) {
        if (extendFloors == null || extendFloors.isEmpty()) {
            position = toFloorIndex(position);
            if (position >= 0 && position < mList.size()) {
                return mList.get(position).p_localFloorNum;
            }
            return -1;
        }
        int size = extendFloors.size();
        // Extended rows take the group of the floor that expands them, before the position is
        // remapped.
        for (int i = 0; i < size; i++) {
            if (extendFloors.get(i).isExtendEntity(position)) {
                return extendFloors.get(i).p_localFloorNum;
            }
        }
        position = toFloorIndex(position);
        if (position >= 0 && position < mList.size()) {
            return mList.get(position).p_localFloorNum;
        }
        return -1;
    }

    /**
     * 这个size不是adapter size，是在群里代表一个adapter view
     *
     * @param position
     * @return
     */
    @Override
    public int getGroupSize(int position) {
        // Product card rows report 2 and everything else 1; see isProductViewType.
        if (isProductViewType(position)) {
            return 2;
        }
        return 1;
    }

    /**
     * A static top bar reserves the tab height at the top; with no bar nothing is reserved.
     */
    @Override
    public int getFloatCount() {
        return hasTopNav ? BabelStyle.TabDimens.TAB_HEIGHT : 0;
    }

    @Override
    public int getItemCount() {
        // Floor rows, plus rows added by expandable floors, plus one for the footer; example: 4
        // floors, expandable floors adding 5 and 3 rows, and a footer gives 4 + 8 + 1 = 13.
        return (mList == null ? 0 : mList.size()) + countExtendItems() + (footer == null ? 0 : 1);
    }

    /**
     * Sums getExtendedCount over the current extendFloors; 0 when there are none.
     */
    private int countExtendItems() {
        int count = 0;
        if (extendFloors == null || extendFloors.isEmpty()) {
            return count;
        }
        int size = extendFloors.size();
        for (int i = 0; i < size; i++) {
            count += extendFloors.get(i).getExtendedCount();
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // Checked first, so the footer never takes an extended or floor type.
        if (position == getItemCount() - 1 && footer != null) {
            return 1002;
        }

        // An expandable floor that claims the position decides its type; any value above 0 is
        // taken as a real type.
        int extendViewType = getExtendType2(position);
        if (extendViewType > 0) {
            return extendViewType;
        }

        // Positions that map outside mList get the 1001 placeholder type.
        int floorPosition = toFloorIndex(position);
        if (floorPosition >= mList.size() || floorPosition < 0) {
            return 1001;
        }
        // An empty template also yields the placeholder; the switch below reads
        // p_templateAndStyleId instead.
        String templateAndStyleId = mList.get(floorPosition).template;
        if (TextUtils.isEmpty(templateAndStyleId)) {
            return 1001;
        }
        // Logs the style id of every floor row each time its type is asked for.
        Log.d("MMM", "mList.get(floorPosition).templateAndStyleId : " + mList.get(floorPosition).p_templateAndStyleId);
        switch (mList.get(floorPosition).p_templateAndStyleId) {
            case "jiange":
                return 1;
            case "guanggao_zuhe_0":
                return 10;
            case "guanggao_zuhe_1":
                return 11;
            case "guanggao_zuhe_2":
                return 12;
            case "guanggao_zuhe_3":
                return 13;
            case "guanggao_zuhe_4":
                return 14;
            case "guanggao_zuhe_5":
                return 15;
            case "guanggao_zuhe_6":
                return 16;
            case "guanggao_beishu_0":
                return 17;
            case "guanggao_beishu_1":
                return 18;
            case "guanggao_beishu_2":
                return 19;
            case "guanggao_tonglan":
                return 20;
            case "loucengbiaoti":
                return 2;
            case "shangpin_putong_0":
            case "shangpin_putong_2":
            case "shangpin_putong_4":
            case "shangpin_cuxiao_5":
            case "shangpin_cuxiao_6":
            case "basement":
            case "advert_try_0":
            case "advert_try_2":
                // Product, promotion and trial floors show a row only as a tab strip; the offset
                // keeps floors apart while the floor index stays below 10000, since index 10000
                // would land in the seckill range.
                if (mList.get(floorPosition).p_hasTab) {
                    return floorPosition + 10000;
                } else {
                    return 1001;
                }
            // Infinite-list floors answer 31 for the second-tab row; otherwise a tabbed floor gets
            // the shared 9001 type instead of a per-floor one.
            case "shangpin_wuxianxiala":
                if (mList.get(floorPosition).isSecondTab(position)) {
                    return 31;
                } else {
                    if (mList.get(floorPosition).p_hasTab) {
                        return 9001;
                    } else {
                        return 1001;
                    }
                }
            case "shangpin_putong_3":
                return 30;
            case "guanggao_lunbo":
                return 3;
            case "quickentry_4":
                return 5;
            case "quickentry_5":
                return 6;
            case "waretheme_0":
                return 60;
            case "waretheme_1":
                return 61;
            case "waretheme_2":
                return 62;
            case "waretheme_3":
                return 68;
            case "waretheme_4":
                return 69;
            case "coupon_yijianlingqu_1":
            case "coupon_yijianlingqu_2":
            case "coupon_yijianlingqu_3":
            case "coupon_new_1":
            case "coupon_new_2":
            case "coupon_new_3":
                return 7;
            case "searchelement":
                return 8;
            case "hotzone":
                return 9;
            case "articletheme_0":
                return 63;
            case "articletheme_1":
                return 64;
            // A seckill floor can produce a horizontal strip row (42), a countdown row on the
            // second-tab slot (43) or its own tab strip at 20000 plus the floor index.
            case "shangpin_miaosha_11":
            case "shangpin_miaosha_10":
            case "shangpin_miaosha_12":
                if (mList.get(floorPosition).isMiaoShaHengHua(position)) {
                    return 42;
                } else if (mList.get(floorPosition).isSecondTab(position)) {
                    return 43;
                } else {
                    if (mList.get(floorPosition).p_hasTab) {
                        return floorPosition + 20000;
                    } else {
                        return 1001;
                    }
                }
            case "advertsliding_1":
                return 65;
            case "advertsliding_2":
                return 66;
            case "advertsliding_3":
                return 67;
            case "preSaleProduct_0":
                return 44;
            case "preSaleProduct_1":
                return 45;
            case "bookingProduct_0":
                return 47;
            case "bookingProduct_1":
                return 48;
            case "gonggao":
                return 71;
            case "countDown":
                return 70;
            case "shopping_guide_0":
                return 80;
            case "shopping_guide_1":
                return 81;
            case "shopping_guide_2":
                return 82;
            case "shopping_guide_3":
                return 83;
            // Multi-module tab floors use 30000 plus the floor index when they have a tab.
            case "multiModuleTab":
                if (mList.get(floorPosition).p_hasTab) {
                    return floorPosition + 30000;
                } else {
                    return 1001;
                }
            case "choujiang_guaguale":
                return 90;
            case "choujiang_wheel":
                return 91;
            case "anchor_nav":
                return 9000;
            case "preSaleProduct_2":
                return 46;
            case "bookingProduct_2":
                return 49;
            case "extend_loadInput":
                return 100;
            case "extend_loadToken":
                return 101;
            // Unknown style ids fall back to the 1-pixel placeholder.
            default:
                return 1001;
        }
    }

    /**
     * Asks the first expandable floor that claims the position for the view type of that row; -1
     * means no floor claims it.
     */
    private int getExtendType2(int position) {
        if (extendFloors == null || extendFloors.isEmpty()) {
            return -1;
        }
        int size = extendFloors.size();
        for (int i = 0; i < size; i++) {
            if (extendFloors.get(i).isExtendEntity(position)) {
                return extendFloors.get(i).getExtendType(position);
            }
        }

        return -1;
    }

    /**
     * 找到对应楼层
     *
     * @param position
     * @return
     */
    private int toFloorIndex(int position) {
        // Turns an adapter position into an index in mList. Without expandable floors the two are
        // the same.
        if (extendFloors == null || extendFloors.isEmpty()) {
            return position;
        }

        // offset counts the rows added by expandable floors that end before the position. Example:
        // one expandable floor at index 1 with a tab, a second tab and 5 added rows has first
        // position 3; position 2 is its second tab and maps to 2 - 0 - 1 = 1, and position 9 lies
        // past it and maps to 9 - 5 = 4.
        int offset = 0;
        int size = extendFloors.size();
        for (int i = 0; i < size; i++) {
            if (position < extendFloors.get(i).p_firstProductPosition) {
                if (extendFloors.get(i).isSecondTab(position)) {
                    // The second-tab row sits one below the tab row, so the tab row is subtracted
                    // to land on the owning floor.
                    position = position - offset - (extendFloors.get(i).p_hasTab ? 1 : 0);
                } else if (extendFloors.get(i).isMiaoShaHengHua(position)) {
                    // The seckill strip comes after both the tab and the second tab, so both are
                    // subtracted.
                    position = position - offset - (extendFloors.get(i).p_hasTab ? 1 : 0) - (extendFloors.get(i).p_hasSecondTab ? 1 : 0);
                } else {
                    position = position - offset;
                }
                return position;
            } else {
                offset += extendFloors.get(i).getExtendedCount();
            }
        }
        // Past every expandable floor, only the total of their added rows is subtracted.
        position = position - offset;
        return position;
    }

    /**
     * Same mapping as toFloorIndex, except that a position inside a multi-module tab floor's added
     * rows returns the inner floor entity for that row directly.
     */
    private FloorEntity findFloorEntity(int position) {
        int tempOffset = 0;
        boolean extend = false;
        if (extendFloors != null && !extendFloors.isEmpty()) {
            int size= extendFloors.size();
            for (int i = 0; i < size; i++) {
                FloorEntity entity = extendFloors.get(i);
                int firstPosition = entity.p_firstProductPosition;
                int extendSize = entity.getExtendedCount();
                if (position < firstPosition) {
                    if (entity.isSecondTab(position)) {
                        position = position - tempOffset - (entity.p_hasTab ? 1 : 0);
                    } else if (entity.isMiaoShaHengHua(position)) {
                        position = position - tempOffset - (entity.p_hasTab ? 1 : 0) - (entity.p_hasSecondTab ? 1 : 0);
                    } else {
                        position = position - tempOffset;
                    }
                    extend = true;
                    break;
                }
                //双楼tab模块
                if ("multiModuleTab".equals(entity.template) && position < firstPosition + extendSize) {
                    BabelExtendEntity extendEntity = entity.getBabelExtendEntity(position);
                    // A non-FloorEntity at that row falls through to the plain offset mapping.
                    if (extendEntity != null && extendEntity instanceof FloorEntity) {
                        return (FloorEntity) extendEntity;
                    }
                }

                tempOffset += extendSize;
            }
            // When no expandable floor lies at or after the position, the full offset of every
            // added row is removed.
            if (!extend) {
                position = position - tempOffset;
            }
        }

        // Returns null for positions that map outside mList.
        if (position >= 0 && position < mList.size()) {
            return mList.get(position);
        }
        return null;
    }

    /**
     * Returns the entity for an extended row and, on the way, starts the SKU extra-info request
     * for the owning floor when it says one is needed; null when no expandable floor claims the
     * position.
     */
    private BabelExtendEntity loadExtendEntity(int position) {
        if (extendFloors == null || extendFloors.isEmpty()) {
            return null;
        }
        int size = extendFloors.size();
        for (int i = 0; i < size; i++) {
            if (extendFloors.get(i).isExtendEntity(position)) {
                if (extendFloors.get(i).needGetSkuExtraInfos()) {
                    // The flag is set before the request starts; the result goes to
                    // skuInfoListener.
                    extendFloors.get(i).p_getSkuExtraInfos = true;
                    SkuExtraInteractor skuInteractor = new SkuExtraInteractor(context, extendFloors.get(i));
                    skuInteractor.setView(skuInfoListener);
                    skuInteractor.requestSkuExtraInfos();
                }
                return extendFloors.get(i).getBabelExtendEntity(position);
            }
        }
        return null;
    }

    /**
     * 点击楼层tab时设置tab选中状态
     */
    public void selectTab(String floorNum, String tabId, int position) {
        // Ignored when nothing is expandable or either id is empty; only the first floor whose
        // floorNum matches is handled.
        if (extendFloors == null || extendFloors.isEmpty() || TextUtils.isEmpty(floorNum) || TextUtils.isEmpty(tabId)) {
            return;
        }
        int size = extendFloors.size();
        for (int i = 0; i < size; i++) {
            FloorEntity floorEntity = extendFloors.get(i);
            if (floorNum.equals(floorEntity.floorNum)) {
                // For an infinite-list floor with second tabs, choosing a main tab resets the
                // second tab to index 0 and reselects it, which refreshes or reloads the list
                // through selectSecondTab; no index rebuild happens on this path.
                if (floorEntity.p_hasSecondTab && floorEntity.template.equals("shangpin_wuxianxiala")) {
                    floorEntity.setCheckedTabPosition(position, tabId);
                    //如果是无线下拉一方Tab点击，需要将二方tab置为0
                    floorEntity.p_checkedSecondTabPosition = 0;
                    //如果是无线下拉一方Tab点击，二方Tab终点中二方tab需要重新加载
                    selectSecondTab(floorNum, floorEntity.getCheckedSecondTab(0) == null ? null : floorEntity.getCheckedSecondTab(0).secondTabId, 0);
                    break;
                }

                // The row count is read before and after the switch because a different tab can
                // add a different number of rows, which moves every later firstProductPosition.
                int originalCount = floorEntity.getCheckedExtendCount();
                floorEntity.setCheckedTabPosition(position, tabId);

                if (originalCount != floorEntity.getCheckedExtendCount()) {// 个数没变，就不要重构了
                    rebuildExtendIndex();
                }
                // Notifies even when the count is unchanged, so the checked tab's rows are
                // redrawn.
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 点击二方tab时设置tab选中状态
     *
     * @param secondTabId
     */
    public void selectSecondTab(String floorNum, String secondTabId, int position) {
        //现在二方tab，也就是无线下拉只有在最后一个楼层才有，故此处直接取extendFloors最后一个
        if (extendFloors == null || extendFloors.isEmpty() || !extendFloors.get(extendFloors.size() - 1).p_hasSecondTab) {
            return;
        }

        // Only the last expandable floor can have second tabs, so it is the one updated; the
        // floorNum argument is not read.
        FloorEntity floorEntity = extendFloors.get(extendFloors.size() - 1);
        // A non-empty id checks that tab and, when a page loader is set and the checked list is a
        // WaresEntity, passes the tab at the given position with its page, total page and last
        // SKUs.
        if (!TextUtils.isEmpty(secondTabId)) {
            floorEntity.setCheckedSecondTabId(secondTabId);
            notifyDataSetChanged();
            if(pageLoader != null && floorEntity.getCheckedListEntity() instanceof WaresEntity){
                WaresEntity waresEntity = (WaresEntity) floorEntity.getCheckedListEntity();
                pageLoader.showProductTab(floorEntity.getCheckedSecondTab(position), waresEntity == null ? 0 : waresEntity.p_page,
                        waresEntity == null ? 0 : waresEntity.p_totalPage, waresEntity == null ? "" : waresEntity.p_lastSkus);
            }
        } else {
            // An empty or null id still goes to setCheckedSecondTabId, and a refresh_footer
            // BabelEvent is posted on the default EventBus with the floor's babel id.
            floorEntity.setCheckedSecondTabId(secondTabId);
            notifyDataSetChanged();
            /**
             * 无线信息流模块用来刷新footer的
             */
            EventBus.getDefault().post(new BabelEvent("refresh_footer", floorEntity.p_babelId, 3));
        }
    }

    /**
     * Returns the adapter position of a floor's own row by adding every row that earlier
     * expandable floors add; example: floors A, B expanding to 5 rows, C give C the position 2 + 5
     * = 7. Returns -1 for an empty id or no match.
     */
    public int findFloorPosition(String moduleId){
        if (!TextUtils.isEmpty(moduleId)) {
            int positionAcc = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (moduleId.equals(mList.get(i).moduleId)) {
                    return i + positionAcc;
                }
                positionAcc = mList.get(i).p_isExtendListType ? positionAcc + mList.get(i).getExtendedCount() : positionAcc;
            }
        }
        return -1;
    }

    /**
     * Holder for views that configure themselves: a FloorView is updated with a whole floor, a
     * BabelExtendView with an extended entity.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        /**
         * initView runs once here with the style string from onCreateViewHolder; views of other
         * kinds are left as they are.
         */
        public SimpleViewHolder(View itemView, String styleId) {
            super(itemView);
            if (itemView instanceof FloorView) {
                ((FloorView) itemView).initView(styleId);
            } else if (itemView instanceof BabelExtendView) {
                ((BabelExtendView) itemView).initView(styleId);
            }
        }

        /**
         * Views built without a style string are initialised with an empty one.
         */
        public SimpleViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof FloorView) {
                ((FloorView) itemView).initView("");
            } else if (itemView instanceof BabelExtendView) {
                ((BabelExtendView) itemView).initView("");
            }
        }

        /**
         * The SKU extra-info check runs for every floor bound here, even when the item view is not
         * a FloorView.
         */
        private void update(FloorEntity entity) {
            if (itemView instanceof FloorView) {
                ((FloorView) itemView).update(entity);
            }
            if (entity.needGetSkuExtraInfos()) {
                entity.p_getSkuExtraInfos = true;
                SkuExtraInteractor skuExtraInteractor = new SkuExtraInteractor(context, entity);
                skuExtraInteractor.setView(skuInfoListener);
                skuExtraInteractor.requestSkuExtraInfos();
            }
        }

        /**
         * Item views that are not a BabelExtendView ignore the entity; the entity may be null.
         */
        private void update(BabelExtendEntity entity) {
            if (itemView instanceof BabelExtendView) {
                ((BabelExtendView) itemView).update(entity);
            }
        }
    }

    /**
     * Holder for a floor's tab strip inside a pinnable FloatHoldonTopView; the tab callbacks read
     * the position stored by bind.
     */
    public class FloatHoldonTopViewHolder extends RecyclerView.ViewHolder {
        /**
         * Adapter position from the latest bind; 0 until the first bind.
         */
        int position;

        /**
         * Picks the tab widget from the template string: null or the infinite-list template gives
         * a scroll tab, then seckill, multi-module and anchor navigation each get their own
         * widget.
         */
        public FloatHoldonTopViewHolder(View itemView, String templateAndStyleId) {
            super(itemView);
            ViewGroup tab = null;

            // Scroll tabs and the seckill and multi-module tabs report clicks through
            // TabChangeCallback, while the anchor tab gets no click listener here.
            if ((templateAndStyleId == null || "shangpin_wuxianxiala".equals(templateAndStyleId)) && itemView instanceof FloatHoldonTopView) {
                tab = new BabelHorizontalScrollTab(context);
                ((BabelHorizontalScrollTab) tab).setOnTabClickListener(new TabChangeCallback(this));
            } else if (itemView instanceof FloatHoldonTopView && "shangpin_miaosha".equals(templateAndStyleId)) {
                tab = new BabelHorizontalMiaoShaTab(context);
                ((BabelHorizontalMiaoShaTab) tab).initView("");
                ((BabelHorizontalMiaoShaTab) tab).setTabListener(new TabChangeCallback(this));
            } else if (itemView instanceof FloatHoldonTopView && "multiModuleTab".equals(templateAndStyleId)) {
                tab = new BabelHorizontalMultiTab(context);
                ((BabelHorizontalMultiTab) tab).initView("");
                ((BabelHorizontalMultiTab) tab).setTabListener(new TabChangeCallback(this));
            } else if (itemView instanceof FloatHoldonTopView && "anchor_nav".equals(templateAndStyleId)) {
                tab = new BabelAnchorTab(context);
                ((BabelAnchorTab) tab).initView("");
            }
            // The tab is only attached when a widget was built, and it is placed into
            // floatParentView so it can be pinned.
            if (tab != null && itemView instanceof FloatHoldonTopView) {
                FloatHoldonTopView holdonTopView = (FloatHoldonTopView) itemView;
                holdonTopView.setFloatParentView(floatParentView);
                holdonTopView.setFloatView(tab);
            }
        }

        /**
         * Refreshes the tab widget from the floor and remembers the position for the callbacks;
         * item views that are not pinnable are skipped.
         */
        private void bind(FloorEntity entity, int position) {
            if (itemView instanceof FloatHoldonTopView) {
                this.position = position;
                View floatView = ((FloatHoldonTopView) itemView).getFloatView();
                // The scroll tab gets the floor's numbers, checked tab and tab list, then
                // sendTabClick is called with the activity id, page id and template.
                if (floatView != null && floatView instanceof BabelHorizontalScrollTab) {
                    BabelHorizontalScrollTab tab = (BabelHorizontalScrollTab) floatView;
                    tab.setTabs(entity.p_localFloorNum, entity.floorNum, entity.p_checkedTabPosition, entity.tabList);
                    tab.sendTabClick(entity.p_activityId, entity.p_pageId, entity.template);
                    // Only infinite-list floors get a retry callback; for other templates it is
                    // cleared to null so a recycled tab does not keep one from an earlier floor.
                    if (entity.template.equals("shangpin_wuxianxiala")) {
                        tab.setTabListener(new ScrollTabCallback(this));
                    } else {
                        tab.setTabListener((Retryable) null);
                    }
                } else if (floatView != null && floatView instanceof FloorView) {
                    ((FloorView) floatView).update(entity);
                }
            }
        }
    }

    /**
     * Retry hook for infinite-list scroll tabs that reports the holder's last bound position to
     * the position listener.
     */
    class ScrollTabCallback implements Retryable {
        FloatHoldonTopViewHolder viewHolder = null;

        public ScrollTabCallback(FloatHoldonTopViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void retry() {
            if (positionListener != null) {
                positionListener.onFloorPosition(viewHolder.position);
            }
        }
    }

    /**
     * Click hook for tab widgets: it reports the holder position first, then applies the
     * selection.
     */
    class TabChangeCallback implements EventTracker {
        FloatHoldonTopViewHolder viewHolder = null;

        public TabChangeCallback(FloatHoldonTopViewHolder viewHolder) {
            this.viewHolder = viewHolder;
        }

        @Override
        public void trackEvent(String sid, final String tabId, int tabIndex) {
            if (positionListener != null) {
                positionListener.onFloorPosition(viewHolder.position);
            }
            // The sid from the tab widget is used as the floorNum for selectTab.
            selectTab(sid, tabId, tabIndex);
        }
    }

    /**
     * Receives the adapter position of the tab holder whose tab was clicked or retried.
     */
    public interface FloorPositionListener {
        void onFloorPosition(int position);
    }
}
