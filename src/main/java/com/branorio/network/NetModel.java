/*
 * Gives subclasses ready-made ways to run protocol requests through a per-context NetClient, with
 * results delivered to notifiers or callback adapters. The single-request onlineExecute variants
 * first pass the request through isValidRequest, then run payExecute inside a notify task started
 * with the model's context. The onlinePayExcute variants instead prepare the notifier themselves
 * and send every request in a list directly. Cancellation goes through NetClient, so it affects
 * all requests tied to the context.
 */
package com.branorio.network;

import android.content.Context;

import com.branorio.network.protocol.RequestParam;
import com.talrinor.maframe.ResultNotifier;
import com.talrinor.maframe.ResultNotifyTask;
import com.talrinor.maframe.StepLine;
import com.talrinor.maframe.TypedResultNotifier;
import com.talrinor.maframe.TypedResultNotifyTask;

import java.util.ArrayList;

public class NetModel {
    protected NetClient mNetClient = null;
    protected Context mContext = null;

    protected NetModel(Context context) {
        mContext = context;
        mNetClient = new NetClient(context);
    }

    public static void cancel(Context context) {
        NetClient.cancelExecute(context);
    }

    /**
     * Repeatable requests always pass. Otherwise the result is whatever StepLine returns for the
     * request's canonical class name, so the key is the request class, not the instance.
     */
    private boolean isValidRequest(final RequestParam param) {
        return NetClient.isRepeatableRequest(param) || StepLine.getInstance().add(param.getClass().getCanonicalName());
    }

    public void cancel() {
        cancel(mContext);
    }

    protected void onlineExecute(final RequestParam param, final ResultCallbackAdapter<?> adapter) {
        if (isValidRequest(param)) {
            // The task receives the request as its parameter and calls payExecute from
            // doInBackground. The adapter serves both as the notifier source and as the response
            // callback.
            new ResultNotifyTask(adapter.notifier()) {
                @Override
                protected Object buildParams() {
                    return param;
                }

                @Override
                protected void doInBackground(final Object object) {
                    mNetClient.payExecute(param, adapter);
                }
            }.execute(mContext);
        }
    }

    protected void onlineExecute(final RequestParam param, final TypedResultCallbackAdapter<?, ?, ?> adapter) {
        if (isValidRequest(param)) {
            new TypedResultNotifyTask(adapter.notifier()) {
                @Override
                protected Object buildParams() {
                    return param;
                }

                @Override
                protected void doInBackground(final Object object) {
                    mNetClient.payExecute(param, adapter);
                }
            }.execute(mContext);
        }
    }

    /**
     * 请求一个协议，并自动通知成功信息被处理的状态
     */
    protected <DataType> void onlineExecute(final RequestParam param, final ResultNotifier<DataType> notifier) {
        if (isValidRequest(param)) {
            new ResultNotifyTask(notifier) {
                @Override
                protected Object buildParams() {
                    return param;
                }

                @Override
                protected void doInBackground(Object object) {
                    // The notifier is passed directly as the response callback to payExecute.
                    mNetClient.payExecute(param, notifier);
                }
            }.execute(mContext);
        }
    }

    protected <DataType, MessageType, ControlType> void onlineExecute(final RequestParam param, final TypedResultNotifier<DataType, MessageType, ControlType> notifier) {
        if (isValidRequest(param)) {
            new TypedResultNotifyTask(notifier) {
                @Override
                protected Object buildParams() {
                    return param;
                }

                @Override
                protected void doInBackground(Object object) {
                    mNetClient.payExecute(param, notifier);
                }
            }.execute(mContext);
        }
    }

    /**
     * 执行一个通知任务，并自动通知成功被处理以及获取结果数据的状态
     */
    protected void onlineExecute(final ResultNotifyTask task) {
        // A null task is silently ignored. Unlike the other variants, no isValidRequest check is
        // made.
        if (task != null)
            task.execute(mContext);
    }

    /**
     * Skips isValidRequest and any notify task, and calls payExecute directly. If prepare(null)
     * returns false or the list is null or empty, notifyFinish is called and nothing is sent. All
     * requests share the one adapter as callback.
     */
    protected void onlinePayExcute(final ArrayList<RequestParam> params, ResultCallbackAdapter<Object> adapter) {
        if (adapter != null) {
            ResultNotifier<?> notifier = adapter.notifier();
            if (notifier != null) {
                if (!notifier.prepare(null)) {
                    notifier.notifyFinish();
                } else {
                    if (params != null && params.size() > 0) {
                        for (final RequestParam param : params) {
                            mNetClient.payExecute(param, adapter);
                        }
                    } else {
                        notifier.notifyFinish();
                    }
                }
            }
        }
    }

    /**
     * 异步获取多个协议接口的结果对象，并通知结果的处理情况
     */
    protected void onlinePayExcute(final ArrayList<RequestParam> params, ResultNotifier<Object> notifier) {
        if (notifier != null) {
            if (!notifier.prepare(null)) {
                notifier.notifyFinish();
            } else {
                if (params != null && params.size() > 0) {
                    // One adapter built with the request count is shared by every request. For
                    // example, three params give a count of 3.
                    ResultCallbackAdapter<Object> groupadapter = new ResultCallbackAdapter<Object>(notifier, params.size());
                    for (final RequestParam param : params) {
                        mNetClient.payExecute(param, groupadapter);
                    }
                } else {
                    notifier.notifyFinish();
                }
            }
        }
    }
}
