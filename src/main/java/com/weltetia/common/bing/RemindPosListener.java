/*
 * Selects the last row of the chat's message list, which brings it into view.
 */
package com.weltetia.common.bing;

/**
 * Moves the message list to its last message.
 */
final class RemindPosListener implements Runnable {

    private final JDXBChatActivity activity;

    RemindPosListener(JDXBChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = activity.chatAdapter.getCount();
        // With an empty adapter, count - 1 would be -1, so nothing moves.
        if (count > 0) {
            activity.messageList.setSelection(count - 1);
        }
    }
}
