/*
 * Lists saved game account strings, drawing the part that matches the typed prefix in a darker
 * color and giving each row a delete icon. updateData swaps the list and the prefix but does not
 * call notifyDataSetChanged itself. A tap on a delete icon goes to AccountDeleteClickListener with
 * this adapter and that row's value, and itemListener keeps the callback passed to the
 * constructor.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.ArrayList;

public class GameCountAdapter extends BaseAdapter
{
    private Context mContext;
    private ArrayList<String> mList;
    private String prefix = "";
    AccountChangeCallback itemListener;

    public GameCountAdapter(Context context, ArrayList<String> list, AccountChangeCallback listener, String prefixStr)
    {
        this.mContext = context;
        this.mList = list;
        this.itemListener = listener;
        this.prefix = prefixStr;
    }

    public void updateData(ArrayList<String> list, String prefixStr)
    {
        this.mList = list;
        this.prefix = prefixStr;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so no rows are drawn.
        return mList == null ? 0 : mList.size();
    }

    public String getItemText(int position)
    {
        // With a null list this returns an empty string; otherwise an out-of-range position throws
        // from ArrayList.get.
        return mList == null ? "" : mList.get(position);
    }

    @Override
    public Object getItem(int position)
    {
        return getItemText(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder2 holder;

        // Rows are recycled: a view is inflated only when none is passed in, and its ViewHolder2
        // is stored as the tag so later binds can skip findViewById.
        if (convertView == null)
        {
            convertView = View.inflate(mContext, R.layout.lib_game_charge_account_item, null);
            holder = new ViewHolder2();
            holder.accountText = (TextView) convertView.findViewById(R.id.account_item_tv);
            holder.cancelIcon = (ImageView) convertView.findViewById(R.id.account_item_cancle);

            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder2) convertView.getTag();
        }

        String itemValue = getItemText(position);
        holder.accountText.setText( Html.fromHtml(highlightPrefix(itemValue)) );
        // A new delete listener is set on every bind, so a recycled row deletes the value it
        // currently shows.
        holder.cancelIcon.setOnClickListener(new AccountDeleteClickListener(this, itemValue));

        return convertView;
    }

    // Colors the matching prefix darker than the rest of the account text
    private String highlightPrefix(String value)
    {
        // Empty values and values that do not start with the prefix are returned unchanged; with
        // prefix "13" and value "13800", "13" and "800" go into separate font tags.
        if (!TextUtils.isEmpty(value) && value.startsWith(prefix))
        {
            return "<font color='#252525'>" + prefix + "</font><font color= '#666666'>"
                    + value.substring(prefix.length()) + "</font>";
        }
        else
        {
            return value;
        }
    }

    static class ViewHolder2
    {
        TextView accountText;
        ImageView cancelIcon;
    }
}
