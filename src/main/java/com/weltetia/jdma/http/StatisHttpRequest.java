/*
 * Holds the settings and results of one HTTP exchange: timeouts, retry limit, method, charsets,
 * URL string, form data and request headers on the way out, and the status, headers and body on
 * the way back. In this class send() only returns SEND_ERR, so the actual exchange comes from an
 * overriding send. That send can use getConnect to open a connection from mStrUrl, getParamString
 * to build the encoded form body, and setResult to store the reply. setResult copies the headers
 * into mResponseHeader first and then reads content-encoding from that map to decide whether to
 * gunzip the body, so the header step must come before the body step.
 */
package com.weltetia.jdma.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 发送接收HTTP请求和响应的抽象类
 */
public abstract class StatisHttpRequest  {

	protected static final String LOG_TAG = StatisHttpRequest.class.getName();
	// 取数据的超时时间
	protected int mGetDataTimeout;

	// 发送数据的超时时间
	protected int mPostDataTimeout;

	// 链接的超时时间
	protected int mConnecTimeout;

	/***
	 * 取数据超时时间
	 *
	 * @param getDataTimeout
	 */
	public void setGetDataTimeout(int getDataTimeout) {
		this.mGetDataTimeout = getDataTimeout;
	}

	public int getGetDataTimeout() {
		return mGetDataTimeout;
	}

	/**
	 * 发送数据超时时间
	 *
	 * @param sendDataTimeout
	 */
	public void setPostDataTimeout(int sendDataTimeout) {
		this.mPostDataTimeout = sendDataTimeout;
	}

	public int getPostDataTimeout() {
		return mPostDataTimeout;
	}

	/**
	 * 连接超时时间
	 *
	 * @param timeout
	 */
	public void setConnectTimeout(int timeout) {
		this.mConnecTimeout = timeout;
	}

	public int getConnectTimeout() {
		return mConnecTimeout;
	}

	// 错误重发次数
	protected int mTryLimit = 2;

	/***
	 * 设置失败重试次数
	 *
	 * @param limit
	 */
	public void setTryLimit(int limit) {
		this.mTryLimit = limit;
	}

	public int getTryLimit() {
		return mTryLimit;
	}

	// 是否已取消
	protected boolean mCancel = false;

	protected boolean mIsLimited;

	// 请求方式，POST,GET
	protected String mStrHttpMethod;

	/***
	 * 设置HTTP请求的方式，GET or POST
	 *
	 * @param methd
	 */
	public void setHttpMethod(String methd) {
		mStrHttpMethod = methd;
	}

	public String getHttpMethod() {
		return mStrHttpMethod;
	}

	protected String requestCharset = "utf-8";
	public String getRequestCharset() {
		return requestCharset;
	}
	public void setRequestCharset(String requestCharset) {
		this.requestCharset = requestCharset;
	}
	
	protected String responseCharset = "utf-8";
	/**
	 * 设置响应编码
	 * @param charset
	 */
	public void setResponseCharset(String charset) {
        this.responseCharset = charset;
    }
	/**
	 * 获取响应编码
	 */
	public String getResponseCharset() {
        return responseCharset;
    }

	//响应的内容
	protected byte[] responseData;

	//是否需要响应数据
	protected boolean mIsNeedResponse = true;

	//请求发送的时间戳
	protected long requestStart = 0L;
	//响应回来的时间戳
	protected long requestEnd = 0L;

    // 发送接收的数据
	protected HashMap<String, Object> mData;

	protected String strData;

    // 请求的URL
	protected String mStrUrl;

	// 任务ID
	private int id;

	/**
	 * Result codes for send(); the base send returns SEND_ERR.
	 */
	public static final int SEND_ERR_DEL = 1;
	public static final int SEND_OK = 0;
	public static final int SEND_ERR = -1;

    public StatisHttpRequest(){

    }

    public StatisHttpRequest(int postDataTimeout, int connecTimeout,
                             int tryLimit, String reqCharset, String respCharset, boolean isNeedResponse) {
        // Delegates to initParam, which leaves mGetDataTimeout at its default of 0.
        initParam(postDataTimeout, connecTimeout, tryLimit, reqCharset, respCharset, isNeedResponse);
    }

