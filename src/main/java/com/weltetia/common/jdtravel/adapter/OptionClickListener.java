/*
 * Handles a tap on an option row: it records the tapped position and its string as the adapter's
 * selection, checks that row's box, notifies the listener, and redraws so the other rows uncheck.
 */
package com.weltetia.common.jdtravel.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

final class OptionClickListener implements View.OnClickListener {
   final StringOptionAdapter adapter;
   final int position;

   OptionClickListener(StringOptionAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   public final void onClick(View view) {
      // Index and value are both updated, because getView checks a row when either one matches.
      adapter.selectedIndex = position;
      // The clicked view is the row's item view, and the checkbox is looked up inside it.
      CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
      checkBox.setChecked(true);
      adapter.selectedValue = adapter.strings[position];
      Log.d("BoarderAdapter", "position = " + position);

      if (adapter.listener != null) {
         adapter.listener.onOptionSelected(position);
      }
      // The redraw is what unchecks the previously selected row.
      adapter.notifyDataSetChanged();
   }
}
