/*
 * Reacts to taps and long presses on history rows for HistoryListActivity. In edit mode, a tap
 * toggles the product's checkbox and keeps the select-all box in step. Outside edit mode, a tap
 * opens the product's detail page, and a long press opens a dialog whose delete button removes
 * that one product.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.browserhistory.a.BrowseHistoryGroup;
import com.weltetia.common.entity.Product;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.ImageUtil;

final class HistoryItemActionListener implements HistoryListActivity.ItemActionListener {
    final HistoryListActivity activity;

    HistoryItemActionListener(HistoryListActivity activity) {
        this.activity = activity;
    }

     @Override
     public final void onItemMove(int group, int child) {
         Product product = ((BrowseHistoryGroup) this.activity.dateGroups.get(group)).products.get(child);
         if(this.activity.editMode) {
             if(product.isFavoCheckBoxChecked()) {
                 product.setFavoCheckBoxChecked(false);
                 // Unchecking any product means that not every product is selected any more.
                 if(this.activity.isAllChecked) {
                     this.activity.isAllChecked = false;
                     this.activity.allCheckBox.setChecked(this.activity.isAllChecked);
                 }
             } else {
                 product.setFavoCheckBoxChecked(true);
                 // Select-all is set only when no further pages remain. The loop stops at the
                 // first unchecked product, so it reaches the last index only when every loaded
                 // product is checked. Example: with three products all checked the loop reaches
                 // index 2 and sets it, but an unchecked second product stops the loop at index 1.
                 if(!((HistoryPresenter) this.activity.getPresenter()).hasMore()) {
                     for(int index = 0; index < this.activity.allProducts.size() && ((Product) this.activity.allProducts.get(index)).isFavoCheckBoxChecked(); ++index) {
                         if(index == this.activity.allProducts.size() - 1) {
                             this.activity.isAllChecked = true;
                             this.activity.allCheckBox.setChecked(this.activity.isAllChecked);
                         }
                     }
                 }
             }

             // Redraws the rows so their checkboxes match the products' checked flags.
             this.activity.adapter.notifyDataSetChanged();
         } else {
             // The source tag differs when the activity was started with isFromHome. The position
             // passed is the product's index in allProducts.
             String source = this.activity.getIntent().getBooleanExtra("isFromHome", false)?"homeHistory":"history";
             this.activity.getNavigator();
             HistoryNavigator.openProduct(this.activity, product, source, this.activity.allProducts.indexOf(product));
         }

     }

     @Override
     public final void onItemSwap(int group, int child) {
         // Long presses are ignored in edit mode.
         if(!this.activity.editMode) {
             JDDialog dialog = new JDDialog(this.activity);
             View view = ImageUtil.inflate(R.layout.my_history_item_long_click_layout, null);
             dialog.setContentView(view);
             ((Button)view.findViewById(R.id.history_list_delete_btn)).setOnClickListener(new HistoryDeleteClickListener(this, group, child, dialog));
             dialog.setCancelable(true);
             dialog.setCanceledOnTouchOutside(true);
             dialog.show();
         }

     }
}
