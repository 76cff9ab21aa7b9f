/*
 * Caches the five line text views of a welcome row, plus welcomeContent for the whole text as it
 * unfolds line by line.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class FromXdWelcomeViewHolder extends RecyclerView.ViewHolder {
    public TextView welcomeFirst;
    public TextView welcomeSecond;
    public TextView welcomeThird;
    public TextView welcomeFourth;
    public TextView welcomeFifth;
    // 欢迎语逐行展开时整段文字所在的 view（第一行的位置）
    public TextView welcomeContent;

    public FromXdWelcomeViewHolder(View itemView) {
        super(itemView);
        welcomeFirst = (TextView) itemView.findViewById(R.id.xd_welcomenmsg_first);
        welcomeSecond = (TextView) itemView.findViewById(R.id.xd_welcomenmsg_second);
        welcomeThird = (TextView) itemView.findViewById(R.id.xd_welcomenmsg_three);
        welcomeFourth = (TextView) itemView.findViewById(R.id.xd_welcomenmsg_four);
        welcomeFifth = (TextView) itemView.findViewById(R.id.xd_welcomenmsg_five);
        // welcomeContent is not a separate view but a second reference to welcomeFirst, so text
        // set through either one appears in the same TextView.
        welcomeContent = welcomeFirst;
    }
}
