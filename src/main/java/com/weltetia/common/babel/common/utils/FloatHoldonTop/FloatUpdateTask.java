/*
 * Pairs a FloatHoldonTopView with one FloatEvent so that the view's updateFloat(event) call can be
 * run later by anything that accepts a Runnable.
 */
package com.weltetia.common.babel.common.utils.FloatHoldonTop;

final class FloatUpdateTask implements Runnable{

    final FloatHoldonTopView holder;
    final FloatHoldonTopNotifier.FloatEvent event;

    FloatUpdateTask(FloatHoldonTopView holder, FloatHoldonTopNotifier.FloatEvent event){
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final void run() {
        holder.updateFloat(event);
    }
}
