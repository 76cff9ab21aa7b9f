/*
 * Builds login failure results, using a default message unless an error TLV is given.
 * notifyFailure turns the optional token and url TLVs into a JumpResult, attaches it to the
 * failure and hands the failure to the callback.
 */
package jd.wjlogin_sdk.common;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.JumpResult;
import jd.wjlogin_sdk.tlvtype.ErrorTlv;
import jd.wjlogin_sdk.tlvtype.TokenTlv;
import jd.wjlogin_sdk.tlvtype.UrlTlv;
import jd.wjlogin_sdk.util.LanguageToast;
import jd.wjlogin_sdk.util.LogUtil;

/**
 * Base形态 Helper 封装
 */
public class WJLoginLiteBase {

	public long lastTime = 0;
	public int loginMode = 0;

	protected WJLoginLiteBase() {}

	/** 默认失败结果 */
	public static FailResult defaultFailResult(){
		FailResult f = new FailResult();
		// Uses reply code -2 with the same -102 toast message that fillFailResult falls back to.
		f.setReplyCode((byte) -2);
		f.setMessage(LanguageToast.getToast(-102));
		return f;
	}

	/**
	 * 构造 JumpResult
	 * @param tokenTlv token
	 * @param urlTlv url
	 */
	public static JumpResult buildJumpResult(TokenTlv tokenTlv,UrlTlv urlTlv){
		JumpResult jumpResult = new JumpResult();
		// A null TLV leaves its field unset, so the result may carry neither token nor url.
		if(tokenTlv != null)
			jumpResult.setToken(new String(tokenTlv.getValue()));
		if(urlTlv != null)
			jumpResult.setUrl(urlTlv.getValue());
		return jumpResult;
	}

	/** 填充Failed提示信息 (存在错误Tlv才不会采用默认提示)
	 * @param f FailResult
	 * @param replyCode 失败码
	 * @param errorTlv 错误Tlv
	 */
	public static void fillFailResult(FailResult f, byte replyCode, ErrorTlv errorTlv){
		// A null FailResult is ignored and nothing is created.
		if(f!=null) {
			f.setReplyCode(replyCode);
			if(errorTlv!=null){
				// The parsed message is used when present, and the raw message only when it is
				// null.
				if(errorTlv.getMessage()!=null)
					f.setMessage(errorTlv.getMessage());
				else
					f.setMessage(errorTlv.getRawMessage());
			}else{
				f.setMessage(LanguageToast.getToast(-102));
			}
		}
	}

	/** 给 FailResult 加入跳转信息
	 * @param failResult FailResult
	 * @param jumpResult JumpResult
	 */
	public static void attachJumpResult(FailResult failResult, JumpResult jumpResult){
		if(failResult != null)
			failResult.setJumpResult(jumpResult);
	}

	public final void notifyFailure(OnCommonCallback callback, FailResult failResult, TokenTlv tokenTlv, UrlTlv urlTlv) {
		// A JumpResult is built and attached even when both TLVs are null; a null callback means
		// the failure is not delivered.
		JumpResult jumpResult = buildJumpResult(tokenTlv,urlTlv);
		attachJumpResult(failResult, jumpResult);
		if (callback != null) callback.onFail(failResult);
	}

	/**
	 * 开关 Log 信息
	 * */
	public void enableLog(boolean on) {
		LogUtil.setEnabled(on);
	}

	/**
	 * 切换调用接口环境
	 */
    public void setDevelop(int develop){
        DevelopType.setDebugModel(develop);
    }

}
