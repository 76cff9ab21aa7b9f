package com.weltetia.common.bing;

import com.weltetia.common.bing.model.MenuEntry;

/**
 * Told which sub-menu entry of SubMenuFragment was tapped.
 */
public interface SubMenuClickListener {

    void onClick(MenuEntry entry);
}
