/*
 * Shows the info tab of a product detail page inside one scroll view. The tab holds sections for
 * the top image, name and price, promotion, service, shop, coupon, local store, white bar,
 * comments, recommendations, style input and business, plus ebook author and publisher rows that
 * are inflated from stubs only when needed. setProductDetail must run before onCreateView, because
 * onCreateView hands productDetail to every section. Data is then pushed in stages through
 * bindBaseData, bindSubData and bindPriceData, and bindPriceData also rebuilds businessInfoMap by
 * walking paths into the detail JSON. Lifecycle callbacks register section views with the default
 * EventBus and unregister them again, and they show the top image only while it lies inside the
 * visible screen window.
 */
package com.weltetia.app.mall.product.detail.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.DetailActivityManager;
import com.weltetia.app.mall.product.detail.DetailRefreshable;
import com.weltetia.app.mall.product.detail.entity.wareindex.PDBusinessInfoEntity;
import com.weltetia.app.mall.product.detail.entity.wareindex.PDBusinessItemEntity;
import com.weltetia.app.mall.product.detail.view.PDBusinessView;
import com.weltetia.app.mall.product.detail.view.PDCommentView;
import com.weltetia.app.mall.product.detail.view.PDCouponView;
import com.weltetia.app.mall.product.detail.view.PDInformationView;
import com.weltetia.app.mall.product.detail.view.PDLocStoreView;
import com.weltetia.app.mall.product.detail.view.PDPromotionView;
import com.weltetia.app.mall.product.detail.view.PDRecommendView;
import com.weltetia.app.mall.product.detail.view.PDServiceView;
import com.weltetia.app.mall.product.detail.view.PDShopImView;
import com.weltetia.app.mall.product.detail.view.PDStyleInputView;
import com.weltetia.app.mall.product.detail.view.PDTopImageView;
import com.weltetia.app.mall.product.detail.view.PDWhiteBarView;
import com.weltetia.app.mall.product.detail.view.ProductDetailEbookView;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ui.JDScrollView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.widget.ShopViewClickListener;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 *
 * 类描述：商品详情页面，详细信息页面
 * <br/>
 *
 */
public class PDInfoFragment extends Fragment implements DetailRefreshable, ShopViewClickListener
{

    int pendingIndex;

    /**
     * This is the inflated root view itself, cast to JDScrollView. It is null until onCreateView
     * runs, and every method here that reads it checks for that first.
     */
    JDScrollView scrollView;

    /**
     * Passed to promotionView before each promotion bind. It starts as an "unknown" source with a
     * null second argument and is never replaced in this class.
     */
    private SourceEntity source = new SourceEntity("unknown", null);

    /**
     * Set by setProductDetail. onCreateView and the bind methods dereference it without a check,
     * so it must be non-null before they run.
     */
    ProductDetailEntity productDetail;
    /**
     * Both values are cached from productDetail by initBasicInfo. isVirtual hides the style input
     * and is passed on to the service section.
     */
    private ProductDetailEntity.BasicInfo basicInfo;
    private boolean isVirtual;

    // 主商品View
    private PDTopImageView topImageView;
    /**
     * The section views are found by id in onCreateView and stay null before that. Most bind
     * methods call them without null checks, so onCreateView has to run first.
     */
    private PDInformationView informationView;
    private PDCouponView couponView;
    private PDStyleInputView styleInputView;
    private PDShopImView shopImView;
    private PDServiceView serviceView;
    private PDLocStoreView locStoreView;
    private PDWhiteBarView whiteBarView;
    private PDCommentView commentView;
    private PDRecommendView recommendView;
    private PDPromotionView promotionView;
    private PDBusinessView businessView;
    /**
     * Created lazily by inflating a ViewStub the first time bindBaseData finds an author or
     * publisher. Later binds reuse the same view.
     */
    private ProductDetailEbookView ebookAuthorView;
    private ProductDetailEbookView ebookPublisherView;

    private PullRefreshHolder pullRefreshHolder;

    /**
     * Business entries keyed by item uid, kept in key order because the map is a TreeMap. It is
     * created on the first bindPriceData that has a wareIndex, then cleared and refilled on each
     * later one.
     */
    private Map<String, PDBusinessInfoEntity> businessInfoMap;

    /**
     * Kept so that bindBaseData can look up the ebook ViewStubs after the view is created.
     */
    View rootView;

