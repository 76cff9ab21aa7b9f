/*
 * Binds an ArticleXuHao11Entity into a picture, a numbered label and a title; other entity types
 * hide the whole row. The picture uses one default drawable for an empty URL, for loading and for
 * failure. Colour strings that Color.parseColor rejects are ignored and the current colour stays.
 * The number is clamped and padded to two digits before a trailing dot.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleXuHao11Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class ArticleXuHao11Holder extends ArticleBaseHolder {


    private final TextView titleText;
    private final TextView xuhaoText;
    private final SimpleDraweeView xuhaoImage;

    public ArticleXuHao11Holder(View itemView, String page) {
        super(itemView, page);

        xuhaoImage = (SimpleDraweeView) itemView.findViewById(R.id.xuhao_img);
        xuhaoText = (TextView) itemView.findViewById(R.id.xuhao_txt);
        titleText = (TextView) itemView.findViewById(R.id.xuhao_title);
    }

    @Override
    public void bindData(IFloorEntity floorEntity) {

        if (floorEntity instanceof ArticleXuHao11Entity) {

            ArticleXuHao11Entity entity = (ArticleXuHao11Entity) floorEntity;

            JDDisplayImageOptions options = new JDDisplayImageOptions();
            options.showImageForEmptyUri(R.drawable.article_xuhao_default);
            options.showImageOnLoading(R.drawable.article_xuhao_default);
            options.showImageOnFail(R.drawable.article_xuhao_default);
            JDImageUtils.displayImage(entity.img, xuhaoImage, options);

            if (!TextUtils.isEmpty(entity.xuhao_color)) {
                try {
                    xuhaoText.setTextColor(Color.parseColor(entity.xuhao_color));
                } catch (Exception e) {

                }

            }

            // Fake bold thickens the strokes through the paint, so the flag applies whatever
            // typeface the layout sets.
            xuhaoText.getPaint().setFakeBoldText(entity.xuhao_bold);
            // A null number leaves the label's previous text in place.
            if (entity.xuhao != null) {
                try {
                    // Examples: "0" or "-3" give "01.", "7" gives "07.", "42" gives "42.", "150"
                    // gives "99.", and text that is not a number falls to the catch and also gives
                    // "01.".
                    int i = Integer.parseInt(entity.xuhao);
                    if (i < 1) {
                        xuhaoText.setText("01.");
                    } else if (i < 10) {
                        xuhaoText.setText("0" + i + ".");
                    } else if (i > 99) {
                        xuhaoText.setText("99.");
                    } else {
                        xuhaoText.setText(entity.xuhao + ".");
                    }
                } catch (NumberFormatException e) {
                    xuhaoText.setText("01.");
                }

            }
            if (!TextUtils.isEmpty(entity.title_color)) {
                try {
                    titleText.setTextColor(Color.parseColor(entity.title_color));
                } catch (Exception e) {
                }
            }
            titleText.getPaint().setFakeBoldText(entity.title_bold);
            titleText.setText(entity.title);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

}
