/*
 * Binds one aggregate product per list row. It takes the row view built by the MySimpleAdapter
 * superclass, caches its child views in a holder stored as the view's tag, then fills price, name,
 * rating, comment count and image from an AggregateProductEntity. The price is set first and
 * measured, so the VIP and dou icons are shown only while they still fit on the price line. Stock
 * state then picks full or dimmed styling and decides whether the cart button works. Row taps go
 * to ProductClickListener and cart taps to ProductCartClickListener, which read this adapter's
 * context and, on the cart path, its tagText.
 */
package com.weltetia.common.channel.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * N by N通用的aggregate用的adaptor
 */
public class AggregateNByNAdapter extends MySimpleAdapter {

    /**
     * The activity passed in, cast to Context; the listeners and toast runnables reach it through
     * the adapter, so the IMyActivity given must also be a Context or the constructor throws
     * ClassCastException.
     */
    Context context;

    /**
     * Screen width in pixels, read once at construction and used as the base for the room on the
     * price line.
     */
    int screenWidth;

    /**
     * Carried in the cart-refresh event that CartSuccessNotifier posts after a successful add.
     */
    String tagText;

    /**
     * Child views of one row, looked up once per view and reused each time the row is recycled.
     */
    static class AggregateItemHolder {

        SimpleDraweeView imageView;

        TextView nameText;

        TextView priceText;

        TextView goodText;

        TextView commentCountText;

        View noStockBackground;

        TextView noStockText;

        ImageButton cartButton;

        TextView vipIcon;

        SimpleDraweeView douIcon;
    }

