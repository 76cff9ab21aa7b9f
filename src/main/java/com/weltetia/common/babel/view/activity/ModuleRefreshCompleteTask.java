/*
 * Ends the pull-to-refresh animation of the fragment, reached through the listener that posts this
 * task after a delay.
 */
package com.weltetia.common.babel.view.activity;

class ModuleRefreshCompleteTask implements Runnable {
    final ModuleRefreshListener outer;

    ModuleRefreshCompleteTask(ModuleRefreshListener parent){
        outer = parent;
    }

    @Override
    public void run() {
        outer.fragment.pullRefreshView.onRefreshComplete();
    }
}
