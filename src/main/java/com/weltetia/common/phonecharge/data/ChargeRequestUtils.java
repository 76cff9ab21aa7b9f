package com.weltetia.common.phonecharge.data;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.net.URLEncoder;

/**
 * 充值请求的公共处理：reply error text, URL parameters, list heights.
 */
public final class ChargeRequestUtils
{
  public static final String DEFAULT_ERROR = "系统繁忙，请稍后再试";

  /**
   * "" when the reply succeeded (code "0" and no errorCode other than "0"); otherwise the
   * server's errorMessage, or the default text when it sent none.
   */
  public static String getErrorString(String code, String errorCode, String errorMessage)
  {
    if ("0".equals(code) && (TextUtils.isEmpty(errorCode) || "0".equals(errorCode)))
      return "";
    if (!TextUtils.isEmpty(errorMessage))
      return errorMessage;
    return DEFAULT_ERROR;
  }

  // For an account or number put into a URL's query; null gives ""
  public static String encodeAccount(String account)
  {
    if (account == null)
      return "";
    try
    {
      return URLEncoder.encode(account, "UTF-8");
    }
    catch (Exception e)
    {
      return account;
    }
  }

  public static boolean isNumeric(String text)
  {
    return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
  }

  /**
   * Sets the list's height to the sum of its rows and dividers, so that it shows every row
   * inside a scroll view, and returns that height (0 without an adapter).
   */
  public static int fitListViewHeight(ListView listView)
  {
    if (listView == null || listView.getAdapter() == null)
      return 0;
    ListAdapter adapter = listView.getAdapter();
    int totalHeight = 0;
    for (int i = 0; i < adapter.getCount(); i++)
    {
      View item = adapter.getView(i, null, listView);
      item.measure(0, 0);
      totalHeight += item.getMeasuredHeight();
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    listView.setLayoutParams(params);
    return params.height;
  }
}
