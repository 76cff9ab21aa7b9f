/*
 * Opens the address list screen NewEasyBuyAddressListActivity, passing the pg_my_jd_my_easybuy
 * string resource as its "title" extra. It is a Runnable, so it can be posted and run later.
 */
package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.easybuy.NewEasyBuyAddressListActivity;

final class OpenEasyBuyAddressTask implements Runnable {
    final MyAccountCenterActivity activity;

    OpenEasyBuyAddressTask(MyAccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, NewEasyBuyAddressListActivity.class);
        intent.putExtra("title", activity.getString(R.string.pg_my_jd_my_easybuy));
        activity.startActivity(intent);
    }
}
