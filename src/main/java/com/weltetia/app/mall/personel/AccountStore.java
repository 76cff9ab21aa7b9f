package com.weltetia.app.mall.personel;

import android.content.Intent;
import android.view.View;

import com.weltetia.common.login.LoginUserBase;

/**
 * The account rows of the page: signed out they lead to the login page; signed in they open the
 * account entry's sub page with its child entries.
 */
final class AccountStore implements View.OnClickListener {
	final JDPersonelFragment fragment;

	AccountStore(JDPersonelFragment fragment, byte unused) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (!LoginUserBase.hasLogin()) {
			JDPersonelFragment.startLogin(fragment, v.getId());
		} else if (fragment.accountEntry != null) {
			Intent intent = new Intent(fragment.activity, PersonelSubActivity.class);
			intent.putExtra("title", fragment.accountEntry.getTitle());
			intent.putExtra("subList", fragment.accountEntry.getChildJson());
			fragment.activity.startActivity(intent);
		}
	}
}
