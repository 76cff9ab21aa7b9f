/*
 * Shows an announcement strip: a picture, a flipper of up to five ad lines, and an optional more
 * button with a separator. The child views are inflated and looked up once in the constructor, and
 * initView does nothing. Each update restyles the strip and rebuilds the flipper's children from
 * the floor entity.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.view.JDViewFlipper;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.utils.JDImageUtils;

public class BabelAnnouncementView extends RelativeLayout implements FloorView{
    private SimpleDraweeView image;
    private JDViewFlipper flipper;
    private View separator;
    private TextView moreButton;

    public BabelAnnouncementView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.babel_announcement, this);
        image = (SimpleDraweeView) findViewById(R.id.babel_announcement_image);
        flipper = (JDViewFlipper) findViewById(R.id.babel_announcement_viewflipper);
        separator = findViewById(R.id.babel_announcement_separator);
        moreButton = (TextView) findViewById(R.id.babel_announcement_more);
    }

    @Override
    public void initView(String style) {

    }

    @Override
    public void update(FloorEntity entity) {
        // The background follows the floor color only when sameColor is 1; otherwise any
        // background is removed.
        if (entity.sameColor == 1) {
            setBackgroundColor(BabelColorUtils.parseColor(entity.backgroundColor, 0));
        } else {
            setBackgroundDrawable(null);
        }
        // The more button and the separator share one visibility, and a click listener is set only
        // when the button is shown.
        boolean temp = (entity.announcementEntity != null) && (1 == entity.announcementEntity.showMore);
        int visibility = (temp ? View.VISIBLE : View.GONE);
        moreButton.setVisibility(visibility);
        separator.setVisibility(visibility);
        if(temp){
            moreButton.setOnClickListener(new AnnouncementClickListener(this, entity));
        }
        String temp2 = (entity.announcementEntity != null ? entity.announcementEntity.pictureUrl : "");
        JDImageUtils.displayImage(temp2, image);
        // At most five items: 8 ads give 5, 3 give 3, and a null list gives 0.
        int size = (entity.adsList == null ? 0 : (entity.adsList.size() > 5 ? 5 : entity.adsList.size()));
        // Old items are removed first so repeated updates do not pile up children.
        flipper.removeAllViews();
        // The tag line shows an ad's content only when showTag is 1; the text line always shows
        // its name.
        boolean isShowTag = (entity.announcementEntity != null && 1 == entity.announcementEntity.showTag);
        for(int i = 0 ; i < size ; ++i) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.babel_announcement_marquee, null);
            TextView top = (TextView) v.findViewById(R.id.babel_announcement_tag);
            if(isShowTag){
                top.setText(entity.adsList.get(i).content);
                top.setVisibility(View.VISIBLE);
            }else{
                top.setVisibility(View.GONE);
            }
            TextView bottom = (TextView) v.findViewById(R.id.babel_announcement_text);
            bottom.setText(entity.adsList.get(i).name);
            v.setOnClickListener(new AnnouncementClickListener2(this, entity, i));
            flipper.addView(v);
        }
        // With fewer than two items there is nothing to rotate, so flipping stops.
        if(size < 2){
            flipper.stopFlipping();
        }else{
            flipper.startFlipping();
        }
    }
}