	public long getRequestTime(){
        // Both timestamps start at 0, so the result is 0 until a subclass sets them; for example,
        // start 1000 and end 1350 give 350.
        return requestEnd - requestStart;
    }

	public String getStrData() {
		return strData;
	}

	public void setStrData(String strData) {
		this.strData = strData;
	}

	/**
	 * 初始化参数
	 *
	 * @param postDataTimeout
	 * @param connecTimeout
	 * @param tryTimes
	 * @param reqCharset
	 * @param respCharset
	 * @param isNeedResponse
	 */
	public void initParam(int postDataTimeout,
			int connecTimeout, int tryTimes, 
			String reqCharset,String respCharset, boolean isNeedResponse) {

		// Only the post and connect timeouts are set here; the get-data timeout keeps whatever
		// value it already had.
		this.mPostDataTimeout = postDataTimeout;
		this.mConnecTimeout = connecTimeout;
		this.mTryLimit = tryTimes;
		this.requestCharset = reqCharset;
		this.responseCharset = respCharset;
		this.mIsNeedResponse = isNeedResponse;
	}

	// 上次进度通知的时间
	protected long lastProgressNotifyTime;

	protected static final int PROGRESS_NOTIFY_OFFSET = 1000;

    /***
	 * 设置是否需要收到服务器的响应数据
	 *
	 * @param need
	 */
	public void setIsNeedResponse(boolean need) {
		this.mIsNeedResponse = need;
	}

	/***
	 * 是否需要收到服务器的响应数据
	 */
	public boolean getIsNeedResponse() {
		return this.mIsNeedResponse;
	}

	// 缓冲区大小
	protected static final int BUFFERSIZE = 1024;

	protected URL mUrl;

	/***
	 * 设置URL
	 *
	 * @param url
	 */
	public void setUrl(URL url) {
		mUrl = url;
	}

	/***
	 * 根据URL创建并返回一个HttpURLConnection
	 *
	 * @return
	 * @throws Exception
	 */
	public HttpURLConnection getConnect() throws Exception {
		HttpURLConnection conn = null;
		// Only the empty string is rejected here; a null mStrUrl reaches the URL constructor and
		// fails there with MalformedURLException.
		if ("".equals(mStrUrl)) {
			throw new IOException(LOG_TAG + "|getConnect|mStrUrl is empty");
		}

        // The URL is always rebuilt from mStrUrl, so a value given through setUrl is overwritten
        // and plays no part in the connection.
        mUrl = new URL(mStrUrl);

		if (mUrl == null) {
			throw new IOException(LOG_TAG + "|getConnect|mUrl is empty");
		}
		// openConnection does not connect, and none of the stored timeouts, method or request
		// headers is applied here, so the caller must set them before sending.
		conn = (HttpURLConnection) mUrl.openConnection();

		if (null == conn) {
			throw new IOException(LOG_TAG + "|getConnect|mConn is empty");
		}

		return conn;
	}