    /**
     * Starts as true, so onResume checks the top image unless setCurrentTab(false) has been
     * called.
     */
    private boolean isCurrentTab = true;

    Handler handler = new PDInfoHandler(this);

    /**
     * When the tab becomes current, the top image's visibility is recomputed; otherwise the image
     * is hidden. Both paths do nothing before the views exist.
     */
    public final void setCurrentTab(final boolean isCurrentTab)
    {
        this.isCurrentTab = isCurrentTab;
        if (PDInfoFragment.this.isCurrentTab)
        {
            checkVisibility();
        }
        else
        {
            hideTopImage();
        }
    }

    /**
     * 检查顶部大图是否可见
     */
    final void checkVisibility()
    {
        if (Log.D)
        {
            Log.d("PDInfoFragment", "checkVisibility");
        }
        // The image counts as visible when its top or bottom edge lies strictly inside the window
        // from scrollY to scrollY plus the screen height. Example: with scrollY 0, a screen height
        // of 1920, top 0 and height 1000, the top is not greater than 0, but the bottom at 1000
        // lies between 0 and 1920, so the image shows. An image with both edges outside the
        // window, or exactly on its borders, is treated as hidden.
        boolean isTopShow;
        if (scrollView != null)
        {
            final int visibleTop = scrollView.getScrollY();
            final int targetTop = topImageView.getTop();
            final int targetHeight = topImageView.getHeight();

            if (targetTop > visibleTop && targetTop < visibleTop + DPIUtil.getHeight())
            {
                isTopShow = true;
            }
            else if (targetTop + targetHeight > visibleTop && targetTop + targetHeight < visibleTop + DPIUtil.getHeight())
            {
                isTopShow = true;
            }
            else
            {
                isTopShow = false;
            }
            // The result is applied on every check, whether true or false, so the image follows
            // the latest scroll position.
            topImageView.showOrHideImage(isTopShow);

            if (Log.D)
            {
                Log.d("PDInfoFragment", "isTopShow = " + isTopShow);
            }
        }
    }

    /**
     * 隐藏顶部大图
     */
    private void hideTopImage()
    {
        // The null check lets this run from setCurrentTab or onStop before onCreateView has set
        // the view.
        if (topImageView != null)
        {
            topImageView.showOrHideImage(false);
        }
    }

