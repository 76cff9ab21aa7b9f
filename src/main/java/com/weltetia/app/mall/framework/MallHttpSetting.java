/*
 * Parcelable description of one HTTP request: host, function id, URLs, form or JSON parameters,
 * POST flag, UI effect, retry count, error dialog style and several flags. Callers fill it through
 * setters and put methods so it can be sent to another process. writeToParcel and readFromParcel
 * must list the fields in the same order, because a Parcel is read by position. The parameter
 * containers are created lazily, so getMapParams can return null while getJsonParams never does.
 */
package com.weltetia.app.mall.framework;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MallHttpSetting implements Parcelable{
	
	/**
	 * Values for effect; EFFECT_DEFAULT is the starting value.
	 */
	public static final int EFFECT_NO=0;
	public static final int EFFECT_DEFAULT=1;
	
	public static final int ERROR_DIALOG_TYPE_DEFAULT=0;
	public static final int ERROR_DIALOG_TYPE_ONLY_CANCEL=1;
	public static final int ERROR_DIALOG_TYPE_BACK_RETRY=2;
	public static final int ERROR_DIALOG_TYPE_SETUP_CANCEL=3;
	
	private String host;
	private String functionId;
	private String url;
	private String finalUrl;
	private Map mapParams;
	private JSONObject jsonParams;
	private boolean post=true;
	private int effect=EFFECT_DEFAULT;
	/**
	 * Starts at 0 and is raised by appendOneAttempts; it is written to the parcel, so the count
	 * survives being sent to another process.
	 */
	private int attempts;
	private boolean needShareImage;
	private boolean isUseJMAEvent=false;
	private int alertErrorDialogType=ERROR_DIALOG_TYPE_DEFAULT;
	/**
	 * Fixed and never written to the parcel; a rebuilt object gets the same value from this
	 * initializer.
	 */
	private final String charset="UTF-8";
	private boolean notifyUser;//is notify user or not
	private boolean NeedEncrypt;//is NeedEncrypt or not
	private boolean isUseCookies=true;//is use Cookies or not



	
	public boolean isUseCookies() {
		return isUseCookies;
	}

	public void setUseCookies(boolean isUseCookies) {
		this.isUseCookies = isUseCookies;
	}
	
	public boolean isNeedEncrypt() {
		return NeedEncrypt;
	}
	
	public void setNeedEncrypt(boolean needEncrypt) {
		NeedEncrypt = needEncrypt;
	}


	public boolean isNotifyUser() {
		return notifyUser;
	}

	public void setNotifyUser(boolean notifyUser) {
		this.notifyUser = notifyUser;
	}

	public boolean isNeedShareImage() {
		return needShareImage;
	}

	public int getAlertErrorDialogType() {
		return alertErrorDialogType;
	}
	
	/**
	 * 
	 * @param alertErrorDialogType:ERROR_DIALOG_TYPE_DEFAULT,ERROR_DIALOG_TYPE_ONLY_CANCEL,ERROR_DIALOG_TYPE_BACK_RETRY,ERROR_DIALOG_TYPE_SETUP_CANCEL;default value=ERROR_DIALOG_TYPE_DEFAULT;
	 */
	public void setAlertErrorDialogType(int alertErrorDialogType) {
		this.alertErrorDialogType = alertErrorDialogType;
	}
	
	public void setUseJMAEvent(boolean isUseJMAEvent){
		
		this.isUseJMAEvent=isUseJMAEvent;
		
	}
	
	public boolean getUseJMAEvent(){
		return this.isUseJMAEvent;
	}
	
	public int getAttempts() {
		return attempts;
	}

	public void appendOneAttempts(){
		attempts++;
	}
	
	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public String getFunctionId() {
		return functionId;
	}
	
	public void setFunctionId(String function) {
		this.functionId = function;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getFinalUrl() {
		return finalUrl;
	}

	public void setFinalUrl(String finalUrl) {
		this.finalUrl = finalUrl;
	}
	
	public JSONObject getJsonParams() {
		if(jsonParams==null){
			jsonParams=new JSONObject();
		}
		return jsonParams;
	}

	@Deprecated
	public void setJsonParams(JSONObject jsonParams) {
		// A null argument leaves the current params in place. The argument is turned into text and
		// parsed again, so the stored object is a separate copy that later edits to the argument
		// do not reach; a parse failure also keeps the old params.
		if(jsonParams!=null){
			try {
				this.jsonParams=new JSONObject(jsonParams.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void putJsonParam(String key,Object value){
		if(jsonParams==null){
			jsonParams=new JSONObject();
		}
		// A JSONException from put, for example for a NaN or infinite number, is swallowed, and
		// the pair is simply not stored.
		try {
			jsonParams.put(key, value);
		} catch (JSONException e) {
			
		}
	}

	public Map getMapParams() {
		return mapParams;
	}

	@Deprecated
	public void setMapParams(Map mapParams) {
		// Entries are merged into the current map one by one rather than replacing it. Each key
		// and value is cast to String, so a non-String entry throws ClassCastException partway
		// through and the earlier entries stay added.
		if(mapParams!=null){
			for(Object key:mapParams.keySet()){
				putMapParams((String)key, (String)mapParams.get(key));
			}
		}
	}
	
	public void putMapParams(String key,String value){
		if(mapParams==null){
			mapParams=new HashMap();
		}
		mapParams.put(key, value);
	}

	public boolean isPost() {
		return post;
	}

	public void setPost(boolean post) {
		this.post = post;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}
	
	public int getEffect() {
		return effect;
	}

	public void setEffect(int effect) {
		this.effect = effect;
	}
	
	public void setNeedShareImage(boolean needShareImage){
		this.needShareImage=needShareImage;
	}

	/**
	 * Used by the platform to rebuild instances from a parcel; createFromParcel hands the work to
	 * the Parcel constructor.
	 */
	public static final Creator CREATOR=new Creator() {
		
		@Override
		public MallHttpSetting[] newArray(int size) {
			return new MallHttpSetting[size];
		}
		
		@Override
		public MallHttpSetting createFromParcel(Parcel in) {
			return new MallHttpSetting(in);
		}
	};
	
	public MallHttpSetting() {
	}
	
	/**
	 * Field initializers run first, then readFromParcel overwrites every field that was written to
	 * the parcel.
	 */
	MallHttpSetting(Parcel in) {
		readFromParcel(in);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(host);
		dest.writeString(functionId);
		dest.writeString(url);
		dest.writeString(finalUrl);
		dest.writeMap(mapParams);
		// Each boolean goes out as one byte, 1 for true and 0 for false; readFromParcel treats any
		// nonzero byte as true.
		dest.writeByte((byte) (post?1:0));
		dest.writeInt(effect);
		dest.writeInt(attempts);
		dest.writeByte((byte) (needShareImage?1:0));
		dest.writeByte((byte) (isUseJMAEvent?1:0));
		dest.writeInt(alertErrorDialogType);
		dest.writeByte((byte) (notifyUser?1:0));
		dest.writeByte((byte) (NeedEncrypt?1:0));
		dest.writeByte((byte) (isUseCookies?1:0));

		// JSON params are sent as text, and null becomes the empty string so the reader always
		// finds a string here.
		if(jsonParams!=null){
			dest.writeString(jsonParams.toString());
		}else{
			dest.writeString("");
		}
	}
	
	public void readFromParcel(Parcel source){
		
		host=source.readString();
		functionId=source.readString();
		url=source.readString();
		finalUrl=source.readString();
		// A null map written by writeMap comes back as null, so a request with no form params
		// still has none after the round trip.
		mapParams=source.readHashMap(HashMap.class.getClassLoader());
		post=source.readByte()==0?false:true;
		effect=source.readInt();
		attempts=source.readInt();
		needShareImage=source.readByte()==0?false:true;
		isUseJMAEvent=source.readByte()==0?false:true;
		alertErrorDialogType=source.readInt();
		notifyUser=source.readByte()==0?false:true;
		NeedEncrypt=source.readByte()==0?false:true;
		isUseCookies=source.readByte()==0?false:true;
		
		// an empty string is written when there are no json params
		String jsonStr=source.readString();
		// jsonParams then stays null, and getJsonParams creates an empty object when it is first
		// asked for.
		if(!TextUtils.isEmpty(jsonStr)){
			try {
				jsonParams=new JSONObject(jsonStr);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
