/*
 * Page header settings. getCartSrv turns a null or empty cartSrv into an empty string, so callers
 * get a non-null value.
 */
package com.weltetia.common.channel.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.ShareEntity;

public class HeadEntity {
  public String title;
  public String cartSrv;
  public ShareEntity share;
  public SearchParamEntity searchParam;
  public int ynSearch;
  public int withCart;
  public int isShare;
  public String titleImg;

  public String getCartSrv() {
    return TextUtils.isEmpty(cartSrv) ? "" : cartSrv;
  }

}
