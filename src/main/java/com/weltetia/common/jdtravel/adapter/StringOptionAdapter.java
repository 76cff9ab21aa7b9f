/*
 * Shows a fixed array of strings as single-choice rows with checkboxes. The selection is kept as
 * both an index and a value. setSelectedValue and OptionClickListener update them, and getView
 * checks any row matching either one, moving the index to that row. Each bound row gets a click
 * listener carrying its position, which reports the choice to the optional listener and redraws.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public final class StringOptionAdapter extends BaseAdapter {
   public static interface OnOptionSelectedListener {
      public void onOptionSelected(int postion);
   }

   private Context mContext;
   String[] strings = null;
   /**
    * Starts at 0, so the first option shows as checked until something else is chosen.
    */
   public int selectedIndex = 0;
   /**
    * Compared against each row's text in getView. A null value only disables that comparison.
    */
   String selectedValue = "";
   OnOptionSelectedListener listener;

   public StringOptionAdapter(Context context, OnOptionSelectedListener onOptionSelectedListener, String[] stringOptions) {
      this.mContext = context;
      this.strings = stringOptions;
      this.listener = onOptionSelectedListener;
   }

   /**
    * Sets the index to the first matching entry. With no match the index stays as it was, and a
    * null value is stored and returns early. No redraw happens here.
    */
   public final void setSelectedValue(String selectedValue) {
      this.selectedValue = selectedValue;
      if (this.selectedValue == null || strings == null || strings.length <= 0)
         return;

      for (int i = 0; i < strings.length; i++) {
         if (selectedValue.equals(strings[i])) {
            this.selectedIndex = i;
            break;
         }
      }

   }

   public final int getCount() {
      // The array must be non-null, because it is dereferenced without a check.
      return strings.length;
   }

   public final Object getItem(int idx) {
      return strings[idx];
   }

   public final long getItemId(int idx) {
      return 0;
   }

   static final class OptionViewHolder {
      View itemView;
      TextView idValue;
      CheckBox checkBox;
   }

   public final String getSelected() {
      // Throws if selectedIndex is outside the array.
      return strings[selectedIndex];
   }

   public final View getView(final int postion, View convertView, ViewGroup arg2) {

      OptionViewHolder viewHolder = new OptionViewHolder();

      if (convertView == null) {
         convertView = LinearLayout.inflate(mContext, R.layout.flight_id_item, null);

         viewHolder.itemView = convertView.findViewById(R.id.item);
         viewHolder.idValue = (TextView) convertView.findViewById(R.id.id_value);
         viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (OptionViewHolder) convertView.getTag();
      }
      viewHolder.idValue.setText(strings[postion]);
      // Binding a row whose text equals selectedValue moves selectedIndex to that row, so the
      // value wins once that row is drawn.
      if (selectedIndex == postion || (selectedValue != null && selectedValue.equals(strings[postion]))) {
         viewHolder.checkBox.setChecked(true);
         selectedIndex = postion;
      } else {
         viewHolder.checkBox.setChecked(false);
      }

      // A new listener is attached on every bind because recycled rows show different positions.
      viewHolder.itemView.setOnClickListener(new OptionClickListener(this, postion));

      return convertView;
   }

}
