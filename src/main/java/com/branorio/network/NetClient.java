/*
 * Sends protocol requests and loads images over HTTP, through shared static clients that every
 * instance uses. Asynchronous protocol calls build a Request from the shared CPProtocolGroup, send
 * it, and parse the reply back into a TypedResult that is handed to a Callbackable. Cache-capable
 * requests also read and write a file cache, and images are looked up in a memory cache, then the
 * file cache, and only then on the network. When the static mock flag is set, most calls are sent
 * to MockAsyncHttpClient, and the constructor installs a mock SSL socket factory on both clients.
 * setSynchronizeMode swaps the protocol client for every later call.
 */
package com.branorio.network;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;

import com.branorio.network.http.AsyncHttpClient;
import com.branorio.network.http.AsyncHttpResponseHandler;
import com.branorio.network.http.BinaryHttpResponseHandler;
import com.branorio.network.http.SyncHttpClient;
import com.branorio.network.mock.MockAsyncHttpClient;
import com.branorio.network.mock.MockConfig;
import com.branorio.network.mock.MockProtocol;
import com.branorio.network.mock.MockSSLSocketFactory;
import com.branorio.network.protocol.CPProtocol;
import com.branorio.network.protocol.CPProtocolAction;
import com.branorio.network.protocol.CPProtocolGroup;
import com.branorio.network.protocol.CacheRequestParam;
import com.branorio.network.protocol.Request;
import com.branorio.network.protocol.RequestParam;
import com.branorio.network.util.MD5;
import com.talrinor.maframe.Result;
import com.talrinor.maframe.TypedResult;
import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.maframe.cache.FileCache;
import com.talrinor.maframe.cache.ImageMemoryCache;
import com.talrinor.maframe.concurrent.Callbackable;
import com.talrinor.maframe.concurrent.ThreadContext;
import com.talrinor.maframe.concurrent.ThreadUncaughtExceptionHanlder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class NetClient {
    /**
     * Turns one HTTP exchange into exactly one callback for each outcome: a cancel reports code 12
     * and a transport failure code 11. A success reports code 11 if the body is empty, code 13 if
     * parsing throws, and otherwise the parsed result. The subclass hook onSuccess(TypedResult)
     * can take over the parsed result and suppress the callback.
     */
    static protected class ProtocolResponseHandler<DataType, MessageType, ControlType> extends AsyncHttpResponseHandler {
        final Callbackable<Result<DataType>> responseCallback;
        final RequestParam requestParam;

        public ProtocolResponseHandler(RequestParam requestParam, Callbackable<Result<DataType>> responseCallback) {
            this.requestParam = requestParam;
            this.responseCallback = responseCallback;
        }

        @Override
        protected void handleMessage(Message msg) {
            // ThreadContext.check() runs before every message reaches onCancel, onFailure or
            // onSuccess.
            ThreadContext.check();
            super.handleMessage(msg);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            if (responseCallback != null)
                responseCallback.callback(new TypedResult<DataType, MessageType, ControlType>(12, 1, new Exception("process cancelled")));
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            if (responseCallback != null)
                responseCallback.callback(new TypedResult<DataType, MessageType, ControlType>(11, 1, error));
        }

        @Override
        public void onSuccess(String content) {
            if (responseCallback != null) {
                TypedResult<DataType, MessageType, ControlType> instance = null;

                if (TextUtils.isEmpty(content)) {
                    instance = new TypedResult<DataType, MessageType, ControlType>(11, 1, new Exception("content is null"));
                } else {
                    try {
                        // Parsing goes through the shared payProtocol group, so the protocol for
                        // this requestParam must have been registered with addProtocol first.
                        instance = payProtocol.parseResult(requestParam, content);
                        // If the hook returns true, responseCallback is not called at all, so the
                        // overriding code then owns the reply.
                        if (onSuccess(instance))
                            return;
                    } catch (Exception ex) {
                        // This also catches exceptions thrown inside the onSuccess hook, which are
                        // reported as code 13 like parse errors.
                        instance = new TypedResult<DataType, MessageType, ControlType>(13, 1, ex);
                    }
                }

                responseCallback.callback(instance);
            }
        }

        /**
         * @param result 解析成功的 {@code Result} 实例
         * @return 如果方法调用者不再进行任何操作则返回 true ，否则 false
         */
        protected boolean onSuccess(final TypedResult<DataType, MessageType, ControlType> result) {
            return false;
        }
    }

    /**
     * <p>于 {@link NetClient#payExecute(RequestParam, Callbackable)} 处使用</p>
     */
    static protected class TypedProtocolTask<DataType, MessageType, ControlType> {
        final Context context;
        protected final RequestParam requestParam;
        protected final Callbackable<Result<DataType>> responseCallback;
        final ProtocolResponseHandler<DataType, MessageType, ControlType> responseHandler;

        /**
         * requestParam and responseCallback are assigned before getResponseHandler() runs, so an
         * override of that method can already read them.
         */
        public TypedProtocolTask(Context context, RequestParam requestParam, Callbackable<Result<DataType>> responseCallback) {
            this.context = context;
            this.requestParam = requestParam;
            this.responseCallback = responseCallback;

            this.responseHandler = getResponseHandler();
        }

        Request buildRequest() {
            return payProtocol.buildRequest(requestParam);
        }

        /**
         * The static mock flag and asyncClient are read at call time, so setting mock or calling
         * setSynchronizeMode after construction still changes how this task sends.
         */
        public void execute() {
            if (mock) {
                // In mock mode the request is never built, so buildRequest overrides are bypassed.
                MockAsyncHttpClient.getInstance().payExecute(requestParam, responseCallback);
            } else {
                final Request httpRequest;
                try {
                    httpRequest = buildRequest();
                    asyncClient.send(context, httpRequest.retry, httpRequest.httpRequest, responseHandler);
                } catch (Exception ex) {
                    if (responseCallback != null)
                        responseCallback.callback(new TypedResult<DataType, MessageType, ControlType>(11, 1, ex));
                }
            }
        }

        protected ProtocolResponseHandler<DataType, MessageType, ControlType> getResponseHandler() {
            return new ProtocolResponseHandler<DataType, MessageType, ControlType>(requestParam, responseCallback);
        }
    }

    static protected class StringResponseHandler extends AsyncHttpResponseHandler {
        final Callbackable<String> responseCallback;

        public StringResponseHandler(Callbackable<String> responseCallback) {
            this.responseCallback = responseCallback;
        }

        @Override
        protected void handleMessage(Message msg) {
            ThreadContext.check();
            super.handleMessage(msg);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            // Cancel and failure both deliver an empty string, so a caller cannot tell them apart
            // from an empty successful body.
            if (responseCallback != null)
                responseCallback.callback("");
        }

        @Override
        public void onFailure(Throwable error, String content) {
            super.onFailure(error, content);
            if (responseCallback != null)
                responseCallback.callback("");
        }

        @Override
        public void onSuccess(String content) {
            if (responseCallback != null) {
                responseCallback.callback(content);
            }
        }
    }

    /**
     * Shared registry of protocols, filled through addProtocol and used to both build requests and
     * parse replies.
     */
    protected static final CPProtocolGroup payProtocol = new CPProtocolGroup();
    protected static ImageMemoryCache imageCache = null;
    /**
     * Not final: setSynchronizeMode replaces it for the whole process.
     */
    protected static AsyncHttpClient asyncClient = new AsyncHttpClient();

    private static final AsyncHttpClient asyncImgClient = new AsyncHttpClient(2 * 5, 2 * 4, 2);
    static FileCache fileCache = null;

    public static boolean mock = false;

    static {
        if (imageCache == null) {
            // Fallback used when the memory class cannot be read. Example: 16 gives 1024*1024*16/4
            // = 4194304, and a memory class of 64 gives 16777216.
            int memoryClass = 16;
            try {
                memoryClass = ((ActivityManager) RunningEnvironment.sAppContext.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
            } catch (Exception ex) {
            }
            imageCache = new ImageMemoryCache(1024 * 1024 * memoryClass / 4);
        }

        if (fileCache == null) {
            try {
                String cachedir = RunningEnvironment.sAppContext.getCacheDir().toString();
                fileCache = new FileCache(cachedir);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Registering mock protocols is only allowed while mock is true. Otherwise it throws a
     * RuntimeException.
     */
    public static void addMockProtocol(String name, MockProtocol mockProtocol, CPProtocol rawProtocol) {
        if (mock)
            MockConfig.addMockConfig(name, mockProtocol, rawProtocol);
        else
            throw new RuntimeException("NetClient.mock is false and don't support addMockProtocol");
    }

    public static void addProtocol(CPProtocol protocol) {
        // protocol.load runs while holding the lock on payProtocol, so concurrent registrations
        // are serialized.
        synchronized (payProtocol) {
            protocol.load(payProtocol);
        }
    }

    /**
     * Cancels requests tied to this context on both the protocol client and the image client.
     */
    public static void cancelExecute(Context context) {
        asyncClient.cancelRequests(context);
        asyncImgClient.cancelRequests(context);
    }

    /**
     * True only when the group has an action for this request and that action's retry flag is set.
     * An unknown request gives false.
     */
    public static boolean isRepeatableRequest(RequestParam requestParam) {
        CPProtocolAction action = CPProtocolGroup.getAction(requestParam);
        return action != null && action.retry;
    }

    public static void setSynchronizeMode() {
        asyncClient = new SyncHttpClient();
    }

    protected Context mContext = null;


    public NetClient() {
        this(RunningEnvironment.sAppContext);
    }

    /**
     * Because the clients are static, the mock SSL factory set here applies to every NetClient,
     * not just this one.
     */
    public NetClient(Context context) {
        mContext = context;
        // mock
        if (mock) {
            try {
                MockSSLSocketFactory mockSslFactory = new MockSSLSocketFactory(RunningEnvironment.sAppContext);
                asyncClient.setSSLSocketFactory(mockSslFactory);
                asyncImgClient.setSSLSocketFactory(mockSslFactory);
            } catch (Exception e) {
                // A failure to create the mock SSL factory is passed to the uncaught-exception
                // handler instead of being thrown to the caller.
                new ThreadUncaughtExceptionHanlder().uncaughtException(e);
            }
        }
    }

    /**
     * Fills in the caller's result object and invokes the callback once per outcome: code 12 on
     * cancel, code 13 on failure or decode error, code 0 with the bitmap on success.
     */
    private void loadStart(final String url, final Result<Bitmap> result, final Callbackable<Result<Bitmap>> callback) {
        asyncImgClient.get(mContext, url, new BinaryHttpResponseHandler() {
            @Override
            public void onCancel() {
                super.onCancel();
                result.setInternalError(12, "");
                callback.callback(result);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                result.setInternalError(13, error);
                callback.callback(result);
            }

            @Override
            public void onSuccess(byte[] content) {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeByteArray(content, 0, content.length);
                    // decodeByteArray returns null for bytes it cannot decode. That is turned into
                    // an exception so it is reported as code 13 and nothing is cached.
                    if (bitmap == null) throw new Exception("image decode returned null");
                    // The bitmap is written to the file cache asynchronously and to the memory
                    // cache right away, so later loadImage calls hit memory first.
                    fileCache.setImageAsync(url, bitmap);
                    imageCache.saveBitmap(url, bitmap);
                    result.code = 0;
                    result.obj = bitmap;
                } catch (Exception ex) {
                    result.setInternalError(13, ex);
                }

                callback.callback(result);
            }
        });
    }

    /**
     * Blocking send that collapses every failure, including an empty body, into an empty string.
     */
    private String rawPayExecute(final Request protocolRequest) {
        String content = "";
        try {
            content = asyncClient.send(mContext, protocolRequest.retry, protocolRequest.httpRequest);
            if (TextUtils.isEmpty(content)) throw new Exception("content is null");
        } catch (Exception ex) {
            content = "";
        }

        return content;
    }

    private void rawPayExecute(final Request protocolRequest, final Callbackable<String> responseCallback) {
        try {
            asyncClient.send(mContext, protocolRequest.retry, protocolRequest.httpRequest, new StringResponseHandler(responseCallback));
        } catch (Exception ex) {
            if (responseCallback != null)
                responseCallback.callback("");
        }
    }

    /**
     * The cache key is the MD5 of the request class name joined by "_" to getCacheId(), so equal
     * ids from different request classes stay apart. If a cached copy exists, its date is placed
     * into sysDataTime as a 14-digit yyyyMMddHHmmss string before the request is built.
     */
    private <DataType> void startTaskCache(final CacheRequestParam requestParam, final Callbackable<Result<DataType>> responseCallback) {
        final String dataid = MD5.md5(requestParam.getClass().getName() + "_" + requestParam.getCacheId());
        Date date = fileCache.getObjectDate(dataid);
        if (date != null) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            requestParam.sysDataTime = df.format(date);
        }

        // Counted down once the asynchronous file-cache read delivers its value, which may be null
        // when nothing is cached.
        final CountDownLatch previousLatch = new CountDownLatch(1);
        final Result<DataType> readresult = new Result<DataType>();
        // the cached object is read while the request runs; the latch signals when it is available
        fileCache.getObjectAsync(dataid, new Callbackable<Object>() {
            @Override
            public void callback(Object value) {
                readresult.obj = (DataType) value;
                previousLatch.countDown();
            }
        });
        // a successful answer without data is filled from the cache, fresh data is written to the cache
        TypedProtocolTask<DataType, Object, Object> task = new TypedProtocolTask<DataType, Object, Object>(mContext, requestParam, new Callbackable<Result<DataType>>() {
            @Override
            public void callback(Result<DataType> value) {
                // A null result is replaced with code 11 so the caller always receives a Result.
                Result<DataType> cacheresult = value;
                if (cacheresult == null)
                    cacheresult = new Result<DataType>(11, 1, "");

                Object fillobj = null;
                // A success that carries data is kept and later written to the cache. A success
                // without data waits on the latch and takes the cached object instead. A failed
                // result is passed on unchanged.
                if (cacheresult.code == 0) {
                    try {
                        if (cacheresult.obj != null) {
                            fillobj = cacheresult.obj;
                        } else {
                            // Blocks the response thread until the cache read finishes. If the
                            // wait is interrupted, the result becomes code 11.
                            previousLatch.await();
                            cacheresult.obj = readresult.obj;
                        }
                    } catch (Exception ex) {
                        cacheresult = new Result<DataType>(11, 1, ex);
                    }
                }

                if (responseCallback != null)
                    responseCallback.callback(cacheresult);

                // The cache is written after the caller's callback has run, so the caller sees the
                // reply before it is stored.
                if (fillobj != null) {
                    fileCache.setObjectAsync(dataid, fillobj);
                }
            }
        });
        task.execute();
    }

    /**
     * Looks in the memory cache, then the file cache, then the network. On a cache hit the
     * callback runs synchronously on the calling thread before this method returns. An empty url
     * reports code 11 at once.
     */
    public void loadImage(final String url, final Callbackable<Result<Bitmap>> callback) {
        final Result<Bitmap> result = new Result<>();
        if (TextUtils.isEmpty(url)) {
            result.setInternalError(11, "");
            callback.callback(result);
        } else {
            final String bitUrl;
            if (!url.startsWith("http")) {
                bitUrl = "http://" + url;
            } else {
                bitUrl = url;
            }

            Bitmap bitmap = null;
            bitmap = imageCache.getBitmap(bitUrl);
            if (bitmap != null) {
                result.code = 0;
                result.obj = bitmap;
                callback.callback(result);
                return;
            }
            bitmap = fileCache.getImage(bitUrl);
            if (bitmap != null) {
                // A file-cache hit is copied into the memory cache so the next lookup does not
                // touch the file cache.
                imageCache.saveBitmap(bitUrl, bitmap);
                result.code = 0;
                result.obj = bitmap;
                callback.callback(result);
            } else {
                try {
                    loadStart(bitUrl, result, callback);
                } catch (Exception ex) {
                    result.setInternalError(11, "");
                    callback.callback(result);
                }
            }
        }
    }

    /**
     * Same lookup and url prefixing as loadImage, but it never goes to the network. It returns
     * null when the url is empty or neither cache holds the image.
     */
    public Bitmap loadImageFromCache(final String url) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(url)) {
            return bitmap;
        } else {
            final String bitUrl;
            if (!url.startsWith("http")) {
                bitUrl = "http://" + url;
            } else {
                bitUrl = url;
            }

            bitmap = imageCache.getBitmap(bitUrl);
            if (bitmap != null) {
                return bitmap;
            }
            bitmap = fileCache.getImage(bitUrl);
            if (bitmap != null) {
                imageCache.saveBitmap(bitUrl, bitmap);
                return bitmap;
            }
            return null;
        }
    }

    /**
     * Blocking variant: a build or send failure, or an empty body, gives code 11, and a parse
     * failure gives code 13.
     */
    public <DataType, MessageType, ControlType> TypedResult<DataType, MessageType, ControlType> payExecute(final RequestParam requestParam) {
        if (mock)
            return MockAsyncHttpClient.getInstance().payExecute(requestParam);

        String content = null;
        final Request httpRequest;
        try {
            httpRequest = payProtocol.buildRequest(requestParam);
            content = asyncClient.send(mContext, httpRequest.retry, httpRequest.httpRequest);
            if (TextUtils.isEmpty(content)) throw new Exception("content is null");
        } catch (Exception ex) {
            return new TypedResult<DataType, MessageType, ControlType>(11, 1, ex);
        }

        final TypedResult<DataType, MessageType, ControlType> result;
        try {
            result = payProtocol.parseResult(requestParam, content);
        } catch (Exception ex) {
            return new TypedResult<DataType, MessageType, ControlType>(13, 1, ex);
        }

        return result;
    }

    /**
     * Requests of type CacheRequestParam go through the file-cache path, except in mock mode where
     * the mock client handles them. All other requests run a plain TypedProtocolTask.
     */
    public  <DataType, MessageType, ControlType> void payExecute(final RequestParam requestParam, final Callbackable<Result<DataType>> responseCallback) {
        if (requestParam instanceof CacheRequestParam) {
            if (mock) {
                MockAsyncHttpClient.getInstance().payExecute(requestParam, responseCallback);
            } else {
                startTaskCache((CacheRequestParam) requestParam, responseCallback);
            }
        } else {
            new TypedProtocolTask<DataType, MessageType, ControlType>(mContext, requestParam, responseCallback).execute();
        }
    }

    /**
     * Returns the raw response body. It returns an empty string when the request cannot be built
     * or the send fails.
     */
    public String rawPayExecute(final RequestParam requestParam) {
        if (mock)
            return MockAsyncHttpClient.getInstance().rawPayExecute(requestParam);

        String content = "";
        final Request httpRequest;
        try {
            httpRequest = payProtocol.buildRequest(requestParam);
        } catch (Exception e) {
            return content;
        }
        content = this.rawPayExecute(httpRequest);
        return content;
    }

    /**
     * Build failures call the callback with an empty string right away, and later results arrive
     * through StringResponseHandler.
     */
    public void rawPayExecute(final RequestParam requestParam, final Callbackable<String> responseCallback) {
        if (mock) {
            MockAsyncHttpClient.getInstance().rawPayExecute(requestParam, responseCallback);
        } else {
            final Request httpRequest;
            try {
                httpRequest = payProtocol.buildRequest(requestParam);
            } catch (Exception e) {
                if (responseCallback != null)
                    responseCallback.callback("");
                return;
            }
            this.rawPayExecute(httpRequest, responseCallback);
        }
    }
}
