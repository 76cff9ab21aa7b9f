/*
 * Gift selection section. It inflates a title and a horizontal FaxianGiftSelectionRecyclerView
 * with a footer, sizes items from the screen width, and fills them from a FaxianListEntity.
 * setData stores the slogan, images and jump target. refreshView then pushes them to the title,
 * adapter and recycler view, reattaching the click listeners each time.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.FaxianGiftSelectionImgEntity;
import com.weltetia.app.mall.faxian.model.entity.FaxianListEntity;
import com.weltetia.app.mall.faxian.view.adapter.FaxianGiftSelectionRecyclerAdapter;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 发现页--礼物精选
 */
public class FaxianGiftSelectionView extends LinearLayout {

    FaxianGiftSelectionRecyclerView mRecyclerView;

    FaxianGiftSelectionRecyclerAdapter mAdapter;

    Context mContext;

    private String slogan;

    private List<FaxianGiftSelectionImgEntity> mDatas;

    JumpEntity jumpEntity;

    TextView mTitle;

    public FaxianGiftSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public FaxianGiftSelectionView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public void initView() {
        ImageUtil.inflate(R.layout.faxian_gift_selection_view, this);

        mTitle = (TextView) findViewById(R.id.faxian_gift_selection_title);

        // About 4.4 items fit across, so a reported width of 1080 gives 245. The same width goes
        // to the recycler view for snapping and to the adapter.
        int itemWidth = (int)(DPIUtil.getWidth()/4.4f);

        mRecyclerView = (FaxianGiftSelectionRecyclerView) findViewById(R.id.faxian_gift_selection_recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemWidth(itemWidth);

        mAdapter = new FaxianGiftSelectionRecyclerAdapter(mContext);
        mAdapter.setFooterView(getLast());
        mAdapter.setItemWidth(itemWidth);
        mRecyclerView.setAdapter(mAdapter);

        // Runs once with no data, so the click listeners are attached before setData is called.
        refreshView();
    }

    private View getLast() {
        View view = ImageUtil.inflate(R.layout.faxian_entry_recycler_view_footer, mRecyclerView, false);
        view.setOnClickListener(new GiftMtaClickListener(this));
        return view;
    }

    public void setData(FaxianListEntity entity) {
        slogan = entity.slogan;
        mDatas = entity.imgList;
        jumpEntity = entity.jump;
        refreshView();
    }

    private void refreshView() {
        // A null or empty image list keeps whatever the adapter already shows.
        if(mDatas != null && !mDatas.isEmpty()) {
            mAdapter.mDatas = mDatas;
            mAdapter.notifyDataSetChanged();
        }

        if(!TextUtils.isEmpty(slogan)) {
            // Slogans over 19 characters become their first 18 plus "...". The field is
            // overwritten, and a second pass yields the same text.
            if (slogan.length() > 19) {
                slogan = slogan.substring(0, 18) + "...";
            }
            mTitle.setText(slogan);
        }

        mTitle.setOnClickListener(new GiftJumpClickListener(this));

        //设置点击事件
        mAdapter.setOnItemClickListener(new GiftItemCallbackImpl(this));

        // A null jump target turns off the recycler view's jump on release.
        mRecyclerView.setJumpEntity(jumpEntity);
    }

}
