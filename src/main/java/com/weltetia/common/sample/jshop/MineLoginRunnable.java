/*
 * After login, calls access$6900 with false, the same method DynaEndRunnable calls with the parsed
 * red-point flag. It then starts the shop mine screen through ReactActivityUtils with an empty
 * Intent.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;

import com.weltetia.common.jdreactFramework.utils.ReactActivityUtils;

final class MineLoginRunnable implements Runnable {
    final MineClickListener2 owner;

    MineLoginRunnable(MineClickListener2 mineClickListener2) {
        this.owner = mineClickListener2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        JshopDynaFragmentActivity.access$6900(this.owner.activity, false);
        Intent intent = new Intent();
        ReactActivityUtils.startJDReactJShopMineActivity(this.owner.activity, intent);
    }
}
