/*
 * Draws one ad floor as layers: a full-size ad image, plus an optional reminder button and an
 * optional linked picture drawn above it. updateNotifyButton and updatePicView add, reposition or
 * remove those two extra children from a FloorEntity and the parent size the caller passes in.
 * Both scale coordinates given in a dw-by-dh space onto that size through computePosition, which
 * keeps the child inside the parent. The button's style depends on whether the ad's push_time has
 * passed and on whether a reminder already exists. initView, update and bindAd only reach the ad
 * image.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NotifyEntity;
import com.weltetia.common.babel.model.entity.PicCfgEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelActivityNotifyButton;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDReminderNewUtils;
import com.weltetia.jdsdk.widget.JDToast;

import java.util.Date;

/**
 * 普通楼层上的预约活动提醒按钮
 */
public class BabelActivityNotifyView extends RelativeLayout implements FloorView<FloorEntity> {
    BabelImageView imageView;
    /**
     * Created on first need and kept after removal, so a later call re-adds the same instance.
     */
    private BabelActivityNotifyButton notifyButton;
    private BabelImageView picView;

    public BabelActivityNotifyView(Context context) {
        super(context);
        imageView = new BabelImageView(context);
        // The image fills the floor, and the button and picture added later draw above it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(imageView);
    }

    public void bindAd(String advertId, JumpEntity jumpEntity, String tag, String templateId, String tpl, String tplTag) {
        imageView.bindAd(advertId, jumpEntity, tag, templateId, tpl, tplTag);
    }

    /**
     * Shows the button only when notifyFlag is "1", notifyEntity exists, and the ad at position
     * has push_msg, push_url and a positive push_time. Otherwise any existing button is removed.
     * The click listener is set on every call, from that call's entity and ad. Each call also
     * restyles and moves the button.
     */
    public void updateNotifyButton(final FloorEntity entity, final int position, int parentWidth, int parentHeight, final String p_tpl, final String p_tplTag) {
        //当楼层没有配置notify时，隐藏预约提醒button
        if (entity == null || !"1".equals(entity.notifyFlag) || entity.notifyEntity == null || entity.adsList.get(position) == null
                || TextUtils.isEmpty(entity.adsList.get(position).push_msg)) {
            // Only detaches the view; the field still refers to it for reuse.
            if (notifyButton != null) {
                removeView(notifyButton);
            }
            return;
        }

        if (TextUtils.isEmpty(entity.adsList.get(position).push_url) || entity.adsList.get(position).push_time <= 0) {
            if (notifyButton != null) {
                removeView(notifyButton);
            }
            return;
        }

        final NotifyEntity notifyEntity = entity.notifyEntity;
        final PicEntity itemAdInfo = entity.adsList.get(position);


        if (notifyButton == null) {
            notifyButton = new BabelActivityNotifyButton(getContext());
        }
        notifyButton.setOnClickListener(new ActivityNotifyClickListener(this, itemAdInfo, notifyEntity, p_tplTag, entity, p_tpl));
        // Passing false means styling only here; the automatic click and toast for past times
        // never run from this method.
        updateButtonStyle(entity.notifyEntity, itemAdInfo, false);
        // Adding a view that already has a parent throws, so the button is only added when it is
        // not yet a child.
        if (indexOfChild(notifyButton) == -1) {
            addView(notifyButton);
        }

        //add border  重新计算button位置、width
        int dw = entity.notifyEntity.domWidth;
        // For these three templates the dom width spans several columns, so it is cut to one
        // column. Example: domWidth 750, 3 columns, innerBorder 15 gives (750 - 2*15) / 3 = 240.
        if ("guanggao_beishu_0".equals(entity.p_templateAndStyleId) || "guanggao_beishu_1".equals(entity.p_templateAndStyleId) || "guanggao_beishu_2".equals(entity.p_templateAndStyleId)) {
            int colCount = BabelAdView.getColumnCount(entity.p_templateAndStyleId);
            dw = (dw - (colCount - 1) * entity.innerBorder) / colCount;
        }
        // The button keeps its fixed WIDTH and HEIGHT; only its position is scaled.
        Point point = computePosition(notifyEntity.x, notifyEntity.y, dw, notifyEntity.domHeight,
                parentWidth, parentHeight, BabelActivityNotifyButton.WIDTH, BabelActivityNotifyButton.HEIGHT);
        // The add above comes first, so that the button holds RelativeLayout params whose margins
        // can be set relative to this view's top-left corner.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) notifyButton.getLayoutParams();
        layoutParams.leftMargin = point.x;
        layoutParams.topMargin = point.y;
        notifyButton.setLayoutParams(layoutParams);
    }

