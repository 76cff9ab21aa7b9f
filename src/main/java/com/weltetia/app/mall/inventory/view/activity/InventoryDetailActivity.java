/*
 * Shows one inventory detail page. The id and testId come from the launching intent,
 * DetailInteractor requests the detail, and onDetailLoaded then renders it through showDetail,
 * closes the page when the list is offline, or shows a failure layout. showDetail fills the
 * header, the paired follow buttons, a two-per-row product grid, up to three related lists and the
 * tags. It also builds the ShareInfo that the share button uses afterwards. onCreate must create
 * cartHelper before initViews, which binds the cart views to it, and initViews must run before
 * loadFromIntent, which touches the scroll view.
 */
package com.weltetia.app.mall.inventory.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.inventory.constant.InventoryConstants;
import com.weltetia.app.mall.inventory.data.helper.InventoryCartHelper;
import com.weltetia.app.mall.inventory.event.DetailEvent;
import com.weltetia.app.mall.inventory.model.InventoryDetail;
import com.weltetia.app.mall.inventory.presenter.event.InventoryDetailPresenter;
import com.weltetia.app.mall.inventory.presenter.navigation.InventoryNavigator;
import com.weltetia.app.mall.inventory.presenter.request.DetailInteractor;
import com.weltetia.app.mall.inventory.presenter.ui.InventoryDetailView;
import com.weltetia.app.mall.inventory.ui.InventoryFormatter;
import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareImageInfo;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.common.widget.custom.CustomNetFailLayout;
import com.weltetia.common.widget.custom.CustomTagList;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 清单详情
 */

public class InventoryDetailActivity extends MvpBaseActivity implements View.OnClickListener, InventoryDetailView {
    /*清单id*/
    String id,testId;
    /*作者id*/
    String authorId;
    /*Header标题文案*/
    private TextView authorName, titleText;
    /*作者头像，标题图片*/
    private SimpleDraweeView authorAvatar, titlePic;
    /*标签*/
    private CustomTagList tagList;
    /*上部关注按钮*/
    private CustomFollowButton followButton;
    /**
     * Second follow button lower on the page; showDetail pairs it with followButton in both
     * directions.
     */
    private CustomFollowButton followButtonBig;
    /*描述*/
    private TextView descText;
    /*skuList*/
    private LinearLayout skusContainer;
    /*页面内部作者头像*/
    private SimpleDraweeView authorBigAvatar;
    /*页面内部名字，成就*/
    private TextView authorBigName;
    /**
     * Filled with the follower count followed by the list count in showDetail.
     */
    TextView authorBigAchievement;
    /*页面底部到更多
     *
     * 列表容器
     * */
    private LinearLayout moreListContainer;
    private View moreInventoryView;
    private ScrollView scrollView;
    /*加载失败*/
    private CustomNetFailLayout failLayout;
    /**
     * Created in onCreate before initViews because initViews binds the cart count and list views
     * to it. It is refreshed on every onResume.
     */
    InventoryCartHelper cartHelper;
    private ImageView shareButton;
    /*分享按钮默认图标*/
    private Drawable defaultShareIcon;
    /**
     * Null until the first successful load, so a share tap before then does nothing.
     */
    private ShareInfo shareInfo;
    View contentOverlay;
    /**
     * Side of each square snapshot in the related-list items, set once in onCreate from the screen
     * width.
     */
    private int itemWidth;

