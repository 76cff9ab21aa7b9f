/*
 * A shop floor view for a promotional page that builds one of five layouts, chosen by the style
 * key given at construction, and fills it from a ShopEntity. initView must run first: it inflates
 * or builds the views for the style and computes square image sizes from the screen width. update
 * then caches the entity and its template config, posts an exposure event, runs the style's draw
 * method and sets a whole-floor jump listener. The draw methods share the
 * drawShopCommonComponents/drawCommonComponents helpers, which toggle each widget by config flags
 * and entity fields. onConfigurationChanged recomputes the image sizes for three of the styles by
 * editing the stored LayoutParams in place.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ShopEntity;
import com.weltetia.common.babel.model.entity.TplCfgEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelShopProduct3Col;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as the FloorView for ShopEntity; most widget fields stay null unless the current style's
 * branch in initView or createTitleView assigns them, which is why the shared draw helpers
 * null-check views before using them.
 */
public class BabelShopView extends LinearLayout implements FloorView<ShopEntity> {

    Context mContext;
    /**
     * Assigned only for "shopping_guide_4", where it shows the shop's first three SKUs in a row.
     */
    private BabelShopProduct3Col threeProductsView;
    /**
     * 统一风格Key
     */
    private String style;

    LinearLayout auxLayout;
    private LinearLayout attenLayout;
    RelativeLayout titleLayout, titleSubLayout, imgsLayout;
    SimpleDraweeView auxPic, img2;
    private SimpleDraweeView labelImg, img3, coupon;
    TextView attention, btn;
    private TextView name, promotion, label;

    /**
     * The entity passed to the latest update call; drawing helpers and click listeners read from
     * it.
     */
    ShopEntity mEntity;

    /**
     * 两列楼层间距
     */
    private int spacing = 0;

    /**
     * 左右边距
     */
    private int horizontalPadding = 0;

    /**
     * 商品间距
     */
    private int horizontalIntervalPadding = 28;

    /**
     * 单个商品宽
     */
    float itemWidth;

    /**
     * 大图宽
     */
    int bigImgWidth;

    /**
     * 小图宽
     */
    int smallImgWidth;

    /**
     * Assigned only through createTitleView; it swaps with the text button when the template asks
     * for a picture button.
     */
    SimpleDraweeView goShopPic;
    private SimpleDraweeView img1, logo;
    /**
     * Kept as fields so onConfigurationChanged can resize the three product images in place and
     * then call requestLayout.
     */
    RelativeLayout.LayoutParams img1LayoutParams, img2LayoutParams, img3LayoutParams;
    /**
     * Template config taken from the entity on each update; its 0/1 flags (showLogo, showAttn,
     * showCps and others) decide which parts are visible.
     */
    TplCfgEntity tplCfgEntity;
    private View sepLine;
    private View followLayout;
    private SimpleDraweeView followGift;

    /**
     * Shared counter for generateShopViewId, starting at 1 so no view gets id 0.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Only stores the context and style; no child views exist until initView runs.
     */
    public BabelShopView(Context context, String style) {
        super(context);
        this.mContext = context;
        this.style = style;
        init();
    }

