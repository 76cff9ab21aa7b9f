/*
 * Serving side of IMallCore: it answers framework calls by reading or writing local history
 * tables, reporting login state, opening MallActivity for a login callback, and running HTTP
 * requests whose events are relayed to a remote listener. Callback objects travel through
 * MallDataIntent's shared table, and the static context must be set before any call that starts an
 * activity.
 */
package com.weltetia.app.mall.framework;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.weltetia.common.database.table.HistoryTable;
import com.weltetia.common.database.table.SearchHistoryTable;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.SearchHistory;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;

import java.util.ArrayList;

public class MallCore extends IMallCore$Stub
{
  /**
   * Used to start MallActivity; must be assigned before executeLoginRunnable runs.
   */
  public static Context context;

  public void onJMAEvent(String event, String value)
    throws RemoteException
  {
  }

  public boolean saveHistroy(String word)
          throws RemoteException
  {
    SearchHistoryTable.saveSearchHistory(word);
    // The word is saved and false is returned in every case.
    return false;
  }

  public String getName()
    throws RemoteException
  {
    return null;
  }

  public boolean hasLogin()
    throws RemoteException
  {
     return LoginUserBase.hasLogin();
  }

  public void executeLoginRunnable(IMallComeBack comeBack)
          throws RemoteException
  {
    Intent intent = new Intent(context, MallActivity.class);

    // Required because context need not be an Activity, and starting an activity from another kind
    // of context needs a new task.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // MallActivity reads this entry back as an IMallComeBack
    MallDataIntent.put(intent, "KEY", comeBack);


    context.startActivity(intent);
     
  }

  public String[] getBrowsedShopingId(int start, int count)
    throws RemoteException
  {
    // Keeps the map's value order. Example: two stored products with ids 5 and 9 give {"5", "9"};
    // no rows give an empty array.
    ArrayList list = new ArrayList(HistoryTable.getBrowserHistoryByPage(start, count).values());
    String[] ids = new String[list.size()];
    for (int i = 0; ; i++)
    {
      if (i >= list.size())
        return ids;
      ids[i] = (""+((Product)list.get(i)).getId());
    }
  }

  public String getcookie()
    throws RemoteException
  {
    return null;
  }

  public void goToProductDetailActivity(long productId, String source)
    throws RemoteException
  {
  }

  public String[] getHistroy()
    throws RemoteException
  {
    ArrayList list = SearchHistoryTable.getAllSearchHistory();
    String[] words = new String[list.size()];
    for (int i = 0; ; i++)
    {
      if (i >= list.size())
        return words;
      words[i] = (""+((SearchHistory)list.get(i)).getWord());
    }
  }

  public void putRunnable(IMallComeBack comeBack, String key)
    throws RemoteException
  {
    // Stores the callback under the caller's own key, unlike executeLoginRunnable, which generates
    // one; MallDataIntent.get later removes it.
    MallDataIntent.put(key, comeBack);
  }

  public void request(MallHttpSetting mallSetting, final IMallHttpListener listener)
    throws RemoteException
  {
    HttpGroup.HttpSetting httpSetting = toHttpSetting(mallSetting);
    // Each event is forwarded to the remote listener; a RemoteException from a failing listener is
    // printed and not rethrown into HttpGroup.
    httpSetting.setListener(new HttpGroup.OnAllListener()
    {
      public void onEnd(HttpGroup.HttpResponse response)
      {
    	  try {
  			listener.onEnd(response.toString());
  		} catch (RemoteException e) {
  			e.printStackTrace();
  		}
      }

      public void onError(HttpGroup.HttpError error)
      {
    	  // HttpGroup's error is wrapped in a MallHttpError before it crosses the binder.
    	  MallHttpError mhe=new MallHttpError();
    	  mhe.setHttpError(error);
    	  try {
    		  listener.onError(mhe);
    	   }
    	  catch (RemoteException e) {
        			e.printStackTrace();
    	     }
      }

      /**
       * Forwards progress to the remote listener.
       */
      public void onProgress(int progress, int total)
      {
    	  try {
  			listener.onProgress(progress,total);
  		} catch (RemoteException e) {
  			e.printStackTrace();
  		}
      }

      public void onStart()
      {
    	  try {
  			listener.onStart();
  		} catch (RemoteException e) {
  			e.printStackTrace();
  		}
      }
    });
    // Hands the setting to the pool returned by HttpGroupUtils; the listener set above receives
    // its events.
    HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
  }

  /**
   * Copies each MallHttpSetting field onto a fresh HttpGroup setting; the listener is not copied
   * and is set by request.
   */
  HttpGroup.HttpSetting toHttpSetting(MallHttpSetting mallSetting)
  {
    HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
    httpSetting.setHost(mallSetting.getHost());
    httpSetting.setFunctionId(mallSetting.getFunctionId());
    httpSetting.setUrl(mallSetting.getUrl());
    httpSetting.setFinalUrl(mallSetting.getFinalUrl());
    httpSetting.setJsonParams(mallSetting.getJsonParams());
    httpSetting.setMapParams(mallSetting.getMapParams());
    httpSetting.setPost(mallSetting.isPost());
    httpSetting.setEffect(mallSetting.getEffect());
    httpSetting.setAttempts(mallSetting.getAttempts());
    httpSetting.setNeedShareImage(mallSetting.isNeedShareImage());
    httpSetting.setNotifyUser(mallSetting.isNotifyUser());
    httpSetting.setUseCookies(mallSetting.isUseCookies());
    httpSetting.setNeedEncrypt(mallSetting.isNeedEncrypt());
    httpSetting.setAlertErrorDialogType(mallSetting.getAlertErrorDialogType());
    return httpSetting;
  }

  public IMallName getMallName()
    throws RemoteException
  {
    // A new MallName is built on each call.
    return new MallName();
  }
}
