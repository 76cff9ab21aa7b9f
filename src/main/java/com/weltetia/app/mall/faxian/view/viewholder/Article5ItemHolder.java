/*
 * Binds a single-product article floor. The constructor sizes the picture once as a screen-wide
 * square. bindEntity fills the image and formatted price from an Article5Entity and attaches a
 * click listener holding that data. Any other entity type hides the whole row.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.Article5Entity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.inventory.view.InventoryViewUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class Article5ItemHolder extends ArticleBaseHolder {

    private final SimpleDraweeView image;
    private final TextView price;

    public Article5ItemHolder(View itemView) {
        super(itemView);
        image = (SimpleDraweeView) itemView.findViewById(R.id.discover_article5_img);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // Width and height both equal the screen width, so a 1080 px screen gives a 1080 x 1080
        // image, overriding the layout file's size.
        params.width = DPIUtil.getWidth();
        params.height = params.width;
        image.setLayoutParams(params);

        price = (TextView) itemView.findViewById(R.id.discover_article5_price);
    }

    @Override
    public final void bindEntity(IFloorEntity entity) {
        if (entity instanceof Article5Entity) {
            Article5Entity data = (Article5Entity) entity;
            JDImageUtils.displayImage(data.img, image);
            String formattedPrice = InventoryViewUtils.formatPrice(data.price);
            price.setText(formattedPrice);
            // A new listener is made on each bind, so a recycled row's click carries the entity
            // now shown, not an earlier one.
            itemView.setOnClickListener(new Article5ClickListener(this, data));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

}