    /**
     * Converts the fixed gaps to pixels once; initView and onConfigurationChanged both use these
     * values in their width formulas.
     */
    private void init() {
        if (Log.D) {
            Log.d("MMMMM", "BabelShopView init");
        }
        spacing = DensityUtils.dip2px(5);
        horizontalPadding = LayoutUtils.getEdgeMargin(getContext());
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView(String mModuleId) {
        // A null style builds nothing, so the view stays empty; an unmatched style also leaves it
        // empty.
        if (style != null) {
            if (Log.D) {
                Log.d("MMMMM", "initView style : " + style);
            }
            switch (style) {
                // Inflates the entrance layout and looks up its views; the row of follower number,
                // description and separator is later shown or hidden as one group by toggleAtten.
                case "shop_entrance_0":
                    ImageUtil.inflate(mContext, R.layout.babel_shop_entrance, this);
                    logo = (SimpleDraweeView) findViewById(R.id.babel_shop_entrance_logo);
                    name = (TextView) findViewById(R.id.babel_shop_entrance_name);
                    img1 = (SimpleDraweeView) findViewById(R.id.babel_shop_entrance_label);
                    attenLayout = (LinearLayout) findViewById(R.id.babel_shop_entrance_atten_layout);
                    attention = (TextView) findViewById(R.id.babel_shop_entrance_atten_number);
                    label = (TextView) findViewById(R.id.babel_shop_entrance_atten_desc);
                    img2 = (SimpleDraweeView) findViewById(R.id.babel_shop_entrance_atten_btn);
                    sepLine = findViewById(R.id.babel_shop_entrance_sep_line);
                    break;
                // Three-product style: the shop header with a follow control sits above a
                // BabelShopProduct3Col, which is set up right away and filled later only when the
                // entity has at least three SKUs.
                case "shopping_guide_4":
                    ImageUtil.inflate(mContext, R.layout.babel_shop_three_item, this);
                    logo = (SimpleDraweeView) findViewById(R.id.babel_shop_three_item_shop_logo);
                    name = (TextView) findViewById(R.id.babel_shop_three_item_shop_name);
                    promotion = (TextView) findViewById(R.id.babel_shop_three_item_shop_promotion);
                    img1 = (SimpleDraweeView) findViewById(R.id.babel_shop_three_item_shop_advert_image);
                    img2 = (SimpleDraweeView) findViewById(R.id.babel_shop_three_item_shop_follow_heart_image);
                    followLayout = findViewById(R.id.babel_shop_three_item_shop_follow_bg);
                    attention = (TextView) findViewById(R.id.babel_shop_three_item_shop_follow_number);
                    threeProductsView = (BabelShopProduct3Col) findViewById(R.id.babel_shop_three_item_3col);
                    threeProductsView.initView("");
                    // The container is what drawShopThreeItem hides, so the whole product row goes
                    // away, not just the inner view.
                    threeProductsViewContainer = findViewById(R.id.babel_shop_three_item_3col_container);
                    followGift = (SimpleDraweeView) findViewById(R.id.babel_shop_three_item_shop_follow_gift_image);
                    break;
                // Two-column style: one big square image beside two stacked small images, sized to
                // fit half the screen width.
                case "shopping_guide_0":
                    ImageUtil.inflate(mContext, R.layout.babel_shop_two_item, this);
                    img1 = (SimpleDraweeView) findViewById(R.id.babel_shop_big_img);
                    img2 = (SimpleDraweeView) findViewById(R.id.babel_shop_small_img1);
                    img3 = (SimpleDraweeView) findViewById(R.id.babel_shop_small_img2);
                    logo = (SimpleDraweeView) findViewById(R.id.babel_shop_logo);
                    coupon = (SimpleDraweeView) findViewById(R.id.babel_shop_coupon);
                    auxPic = (SimpleDraweeView) findViewById(R.id.babel_shop_aux_pic);
                    name = (TextView) findViewById(R.id.babel_shop_name);
                    attention = (TextView) findViewById(R.id.babel_shop_attention);
                    auxLayout = (LinearLayout) findViewById(R.id.babel_shop_aux_layout);
                    // Splits the usable width into two columns; the shift floors an odd total.
                    // Example: a 1080px screen, 30px side padding and 15px spacing give (1080 - 60
                    // - 15) >> 1 = 502.
                    itemWidth = (DensityUtils.getScreenWidth() - (horizontalPadding << 1) - spacing) >> 1;
                    // Gives 216/323 of the column, less 6dp, to the big image. With 502px and 6dp
                    // = 18px: floor(484 / 323 * 216) = 323.
                    bigImgWidth = (int) Math.floor(((itemWidth - DensityUtils.dip2px(6)) / (float) 323) * 216);
                    // The small images take what remains of the column: 502 - 18 - 323 = 161.
                    smallImgWidth = (int) Math.floor(itemWidth - DensityUtils.dip2px(6) - bigImgWidth);
                    img1LayoutParams = new RelativeLayout.LayoutParams(bigImgWidth, bigImgWidth);
                    img1LayoutParams.rightMargin = DensityUtils.dip2px(2);
                    img1.setLayoutParams(img1LayoutParams);
                    // Small images are one pixel shorter than wide so the two stacked ones plus
                    // the gap below fit the big image's height.
                    img2LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth - 1);
                    img2LayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.babel_shop_big_img);
                    img2.setLayoutParams(img2LayoutParams);
                    img3LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth - 1);
                    img3LayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.babel_shop_big_img);
                    img3LayoutParams.addRule(RelativeLayout.BELOW, R.id.babel_shop_small_img1);
                    // Gap chosen so the stacked heights match the big image: (161 - 1) + (2 + 323
                    // - 322) + (161 - 1) = 323, with a 3px gap in the example.
                    img3LayoutParams.topMargin = 2 + bigImgWidth - (smallImgWidth << 1);
                    img3.setLayoutParams(img3LayoutParams);
                    break;
                // Single shop with one big image: title row, then a RelativeLayout with a big
                // image on the left and two stacked small images on the right, then a slogan line
                // and a 0.5dp bottom divider.
                case "shopping_guide_1":
                    createTitleView();
                    imgsLayout = new RelativeLayout(getContext());
                    RelativeLayout.LayoutParams imgsLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    imgsLayout.setLayoutParams(imgsLayoutParam);
                    // Full width minus side padding and a 2dp gap; these sizes are computed again
                    // in drawShopOneBigStyleItem once the template config is known.
                    itemWidth = DensityUtils.getScreenWidth() - horizontalPadding * 2 - DensityUtils.dip2px(2);
                    // Gives 452/676 of the width to the big image. Example: 1080 - 60 - 6 = 1014
                    // gives floor(1014 / 676 * 452) = 678 and a small width of 336.
                    bigImgWidth = (int) Math.floor((itemWidth / (float) 676) * 452);
                    smallImgWidth = (int) Math.floor(itemWidth - bigImgWidth);
                    img1 = new SimpleDraweeView(getContext());
                    // Ids are generated because these views are built in code, and the BELOW rule
                    // for img3 refers to img2 by id.
                    img1.setId(generateShopViewId());
                    img1LayoutParams = new RelativeLayout.LayoutParams(bigImgWidth, bigImgWidth);
                    img1.setLayoutParams(img1LayoutParams);

