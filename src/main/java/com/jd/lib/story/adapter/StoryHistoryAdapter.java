/*
 * Shows a list of history names as strings, one per row in a single-column grid, reusing each
 * row's view and its holder when the list recycles it.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.lib.story.R;

import java.util.ArrayList;

public class StoryHistoryAdapter extends JdGridAdapter implements AdapterAble {

    private final static int COLUMN_NUM = 1;

    /**
     * Registers itself as the row builder and fixes the grid at one column; data must hold only
     * String entries, because each row casts its entry.
     */
    public StoryHistoryAdapter(Context context, ArrayList<String> data) {
        super(context, data);
        setAdapterAble(this);
        setColumn(COLUMN_NUM);
    }

    @Override
    public View getListItemView(int position , View convertView , ViewGroup parent , Context context, ArrayList data) {
        String historyName = (String) data.get(position);
        StoryHistoryAdapter.ViewHolder holder = null;
        // A new row inflates the layout once and stores its TextView in the tag; a recycled row
        // reads the holder back instead of searching the layout again.
        if(convertView == null) {
            holder = new StoryHistoryAdapter.ViewHolder();
            convertView = mInflater.inflate(R.layout.lib_story_fragment_search_history_item , null , false);
            holder.mTextView = (TextView)convertView.findViewById(R.id.historyName);
            convertView.setTag(holder);
        }else {
            holder = (StoryHistoryAdapter.ViewHolder)convertView.getTag();
        }

        holder.mTextView.setText(historyName);
        return convertView;
    }

    class ViewHolder{
        public TextView mTextView;
    }
}
