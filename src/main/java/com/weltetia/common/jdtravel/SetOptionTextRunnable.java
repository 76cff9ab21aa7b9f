/*
 * Writes the picked option into idTypeText, but only when the listener's id is 102; any other id
 * leaves the screen unchanged. position must index into the listener's options array.
 */
package com.weltetia.common.jdtravel;

final class SetOptionTextRunnable implements Runnable {
    final OptionSelectedListener outer;
    final int position;

    SetOptionTextRunnable(OptionSelectedListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public final void run() {
        if (this.outer.id == 102) {
            this.outer.activity.idTypeText.setText(this.outer.options[this.position]);
        }
    }
}
