/*
 * A list footer that inflates its own layout into itself. It then looks up two groups of child
 * views: a loading group with a progress bar and text, and an end group with an image and a tip
 * text.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.JDProgressBar;

public class CommentFooterView extends RelativeLayout {

    private LinearLayout loadingLayout;
    private JDProgressBar progressBar;
    private TextView loadingText;
    private LinearLayout endLayout;
    private ImageView endImageView;
    private TextView endTipText;

    /**
     * There is no single-argument constructor, so code creating this view must pass an
     * AttributeSet, which may be null.
     */
    public CommentFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommentFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children are added directly under this view. The
        // findViewById calls below rely on that.
        LayoutInflater.from(context).inflate(R.layout.comment_footer_view, this, true);
        setBackgroundColor(Color.TRANSPARENT);
        // Each id must be present in the inflated layout with the matching widget type. A
        // different type throws ClassCastException here.
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        progressBar = (JDProgressBar) findViewById(R.id.loading_pb);
        loadingText = (TextView) findViewById(R.id.loading_tv);

        endLayout = (LinearLayout) findViewById(R.id.end_layout);
        endImageView = (ImageView) findViewById(R.id.iv_end_layout);
        endTipText = (TextView) findViewById(R.id.tv_end_tip);
    }
}