                    img2 = new SimpleDraweeView(getContext());
                    img2.setId(generateShopViewId());
                    img2LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth);
                    img2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    img2.setLayoutParams(img2LayoutParams);

                    img3 = new SimpleDraweeView(getContext());
                    img3.setId(generateShopViewId());
                    img3LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth);
                    img3LayoutParams.addRule(RelativeLayout.BELOW, img2.getId());
                    img3LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    // Pushes img3 down so the two small squares end level with the big one: 336 +
                    // 6 + 336 = 678 in the example.
                    img3LayoutParams.topMargin = bigImgWidth - 2 * smallImgWidth;
                    img3.setLayoutParams(img3LayoutParams);

                    // Stacks title, image row, slogan and divider from top to bottom in the order
                    // they are added.
                    setOrientation(VERTICAL);
                    addView(titleLayout);
                    imgsLayout.addView(img1);
                    imgsLayout.addView(img2);
                    imgsLayout.addView(img3);
                    addView(imgsLayout);

                    // The slogan view is built here and not inflated; drawShopCommonComponents
                    // later either fills it or turns it into a 10dp blank spacer.
                    createPromotionView();
                    addView(promotion);
                    View line = new View(getContext());
                    RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 0.5f));
                    lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    line.setLayoutParams(lineParams);
                    line.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_F1F1F1));
                    addView(line);
                    setBackgroundColor(Color.WHITE);
                    break;
                // Single shop with three equal squares in one row, built the same way as
                // "shopping_guide_1" but with a local RelativeLayout that is only set up here.
                case "shopping_guide_2":
                    createTitleView();
                    RelativeLayout imgsLayout = new RelativeLayout(getContext());
                    RelativeLayout.LayoutParams imgsLayoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    LayoutUtils.setupView(imgsLayout);
                    imgsLayout.setLayoutParams(imgsLayoutParam2);
                    // Width left after side padding and the two 5dp gaps between the three images.
                    // Example: 1080 - 60 - 30 = 990, so each square is 330px.
                    itemWidth = DensityUtils.getScreenWidth() - horizontalPadding * 2 - DensityUtils.dip2px(5) * 2;
                    bigImgWidth = (int) Math.floor((itemWidth / (float) 3));
                    img1 = new SimpleDraweeView(getContext());
                    img1.setId(generateShopViewId());
                    img1LayoutParams = new RelativeLayout.LayoutParams(bigImgWidth, bigImgWidth);
                    img1LayoutParams.rightMargin = DensityUtils.dip2px(5);
                    img1.setLayoutParams(img1LayoutParams);

                    img2 = new SimpleDraweeView(getContext());
                    img2.setId(generateShopViewId());
                    img2LayoutParams = new RelativeLayout.LayoutParams(bigImgWidth, bigImgWidth);
                    img2LayoutParams.addRule(RelativeLayout.RIGHT_OF, img1.getId());
                    img2LayoutParams.rightMargin = DensityUtils.dip2px(5);
                    img2.setLayoutParams(img2LayoutParams);

                    img3 = new SimpleDraweeView(getContext());
                    // img3 gets no id, since no rule refers to it; it sits right of img2 and
                    // against the parent's right edge.
                    img3LayoutParams = new RelativeLayout.LayoutParams(bigImgWidth, bigImgWidth);
                    img3LayoutParams.addRule(RelativeLayout.RIGHT_OF, img2.getId());
                    img3LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    img3.setLayoutParams(img3LayoutParams);

                    setOrientation(VERTICAL);
                    addView(titleLayout);
                    imgsLayout.addView(img1);
                    imgsLayout.addView(img2);
                    imgsLayout.addView(img3);
                    addView(imgsLayout);

                    createPromotionView();
                    addView(promotion);
                    View line2 = new View(getContext());
                    RelativeLayout.LayoutParams lineParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(getContext(), 0.5f));
                    lineParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    line2.setLayoutParams(lineParams2);
                    line2.setBackgroundColor(getResources().getColor(com.weltetia.common.R.color.c_F1F1F1));
                    addView(line2);
                    setBackgroundColor(Color.WHITE);
                    break;
                default:
            }
        }
    }

    private static final String TAG = "MMMMM";
    private View threeProductsViewContainer;

    /**
     * Binds a shop entity: stores it and its template config, sends an exposure event for the
     * shop, dispatches to the draw method that matches the style given to initView, and makes the
     * whole floor jump to the shop's link when tapped. initView must already have run for the same
     * style, since the draw methods use the views it created.
     */
    @Override
    public void update(@NonNull ShopEntity mEntity) {
        if (Log.D) {
            Log.d(TAG, "updateBelt");
        }
        this.mEntity = mEntity;
        // One shop-level exposure event per update; displayShopProduct posts further events for
        // each SKU.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", mEntity.getBabelId(),
                mEntity.expoSrv, "Babel_ShopExpo"));
        tplCfgEntity = this.mEntity.p_tplConfig;
        switch (style) {
            case "shopping_guide_1":
                drawShopOneBigStyleItem();
                break;
            case "shopping_guide_2":
                drawShopOneSmallStyleItem();
                break;
            case "shopping_guide_0":
                drawShopTwoStyleItem();
                break;
            case "shopping_guide_4":
                drawShopThreeItem();
                break;
            case "shop_entrance_0":
                drawShopEntranceItem();
                break;
            default:
        }
        // Runs after drawing so the floor's click target always follows the current entity's jump.
        setClickListener(this.mEntity.jump);
    }

    /**
     * 新建头部view
     */
    private void createTitleView() {
        // Inflated with no parent, so the caller has to add titleLayout itself; the shop widget
        // fields then point into this header.
        titleLayout = (RelativeLayout) ImageUtil.inflate(mContext, R.layout.babel_shop_one_item_title, null);
        titleSubLayout = (RelativeLayout) titleLayout.findViewById(R.id.babel_shop_title_relativelayout);
        auxLayout = (LinearLayout) titleLayout.findViewById(R.id.babel_shop_title_aux_layout);
        logo = (SimpleDraweeView) titleLayout.findViewById(R.id.babel_shop_title_logo);
        auxPic = (SimpleDraweeView) titleLayout.findViewById(R.id.babel_shop_title_aux_pic);
        name = (TextView) titleLayout.findViewById(R.id.babel_shop_title_name);
        coupon = (SimpleDraweeView) titleLayout.findViewById(R.id.babel_shop_title_coupon);
        attention = (TextView) titleLayout.findViewById(R.id.babel_shop_title_attention);
        btn = (TextView) titleLayout.findViewById(R.id.babel_shop_title_btn);
        goShopPic = (SimpleDraweeView) titleLayout.findViewById(R.id.babel_shop_title_pic);
        labelImg = (SimpleDraweeView) titleLayout.findViewById(R.id.babel_shop_title_label);
        LayoutUtils.setupView(titleLayout);

        // Gives the name/info block a fixed width of screen width minus 205dp, 10dp to the right
        // of the logo, leaving room for the button at the end.
        if ("shopping_guide_1".equals(style) ||
                "shopping_guide_2".equals(style)) {
            int logoWidth = DensityUtils.getScreenWidth() - DensityUtils.dip2px(205);
            RelativeLayout.LayoutParams titleSubLayoutLayoutParams = (RelativeLayout.LayoutParams) titleSubLayout.getLayoutParams();
            titleSubLayoutLayoutParams.width = logoWidth;
            titleSubLayoutLayoutParams.leftMargin = DensityUtils.dip2px(10);
            titleSubLayoutLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.babel_shop_title_logo);
            titleSubLayout.setLayoutParams(titleSubLayoutLayoutParams);
        }
    }

    /**
     * 新建口号view
     */
    private void createPromotionView() {
        // A red, centered, single-line text view that cuts long slogans with an ellipsis at the
        // end.
        promotion = new TextView(getContext());
        promotion.setTextColor(0xfff02b2b);
        promotion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        promotion.setGravity(Gravity.CENTER);
        promotion.setSingleLine();
        promotion.setEllipsize(TextUtils.TruncateAt.END);
        // 39dp is the height with a slogan; drawShopCommonComponents lowers it to 10dp when there
        // is none.
        promotion.setHeight(DensityUtils.dip2px(39));
    }

    /**
     * 绘制旗舰店样式双列UI
     */
    private void drawShopTwoStyleItem() {
        // The two-column style needs only the shared widgets and the product images.
        drawCommonComponents();
    }

    /**
     * 绘制旗舰店样式单刊大图UI
     */
    private void drawShopOneBigStyleItem() {
        // Fills the shared parts first, then resizes the image row for the template's spacing
        // mode, which initView could not know about.
        drawCommonComponents();
        if (tplCfgEntity.prdInterval == 1) {//有商品间距样式
            imgsLayout.setPadding(horizontalIntervalPadding, 0, horizontalIntervalPadding, 0);
            // With spacing, 28px is used both as the side padding on each edge and as the gap
            // between columns. Example: 1080 - 56 - 28 = 996.
            itemWidth = DensityUtils.getScreenWidth() - horizontalIntervalPadding * 2 - horizontalIntervalPadding;
            // Gives 432/636 of the width to the big image: floor(996 / 636 * 432) = 676, leaving
            // 320 for the small ones and a 36px gap between them.
            bigImgWidth = (int) Math.floor((itemWidth / (float) 636) * 432);
            smallImgWidth = (int) Math.floor(itemWidth - bigImgWidth);
            img1LayoutParams = new RelativeLayout.LayoutParams(bigImgWidth, bigImgWidth);
            img1.setLayoutParams(img1LayoutParams);

            img2LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth);
            img2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            img2.setLayoutParams(img2LayoutParams);

            img3LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth);
            img3LayoutParams.addRule(RelativeLayout.BELOW, img2.getId());
            img3LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            img3LayoutParams.topMargin = bigImgWidth - 2 * smallImgWidth;
            img3.setLayoutParams(img3LayoutParams);
        } else {//无商品间距样式
            // Without spacing this repeats the sizing from initView, using the layout's normal
            // side padding.
            imgsLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            itemWidth = DensityUtils.getScreenWidth() - horizontalPadding * 2 - DensityUtils.dip2px(2);
            bigImgWidth = (int) Math.floor((itemWidth / (float) 676) * 452);
            smallImgWidth = (int) Math.floor(itemWidth - bigImgWidth);
            img1LayoutParams = new RelativeLayout.LayoutParams(bigImgWidth, bigImgWidth);
            img1.setLayoutParams(img1LayoutParams);

            img2LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth);
            img2LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            img2.setLayoutParams(img2LayoutParams);

            img3LayoutParams = new RelativeLayout.LayoutParams(smallImgWidth, smallImgWidth);
            img3LayoutParams.addRule(RelativeLayout.BELOW, img2.getId());
            img3LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            img3LayoutParams.topMargin = bigImgWidth - 2 * smallImgWidth;
            img3.setLayoutParams(img3LayoutParams);
        }

        // The follower count sits after the coupon and info-label icons, so it gets a 3-unit left
        // gap only when at least one of those icons is shown before it.
        LinearLayout.LayoutParams attenParam = (LinearLayout.LayoutParams) attention.getLayoutParams();
        if ((tplCfgEntity != null && tplCfgEntity.showCps == 1 && mEntity.coupon == 1) ||
                (tplCfgEntity != null && tplCfgEntity.showInfoLbl == 1 && !TextUtils.isEmpty(mEntity.infoLabel))) {
            attenParam.leftMargin = DensityUtils.getScaledSize(3);
            attention.setLayoutParams(attenParam);
        } else {
            attenParam.leftMargin = 0;
            attention.setLayoutParams(attenParam);
        }

        // With btncfg.position 1 the title has no right padding, so the button reaches the right
        // edge; otherwise it is padded 10dp on both sides.
        if (tplCfgEntity.btncfg != null && tplCfgEntity.btncfg.position == 1) {
            titleLayout.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(11), 0, DensityUtils.dip2px(9));
        } else {
            titleLayout.setPadding(DensityUtils.dip2px(10), DensityUtils.dip2px(11), DensityUtils.dip2px(10), DensityUtils.dip2px(9));
        }

        // Resets to the text button before looking at btncfg, so a recycled view does not keep the
        // picture button from an earlier entity.
        btn.setVisibility(VISIBLE);
        goShopPic.setVisibility(GONE);
        // Style 0 keeps the text button and colors it from bgColor, falling back to red if the
        // value cannot be parsed; any other style hides it and loads picUrl into the picture
        // button.
        if (tplCfgEntity.btncfg != null) {
            if (tplCfgEntity.btncfg.style == 0) {
                btn.setBackgroundColor(BabelColorUtils.parseColor(tplCfgEntity.btncfg.bgColor, Color.parseColor("#f02b2b")));
            } else {
                btn.setVisibility(GONE);
                goShopPic.setVisibility(VISIBLE);
                JDImageUtils.displayImage(tplCfgEntity.btncfg.picUrl, goShopPic, null, false,new ButtonPicLoadListener(this), null);
            }
        }
    }

    /**
     * 绘制旗舰店样式单刊小图UI
     */
    private void drawShopOneSmallStyleItem() {
        drawCommonComponents();
    }

    /**
     * 绘制店铺三商品样式UI
     */
    private void drawShopThreeItem() {
        // Fills the header, the advert image and the follow control, then shows the three-product
        // row only when the entity has at least three SKUs.
        boolean showProduct3View = false;
        drawShopCommonComponents();
        JDImageUtils.displayImage(mEntity.pictureUrl, img1);
        // The follow state is painted only when drawShopCommonComponents has made the follow area
        // visible, which needs a non-empty, non-"0" follower count.
        if(followLayout.getVisibility()==View.VISIBLE) {
            // A logged-out user always sees the unfollowed icon, and the count text set earlier is
            // left as it is.
            if (!LoginUserBase.hasLogin()) {
                img2.setImageResource(R.drawable.unfollowed);
            } else {
                // Only "N" counts as not followed; any other value, null included, shows the
                // followed icon and the followed string in place of the count.
                if ("N".equals(mEntity.hasFollowed)) {
                    img2.setImageResource(R.drawable.unfollowed);
                    attention.setText(mEntity.atten);
                } else {
                    img2.setImageResource(R.drawable.followed);
                    attention.setText(getContext().getText(R.string.babel_shop_followed));
                }
            }
        }
        // The listener is set even when the follow area is hidden, so it is ready if a later
        // update shows it.
        followLayout.setOnClickListener(new FollowClickListener(this));

        // INVISIBLE and not GONE, so the gift icon keeps its space and the header does not shift.
        if (mEntity.p_tplConfig.showFollowGift == 1 && mEntity.followGift == 1) {
            followGift.setVisibility(VISIBLE);
        } else {
            followGift.setVisibility(View.INVISIBLE);
        }
        if (mEntity.skuInfoList!=null && mEntity.skuInfoList.size() >=3) {
            showProduct3View = true;
        }
        threeProductsViewContainer.setVisibility(showProduct3View?View.VISIBLE:View.GONE);
        if(showProduct3View) {
            threeProductsView.update(mEntity.skuInfoList, mEntity);
        }
    }

    /**
     * Fills the entrance layout: the shared widgets, an info-label badge chosen by infoLabel, and
     * a follow button whose icon follows hasFollowed.
     */
    private void drawShopEntranceItem() {
        drawShopCommonComponents();
        if (tplCfgEntity != null && tplCfgEntity.showInfoLbl == 1 && !TextUtils.isEmpty(mEntity.infoLabel)) {
            // Label "0" uses a narrower 92-unit badge and every other value a 117-unit one, placed
            // under the name and right of the logo.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams("0".equals(mEntity.infoLabel) ? DensityUtils.getScaledSize(92) : DensityUtils.getScaledSize(117), DensityUtils.getScaledSize(27));
            lp.addRule(RelativeLayout.BELOW, R.id.babel_shop_entrance_name);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.babel_shop_entrance_logo);
            lp.leftMargin = DensityUtils.getScaledSize(20);
            img1.setLayoutParams(lp);
            img1.setVisibility(VISIBLE);
            // Only "0", "1" and "2" map to a badge image; any other non-empty value hides it.
            if ("0".equals(mEntity.infoLabel)) {
                img1.setImageResource(R.drawable.babel_shop_self);
            } else if ("1".equals(mEntity.infoLabel)) {
                img1.setImageResource(R.drawable.babel_shop_goodshop);
            } else if ("2".equals(mEntity.infoLabel)) {
                img1.setImageResource(R.drawable.babel_shop_yohome);
            } else {
                img1.setVisibility(GONE);
            }
        } else {
            img1.setVisibility(GONE);
        }
        // Only "Y" shows the followed icon; any other value, null included, shows the not-followed
        // one.
        if ("Y".equals(mEntity.hasFollowed)) {
            img2.setImageResource(R.drawable.babel_shop_entrance_attened);
        } else {
            img2.setImageResource(R.drawable.babel_shop_entrance_unatten);
        }
        img2.setOnClickListener(new ShopEntranceClickListener(this));

    }

    /**
     * Receives the outcome of a follow request as a single boolean.
     */
    interface FollowCallback {
        void onFollowResult(boolean followResult);
    }
    /**
     * Hands a FollowLoginRunnable holding this view, the activity and the callback to
     * LoginUserHelper, which is given the activity to run it with.
     */
    final void followVender(FollowCallback callback) {
        // Requires the view's context to be a BaseActivity; any other context makes this cast
        // throw ClassCastException.
        BaseActivity baseActivity = (BaseActivity) mContext;
        final FollowLoginRunnable followLoginRunnable = new FollowLoginRunnable(this, baseActivity, callback);
        LoginUserHelper.getInstance().executeLoginRunnable(baseActivity, followLoginRunnable);
    }

    /**
     * 绘制旗舰店通用组件内容
     */
    private void drawCommonComponents() {
        // Used by the three shopping-guide styles that show product images: the shared widgets
        // first, then the images, then the optional icons in the title.
        drawShopCommonComponents();
        displayShopProduct(mEntity);
        if (auxPic != null) {
            // The aux picture is loaded only when the template enables it and a URL exists;
            // ShopImageLoadListener is passed as the load callback.
            if (tplCfgEntity != null && tplCfgEntity.showAuxPic == 1 && !TextUtils.isEmpty(mEntity.auxPic)) {
                //加载辅助图片，设置回调
                JDImageUtils.displayImage(mEntity.auxPic, auxPic, null, false, new ShopImageLoadListener(this), null);
            } else {
                auxPic.setVisibility(GONE);
            }
        }

        if (coupon != null) {
            if (tplCfgEntity != null && tplCfgEntity.showCps == 1 && mEntity.coupon == 1) {
                coupon.setVisibility(VISIBLE);
            } else {
                coupon.setVisibility(GONE);
            }
        }

        //根据infoLabel显示小标图片
        if (labelImg != null) {
            // The info-label badge in the title applies only to "shopping_guide_1"; other styles
            // hide it even when the flag is on.
            if (tplCfgEntity != null && tplCfgEntity.showInfoLbl == 1 && !TextUtils.isEmpty(mEntity.infoLabel) && "shopping_guide_1".equals(style)) {
                // Same widths as the entrance badge; it gets a 3-unit left gap only when the
                // coupon icon is shown before it.
                LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams("0".equals(mEntity.infoLabel) ? DensityUtils.getScaledSize(92) : DensityUtils.getScaledSize(117), DensityUtils.getScaledSize(27));
                if (tplCfgEntity != null && tplCfgEntity.showCps == 1 && mEntity.coupon == 1) {
                    //优惠券小图标和标签小图标间距
                    ll.leftMargin = DensityUtils.getScaledSize(3);
                } else {
                    ll.leftMargin = 0;
                }
                ll.gravity = Gravity.CENTER;
                labelImg.setLayoutParams(ll);
                labelImg.setVisibility(VISIBLE);
                if ("0".equals(mEntity.infoLabel)) {
                    labelImg.setImageResource(R.drawable.babel_shop_self);
                } else if ("1".equals(mEntity.infoLabel)) {
                    labelImg.setImageResource(R.drawable.babel_shop_goodshop);
                } else if ("2".equals(mEntity.infoLabel)) {
                    labelImg.setImageResource(R.drawable.babel_shop_yohome);
                } else {
                    labelImg.setVisibility(GONE);
                }
            } else {
                labelImg.setVisibility(GONE);
            }
        }
        if (auxLayout != null) {
            // The aux row is hidden only when the coupon, badge and follower count are all gone;
            // coupon is assigned wherever auxLayout is, so it is not null here.
            if (coupon.getVisibility() == GONE && (labelImg == null || labelImg.getVisibility() == GONE) && attention.getVisibility() == GONE) {
                auxLayout.setVisibility(GONE);
            } else {
                auxLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shared by every style: sets logo, name, slogan and follower count, each shown only when its
     * data is present and, where checked, its template flag allows it.
     */
    private void drawShopCommonComponents() {
        if (logo != null) {
            // For "shopping_guide_4" the template can also hide the logo with showLogo 0; the
            // other styles only need a non-empty URL.
            if (!(TextUtils.isEmpty(mEntity.logo)) && !("shopping_guide_4".equals(style) && tplCfgEntity.showLogo == 0)) {
                // The two-column style uses the four-argument displayImage overload, passing null
                // and false.
                if ("shopping_guide_0".equals(style)) {
                    JDImageUtils.displayImage(mEntity.logo, logo, null, false);
                } else {
                    JDImageUtils.displayImage(mEntity.logo, logo);
                }
                logo.setVisibility(VISIBLE);
            } else {
                logo.setVisibility(GONE);
            }
        }
        if (name != null) {
            if (!(TextUtils.isEmpty(mEntity.name)) && !("shopping_guide_4".equals(style) && tplCfgEntity.showName == 0)) {
                name.setText(mEntity.name);
                name.setVisibility(VISIBLE);
            } else {
                name.setVisibility(GONE);
            }
        }
        // Only non-null for the two single-shop styles, where it was built in code, and for
        // "shopping_guide_4", where it was inflated.
        if (promotion != null) {
            if (tplCfgEntity != null && tplCfgEntity.showSlgn == 1 && !TextUtils.isEmpty(mEntity.slogan)) {
                promotion.setText(mEntity.slogan);
                promotion.setVisibility(VISIBLE);
                if ("shopping_guide_1".equals(style) || "shopping_guide_2".equals(style)) {
                    promotion.setHeight(DensityUtils.dip2px(39));
                }
            } else {
                // The single-shop styles keep the slogan view as an empty 10dp spacer, so the
                // divider does not touch the images; the others drop it.
                if ("shopping_guide_1".equals(style) || "shopping_guide_2".equals(style)) {
                    promotion.setText("");
                    promotion.setHeight(DensityUtils.dip2px(10));
                } else {
                    promotion.setVisibility(GONE);
                }
            }
        }
        if (attention != null) {
            // A count of "0" is treated like no count and hides the row.
            if (tplCfgEntity != null && tplCfgEntity.showAttn == 1 && !TextUtils.isEmpty(mEntity.atten) && !"0".equals(mEntity.atten)) {
                boolean showAtten = true;
                if ("shop_entrance_0".equals(style)) {
                    // The entrance style expects exactly two non-empty lines, count then
                    // description. Example: "1200\nfans" shows "1200" and "fans"; "1200" alone
                    // hides the whole group.
                    String[] attentions = mEntity.atten.split("\n");
                    if (attentions.length == 2 && !TextUtils.isEmpty(attentions[0]) && !TextUtils.isEmpty(attentions[1])) {
                        attention.setText(attentions[0]);
                        label.setText(attentions[1]);
                    } else {
                        showAtten = false;
                    }
                } else {
                    attention.setText(mEntity.atten);
                }
                // Each style shows the count in its own container: the follow area for
                // "shopping_guide_4", the toggleAtten group for the entrance, the text view itself
                // for the others.
                if ("shopping_guide_4".equals(style)) {
                    followLayout.setVisibility(VISIBLE);
                } else if ("shop_entrance_0".equals(style)) {
                    toggleAtten(showAtten ? VISIBLE : GONE);
                } else {
                    attention.setVisibility(VISIBLE);
                }
            } else {
                if ("shopping_guide_4".equals(style)) {
                    followLayout.setVisibility(GONE);
                } else if ("shop_entrance_0".equals(style)) {
                    toggleAtten(GONE);
                } else {
                    attention.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Shows or hides the entrance's follower group in one step; these views exist only for
     * "shop_entrance_0".
     */
    private void toggleAtten(int visible) {
        attenLayout.setVisibility(visible);
        attention.setVisibility(visible);
        label.setVisibility(visible);
        sepLine.setVisibility(visible);
    }

    /**
     * 绘制旗舰店主图UI
     */
    private void displayShopProduct(ShopEntity mEntity) {
        // SKUs take priority: when any exist, hotPics are not used at all.
        if (mEntity.skuInfoList != null && mEntity.skuInfoList.size() > 0) {
            // Only the first three SKUs go to img1 to img3, yet the loop runs over every SKU so
            // each one still sends its own exposure event.
            for (int i = 0, size = mEntity.skuInfoList.size(); i < size; i++) {
                if (i == 0) {
                    JDImageUtils.displayImage(mEntity.skuInfoList.get(i).pictureUrl, img1);
                    setImgClickListener(img1, mEntity.skuInfoList.get(i).jump, mEntity.p_tplConfig);
                } else if (i == 1) {
                    JDImageUtils.displayImage(mEntity.skuInfoList.get(i).pictureUrl, img2);
                    setImgClickListener(img2, mEntity.skuInfoList.get(i).jump, mEntity.p_tplConfig);
                } else if (i == 2) {
                    JDImageUtils.displayImage(mEntity.skuInfoList.get(i).pictureUrl, img3);
                    setImgClickListener(img3, mEntity.skuInfoList.get(i).jump, mEntity.p_tplConfig);
                }
                EventBus.getDefault().post(new ExpoEvent(
                        "send_expo_srv", mEntity.getBabelId(),
                        mEntity.skuInfoList.get(i).expoSrv, "Babel_ShopExpo"));
            }
        } else {
            // The fallback hot pictures fill the same three slots but get no click listeners and
            // send no exposure events.
            if (mEntity.hotPics != null && mEntity.hotPics.size() > 0) {
                for (int i = 0, size = mEntity.hotPics.size(); i < size; i++) {
                    if (i == 0) {
                        JDImageUtils.displayImage(mEntity.hotPics.get(i), img1);
                    } else if (i == 1) {
                        JDImageUtils.displayImage(mEntity.hotPics.get(i), img2);
                    } else if (i == 2) {
                        JDImageUtils.displayImage(mEntity.hotPics.get(i), img3);
                    }
                }
            }
        }
    }

    /**
     * Each call sets a new ShopJumpClickListener, replacing the previous one.
     */
    private void setClickListener(JumpEntity jump) {
        setOnClickListener(new ShopJumpClickListener(this, jump));
    }

    /**
     * With isDirectLink 1 the image jumps to its own SKU link; otherwise it is made not clickable,
     * so a tap is not handled by the image itself.
     */
    private void setImgClickListener(SimpleDraweeView img, JumpEntity jump, TplCfgEntity p_tplConfig) {
        if (p_tplConfig.isDirectLink == 1) {
            img.setClickable(true);
            img.setOnClickListener(new ShopJumpClickListener(this, jump));
        } else {
            img.setClickable(false);
        }
    }

    public boolean isLegal(@NonNull ShopEntity entity) {
        return false;
    }

    /**
     * 计算字符串长度，汉字计1，其他字符计0.5
     */
    public double getLength(String value) {
        // Counts each character in the CJK range as 1 and any other as 0.5, then rounds up.
        // Example: "ab" plus one such character gives 0.5 + 0.5 + 1 = 2, and "abc" gives ceil(1.5)
        // = 2; a null value throws NullPointerException.
        double valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            /* 获取一个字符 */
            String temp = value.substring(i, i + 1);
            /* 判断是否为中文字符 */
            if (temp.matches("[\u4e00-\u9fa5]")) {
                valueLength += 1.0;
            } else {
                valueLength += 0.5;
            }
        }
        return Math.ceil(valueLength);
    }

    /**
     * 计算Text截断的位置
     */
    public int getLengthIndex(String value, int maxLength) {
        // Returns the index of the last character that still fits within maxLength units, using
        // the same weights as getLength.
        double valueLength = 0;
        int i = 0;
        int length = value.length();
        for (; i < length; i++) {
			/* 获取一个字符 */
            String temp = value.substring(i, i + 1);
			/* 判断是否为中文字符 */
            if (temp.matches("[\u4e00-\u9fa5]")) {
                valueLength += 1.0;
            } else {
                valueLength += 0.5;
            }
            // Stops on the first character that pushes the rounded total past maxLength and steps
            // back to the one before. Example: "ab" plus a CJK character with maxLength 1: after
            // "ab" the total is 1, the third char makes 2, so 1 is returned.
            if (Math.ceil(valueLength) > maxLength) {
                i = i - 1;
                break;
            }
        }
        // When everything fits, the loop leaves i equal to length, so it is clamped to the last
        // index; an empty string therefore returns -1, as does a first character that already
        // overflows.
        if (i >= length) {
            i = length - 1;
        }
        return i;
    }

    /**
     * Hands out view ids from 1 up to 0x00FFFFFF and then wraps back to 1; the compare-and-set
     * loop retries when another thread changes the counter first, so two callers never get the
     * same value from one read.
     */
    public static int generateShopViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Recomputes the image sizes with the current screen width for the three image-grid styles,
     * using the same formulas as initView and drawShopOneBigStyleItem; "shopping_guide_4" and the
     * entrance style are not resized.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if ("shopping_guide_2".equals(style)) {
            itemWidth = DensityUtils.getScreenWidth() - horizontalPadding * 2 - DensityUtils.dip2px(5) * 2;
            bigImgWidth = (int) Math.floor((itemWidth / (float) 3));
            // The LayoutParams objects already attached to the images are changed directly, so
            // requestLayout is enough to apply the new sizes.
            if (img1LayoutParams != null) {
                img1LayoutParams.width = img1LayoutParams.height = bigImgWidth;
            }
            if (img2LayoutParams != null) {
                img2LayoutParams.width = img2LayoutParams.height = bigImgWidth;
            }
            if (img3LayoutParams != null) {
                img3LayoutParams.width = img3LayoutParams.height = bigImgWidth;
            }
            requestLayout();
        } else if ("shopping_guide_1".equals(style)) {
            // Uses the same split as drawShopOneBigStyleItem for the current prdInterval.
            if (tplCfgEntity != null && tplCfgEntity.prdInterval == 1) {
                itemWidth = DensityUtils.getScreenWidth() - horizontalIntervalPadding * 2 - horizontalIntervalPadding;
                bigImgWidth = (int) Math.floor((itemWidth / (float) 636) * 432);
            } else {
                itemWidth = DensityUtils.getScreenWidth() - horizontalPadding * 2 - DensityUtils.dip2px(2);
                bigImgWidth = (int) Math.floor((itemWidth / (float) 676) * 452);
            }
            smallImgWidth = (int) Math.floor(itemWidth - bigImgWidth);
            if (img1LayoutParams != null) {
                img1LayoutParams.width = img1LayoutParams.height = bigImgWidth;
            }
            if (img2LayoutParams != null) {
                img2LayoutParams.width = img2LayoutParams.height = smallImgWidth;
            }
            if (img3LayoutParams != null) {
                img3LayoutParams.width = img3LayoutParams.height = smallImgWidth;
                img3LayoutParams.topMargin = bigImgWidth - 2 * smallImgWidth;
            }
            requestLayout();
        } else if ("shopping_guide_0".equals(style)) {
            // Same two-column split as initView, keeping the small images one pixel shorter and
            // the gap that lines their bottoms up with the big image.
            itemWidth = (DensityUtils.getScreenWidth() - (horizontalPadding << 1) - spacing) >> 1;
            bigImgWidth = (int) Math.floor(((itemWidth - DensityUtils.dip2px(6)) / (float) 323) * 216);
            smallImgWidth = (int) Math.floor(itemWidth - DensityUtils.dip2px(6) - bigImgWidth);
            if (img1LayoutParams != null) {
                img1LayoutParams.width = img1LayoutParams.height = bigImgWidth;
            }
            if (img2LayoutParams != null) {
                img2LayoutParams.width = smallImgWidth;
                img2LayoutParams.height = smallImgWidth - 1;
            }
            if (img3LayoutParams != null) {
                img3LayoutParams.width = smallImgWidth;
                img3LayoutParams.height = smallImgWidth - 1;
                img3LayoutParams.topMargin = 2 + bigImgWidth - (smallImgWidth << 1);
            }
            requestLayout();
        }
    }
}
