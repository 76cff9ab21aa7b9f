/*
 * Holds the WaitingBar of a loading row and starts it in the constructor rather than during
 * binding, so it is started once per holder, not once per bind.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.view.view.WaitingBar;

public class FromXdLoadViewHolder extends RecyclerView.ViewHolder {

    public WaitingBar loadWaitBar;

    public FromXdLoadViewHolder(View itemView) {
        super(itemView);
        loadWaitBar = (WaitingBar) itemView.findViewById(R.id.xd_load_waitbar);
        loadWaitBar.start();//启动
    }
}
