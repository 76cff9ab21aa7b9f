/*
 * Runs on the thread started by AddToCartListener after a successful add. It saves the listener's
 * product and pack to the local cart tables and reports each id to statistics. Either may be null
 * and is then skipped, and both may be saved in one run.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class InsertCartRunnable
  implements Runnable
{
  final AddToCartListener listener;

  InsertCartRunnable(AddToCartListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final void run()
  {
    if (listener.insertProduct != null)
    {
      DB_CartTable.insertSingletonCart(listener.insertProduct);
      JDMtaUtils.onSaveProductOrderPage(listener.insertProduct.getId() + "");
    }
    if (listener.insertPack != null)
    {
      DB_PacksTable.insertSingletonPacksCart(listener.insertPack);
      JDMtaUtils.onSavePackOrderPage(listener.insertPack.getId() + "");
    }
  }
}
