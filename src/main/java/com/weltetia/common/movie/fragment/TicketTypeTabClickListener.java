/*
 * Sends an analytics event when a category tab is tapped, labelled with the tab index and that
 * type's name from the fragment's ticketTypes.
 */
package com.weltetia.common.movie.fragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.weltetia.common.movie.models.TicketType;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TicketTypeTabClickListener implements SmartTabLayout.OnTabClickListener {
    final PerformanceFragment fragment;

    TicketTypeTabClickListener(PerformanceFragment performanceFragment) {
        this.fragment = performanceFragment;
    }

    @Override // com.ogaclejapan.smarttablayout.SmartTabLayout.OnTabClickListener
    public final void onTabClicked(int i) {
        // A tap whose index has no entry in ticketTypes, or a tap while the list is null, sends
        // nothing.
        if (this.fragment.ticketTypes != null && this.fragment.ticketTypes.size() > i) {
            // The label is the index and the typeName joined by an underscore; for example, tab 2
            // whose type is named Concert sends 2_Concert.
            JDMtaUtils.sendCommonData(this.fragment.mContext, "ShowTicket_CategoryLabel", String.valueOf(i) + "_" + ((TicketType) this.fragment.ticketTypes.get(i)).typeName, "", this.fragment, "", PerformanceFragment.class.getSimpleName(), "", "ShowTicket_ShowMain", "");
        }
    }
}
