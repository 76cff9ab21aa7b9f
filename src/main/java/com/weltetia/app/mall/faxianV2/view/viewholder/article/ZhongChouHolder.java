/*
 * Fills a row with a picture, a name, a description and three count fields from a ZhongChouEntity;
 * other entity types hide the row. Every bind attaches a click listener built from that entity.
 * formatCount shortens the counts so large values fit. The constructor forces the row to the full
 * screen width.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.StringUtils;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ZhongChouEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ZhongChouHolder extends ArticleBaseHolder {

    private final SimpleDraweeView image;
    private final TextView nameText;
    private final TextView descText;
    private final TextView collectedText;
    private final TextView amountText;
    private final TextView supportText;

    public ZhongChouHolder(View itemView, String page) {
        super(itemView, page);
        // LinearLayout params with the screen width and a wrapped height, set before any bind.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        image = (SimpleDraweeView) itemView.findViewById(R.id.zh_ch_img);
        nameText = (TextView) itemView.findViewById(R.id.zh_ch_name);
        descText = (TextView) itemView.findViewById(R.id.zh_ch_desc);
        collectedText = (TextView) itemView.findViewById(R.id.zh_ch_yichou);
        amountText = (TextView) itemView.findViewById(R.id.zh_ch_mubiao);
        supportText = (TextView) itemView.findViewById(R.id.zh_ch_support);
    }

    @Override
    public void bindData(IFloorEntity floorEntity) {

        if (floorEntity instanceof ZhongChouEntity) {

            ZhongChouEntity entity = (ZhongChouEntity) floorEntity;

            JDImageUtils.displayImage(entity.img, image);

            nameText.setText(entity.name);
            descText.setText(entity.desc);
            collectedText.setText(formatCount(entity.collected));
            amountText.setText(formatCount(entity.amount));
            supportText.setText(formatCount(entity.support));

            // A new listener per bind, so a click carries the entity currently shown rather than
            // one from an earlier bind.
            itemView.setOnClickListener(new ZhongChouClickListener(this, entity));
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty gives "0" and more than six characters gives "100万+". Values above 9999 become whole
     * units of 10000 followed by 万, so 56789 gives "5万". Zero or negative gives "0", and
     * unparsable text gives "0". Values from 1 to 9999 are returned as the original string.
     */
    private String formatCount(String count) {
        if (StringUtils.isEmpty(count)) {
            count = "0";
        } else if (count.length() > 6) {
            count = "100万+";
        } else {
            try {
                int i = Integer.parseInt(count);
                if (i > 999999) {
                    count = "100万+";
                } else if (i > 9999) {
                    count = i / 10000 + "万";
                } else if (i <= 0) {
                    count = "0";
                }
            } catch (Exception e) {
                count = "0";
            }
        }
        return count;
    }

}