	// 返回参数字符串
	public String getParamString() throws Exception {

		// Builds an application/x-www-form-urlencoded string, encoding both keys and values with
		// requestCharset. For example, {a="x y", b=null} gives a=x+y&b=. Pairs follow HashMap
		// iteration order, not insertion order. An unknown charset name throws
		// UnsupportedEncodingException.
		StringBuffer stringBuffer = new StringBuffer();
		HashMap<String, Object> dataMap = getData();
		if(dataMap == null){
			return "";
		}else{
			// The separator is empty for the first pair, so the result never starts with an
			// ampersand.
			String connector = "";
	        for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
	            String key = entry.getKey();
	            Object obj = entry.getValue() == null ? "" : entry.getValue();
	            String value = String.valueOf(obj);
	            stringBuffer.append(connector);
	            stringBuffer.append(URLEncoder.encode(key, requestCharset));
	            stringBuffer.append("=");
	            stringBuffer.append(URLEncoder.encode(value, requestCharset));
	            connector = "&";
	        }
	        return stringBuffer.toString();
		}
	}

	// 服务器响应的请求头
	protected HashMap<String, String> mResponseHeader = new HashMap<String, String>();
	// 请求的头信息
	protected HashMap<String, String> mRequestHeader = new HashMap<String, String>();

	public HashMap<String, String> getResponseHeader() {
		return mResponseHeader;
	}

	/**
	 * Setting the same key again replaces the earlier value.
	 */
	public void setRequestHeader(String key,String value) {
		mRequestHeader.put(key, value);
	}

	public HashMap<String, String> getRequestHeader() {
		return mRequestHeader;
	}

	public void setStrUrl(String strURL) {
		this.mStrUrl = strURL;
	}

	public String getStrUrl() {
		return mStrUrl;
	}

	/**
	 * Creates the map on first use. The overload below replaces the whole map, and passing null
	 * there makes getParamString return an empty string.
	 */
	public void setData(String key, Object value) {
		if(mData == null){
			mData = new HashMap<String, Object>();
		}
		mData.put(key, value);
	}

	public void setData(HashMap<String, Object> data){
		mData = data;
	}

	public HashMap<String, Object> getData() {
		return mData;
	}

	public byte[] getResponseData() {
		return responseData;
	}

	public void setId(int id) {
        this.id = id;
    }
	public int getId() {
        return this.id;
    }

	public int send() {
		return SEND_ERR;
	}

	// 返回的响应码
	protected int mHttpStatus;

	/***
	 * 获取服务器响应的状态码
	 *
	 * @return HTTP状态码
	 */
	public int getHttpStatus() {
		return mHttpStatus;
	}

    protected void setResult(HttpURLConnection conn, ByteArrayOutputStream baos)
            throws IOException{
        //set response header
        setResponseHeader(conn);
        //set data
        byte[] bytes = baos.toByteArray();

        // An empty body is stored as null rather than as an empty array.
        if(bytes != null && bytes.length != 0){
            HashMap<String,String> honeycombHeaders = getResponseHeader();
            if(honeycombHeaders != null){
                // The lower-case key works because setResponseHeader lowercases every header name.
                // contains also matches values such as x-gzip.
                String encoding = honeycombHeaders.get("content-encoding");
                if(encoding != null && encoding.contains("gzip")){
                    ByteArrayInputStream is_zip=new ByteArrayInputStream(bytes);
                    ByteArrayOutputStream unGas= new ByteArrayOutputStream(BUFFERSIZE);
                    GZIPInputStream gunzip = new GZIPInputStream(is_zip);
                    byte abyte0[]=new byte[BUFFERSIZE];
                    int n;
                    // Copies the decompressed stream in BUFFERSIZE chunks until read returns -1 at
                    // the end of the gzip data; corrupt data raises an IOException to the caller.
                    while (true) {
                        n=gunzip.read(abyte0,0,BUFFERSIZE);
                        if (n==-1) break;
                        unGas.write(abyte0,0,n);
                    }
                    gunzip.close();
                    bytes = unGas.toByteArray();
                }
            }
            responseData = bytes;
        }else{
            responseData = null;
        }
    }

	/****
	 * 获得URLConnection的头信息
	 *
	 * @param conn
	 */
	protected void setResponseHeader(HttpURLConnection conn) {

		conn.getLastModified();

		Map<String, List<String>> map = conn.getHeaderFields();

		if (null != map) {
			String key;
			for (Map.Entry<String, List<String>> header : map.entrySet()) {
				// HttpURLConnection reports the status line under a null key, which String.valueOf
				// turns into the entry "null".
				key = String.valueOf(header.getKey());

				// 如果有多个值，则用"<--->"作为连接
				int count = 0;
				String values = "";
				// Joins repeated headers with the separator; for example, ["a","b"] becomes
				// a<--->b.
				for (String v : header.getValue()) {
					if (count > 0) {
						values += "<--->";
					}
					values += v;
					count++;
				}
				// Names are lowercased with the default locale. Entries are only added or
				// overwritten here, so keys from an earlier response stay in the map.
				mResponseHeader.put(key.toLowerCase(Locale.getDefault()), values);
			}
		}
	}


}