    public AggregateNByNAdapter(IMyActivity baseAactivity, List<?> data, int resource,
                                String[] from, int[] to, String tagText) {
        super(baseAactivity, data, resource, from, to);
        context = (Context) baseAactivity;
        screenWidth = DPIUtil.getWidth();
        this.tagText = tagText;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // The superclass supplies the row view, reusing the recycled view when it can; the tag on
        // it tells whether a holder is already attached.
        View itemView = super.getView(i, view, viewGroup);

        //防止多次获取view，浪费时间
        AggregateItemHolder holder = null;

        // A null tag marks a freshly built row, so the findViewById lookups run only once per
        // view.
        if (itemView.getTag() == null) {
            holder = new AggregateItemHolder();
            holder.imageView = (SimpleDraweeView) itemView.findViewById(R.id.product_item_image);
            holder.nameText = (TextView) itemView.findViewById(R.id.product_item_name);
            holder.priceText = (TextView) itemView.findViewById(R.id.product_item_jdPrice);
            holder.goodText = (TextView) itemView.findViewById(R.id.product_item_good);
            holder.commentCountText = (TextView) itemView.findViewById(R.id.product_item_commentNumber);
            holder.noStockBackground = itemView.findViewById(R.id.aggregate_item_no_stock_bg);
            holder.noStockText = (TextView) itemView.findViewById(R.id.product_item_no_stock_text);
            holder.cartButton = (ImageButton) itemView.findViewById(R.id.btn_shopcart);
            holder.vipIcon = (TextView) itemView.findViewById(R.id.product_item_list_vip_icon);
            holder.douIcon = (SimpleDraweeView) itemView.findViewById(R.id.product_item_list_dou_icon);
            itemView.setTag(holder);
        } else {
            holder = (AggregateItemHolder) view.getTag();
        }

        final AggregateProductEntity item = (AggregateProductEntity) getItem(i);

        if (item != null) {
            if (Log.D) {
                Log.d("AggregateNByNAdapter", "item : " + item.toString());
            }

            // 1.显示价格
            String priceResult = "";
            // The placeholder price text is shown as is; an empty or null price shows nothing; any
            // other value goes through the pg_home_jdpirce format string with the price as its
            // argument.
            if (("暂无报价").equals(item.getJdPrice())) {
                priceResult = item.getJdPrice();
            } else {
                priceResult = (TextUtils.isEmpty(item.getJdPrice()) ? "" : context
                        .getString(R.string.pg_home_jdpirce, item
                                .getJdPrice()));
            }

            holder.priceText.setText(priceResult);

            // Room for the price line is the screen width less 136dp used by the rest of the row:
            // on a 1080px screen at density 3 that is 1080 - 408 = 672px.
            int maxWidth = screenWidth - DPIUtil.dip2px(115 + 15 + 6);

            // Starts at 5dp plus the price's natural width, so the price text must be set before
            // this measure.
            int currentWidth = DPIUtil.dip2px(5) + measureWidth(holder.priceText);

            if (item.isVip) {
                if (!TextUtils.isEmpty(item.disPrice)) {
                    holder.vipIcon.setText(item.disPrice);
                    // The VIP icon appears only if it and a 5dp gap still fit under maxWidth; when
                    // shown, its width is added so the dou icon is tested against what is left.
                    if (currentWidth + measureWidth(holder.vipIcon) + DPIUtil.dip2px(5) < maxWidth) {
                        holder.vipIcon.setVisibility(View.VISIBLE);
                        currentWidth += measureWidth(holder.vipIcon) + DPIUtil.dip2px(5);
                    } else {
                        holder.vipIcon.setVisibility(View.GONE);
                    }
                } else {
                    holder.vipIcon.setVisibility(View.GONE);
                }
            } else {
                holder.vipIcon.setVisibility(View.GONE);
            }

            if (item.isDou) {
                // The dou icon gets the same fit test, but nothing follows it on the line, so
                // currentWidth is not updated.
                if (currentWidth + measureWidth(holder.douIcon) + DPIUtil.dip2px(5) < maxWidth) {
                    holder.douIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.douIcon.setVisibility(View.GONE);
                }
            } else {
                holder.douIcon.setVisibility(View.GONE);
            }


            // 2.显示商品名称
            holder.nameText.setText(item.getWname());

            // 3.显示好评率
            if (!TextUtils.isEmpty(item.good)) {
                holder.goodText.setText("好评" + item.good);
                holder.goodText.setVisibility(View.VISIBLE);
            } else {
                holder.goodText.setVisibility(View.INVISIBLE);
            }

            // 4.显示评论人数
            if (!TextUtils.isEmpty(item.totalCount)) {
                holder.commentCountText.setText(item.totalCount + "人");
                holder.commentCountText.setVisibility(View.VISIBLE);
            } else {
                holder.commentCountText.setVisibility(View.INVISIBLE);
            }

            // 5.显示图片
            JDImageUtils.displayImage(item.imageurl, holder.imageView);

            // 6.根据是否 有货显示
            if (TextUtils.isEmpty(item.stockState)) {
                //有货状态
                holder.nameText.setAlpha(1f);
                // Every alpha is reset to full because a recycled row may still be dimmed from an
                // out-of-stock product.
                holder.priceText.setAlpha(1f);
                // Hidden rating and comment texts keep whatever alpha they had; only the ones on
                // show are changed here.
                if (holder.goodText.getVisibility() == View.VISIBLE) {
                    holder.goodText.setAlpha(1f);
                }
                if (holder.commentCountText.getVisibility() == View.VISIBLE) {
                    holder.commentCountText.setAlpha(1f);
                }
                holder.imageView.setAlpha(1f);
                holder.vipIcon.setAlpha(1f);
                holder.douIcon.setAlpha(1f);

                holder.priceText.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.pd_red));
                // needShield hides the cart button outright; otherwise an in-stock product gets
                // the active icon and a new listener bound to this item.
                if (!item.needShield) {
                    holder.cartButton.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_cart));
                    holder.cartButton.setClickable(true);
                    holder.cartButton
                            .setOnClickListener(new ProductCartClickListener(this, item));
                    holder.cartButton.setVisibility(View.VISIBLE);
                } else {
                    holder.cartButton.setVisibility(View.GONE);
                }
                holder.noStockBackground.setVisibility(View.GONE);
                holder.noStockText.setVisibility(View.GONE);

            } else {
                //无货状态
                holder.nameText.setAlpha(0.5f);
                // Out of stock dims the same views to half alpha and lays the no-stock background,
                // at 0.8 alpha, over them with the stock state text.
                holder.priceText.setAlpha(0.5f);
                if (holder.goodText.getVisibility() == View.VISIBLE) {
                    holder.goodText.setAlpha(0.5f);
                }
                if (holder.commentCountText.getVisibility() == View.VISIBLE) {
                    holder.commentCountText.setAlpha(0.5f);
                }
                holder.imageView.setAlpha(0.5f);
                holder.vipIcon.setAlpha(0.5f);
                holder.douIcon.setAlpha(0.5f);

                holder.noStockBackground.setAlpha(0.8f);

                holder.priceText.setTextColor(context.getResources().getColor(com.weltetia.common.R.color.pd_gray));
                if (!item.needShield) {
                    holder.cartButton.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_cart_gray));
                    // Taps on the gray cart are blocked by setClickable(false) rather than by
                    // removing the listener.
                    holder.cartButton.setClickable(false);
                    holder.cartButton.setVisibility(View.VISIBLE);
                } else {
                    holder.cartButton.setVisibility(View.GONE);
                }
                holder.noStockText.setText(item.stockState);
                holder.noStockBackground.setVisibility(View.VISIBLE);
                holder.noStockText.setVisibility(View.VISIBLE);
            }

            // 点击事件
            itemView.setOnClickListener(new ProductClickListener(this, item));

        }

        return itemView;
    }

    /**
     * Measures with spec 0 on both axes, which is MeasureSpec UNSPECIFIED with size 0, so the
     * result is the view's natural width for its current content; a null view counts as 0.
     */
    private int measureWidth(View view) {
        if (view == null) {
            return 0;
        }
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }
}
