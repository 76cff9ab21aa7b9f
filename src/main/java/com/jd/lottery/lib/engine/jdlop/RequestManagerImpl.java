/*
 * Runs lottery API requests on a cached thread pool and reports each one back to a RequestListener
 * as messages: START, then an optional CACHE copy, then SUCCESS or FAILURE, then FINISH. Every
 * pooled worker thread prepares a Looper once and performs the HTTP call synchronously on itself.
 * Results are wrapped in RequestInfo objects and sent to a ResponderHandler bound to the first
 * caller thread that had a Looper. If there is no such handler, they are dispatched directly on
 * the worker thread. Raw JSON responses are stored in a SQL table keyed by full URI, and stale
 * rows are pruned once the table grows past 100 entries.
 */
package com.jd.lottery.lib.engine.jdlop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.droidlib.persist.sql.EntityManager;
import com.jd.droidlib.persist.sql.stmt.Is;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.AllInfoRequest;
import com.jd.lottery.lib.engine.jdlop.model.BannerDataRequest;
import com.jd.lottery.lib.engine.jdlop.model.IssueRequest;
import com.jd.lottery.lib.engine.jdlop.model.JsonCacheEntity;
import com.jd.lottery.lib.engine.jdlop.model.MyOrderListRequest;
import com.jd.lottery.lib.engine.jdlop.model.OmissionDataRequest;
import com.jd.lottery.lib.engine.jdlop.model.OrderDetailRequest;
import com.jd.lottery.lib.engine.jdlop.model.PayUrlRequest;
import com.jd.lottery.lib.engine.jdlop.model.PlaceOrderRequest;
import com.jd.lottery.lib.engine.jdlop.model.RpcPaymentRequest;
import com.jd.lottery.lib.engine.jdlop.model.TokenRequest;
import com.jd.lottery.lib.engine.jdlop.model.UserBscRequest;
import com.jd.lottery.lib.engine.jdlop.model.UserInfoRequest;
import com.jd.lottery.lib.engine.jdlop.model.UserInfoUpdate;
import com.jd.lottery.lib.engine.jdlop.model.WinningNumbersBoardRequest;
import com.jd.lottery.lib.engine.jdlop.model.WinningNumbersBoardRequest2;
import com.jd.lottery.lib.engine.jdlop.model.WinningNumbersRequest;
import com.jd.lottery.lib.engine.jdlop.model.ZhuiHaoRequest;
import com.jd.lottery.lib.engine.jdlop.model.zucai.FootballResultRequest;
import com.jd.lottery.lib.engine.jdlop.model.zucai.FootballStandingsRequest;
import com.jd.lottery.lib.engine.jdlop.model.zucai.GameListRequest;
import com.jd.lottery.lib.engine.jdlop.model.zucai.HotCupRequest;
import com.jd.lottery.lib.engine.jdlop.model.zucai.OverallRecordRequest;
import com.jd.lottery.lib.engine.jdlop.model.zucai.StatusRequest;
import com.jd.lottery.lib.login.LoginManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.tools.utils.TimeManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;
import org.json.JSONException;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class RequestManagerImpl extends RequestManager {
	/**
	 * Marks pool threads that have already called Looper.prepare. Threads are reused, and a second
	 * prepare on the same thread throws.
	 */
	static ThreadLocal looperInit = new ThreadLocal();

	/**
	 * Constants travel as Message.what through their ordinal, so sender and receiver must use this
	 * same enum order.
	 */
	static enum MessageType {

		SUCCESS_MESSAGE,
		FAILURE_MESSAGE,
		START_MESSAGE,
		FINISH_MESSAGE,
		PROGRESS_MESSAGE,
		RETRY_MESSAGE,
		CANCEL_MESSAGE,
		CACHE_MESSAGE;

		/**
		 * Linear search over values(); returns null for an ordinal outside 0..7.
		 */
		static MessageType genTypeByOrdinal(int ordinal) {
			for (MessageType type : MessageType.values()) {
				if (type.ordinal() == ordinal) {
					return type;
				}
			}
			return null;
		}
	}

	/**
	 * Carries one callback's payload (parsed model, error, listener) from the worker thread to
	 * wherever the message is handled.
	 */
	static class RequestInfo {
		Object response;
		Throwable errorMsg;
		RequestListener listener;

		void handleMessage(int what) {
			// A listener that reports itself invalid receives nothing; PROGRESS, RETRY and CANCEL
			// fall to the default branch and are ignored.
			if (listener.isValid()) {
				final MessageType type = MessageType.genTypeByOrdinal(what);
				L.d("@@@@@@@@" + type + ", " + Thread.currentThread());
				switch (type) {
					case SUCCESS_MESSAGE:
						listener.onSuccess(this.response);
						break;
					case CACHE_MESSAGE:
						// Cached data reaches only listeners that implement CachedRequestListener;
						// for others the message is dropped.
						if (listener instanceof CachedRequestListener) {
							((CachedRequestListener) listener).onCached(this.response);
						}
						break;
					case FAILURE_MESSAGE:
						listener.onFailure(this.response, this.errorMsg);
						break;
					case START_MESSAGE:
						listener.onStart();
						break;
					case FINISH_MESSAGE:
						listener.onFinish();
						break;
					default:
						break;
				}
			}

		}
	}

	// Delivers request messages on the looper of the thread that created it
	static class ResponderHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			((RequestInfo) msg.obj).handleMessage(msg.what);
		}
	}

	/**
	 * Created lazily by initHandler and then kept for all later requests; while null, messages are
	 * handled inline on the worker thread.
	 */
	private Handler handler;
	private final AsyncHttpClient asyncHttpClient;

	private final EntityManager entityManager;
    private ThreadPoolExecutor threadPool;

    protected RequestManagerImpl(Context context) {
		super(context);
		// A SyncHttpClient blocks the calling thread until the response is handled, so concurrency
		// comes only from the thread pool.
		this.asyncHttpClient = new SyncHttpClient();
		if (Constants.DEBUG) {
			// Debug builds raise the socket timeout to 50000 ms (50 s).
			asyncHttpClient.setTimeout(50000);
		}
		// Cache rows are JsonCacheEntity records; getCacheFor and updateCacheFor query them by the
		// "url" column.
		entityManager = new EntityManager(JsonCacheEntity.class, mContext);
        // The cached pool starts a new thread whenever none is idle and reuses idle threads, so
        // each request runs on a thread of its own.
        threadPool =  (ThreadPoolExecutor) Executors.newCachedThreadPool();
	}


	private void initHandler() {
		// Only the first call made from a thread with a Looper creates the handler, and the
		// handler binds to that thread's Looper; calls from Looper-less threads leave it null.
		if (handler == null && Looper.myLooper() != null) {
			handler = new ResponderHandler();
		}
	}

	/**
	 * Fallback dispatch used by sendMessage when no handler exists; runs on the current (worker)
	 * thread.
	 */
	protected void handleMessage(Message msg) {
		RequestInfo info = (RequestInfo) msg.obj;
		if (info != null) {
			info.handleMessage(msg.what);
		}
	}

	/**
	 * With a handler, the message is targeted at it; otherwise a bare pooled Message is filled in
	 * by hand.
	 */
	protected Message obtainMessage(MessageType responseMessage, RequestInfo info) {
		Message msg = null;
		if (handler != null) {
			msg = handler.obtainMessage(responseMessage.ordinal(), info);
		} else {
			msg = Message.obtain();
			msg.what = responseMessage.ordinal();
			msg.obj = info;
		}
		return msg;
	}

	/**
	 * Posting through the handler makes delivery asynchronous; without one, the listener is called
	 * before this method returns.
	 */
	protected void sendMessage(MessageType responseMessage, RequestInfo info) {
		L.d("@@@@@@@@" + responseMessage + ", " + Thread.currentThread() + handler);
		Message msg = obtainMessage(responseMessage, info);
		if (handler != null) {
			handler.sendMessage(msg);
		} else {
			handleMessage(msg);
		}
	}

	protected AsyncHttpClient getClient() {
		return asyncHttpClient;
	}

	protected void executeRequest(final Request request, final RequestListener listener) {
		executeRequest(request, listener, false, false);
	}
	/**
	 * Must be called on the thread whose Looper should receive callbacks, because initHandler runs
	 * here before the request moves to the pool.
	 */
	protected void executeRequest(final Request request, final RequestListener listener, final boolean pagedRequest, final boolean firstPage) {

			initHandler();
            threadPool.execute(new Runnable() {
            @Override
            public void run() {
				// A null entry means this worker has not yet prepared a Looper, e.g. the first
				// task on a newly created pool thread.
				if (looperInit.get()==null ||  !(boolean)(looperInit.get())){
					Looper.prepare();
					looperInit.set(true);
				}
                executeRequestAsync(request, listener, pagedRequest, firstPage);
            }
        });
	}

	/**
	 * Runs on a pool thread; everything after START, including the cache lookup and the HTTP call,
	 * blocks this thread.
	 */
	final void executeRequestAsync(final Request request, final RequestListener listener, final boolean pagedRequest, final boolean firstPage) {
		final String fullUri = request.getFullUri();
		L.d("Fetching URL: %s", fullUri);
		L.d("URL length = %d", fullUri.length());

        RequestInfo requestInfo = new RequestInfo();
        requestInfo.listener = listener;

		// 请求开始
		sendMessage(MessageType.START_MESSAGE, requestInfo);
		// For non-paged requests, a cached model is sent as CACHE before the network call; parse
		// errors are only printed and the request continues.
		if (!pagedRequest && listener instanceof CachedRequestListener) {
			final JsonCacheEntity cacheEntity = getCacheFor(fullUri);
			if (cacheEntity != null) {
				try {
					final Object model = request.parseModel(cacheEntity.jsonCached);
					if (model != null) {
						RequestInfo cachedRequestInfo = new RequestInfo();
						cachedRequestInfo.listener = listener;
						cachedRequestInfo.response = model;
						sendMessage(MessageType.CACHE_MESSAGE, cachedRequestInfo);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Offline, the listener gets FAILURE with null response and null error, then FINISH. Any
		// CACHE message sent above still stands.
		if(!NetworkUtil.isNetworkAvailable(mContext)){
			RequestInfo cachedRequestInfo = new RequestInfo();
			cachedRequestInfo.listener = listener;
			sendMessage(MessageType.FAILURE_MESSAGE, cachedRequestInfo);
			sendMessage(MessageType.FINISH_MESSAGE, cachedRequestInfo);
			return;
		}
        // A fresh RequestInfo for the network result, so the objects already queued for START and
        // CACHE are not mutated.
        final RequestInfo requestInfo1 = new RequestInfo();
        requestInfo1.listener = listener;
        BaseJsonHttpResponseHandler handler = new BaseJsonHttpResponseHandler() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseRaw, Object response) {
				L.d("Response Success: %s", response);
                requestInfo1.response = response;
                RequestManagerImpl.this.sendMessage(MessageType.SUCCESS_MESSAGE, requestInfo1);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable error, String responseRaw, Object response) {
                requestInfo1.response = response;
                requestInfo1.errorMsg = error;
				// On the first page of a paged request, a failure is reported with the cached
				// model as its response when a cache row exists and parses.
				if (pagedRequest && firstPage) {
					final JsonCacheEntity cacheEntity = getCacheFor(fullUri);
					if (cacheEntity != null) {
						try {
							final Object model = request.parseModel(cacheEntity.jsonCached);
                            requestInfo1.response = model;
                            RequestManagerImpl.this.sendMessage(MessageType.FAILURE_MESSAGE, requestInfo1);
							return;
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (ErrorCodeException e) {
							e.printStackTrace();
						}
					}
				}
                // Reached when there is no fallback or the cached JSON failed to parse; the
                // response and error from the HTTP layer are kept.
                RequestManagerImpl.this.sendMessage(MessageType.FAILURE_MESSAGE, requestInfo1);

			}

			@Override
			public void onFinish() {
				RequestManagerImpl.this.sendMessage(MessageType.FINISH_MESSAGE, requestInfo1);
			}

			// Parses only successful bodies. The cache is written after parseModel succeeds, so a
			// body that throws while parsing is never cached.
			@Override
			protected Object parseResponse(String rawJsonData, boolean isFailure) throws ErrorCodeException, JSONException {
				L.d("failed: %b, Got rawJsonData: %s", isFailure, rawJsonData);
				Object model = null;
				if (!isFailure) {
					model = request.parseModel(rawJsonData);
					if (listener instanceof CachedRequestListener || pagedRequest && firstPage) {
						updateCacheFor(fullUri, rawJsonData);
					}
				}
				return model;
			}
		};

		// Synchronous mode makes the loopj callbacks run directly on this worker thread instead of
		// being posted to its Looper.
		handler.setUseSynchronousMode(true);

        String cookie = LoginManager.getInstance().getCookie();
        // The header is sent with this request only. A null cookie sends no Cookie header.
        Header[] headers = null;
        if(cookie!=null) {
            headers = new Header[]{new BasicHeader("Cookie", cookie)};
        }

		// Long URIs are sent as POST with the body as a form parameter
		if (fullUri.length() > 4000) {
			RequestParams params = new RequestParams();
			params.put("body", request.getBody());
			// For a URI longer than 4000 characters, e.g. 4001, the body goes in the "body" form
			// field and the URI without body is posted.
			getClient().post(null, request.getUriWithoutBody(), headers, params, null, handler);
		} else {
			getClient().get(null, fullUri, headers, null, handler);
		}

	}

	/**
	 * The default lookup also refreshes the row's lastAccessed and may trigger pruning.
	 */
	final JsonCacheEntity getCacheFor(String url) {
		return getCacheFor(url, true);
	}

	private JsonCacheEntity getCacheFor(final String url, boolean updateLastAccess) {
		JsonCacheEntity jsonCache = null;
		try {
			// Any exception from the query is swallowed and treated as a cache miss (null).
			jsonCache = (JsonCacheEntity) entityManager.readFirst(entityManager.select().where("url", Is.EQUAL, new Object[]{url}));
		} catch (Exception e) {
		}
		// Touching lastAccessed keeps a frequently read entry from being pruned as stale.
		if (updateLastAccess && jsonCache != null) {
			jsonCache.lastAccessed = TimeManager.getInstace().getTime();
			entityManager.createOrUpdate(jsonCache);
			deleteTimeOutItems();
		}
		return jsonCache;
	}

	/**
	 * Prunes only when more than 100 rows exist. Then it deletes rows whose LastAccessed is older
	 * than 3 days (259,200,000 ms), so fresh rows can push the count above 100.
	 */
	private void deleteTimeOutItems() {
		int count = entityManager.select().count();
		long CACHE_RANGE = 100;
		long CACHE_TIME_OUT = 3 * 24 * 60 * 60 * 1000L;
		// E.g. count 100 skips pruning; count 101 deletes every row idle for over 3 days.
		if (count - CACHE_RANGE > 0) {
			L.d("Cache before delete count:" + count);
			count = entityManager.delete().where("LastAccessed", Is.LESS, new Object[]{TimeManager.getInstace().getTime() - CACHE_TIME_OUT}).execute();
			L.v("Cache Delete %d records for cache which is out of time", count);
			L.d("Cache after delete count:" + entityManager.select().count());
		}
	}

	/**
	 * Reads without touching lastAccessed, then creates or overwrites the row for this URL with
	 * both timestamps set to now.
	 */
	final void updateCacheFor(final String url, final String jsonCached) {
		JsonCacheEntity jsonCache = getCacheFor(url, false);
		if (jsonCache == null) {
			jsonCache = new JsonCacheEntity();
		}
		jsonCache.url = url.toString();
		jsonCache.lastModified = TimeManager.getInstace().getTime();
		jsonCache.lastAccessed = TimeManager.getInstace().getTime();
		jsonCache.jsonCached = jsonCached;
		entityManager.createOrUpdate(jsonCache);
		deleteTimeOutItems();
	}
	// 全部游戏列表
	public void requestAllLottery(RequestListener requestListener) {
		executeRequest(new AllInfoRequest(), requestListener, false, false);
	}

	public void requestGameList(int gameType, String playType, RequestListener requestListener) {
		executeRequest(new GameListRequest(gameType, playType), requestListener, false, false);

	}
	// 订单列表
	public void requestOrderList(String pageid, int pageNum, int size, int buyStatus, RequestListener requestListener) {
		// The argument order differs from MyOrderListRequest's constructor: page number, then page
		// id, size, buy status.
		executeRequest(new MyOrderListRequest(pageNum, pageid, size, buyStatus), requestListener);
	}

	public void requestOverallRecord(int gameType, String playType, RequestListener requestListener) {
		executeRequest(new OverallRecordRequest(playType, gameType), requestListener);
	}

	// 往期成绩-足彩
	public void requestFootballResult(int gameType, String playType, RequestListener requestListener) {
		executeRequest(new FootballResultRequest(gameType, playType), requestListener);
	}

	public void requestFootballStandings(int gameType, String playType, RequestListener requestListener) {
		executeRequest(new FootballStandingsRequest(playType, gameType), requestListener);
	}

	// 单个订单
	public void requestOrderDetail(String orderId, String userId, RequestListener requestListener) {
		executeRequest(new OrderDetailRequest(orderId, userId), requestListener);

	}

	// 单个追号订单
	public void requestAppendOrderDetail(String orderId, String userId, String refNo, RequestListener requestListener) {
		executeRequest(new OrderDetailRequest(orderId, userId, refNo), requestListener);
	}

	public void requestPlaceOrder(PlaceOrderRequest placeOrderRequest, RequestListener requestListener) {
		// The client time is written into the request before it is sent, so each call stamps the
		// current TimeManager time.
		placeOrderRequest.clienttime = TimeManager.getInstace().getTime();
		executeRequest(placeOrderRequest, requestListener);
	}

	public void requestWinningNumbersList(LotteryType type, int startPage, int pageSize, RequestListener requestListener) {
		executeRequest(new WinningNumbersRequest(type.getValue(), startPage, pageSize), requestListener);
	}

	public void requestWinningNumbersBoard(RequestListener requestListener) {
		executeRequest(new WinningNumbersBoardRequest(), requestListener, false, false);
	}

    public void requestWinningNumbersBoard(LotteryType[] type, RequestListener requestListener) {
        executeRequest(new WinningNumbersBoardRequest2(type), requestListener, false, false);
    }

    /**
	 * 去足彩接口获取是否是足彩世界杯的切换变量
	 *
	 * @param requestListener
	 */
	public void requestWorldCupSwitch(RequestListener requestListener) {
		// Fetches the switch that decides whether the football-lottery World Cup mode is on, from
		// a fixed gateway address.
		executeRequest(new StatusRequest("http://lotterygw.example/wordCupSwitch"), requestListener);
	}

	// rpc支付
	public void requestRpcPayment(String orderNo, final RequestListener requestListener) {
		executeRequest(new RpcPaymentRequest(orderNo), requestListener);
	}

	// 热门赛事
	public void requestHotCup(RequestListener requestListener) {
		executeRequest(new HotCupRequest(), requestListener);
	}


	// 当前期号
	public void requestCurrIssue(LotteryType type, RequestListener requestListener) {
		executeRequest(new IssueRequest(type), requestListener);
	}

	// 上一期号
	public void requestPrevIssue(LotteryType type, RequestListener requestListener) {
		executeRequest(new IssueRequest(Constants.IssueFlag.PREV, type), requestListener);
	}
	public void requestToken(String appId, RequestListener requestListener) {
		executeRequest(new TokenRequest(appId), requestListener);
	}
	public void requestZhuihao(int issueSize, LotteryType type, RequestListener requestListener) {
		executeRequest(new ZhuiHaoRequest(issueSize, type), requestListener);
	}

	public void updateUserInfo(String id, String nickName, String userName, String avatarUrl, RequestListener requestListener) {
		executeRequest(new UserInfoUpdate(id, nickName, userName, avatarUrl), requestListener);
	}

	public void requestUserInfo(String id, RequestListener requestListener) {
		executeRequest(new UserInfoRequest(id), requestListener);
	}

	public void requestUserBsc(String id, RequestListener requestListener) {
		executeRequest(new UserBscRequest(id), requestListener);
	}

	@Override
	public void requestOmissionData(LotteryType lotteryType, RequestListener requestListener) {
		executeRequest(new OmissionDataRequest(lotteryType), requestListener);
	}

	@Override
	public void requestBannerData(RequestListener requestListener) {
		executeRequest(new BannerDataRequest(), requestListener);
	}

    @Override
    public void requestPayUrl(String orderId, RequestListener requestListener) {
        executeRequest(new PayUrlRequest(orderId), requestListener);
    }

}
