/*
 * Forwards text from one watched edit field to an InvoiceView as the user types. All three
 * TextWatcher callbacks hand the current text to one dispatch step, which acts only when the id
 * given at construction is the mark-content field.
 */
package com.weltetia.app.mall.settlement;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.fillorder.InvoiceView;

public class ContentTextWatcher implements TextWatcher {

    private int id;
    private InvoiceView listener;

    public ContentTextWatcher(int id, InvoiceView listener){
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Here the text still holds its old content, so the listener receives the text both before
        // and after each edit.
        dispatchText(charSequence);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        dispatchText(charSequence);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        dispatchText(editable);
    }


    private void notifyListener(CharSequence charSequence){
        if(listener != null)
            listener.setInvoiceText(charSequence);
    }

    private void dispatchText(CharSequence charSequence){
        switch (id){
            case R.id.edittext_mark_content:
                notifyListener(charSequence);
                break;
        }
    }
}
