package com.weltetia.app.mall.personel;

import android.content.Intent;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.PersonelEntry;

/**
 * Opens the returns and repairs page, titled with the clicked entry, once the user is signed in.
 */
class RepairLoginRunnable implements Runnable {

    private final BaseActivity activity;
    private final PersonelEntry entry;

    RepairLoginRunnable(BaseActivity activity, PersonelEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, MyBackAndExchangeActivity.class);
        intent.putExtra("title", entry.getTitle());
        activity.startActivity(intent);
    }
}
