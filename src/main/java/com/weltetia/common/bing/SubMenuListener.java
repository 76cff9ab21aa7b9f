package com.weltetia.common.bing;

import com.weltetia.common.bing.model.MenuEntry;

/**
 * A tapped sub-menu row is handled like a menu entry of the bar.
 */
final class SubMenuListener implements SubMenuClickListener {

    private final InputBarFragment owner;

    SubMenuListener(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MenuEntry entry) {
        InputBarFragment.onMenuEntryClick(owner, entry);
    }
}