    /**
     * Shows the picture only when linkage is 1 and a picCfg exists, using warePic of the ad at
     * position; otherwise any existing picture is removed.
     */
    public void updatePicView(FloorEntity entity, int position, int parentWidth, int parentHeight) {
        //当楼层没有配置联动图片时，移除图片
        if (entity == null || entity.configEntity == null || entity.configEntity.linkage != 1 || entity.configEntity.picCfg == null) {
            if (picView != null) {
                removeView(picView);
            }
            return;
        }

        final PicCfgEntity picCfg = entity.configEntity.picCfg;

        if (picView == null) {
            picView = new BabelImageView(getContext());
            // Unlike the button's listener, this listener is attached once, when the picture is
            // created.
            picView.setOnClickListener(new PicClickListener(this));
        }
        if (indexOfChild(picView) == -1) {
            addView(picView);
        }

        // Painted white behind whatever image loads.
        picView.setBackgroundColor(0xffffffff);

        // The float cast avoids integer division. Example: w 200, dw 750, parentWidth 1080 gives
        // 200/750*1080 = 288, where int math would give 0.
        final int width = (int) ((float) picCfg.w / picCfg.dw * parentWidth);
        final int height = (int) ((float) picCfg.h / picCfg.dh * parentHeight);
        Point point = computePosition(picCfg.x, picCfg.y, picCfg.dw, picCfg.dh,
                parentWidth, parentHeight, width, height);
        //重新计算图片的位置、width、height
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picView.getLayoutParams();
        layoutParams.leftMargin = point.x;
        layoutParams.topMargin = point.y;
        layoutParams.width = width;
        layoutParams.height = height;
        picView.setLayoutParams(layoutParams);
        picView.setImageUrl(entity.adsList.get(position).warePic, true);
    }

    /**
     * Maps a point from the dw-by-dh space to parent pixels, then shifts it so a child of the
     * given size stays inside the parent.
     */
    private Point computePosition(int x, int y, int dw, int dh, int parentWidth, int parentHeight, int buttonWidth, int buttonHeight) {
        Point point = new Point(0, 0);
        // Example: x 700, dw 750, parentWidth 1080 gives left 1008; with buttonWidth 200 the
        // overflow is 128, so left becomes 880.
        int left = (int) ((float) x / dw * parentWidth);
        int top = (int) ((float) y / dh * parentHeight);

        //超出屏幕宽度
        int mw = left + buttonWidth - parentWidth;
        if (mw > 0) {
            left = left - mw;
        }
        //超出屏幕高度
        int mh = top + buttonHeight - parentHeight;
        if (mh > 0) {
            top = top - mh;
        }

        // The clamp runs after the shift, so a child larger than the parent is pinned at 0 and
        // still overflows on the far side.
        top = top >= 0 ? top : 0;
        left = left >= 0 ? left : 0;
        point.x = left;
        point.y = top;
        return point;
    }

    /**
     * pushTime is read as epoch milliseconds; a time equal to now does not count as past.
     */
    final boolean isPastTime(long pushTime) {
        return new Date().after(new Date(pushTime));
    }

    final void updateButtonStyle(NotifyEntity notifyEntity, PicEntity itemAdInfo, boolean bindBabelFloor) {
        // A past push time always gives the Look style, with lookBtColor, or black when it does
        // not parse.
        if (isPastTime(itemAdInfo.push_time)) {
            notifyButton.setStyle(BabelActivityNotifyButton.NotifyStyle.Look, BabelColorUtils.parseColor(notifyEntity.lookBtColor, 0xff000000));
            if (bindBabelFloor) {
                // With bindBabelFloor true this fires the button's own click listener in code and
                // shows a toast.
                notifyButton.performClick();
                JDToast.makeText(getContext(), getContext().getString(R.string.babel_activity_notify_look_now), Toast.LENGTH_LONG).show();
            }
        } else {
            // Before the push time, the Cancel style is used when JDReminderNewUtils.checkReminder
            // returns true for this ad's id and time, and the Remind style otherwise.
            if (JDReminderNewUtils.checkReminder("BABEL", itemAdInfo.advertId, itemAdInfo.push_time)) {
                notifyButton.setStyle(BabelActivityNotifyButton.NotifyStyle.Cancel, BabelColorUtils.parseColor(notifyEntity.cancelBtColor, 0xff000000));
            } else {
                notifyButton.setStyle(BabelActivityNotifyButton.NotifyStyle.Remind, BabelColorUtils.parseColor(notifyEntity.notifyBtColor, 0xff000000));
            }
        }
    }

    /**
     * Only the ad image receives the floor id; the button and picture are driven by the update
     * methods alone.
     */
    @Override
    public void initView(String floorID) {
        imageView.initView(floorID);
    }

    /**
     * Does not touch the button or picture; callers must call updateNotifyButton and updatePicView
     * separately.
     */
    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        imageView.update(floorEntity);
    }
}
