/*
 * Shows every product review of a topic in a two-column grid, reached from the "view selection"
 * entry of TopicDetailActivity. onCreate reads the review list and the subject title from the
 * intent extras, builds the views, and then sets up the adapter, item spacing and grid layout on
 * the RecyclerView. Share is hidden on this screen, and the back button finishes it.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.goodstuff.model.entity.topic.ProductReview;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffMarginDecoration;
import com.weltetia.app.mall.goodstuff.presenter.adapter.TopicDetailProductAggregateRecyclerAdapter;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * @Description: 专题详情之查看精选, 专题详情页中点击进入，查看所有专题精选商品.
 */
public class TopicDetailProductAggregateActivity extends BaseActivity implements View.OnClickListener {

    /** 专题详情集合 */
    private List<ProductReview> topicEntities;
    /** 专题的主题, 显示在tv上 */
    private String subjectTitle;
    /** 返回 */
    private SimpleDraweeView backButton;
    /**专题大标题*/
    private TextView titleText;
    /**
     * Shares the view id used by the detail screen's share entry, but here it is only ever hidden.
     */
    private LinearLayout shareLayout;
    /** 查看所有商品 滚动列表 */
    private RecyclerView recyclerView;
    /** 查看所有商品 适配器 */
    private TopicDetailProductAggregateRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        page_id = "GoodStuff_ThemeAllProd";
        setContentView(R.layout.activity_topic_detail_product_aggregate);
        // Unchecked cast of the serialized list; it is null when the extra is absent and goes to
        // the adapter as is.
        topicEntities = (List<ProductReview>) getIntent().getSerializableExtra("topicDetailEntities");
        subjectTitle = getIntent().getStringExtra("subjectTitle");
        //初始化布局
        initViews();
        // Must follow initViews, because recyclerView is assigned there.
        adapter = new TopicDetailProductAggregateRecyclerAdapter(this, topicEntities);
        recyclerView.setAdapter(adapter);
        //设置item之间的间隔
        GoodStuffMarginDecoration decoration = new GoodStuffMarginDecoration(1793, 2, 15, 16, 14);
        recyclerView.addItemDecoration(decoration);
        // 设置数据显示模式
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_topic_detail_product_aggregate);
        titleText = (TextView) findViewById(R.id.tv_good_stuff_detail_title);
        // The title is always shown; without a non-empty subjectTitle it keeps the text from the
        // layout.
        titleText.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(subjectTitle)) {
        titleText.setText(subjectTitle);
    }
        shareLayout = (LinearLayout) findViewById(R.id.ll_share);
        shareLayout.setVisibility(View.GONE);
        backButton = (SimpleDraweeView) findViewById(R.id.iv_topic_detail_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other id falls through to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.iv_topic_detail_back:
                finish();
                break;
            default:
                break;
        }
    }
}
