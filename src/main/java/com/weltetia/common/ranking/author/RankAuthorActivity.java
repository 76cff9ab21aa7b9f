/*
 * Shows one author's ranking page. onCreate reads the author extra, sets up a vertical
 * pull-to-refresh list with its adapter and scroll listener, then requests the author's data
 * through RankApi with a JSON body and a RankAuthorCallback. The static helpers take the activity
 * as a parameter, so those listener and callback objects can switch between the error view and the
 * list and start the 500 ms animation. The helpers read the package-visible view fields directly,
 * so they must only run after onCreate has assigned them.
 */
package com.weltetia.common.ranking.author;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.PullToRefreshRecyclerView;
import com.weltetia.common.ranking.RankApi;
import com.weltetia.common.ranking.adapter.RankAuthorRecyclerAdapter;
import com.weltetia.common.ranking.bean.RankAuthor;

import org.json.JSONException;
import org.json.JSONObject;

public class RankAuthorActivity extends MyActivity implements View.OnClickListener {

    private ImageView backButton;
    RankAuthor rankAuthor;
    TextView titleView;
    PullToRefreshRecyclerView recyclerView;
    View errorView;
    private String author;

    /**
     * Shows either the error view or the list.
     */
    static void showErrorView(RankAuthorActivity activity, boolean showError) {
        // Exactly one of the two views is shown, and GONE also frees the hidden view's layout
        // space.
        activity.errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
        activity.recyclerView.setVisibility(!showError ? View.VISIBLE : View.GONE);
    }

    static void startAnimation(RankAuthorActivity activity) {
        // Each frame passes a fraction from 0 to 1, eased at both ends, to
        // RankAuthorAnimatorUpdateListener.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(500L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new RankAuthorAnimatorUpdateListener(activity));
        animator.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_author);
        // With no intent the author is an empty string, while an intent without the extra yields
        // null.
        this.author = getIntent() == null ? "" : getIntent().getStringExtra("author");
        this.recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        this.errorView = findViewById(R.id.ll_ranking_error);
        this.recyclerView.getRefreshableView().setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        this.recyclerView.getRefreshableView().setAdapter(new RankAuthorRecyclerAdapter(this, rankAuthor));
        this.recyclerView.getRefreshableView().addOnScrollListener(new RankAuthorScrollListener(this));
        // The body carries only the author name under the key author; a failed put is logged and
        // the request is still sent.
        JSONObject jo = new JSONObject();
        try {
            jo.put("author", author);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RankApi.requestAuthor(this, jo, new RankAuthorCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
        }
    }

}
