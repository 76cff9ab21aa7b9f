/*
 * Hosts a SubMenuFragment in a bare FragmentActivity, gives it one entry parsed from a JSON menu
 * with two sub-entries, and shows it at a rectangle. The checks then read the row container: which
 * rows are visible, how long names are cut, where arrows appear, and that a row click reaches the
 * listener with the matching sub-entry.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.bing.SubMenuFragment;
import com.weltetia.common.bing.model.MenuEntry;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The bing chat's sub-menu: shown for an entry, it lists its sub-entries (names cut to eight characters, an arrow
 * on each row but the last), and a tapped row tells the listener which entry. */
@RunWith(RobolectricTestRunner.class)
public class SubMenuFragmentTest {

    @Test
    public void aShownSubMenuListsItsEntriesAndTellsTheTappedOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubMenuFragment menu = new SubMenuFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, menu).commit();
        // executePendingTransactions makes the commit take effect at once, so the fragment's view
        // exists and its hidden state can be read. A freshly added menu starts hidden.
        host.getSupportFragmentManager().executePendingTransactions();
        assertTrue(menu.isHidden());

        // The first sub-entry's name has nine characters and is expected to be cut to its first
        // eight. The second has three characters and no new_count.
        MenuEntry entry = MenuEntry.parseList(new JSONArray("[{\"name\":\"服务\",\"sub_button\":["
                + "{\"name\":\"查询物流和订单状态\",\"new_count\":2},{\"name\":\"退换货\"}]}]")).get(0);
        final List<MenuEntry> tapped = new ArrayList<MenuEntry>();
        menu.setClickListener(new com.weltetia.common.bing.SubMenuClickListener() {
            @Override
            public void onClick(MenuEntry e) {
                tapped.add(e);
            }
        });
        // Pending transactions are run again after showAt, before isHidden and the rows are read.
        menu.showAt(entry, new Rect(100, 0, 300, 50));
        host.getSupportFragmentManager().executePendingTransactions();
        assertFalse(menu.isHidden());

        LinearLayout rows = (LinearLayout) menu.getView().findViewById(R.id.menu_items);
        // The container holds more row views than there are sub-entries. With two sub-entries,
        // rows 0 and 1 are visible and row 2 is gone.
        assertEquals(View.VISIBLE, rows.getChildAt(1).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(2).getVisibility());
        View first = rows.getChildAt(0);
        assertEquals("查询物流和订单状", ((TextView) first.findViewById(R.id.bing_chat_submenu_item_txt)).getText().toString());
        // Row 0 shows an arrow. Row 1, the last of the two, keeps its arrow's space but shows it
        // INVISIBLE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.bing_chat_submenu_item_arrow).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.bing_chat_submenu_item_arrow).getVisibility());

        // Clicking row 1 hands the listener the second sub-entry itself, not the parent entry.
        rows.getChildAt(1).performClick();
        assertEquals("退换货", tapped.get(0).getName());
    }
}
