package com.weltetia.app.mall.personel.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * Horizontal list of feedback tags, one of which can be selected. The given list is used as is,
 * so the page refills it and calls notifyDataSetChanged. A tap selects the tag and tells the
 * listener its position.
 */
public class MHorizontalAdapter extends RecyclerView.Adapter<MHorizontalAdapter.TagHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    private final Context context;
    private final List<String> datas;
    /**
     * -1 means no tag is selected. Because the value is a position, not a tag, refilling the list
     * can move the selection to a different tag.
     */
    private int selectedPosition = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public MHorizontalAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** The selected tag, or "" while none is selected or the list no longer holds it. */
    public String getSelectedItem() {
        // This covers both -1 and a list that has shrunk. For example, position 4 in a 3-tag list
        // gives "".
        if (selectedPosition < 0 || selectedPosition >= datas.size()) {
            return "";
        }
        return datas.get(selectedPosition);
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The horizontal padding is the converted 10 dp, and the vertical padding is half of it.
        // Every tag gets a plain centred TextView, with no layout inflated.
        int padding = DPIUtil.dip2px(10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        return new TagHolder(textView);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.textView.setText(datas.get(position));
        holder.textView.setSelected(selected);
        holder.textView.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.c_CECECE));
        holder.textView.setBackgroundResource(selected ? R.drawable.button_b_feedback : R.drawable.button_b_03);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows, so the bind never indexes a null list.
        return datas == null ? 0 : datas.size();
    }

    final class TagHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView textView;

        TagHolder(TextView textView) {
            super(textView);
            this.textView = textView;
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder that no longer maps to a position, for example one being removed, ignores
            // the tap.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            // With a listener set, the adapter does not refresh itself. The listener must notify,
            // or the old and new tags keep their previous look. With no listener, a full rebind
            // repaints both.
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            } else {
                notifyDataSetChanged();
            }
        }
    }
}
