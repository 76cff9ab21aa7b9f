/*
 * Shows a search box floor from an inflated layout placed below the previous floor. Each bind
 * reuses the same inflated view, updates its hint, icon and jump, and sets a click listener on the
 * search box.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;

/**
 * [ 搜索框 ]
 *
 */
public class ChannelFloor_Search extends ChannelBaseFloor{
    Context mContext;
    private View searchView;
    private JumpEntity jumpEntity;
    private SimpleDraweeView iconView;
    private RelativeLayout searchLayout;

    public ChannelFloor_Search(Context context) {
        this(context,null,0);
    }

    public ChannelFloor_Search(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ChannelFloor_Search(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }


    @Override
    protected int getMinItemCount() {
        return 1;
    }

    @Override
    protected ChannelBaseFloor createFloor(String pattern, int position) {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {

        jumpEntity = floor.jump;
        // The layout is inflated and added only once, and its id is fixed at the first bind's
        // incoming id plus one.
        if(searchView == null){
            searchView = LayoutInflater.from(mContext).inflate(R.layout.channel_search_floor,null);
        searchView.setId(lastFloorId + 1);
            this.addView(searchView);
        }
        // New params on every bind drop any earlier rule, so the box sits below the id passed in
        // this time.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, lastFloorId);
        searchView.setLayoutParams(lp);

        TextView slogan = (TextView) searchView.findViewById(R.id.search_text);
        // An empty slogan leaves whatever hint the view already shows.
        if (!TextUtils.isEmpty(floor.slogan)) {
            slogan.setHint(floor.slogan);
        }

        if(iconView == null){
            iconView = (SimpleDraweeView) searchView.findViewById(R.id.title_left_icon);
        }
        // The icon image loads only when indexIcon is non-empty; otherwise the view keeps its
        // earlier image.
        if(iconView != null && !TextUtils.isEmpty(floor.indexIcon)){
            JDImageUtils.displayImage(floor.indexIcon, iconView);
        }
        if(jumpEntity != null) {
            bindJump(iconView ,jumpEntity,"GeneralChannel_CategoryButton");
        }
        if(searchLayout == null){
            searchLayout = (RelativeLayout) searchView.findViewById(R.id.search_box_layout);
        }
        if(searchLayout != null){
            // Each bind sets a new listener built with the current floor.
            searchLayout.setOnClickListener(new SearchClickListener(this, floor));
        }
        // Returns the incoming id plus one, the same value the view id took on first inflation.
        lastFloorId += 1;
        return lastFloorId;
    }
}
