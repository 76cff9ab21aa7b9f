/*
 * A marker tag made of a ring with a text label and an arrow on either its left or its right side,
 * placed over a picture at a point. setTagView defers the work to a global layout listener,
 * because setPositionAndSize reads measured widths that exist only after layout. setView picks the
 * side and the text. The positions are computed so the ring's centre lands on the given x and y,
 * and the text width is capped to stay inside minX and maxX.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class ArticleWearTag extends LinearLayout {

    /**
     * Gap in pixels kept between the tag and the minX or maxX bound.
     */
    private final int OFFSET = 2;

    private TextView tv_left;
    private ImageView iv_left_arrow;

    private MutilRingRound mutil_ring_round;

    private TextView tv_right;
    private ImageView iv_right_arrow;

    public ArticleWearTag(Context context) {
        super(context);
        init();
    }

    public ArticleWearTag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArticleWearTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent and then added, so the tag holds the inflated root as its
        // single child.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.discover_article_wear_tag, null);
        addView(root);

        mutil_ring_round = (MutilRingRound) root.findViewById(R.id.mutil_ring_round);

        tv_left = (TextView) root.findViewById(R.id.tv_left);
        iv_left_arrow = (ImageView) root.findViewById(R.id.iv_left_arrow);

        tv_right = (TextView) root.findViewById(R.id.tv_right);
        iv_right_arrow = (ImageView) root.findViewById(R.id.iv_right_arrow);
    }


    public void setTagView(final int leftOrright, final int x, final int y, final float minX, final float maxX, final int radius, final String name) {
        getViewTreeObserver().addOnGlobalLayoutListener(new TagLayoutListener(this, leftOrright, name, x, maxX, minX, y, radius));
    }

    /**
     * 0 selects the left label and any other value selects the right one. The other side is always
     * hidden. An empty name also hides the chosen side's text and arrow, leaving only the ring.
     */
    final void setView(int leftOrright, String name) {
        if (leftOrright == 0) {
            tv_right.setVisibility(GONE);
            iv_right_arrow.setVisibility(GONE);

            if (TextUtils.isEmpty(name)) {
                tv_left.setVisibility(GONE);
                iv_left_arrow.setVisibility(GONE);
            } else {
                tv_left.setVisibility(VISIBLE);
                iv_left_arrow.setVisibility(VISIBLE);
                tv_left.setText(name);
            }
        } else {
            tv_left.setVisibility(GONE);
            iv_left_arrow.setVisibility(GONE);

            if (TextUtils.isEmpty(name)) {
                tv_right.setVisibility(GONE);
                iv_right_arrow.setVisibility(GONE);
            } else {
                tv_right.setVisibility(VISIBLE);
                iv_right_arrow.setVisibility(VISIBLE);
                tv_right.setText(name);
            }
        }
    }

    final void setPositionAndSize(int leftOrright, int x, int y, float minX, float maxX) {
        int tagWidth = getMeasuredWidth();
        int ringRoundWidth = mutil_ring_round.getMeasuredWidth();

        if (leftOrright == 0) {
            // On the left side the tag's right content edge sits half a ring past x. If the tag's
            // left edge would cross minX, it is pinned at minX + OFFSET and the text is narrowed:
            // with x = 100, a 20 px ring, a 10 px arrow and minX 0, the text may be at most 100 -
            // 10 - 10 - 0 - 2 = 78 px wide.
            if (x - tagWidth + ringRoundWidth / 2 + getPaddingRight() < minX) {
                setX(minX + OFFSET);
                tv_left.setMaxWidth(x - iv_left_arrow.getMeasuredWidth() - ringRoundWidth / 2 - (int) minX - OFFSET);
            } else {
                setX(x - tagWidth + getPaddingRight() + ringRoundWidth / 2);
            }
        } else {
            // On the right side the content starts half a ring before x, and the text is capped to
            // the room left up to maxX.
            setX(x - getPaddingLeft() - ringRoundWidth / 2);
            tv_right.setMaxWidth((int) (maxX - x - ringRoundWidth / 2 - iv_right_arrow.getMeasuredWidth() - OFFSET));
        }
        // Centres the ring vertically on y.
        setY(y - getPaddingTop() - mutil_ring_round.getMeasuredHeight() / 2);
    }
}
