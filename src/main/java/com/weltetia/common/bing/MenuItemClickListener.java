package com.weltetia.common.bing;

import android.view.View;

import com.weltetia.common.bing.model.MenuEntry;

/**
 * A tap on one of the bar's menu entries: one with a sub-menu opens or closes it, another is sent.
 */
final class MenuItemClickListener implements View.OnClickListener {

    private final InputBarFragment owner;
    private final MenuEntry entry;

    MenuItemClickListener(InputBarFragment owner, MenuEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (entry.getSubMenus() != null && !entry.getSubMenus().isEmpty()) {
            InputBarFragment.toggleSubMenu(owner, entry, v);
        } else {
            InputBarFragment.onMenuEntryClick(owner, entry);
        }
    }
}
