/*
 * Binds one RecommendDetails item into a grid cell: two images, the name, the comment count, a tap
 * that forwards the item to clickedListener.onRecommendDetalis, and an exposure record in the
 * given ExpoDataStore. Each image view remembers the URL it last requested, so rebinding the same
 * item skips reloading while a picture is shown.
 */
package com.weltetia.common.recommend.forlist;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.recommend.ExpoDataStore;
import com.weltetia.common.R;
import com.weltetia.common.recommend.entity.RecommendDetails;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

public class RecommendDetalisViewHolder extends BaseRecommendViewHolder{

    /**
     * Half the screen width after a 3dp gap, using integer division. For example, a 1080px screen
     * at density 3 gives (1080 - 9) / 2 = 535.
     */
    private final int itemWidth;
    /**
     * The URL last requested for image, compared on each bind to decide whether to load again.
     */
    private String imageUrl;
    private String titleUrl;
    RelativeLayout layout;
    TextView name;
    TextView comment;
    SimpleDraweeView title;
    SimpleDraweeView image;
    public RecommendDetalisViewHolder(View view) {
        super(view);
        itemWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(3.0F))/2;
        layout = (RelativeLayout) view;
        name = (TextView) view.findViewById(R.id.recommend_detalis_name);
        comment = (TextView) view.findViewById(R.id.recommend_detalis_comment);
        title = (SimpleDraweeView) view.findViewById(R.id.recommend_detalis_title);
        image = (SimpleDraweeView) view.findViewById(R.id.recommend_detalis_image);
    }

    public void setDetalis(final RecommendDetails details, JDDisplayImageOptions commonOptions, ExpoDataStore expoDataStore){
        // With no options supplied, a new RGB_565 option set is built for this call only.
        if(commonOptions == null){
            commonOptions = new JDDisplayImageOptions().bitmapConfig(Bitmap.Config.RGB_565);
        }
        if(details!=null){
            commonOptions.resetViewBeforeLoading(false).showImageOnFail(null);
            // The image is loaded only when the view has no drawable, nothing was requested yet,
            // or the URL differs. The remembered URL is updated before the load is started.
            if(image.getDrawable() == null || imageUrl == null || !imageUrl.equals(details.imageurl))
            {
                imageUrl = details.imageurl;
                JDImageUtils.displayImage(details.imageurl, image, commonOptions);
            }
            // wareTitle is treated as an image URL for the title view, with the same reload test
            // as the main image.
            if(title.getDrawable() == null || titleUrl == null || !titleUrl.equals(details.wareTitle))
            {
                titleUrl=details.wareTitle;
                JDImageUtils.displayImage(details.wareTitle, title, commonOptions, false, null, null);
            }
            name.setText(details.wname);
            comment.setText(details.commentCount);

            // A new listener is set on each bind so a tap always reports the item bound last.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickedListener != null){
                        clickedListener.onRecommendDetalis(details);
                    }
                }
            });
            // Exposure is recorded only for a non-null item and a non-null store, once per call.
            if(expoDataStore != null)
            expoDataStore.putExpoData(details.exposureSourceValue);
        }

    }
}
