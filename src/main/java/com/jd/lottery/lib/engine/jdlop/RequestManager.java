/*
 * Declares the lottery's requests as abstract methods and hands out one shared implementation,
 * created lazily on the first getInstance call. Each request takes a listener, and the Simple
 * listener classes let a caller override only the steps it cares about. The first context passed
 * is the one kept, as its application context when there is one; later getInstance calls ignore
 * their argument.
 */
package com.jd.lottery.lib.engine.jdlop;

import android.content.Context;

import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.PlaceOrderRequest;

/**
 * The lottery's request engine: one instance per process (RequestManagerImpl), reached through
 * getInstance. Each request reports to its listener: onStart, then onCached for a
 * CachedRequestListener with a stored reply, then onSuccess or onFailure, then onFinish; nothing is
 * reported once the listener is no longer valid.
 */
public abstract class RequestManager {
	/**
	 * Set once, under the class lock in getInstance, and never cleared here.
	 */
	private static RequestManager instance;

	protected final Context mContext;

	protected RequestManager(Context context) {
		// The application context is kept so that the long-lived instance holds no activity. The
		// given context is the fallback when getApplicationContext returns null.
		this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * synchronized makes the null check and the creation one step, so two threads calling at once
	 * still share a single RequestManagerImpl.
	 */
	public static synchronized RequestManager getInstance(Context context) {
		if (instance == null) {
			instance = new RequestManagerImpl(context);
		}
		return instance;
	}

	public interface RequestListener<T> {
		boolean isValid();

		void onStart();

		void onSuccess(T result);

		/**
		 * Takes the result as well as the error, so a failure report can still carry a reply
		 * object.
		 */
		void onFailure(T result, Throwable error);

		void onFinish();
	}

	public interface CachedRequestListener<T> extends RequestListener<T> {
		void onCached(T result);
	}

	/** A listener that is valid as long as it lives and ignores the steps it does not override. */
	public static class SimpleRequestListener<T> implements RequestListener<T> {
		/**
		 * Always true, so listeners built on this class hear every step.
		 */
		public boolean isValid() {
			return true;
		}

		public void onStart() {
		}

		public void onSuccess(T result) {
		}

		public void onFailure(T result, Throwable error) {
		}

		public void onFinish() {
		}
	}

	/**
	 * Adds an empty onCached, so a caller can accept stored replies while overriding only the
	 * steps it needs.
	 */
	public static class SimpleCachedRequestListener<T> extends SimpleRequestListener<T> implements CachedRequestListener<T> {
		public void onCached(T result) {
		}
	}

	/**
	 * Every request method takes a raw RequestListener, so nothing here ties the listener's type
	 * argument to the reply a request produces.
	 */
	public abstract void requestAllLottery(RequestListener requestListener);
	public abstract void requestGameList(int gameType, String playType, RequestListener requestListener);
	public abstract void requestOrderList(String pageid, int pageNum, int size, int buyStatus, RequestListener requestListener);
	public abstract void requestOverallRecord(int gameType, String playType, RequestListener requestListener);
	public abstract void requestFootballResult(int gameType, String playType, RequestListener requestListener);
	public abstract void requestFootballStandings(int gameType, String playType, RequestListener requestListener);
	public abstract void requestOrderDetail(String orderId, String userId, RequestListener requestListener);
	public abstract void requestAppendOrderDetail(String orderId, String userId, String refNo, RequestListener requestListener);
	public abstract void requestPlaceOrder(PlaceOrderRequest placeOrderRequest, RequestListener requestListener);
	public abstract void requestWinningNumbersList(LotteryType type, int startPage, int pageSize, RequestListener requestListener);
	public abstract void requestWinningNumbersBoard(RequestListener requestListener);
	/**
	 * Names the games to show. The other overload leaves the choice of games to the
	 * implementation.
	 */
	public abstract void requestWinningNumbersBoard(LotteryType[] type, RequestListener requestListener);
	public abstract void requestWorldCupSwitch(RequestListener requestListener);
	public abstract void requestRpcPayment(String orderNo, RequestListener requestListener);
	public abstract void requestHotCup(RequestListener requestListener);
	public abstract void requestCurrIssue(LotteryType type, RequestListener requestListener);
	public abstract void requestPrevIssue(LotteryType type, RequestListener requestListener);
	public abstract void requestToken(String appId, RequestListener requestListener);
	public abstract void requestZhuihao(int issueSize, LotteryType type, RequestListener requestListener);
	public abstract void updateUserInfo(String id, String nickName, String userName, String avatarUrl, RequestListener requestListener);
	public abstract void requestUserInfo(String id, RequestListener requestListener);
	public abstract void requestUserBsc(String id, RequestListener requestListener);
	public abstract void requestOmissionData(LotteryType lotteryType, RequestListener requestListener);
	public abstract void requestBannerData(RequestListener requestListener);
	public abstract void requestPayUrl(String orderId, RequestListener requestListener);}
