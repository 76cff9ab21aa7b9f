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

  public AccountAdapter(Context paramContext, ArrayList<String> paramArrayList, ResultStringCallback paramResultStringCallback, String paramString)
  {
    this.mContext = paramContext;
    this.accounts = paramArrayList;
    this.callback = paramResultStringCallback;

    this.prefix = paramString;
  }

  public final void updateData(ArrayList<String> paramArrayList, String paramString)
  {
    this.accounts = paramArrayList;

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
    if (this.accounts == null)
      return "";
    return (String)this.accounts.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return getAccount(paramInt);
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder2 localViewHolder2;
    if (paramView == null)
    {
      paramView = View.inflate(this.mContext, R.layout.lib_game_charge_account_item, null);
      localViewHolder2 = new ViewHolder2();
      localViewHolder2.accountText = ((TextView)paramView.findViewById(R.id.account_item_tv));
      localViewHolder2.deleteButton = ((ImageView)paramView.findViewById(R.id.account_item_cancle));
      paramView.setTag(localViewHolder2);
    }
    else
    {
      localViewHolder2 = (ViewHolder2)paramView.getTag();
    }
    String str = getAccount(paramInt);
    String account;
    // the typed prefix is drawn darker than the rest of the account
    if ((!TextUtils.isEmpty(str)) && (str.startsWith(this.prefix)))
      account = "<font color='#252525'>" + this.prefix + "</font><font color= '#666666'>" + str.substring(this.prefix.length()) + "</font>";
    else
      account = str;
    localViewHolder2.accountText.setText(Html.fromHtml(account));
    localViewHolder2.deleteButton.setOnClickListener(new TextClickListener(this, str));
    return paramView;
  }

  static final class ViewHolder2
  {
    TextView accountText;
    ImageView deleteButton;
  }
}
