/*
 * Shows an announcement floor: a picture, a flipping marquee of up to five ad entries, and an
 * optional "more" link with a separator. Each update call rebinds everything from the FloorEntity:
 * background, the more link and its exposure event, the image, then a fresh set of marquee
 * children. Flipping and the item-selected listener are enabled only with two or more entries; a
 * single entry posts its exposure event directly.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.view.JDViewFlipper;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

public class BabelAnnouncementView extends RelativeLayout implements FloorView<FloorEntity> {

    private SimpleDraweeView image;
    private JDViewFlipper viewFlipper;
    private View separator;
    private TextView moreText;

    /**
     * Views are inflated and looked up at construction, so initView has nothing to do.
     */
    public BabelAnnouncementView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.babel_announcement, this);

        image = (SimpleDraweeView) findViewById(R.id.babel_announcement_image);
        viewFlipper = (JDViewFlipper) findViewById(R.id.babel_announcement_viewflipper);
        separator = findViewById(R.id.babel_announcement_separator);
        moreText = (TextView) findViewById(R.id.babel_announcement_more);
    }

    @Override
    public void initView(String logicName) {

    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // An unparsable or missing color falls back to transparent before drawColor is applied.
        int backgroundColor = BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT);

        //背景
        BabelBackgroundUtils.applyBackground(floorEntity.drawColor, this, backgroundColor);

        int visibility = View.GONE;
        // A null announcementEntity, or showMore other than 1, hides both the link and the
        // separator.
        boolean showMoreVisibility = floorEntity.announcementEntity != null && 1 == floorEntity.announcementEntity.showMore;
        if (showMoreVisibility) {
            visibility = View.VISIBLE;
        }
        moreText.setVisibility(visibility);
        separator.setVisibility(visibility);

        if (showMoreVisibility) {
            moreText.setOnClickListener(new AnnouncementMoreClickListener(this, floorEntity));
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.p_babelId, floorEntity.announcementEntity.expoSrv));
        }

        //加载图片
        String pictureUrl = floorEntity.announcementEntity!=null?floorEntity.announcementEntity.pictureUrl:"";
        // A null announcementEntity loads an empty URL.
        JDImageUtils.displayImage(pictureUrl, image, new JDDisplayImageOptions().setPlaceholder(18));

        //初始化走马灯
        int size = 0;
        if (floorEntity.adsList == null) {
            size = 0;
        } else {
            // Caps the marquee at five entries; 8 ads give 5 views, and a null list gives 0.
            size = floorEntity.adsList.size() > 5 ? 5 : floorEntity.adsList.size();
        }
        // Old children are cleared so repeated updates do not stack entries.
        viewFlipper.removeAllViews();

        boolean showDayTag = floorEntity.announcementEntity != null && 1 == floorEntity.announcementEntity.showTag;
        for (int i = 0; i < size; i++) {
            final View view = LayoutInflater.from(getContext()).inflate(R.layout.babel_announcement_marquee, null);
            TextView dayTag = (TextView) view.findViewById(R.id.babel_announcement_tag);
            // The day tag shows only when showTag is 1 and that entry's content is non-empty.
            if (showDayTag && !TextUtils.isEmpty(floorEntity.adsList.get(i).content)) {
                dayTag.setText(floorEntity.adsList.get(i).content);
                dayTag.setVisibility(View.VISIBLE);
            } else {
                dayTag.setVisibility(View.GONE);
            }
            TextView infoText = (TextView) view.findViewById(R.id.babel_announcement_text);
            infoText.setText(floorEntity.adsList.get(i).name);
            // Each marquee view's click listener receives its own index in adsList.
            view.setOnClickListener(new AnnouncementItemClickListener(this, floorEntity, i));
            viewFlipper.addView(view);
        }

        // With zero or one entry, flipping stops and no selection listener is attached.
        if (size < 2) {
            viewFlipper.setOnItemSelectedListener(null);
            viewFlipper.stopFlipping();

            if (size == 1) {
                EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.p_babelId, floorEntity.adsList.get(0).expoSrv));
            }
        } else {
            viewFlipper.setOnItemSelectedListener(new AnnouncementSelectedListener(this, floorEntity));
            viewFlipper.startFlipping();
        }
    }
}
