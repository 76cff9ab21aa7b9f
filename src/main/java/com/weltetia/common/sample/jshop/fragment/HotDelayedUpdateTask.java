/*
 * Posted by HotLoadResultTask for a non-empty first page. It passes that task's response to the
 * fragment's showUpdateInfo.
 */
package com.weltetia.common.sample.jshop.fragment;

final class HotDelayedUpdateTask implements Runnable {
    final HotLoadResultTask owner;
    
    HotDelayedUpdateTask(HotLoadResultTask owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        owner.loader.fragment.showUpdateInfo(owner.response);
    }
}
