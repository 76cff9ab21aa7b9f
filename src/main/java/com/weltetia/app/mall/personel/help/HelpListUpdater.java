/*
 * Runnable that replaces the activity's helpItems with a newly loaded list and sorts the result.
 */
package com.weltetia.app.mall.personel.help;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HelpListUpdater implements Runnable{
    final FeedbackListListener loader;
    final List items;

    HelpListUpdater(FeedbackListListener loader, List items) {
        this.loader = loader;
        this.items = items;
    }

    @Override
    public void run() {
        // A missing list is created with capacity 5; an existing one is cleared so old entries do
        // not remain beside the new ones.
        if(loader.activity.helpItems == null){
            loader.activity.helpItems = new ArrayList<>(5);
        }else{
            loader.activity.helpItems.clear();
        }
        loader.activity.helpItems.addAll(items);
        // Order comes from HelpItem's own compareTo.
        Collections.sort(loader.activity.helpItems);

        loader.activity.showLoadFailure();
    }
}