    /**
     * Fragments need a public no-argument constructor so the system can re-create them.
     */
    public PDInfoFragment()
    {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化对象
     *
     * @param productDetail
     */
    public final void setProductDetail(final ProductDetailEntity productDetail)
    {
        this.productDetail = productDetail;
        // Registers this fragment as a refreshable named pd_PDInfoFragment with the manager looked
        // up by this detail's mManageKey.
        DetailActivityManager.getManager(this.productDetail.mManageKey).addRefreshable("pd_PDInfoFragment", this);
        // Re-reads basicInfo and isVirtual from the newly set detail object.
        initBasicInfo();
    }

    /**
     * 初始化 BasicInfo
     */
    public final void initBasicInfo()
    {
        // mBasicInfo may be null; bindBaseData checks for this before building the ebook rows.
        basicInfo = productDetail.mBasicInfo;
        isVirtual = productDetail.isVirtualGoods();
    }
    
    /**
     * 滚动到最上方
     */
    public final void scrollToTop()
    {
        if (scrollView != null)
        {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }
    
    /**
     * Scrolls to the end of the page, then asks the recommend section to switch to its like tab.
     * Each step is skipped if its view does not exist yet.
     */
    public final void scrollToBottom()
    {
        if (scrollView != null)
        {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
        if (recommendView != null)
        {
            recommendView.scrollToLikeTab();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // The layout's root must be the JDScrollView, since the next line casts rootView to that
        // type.
        rootView = inflater.inflate(R.layout.pdinfofragment_layout, container, false);

        scrollView = (JDScrollView) rootView;
        scrollView.setScrollViewListener(new PDInfoScrollListener(PDInfoFragment.this));

        //Promotion View
        promotionView = (PDPromotionView) rootView.findViewById(R.id.pdinfofragment_promotion);
        // Each section is found by id and given productDetail straight away. A null detail at this
        // point would reach every section.
        promotionView.bindData(productDetail);
        //Service View
        serviceView = (PDServiceView) rootView.findViewById(R.id.pdinfofragment_service);
        serviceView.initParamData(productDetail);
        //ShopIm View
        shopImView = (PDShopImView) rootView.findViewById(R.id.pdinfofragment_shopinfo);
        shopImView.initParamData(productDetail);
        //Coupon View
        couponView = (PDCouponView) rootView.findViewById(R.id.pdinfofragment_discount);
        couponView.initParamData(productDetail);
        //locStore View
        locStoreView = (PDLocStoreView) rootView.findViewById(R.id.pdinfofragment_local);
        locStoreView.initParamData(productDetail);
        //whiteBar View
        whiteBarView = (PDWhiteBarView) rootView.findViewById(R.id.pdinfofragment_whitebar_container);
        whiteBarView.bindData(productDetail);
        //Comment View
        commentView = (PDCommentView) rootView.findViewById(R.id.pdinfofragment_comment);
        commentView.initParamData(productDetail);
        //TopImage View
        topImageView = (PDTopImageView) rootView.findViewById(R.id.pdinfofragment_header_container);
        topImageView.bindData(productDetail);
        //Information View
        informationView = (PDInformationView) rootView.findViewById(R.id.pdinfofragment_information);
        informationView.initParamData(productDetail);
        //Recommend View
        recommendView = (PDRecommendView) rootView.findViewById(R.id.pdinfofragment_recommend);
        recommendView.initParamData(productDetail);
        //StyleInput View
        styleInputView = (PDStyleInputView) rootView.findViewById(R.id.pdinfofragment_buy_entrance);
        styleInputView.bindData(productDetail);
        //Business View
        businessView = (PDBusinessView) rootView.findViewById(R.id.pdinfofragment_business);
        businessView.initParamData(productDetail);
        //PullRefresh
        pullRefreshHolder = new PullRefreshHolder(PDInfoFragment.this);

        // The intent extras may carry an image, title and price for a first display, with empty
        // strings as defaults when a key is absent.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null)
        {
            String image = bundle.getString("image", "");
            String title = bundle.getString("title", "");
            String price = bundle.getString("price", "");
            if (Log.D)
            {
                Log.d("PDInfoFragment", "image = " + image);
                Log.d("PDInfoFragment", "image = " + title);
                Log.d("PDInfoFragment", "image = " + price);
            }
            // An empty image string skips loading the cover, while the title and price are passed
            // even when they are empty.
            if (topImageView != null && !TextUtils.isEmpty(image))
            {
                topImageView.loadCoverImage(image);
            }
            if (informationView != null)
            {
                informationView.showNameAndPrice(title, price);
            }
        }

        return rootView;
    }

    /**
     * 供主Hostfragment调用，获取当前的LikeViewPager
     *
     * @return
     */
    public final ViewPager getViewPager()
    {
        // Returns null before onCreateView has created the recommend section.
        ViewPager viewPager = null;
        if (recommendView != null)
        {
            viewPager = recommendView.getViewPager();
        }
        return viewPager;
    }
    
    public final void resetTopImage()
    {
        // This call has no null check, so it is only valid after onCreateView.
        topImageView.resetImage();
    }
    
    /**
     * 第一次初始化数据。
     */
    public final void bindBaseData()
    {
        // Needs both setProductDetail and onCreateView to have run. It ends by calling
        // bindPriceData(true), so the first price bind happens here.
        informationView.bindData2View(true);
        // Without basicInfo, the ebook rows are left as they were.
        if (null != basicInfo)
        {
            // Once a stub is inflated it leaves the view tree, so these lookups can return null on
            // later passes. The null checks on the view fields make inflate run only once per
            // stub.
            ViewStub authorStub = (ViewStub) rootView.findViewById(R.id.pdinfostub_ebook_author);
            ViewStub publisherStub = (ViewStub) rootView.findViewById(R.id.pdinfostub_ebook_publisher);
            if (!TextUtils.isEmpty(basicInfo.author))
            {
                if (ebookAuthorView == null)
                {
                    ebookAuthorView = (ProductDetailEbookView) authorStub.inflate();
                }
                ebookAuthorView.bindData(productDetail);
                // The content type passed is 1 for the author row and 2 for the publisher row.
                ebookAuthorView.bindContent(basicInfo.author, 1, basicInfo.display);
            }
            else if (ebookAuthorView != null)
            {
                // Hides a row left over from an earlier bind when the field is now empty.
                ebookAuthorView.setVisibility(View.GONE);
            }
            
            if (!TextUtils.isEmpty(basicInfo.publisher))
            {
                if (ebookPublisherView == null)
                {
                    ebookPublisherView = (ProductDetailEbookView) publisherStub.inflate();
                }
                ebookPublisherView.bindData(productDetail);
                ebookPublisherView.bindContent(basicInfo.publisher, 2, basicInfo.display);
            }
            else if (ebookPublisherView != null)
            {
                ebookPublisherView.setVisibility(View.GONE);
            }
        }
        whiteBarView.initView();
        bindPriceData(true);
    }

    /**
     * 第二次初始化数据
     */
    public final void bindSubData()
    {
        // Pushes the secondary sections: coupons, comments, shop and recommendations. Nothing here
        // is null-checked, so every view must already exist.
        couponView.getCouponList();
        commentView.showCommentInfo();
        shopImView.bindData2View();
        recommendView.bindData2View();
    }
    
    /**
     * 第三次初始化数据
     */
    public final void bindPriceData(final boolean isFirst)
    {
        // isFirst goes to the price and style views, and it also decides which JSON source the
        // dynamic business items read.
        informationView.showPrice(isFirst);
        // Promotions are bound only when mYuShouInfo.isYuShou is false; otherwise the promotion
        // view is left untouched.
        if (!productDetail.mYuShouInfo.isYuShou)
        {
            promotionView.setSourceEntity(source);
            promotionView.bindPromotionData(productDetail.promotionJson);
        }

        serviceView.bindData2View(isVirtual);
        // A product with local-store info shows the store section and hides the service's send
        // row. Any other product hides the store section.
        if (productDetail.mLocInfo != null && productDetail.mLocInfo.isLoc)
        {
            locStoreView.setVisibility(View.VISIBLE);
            if (serviceView != null)
            {
                serviceView.setSendVisibility(View.GONE);
            }
            locStoreView.bindData2View();
        }
        else
        {
            // This visibility is overwritten just below by the isVirtual check.
            styleInputView.setVisibility(View.VISIBLE);

            locStoreView.setVisibility(View.GONE);
        }
        // Virtual goods hide the style input; any other product shows it and refreshes it with
        // isFirst.
        if (isVirtual)
        {
            styleInputView.setVisibility(View.GONE);
        }
        else
        {
            styleInputView.setVisibility(View.VISIBLE);
            styleInputView.refreshStyle(isFirst);
        }

        // dynaId is 0 for the first bind and 1 for any later one.
        int dynaId = isFirst ? 0 : 1;
        // Without a wareIndex, the business section is hidden and businessInfoMap keeps whatever
        // an earlier bind left in it.
        if (productDetail.wareIndex != null)
        {
            if (businessInfoMap == null)
            {
                businessInfoMap = new TreeMap<String, PDBusinessInfoEntity>();
            }
            // Cleared so that items dropped since the previous bind do not remain in the map.
            if (!businessInfoMap.isEmpty())
            {
                businessInfoMap.clear();
            }
            // wareIndex is converted to a string and reparsed into item objects on every bind.
            List<PDBusinessItemEntity> businessItems = JDJSON.parseArray(productDetail.wareIndex.toString(), PDBusinessItemEntity.class);
            for (int i = 0; i < businessItems.size(); i++)
            {
                PDBusinessItemEntity businessItem = businessItems.get(i);
                if (businessItem != null)
                {
                    // Items with dataType 1 read their info from a JSON node, items with dataType
                    // 2 carry it themselves, and any other value is ignored.
                    if (businessItem.dataType == 1) // 如果datatype=1，则business是用动态字段来填充
                    {
                        if (businessItem.path != null)
                        {
                            JSONObject json = null;
                            String[] position = null;
                            // For status 1, the first bind uses skuDetail and falls back to
                            // skuDyInfo, while later binds use only thirdAddress. Status 2 always
                            // uses skuDetail or skuDyInfo. Any other status, or a path with none
                            // of the needed fields, leaves json and position null, so nothing is
                            // added.
                            if (businessItem.status == 1)
                            {
                                if (dynaId == 0) // 首次请求，用skudetail
                                {
                                    if (businessItem.path.skuDetail != null)
                                    {
                                        json = productDetail.skuDetailJson;
                                        // Example: the path "root/info/node" splits into three
                                        // segments.
                                        position = businessItem.path.skuDetail.split("/");
                                    }
                                    else if (businessItem.path.skuDyInfo != null)
                                    {
                                        json = productDetail.skuDyInfoJson;
                                        position = businessItem.path.skuDyInfo.split("/");
                                    }
                                }
                                else
                                // 动态化请求，用第三方地址
                                {
                                    if (businessItem.path.thirdAddress != null)
                                    {
                                        json = productDetail.thirdAddrJson;
                                        position = businessItem.path.thirdAddress.split("/");
                                    }
                                }
                            }
                            else if (businessItem.status == 2)
                            {
                                if (businessItem.path.skuDetail != null)
                                {
                                    json = productDetail.skuDetailJson;
                                    position = businessItem.path.skuDetail.split("/");
                                }
                                else if (businessItem.path.skuDyInfo != null)
                                {
                                    json = productDetail.skuDyInfoJson;
                                    position = businessItem.path.skuDyInfo.split("/");
                                }
                            }
                            // Starting at index 1 skips the first segment, so the walk begins
                            // directly at the chosen JSON object.
                            resolveBusinessPath(businessItem, json, position, 1);
                        }
                    }
                    else if (businessItem.dataType == 2) // 如果dataType=2，则business是静态字段来填充
                    {
                        // Static items supply their own info through getBusinessInfo, so no JSON
                        // is needed.
                        putBusinessInfo(businessItem, null, 2);
                    }
                }
            }
            businessView.setVisibility(View.VISIBLE);
            // Hands the rebuilt map and the style input's getNum value to the business view.
            businessView.bindDataView(productDetail, businessInfoMap, styleInputView.getNum());
        }
        else
        {
            businessView.setVisibility(View.GONE);
        }
        
        whiteBarView.setWhiteBarInfo(productDetail.whiteBarInfoEntity);
    }

    /**
     * Stores one business entry under the item's uid, replacing any earlier entry with the same
     * uid. dataType 2 uses the item's own info object; any other value parses json, which must
     * then be non-null. A null entry is skipped, and the item's businessType, jumpToType, isLogin
     * and isLv overwrite the values from the source.
     */
    private void putBusinessInfo(PDBusinessItemEntity businessItem, JSONObject json, int dataType)
    {
        PDBusinessInfoEntity infoEntity;
        if (dataType == 2)
        {
            infoEntity = businessItem.getBusinessInfo();
        }
        else
        {
            infoEntity = JDJSON.parseObject(json.toString(), PDBusinessInfoEntity.class);
        }
        if (infoEntity != null)
        {
            infoEntity.businessType = businessItem.businessType;
            infoEntity.jumpToType = businessItem.jumpToType;
            infoEntity.isLogin = businessItem.isLogin;
            infoEntity.isLv = businessItem.isLv;
            businessInfoMap.put(businessItem.uid, infoEntity);
        }
    }

    /**
     * 按路径逐级取出JSON节点，到达最后一级时填充业务信息
     */
    private void resolveBusinessPath(PDBusinessItemEntity businessItem, JSONObject json, String[] position, int positionStart)
    {
        // Example: for ["root","info","node"] starting at 1, json becomes its info child and then
        // that child's node child. At j 2, the last index, the entry is stored. A missing segment
        // stops the walk with nothing stored, and a path of one segment never enters the loop.
        for (int j = positionStart; position != null && j < position.length && json != null; j++)
        {
            json = json.optJSONObject(position[j]);
            if (json == null)
            {
                break;
            }
            if (j == position.length - 1)
            {
                // Passing -1 makes putBusinessInfo parse the reached node instead of using the
                // item's static info.
                putBusinessInfo(businessItem, json, -1);
            }
        }
    }

    /**
     * Registers the section views as EventBus subscribers on every resume, because onPause and
     * onStop unregister some of them.
     */
    public void onResume()
    {
        super.onResume();
        if (couponView != null)
        {
            couponView.setDlgWindowAnim();
        }
        if (Log.D)
        {
            Log.d("PDInfoFragment", " onResume = ");
            Log.d("PDInfoFragment", " isCurrentTab = " + isCurrentTab);
        }
        // The top image's visibility is recomputed only when this tab is the current one.
        if (isCurrentTab)
        {
            checkVisibility();
        }

        // The isRegistered checks stop a repeated resume from registering these views twice; the
        // coupon view stays registered until onDestroy.
        if (informationView != null && !EventBus.getDefault().isRegistered(informationView))
        {
            EventBus.getDefault().register(informationView);
        }

        if (commentView != null)
        {
            EventBus.getDefault().register(commentView);
        }

        if (couponView != null && !EventBus.getDefault().isRegistered(couponView))
        {
            EventBus.getDefault().register(couponView);
        }

        if (styleInputView != null && !EventBus.getDefault().isRegistered(styleInputView))
        {
            EventBus.getDefault().register(styleInputView);
        }

        if (topImageView != null)
        {
            EventBus.getDefault().register(topImageView);
        }

        if (whiteBarView != null && !EventBus.getDefault().isRegistered(whiteBarView))
        {
            EventBus.getDefault().register(whiteBarView);
        }
    }

    @Override
    public void onPause()
    {
        // While the fragment is paused, the comment and top image views stop receiving events, and
        // onResume registers them again.
        super.onPause();
        if (commentView != null)
        {
            EventBus.getDefault().unregister(commentView);
        }


        if (topImageView != null)
        {
            EventBus.getDefault().unregister(topImageView);
        }

    }

    @Override
    public void onStop()
    {
        // The style input, white bar and information views are unregistered here, and the top
        // image is hidden when the fragment stops.
        super.onStop();
        if (Log.D)
        {
            Log.d("PDInfoFragment", " onStop = ");
        }
        if (styleInputView != null)
        {
            EventBus.getDefault().unregister(styleInputView);
        }

        if (whiteBarView != null)
        {
            EventBus.getDefault().unregister(whiteBarView);
        }

        if (informationView != null)
        {
            EventBus.getDefault().unregister(informationView);
        }

        hideTopImage();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // The coupon view is unregistered only here, behind a check because it may never have been
        // registered.
        if (couponView != null && EventBus.getDefault().isRegistered(couponView))
        {
            EventBus.getDefault().unregister(couponView);
        }

        // Each section releases its own resources. The null checks cover a fragment destroyed
        // before onCreateView or before a stub was inflated.
        if(ebookAuthorView !=null){
            ebookAuthorView.release();
        }
        if(ebookPublisherView !=null){
            ebookPublisherView.release();
        }

        if(promotionView != null){
            promotionView.release();
        }
        if (shopImView != null) {
            shopImView.onDestoryView();
        }
        if (couponView != null) {
            couponView.onDestoryView();
        }
        if (locStoreView != null) {
            locStoreView.onDestoryView();
        }
        if (commentView != null) {
            commentView.onDestoryView();
        }
        if (topImageView != null) {
            topImageView.release();
        }
        if (informationView != null) {
            informationView.onDestoryView();
        }
        if (recommendView != null) {
            recommendView.onDestoryView();
        }
        if (whiteBarView != null) {
            whiteBarView.release();
        }
    }

    @Override
    public final boolean isPullEnabled()
    {
        // Reports pull as disabled for this fragment.
        return false;
    }

    @Override
    public final boolean isAtBottom()
    {
        // The page is at the bottom when scrollY plus the view height reaches the content height.
        // Example: scrollY 1200 with height 800 and content 2000 gives 2000 >= 2000, so the result
        // is true. Before onCreateView the result is false.
        boolean isAtBottom = false;
        View contentView;
        if (scrollView != null)
        {
            final int scrollTop = scrollView.getScrollY();
            final int height = scrollView.getHeight();
            // A ScrollView holds a single child, and that child's measured height is the full
            // content height.
            final int scrollHeight = (contentView = scrollView.getChildAt(0)).getMeasuredHeight();
            if (scrollTop + height >= scrollHeight)
            {
                isAtBottom = true;
            }
        }
        return isAtBottom;
    }

    @Override
    public void refreshView(final String action, final Bundle bundle)
    {
        // Only the pull-detail action with a non-null bundle is handled; all other actions are
        // ignored.
        if ("pd_pdinfofragment_refresh_pull_detail".equals(action) && bundle != null)
        {
            // key defaults to true when it is absent. True shows the pull-down image with the
            // release-detail text, and false shows the pull-up image with the release-likes text.
            boolean key = bundle.getBoolean("key", true);
            PullRefreshHolder pullRefreshHolder = this.pullRefreshHolder;
            if (key)
            {
                pullRefreshHolder.a.setImageResource(R.drawable.whitebar_pull_down);
                pullRefreshHolder.b.setText(R.string.whitebar_release_detail);
            }
            else
            {
                pullRefreshHolder.a.setImageResource(R.drawable.whitebar_pull_up);
                pullRefreshHolder.b.setText(R.string.whitebar_release_likes);
            }
        }
    }

}
