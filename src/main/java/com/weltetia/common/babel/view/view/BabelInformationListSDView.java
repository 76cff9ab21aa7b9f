/*
 * Shows one information-list floor by inflating a fixed layout and filling it from a FloorEntity.
 * initView inflates the layout and finds the child views, so it must run before update, which
 * dereferences them. update first checks the entity with isLegal and returns early if the check
 * fails, which leaves earlier content on screen. Otherwise it sets the picture, title, floor and
 * card backgrounds, the page-view tag and the publisher row, posts an exposure event, and binds or
 * clears the click.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 资讯模板SD
 */

public class BabelInformationListSDView extends FrameLayout implements FloorView<FloorEntity> {


    /**
     * Kept so that initView can inflate the layout after construction.
     */
    private Context context;
    private SimpleDraweeView imageView;
    private TextView tvTitle;
    private TextView publisherView;
    private TextView tagView;
    private RelativeLayout contentLayout;
    private SimpleDraweeView userHeadView;
    private SimpleDraweeView bgImageView;
    private LinearLayout.LayoutParams firstParams = null;
    private LinearLayout.LayoutParams secondParams = null;

    public BabelInformationListSDView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initView(String moudleName) {
        // Passing this as the root attaches the inflated children to this FrameLayout, so the
        // findViewById calls below find them among its own children.
        LayoutInflater.from(context).inflate(R.layout.babel_information_list_sq, this);
        imageView = (SimpleDraweeView) findViewById(R.id.babel_information_image);
        tvTitle = (TextView) findViewById(R.id.babel_information_title);
        publisherView = (TextView) findViewById(R.id.babel_information_publisher);
        tagView = (TextView) findViewById(R.id.babel_information_tag);
        contentLayout = (RelativeLayout) findViewById(R.id.babel_information_content);
        userHeadView = (SimpleDraweeView) findViewById(R.id.babel_information_user_head);
        bgImageView = (SimpleDraweeView) findViewById(R.id.babel_information_bg);
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // The fields isLegal checks are all dereferenced below: bgStyle has equals called on it
        // directly, and PVColor is parsed for the tag colour.
        if (!isLegal(floorEntity)) {
            return;
        }

        JDImageUtils.displayImage(floorEntity.contentInfo.pictureUrl, imageView);
        // Posts an exposure event every time update runs, carrying the babel id and the content's
        // expoSrv value.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.p_babelId, floorEntity.contentInfo.expoSrv, "Babel_InfoshoppingguideExpo"));
        tvTitle.setText(floorEntity.contentInfo.name);
        BabelBackgroundUtils.setFloorBackground(floorEntity.sameColor, this, BabelColorUtils.parseColor(floorEntity.backgroundColor, 0));

        // bgStyle "0" means a plain colour; the image is cleared so that a picture loaded by an
        // earlier update does not cover the colour. An unparsable bgColor falls back to 0, which
        // is fully transparent. Any other bgStyle loads backgroundImgUrl.
        if (floorEntity.configEntity.bgStyle.equals("0")) {
            bgImageView.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.configEntity.bgColor, 0));
            bgImageView.setImageDrawable(null);
        } else {
            JDImageUtils.displayImage(floorEntity.configEntity.backgroundImgUrl, bgImageView);
        }

        // The read count shows only when showPV is "1" and browseNum is at least 10. For example,
        // 9 hides the tag and 12 shows "12阅读量". An unparsable PVColor falls back to opaque black.
        if ("1".equals(floorEntity.contentInfo.showPV) && floorEntity.contentInfo.browseNum >= 10) {//浏览量不足10时不显示
            tagView.setVisibility(VISIBLE);
            tagView.setText(floorEntity.contentInfo.browseNum + "阅读量");
            tagView.setTextColor(BabelColorUtils.parseColor(floorEntity.contentInfo.PVColor, 0xff000000));
        } else {
            tagView.setVisibility(GONE);
        }

        // The author name and the avatar are shown or hidden together.
        if ("1".equals(floorEntity.contentInfo.showPublisher)) {//是否显示发布人
            publisherView.setVisibility(VISIBLE);
            publisherView.setText(floorEntity.contentInfo.authorName);
            userHeadView.setVisibility(VISIBLE);
            JDImageUtils.displayImage(floorEntity.contentInfo.authorPic, userHeadView);
        } else {
            publisherView.setVisibility(GONE);
            userHeadView.setVisibility(GONE);
        }
        bindJumpClick(floorEntity);
    }

    /**
     * True only when contentInfo, configEntity, configEntity.bgStyle and contentInfo.PVColor are
     * all non-null. A null in any of them makes update skip the whole bind.
     */
    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        return floorEntity.contentInfo != null
                && floorEntity.configEntity != null
                && floorEntity.configEntity.bgStyle != null
                && floorEntity.contentInfo.PVColor != null;
    }

    private void bindJumpClick(FloorEntity floorEntity) {
        // A click listener is set only when the content has a jump target; otherwise any earlier
        // one is cleared.
        if (floorEntity.contentInfo.jump != null) {
            this.setOnClickListener(new JumpClickListener(this, floorEntity));
        } else {
            this.setOnClickListener(null);
        }
    }

}
