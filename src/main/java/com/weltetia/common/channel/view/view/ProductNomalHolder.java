/*
 * Binds a product into a grid cell about half the screen wide, or, when the product carries at
 * least three pictures, into a row of three clickable pictures. Picture mode hides the normal
 * layout and the cart icon and gives each picture its own jump through ProductListClickListener.
 * Normal mode fills the image, name, price, cart state, promotion tag, compared price, slogan and
 * corner label. sendMtaEvent and jumpToEntity send the tracking event and run the jump for a given
 * JumpEntity.
 */
package com.weltetia.common.channel.view.view;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.channel.model.entity.StyleEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

public class ProductNomalHolder extends ProductBaseHolder {

    private LinearLayout layout;
    private SimpleDraweeView image;
    private TextView soldOut;
    private TextView name;
    private TextView price;
    private ImageView cartIcon;
    
    private TextView tagView;
    private TextView jdPriceView;
    
    private LinearLayout picContainer;
    private SimpleDraweeView picOne;
    private SimpleDraweeView picTwo;
    private SimpleDraweeView picThree;
    private CornerLabel cornerLabel;
    private TextView slogan;

    public ProductNomalHolder(View itemView) {
        super(itemView);
        layout = (LinearLayout) itemView.findViewById(R.id.product_item_layout);

        image = (SimpleDraweeView) itemView.findViewById(R.id.product_item_img);
        // The image height is half of the screen width minus 26dp. For example, on a 1080px screen
        // where 26dp is 78px, (1080 - 78) >> 1 = 501px.
        int width = (DPIUtil.getWidth() - DPIUtil.dip2px(26)) >> 1;// half width
        image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width));

        soldOut = (TextView) itemView.findViewById(R.id.product_item_soldout);
        name = (TextView) itemView.findViewById(R.id.product_item_name);

        price = (TextView) itemView.findViewById(R.id.product_item_price);
        cartIcon = (ImageView) itemView.findViewById(R.id.product_item_cart);
        tagView = (TextView) itemView.findViewById(R.id.channel_category_normal_tag);
        
        jdPriceView = (TextView) itemView.findViewById(R.id.channel_category_normal_jd_price);
        
        picContainer = (LinearLayout) itemView.findViewById(R.id.channel_normal_pic_container);
        picOne = (SimpleDraweeView) itemView.findViewById(R.id.channel_normal_pic1);
        picTwo = (SimpleDraweeView) itemView.findViewById(R.id.channel_normal_pic2);
        picThree = (SimpleDraweeView) itemView.findViewById(R.id.channel_normal_pic3);
        cornerLabel = (CornerLabel) itemView.findViewById(R.id.item_corner_label);
        
        slogan = (TextView) itemView.findViewById(R.id.product_item_slogan);
    }

    @Override
    public void bind(final AggregateProductEntity product, final StyleEntity style) {
        // Only the first three picList entries are read; a list with fewer than three entries
        // falls through to the normal layout.
        if (product.picList != null && product.picList.size() >= 3){
            picContainer.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            cartIcon.setVisibility(View.GONE);
            // One placeholder drawable is shared by whichever of the three pictures has an empty
            // image URL.
            ExceptionDrawable exceptionDrawable = new ExceptionDrawable("ExampleMall");
            String imgOne = product.picList.get(0).img;
            if (!TextUtils.isEmpty(imgOne)){
                JDImageUtils.displayImage(imgOne, picOne);
                setOnClickListener(picOne, product.picList.get(0).jump);
            } else {
                picOne.setImageDrawable(exceptionDrawable);
                // Clearing the listener stops a reused view from jumping to a previous product's
                // target when this picture has no image.
                picOne.setOnClickListener(null);
            }
            String imgTwo = product.picList.get(1).img;
            if (!TextUtils.isEmpty(imgTwo)){
                JDImageUtils.displayImage(imgTwo, picTwo);
                setOnClickListener(picTwo, product.picList.get(1).jump);
            } else {
                picTwo.setImageDrawable(exceptionDrawable);
                picTwo.setOnClickListener(null);
            }
            String imgThree = product.picList.get(2).img;
            if (!TextUtils.isEmpty(imgThree)){
                JDImageUtils.displayImage(imgThree, picThree);
                setOnClickListener(picThree, product.picList.get(2).jump);
            } else {
                picThree.setImageDrawable(exceptionDrawable);
                picThree.setOnClickListener(null);
            }
        } else {
            picContainer.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
            cartIcon.setVisibility(View.VISIBLE);
            // 1.set image
            loadImageIfChanged(image, product.imageurl);

            // 2.desc
            setTextSafe(name, product.getWname());

            // price
            setPriceText(price, product.getJdPrice(), "\u6682\u65e0\u62a5\u4ef7".equals(product.getJdPrice()));

            // 3.can buy
            if (TextUtils.isEmpty(product.stockState)) {
                cartIcon.setImageResource(R.drawable.btn_cart);
                setHideOnClick(soldOut, cartIcon, product);
            } else {
                cartIcon.setImageResource(R.drawable.btn_cart_gray);
                restoreView(soldOut, cartIcon);
            }

            // 4.onItemClick
            setItemClick(layout, product);

            if (null != style) {
                // A withCart of 0 hides the cart icon even though it was made visible above; any
                // other value shows it.
                if(style.withCart == 0){
                    cartIcon.setVisibility(View.GONE);
                }else{
                    cartIcon.setVisibility(View.VISIBLE);
                }
                boolean tagShow = false;
                // Only the first promotion text is shown, and only when the style's promotionTag
                // is 1 and the list is non-empty.
                if (style.promotionTag == 1 && product.promotionTexts != null && product.promotionTexts.size() > 0) {
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(product.promotionTexts.get(0));
                    tagShow = true;
                } else {
                    tagView.setVisibility(View.GONE);
                }

                String jdPriceStr = product.getJdPrice();
                String pPriceStr = product.getPprice();
                // The comparison price is suppressed whenever a tag is shown, so at most one of
                // tagView and jdPriceView is visible after a bind with a style.
                if (!tagShow && style.priceComparison == 1 && isPriceLower(jdPriceStr, pPriceStr)){
                    jdPriceView.setVisibility(View.VISIBLE);
                    // Unlike the row holders, this strike-through is applied on every bind rather
                    // than once in the constructor.
                    jdPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    setPriceOrDefault(jdPriceView, product.getPprice());
                } else {
                    jdPriceView.setVisibility(View.GONE);
                }
                
                if (!TextUtils.isEmpty(product.slogan)){
                    slogan.setText(product.slogan);
                } else {
                    // Setting an empty string instead of skipping clears any slogan left by a
                    // previous product on a reused view.
                    slogan.setText("");
                }
            }
            // The corner label is only updated in the normal-layout branch, not in picture mode.
            cornerLabel.setLabel(product.cornerType, product.cornerText);
        }
    }

    /**
     * Does nothing when either the view or the jump is null.
     */
    protected void setOnClickListener(View view, final JumpEntity jumpEntity){
        if (view != null && jumpEntity != null){
            view.setOnClickListener(new ProductListClickListener(this, jumpEntity));
        }
    }

    protected void sendMtaEvent(View v, JumpEntity jumpEntity, String eventId, String pageId){
        // strips the last "_" suffix from the inherited eventParam field
        if (!TextUtils.isEmpty(eventParam) && eventParam.lastIndexOf("_") != -1){
            int divider = eventParam.lastIndexOf("_");
            // Because this assigns the field itself, each call strips one more suffix: "a_b_c"
            // becomes "a_b", and a second call gives "a".
            eventParam = eventParam.substring(0,divider);
        }
        // Any exception from building or sending the event, including one from a null jumpEntity,
        // is caught and printed so the caller carries on.
        try {
            JDMtaUtils.sendCommonData(itemView.getContext(),
                    eventId, eventParam,
                    "", this, jumpEntity.getSrv(),"", "", pageId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void jumpToEntity(View v, JumpEntity entity){
        if (entity != null){
            // A null entity is ignored; otherwise the jump runs with the item view's context.
            JumpUtil.execJump(itemView.getContext(), entity, 3);
        }
    }
}
