/*
 * Shows a product over the video while the play position is inside its time window. The position
 * listener looks up the first matching product and hands it to show, which redraws only when it
 * differs from the one stored in shown. That field is the shared state; setData and destory both
 * reset it through show(null).
 */
package com.weltetia.app.mall.faxianV2.common.helper;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.videobuy.VBPaoProductEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.video.AutoReportPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放中浮出的商品：播放到某个商品的 startTime 至 endTime（ms）之间时，在视频上显示它（第一次显示时展开 ViewStub），
 * 离开这段时间即隐藏；点它交给回调
 */
public class PaoProductHelper {

    public interface Callback {
        void onPaoProductClick(VBPaoProductEntity product);
    }

    private final ViewStub stub;
    private final Callback callback;
    private final List<VBPaoProductEntity> products = new ArrayList<>();
    private View paoView;
    private VBPaoProductEntity shown;

    public PaoProductHelper(ViewStub stub, Callback callback) {
        this.stub = stub;
        this.callback = callback;
    }

    public void setData(List<VBPaoProductEntity> products) {
        this.products.clear();
        if (products != null) {
            this.products.addAll(products);
        }
        // Resets to nothing shown, so a new list stays hidden until the next position update.
        show(null);
    }

    /**
     * Each call builds a new listener; all of them read the same product list.
     */
    public AutoReportPlayer.OnUpdatePositionListener getUpdatePositionListener() {
        return new AutoReportPlayer.OnUpdatePositionListener() {
            @Override
            public void onUpdatePosition(long position, long duration) {
                show(find(position));
            }
        };
    }

    final VBPaoProductEntity find(long position) {
        for (VBPaoProductEntity product : products) {
            // Both ends are inclusive and the earlier product in the list wins on overlap; e.g.
            // windows 0–5000 and 4000–9000 at 4500 give the first.
            if (position >= product.startTime && position <= product.endTime) {
                return product;
            }
        }
        return null;
    }

    final void show(final VBPaoProductEntity product) {
        // Compared by reference, so repeated ticks inside one window leave the view alone.
        if (product == shown) {
            return;
        }
        shown = product;
        if (product == null) {
            if (paoView != null) {
                paoView.setVisibility(View.GONE);
            }
            return;
        }
        if (paoView == null) {
            // Inflated once; the stub cannot be inflated again, so paoView is reused afterwards.
            paoView = stub.inflate();
        }
        JDImageUtils.displayImage(product.img, (SimpleDraweeView) paoView.findViewById(R.id.product_pic));
        ((TextView) paoView.findViewById(R.id.product_title)).setText(product.title);
        ((TextView) paoView.findViewById(R.id.product_price)).setText(ArticleImageUtil.getPrice(product.price));
        // A new click listener per product, so a click reports the product shown at that moment.
        paoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPaoProductClick(product);
            }
        });
        paoView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the view but keeps it; a later setData can show products again.
     */
    public void destory() {
        products.clear();
        show(null);
    }
}
