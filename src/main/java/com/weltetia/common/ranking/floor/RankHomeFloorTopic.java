/*
 * Builds one topic floor on the ranking home page, showing a guide image, a divider and, in the 51
 * style only, a read count. The constructor stores the page context and then calls initView before
 * initData, because initData writes into the views that initView looks up. A click on the guide
 * image goes to a listener that is given this floor and the floor data.
 */
package com.weltetia.common.ranking.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.bean.RankAddress;
import com.weltetia.common.ranking.bean.RankHome;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

public class RankHomeFloorTopic extends LinearLayout {
    private static final String TAG = "RankHomeFloorTopic";
    private static final String mTag = "Rank_MTA";

    /**
     * 板块布局定义
     */
    private ViewGroup rootView;
    private SimpleDraweeView ivGuide;
    private View viewDivider;
    private SimpleDraweeView ivLable;
    private TextView tvReadCount;

    Context mContext;
    /**
     * 是否是最后一层楼层
     */
    private boolean isLastFloor;
    /**
     * 地址信息
     */
    private RankAddress rankAddress;
    /**
     * 大分类ID
     */
    String bigEntry;
    /**
     * 楼层序号
     */
    int floorNumber;
    /**
     * 页面参数
     */
    String pageParams;
    /**
     * ABTEST
     */
    String abTest;

    /**
     * Also decides whether ivLable and tvReadCount are looked up. They stay null otherwise, which
     * is why every use of tvReadCount checks this flag first.
     */
    private boolean uiStyle51;

    public RankHomeFloorTopic(Context context, RankHome.RankFloorsEntity data,
                              boolean isLastFloor, RankAddress rankAddress, String bigEntry,
                              int floorNumber, String pageParams, String abTest, boolean uiStyle51) {
        super(context);
        mContext = context;
        /**
         * 初始化成员变量
         */
        this.isLastFloor = isLastFloor;
        this.rankAddress = rankAddress;
        this.bigEntry = bigEntry;
        this.floorNumber = floorNumber;
        this.pageParams = pageParams;
        this.abTest = abTest;
        this.uiStyle51 = uiStyle51;
        initView();
        initData(data);
    }

    /**
     * 实例化控件
     */
    private void initView() {
        ImageUtil.inflate(uiStyle51 ? R.layout.rank_floor_item_guide_51 : R.layout.rank_floor_item_guide, this);
        ivGuide = (SimpleDraweeView) findViewById(R.id.iv_rank_guide);
        viewDivider = findViewById(R.id.view_divider);

        if (uiStyle51) {
            ivLable = (SimpleDraweeView) findViewById(R.id.iv_rank_lable);
            // The label image is always hidden in the 51 style; nothing later in this class makes
            // it visible.
            ivLable.setVisibility(View.GONE);
            tvReadCount = (TextView) findViewById(R.id.tv_read_count);
        }
    }

    /**
     * 初始化数据
     * @param data
     */
    private void initData(RankHome.RankFloorsEntity data) {
        if (data != null) {
            if (isLastFloor) {
                viewDivider.setVisibility(View.GONE);
            } else {
                viewDivider.setVisibility(View.VISIBLE);
            }
            // The guide is made visible even without a banner URL. In that case it keeps whatever
            // image the layout gives it.
            ivGuide.setVisibility(View.VISIBLE);
            // guide background picture
            if (!TextUtils.isEmpty(data.banner)) {
                JDImageUtils.displayImage(data.banner, ivGuide);
            }

            // read count
            if (uiStyle51) {
                // An empty read count both clears the text and hides the view, so no stale value
                // stays on screen.
                if (!TextUtils.isEmpty(data.readCount)) {
                    tvReadCount.setText(data.readCount);
                    tvReadCount.setVisibility(View.VISIBLE);
                } else {
                    tvReadCount.setText("");
                    tvReadCount.setVisibility(View.GONE);
                }
            }

            // The listener receives the whole floor entity, not only the banner URL.
            ivGuide.setOnClickListener(new TopicGuideClickListener(this, data));
        } else {
            // With null data only the read count is hidden; the divider and guide keep their
            // layout defaults and no click listener is set.
            if (uiStyle51) {
                tvReadCount.setVisibility(View.GONE);
            }
        }
    }
}
