/*
 * Holds the five text views of the initial welcome message, each looked up by its own id in fixed
 * order, first to fifth.
 */
package com.weltetia.app.mall.intelligent.assistant.model.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * @description :初始欢迎语
 */
public class FromXdWelcomeViewHolder extends RecyclerView.ViewHolder {
    public TextView welcomeText1;
    public TextView welcomeText2;
    public TextView welcomeText3;
    public TextView welcomeText4;
    public TextView welcomeText5;


    public FromXdWelcomeViewHolder(View view) {
        super(view);
        // Any id missing from the layout leaves its field null rather than failing here.
        welcomeText1 = (TextView) view.findViewById(R.id.xd_welcomenmsg_first);
        welcomeText2 = (TextView) view.findViewById(R.id.xd_welcomenmsg_second);
        welcomeText3 = (TextView) view.findViewById(R.id.xd_welcomenmsg_three);
        welcomeText4 = (TextView) view.findViewById(R.id.xd_welcomenmsg_four);
        welcomeText5 = (TextView) view.findViewById(R.id.xd_welcomenmsg_five);
    }
}
