/*
 * Runnable that passes its stored response to the owner's onEndInside. isNetBack is checked when
 * run() executes, not at construction, so a flag set in between skips the call.
 */
package com.weltetia.common.utils;

final class ResponseDispatcher implements Runnable {
    final ModelGroupHelper owner;
    final HttpGroup.HttpResponse response;

    ResponseDispatcher(ModelGroupHelper owner, HttpGroup.HttpResponse response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public final void run() {
        if (!owner.isNetBack) {
            owner.onEndInside(response);
        }
    }
}
