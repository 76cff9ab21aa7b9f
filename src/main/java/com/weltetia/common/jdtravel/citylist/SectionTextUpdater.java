/*
 * Sets the list view's letter text view to a captured string when run, so the section letter can
 * be updated by a deferred Runnable.
 */
package com.weltetia.common.jdtravel.citylist;

final class SectionTextUpdater implements Runnable {
    final SectionIndexerListView listView;
    final String text;

    SectionTextUpdater(SectionIndexerListView listView, String text) {
        this.listView = listView;
        this.text = text;
    }

    @Override
    public final void run() {
        listView.letterTextView.setText(text);
    }
}
