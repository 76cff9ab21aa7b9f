/*
 * Delivers a page result to a NextPageLoader unless the loader is finishing. A null item list
 * shows the error state. Otherwise the page number from the response's extra params is marked in
 * loadedMap, and a page already marked is dropped. The items are then kept as nextItemList and
 * shown at once only if loadedShow returns true.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class ShowPageRunnable implements Runnable {

    final NextPageLoader owner;
    final ArrayList itemList;
    final HttpGroup.HttpResponse response;
    
    ShowPageRunnable(NextPageLoader owner,ArrayList itemList,HttpGroup.HttpResponse response){
        this.owner = owner;
        this.itemList = itemList;
        this.response = response;
    }
    
    @Override
    public final void run() {
        if (!owner.isFinishing) {
            if (itemList == null) {
                owner.showError();
            } else {
                try {
                    // If the params are missing or the value is not an Integer, the exception is
                    // caught below and the page is still shown.
                    Integer pageNum = (Integer) response.getMoreParams().get(owner.pageNumParamKey);
                    // The check and the put share one lock, so two responses for the same page
                    // cannot both pass.
                    synchronized (owner.loadedMap) {
                        // The == compares against the loader's own TRUE object rather than
                        // comparing boolean values.
                        if (owner.TRUE == owner.loadedMap.get(pageNum)) {
                            return;
                        }
                        owner.loadedMap.put(pageNum, owner.TRUE);
                    }
                } catch (Exception e) {
                    if (Log.E) e.printStackTrace();
                }
                
                // Stored even when loadedShow is false, so a later call can still show this page.
                owner.nextItemList = itemList;
                
                if (owner.loadedShow()) {
                    if(Log.D) {
                        Log.d("Temp", "show now -->> ");
                        System.err.println("showNextPage(itemList)");
                    }
                    owner.showNextPage(itemList);
                }
            }
        }
    }
}
