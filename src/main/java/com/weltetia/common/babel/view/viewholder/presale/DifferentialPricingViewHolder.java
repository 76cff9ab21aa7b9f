/*
 * Fills the three-tier stepped-pricing panel: three group-size labels, three price labels and a
 * StateProgressBar, all taken from product.psStep. The first two prices use a plain format string,
 * while the third goes through PresalePriceUtils.setStepPrice. The current stage psStPo selects
 * which label pair, and which part of the bar, gets the main price color; every other label gets
 * the assist color. A presaleStatus of "0" forces the stage to 0, which highlights no label pair.
 */
package com.weltetia.common.babel.view.viewholder.presale;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.view.simulatedProgressBar.StateProgressBar;
import com.weltetia.common.babel.model.entity.DifferentialPricingEntity;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.jdsdk.utils.FontsUtil;

public class DifferentialPricingViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private StateProgressBar progressBar;
    private TextView psSt1NText;
    private TextView psSt2NText;
    private TextView psSt3NText;
    private TextView psSt1PText;
    private TextView psSt2PText;
    private TextView psSt3PText;

    public DifferentialPricingViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        // The six labels and the bar are looked up once here; bindStep only writes into them.
        initViews();
    }

    private void initViews() {
        psSt1NText = (TextView) itemView.findViewById(R.id.babel_pre_differential_pricing_psSt1N);
        psSt2NText = (TextView) itemView.findViewById(R.id.babel_pre_differential_pricing_psSt2N);
        psSt3NText = (TextView) itemView.findViewById(R.id.babel_pre_differential_pricing_psSt3N);
        psSt1PText = (TextView) itemView.findViewById(R.id.babel_pre_differential_pricing_psSt1P);
        psSt2PText = (TextView) itemView.findViewById(R.id.babel_pre_differential_pricing_psSt2P);
        psSt3PText = (TextView) itemView.findViewById(R.id.babel_pre_differential_pricing_psSt3P);
        progressBar = (StateProgressBar) itemView.findViewById(R.id.babel_pre_differential_pricing_progressbar);

        FontsUtil.changeTextFont(psSt1NText, 4098);
        FontsUtil.changeTextFont(psSt2NText, 4098);
        FontsUtil.changeTextFont(psSt3NText, 4098);
        FontsUtil.changeTextFont(psSt1PText, 4098);
        FontsUtil.changeTextFont(psSt2PText, 4098);
        FontsUtil.changeTextFont(psSt3PText, 4098);
    }

    public void bindStep(ProductEntity product) {
        // psStep must be non-null, since its fields are read directly on the next lines.
        DifferentialPricingEntity entity = product.psStep;
        psSt1NText.setText(context.getString(R.string.babel_product_group_number, entity.psSt1N));
        psSt2NText.setText(context.getString(R.string.babel_product_group_number, entity.psSt2N));
        psSt3NText.setText(context.getString(R.string.babel_product_group_number, entity.psSt3N));
        psSt1PText.setText(context.getString(R.string.babel_product_price_text, entity.psSt1P));
        psSt2PText.setText(context.getString(R.string.babel_product_price_text, entity.psSt2P));
        PresalePriceUtils.setStepPrice(psSt3PText, product, entity.psSt3P, 0.625f);

        int mainPriceColor = BabelColorUtils.parseColor(product.p_waresConfigEntity.mainPriceColor, -1039089);
        int diffPriceStageColor = BabelColorUtils.parseColor(product.p_waresConfigEntity.assistPriceColor, -6710887);

        if ("0".equals(product.presaleStatus)) {
            // This writes 0 back into the product's psStep entity, so the stage stays 0 for any
            // later reader of that entity, not just this bind.
            entity.psStPo = 0;
        }
        // The bar takes the assist color before the main color, which is the reverse of the
        // argument order used by setPriceTextColors.
        progressBar.setState(entity.psStPo, diffPriceStageColor, mainPriceColor);
        setPriceTextColors(entity.psStPo, mainPriceColor, diffPriceStageColor);
    }

    /**
     * Each label pair gets the main color only when its stage number matches. Example: stage 2
     * highlights the second pair only, while stage 0 or any value outside 1 to 3 leaves all six
     * labels in the assist color.
     */
    private void setPriceTextColors(int stage, int mainPriceColor, int diffPriceStageColor) {
        psSt1NText.setTextColor(stage == 1 ? mainPriceColor : diffPriceStageColor);
        psSt1PText.setTextColor(stage == 1 ? mainPriceColor : diffPriceStageColor);
        psSt2NText.setTextColor(stage == 2 ? mainPriceColor : diffPriceStageColor);
        psSt2PText.setTextColor(stage == 2 ? mainPriceColor : diffPriceStageColor);
        psSt3NText.setTextColor(stage == 3 ? mainPriceColor : diffPriceStageColor);
        psSt3PText.setTextColor(stage == 3 ? mainPriceColor : diffPriceStageColor);
    }

}
