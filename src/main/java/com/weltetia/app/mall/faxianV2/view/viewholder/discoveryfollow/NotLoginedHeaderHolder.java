/*
 * Holds the follow-feed header shown to signed-out users. Its only behavior is the login button,
 * whose clicks go to a LoginClickListener built with this holder and the item view.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;

public class NotLoginedHeaderHolder extends DiscoveryBaseViewHolder{

	private Button loginButton;
	
	public NotLoginedHeaderHolder(View itemView) {
		super(itemView);
		loginButton = (Button)itemView.findViewById(R.id.btn_follow_login);
		loginButton.setOnClickListener(new LoginClickListener(this, itemView));
	}

	@Override
	public void bindData(DiscoveryBaseEntity entity) {
	}
}
