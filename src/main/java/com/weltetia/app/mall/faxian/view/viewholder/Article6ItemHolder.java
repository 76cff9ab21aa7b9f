/*
 * Binds a three-picture article floor: one large square tile takes two thirds of the screen width,
 * and two small squares fill the remaining third. The constructor fixes these sizes once.
 * bindEntity loads three images, formats the three prices and ellipsizes them to fit their tiles,
 * and gives each tile its own click listener carrying the Article6Entity. Any other entity type
 * hides the row.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.Article6Entity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.inventory.view.InventoryViewUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class Article6ItemHolder extends ArticleBaseHolder {

    private final RelativeLayout layout0;
    private final RelativeLayout layout1;
    private final RelativeLayout layout2;
    private final SimpleDraweeView img0;
    private final SimpleDraweeView img1;
    private final SimpleDraweeView img2;
    private final TextView price0;
    private final TextView price1;
    private final TextView price2;

    public Article6ItemHolder(View itemView) {
        super(itemView);
        layout0 = (RelativeLayout) itemView.findViewById(R.id.discover_article6_layout0);
        ViewGroup.LayoutParams params = layout0.getLayoutParams();
        // Integer math multiplies before dividing, so a 1080 px screen gives 2160 / 3 = 720 px,
        // and a 1081 px screen gives 2162 / 3 = 720 px.
        params.width = DPIUtil.getWidth() * 2 / 3;
        params.height = params.width;
        layout0.setLayoutParams(params);

        layout1 = (RelativeLayout) itemView.findViewById(R.id.discover_article6_layout1);
        ViewGroup.LayoutParams params1 = layout1.getLayoutParams();
        // The small tile takes the exact remainder, e.g. 1080 - 720 = 360 or 1081 - 720 = 361, so
        // the large and small columns always sum to the screen width.
        params1.width = DPIUtil.getWidth() - params.width;
        params1.height = params1.width;
        layout1.setLayoutParams(params1);

        layout2 = (RelativeLayout) itemView.findViewById(R.id.discover_article6_layout2);
        // layout2 receives the same LayoutParams object as layout1, so both stay the same size,
        // and changing one's params changes the other.
        layout2.setLayoutParams(params1);

        img0 = (SimpleDraweeView) itemView.findViewById(R.id.discover_article6_img0);
        img1 = (SimpleDraweeView) itemView.findViewById(R.id.discover_article6_img1);
        img2 = (SimpleDraweeView) itemView.findViewById(R.id.discover_article6_img2);

        price0 = (TextView) itemView.findViewById(R.id.discover_article6_price0);
        price1 = (TextView) itemView.findViewById(R.id.discover_article6_price1);
        price2 = (TextView) itemView.findViewById(R.id.discover_article6_price2);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        if (entity instanceof Article6Entity) {
            Article6Entity data = (Article6Entity) entity;
            JDImageUtils.displayImage(data.img0, img0);
            JDImageUtils.displayImage(data.img1, img1);
            JDImageUtils.displayImage(data.img2, img2);

            String formattedPrice = InventoryViewUtils.formatPrice(data.price0);
            // The price is cut to the large tile's width less 20 dp, i.e. 720 px minus dip2px(20)
            // on a 1080 px screen. The width is recomputed from the screen width rather than read
            // from the laid-out view.
            formattedPrice = InventoryViewUtils.ellipsizeText(formattedPrice, price0.getPaint(), DPIUtil.getWidth() * 2 / 3 - DPIUtil.dip2px(20));
            price0.setText(formattedPrice);

            formattedPrice = InventoryViewUtils.formatPrice(data.price1);
            // The limit is the small tile's width, computed as screen width minus two thirds of
            // it, less 20 dp; price2 below uses the identical limit.
            formattedPrice = InventoryViewUtils.ellipsizeText(formattedPrice, price1.getPaint(), DPIUtil.getWidth() - DPIUtil.getWidth() * 2 / 3 - DPIUtil.dip2px(20));
            price1.setText(formattedPrice);

            formattedPrice = InventoryViewUtils.formatPrice(data.price2);
            formattedPrice = InventoryViewUtils.ellipsizeText(formattedPrice, price2.getPaint(), DPIUtil.getWidth() - DPIUtil.getWidth() * 2 / 3 - DPIUtil.dip2px(20));
            price2.setText(formattedPrice);

            // Each tile gets its own listener class, so clicks on the three tiles are handled
            // separately, each with the currently bound data.
            layout0.setOnClickListener(new Article6Layout0ClickListener(this, data));
            layout1.setOnClickListener(new ArticleMultiPicClickListener(this, data));
            layout2.setOnClickListener(new ArticleMultiPicSecondClickListener(this, data));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

}
