/*
 * Renders one "detailed list" floor of a page from a PicEntity in one of three layouts chosen by a
 * style string. initView must run first: it stores the style, inflates the matching layout into
 * this vertical LinearLayout and binds the child views. update then reports an exposure event,
 * picks the product list and fills the bound views according to that stored style and the entity's
 * ConfigEntity flags, most of which are "0"/"1" strings. Style 0 sizes its content in code on
 * every update, style 2 sizes its image grid once at init and again on configuration change, and
 * style 1 keeps the inflated layout's sizes.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.InventoryEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.personal.ProductData;
import com.weltetia.common.babel.presenter.contract.FloorView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BabelDetailListLayout extends LinearLayout implements FloorView< PicEntity > {

    /**
     * Bound by initViewId from whichever layout initView inflated; every style looks up the same
     * ids, so a view whose id is absent from that layout stays null.
     */
    private SimpleDraweeView ivLogo;
    private TextView tvName;
    private TextView tvDescript;
    private TextView tvStock;
    private TextView tvViews;
    private TextView tvViews2;
    private SimpleDraweeView ivAuthorAvatar;
    private SimpleDraweeView ivBg;
    private RelativeLayout contentContainer;
    private RelativeLayout rlImgContainer;
    private LinearLayout llProductContainer;
    private LinearLayout llAuthorContainer;
    private RelativeLayout rlViews2Container;
    private TextView tvAuthorName;

    /**
     * Three product slots; slot 1, 2 and 3 always show entries 0, 1 and 2 of the product list
     * chosen in update.
     */
    private RelativeLayout rlProduct1;
    private RelativeLayout rlProduct2;
    private RelativeLayout rlProduct3;
    private TextView tvBrand1;
    private TextView tvBrand2;
    private TextView tvBrand3;
    private SimpleDraweeView ivImg1;
    private SimpleDraweeView ivImg2;
    private SimpleDraweeView ivImg3;
    private TextView tvPrice1;
    private TextView tvPrice2;
    private TextView tvPrice3;

    /**
     * Style passed to initView; update and onConfigurationChanged branch on it, so it must be set
     * before either runs.
     */
    private String mStyle;

    public BabelDetailListLayout(Context context) {
        super(context);
    }

    @Override
    public void initView(String style) {
        // An empty or null style returns early, leaving the view uninflated and mStyle unset.
        if (TextUtils.isEmpty(style)) return;
        mStyle = style;
        setOrientation(VERTICAL);
        switch (style) {
            case "detailed_list_0":
                LayoutInflater.from(getContext()).inflate(R.layout.babel_detail_list_zero, this);
                initViewId();
                break;
            case "detailed_list_1":
                LayoutInflater.from(getContext()).inflate(R.layout.babel_detail_list_one, this);
                initViewId();
                break;
            case "detailed_list_2":
                LayoutInflater.from(getContext()).inflate(R.layout.babel_detail_list_two, this);
                initViewId();
                initDetailList2LayoutParams();
                break;
            default:
                // Any style other than the three known strings is rejected at init instead of
                // leaving the view half built.
                throw new RuntimeException("UNKONW TYPE " + style);
        }

        setBackgroundColor(Color.WHITE);
    }

    /**
     * Last entity passed to update; reassigned on every call.
     */
    PicEntity mEntity;
    @Override
    public void update(@NonNull PicEntity entity) {

        // The exposure event is posted before the inventory check, so an entity with no inventory
        // is still reported.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv, "Babel_InventoryExpo"));

        mEntity = entity;
        ConfigEntity configEntity = mEntity.config;
        InventoryEntity inventoryEntity = mEntity.inventory;
        // Returning here also skips the click listener set at the end of update.
        if (inventoryEntity == null) return;
        List<ProductData> pro = null;
        // With hasPro "1" the products come embedded in the inventory; any other value, including
        // null, uses the separately loaded asynProductDataList.
        if ("1".equals(mEntity.hasPro)) {
            pro = inventoryEntity.pro;
        } else {
            pro = mEntity.asynProductDataList;
        }
        switch (mStyle) {
            case "detailed_list_0":
                // picStyle "1" selects the white product card with brand names and a 264 height;
                // anything else selects the plain square grid.
                if (configEntity.picStyle != null && "1".equals(configEntity.picStyle)) {
                    initStyle0_1(mEntity, configEntity, pro);
                }else{
                    initStyle0_0(mEntity, configEntity);
                }

                // A null or "0" bgStyle means a solid colour; the fallback when bgColor can't be
                // parsed is #f1f1f1 for picStyle "1" and white otherwise.
                if ("0".equals(configEntity.bgStyle) || configEntity.bgStyle == null) {
                    setBackgroundColor(BabelColorUtils.parseColor(configEntity.bgColor,configEntity.picStyle != null && "1".equals(configEntity.picStyle) ? Color.parseColor("#f1f1f1") : Color.WHITE));
                    // Clears the URL tag and the drawable so an image loaded for an earlier entity
                    // does not stay behind the solid colour.
                    ivBg.setTag(com.weltetia.app.pay.R.id.image_last_url, "");
                    ivBg.setImageDrawable(null);
                    ivBg.setVisibility(View.GONE);
                }else{
                    ivBg.setVisibility(View.VISIBLE);
                    BabelImageUtils.displayBackgroundImage(ivBg, configEntity.bgPic);
                }


                // isHot "1" wins over a configured logo; a logo URL is loaded only when isShowLogo
                // is not "0".
                if ("1".equals(configEntity.isHot)) {
                    ivLogo.setImageResource(R.drawable.babel_hot_logo);
                } else if (!"0".equals(configEntity.isShowLogo)) {
                    BabelImageUtils.displayImage(ivLogo, mEntity.config.logoUrl);
                }

                tvName.getPaint().setFakeBoldText(true);
                tvName.setText(inventoryEntity.mainTitle);
                // attStyle "1" centres the title; any other value, null included, left-aligns it.
                tvName.setGravity("1".equals(configEntity.attStyle) ? Gravity.CENTER : Gravity.LEFT);

                // A centred title with the logo not switched off gets 35dp of right padding;
                // otherwise the padding is reset so a reused view drops the earlier value.
                if("1".equals(configEntity.attStyle) && !"0".equals(configEntity.isShowLogo)){
                    tvName.setPadding(0, 0, DensityUtils.dip2px(35), 0);
                }else{
                    tvName.setPadding(0, 0, 0, 0);
                }

                tvDescript.setText(inventoryEntity.subTitle);
                tvDescript.setTextColor(BabelColorUtils.parseColor(configEntity.subTitleColor, 0xFF858585));
                tvDescript.setGravity(configEntity.subAttStyle != null && "1".equals(configEntity.subAttStyle) ? Gravity.CENTER : Gravity.LEFT);
                // isShowSubTitle "0" hides the subtitle as INVISIBLE, so it still holds its space.
                tvDescript.setVisibility(configEntity.isShowSubTitle != null && "0".equals(configEntity.isShowSubTitle) ? View.INVISIBLE : View.VISIBLE);

                BabelImageUtils.displayImage(ivAuthorAvatar, inventoryEntity.authorPic);
                tvAuthorName.setText(inventoryEntity.authorName);
                tvStock.setText(inventoryEntity.goodsNum);
                tvViews.setText(inventoryEntity.pv);
                tvViews2.setText(inventoryEntity.pv);
                // The logo is GONE only when both flags are "0"; with isShowLogo "0" and isHot
                // null it stays VISIBLE even though no image was set above.
                ivLogo.setVisibility("0".equals(configEntity.isShowLogo) && "0".equals(configEntity.isHot) ? View.GONE : View.VISIBLE);
                ivAuthorAvatar.setVisibility("0".equals(configEntity.isShowPub) ? View.GONE : View.VISIBLE);
                tvAuthorName.setVisibility("0".equals(configEntity.isShowPub) ? View.GONE : View.VISIBLE);
                tvStock.setVisibility("0".equals(configEntity.isShowProNum) ? View.INVISIBLE : View.VISIBLE);
                tvViews.setVisibility("0".equals(configEntity.isShowPv) ? View.INVISIBLE : View.VISIBLE);

                boolean showPrice = !"0".equals(configEntity.isShowPrice);
                tvPrice1.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                tvPrice2.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                tvPrice3.setVisibility(showPrice ? View.VISIBLE : View.GONE);


                // Runs after the visibility flags, so a pv of "0" hides the count even when
                // isShowPv asks to show it.
                isShowViews(tvViews,inventoryEntity.pv);
                isShowViews(rlViews2Container,inventoryEntity.pv);

                // Each slot checks the list size, so fewer than three products leaves the later
                // slots with the "fail" URL and an empty price.
                BabelImageUtils.displayImage(ivImg1, pro != null && pro.size() > 0 ? pro.get(0).pictureUrl : "fail");
                // The price text is the yangjiao string followed by pPrice as given.
                tvPrice1.setText(pro != null && pro.size() > 0 ? (getContext().getString(com.weltetia.common.R.string.yangjiao) + pro.get(0).pPrice) : "");

                BabelImageUtils.displayImage(ivImg2, pro != null && pro.size() > 1 ? pro.get(1).pictureUrl : "fail");
                tvPrice2.setText(pro != null && pro.size() > 1 ? (getContext().getString(com.weltetia.common.R.string.yangjiao) + pro.get(1).pPrice) : "");

                BabelImageUtils.displayImage(ivImg3, pro != null && pro.size() > 2 ? pro.get(2).pictureUrl : "fail");
                tvPrice3.setText(pro != null && pro.size() > 2 ? (getContext().getString(com.weltetia.common.R.string.yangjiao) + pro.get(2).pPrice) : "");


                break;
            case "detailed_list_1":
                tvName.setText(inventoryEntity.mainTitle);
                tvAuthorName.setText(inventoryEntity.authorName);
                tvStock.setText(inventoryEntity.goodsNum);
                tvViews.setText(inventoryEntity.pv);
                BabelImageUtils.displayImage(ivImg1, pro != null && pro.size() > 0 ? pro.get(0).pictureUrl : "fail");

                tvAuthorName.setVisibility(View.GONE);
                // Only this second visibility call takes effect on the author name.
                tvAuthorName.setVisibility("0".equals(configEntity.isShowPub) ? View.GONE : View.VISIBLE);
                tvStock.setVisibility("0".equals(configEntity.isShowProNum) ? View.INVISIBLE : View.VISIBLE);
                tvViews.setVisibility("0".equals(configEntity.isShowPv) ? View.INVISIBLE : View.VISIBLE);
                isShowViews(tvViews,inventoryEntity.pv);
                break;
            case "detailed_list_2":
                tvName.setText(inventoryEntity.mainTitle);
                tvAuthorName.setText(inventoryEntity.authorName);

                // Moves the stock text to align with the left or right edge of the image container
                // depending on whether the publisher is shown.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvStock.getLayoutParams();
                if (params != null) {
                    if ("0".equals(configEntity.isShowPub)) {
                        // addRule with 0 removes the opposite alignment rule, which may have been
                        // set by an earlier update on the same view.
                        params.addRule(RelativeLayout.ALIGN_RIGHT, 0);
                        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.rlImgContainer);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_LEFT, 0);
                        params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.rlImgContainer);
                    }
                    tvStock.setLayoutParams(params);
                }
                tvStock.setText(inventoryEntity.goodsNum);


                BabelImageUtils.displayImage(ivImg1, pro != null && pro.size() > 0 ? pro.get(0).pictureUrl : "fail");
                BabelImageUtils.displayImage(ivImg2, pro != null && pro.size() > 1 ? pro.get(1).pictureUrl : "fail");
                BabelImageUtils.displayImage(ivImg3, pro != null && pro.size() > 2 ? pro.get(2).pictureUrl : "fail");

                // Unlike style 0, the author name here becomes INVISIBLE and keeps its space.
                tvAuthorName.setVisibility("0".equals(configEntity.isShowPub) ? View.INVISIBLE : View.VISIBLE);
                tvStock.setVisibility("0".equals(configEntity.isShowProNum) ? View.INVISIBLE : View.VISIBLE);

                break;
        }

        // Set after the layout is filled; the listener was created with this view when the field
        // was initialised.
        setOnClickListener(mListener);
    }

    // Hides the view when the page view count is "0".
    private void isShowViews(View view, String pv) {
        if("0".equals(pv)){
            view.setVisibility(GONE);
        }
    }


    /**
     * Always returns false for any entity.
     */
    public boolean isLegal(@NonNull PicEntity mEntity) {
        return false;
    }

    private void initStyle0_1(PicEntity mEntity, ConfigEntity configEntity, List<ProductData> pros) {
        // Height is 264 scaled units, one pixel less when the entity is the last floor; the
        // background image gets the same size.
        contentContainer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(), mEntity.isLast ? DensityUtils.getScaledSize(264) - 1 : DensityUtils.getScaledSize(264)));
        ivBg.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), mEntity.isLast ? DensityUtils.getScaledSize(264) - 1 : DensityUtils.getScaledSize(264)));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvDescript.getLayoutParams();
        params.topMargin = DensityUtils.dip2px(8);
        tvDescript.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dip2px(15), DensityUtils.getScaledSize(20), DensityUtils.getScaledSize(15), 0);
        params.addRule(RelativeLayout.BELOW, tvDescript.getId());
        llProductContainer.setLayoutParams(params);
        // Without brand names (isShowBrand "0") the card pads 30 scaled units top and bottom;
        // otherwise 18 top and 15 bottom leave room for the brand text.
        llProductContainer.setPadding(DensityUtils.dip2px(20),configEntity.isShowBrand != null && "0".equals(configEntity.isShowBrand) ? DensityUtils.getScaledSize(30) :  DensityUtils.getScaledSize(18),DensityUtils.dip2px(20),configEntity.isShowBrand != null && "0".equals(configEntity.isShowBrand) ? DensityUtils.getScaledSize(30) : DensityUtils.getScaledSize(15));

        llProductContainer.setBackgroundColor(Color.WHITE);

        // Subtracts the horizontal margins, the 20dp side padding and two 15dp gaps; at density 3
        // on a 1080px screen dip2px(100) is 300, giving (1080 - 300) / 3 = 260px per product.
        int picWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(100)) / 3;

        // Height is WRAP_CONTENT here so the image plus brand and price text fit under each square
        // picture.
        rlProduct1.setLayoutParams(new LinearLayout.LayoutParams(picWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Slots 2 and 3 share this one LayoutParams object, so a change to it affects both.
        LinearLayout.LayoutParams productItemParams = new LinearLayout.LayoutParams(picWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        productItemParams.leftMargin = DensityUtils.dip2px(15);
        rlProduct2.setLayoutParams(productItemParams);
        rlProduct3.setLayoutParams(productItemParams);

        ivImg1.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
        ivImg2.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
        ivImg3.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));

        // Brands show only for isShowBrand "1"; null or any other value hides them.
        tvBrand1.setVisibility(configEntity.isShowBrand != null && "1".equals(configEntity.isShowBrand) ? View.VISIBLE : View.GONE);
        tvBrand2.setVisibility(configEntity.isShowBrand != null && "1".equals(configEntity.isShowBrand) ? View.VISIBLE : View.GONE);
        tvBrand3.setVisibility(configEntity.isShowBrand != null && "1".equals(configEntity.isShowBrand) ? View.VISIBLE : View.GONE);

        // A missing product or null brandName gives an empty label.
        tvBrand1.setText(pros != null && pros.size() > 0 && pros.get(0).brandName != null ? pros.get(0).brandName : "");
        tvBrand2.setText(pros != null && pros.size() > 1 && pros.get(1).brandName != null ? pros.get(1).brandName : "");
        tvBrand3.setText(pros != null && pros.size() > 2 && pros.get(2).brandName != null ? pros.get(2).brandName : "");

        rlViews2Container.setVisibility(View.GONE);

        // The author row disappears only when publisher, product count and page views are all
        // switched off.
        if("0".equals(configEntity.isShowPub) &&  "0".equals(configEntity.isShowProNum) && "0".equals(configEntity.isShowPv)){
            llAuthorContainer.setVisibility(View.GONE);
        }else{
            llAuthorContainer.setVisibility(View.VISIBLE);
        }
    }

    private void initStyle0_0(PicEntity mEntity, ConfigEntity configEntity) {
        // With both publisher and product count hidden the floor is 190 scaled units and page
        // views move into rlViews2Container; otherwise the floor is 215 with the author row shown
        // and the second views box hidden.
        if("0".equals(configEntity.isShowPub) && "0".equals(configEntity.isShowProNum)){
            contentContainer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(), mEntity.isLast ? DensityUtils.getScaledSize(190) - 1 : DensityUtils.getScaledSize(190)));
            ivBg.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), mEntity.isLast ? DensityUtils.getScaledSize(190) - 1 : DensityUtils.getScaledSize(190)));
            rlViews2Container.setVisibility("0".equals(configEntity.isShowPv) ? View.GONE : View.VISIBLE);
            llAuthorContainer.setVisibility(View.GONE);
        }else{
            contentContainer.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(), mEntity.isLast ? DensityUtils.getScaledSize(215) - 1 : DensityUtils.getScaledSize(215)));
            ivBg.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.getScreenWidth(), mEntity.isLast ? DensityUtils.getScaledSize(215) - 1 : DensityUtils.getScaledSize(215)));
            llAuthorContainer.setVisibility(View.VISIBLE);
            rlViews2Container.setVisibility(View.GONE);
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvDescript.getLayoutParams();
        params.topMargin = DensityUtils.dip2px(6);
        tvDescript.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DensityUtils.dip2px(10), DensityUtils.dip2px(9), DensityUtils.dip2px(10), 0);
        params.addRule(RelativeLayout.BELOW, tvDescript.getId());
        llProductContainer.setLayoutParams(params);
        llProductContainer.setPadding(0,0,0,0);

        llProductContainer.setBackgroundColor(Color.TRANSPARENT);

        // 30dp covers the 10dp side margins and two 5dp gaps; at density 3 on 1080px that is (1080
        // - 90) / 3 = 330px.
        int picWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(30)) / 3;

        // Cells are square here, unlike style 1, because nothing is drawn below the picture.
        rlProduct1.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));

        LinearLayout.LayoutParams productItemParams = new LinearLayout.LayoutParams(picWidth, picWidth);
        productItemParams.leftMargin = DensityUtils.dip2px(5);
        rlProduct2.setLayoutParams(productItemParams);
        rlProduct3.setLayoutParams(productItemParams);

        ivImg1.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
        ivImg2.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
        ivImg3.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));

        // This layout never shows brands, whatever isShowBrand says.
        tvBrand1.setVisibility(View.GONE);
        tvBrand2.setVisibility(View.GONE);
        tvBrand3.setVisibility(View.GONE);
    }

    /**
     * Must run right after inflation and before any sizing or update, since those dereference
     * these fields.
     */
    private void initViewId() {
        ivLogo = findTypedView(R.id.ivLogo);
        tvName = findTypedView(R.id.tvName);
        tvDescript = findTypedView(R.id.tvDescript);
        tvStock = findTypedView(R.id.tvStock);
        tvViews = findTypedView(R.id.tvViews);
        tvViews2 = findTypedView(R.id.tvViews2);
        ivAuthorAvatar = findTypedView(R.id.ivAuthorAvatar);
        // The background image id comes from a different package's R class than the other ids.
        ivBg = findTypedView(com.weltetia.app.pay.R.id.bg);
        contentContainer = findTypedView(R.id.contentContainer);
        llProductContainer = findTypedView(R.id.llProductContainer);
        llAuthorContainer = findTypedView(R.id.llAuthorContainer);
        rlViews2Container = findTypedView(R.id.rlViews2Container);
        tvAuthorName = findTypedView(R.id.tvAuthorName);

        ivImg1 = findTypedView(R.id.ivImg1);
        ivImg2 = findTypedView(R.id.ivImg2);
        ivImg3 = findTypedView(R.id.ivImg3);

        tvPrice1 = findTypedView(R.id.tvPrice1);
        tvPrice2 = findTypedView(R.id.tvPrice2);
        tvPrice3 = findTypedView(R.id.tvPrice3);

        rlProduct1 = findTypedView(R.id.rlProduct1);
        rlProduct2 = findTypedView(R.id.rlProduct2);
        rlProduct3 = findTypedView(R.id.rlProduct3);

        tvBrand1 = findTypedView(R.id.tvBrand1);
        tvBrand2 = findTypedView(R.id.tvBrand2);
        tvBrand3 = findTypedView(R.id.tvBrand3);

        rlImgContainer = findTypedView(R.id.rlImgContainer);
    }

    // One large image on the left, two stacked small images on its right.
    private void initDetailList2LayoutParams() {
        // Half of the screen width less 39dp; e.g. a 1080px screen with dip2px(39) at 117 gives
        // (1080 - 117) / 2 = 481px.
        int contentWidth = (DensityUtils.getScreenWidth() - DensityUtils.dip2px(39)) / 2 ;

        // Two thirds of the width after a 1px gap: (481 - 1) * 2 / 3 = 320, which is both the
        // container height and the big image side.
        int imgWidth = (contentWidth - 1) * 2 / 3;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(contentWidth, imgWidth);
        params.addRule(RelativeLayout.BELOW, R.id.tvName);
        params.topMargin = DensityUtils.dip2px(14);
        rlImgContainer.setLayoutParams(params);

        int bigWidth = imgWidth;
        params = new RelativeLayout.LayoutParams(bigWidth, bigWidth);
        ivImg1.setLayoutParams(params);

        // Two small squares plus a 1px gap fit the big side: (320 - 1) / 2 = 159, and 159 + 1 +
        // 159 = 319 ≤ 320; across, 320 + 1 + 159 = 480 ≤ 481.
        int smallWidth = (bigWidth - 1)/2;

        params = new RelativeLayout.LayoutParams(smallWidth, smallWidth);
        // The first small image sits to the right of the big one, level with its top, 1px away.
        params.addRule(RelativeLayout.ALIGN_TOP, R.id.ivImg1);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.ivImg1);
        params.leftMargin = 1;
        ivImg2.setLayoutParams(params);

        params = new RelativeLayout.LayoutParams(smallWidth, smallWidth);
        // The second small image sits under the first, also right of the big one, leaving a 1px
        // gap on both sides.
        params.addRule(RelativeLayout.BELOW, R.id.ivImg2);
        params.addRule(RelativeLayout.RIGHT_OF, R.id.ivImg1);
        params.leftMargin = 1;
        params.topMargin = 1;
        ivImg3.setLayoutParams(params);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findTypedView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only style 2 is resized here because its sizes come from the screen width at init; style
        // 0 recomputes its sizes on each update.
        if(!TextUtils.isEmpty(mStyle) && mStyle.equals("detailed_list_2")){
            initDetailList2LayoutParams();
        }
    }

    private OnClickListener mListener = new DetailListClickListener(this);


}
