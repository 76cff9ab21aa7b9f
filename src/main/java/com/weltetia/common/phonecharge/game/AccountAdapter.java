/*
 * Backs a list view of saved account strings, each row with a delete icon. getView inflates a row
 * only once, keeps its two views in a ViewHolder2 stored as the view's tag, and reuses them when
 * the row is recycled. The prefix given at construction or through updateData is highlighted at
 * the start of matching accounts. The delete icon's click goes to a TextClickListener built with
 * this adapter and that row's account.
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

public final class AccountAdapter extends BaseAdapter
{
  private Context mContext;
  private ArrayList<String> accounts;
  ResultStringCallback callback;
  private String prefix = "";

  public AccountAdapter(Context context, ArrayList<String> list, ResultStringCallback resultStringCallback, String paramString)
  {
    this.mContext = context;
    this.accounts = list;
    this.callback = resultStringCallback;

    this.prefix = paramString;
  }

  /**
   * Swaps the list and the prefix without notifying the view, so the caller must call
   * notifyDataSetChanged for the rows to redraw.
   */
  public final void updateData(ArrayList<String> list, String paramString)
  {
    this.accounts = list;

    this.prefix = paramString;
  }

  @Override
  public final int getCount()
  {
    if (this.accounts == null)
      return 0;
    return this.accounts.size();
  }

  private String getAccount(int paramInt)
  {
    // A null list gives an empty string, but an index outside a non-null list still throws from
    // ArrayList.get.
    if (this.accounts == null)
      return "";
    return (String)this.accounts.get(paramInt);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final Object getItem(int position)
  {
    return getAccount(position);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ViewHolder2 holder;
    if (convertView == null)
    {
      convertView = View.inflate(this.mContext, R.layout.lib_game_charge_account_item, null);
      holder = new ViewHolder2();
      holder.accountText = ((TextView)convertView.findViewById(R.id.account_item_tv));
      holder.deleteButton = ((ImageView)convertView.findViewById(R.id.account_item_cancle));
      convertView.setTag(holder);
    }
    else
    {
      holder = (ViewHolder2)convertView.getTag();
    }
    // Example: prefix "ab" and account "abc123" give "ab" in #252525 followed by "c123" in
    // #666666. A null prefix would throw from startsWith once an account is non-empty.
    String str = getAccount(position);
    String account;
    // the typed prefix is drawn darker than the rest of the account
    if ((!TextUtils.isEmpty(str)) && (str.startsWith(this.prefix)))
      account = "<font color='#252525'>" + this.prefix + "</font><font color= '#666666'>" + str.substring(this.prefix.length()) + "</font>";
    else
      account = str;
    holder.accountText.setText(Html.fromHtml(account));
    holder.deleteButton.setOnClickListener(new TextClickListener(this, str));
    return convertView;
  }

  static final class ViewHolder2
  {
    TextView accountText;
    ImageView deleteButton;
  }
}