    @Override
    protected int createLayout() {
        return R.layout.activity_inventory_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is sent by hand in onResume, together with the list id.
        isUseBasePV = false;
        // Three equal columns from the screen width less dip2px(45). If that returns 135 on a
        // 1080-pixel screen, this gives (1080 - 135) / 3 = 315.
        itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(45)) / 3;
        overridePendingTransition(R.anim.nothing, R.anim.nothing); // 取消启动动画
        cartHelper = new InventoryCartHelper(((BaseActivity) getThisActivity()));
        initViews();
        // The presenter is attached before the first request goes out in loadFromIntent.
        getPresenter().attachUI(this);
        loadFromIntent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cartHelper != null) {
            cartHelper.refreshCart();
        }
        // By the first onResume, loadFromIntent has already set id from the intent in onCreate.
        JDMtaUtils.sendPagePv(getThisActivity(), InventoryDetailActivity.class.getName(), id,"DiscoverListDetail","");
    }

    @Override
    public String getPageParam() {
        return id;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    protected InventoryDetailPresenter newPresenter() {
        return new InventoryDetailPresenter();
    }

    protected InventoryNavigator newNavigator() {
        return new InventoryNavigator();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }

    /**
     * Hides the scroll view and resets its scroll until showDetail makes it visible after a
     * successful response. With a null intent, the previous id and testId are kept and requested
     * again. A missing extra leaves id null, which getId reports as an empty string.
     */
    private void loadFromIntent(Intent intent) {
        scrollView.setVisibility(View.INVISIBLE);
        scrollView.scrollTo(0, 0);
        if (intent != null) {
            id = intent.getStringExtra("id");
            testId=intent.getStringExtra("testId");
        }
        new DetailInteractor().requestDetail((BaseActivity) getThisActivity(), id);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadFromIntent(intent);
    }

    private void initViews() {
        contentOverlay = findViewById(R.id.inventory_detail_content_ceng);
        contentOverlay.setOnTouchListener(new ConsumeTouchListener(this));
        scrollView = (ScrollView) findViewById(R.id.scollView);
        moreInventoryView = findViewById(R.id.ll_more_inventory);
        failLayout = (CustomNetFailLayout) findViewById(R.id.inventory_detail_fail);

        titlePic = (SimpleDraweeView) findViewById(R.id.inventory_detail_title_pic);
        ImageView titlePicMeng = (ImageView) findViewById(R.id.inventory_detail_title_pic_meng);
        // One LayoutParams object sizes both the title picture and the image over it: full screen
        // width, and 4/10 of the width as height, so 1080 gives 432.
        ViewGroup.LayoutParams params = titlePic.getLayoutParams();
        params.width = DPIUtil.getWidth();
        params.height = DPIUtil.getWidth() * 4 / 10;
        titlePic.setLayoutParams(params);
        titlePicMeng.setLayoutParams(params);

        titleText = (TextView) findViewById(R.id.inventory_detail_title);
        authorAvatar = (SimpleDraweeView) findViewById(R.id.iv_author);
        authorName = (TextView) findViewById(R.id.inventory_detail_author_name);
        followButton = (CustomFollowButton) findViewById(R.id.inventory_detail_follow);
        descText = (TextView) findViewById(R.id.inventory_detail_des);
        skusContainer = (LinearLayout) findViewById(R.id.inventory_detail_skus);
        authorBigAvatar = (SimpleDraweeView) findViewById(R.id.inventory_detail_author_pic_big);
        authorBigName = (TextView) findViewById(R.id.inventory_detail_author_name_big);
        authorBigAchievement = (TextView) findViewById(R.id.inventory_detail_author_chengjiu_big);
        followButtonBig = (CustomFollowButton) findViewById(R.id.inventory_detail_follow_big);
        findViewById(R.id.inventory_detail_more).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.bn_inventory_share);
        // The icon from the layout is kept so onDetailLoaded can restore it when a later response
        // has no gift.
        defaultShareIcon = shareButton.getDrawable();
        shareButton.setOnClickListener(this);
        findViewById(R.id.inventory_detail_author).setOnClickListener(this);
        findViewById(R.id.inventory_detail_author_big).setOnClickListener(this);
        moreListContainer = (LinearLayout) findViewById(R.id.inventory_detail_more_list);

        tagList = (CustomTagList) findViewById(R.id.inventory_detail_tag);
        tagList.setOnItemClick(new TagItemClickListener(this));

        cartHelper.bindCartViews((TextView) findViewById(R.id.inventory_cart_count), findViewById(R.id.inventory_cart_list));
        findViewById(R.id.inventory_cart_click).setOnClickListener(this);//显示购物车
    }

    /**
     * Every image path in the detail is relative and is prefixed with imgDomain here and in the
     * helpers below. The share icon uses the same full URL as the title picture.
     */
    private void showDetail(InventoryDetail detail) {
        scrollView.setVisibility(View.VISIBLE);
        scrollView.smoothScrollTo(0, 0);

        this.authorId = detail.authorId;
        shareInfo = new ShareInfo();
        shareInfo.setTitle(detail.mainTitle);
        shareInfo.setIconUrl(detail.imgDomain + detail.mainPic);
        shareInfo.setSummary(detail.description);
        shareInfo.setUrl(detail.shareUrl);
        ShareImageInfo shareImageInfo = new ShareImageInfo("https://cdn.example/mobilecms/share_logo.png",
                "网罗超值好货",
                shareInfo.getIconUrl(),
                shareInfo.getTitle(),
                shareInfo.getSummary());
        shareInfo.setShareImageInfo(shareImageInfo);
        titleText.setText(detail.mainTitle);

        // Each follow button gets the other as its pair and its own tracking id. Only followButton
        // is given the initial follow state and author id here.
        bindFollowButton(followButton, followButtonBig, detail, "Discover_ListDetailFollow");
        bindFollowButton(followButtonBig, followButton, detail, "Discover_ListDetailBottomFollow");
        followButton.bindFollow((BaseActivity) getThisActivity(), detail.hasfollowed, detail.authorId);

        JDImageUtils.displayImage(detail.imgDomain + detail.mainPic, titlePic);
        InventoryFormatter.loadAuthorImage(detail.imgDomain + detail.authorPic, authorAvatar);
        authorName.setText(detail.authorName);
        authorBigName.setText(detail.authorName);
        descText.setText(detail.description);

        LayoutInflater inflater = LayoutInflater.from(getThisActivity());
        bindSkus(inflater, detail);

        authorBigName.setText(detail.authorName);
        InventoryFormatter.loadAuthorImage(detail.imgDomain + detail.authorPic, authorBigAvatar);
        // Follower count and list count are joined with no separator added in this class.
        authorBigAchievement.setText(InventoryFormatter.formatFollowers(detail.followNums) + InventoryFormatter.formatArticleCount(detail.inventoryNum, "清单"));

        bindMoreList(inflater, detail);
        tagList.setData(detail.tagList, 3);
    }

    /**
     * Installs on targetButton a state listener and a follow listener built from this activity and
     * detail, and the other button as its pair; trackId goes to the follow listener.
     */
    private void bindFollowButton(CustomFollowButton targetButton, CustomFollowButton pairButton, InventoryDetail detail, String trackId) {
        targetButton.setOnClickStateListener(new FollowClickStateListener(this));
        targetButton.setPairedButton(pairButton);
        targetButton.setFollowListener(new FollowActionListener(this, detail, trackId));
    }

    /**
     * A null or empty moreList hides the whole section. Otherwise the container is cleared and at
     * most three items are added: a length of 5 shows 3, a length of 2 shows 2.
     */
    private void bindMoreList(LayoutInflater inflater, InventoryDetail detail) {
        if (detail.moreList == null || detail.moreList.length() < 1) {
            moreInventoryView.setVisibility(View.GONE);
        } else {
            moreInventoryView.setVisibility(View.VISIBLE);
            moreListContainer.removeAllViews();
            for (int i = 0, listLength = detail.moreList.length() > 3 ? 3 : detail.moreList.length(); i < listLength; i++) {
                addMoreItem(detail, inflater, i);
            }
        }
    }

    /**
     * Builds one related-list row with the same layout and view ids as the list cards; clicking it
     * passes the raw JSON item to the click listener.
     */
    private void addMoreItem(InventoryDetail detail, LayoutInflater inflater, int i) {
        JSONObject item = detail.moreList.optJSONObject(i);
        JSONArray summaryList = item.optJSONArray("summaryList");
        View root = inflater.inflate(R.layout.layout_inventory_list_item, null);
        root.setOnClickListener(new InventoryDetailMoreClickListener(this, item));
        TextView title = (TextView) root.findViewById(R.id.tv_inventory_item_title);
        TextView summary = (TextView) root.findViewById(R.id.tv_inventory_item_summary);
        TextView authorInfo = (TextView) root.findViewById(R.id.tv_inventory_item_author_des);
        TextView pageView = (TextView) root.findViewById(R.id.tv_inventory_item_pageview);
        loadItemImages(detail.imgDomain, summaryList, root,
                R.id.inventory_item_img1,
                R.id.inventory_item_img2,
                R.id.inventory_item_img3);
        SimpleDraweeView authorAvatar = (SimpleDraweeView) root.findViewById(R.id.iv_inventory_item_author_pic);
        title.setText(item.optString("mainTitle"));
        summary.setText(TextUtils.isEmpty(item.optString("subTitle")) ? item.optString("desc") : item.optString("subTitle"));
        InventoryFormatter.loadAuthorImage(detail.imgDomain + item.optString("authorPic"), authorAvatar);
        authorInfo.setText(item.optString("authorName") + InventoryFormatter.formatRecommendCount(item.optString("goodsNum")));
        pageView.setText(InventoryFormatter.formatCountShort(item.optString("pageView")));
        moreListContainer.addView(root);

        // A divider follows each added item unless its index is the last index of moreList itself.
        if (i != detail.moreList.length() - 1) {
            View div = inflater.inflate(R.layout.layout_inventory_div, null);
            moreListContainer.addView(div);
        }
    }

    /**
     * Sizes every image with one LayoutParams object, taken from the first image and made
     * itemWidth square. Image i shows prefix + gallery[i], or an empty string when gallery has
     * fewer entries. gallery must not be null.
     */
    private void loadItemImages(String prefix, JSONArray gallery, View root, int... imageCtrl) {
        ViewGroup.LayoutParams imgParams = null;
        for (int i = 0; i < imageCtrl.length; i++) {
            SimpleDraweeView img = (SimpleDraweeView) root.findViewById(imageCtrl[i]);
            if (imgParams == null) {
                imgParams = img.getLayoutParams();
                imgParams.width = itemWidth;
                imgParams.height = itemWidth;
            }
            JDImageUtils.displayImage(
                    gallery.length() > i ? prefix + gallery.optString(i) : "",
                    img);
            img.setLayoutParams(imgParams);
        }
    }

    /**
     * Lays products out two per inflated row. An even index starts a new row in the left slot; an
     * odd index makes the right slot visible, fills it and adds the row. Tracing three products: 0
     * fills row A left, 1 fills A right and adds A, and 2 starts row B and adds it at once because
     * it is the last. B's right slot is never made visible by this code.
     */
    private void bindSkus(final LayoutInflater inflater, final InventoryDetail detail) {
        JSONObject sku;
        skusContainer.removeAllViews();
        View skuRow = null;
        for (int i = 0; i < detail.skuList.length(); i++) {
            sku = detail.skuList.optJSONObject(i);
            if ((i & 0x1) == 0) {
                skuRow = inflater.inflate(R.layout.layout_inventory_detail_sku, null);
                bindSkuItem(
                        skuRow.findViewById(R.id.ll_skus_row1),
                        detail, sku,
                        skuRow.findViewById(R.id.inventory_detail_cart1),
                        (SimpleDraweeView) skuRow.findViewById(R.id.inventory_detail_sku_pic1),
                        (TextView) skuRow.findViewById(R.id.inventory_detail_sku_des1),
                        (TextView) skuRow.findViewById(R.id.inventory_detail_sku_price1)
                );
                if (i == detail.skuList.length() - 1) {
                    skusContainer.addView(skuRow);
                }
            } else {
                if (skuRow != null) {
                    View row2 = skuRow.findViewById(R.id.ll_skus_row2);
                    row2.setVisibility(View.VISIBLE);
                    bindSkuItem(
                            row2,
                            detail, sku,
                            skuRow.findViewById(R.id.inventory_detail_cart2),
                            (SimpleDraweeView) skuRow.findViewById(R.id.inventory_detail_sku_pic2),
                            (TextView) skuRow.findViewById(R.id.inventory_detail_sku_des2),
                            (TextView) skuRow.findViewById(R.id.inventory_detail_sku_price2)
                    );
                    skusContainer.addView(skuRow);
                }
            }
        }
    }

    /**
     * The whole slot opens the product, while the cart button has its own listener; both receive
     * the product JSON and the detail.
     */
    private void bindSkuItem(View root, InventoryDetail detail, JSONObject item, View bnCart, SimpleDraweeView skuPic, TextView desText, TextView priceText) {
        root.setOnClickListener(new InventoryDetailProductClickListener(this, item, detail));
        bnCart.setOnClickListener(new SkuCartClickListener(this, item, detail));
        ViewGroup.LayoutParams params = skuPic.getLayoutParams();
        // Half of the screen width less 2 pixels, as a square: a 1080-pixel width gives 1078 >> 1
        // = 539.
        params.width = (DPIUtil.getWidth() - 2) >> 1;
        params.height = (DPIUtil.getWidth() - 2) >> 1;
        skuPic.setLayoutParams(params);
        JDImageUtils.displayImage(detail.imgDomain + item.optString("img"), skuPic);
        desText.setText(item.optString("title"));
        priceText.setText(InventoryFormatter.formatPrice(item.optString("price")));
    }

    @Override
    public void onDetailLoaded(DetailEvent detailResponse) {
        // Any earlier failure layout is closed first, so a successful retry does not leave it over
        // the content.
        failLayout.closeFail();
        if (InventoryConstants.DetailTypes.SUCCESS.equals(detailResponse.getMessage())) {
            if (detailResponse.shareWithGift) {
                shareButton.setImageResource(R.drawable.share_with_gift);
                // The drawable id is stored as the tag because onClick compares the tag against
                // this id to choose the gift share flow.
                shareButton.setTag(R.drawable.share_with_gift);
            } else {
                shareButton.setImageDrawable(defaultShareIcon);
                // Clearing the tag makes the share button use the plain share panel.
                shareButton.setTag(null);
            }
            showDetail(detailResponse.detail);
        } else if (InventoryConstants.DetailTypes.INVALID.equals(detailResponse.getMessage())) {
            showToast("该清单已下线，换一个看看");
            // An offline list shows a toast and closes the page; nothing is rendered.
            finish();
        } else {
            // Any other message shows the failure layout with a click listener built on this
            // activity.
            failLayout.showFail(new InventoryDetailCommentClickListener(this));
        }
    }

    @Override
    public String getId() {
        return id == null ? "" : id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            case R.id.bn_inventory_share:
                if ( shareInfo != null) {
                    // setTag(int) boxed the id as an Integer, so equals compares values. A null
                    // tag gives false and opens the plain panel.
                    if (Integer.valueOf(R.drawable.share_with_gift).equals(shareButton.getTag()))
                        ShareUtil.lottery((BaseActivity) getThisActivity(),shareInfo,"4",id);
                    else
                        ShareUtil.panel(getThisActivity(), shareInfo);
                    // The label joins id and testId with an underscore.
                    JDMtaUtils.onClickWithPageId(getThisActivity(),"Discover_ListShare",InventoryDetailActivity.class.getName(),id+ "_" +testId,"DiscoverListDetail");
                }
                break;
            case R.id.inventory_detail_author:
                ((InventoryNavigator) getNavigator()).openAuthorPage(getThisActivity(), authorId, null, getIntent().getExtras());
                // Both author areas open the same author page with the launching extras. The
                // header one tracks with onClickWithPageId, the lower one with onClick.
                JDMtaUtils.onClickWithPageId(getThisActivity(),"Discover_ListDetailWriter",InventoryDetailActivity.class.getName(),"DiscoverListDetail");
                break;
            case R.id.inventory_detail_author_big:
                ((InventoryNavigator) getNavigator()).openAuthorPage(getThisActivity(), authorId, null, getIntent().getExtras());
                JDMtaUtils.onClick(getThisActivity(),"Discover_ListDetailIntroduction",InventoryDetailActivity.class.getName(),"DiscoverListDetail");
                break;
            case R.id.inventory_detail_more:
                ((InventoryNavigator) getNavigator()).openList(getThisActivity(), null, getIntent().getExtras());
                JDMtaUtils.onClick(getThisActivity(),"Discover_ListDetailFindMore",InventoryDetailActivity.class.getName(),"DiscoverListDetail");
                break;
            case R.id.inventory_cart_click:
                // Jumps with an empty Bundle, so none of this page's extras are forwarded.
                JumpUtil.toTargetPage(getThisActivity(), 109, new Bundle());
                JDMtaUtils.onClickWithPageId(getThisActivity(),"Discover_ListDetail_MyShoppingCar",InventoryDetailActivity.class.getName(),"DiscoverListDetail");
                break;
            default:
                break;
        }
    }

}
