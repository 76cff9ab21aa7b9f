/*
 * Supplies a concrete list footer inflated from lib_story_comment_list_footer. It ignores state
 * changes, so it looks the same while normal, ready or loading.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.jd.lib.story.R;

public class CommentListViewFooter extends AbstractFooterView {

    public CommentListViewFooter(Context context) {
        super(context);
    }

    @Override
    public LinearLayout getView() {
        LinearLayout ll = (LinearLayout) mLayoutInflater.inflate(
                R.layout.lib_story_comment_list_footer, null, false);
        return ll;
    }

    @Override
    public void setState(int state) {
        //No opration
    }

}
