/*
 * Floor that inflates the pull-up layout and shows a prompt naming the next floor's title.
 */
package com.weltetia.common.ranking.floor;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

public class RankHomeFloorPullUp extends LinearLayout {

    /**
     * 板块布局定义
     */
    private TextView textView;

    public RankHomeFloorPullUp(Context context, String upFloorName) {
        super(context);
        ImageUtil.inflate(R.layout.rank_floor_item_pull_up, this);

        textView = (TextView) findViewById(R.id.tv_text);
        // upFloorName is appended to a fixed prefix.
        textView.setText("上拉进入" + upFloorName);
    }

}
