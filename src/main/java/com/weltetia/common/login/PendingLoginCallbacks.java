/*
 * Process-wide queue of ILogin callbacks, each paired with a string argument. dispatchSuccess
 * calls every queued callback with its argument in enqueue order and then empties the queue. clear
 * discards the callbacks without calling them. A private lock object guards the list.
 */
package com.weltetia.common.login;

import android.util.Pair;

import java.util.ArrayList;

public class PendingLoginCallbacks {
    /**
     * Pairs keep insertion order, and duplicates are kept. Enqueuing the same callback twice means
     * it is called twice.
     */
    private ArrayList<Pair<ILogin, String>> pendingCallbacks = new ArrayList<Pair<ILogin, String>>();
    private Object lock = new Object();

    private static PendingLoginCallbacks instance;

    /**
     * Synchronized on the class so that concurrent first calls create only one instance.
     */
    public synchronized static PendingLoginCallbacks getInstance()
    {
        if(instance==null)
        {
            instance = new PendingLoginCallbacks();
        }
        return instance;
    }

    private PendingLoginCallbacks()
    {

    }


    public void enqueue(ILogin callback, String arg)
    {
        // A null argument is stored as an empty string, and a null callback is ignored.
        if (arg==null)
        {
            arg="";
        }
        if(pendingCallbacks!=null && callback!=null)
        {
            synchronized(lock)
            {
                Pair<ILogin,String> callbackInfo = new Pair<ILogin,String>(callback, arg);
                pendingCallbacks.add(callbackInfo);
            }
        }
    }

    public void clear()
    {
        if(pendingCallbacks!=null)
        {
            synchronized(lock)
            {
                pendingCallbacks.clear();
            }
        }
    }



    public void dispatchSuccess()
    {
        if (pendingCallbacks==null || pendingCallbacks.isEmpty()) return;
        synchronized(lock)
        {
            for(int i=0;i<pendingCallbacks.size();i++)
            {
                Pair<ILogin,String> callbackInfo = pendingCallbacks.get(i);
                ILogin callback = callbackInfo.first;
                String arg = callbackInfo.second;
                if (arg==null)
                {
                    arg="";
                }
                if(callback!=null)
                {
                    // Callbacks run while the lock is held. Java locks are reentrant, so a
                    // callback that enqueues again adds to this same list. Because the loop
                    // re-reads the size on each pass, that new entry is called before the clear.
                    callback.onSuccess(arg);
                }
            }

            pendingCallbacks.clear();
        }
    }
}
