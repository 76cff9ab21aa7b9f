/*
 * A row view for the personal home "more" section that exposes its child views as public fields
 * and fills them from a HomeConfig or a ChannelEntity. A HomeConfig's red dot is shown when its
 * flag is set and its reddotversion is newer than the time RedDotStore holds for that functionId.
 * showCount switches the row into number mode, replacing the icon with a count and sending red-dot
 * calls to redCount instead of redPoint. resetView returns the row to icon mode.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.mall.personel.home.adapter.PersonalHomeAdapter;
import com.weltetia.common.entity.personal.ChannelEntity;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.app.mall.personel.util.RedDotStore;

public class MoreItem extends RelativeLayout {

    public SimpleDraweeView icon;
    public TextView title;
    public TextView content;
    public TextView countView;
    public ImageView redPoint;
    public ImageView redCount;
    /**
     * true from showCount until resetView; setRedDotVisible reads it to pick redCount or redPoint.
     */
    public boolean countMode;

    public MoreItem(Context context) {
        this(context, null);
    }

    public MoreItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.personal_home_more_item, this, true);
        if (isInEditMode()) {
            return;
        }
        icon = (SimpleDraweeView) findViewById(R.id.home_more_icon);
        title = (TextView) findViewById(R.id.home_more_title);
        content = (TextView) findViewById(R.id.home_more_content);
        countView = (TextView) findViewById(R.id.home_more_count);
        redPoint = (ImageView) findViewById(R.id.home_more_red_point);
        redCount = (ImageView) findViewById(R.id.home_more_red_count);
    }

    /**
     * homeConfig must be non-null here, because functionId is read after bindConfig. The dot shows
     * only for a set flag and a newer version: reddotversion 5 against a stored 3 shows it, while
     * equal values hide it.
     */
    public void bind(HomeConfig homeConfig) {
        bindConfig(homeConfig);
        long lastVersion = RedDotStore.getRedDotTime(homeConfig.functionId);
        if (homeConfig.isRedDotFlag() && (homeConfig.reddotversion > lastVersion)) {
            setRedDotVisible(View.VISIBLE);
        } else {
            setRedDotVisible(View.GONE);
        }
    }

    /**
     * Applies the same rule as bind without touching any views; a null config gives false.
     */
    public boolean hasRedDot(HomeConfig homeConfig) {
        boolean hasRedDot = false;
        if (homeConfig != null) {
            long lastRedDot = RedDotStore.getRedDotTime(homeConfig.functionId);
            hasRedDot = homeConfig.isRedDotFlag() && (homeConfig.reddotversion > lastRedDot);
        }
        return hasRedDot;
    }

    public void setIconAndTitle(String url, String titleStr) {
        JDImageUtils.displayImage(url, icon);
        title.setText(titleStr);
    }

    public void bindChannel(ChannelEntity channelEntity) {
        if (null != channelEntity) {
            setIconAndTitle(channelEntity.labelImage, channelEntity.labelName);
            if (channelEntity.isHasRedDot) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Number mode: the icon is hidden, the count is shown in its place, the point is cleared, and
     * later red-dot calls go to redCount.
     */
    public void showCount(int count) {
        icon.setVisibility(View.GONE);
        countView.setVisibility(View.VISIBLE);
        countView.setText(String.valueOf(count));
        countMode = true;
        redPoint.setVisibility(View.GONE);
    }

    /**
     * Returns the row to icon mode with empty texts, both dots hidden and no click listener.
     */
    public void resetView() {
        countMode = false;
        redPoint.setVisibility(View.GONE);
        redCount.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        title.setText("");
        content.setText("");
        countView.setVisibility(View.GONE);
        setOnClickListener(null);
    }

    public void setContent(String content2) {
        content.setText(content2);
    }

    public void setRedDotVisible(int status) {
        if (countMode) {
            redCount.setVisibility(status);
        } else {
            redPoint.setVisibility(status);
        }
    }

    public void bindConfig(HomeConfig homeConfig) {
        if (null != homeConfig) {
            JDImageUtils.displayImage(homeConfig.lableImage, icon);
            setTextSafe(title, homeConfig.lableName);
            setTextSafe(content, homeConfig.content);
        }
    }

    /**
     * Skips a null view; the text is passed through PersonalHomeAdapter.getString before it is
     * displayed.
     */
    private void setTextSafe(TextView tv, String text) {
        if (tv != null) {
            tv.setText(PersonalHomeAdapter.getString(text));
        }
    }


}
