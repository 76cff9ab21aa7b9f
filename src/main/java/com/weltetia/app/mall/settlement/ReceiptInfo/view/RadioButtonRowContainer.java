/*
 * Shows one radio row per entry of a key-to-label map and tracks which row is checked. loadContent
 * stores the map, host activity and type, clamps the requested index, rebuilds the rows through
 * init, then fills labels and click handling in the map's iteration order. Checking goes through
 * setChecked, which flips the buttons and calls updateSelectedItem to turn the checked position
 * back into the entry's key, parsed as an int, and its label, then informs the activity. pullUP
 * and dropDown hide and show the rows past the fifth.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.corelib.utils.Log;

import java.util.Map;

public class RadioButtonRowContainer extends LinearLayout {
    private int rowCount;
    private int type;
    /**
     * Position of the checked row in map iteration order, kept within 0 to rowCount-1 by
     * loadContent.
     */
    private int currentChecked;
    /**
     * Key of the checked entry as parsed by SettlementTextHelper.parseIntOrDefault;
     * currentCheckedStr holds that entry's label.
     */
    private int currentCheckedId;
    private String currentCheckedStr ="";
    Context mContext;
    /**
     * True until init first runs; while true, setChecked only checks the starting row, without
     * clearing another or notifying the listener.
     */
    private boolean mIsFirst = true;
    private static final String TAG = RadioButtonRowContainer.class.getSimpleName();

    private Map<String,Object> mInvoiceBaseInfoList;

    public RadioButtonRowContainer(Context context) {
        super(context);
        this.mContext = context;
        this.mIsFirst = true;
    }

    public RadioButtonRowContainer(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mContext = context;
        this.mIsFirst = true;
    }

    /**
     * Created during field initialization, before either constructor body runs, and shared by
     * every row.
     */
    private View.OnClickListener onItemClickListener = new RadioRowClickListener(this);
    private OnCheckedListener mReceiptInfoListener;
    private ReceiptInfoEditNewActivity mActivity;

    /**
     * Rows are rebuilt on each load; the early return guards an empty map, which loadContent
     * already filters out.
     */
    private void init() {
        if (mInvoiceBaseInfoList==null||mInvoiceBaseInfoList.size()==0){
            return;
        }
        this.removeAllViews();
        for (int i = 0; i < rowCount; i++) {
            LinearLayout rowLayout = (LinearLayout) LayoutInflater.from(this.mContext).inflate(R.layout.radio_button_row, null);
            rowLayout.setVisibility(View.GONE);
            this.addView(rowLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Runs before any labels are set, so updateSelectedItem depends on mActivity and the map
        // already stored by loadContent.
        setChecked(this.currentChecked);
        this.mIsFirst = false;
    }

    public void loadContent(ReceiptInfoEditNewActivity activity,int type,Map<String,Object> mInvoiceBaseInfoList, int checkedIndex,boolean isLater) {
        this.mInvoiceBaseInfoList=mInvoiceBaseInfoList;
        this.mActivity=activity;
        this.type=type;
        if (this.mInvoiceBaseInfoList == null || this.mInvoiceBaseInfoList.size()<= 0) {
            this.setVisibility(View.GONE);
            return;
        }
        this.rowCount = mInvoiceBaseInfoList.size();
        this.currentChecked = checkedIndex;
        // An out-of-range index falls back to the first row: with three entries, a checkedIndex of
        // 3 or -1 becomes 0.
        if(this.currentChecked<0||this.currentChecked>=this.rowCount){
            this.currentChecked =0;
        }

        init();
        this.setVisibility(View.VISIBLE);
        int j = 0;
        // Row j matches the j-th entry, and updateSelectedItem relies on the same order to map a
        // position back to its key, so the map must not change between these calls.
        for(Map.Entry<String, Object> stringObjectEntry : mInvoiceBaseInfoList.entrySet()){
            LinearLayout routeRow;
            RadioButton routeButton;
            TextView routeTextView;
            if (Log.D) {
                if (stringObjectEntry!=null) {
                    Log.d(TAG, ((String)stringObjectEntry.getKey())+"--->"+stringObjectEntry.getValue());
                }
            }
            routeRow = (LinearLayout) getChildAt(j);
            if (null != routeRow) {
                routeButton = (RadioButton) routeRow.getChildAt(0);
                routeTextView = (TextView) routeRow.getChildAt(1);
                if (stringObjectEntry != null&&stringObjectEntry.getValue()!=null){
                    // Values are cast to CharSequence here and to String in updateSelectedItem, so
                    // they are expected to be strings.
                    routeTextView.setText((CharSequence)stringObjectEntry.getValue());
                }

                // Each row carries its position as a tag, together with the shared click listener.
                routeRow.setTag(R.id.radio_item_row, Integer.valueOf(j));
                routeRow.setOnClickListener(onItemClickListener);
                routeRow.setVisibility(VISIBLE);

            }else{
                // A missing row ends the fill early and skips the collapse below.
                return;
            }
            j++;
        }
        // Collapses to the first five rows only when isLater is set, there are at least five rows,
        // and the selection is not the first row and lies within the first five rows.
        if(isLater&&this.rowCount >= 5&&this.currentChecked!=0&&this.currentChecked < 5) {
            pullUP();
        }
    }

    /**
     * On the first init it only checks the starting row and refreshes the selection. Later, for a
     * new index it unchecks the old row's receipt_radio_button, checks the new one, records the
     * index, refreshes and notifies the listener with type 1. For the current index, an already
     * checked button only triggers a refresh; an unchecked one is checked and then follows the
     * same path as a new index.
     */
    final void setChecked(int index) {
        RadioButton routeButton;
        if (this.mIsFirst) {
            ((RadioButton)((LinearLayout) getChildAt(this.currentChecked)).getChildAt(0)).setChecked(true);
            updateSelectedItem();
            return;
        }
        if (index == this.currentChecked){
            if (((RadioButton)((LinearLayout) getChildAt(this.currentChecked)).getChildAt(0)).isChecked()){
                updateSelectedItem();
                return;
            } else
                ((RadioButton)((LinearLayout) getChildAt(this.currentChecked)).getChildAt(0)).setChecked(true);
        }
        ((RadioButton)getChildAt(this.currentChecked).findViewById(R.id.receipt_radio_button)).setChecked(false);
        routeButton = (RadioButton)getChildAt(index).findViewById(R.id.receipt_radio_button);
        routeButton.setChecked(true);
        this.currentChecked = index;
        updateSelectedItem();
        if (this. mReceiptInfoListener != null)
            this. mReceiptInfoListener.onRadioChecked(1,true,routeButton, index);
    }
    private void updateSelectedItem(){
        int i = 0;
        // Walks the keys up to position currentChecked: with keys "1", "4", "7" and currentChecked
        // 1, key "4" is parsed and its label stored. If no key matches, the previous id and label
        // stay and the activity is still updated with them.
        for(Object o : mInvoiceBaseInfoList.keySet()){
            String key =o.toString();
            if (currentChecked == i) {
                currentCheckedId =  SettlementTextHelper.parseIntOrDefault(key);
                currentCheckedStr=(String) mInvoiceBaseInfoList.get(key);
                break;
            }
            i++;
        }
        mActivity.updateTitleVisibility(type,currentCheckedId);
    }

    public int getCurrentCheckedId(){
        return currentCheckedId;
    }

    public String getCurrentCheckedStr() {
        return currentCheckedStr;
    }

    /**
     * Shows every row again, undoing pullUP.
     */
    public void dropDown() {
        int i = getChildCount();
        for (int j = 0;j < i;j++) {
            View child = getChildAt(j);
            if (null != child)
                child.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides rows from index 5 up and keeps the first five: with eight rows, rows 5 to 7 are
     * hidden; with five or fewer nothing changes.
     */
    public void pullUP() {
        int i = getChildCount();
        int j = 5;
        if (j < i)
            for (int m = j;m < i;m++) {
                View child = getChildAt(m);
                if (null != child)
                    child.setVisibility(View.GONE);
            }
    }

    public int getViewCount() {
        return getChildCount();
    }

    public void setReceiptInfoListener(OnCheckedListener receiptInfoListener) {
        this.mReceiptInfoListener = receiptInfoListener;
    }

    public abstract interface OnCheckedListener {
        public abstract void onRadioChecked(int type,boolean isChecked,RadioButton radioButton, int position);
    }
}
