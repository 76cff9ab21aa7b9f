/*
 * Client side of a binary account protocol. Each public request method claims one in-flight flag
 * and increments a per-instance sequence number. It then builds a RequestPacket (a CpaConfig
 * header, then fields such as GUID, device data and credentials), encrypts it with a fresh random
 * seed through MessageCodec, and posts it to the applogin_v2 URL for the chosen server type,
 * handing the seed and the caller's callback to a success listener. The static handle*Response
 * methods take a reply and a seed, decode and parse it, and reject any reply whose echoed sequence
 * number differs from the current one; otherwise they map the result code onto the callback.
 * Successful logins write A2, pin, timing values, the token record and the soft fingerprint into
 * process-wide static state guarded by one lock, and persist it encrypted through PreferenceStore.
 * Outcomes are also posted as Base64 timing reports to the login_report monitor URL, timed from
 * the startTime set when the request was sent.
 */
package jd.wjlogin_sdk.login;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Date;

import jd.wjlogin_sdk.login.callback.AuthCallback;
import jd.wjlogin_sdk.login.callback.BindCallback;
import jd.wjlogin_sdk.login.callback.ChallengeCallback;
import jd.wjlogin_sdk.login.callback.LogoutCallback;
import jd.wjlogin_sdk.login.callback.PasswordCallback;
import jd.wjlogin_sdk.login.callback.ProfileCallback;
import jd.wjlogin_sdk.login.callback.QrCallback;
import jd.wjlogin_sdk.login.callback.RefreshCallback;
import jd.wjlogin_sdk.login.callback.RegisterCallback;
import jd.wjlogin_sdk.login.callback.SmsCallback;
import jd.wjlogin_sdk.login.callback.TokenCallback;
import jd.wjlogin_sdk.login.callback.ValidateCallback;
import jd.wjlogin_sdk.login.callback.VoiceCallback;
import jd.wjlogin_sdk.model.AccessTokenInfo;
import jd.wjlogin_sdk.model.ApiResponse;
import jd.wjlogin_sdk.model.DeviceInfo;
import jd.wjlogin_sdk.model.ForwardInfo;
import jd.wjlogin_sdk.model.HintInfo;
import jd.wjlogin_sdk.model.RedirectInfo;
import jd.wjlogin_sdk.model.ResponseBody;
import jd.wjlogin_sdk.model.ResponseHeader;
import jd.wjlogin_sdk.model.WUserAccessToken;
import jd.wjlogin_sdk.model.WUserSigInfo;
import jd.wjlogin_sdk.model.WXTokenInfo;
import jd.wjlogin_sdk.protocol.A2Holder;
import jd.wjlogin_sdk.data.CallbackRegistry;
import jd.wjlogin_sdk.data.ContentBundle;
import jd.wjlogin_sdk.protocol.CountryCodeHolder;
import jd.wjlogin_sdk.data.LoginRequest;
import jd.wjlogin_sdk.protocol.NoticeHolder;
import jd.wjlogin_sdk.data.PacketHeader;
import jd.wjlogin_sdk.data.PageInfo;
import jd.wjlogin_sdk.data.PayloadHolder;
import jd.wjlogin_sdk.data.SessionData;
import jd.wjlogin_sdk.data.TipsHolder;
import jd.wjlogin_sdk.protocol.TokenRecord;
import jd.wjlogin_sdk.protocol.UrlHolder;
import jd.wjlogin_sdk.data.UserCredential;
import jd.wjlogin_sdk.protocol.ValueHolder;
import jd.wjlogin_sdk.util.Base64Encoder;
import jd.wjlogin_sdk.util.Base64Util;
import jd.wjlogin_sdk.util.BufferWriter;
import jd.wjlogin_sdk.util.CryptoUtil;
import jd.wjlogin_sdk.util.DecryptorJni;
import jd.wjlogin_sdk.util.DeviceHolder;
import jd.wjlogin_sdk.util.DeviceSignature;
import jd.wjlogin_sdk.util.ErrorCodes;
import jd.wjlogin_sdk.util.MessageCodec;
import jd.wjlogin_sdk.util.NetworkUtil;
import jd.wjlogin_sdk.util.PreferenceStore;
import jd.wjlogin_sdk.util.VersionUtil;
import jd.wjlogin_sdk.util.http.HttpRequest;
import jd.wjlogin_sdk.util.http.UrlBuilder;

/**
 * Holds per-instance request state: sequence number, in-flight flag, last packet, timing, server
 * type and cached country list. The signed-in user's session lives in static fields shared by all
 * instances and guarded by lock. The static getters only see stored data after a constructor has
 * loaded it.
 */
public final class LoginManager {

    /**
     * Current user's session for the whole process: account, password, Base64 pin, A2 and its
     * timing. It is read and written under lock and filled from preferences by the first
     * constructor. Once created it stays the same object, because saveUserSigInfo copies fields
     * into it rather than replacing it.
     */
    static WUserSigInfo userSigInfo = null;
    /**
     * Token record from token-based logins, created lazily by saveAccessToken and persisted
     * encrypted under "UserTokenInfo". The constructor does not load it, so it stays null until a
     * token login succeeds in this process.
     */
    private static WUserAccessToken userTokenInfo = null;
    /**
     * Single monitor for userSigInfo, userTokenInfo and the soft fingerprint. The static getters
     * and the session write paths take it, so a reader sees either the old or the new set of
     * values.
     */
    static Object lock = new Object();
    /**
     * Process-wide GUID record, loaded lazily from the "GUID" preference by getGuid or created by
     * initGuid. Until one of them succeeds, the CpaConfig.appendGuid calls receive null.
     */
    private static LoginRequest guid = null;
    /**
     * Latest soft-fingerprint record from the server, appended to password, Wx and access-token
     * login packets. It is replaced only by a reply carrying a non-empty token.
     */
    private SessionData softFingerprint = null;
    /**
     * Packet under construction. Each request method overwrites it and so do both report methods,
     * so after a report it no longer holds the last request.
     */
    private RequestPacket packet = null;
    /**
     * Sequence number written into each request and report header. It is incremented before each
     * new request, and a reply is accepted only when its header echoes the current value. Example:
     * a request sent as 5 is followed by one sent as 6, so the late reply to 5 fails
     * isSessionValid.
     */
    private int seqNo = 0;
    private Context mContext = null;
    DeviceInfo deviceInfo = null;
    /**
     * Millisecond timestamp of the last send. The report methods subtract it from the current time
     * to fill the elapsed-time field.
     */
    private long startTime = 0;
    /**
     * True while a request is in flight. tryBeginRequest sets it; finishRequest or a request
     * method's catch block clears it. While it is set, other public requests get the -103 busy
     * error.
     */
    boolean requesting = false;
    /**
     * One of the ServerType values, passed to UrlBuilder to choose the endpoint for requests and
     * reports.
     */
    private int serverType = ServerType.ONLINE;
    /**
     * JSON text of the country-code list last taken from cache, network or the built-in default;
     * empty until loadCountryCodeList or deliverCountryCodeList runs.
     */
    String countryCodes = "";

    /**
     * Integer constants for the environment passed to setServerType and from there to UrlBuilder.
     */
    public static final class ServerType {
        public static final int ONLINE = 1;
        public static final int PRE_RELEASE = 2;
        public static final int TEST = 3;
        private static final int[] VALUES = {ONLINE, PRE_RELEASE, TEST};

        protected ServerType() {
        }
    }

    /**
     * Static entry point for posting an event report for a command and sub-command pair. The
     * report carries error type -1 and goes through reportLoginEvent, so the account field falls
     * back to the pin there.
     */
    static void reportEvent(LoginManager manager, byte errType, short cmd, short subCmd) {
        manager.reportLoginEvent((byte) -1, cmd, subCmd);
    }

    /**
     * Static entry point for a failure report naming an account. It posts error type -1 under
     * command 2, sub-command 6, the same pair the password login uses.
     */
    static void reportFailure(LoginManager manager, String account, byte errType, short cmd, short subCmd) {
        manager.reportLoginFailure(account, (byte) -1, (short) 2, (short) 6);
    }

    /**
     * Handles a password-login reply. Status 0 stores the session and succeeds only if both A2 and
     * pin are then present. A non-zero status builds an ApiResponse and, depending on its range,
     * adds a RedirectInfo with a ticket and/or URL. A superseded sequence number or any exception
     * becomes a -2 network failure, and every branch ends with a report under command 2,
     * sub-command 6.
     */
    static void handleLoginResponse(LoginManager manager, String response, String account, String password,
                                    Boolean savePassword, String seed, AuthCallback callback) {
        try {
            // Decrypts with the seed passed in; the request method created that seed with
            // jniRandomKey and gave it to its success listener.
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            CallbackRegistry body = parser.parseBody();
            byte status = header.getResultCode();
            // Drops replies to superseded requests. If another request incremented seqNo after
            // this one was sent, the echoed number no longer matches and the caller sees a network
            // failure instead of outdated data.
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult(), null);
                }
                manager.reportLoginFailure(account, (byte) -1, (short) 2, (short) 6);
            } else {
                // Saved before the status check, so even a rejected login can update the
                // fingerprint; saveSoftFingerprint ignores a null record or empty token.
                manager.saveSoftFingerprint(body.getSoftFingerprint());
                if (status == 0) {
                    // Stores A2, timing and pin, and also the password when savePassword is true
                    // and the password is non-empty. The check below then reads the stored values
                    // back through the static getters.
                    manager.saveLoginResult(body, account, password, savePassword);
                    // Both values are read after saving. A status 0 reply without an A2 or pin
                    // holder leaves earlier values in place, and if either is empty the caller
                    // gets the -102 error instead of onSuccess.
                    if (!TextUtils.isEmpty(getA2()) && !TextUtils.isEmpty(getPin())) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        // Success is also sent through reportLoginFailure, so the report carries
                        // the account exactly as typed, with status 0.
                        manager.reportLoginFailure(account, status, (short) 2, (short) 6);
                    } else {
                        if (callback != null) {
                            callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
                        }
                        manager.reportLoginEvent((byte) -2, (short) 2, (short) 6);
                    }
                } else {
                    // Each optional body part may be null; only a present part is copied into the
                    // result.
                    UserCredential credential = body.getUserCredential();
                    NoticeHolder notice = body.getNoticeHolder();
                    ContentBundle bundle = body.getContentBundle();
                    PayloadHolder payload = body.getPayloadHolder();
                    UrlHolder urlHolder = body.getUrlHolder();
                    ResponseBody responseBody = null;
                    ApiResponse result;
                    // A credential block supplies the user-facing text (mobile, else nickname).
                    // Without one, the generic network message is used together with the real
                    // status code.
                    if (credential != null) {
                        result = buildErrorResult(status, credential);
                    } else {
                        result = buildErrorResultCode(status);
                    }
                    // Notice text from the server rides along as the result's extra field.
                    if (notice != null) {
                        result.setExtra(notice.getNotice());
                    }
                    if (bundle != null) {
                        responseBody = buildAccountInfo(bundle);
                    }
                    // Codes -128 through -113 get a RedirectInfo holding both the payload as
                    // ticket and the URL.
                    if (status >= -128 && status <= -113) {
                        RedirectInfo redirect = buildMessageInfo(payload, urlHolder);
                        if (callback != null) {
                            callback.onFail(result, redirect, responseBody);
                        }
                    } else if (status == 103) {
                        RedirectInfo redirect = buildMessageInfo(null, urlHolder);
                        if (callback != null) {
                            callback.onFail(result, redirect, responseBody);
                        }
                    } else if (status == 106) {
                        if (callback != null) {
                            callback.onFail(result, buildMessageInfo(null, null), responseBody);
                        }
                    } else if (status >= 119 && status <= 122) {
                        RedirectInfo redirect = buildMessageInfo(null, urlHolder);
                        if (callback != null) {
                            callback.onFail(result, redirect, responseBody);
                        }
                    } else if (status >= 123 && status <= 126) {
                        if (callback != null) {
                            callback.onFail(result, buildMessageInfo(null, null), responseBody);
                        }
                    } else if (callback != null) {
                        callback.onFail(result, responseBody);
                    }
                    // Non-zero statuses are reported with their own code, so the monitor sees the
                    // server's reason.
                    manager.reportLoginFailure(account, status, (short) 2, (short) 6);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult(), null);
            }
            manager.reportLoginFailure(account, (byte) -2, (short) 2, (short) 6);
        }
    }

    /**
     * Handles the registerUser reply (command 4, sub-command 6). On success it prefixes the
     * account with the country code as shown below and stores the session with the password kept.
     * It then applies the same A2-and-pin check as a password login.
     */
    static void handleRegisterUserResponse(LoginManager manager, String response, String account, String countryCode,
                                           String password, String seed, TokenCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 4, (short) 6);
            } else if (status == 0) {
                // 非中国区号时，账号前补上四位区号
                if (!TextUtils.isEmpty(countryCode) && !"86".equals(countryCode)) {
                    // Example: code "852" with account "12345678" becomes "085212345678", and code
                    // "1" gives the prefix "0001". A code of four or more characters is prepended
                    // unchanged. A non-numeric code shorter than four characters makes parseInt
                    // throw, which the catch block turns into the -102 error.
                    int length = countryCode.length();
                    account = (length < 4 && length > 0
                            ? String.format("%04d", Integer.valueOf(Integer.parseInt(countryCode)))
                            : countryCode) + account;
                }
                // Passing true keeps the registration password in the stored session whenever it
                // is non-empty.
                manager.saveLoginResult(body, account, password, Boolean.valueOf(true));
                if (!TextUtils.isEmpty(getA2()) && !TextUtils.isEmpty(getPin())) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    manager.reportLoginEvent(status, (short) 4, (short) 6);
                } else {
                    if (callback != null) {
                        callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
                    }
                    manager.reportLoginEvent((byte) -2, (short) 4, (short) 6);
                }
            } else {
                UserCredential credential = body.getUserCredential();
                // Credential text is used when present; otherwise the generic message carries the
                // server's status.
                ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 4, (short) 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
            }
            manager.reportLoginEvent((byte) -2, (short) 4, (short) 6);
        }
    }

    /**
     * Handles the registerByPhone reply (command 4, sub-command 3). Status 0 only signals success.
     * Any other status returns an ApiResponse whose extra text comes from the value holder, plus
     * the content bundle as a ResponseBody when present.
     */
    static void handleProfileResponse(LoginManager manager, String response, String seed, ProfileCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult(), null);
                }
                manager.reportLoginEvent((byte) -1, (short) 4, (short) 3);
            } else if (status == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
                manager.reportLoginEvent(status, (short) 4, (short) 3);
            } else {
                UserCredential credential = body.getUserCredential();
                ContentBundle bundle = body.getContentBundle();
                ValueHolder valueHolder = body.getValueHolder();
                ApiResponse result;
                if (credential != null) {
                    result = buildErrorResult(status, credential);
                } else {
                    result = buildErrorResultCode(status);
                }
                if (valueHolder != null) {
                    result.setExtra(valueHolder.getValue());
                }
                // A missing bundle gives a null body to onFail rather than an empty one.
                ResponseBody responseBody = bundle != null ? buildAccountInfo(bundle) : null;
                if (callback != null) {
                    callback.onFail(result, responseBody);
                }
                manager.reportLoginEvent(status, (short) 4, (short) 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult(), null);
            }
            manager.reportLoginEvent((byte) -2, (short) 4, (short) 3);
        }
    }

    /**
     * Handles the refreshSession reply (command 3, sub-command 2). On status 0 it replaces only
     * the A2 and its timing, leaving account, pin and password untouched.
     */
    static void handleRefreshSessionResponse(LoginManager manager, String response, String seed, TokenCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 3, (short) 2);
            } else if (status == 0) {
                // Both parts are required. A status 0 reply missing either leaves the session
                // unchanged and reports -102 through onError.
                A2Holder a2Holder = body.getSmsCodeHolder();
                PageInfo pageInfo = body.getPageInfo();
                if (a2Holder != null && pageInfo != null) {
                    // The lock is held across the four updates and the save, so the static getters
                    // cannot see a new A2 paired with old timing values.
                    synchronized (lock) {
                        userSigInfo.setA2(a2Holder.getA2());
                        // Creation time is reset to now, so the expiry and refresh checks measure
                        // from this refresh. Example: a timeout of 86400 makes the new A2 count as
                        // expired one day after this line runs.
                        userSigInfo.setA2CreateDate(new Date());
                        // pageIndex feeds the refresh interval and pageSize the timeout; both are
                        // compared against an age in seconds by isA2RefreshDue and isA2Expired.
                        userSigInfo.setA2RefreshTime(pageInfo.getPageIndex());
                        userSigInfo.setA2TimeOut(pageInfo.getPageSize());
                        saveUserSigInfo(userSigInfo);
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } else if (callback != null) {
                    callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
                }
                manager.reportLoginEvent(status, (short) 3, (short) 2);
            } else {
                UserCredential credential = body.getUserCredential();
                ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 3, (short) 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 3, (short) 2);
        }
    }

    /**
     * Handles the requestSmsCode reply (command 7, sub-command 3). Success passes the tips text,
     * code and header flag. Failure pairs the ApiResponse with a HintInfo that is null unless both
     * tips and header are present.
     */
    static void handleSmsCodeResponse(LoginManager manager, String response, String seed, ChallengeCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            CallbackRegistry body = parser.parseBody();
            byte status = header.getResultCode();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult(), null);
                }
                manager.reportLoginEvent((byte) -1, (short) 7, (short) 3);
            } else if (status == 0) {
                if (callback != null) {
                    // All three body parts are dereferenced directly. If any is absent, the
                    // NullPointerException lands in the catch block and the caller gets a -2
                    // network failure.
                    callback.onSuccess(body.getTipsHolder().getTips(), body.getCodeHolder().getCode(),
                            body.getHeader().getFlag());
                }
                manager.reportLoginEvent(status, (short) 7, (short) 3);
            } else {
                // A HintInfo is returned only when both the tips holder and header exist;
                // otherwise the second argument is null.
                HintInfo hint = buildEndpointInfo(body.getTipsHolder(), body.getHeader());
                UserCredential credential = body.getUserCredential();
                callback.onFail(credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status), hint);
                manager.reportLoginEvent(status, (short) 7, (short) 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult(), null);
            }
            manager.reportLoginEvent((byte) -2, (short) 7, (short) 3);
        }
    }

    /**
     * Handles the changePassword reply (command 4, sub-command 4). Success hands the value
     * holder's string to onSuccess; failure attaches that string, when present, as the result's
     * extra.
     */
    static void handleChangePasswordResponse(LoginManager manager, String response, String seed, SmsCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 4, (short) 4);
            } else if (status == 0) {
                if (callback != null) {
                    // A status 0 reply without a value holder throws here and the catch block
                    // reports it as a network failure.
                    callback.onSuccess(body.getValueHolder().getValue());
                }
                manager.reportLoginEvent(status, (short) 4, (short) 4);
            } else {
                UserCredential credential = body.getUserCredential();
                ValueHolder valueHolder = body.getValueHolder();
                ApiResponse result;
                if (credential != null) {
                    result = buildErrorResult(status, credential);
                } else {
                    result = buildErrorResultCode(status);
                }
                if (valueHolder != null) {
                    result.setExtra(valueHolder.getValue());
                }
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 4, (short) 4);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 4, (short) 4);
        }
    }

    /**
     * Handles the bindPhone reply (command 4, sub-command 7) with the same value-holder pattern as
     * the change-password reply.
     */
    static void handleBindPhoneResponse(LoginManager manager, String response, String seed, VoiceCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 4, (short) 7);
            } else if (status == 0) {
                if (callback != null) {
                    callback.onSuccess(body.getValueHolder().getValue());
                }
                manager.reportLoginEvent(status, (short) 4, (short) 7);
            } else {
                UserCredential credential = body.getUserCredential();
                ValueHolder valueHolder = body.getValueHolder();
                ApiResponse result;
                if (credential != null) {
                    result = buildErrorResult(status, credential);
                } else {
                    result = buildErrorResultCode(status);
                }
                if (valueHolder != null) {
                    result.setExtra(valueHolder.getValue());
                }
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 4, (short) 7);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 4, (short) 7);
        }
    }

    /**
     * Handles the queryUserInfo reply (command 4, sub-command 8). Status 0 and status 3 both go to
     * onSuccess: 0 with no body, and 3 with the content bundle wrapped as a ResponseBody.
     */
    static void handleQueryUserInfoResponse(LoginManager manager, String response, String seed, QrCallback callback) {
        // Typed null, so the conditional below yields a null ResponseBody when the bundle is
        // missing.
        ResponseBody emptyBody = null;
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 4, (short) 8);
            } else if (status == 0) {
                if (callback != null) {
                    callback.onSuccess((ResponseBody) null);
                }
            } else if (status == 3) {
                if (callback != null) {
                    ContentBundle bundle = body.getContentBundle();
                    callback.onSuccess(bundle != null ? buildAccountInfo(bundle) : emptyBody);
                }
                manager.reportLoginEvent(status, (short) 4, (short) 8);
            } else {
                UserCredential credential = body.getUserCredential();
                ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 4, (short) 8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 4, (short) 8);
        }
    }

    /**
     * Handles the resetPassword reply (command 7, sub-command 4). Like the login handlers, it
     * saves any new soft fingerprint before looking at the status.
     */
    static void handleResetPasswordResponse(LoginManager manager, String response, String seed, RegisterCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            CallbackRegistry body = parser.parseBody();
            byte status = header.getResultCode();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult(), null);
                }
                manager.reportLoginEvent((byte) -1, (short) 7, (short) 4);
            } else {
                manager.saveSoftFingerprint(body.getSoftFingerprint());
                if (status == 0) {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    manager.reportLoginEvent(status, (short) 7, (short) 4);
                } else {
                    // The hint is null unless the body carries both a tips holder and a header.
                    HintInfo hint = buildEndpointInfo(body.getTipsHolder(), body.getHeader());
                    UserCredential credential = body.getUserCredential();
                    callback.onFail(credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status), hint);
                    manager.reportLoginEvent(status, (short) 7, (short) 4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult(), null);
            }
            manager.reportLoginEvent((byte) -2, (short) 7, (short) 4);
        }
    }

    /**
     * Handles the loginBySession reply (command 2, sub-command 7). The stored session is not
     * changed, and success requires a content bundle, which is handed back as a ResponseBody.
     */
    static void handleLoginBySessionResponse(LoginManager manager, String response, String seed, ValidateCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 2, (short) 7);
            } else if (status == 0) {
                ContentBundle bundle = body.getContentBundle();
                if (bundle != null) {
                    if (callback != null) {
                        callback.onSuccess(buildAccountInfo(bundle));
                    }
                } else if (callback != null) {
                    // A status 0 reply without a bundle reaches the caller as a network failure,
                    // while the monitor still logs status 0.
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent(status, (short) 2, (short) 7);
            } else {
                UserCredential credential = body.getUserCredential();
                ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 2, (short) 7);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 2, (short) 7);
        }
    }

    /**
     * Handles the fetchCaptcha reply. Status 0 passes the URL to onSuccess, and -96 builds an
     * ApiResponse carrying the URL. In both cases nothing reaches the callback when the URL holder
     * is absent.
     */
    static void handleCaptchaResponse(LoginManager manager, String response, String seed, LogoutCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            CallbackRegistry body = parser.parseBody();
            byte status = header.getResultCode();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 2, (short) 12);
            } else if (status == 0) {
                UrlHolder urlHolder = body.getUrlHolder();
                if (urlHolder != null) {
                    String url = urlHolder.getUrl();
                    if (callback != null) {
                        callback.onSuccess(url);
                    }
                }
                manager.reportLoginEvent(status, (short) 2, (short) 12);
            } else if (status == -96) {
                UrlHolder urlHolder = body.getUrlHolder();
                if (urlHolder != null) {
                    String url = urlHolder.getUrl();
                    ApiResponse result = new ApiResponse();
                    result.setStatus((byte) -96);
                    result.setUrl(url);
                    if (callback != null) {
                        callback.onFail(result);
                    }
                }
            } else {
                UserCredential credential = body.getUserCredential();
                callback.onFail(credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status));
                manager.reportLoginEvent(status, (short) 2, (short) 12);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 2, (short) 12);
        }
    }

    /**
     * Handles the fetchLoginUrl reply (command 2, sub-command 9). On status 0 it returns the
     * server's link plus a URL-safe Base64 parameter packing the stored pin, the device app id and
     * the payload bytes from the reply.
     */
    static void handleLoginUrlResponse(LoginManager manager, String response, String seed, PasswordCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            // Pin and app id are read before the session check; getPin gives an empty string when
            // no session or pin is stored.
            String pin = getPin();
            short appId = manager.deviceInfo.getAppId();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 2, (short) 9);
            } else if (status == 0) {
                PayloadHolder payload = body.getPayloadHolder();
                String url = body.getLinkHolder().getUrl();
                String param;
                // 参数：pin长度、pin、appId、票据长度、票据
                if (pin != String.valueOf("")) {
                    // Example with pin "ab", app id 7 and a 10-byte payload: 2 + 2 + 2 + 2 + 10 =
                    // 18 bytes, written big-endian, the ByteBuffer default. More than 250 bytes of
                    // pin and payload together overflows the 256-byte buffer; the
                    // BufferOverflowException ends as a network failure.
                    ByteBuffer buffer = ByteBuffer.allocate(256);
                    byte[] bytes = pin.getBytes();
                    buffer.putShort((short) bytes.length);
                    buffer.put(bytes);
                    buffer.putShort(appId);
                    buffer.putShort((short) payload.getPayload().length);
                    buffer.put(payload.getPayload());
                    ((Buffer) buffer).flip();
                    byte[] packed = new byte[buffer.limit()];
                    buffer.get(packed);
                    ((Buffer) buffer).clear();
                    // Encoded with the URL variant of Base64 before being passed alongside the
                    // link.
                    param = Base64Encoder.encodeUrl(packed);
                } else {
                    // Without a pin the layout starts with a zero length and no pin bytes, so the
                    // example above becomes 2 + 2 + 2 + 10 = 16 bytes.
                    ByteBuffer buffer = ByteBuffer.allocate(256);
                    buffer.putShort((short) 0);
                    buffer.putShort(appId);
                    buffer.putShort((short) payload.getPayload().length);
                    buffer.put(payload.getPayload());
                    ((Buffer) buffer).flip();
                    byte[] packed = new byte[buffer.limit()];
                    buffer.get(packed);
                    ((Buffer) buffer).clear();
                    param = Base64Encoder.encodeUrl(packed);
                }
                if (callback != null) {
                    callback.onSuccess(url, param);
                }
                manager.reportLoginEvent(status, (short) 2, (short) 9);
            } else {
                UserCredential credential = body.getUserCredential();
                ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 2, (short) 9);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 2, (short) 9);
        }
    }

    /**
     * Handles the loginWithAccessToken reply (command 5, sub-command 7). Success stores the
     * session with a null account and no password, then stores the token record. Failures attach a
     * ForwardInfo chosen by status range.
     */
    static void handleAccessTokenLoginResponse(LoginManager manager, String response, String seed, RefreshCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult(), null);
                }
                manager.reportLoginEvent((byte) -1, (short) 5, (short) 7);
            } else {
                manager.saveSoftFingerprint(body.getSoftFingerprint());
                if (status == 0) {
                    // A null username clears any stored account, so later event reports fall back
                    // to the pin for their account field.
                    manager.saveLoginResult(body, null, null, Boolean.valueOf(false));
                    manager.saveAccessToken(body.getTokenRecord());
                    // As with the password login, success is confirmed only after reading back a
                    // non-empty A2 and pin.
                    if (!TextUtils.isEmpty(getA2()) && !TextUtils.isEmpty(getPin())) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        manager.reportLoginEvent(status, (short) 5, (short) 7);
                    } else {
                        if (callback != null) {
                            callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
                        }
                        manager.reportLoginEvent((byte) -2, (short) 5, (short) 7);
                    }
                } else {
                    UserCredential credential = body.getUserCredential();
                    ApiResponse result;
                    if (credential != null) {
                        result = buildErrorResult(status, credential);
                    } else {
                        result = buildErrorResultCode(status);
                    }
                    PayloadHolder payload = body.getPayloadHolder();
                    UrlHolder urlHolder = body.getUrlHolder();
                    // Built up front with ticket and URL; it is sent only when the status falls
                    // outside 106 and 119 to 126.
                    ForwardInfo forward = buildCaptchaInfo(payload, urlHolder);
                    // 106 sends an empty ForwardInfo, while the 119 to 122 and 123 to 126 ranges
                    // both send one with only the URL.
                    if (status == 106) {
                        if (callback != null) {
                            callback.onFail(result, buildCaptchaInfo(null, null));
                        }
                    } else if (status >= 119 && status <= 122) {
                        if (callback != null) {
                            callback.onFail(result, buildCaptchaInfo(null, urlHolder));
                        }
                    } else if (status >= 123 && status <= 126) {
                        if (callback != null) {
                            callback.onFail(result, buildCaptchaInfo(null, urlHolder));
                        }
                    } else if (callback != null) {
                        callback.onFail(result, forward);
                    }
                    manager.reportLoginEvent(status, (short) 5, (short) 7);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
                manager.reportLoginEvent((byte) -2, (short) 5, (short) 7);
            }
        }
    }

    /**
     * Handles the loginWithWxToken reply (command 5, sub-command 1). It mirrors the access-token
     * handler but stores empty strings rather than null for account and password.
     */
    static void handleWxLoginResponse(LoginManager manager, String response, String seed, BindCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult(), null);
                }
                manager.reportLoginEvent((byte) -1, (short) 5, (short) 1);
            } else {
                manager.saveSoftFingerprint(body.getSoftFingerprint());
                if (status == 0) {
                    // The empty account replaces any stored one; the empty password is not saved
                    // because the flag is false.
                    manager.saveLoginResult(body, "", "", Boolean.valueOf(false));
                    manager.saveAccessToken(body.getTokenRecord());
                    if (!TextUtils.isEmpty(getA2()) && !TextUtils.isEmpty(getPin())) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                        manager.reportLoginEvent(status, (short) 5, (short) 1);
                    } else {
                        if (callback != null) {
                            callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
                        }
                        manager.reportLoginEvent((byte) -2, (short) 5, (short) 1);
                    }
                } else {
                    UserCredential credential = body.getUserCredential();
                    ApiResponse result;
                    if (credential != null) {
                        result = buildErrorResult(status, credential);
                    } else {
                        result = buildErrorResultCode(status);
                    }
                    PayloadHolder payload = body.getPayloadHolder();
                    UrlHolder urlHolder = body.getUrlHolder();
                    ForwardInfo forward = buildCaptchaInfo(payload, urlHolder);
                    if (status == 106) {
                        if (callback != null) {
                            callback.onFail(result, buildCaptchaInfo(null, null));
                        }
                    } else if (status >= 119 && status <= 122) {
                        if (callback != null) {
                            callback.onFail(result, buildCaptchaInfo(null, urlHolder));
                        }
                    } else if (status >= 123 && status <= 126) {
                        if (callback != null) {
                            callback.onFail(result, buildCaptchaInfo(null, urlHolder));
                        }
                    } else if (callback != null) {
                        callback.onFail(result, forward);
                    }
                    manager.reportLoginEvent(status, (short) 5, (short) 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
                manager.reportLoginEvent((byte) -2, (short) 5, (short) 1);
            }
        }
    }

    /**
     * Clears the in-flight flag so the next public request can pass tryBeginRequest, and returns
     * false.
     */
    static boolean finishRequest(LoginManager manager, boolean value) {
        manager.requesting = false;
        return false;
    }

    /**
     * Handles the sendLoginSms reply (command 5, sub-command 4). Status 0 stores the session and
     * token record and goes straight to onSuccess.
     */
    static void handleLoginSmsResponse(LoginManager manager, String response, String seed, TokenCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 5, (short) 4);
            } else {
                manager.saveSoftFingerprint(body.getSoftFingerprint());
                if (status == 0) {
                    manager.saveLoginResult(body, null, null, Boolean.valueOf(false));
                    manager.saveAccessToken(body.getTokenRecord());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    manager.reportLoginEvent(status, (short) 5, (short) 4);
                } else {
                    UserCredential credential = body.getUserCredential();
                    ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                    if (callback != null) {
                        callback.onFail(result);
                    }
                    manager.reportLoginEvent(status, (short) 5, (short) 4);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
            }
            manager.reportLoginEvent((byte) -2, (short) 5, (short) 4);
        }
    }

    /**
     * Handles the verifySmsCode reply (command 4, sub-command 5), a plain success or failure
     * mapping that changes no stored state.
     */
    static void handleVerifySmsResponse(LoginManager manager, String response, String seed, TokenCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 4, (short) 5);
            } else if (status == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
                manager.reportLoginEvent(status, (short) 4, (short) 5);
            } else {
                UserCredential credential = body.getUserCredential();
                ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 4, (short) 5);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 4, (short) 5);
        }
    }

    /**
     * Handles the refreshA2Token reply (command 3, sub-command 3). Status 0 only signals success;
     * this handler writes no session data.
     */
    static void handleRefreshA2Response(LoginManager manager, String response, String seed, TokenCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            byte status = header.getResultCode();
            CallbackRegistry body = parser.parseBody();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 3, (short) 3);
            } else if (status == 0) {
                if (callback != null) {
                    callback.onSuccess();
                }
                manager.reportLoginEvent(status, (short) 3, (short) 3);
            } else {
                UserCredential credential = body.getUserCredential();
                ApiResponse result = credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status);
                if (callback != null) {
                    callback.onFail(result);
                }
                manager.reportLoginEvent(status, (short) 3, (short) 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 3, (short) 3);
        }
    }

    /**
     * Handles the queryAccountStatus reply (command 2, sub-command 12). Status 0 stores the
     * session with a null account before calling onSuccess.
     */
    static void handleAccountStatusResponse(LoginManager manager, String response, String seed, TokenCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            CallbackRegistry body = parser.parseBody();
            byte status = header.getResultCode();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                if (callback != null) {
                    callback.onFail(buildNetworkErrorResult());
                }
                manager.reportLoginEvent((byte) -1, (short) 2, (short) 12);
            } else if (status == 0) {
                if (callback != null) {
                    manager.saveLoginResult(body, null, null, Boolean.valueOf(false));
                    callback.onSuccess();
                }
                manager.reportLoginEvent(status, (short) 2, (short) 12);
            } else {
                UserCredential credential = body.getUserCredential();
                callback.onFail(credential != null ? buildErrorResult(status, credential) : buildErrorResultCode(status));
                manager.reportLoginEvent(status, (short) 2, (short) 12);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFail(buildNetworkErrorResult());
            }
            manager.reportLoginEvent((byte) -2, (short) 2, (short) 12);
        }
    }

    /**
     * Handles the loadCountryCodeList reply. A superseded reply, a non-zero status or an exception
     * all fall back to deliverCountryCodeList, so the caller still gets onSuccess with a cached or
     * built-in list. This handler sends no monitor report.
     */
    static void handleCountryCodeResponse(LoginManager manager, String response, String seed, TokenCallback callback) {
        try {
            byte[] data = MessageCodec.decode(response, seed);
            ResponseParser parser = new ResponseParser(data);
            ResponseHeader header = parser.parseHeader();
            CallbackRegistry body = parser.parseBody();
            byte status = header.getResultCode();
            if (!manager.isSessionValid(header.getSequenceNo())) {
                manager.deliverCountryCodeList(callback);
            } else if (status == 0) {
                CountryCodeHolder holder = body.getCountryCodeHolder();
                // If the holder is missing, onSuccess still runs and countryCodes keeps its
                // previous value.
                if (holder != null) {
                    // Updates the in-memory list and persists it with the current time in
                    // milliseconds; loadCountryCodeList later compares that time to decide whether
                    // the cache is fresh.
                    String list = manager.countryCodes = holder.getCountryCodes();
                    PreferenceStore.putString2("wjregister_country_code_list_time", "" + new Date().getTime());
                    PreferenceStore.putString2("wjregister_country_code_list", list);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            } else {
                manager.deliverCountryCodeList(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            manager.deliverCountryCodeList(callback);
        }
    }

    /**
     * Stored as given and read by the next request or report when it builds its URL.
     */
    public final void setServerType(int serverType) {
        this.serverType = serverType;
    }

    /**
     * Copies the device id and SIM serial into DeviceHolder and initialises preferences. It then
     * loads the stored session once per process, migrating the older per-field encrypted form, and
     * finally loads the soft fingerprint.
     */
    public LoginManager(Context context, DeviceInfo deviceInfo) {
        seqNo = 0;
        this.mContext = context;
        this.deviceInfo = deviceInfo;

        if (deviceInfo != null) {
            DeviceHolder.getInstance().setDeviceId(deviceInfo.getDeviceId());
            DeviceHolder.getInstance().setSimSerialNumber(deviceInfo.getSimSerialNumber());
        }

        // PreferenceStore must be initialised before any of the reads below.
        PreferenceStore.initPreferences(mContext);

        synchronized (lock) {
            // Only the first instance loads the static session; later constructors reuse what is
            // already in memory.
            if (userSigInfo == null) {
                try {
                    // Current format: the whole WUserSigInfo stored encrypted under "UserInfo".
                    WUserSigInfo info = (WUserSigInfo) PreferenceStore.getEncrypted(
                            "UserInfo", WUserSigInfo.class);
                    if (info == null) {
                        // 旧的存储方式：逐项解密后重新保存
                        WUserSigInfo legacyInfo = (WUserSigInfo) PreferenceStore
                                .getObject("UserInfo");
                        // The older format under the same key is a plain object whose fields are
                        // encrypted one by one. Each field is decrypted, and saveUserSigInfo
                        // writes the current encrypted form, so the next start reads it directly.
                        if (legacyInfo != null) {
                            // CryptoUtil needs the Context before decrypt is called.
                            CryptoUtil.init(mContext);
                            legacyInfo
                                    .setAccount(CryptoUtil.decrypt(legacyInfo
                                            .getAccount()));
                            legacyInfo.setA2(CryptoUtil.decrypt(legacyInfo
                                    .getA2()));
                            legacyInfo.setPin(CryptoUtil.decrypt(legacyInfo
                                    .getPin()));
                            legacyInfo.setPwd(CryptoUtil.decrypt(legacyInfo
                                    .getPwd()));

                            // userSigInfo is still null here, so saveUserSigInfo creates it and
                            // copies the decrypted fields in before persisting.
                            saveUserSigInfo(legacyInfo);
                        }
                    } else {
                        userSigInfo = info;
                    }
                } catch (Exception e) {
                    // Load errors are only printed; userSigInfo stays null, and the static getters
                    // return null or empty strings.
                    e.printStackTrace();
                }
            }
        }

        // 读取soft_fingerprint
        loadSoftFingerprint();
    }

    /**
     * 登录账号
     */
    public final void loginWithPassword(String account, String pwd, ResponseBody body, Boolean uuid,
                                        final AuthCallback manager) {
        // Password login (command 2, sub-command 6). The body carries account and password, GUID,
        // device and network data, the soft fingerprint, device info and optional content. The
        // uuid flag travels to the success handler and decides whether the password is stored.
        // Busy and build failures go to onError with -103 or -102.
        try {
            // Only one request may be in flight; a second call before the first finishes gets -103
            // and sends nothing.
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            final String username = account;
            final String password = pwd;
            final Boolean uuidTag = uuid;

            // Incremented before the header is built, so the reply to this request, and only this
            // one, passes isSessionValid.
            ++seqNo;

            packet = new RequestPacket();

            byte[] byHeader = CpaConfig.buildHeader((short) 2, (short) 6, deviceInfo, seqNo);
            // The header bytes lead. The section written next has tag 0x02 and a length equal to
            // the UTF-8 lengths of account and password plus 4, cast to short. Example: "abc" and
            // "xyz12" give 3 + 5 + 4 = 12.
            packet.appendBytes(byHeader);

            // 构建包体

            // 头部
            packet.appendHeader((short) 0x02,
                    (short) ((short) (packet.utf8Length(username) + 4) + packet.utf8Length(password)));

            // 用户名
            packet.appendString(username);

            // 密码
            packet.appendString(password);

            // GUID
            CpaConfig.appendGuid(packet, getGuid());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            // softFingerprint
            CpaConfig.appendSoftFingerprint(packet, softFingerprint);

            // deviceInfo
            CpaConfig.appendDeviceInfo(packet, deviceInfo);

            // content
            if (body != null) {
                // Content is optional here, whereas loginBySession always appends it.
                CpaConfig.appendContent(packet, body.getContent(), body.getTitle());
            }

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            // Reset just before sending, so report time spans start from this request.
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            // Listeners are attached after send(). The credentials and uuid flag go into
            // LoginSuccessHandler, matching the arguments handleLoginResponse uses to store the
            // session.
            request.send();
            request.setSuccessListener(new LoginSuccessHandler(this, username,
                    password, uuidTag, sSeed, manager));

            request.setErrorListener(new CaptchaErrorHandler(this,
                    manager, username));
        } catch (Exception e) {
            // Clears the flag so a failed build or send does not leave later calls stuck at -103.
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Posts a monitoring report for one command and sub-command pair. It carries a header with the
     * current seqNo, GUID, device and network, pin, elapsed time with the error type, and the
     * account. The body is Base64 encoded, not encrypted, and failures are only printed, so
     * reporting cannot throw into the caller.
     */
    private void reportLoginEvent(byte errType, short cmd, short subCmd) {
        try {
            // Example: a send at 1000 ms and a report at 1450 ms give 450; the long difference is
            // cast to int.
            int timeSpan = (int) (System.currentTimeMillis() - startTime);
            // Reuses the packet field, so after a report it holds the report packet, not the last
            // request.
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader(cmd, subCmd, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // GUID
            CpaConfig.appendGuid(packet, getGuid());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo,
                    NetworkUtil.getNetworkType(mContext));

            // PIN
            String strPin = "";
            // getPin returns an empty string rather than null when no session exists, so strPin
            // always ends up non-null.
            if (getPin() != null)
                strPin = getPin();
            CpaConfig.appendPin(packet, strPin);

            // 异常代码
            CpaConfig.appendReport(packet, timeSpan, errType);

            // ACCOUNT
            String strAccount = "";
            // The account falls back to the pin when none is stored, as after a token-based login
            // that saved a null account.
            if (getAccount() != null) {
                strAccount = getAccount();
            } else {
                if (getPin() != null) {
                    strAccount = getPin();
                }
            }
            CpaConfig.appendAccount(packet, strAccount);

            HttpRequest req = new HttpRequest(1, UrlBuilder.buildMonitorUrl("login_report",
                    serverType), mContext);
            req.setParams(Base64Encoder.encode(packet.toBytes()));
            req.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same report as reportLoginEvent, except the account comes from the caller instead of the
     * stored session, so a login can report the name that was typed.
     */
    private void reportLoginFailure(String strAccount, byte errType, short cmd, short subCmd) {
        try {
            int timeSpan = (int) (System.currentTimeMillis() - startTime);
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader(cmd, subCmd, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // GUID
            CpaConfig.appendGuid(packet, getGuid());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo,
                    NetworkUtil.getNetworkType(mContext));

            // PIN
            String strPin = "";
            if (getPin() != null)
                strPin = getPin();
            CpaConfig.appendPin(packet, strPin);

            // 异常代码
            CpaConfig.appendReport(packet, timeSpan, errType);

            // ACCOUNT
            if (strAccount == null)
                strAccount = "";
            // A null account is sent as an empty string.
            CpaConfig.appendAccount(packet, strAccount);

            HttpRequest req = new HttpRequest(1, UrlBuilder.buildMonitorUrl("login_report",
                    serverType), mContext);
            req.setParams(Base64Encoder.encode(packet.toBytes()));
            req.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Session login (command 2, sub-command 7) with a content payload. body must be non-null,
     * otherwise the NullPointerException becomes the -102 error. The reply does not change stored
     * session data.
     */
    public final void loginBySession(ResponseBody body, final ValidateCallback manager) {
        try {

            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            final ResponseBody responseBody = body;

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 2, (short) 7, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo,
                    NetworkUtil.getNetworkType(mContext));

            // content
            CpaConfig.appendContent(packet, responseBody.getContent(),
                    responseBody.getTitle());

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new FaceSuccessHandler(this,
                    sSeed, manager));

            request.setErrorListener(new SettlementListener(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * A2 refresh (command 3, sub-command 2). It sends the stored A2, pin and device info;
     * handleRefreshSessionResponse then replaces A2 and its timing.
     */
    public final void refreshSession(final TokenCallback callback) {
        try {
            if (!tryBeginRequest()) {
                callback.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 3, (short) 2, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo,
                    NetworkUtil.getNetworkType(mContext));

            // a2
            CpaConfig.appendA2(packet, getA2());

            // pin
            CpaConfig.appendPin(packet, getPin());

            // deviceInfo
            CpaConfig.appendDeviceInfo(packet, deviceInfo);

            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            // 打包

            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new AddressResultRunnable(
                    this, sSeed, callback));

            request.setErrorListener(new RecommendEntry(this, callback));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Asks for a login link for url (command 2, sub-command 9), sending the stored pin and A2, or
     * empty strings when they are absent. handleLoginUrlResponse builds the returned link and
     * packed parameter.
     */
    public final void fetchLoginUrl(String url, final PasswordCallback callback) {
        try {

            if (!tryBeginRequest()) {
                callback.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            final String loginAddress = url;

            ++seqNo;

            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 2, (short) 9, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo,
                    NetworkUtil.getNetworkType(mContext));

            // PIN
            String strPin = "";
            if (this.getPin() != null)
                strPin = this.getPin();
            CpaConfig.appendPin(packet, strPin);

            // A2
            String strA2 = "";
            if (getA2() != null)
                strA2 = getA2();
            CpaConfig.appendA2(packet, strA2);

            // The address is written as a raw 0x17 short followed by the string, rather than
            // through a CpaConfig helper.
            packet.appendShort((short) 0x17);

            packet.appendString(loginAddress);

            // 打包
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);
            request.send();
            request.setSuccessListener(new PasswordSuccessHandler(
                    this, sSeed, callback));

            request.setErrorListener(new LoginErrorHandler(this,
                    callback));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Returns true and marks a request in flight when none is pending. Returns false, leaving the
     * flag set, while one is.
     */
    private boolean tryBeginRequest() {
        boolean result = true;
        if (requesting)
            result = false;
        else {
            requesting = true;
        }
        return result;
    }

    /**
     * 保存Soft Fingerprint
     */
    private void saveSoftFingerprint(SessionData softFingerprint) {
        // A null record or empty token is ignored, so a reply without a fingerprint keeps the
        // previous one both in memory and in preferences. Write failures are swallowed, leaving
        // only the in-memory copy updated.
        synchronized (lock) {
            if (softFingerprint == null
                    || TextUtils.isEmpty(softFingerprint.getToken())) {
                return;
            }
            this.softFingerprint = softFingerprint;
            try {
                PreferenceStore.setObject("softFingerprint", softFingerprint);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Takes no lock itself; the constructor calls it during setup and getSoftFingerprint calls it
     * under lock.
     */
    private void loadSoftFingerprint() {
        softFingerprint = (SessionData) PreferenceStore
                .getObject("softFingerprint");
    }

    /**
     * 获取Soft Fingerprint的值
     */
    public final String getSoftFingerprint() {
        // Reloads from preferences on each call, so a value another instance wrote is seen here;
        // returns an empty string when none is stored.
        synchronized (lock) {
            loadSoftFingerprint();
            String result = "";
            if (softFingerprint != null)
                result = softFingerprint.getToken();
            return result;
        }
    }

    /**
     * 确保GUID存在
     */
    public final void initGuid() {
        // Does nothing when getGuid already finds a record, so repeated calls keep the first GUID.
        if (getGuid() == null) {
            LoginRequest request = new LoginRequest();

            try {
                request.setLoginType((short) 1);
                request.setLoginStatus((short) 1);
                // expireTime holds a number parsed from the OS release string.
                request.setExpireTime(VersionUtil.parseVersion(Build.VERSION.RELEASE));
                DeviceSignature signature = new DeviceSignature(mContext);
                String sgn = signature.toString();
                // The device signature text is kept in the record's password field and its length
                // in sceneCode.
                request.setPassword(sgn);
                request.setSceneCode((short) sgn.length());

                // Serialises two shorts, a long and a short, in that order, then stores their
                // Base64 form in username. The signature text itself is not among these bytes,
                // only its length.
                BufferWriter writer = new BufferWriter();
                writer.writeShort(request.getLoginType());
                writer.writeShort(request.getLoginStatus());
                writer.writeLong(request.getExpireTime());
                writer.writeShort(request.getSceneCode());

                byte[] array = writer.toBytes();
                request.setUsername(Base64Util.encode(array));

                //保存到配置文件
                PreferenceStore.setObject("GUID", request);

                // Cached only after persisting succeeds. On any exception guid stays null, and the
                // next call tries again.
                guid = request;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Null when no session is loaded or no account was stored.
     */
    public static String getAccount() {
        synchronized (lock) {
            String result = null;
            if (userSigInfo != null)
                result = userSigInfo.getAccount();

            return result;
        }
    }

    /**
     * 获取保存在内存中的a2
     */
    public static String getA2() {
        // An empty string only when no session exists; a session with a cleared A2 returns null,
        // which is why the handlers test with TextUtils.isEmpty.
        synchronized (lock) {
            String result = "";
            if (userSigInfo != null)
                result = userSigInfo.getA2();
            return result;
        }
    }

    /**
     * 获取保存在内存中的pin
     */
    public static String getPin() {
        // The stored pin is Base64 text. This returns the decoded bytes as a string in the
        // platform charset, or an empty string when there is no pin.
        synchronized (lock) {
            String result = "";
            if (userSigInfo != null && userSigInfo.getPin() != null)
                result = new String(
                        Base64Util.decodeString(userSigInfo.getPin()));

            return result;
        }
    }

    /**
     * 检测a2是否存在
     */
    public static boolean hasA2() {
        // True when a session exists and its A2 is non-null; an empty A2 still counts.
        synchronized (lock) {
            boolean result = false;
            if (userSigInfo != null && userSigInfo.getA2() != null)
                result = true;
            return result;
        }
    }

    /**
     * 检查a2是否过期
     */
    public static boolean isA2Expired() {
        // Expired unless the age in whole seconds since A2 creation is below the timeout. Example:
        // created 3600 s ago with timeout 7200 gives false; at 7200 s or later it gives true. A
        // missing session, A2 or creation date also gives true, the last through the caught
        // exception.
        synchronized (lock) {
            boolean result = true;
            try {
                if (userSigInfo == null)
                    return result;

                if (userSigInfo.getA2() == null)
                    return result;

                int a2TimeOut = userSigInfo.getA2TimeOut();
                Date a2CreateDate = userSigInfo.getA2CreateDate();
                Date now = new Date();
                int interval = (int) ((now.getTime() - a2CreateDate.getTime()) / 1000);
                if (interval < a2TimeOut)
                    result = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * 判断是否该a2续期
     */
    public static boolean isA2RefreshDue() {
        // Same age test against the refresh interval. Example: age 1000 s with refresh time 1800
        // means no refresh is due yet. Missing data falls through to true.
        synchronized (lock) {
            boolean result = true;
            try {
                if (userSigInfo == null)
                    return result;

                if (userSigInfo.getA2() == null)
                    return result;

                int a2RefreshTime = userSigInfo.getA2RefreshTime();
                Date a2CreateDate = userSigInfo.getA2CreateDate();
                Date now = new Date();
                int interval = (int) ((now.getTime() - a2CreateDate.getTime()) / 1000);
                if (interval < a2RefreshTime)
                    result = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    /**
     * 清空用户数据
     */
    final void clearUserInfo() {
        // Local sign-out. The account stays, while password, pin, A2 and timing are cleared and
        // saved. The token record is blanked and saved as well when one exists.
        synchronized (lock) {
            if (userSigInfo != null) {
                userSigInfo.setPwd(null);
                userSigInfo.setPin(null);
                userSigInfo.setA2(null);
                userSigInfo.setA2RefreshTime(0);
                userSigInfo.setA2TimeOut(0);
                userSigInfo.setA2CreateDate(null);
            }
            // Passing the shared instance skips the field copy and only persists it; with no
            // session this writes nothing.
            saveUserSigInfo(userSigInfo);

            if (userTokenInfo != null) {
                userTokenInfo.setAccessToken(null);
                userTokenInfo.setExpireTime(0);
                userTokenInfo.setOpenid(null);
                userTokenInfo.setRefreshToken(null);
                userTokenInfo.setScope(null);
                userTokenInfo.setType(null);
                userTokenInfo.setUnionid(null);

                PreferenceStore.putEncrypted("UserTokenInfo",
                        userTokenInfo);
            }
        }

    }

    /**
     * Lighter reset: drops pin, A2 and timing but keeps account and password, and leaves the token
     * record alone.
     */
    public final void clearSessionPin() {
        synchronized (lock) {
            if (userSigInfo != null) {
                userSigInfo.setPin(null);
                userSigInfo.setA2(null);
                userSigInfo.setA2RefreshTime(0);
                userSigInfo.setA2TimeOut(0);
                userSigInfo.setA2CreateDate(null);
            }
            saveUserSigInfo(userSigInfo);
        }

    }

    /**
     * Lazily loads the GUID from preferences without taking lock. A read failure leaves it null,
     * so the next call tries again.
     */
    private static LoginRequest getGuid() {
        if (guid == null) {
            try {
                guid = (LoginRequest) PreferenceStore
                        .getObject("GUID");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return guid;
    }

    public final DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Merges data into the shared userSigInfo, creating it if needed, and persists the encrypted
     * whole under "UserInfo". Each caller in this class holds lock; a null argument writes
     * nothing.
     */
    private static void saveUserSigInfo(final WUserSigInfo data) {
        if (data != null) {
            try {
                if (userSigInfo == null)
                    userSigInfo = new WUserSigInfo();
                // When data is userSigInfo itself, the copy is skipped and only the save runs.
                if (userSigInfo != data) {
                    userSigInfo.setAccount(data.getAccount());
                    userSigInfo.setPwd(data.getPwd());
                    userSigInfo.setPin(data.getPin());
                    userSigInfo.setA2(data.getA2());
                    userSigInfo.setA2RefreshTime(data.getA2RefreshTime());
                    userSigInfo.setA2TimeOut(data.getA2TimeOut());
                    userSigInfo.setA2CreateDate(data.getA2CreateDate());
                }

                PreferenceStore.putEncrypted("UserInfo", userSigInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Status -2 with the network-failure message; used for superseded replies and caught
     * exceptions.
     */
    static ApiResponse buildNetworkErrorResult() {
        ApiResponse ret = new ApiResponse();
        ret.setStatus((byte) -2);
        ret.setMessage("网络请求失败，请检查您的网络设置!");
        return ret;
    }

    /**
     * Keeps the server's status but reuses the network-failure message, for replies with no
     * credential block to supply text.
     */
    private static ApiResponse buildErrorResultCode(byte error) {
        ApiResponse ret = new ApiResponse();
        ret.setStatus(error);
        ret.setMessage("网络请求失败，请检查您的网络设置!");
        return ret;
    }

    /**
     * The message comes from the credential's mobile field, or from its nickname when mobile is
     * null.
     */
    private static ApiResponse buildErrorResult(byte status,
                                                UserCredential data) {
        ApiResponse result = new ApiResponse();
        result.setStatus(status);

        if (data.getMobile() != null) {
            result.setMessage(data.getMobile());
        } else {
            result.setMessage(data.getNickname());
        }

        return result;
    }

    /**
     * The ticket is the payload bytes decoded in the platform charset; an absent holder or array
     * leaves its field unset.
     */
    private static ForwardInfo buildCaptchaInfo(PayloadHolder payload,
                                                UrlHolder url) {
        ForwardInfo result = new ForwardInfo();
        if (payload != null && payload.getPayload() != null) {
            result.setTicket(new String(payload.getPayload()));
        }
        if (url != null)
            result.setUrl(url.getUrl());

        return result;
    }

    /**
     * Like buildCaptchaInfo, but decodes the payload whenever the holder itself is present.
     */
    private static RedirectInfo buildMessageInfo(PayloadHolder payload,
                                                 UrlHolder url) {
        RedirectInfo result = new RedirectInfo();
        if (payload != null)
            result.setTicket(new String(payload.getPayload()));
        if (url != null)
            result.setUrl(url.getUrl());

        return result;
    }

    /**
     * Fills in what it can, but returns null unless both tips and header are present, so callers
     * get either a complete hint or none.
     */
    private static HintInfo buildEndpointInfo(TipsHolder tips,
                                              PacketHeader header) {
        HintInfo result = new HintInfo();

        if (tips != null)
            result.setHint(tips.getTips());
        if (header != null)
            result.setFlag(header.getFlag());

        if (header != null && tips != null)
            return result;
        else
            return null;
    }

    /**
     * Copies the raw bytes and content text from the reply's bundle into a new ResponseBody for
     * the callback.
     */
    private static ResponseBody buildAccountInfo(ContentBundle data) {
        ResponseBody result = new ResponseBody();
        result.setBytes(data.getBytes());
        result.setContent(data.getContent());
        return result;
    }

    /**
     * Compares a reply's echoed sequence number to the latest one issued.
     */
    final boolean isSessionValid(int seqNo) {
        return seqNo == this.seqNo;
    }

    /**
     * Writes a successful reply into the shared session under lock, then persists it. A2 and its
     * creation time change only when the reply has the A2 holder, timing only with PageInfo, and
     * pin only with its holder, so absent parts keep earlier values.
     */
    private void saveLoginResult(CallbackRegistry dataAnd, final String username, final String password, Boolean uuid) {
        synchronized (lock) {
            if (userSigInfo == null) {
                userSigInfo = new WUserSigInfo();
            }

            // Set unconditionally, so a null or empty username replaces any stored account.
            userSigInfo.setAccount(username);
            if (dataAnd.getSmsCodeHolder() != null) {
                userSigInfo.setA2(dataAnd.getSmsCodeHolder().getA2());
                userSigInfo.setA2CreateDate(new Date());
            }

            if (dataAnd.getPageInfo() != null) {
                PageInfo pageInfo = dataAnd.getPageInfo();
                userSigInfo.setA2RefreshTime(pageInfo.getPageIndex());
                userSigInfo.setA2TimeOut(pageInfo.getPageSize());
            }

            if (dataAnd.getTokenCallback() != null) {
                userSigInfo.setPin(dataAnd.getTokenCallback().getPin());
            }

            // The password is kept only when requested and non-empty; otherwise a previously saved
            // one stays. uuid is unboxed here, so it must not be null.
            if (uuid && password != null && !password.equals("")) {
                userSigInfo.setPwd(password);
            }

            saveUserSigInfo(userSigInfo);
        }
    }

    /**
     * Login with a Wx code (command 5, sub-command 1). It sends GUID, device data, the code, the
     * soft fingerprint and device info; the reply stores the session and token record.
     */
    public final void loginWithWxToken(WXTokenInfo token, final BindCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 5, (short) 1, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //GUID
            CpaConfig.appendGuid(packet, getGuid());

            //设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            //WXCODE
            packet.appendShort((short) 0x1c);

            // Tagged by the 0x1c short just before it; a null token throws and becomes the -102
            // error.
            packet.appendString(token.getCode());

            //softFingerprint
            CpaConfig.appendSoftFingerprint(packet, softFingerprint);

            //deviceInfo
            CpaConfig.appendDeviceInfo(packet, deviceInfo);

            //打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new WxSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new WxErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Login with an access token and openid (command 5, sub-command 7). The section length mirrors
     * loginWithPassword: the UTF-8 lengths of both strings plus 4.
     */
    public final void loginWithAccessToken(AccessTokenInfo tokenInfo, final RefreshCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 5, (short) 7, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //GUID
            CpaConfig.appendGuid(packet, getGuid());

            //设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            //PACKET 头部
            packet.appendHeader((short) 0x20, (short) ((short) (packet.utf8Length(tokenInfo.getAccessToken()) + 4)
                    + packet.utf8Length(tokenInfo.getOpenid())));

            //access token 与 openid
            packet.appendString(tokenInfo.getAccessToken());
            packet.appendString(tokenInfo.getOpenid());

            //softFingerprint
            CpaConfig.appendSoftFingerprint(packet, softFingerprint);

            //deviceInfo
            CpaConfig.appendDeviceInfo(packet, deviceInfo);

            //打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new RefreshSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new RefreshErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * SMS login request for mobile (command 5, sub-command 4). The body holds only the header and
     * the mobile, with no GUID or device data.
     */
    public final void sendLoginSms(String mobile, final TokenCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 5, (short) 4, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //mobile
            CpaConfig.appendMobile(packet, mobile);

            //构建请求
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new AuthSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new AuthErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Copies a token record into the shared token info and persists it encrypted. A null record
     * still creates the empty holder but writes nothing.
     */
    private void saveAccessToken(TokenRecord tokenInfo) {
        synchronized (lock) {
            if (userTokenInfo == null) {
                userTokenInfo = new WUserAccessToken();
            }

            if (tokenInfo != null) {
                userTokenInfo.setAccessToken(tokenInfo.getAccessToken());
                userTokenInfo.setExpireTime(tokenInfo.getExpireTime());
                userTokenInfo.setOpenid(tokenInfo.getOpenid());
                userTokenInfo.setScope(tokenInfo.getScope());
                userTokenInfo.setRefreshToken(tokenInfo.getRefreshToken());
                // type is stored as its decimal string form.
                userTokenInfo.setType(String.valueOf(tokenInfo.getType()));

                PreferenceStore.putEncrypted("UserTokenInfo", userTokenInfo);
            }
        }
    }

    /**
     * Queries user info (command 4, sub-command 8), sending only the GUID and device data.
     */
    public final void queryUserInfo(final QrCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 8, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //GUID
            CpaConfig.appendGuid(packet, getGuid());

            //设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            //构建请求
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new QrSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new QrErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Phone registration request (command 4, sub-command 3). Payload content is appended only when
     * uuid is true, and in that case payload must be non-null.
     */
    public final void registerByPhone(ResponseBody payload, String mobile, final String countryCode, boolean uuid, final ProfileCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 3, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //GUID
            CpaConfig.appendGuid(packet, getGuid());

            //设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            CpaConfig.appendUsername(packet, mobile);

            if (uuid) {
                CpaConfig.appendContent(packet, payload.getContent(), payload.getTitle());
            }

            CpaConfig.appendCountryCode(packet, countryCode);

            //构建请求
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new RegisterSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new RegisterErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Sends mobile and country code under command 4, sub-command 4; handleChangePasswordResponse
     * returns a value string from the reply.
     */
    public final void changePassword(final String mobile, String countryCode, final SmsCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 4, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //GUID
            CpaConfig.appendGuid(packet, getGuid());

            //设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            CpaConfig.appendUsername(packet, mobile);
            CpaConfig.appendCountryCode(packet, countryCode);

            //构建请求
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new QuickSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new QuickErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Sends mobile, password and country code under command 4, sub-command 5; no session data is
     * stored from the reply.
     */
    public final void verifySmsCode(final String mobile, String password, String countryCode, final TokenCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 5, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //GUID
            CpaConfig.appendGuid(packet, getGuid());

            //设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));
            CpaConfig.appendUsername(packet, mobile);
            CpaConfig.appendPassword(packet, password);
            CpaConfig.appendCountryCode(packet, countryCode);

            //构建请求
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new BindSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new BindErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Sends mobile and country code under command 4, sub-command 7.
     */
    public final void bindPhone(final String mobile, String countryCode, final VoiceCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 7, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            //GUID
            CpaConfig.appendGuid(packet, getGuid());

            //设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));
            CpaConfig.appendUsername(packet, mobile);
            CpaConfig.appendCountryCode(packet, countryCode);

            //构建请求
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new VoiceSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new VoiceErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Registers mobile and password (command 4, sub-command 6). Mobile, country code and password
     * also go to the success listener, matching the values handleRegisterUserResponse stores as
     * the new session.
     */
    public final void registerUser(final String mobile, final String password, String countryCode, final TokenCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 6, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            CpaConfig.appendGuid(packet, getGuid());
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));
            CpaConfig.appendUsername(packet, mobile);
            CpaConfig.appendPassword(packet, password);
            CpaConfig.appendDeviceInfo(packet, deviceInfo);
            CpaConfig.appendCountryCode(packet, countryCode);

            //构建请求
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new RegisterUserSuccessHandler(this, mobile, countryCode, password, sSeed, manager));

            request.setErrorListener(new RegisterUserErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Sends pin, device data and A2 under command 3, sub-command 3; missing values are sent as
     * empty strings.
     */
    public final void refreshA2Token(final TokenCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;

            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 3, (short) 3, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // pin
            CpaConfig.appendPin(packet, getPin() == null ? "" : getPin());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            // a2
            CpaConfig.appendA2(packet, getA2() == null ? "" : getA2());

            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);
            request.send();
            request.setSuccessListener(new RefreshTokenSuccessHandler(
                    this, sSeed, manager));

            request.setErrorListener(new RefreshTokenErrorHandler(this,
                    manager));
        } catch (Exception e) {
            // On a build or send failure this also clears the local session and ensures a GUID
            // exists before reporting -102.
            requesting = false;
            clearUserInfo();
            initGuid();
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Sends the token with GUID and device data under command 7, sub-command 3; the reply delivers
     * tips, code and flag.
     */
    public final void requestSmsCode(final String token, final ChallengeCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            new StringBuilder(":").append(token);

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 7, (short) 3, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // guid
            CpaConfig.appendGuid(packet, getGuid());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            // token
            CpaConfig.appendToken(packet, token);

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new SmsCodeSuccessHandler(this,
                    sSeed, manager));

            request.setErrorListener(new SmsCodeErrorHandler(this,
                    manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Sends the mobile through the token field under command 7, sub-command 6.
     */
    public final void requestVoiceCode(final String mobile, final RegisterCallback manager) {
        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 7, (short) 6, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // guid
            CpaConfig.appendGuid(packet, getGuid());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            // token
            CpaConfig.appendToken(packet, mobile);

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new VoiceCodeSuccessHandler(this));

            request.setErrorListener(new VoiceCodeErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Password reset (command 7, sub-command 4) using the A2, pin and token passed in rather than
     * the stored session. The busy and exception paths check callback for null.
     */
    public final void resetPassword(final String token, final String a2, final String pin, RegisterCallback callback) {
        try {
            if (!tryBeginRequest()) {
                if (callback != null)
                    callback.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();

            byte[] byHeader = CpaConfig.buildHeader((short) 7, (short) 4, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // guid
            CpaConfig.appendGuid(packet, getGuid());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo, NetworkUtil.getNetworkType(mContext));

            // a2
            CpaConfig.appendA2(packet, a2);

            // pin
            CpaConfig.appendPin(packet, pin);

            // token
            CpaConfig.appendToken(packet, token);

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new ResetSuccessHandler(this,
                    sSeed, callback));

            request.setErrorListener(new ResetErrorHandler(this,
                    callback));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            if (callback != null)
                callback.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Sends only the mobile under command 2, sub-command 12.
     */
    public final void queryAccountStatus(final String mobile, final TokenCallback manager) {

        try {
            if (!tryBeginRequest()) {
                manager.onError(ErrorCodes.build(-103, "系统繁忙，请稍后再试!"));
                return;
            }

            ++seqNo;
            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 2, (short) 12, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            CpaConfig.appendMobile(packet, mobile);

            //构建请求
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            //发送请求
            request.send();
            request.setSuccessListener(new AccountStatusSuccessHandler(this, sSeed, manager));

            request.setErrorListener(new AccountStatusErrorHandler(this, manager));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            manager.onError(ErrorCodes.build(-102, "矮油，程序出错了!"));
        }
    }

    /**
     * Requests a captcha URL under command 4, sub-command 9, sending GUID and device data.
     */
    public final void fetchCaptcha(final LogoutCallback callback) {
        try {

            // Both the busy path and the exception path call onPending and give the caller no
            // error object.
            if (!tryBeginRequest()) {
                ErrorCodes.build(-103, "系统繁忙，请稍后再试!");
                callback.onPending();
                return;
            }

            ++seqNo;

            packet = new RequestPacket();
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 9, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            // guid
            CpaConfig.appendGuid(packet, getGuid());

            // 设备信息
            CpaConfig.appendDevice(packet, deviceInfo,
                    NetworkUtil.getNetworkType(mContext));

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);

            request.send();
            request.setSuccessListener(new CaptchaSuccessHandler(this,
                    sSeed, callback));

            request.setErrorListener(new CaptchaFetchErrorHandler(this,
                    callback));
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
            ErrorCodes.build(-102, "矮油，程序出错了!");
            callback.onPending();
        }
    }

    /**
     * 获取国家代码列表
     */
    public final void loadCountryCodeList(final TokenCallback callback) {
        // Uses the stored list when its timestamp is at most one whole day old by integer
        // division, and fetches it otherwise. When busy or on failure it falls back to
        // deliverCountryCodeList, so in these cases the callback is answered with onSuccess.
        try {
            String time = PreferenceStore.getValue("wjregister_country_code_list_time");
            if (!TextUtils.isEmpty(time)) {
                Date oldDate = new Date(Long.parseLong(time));
                Date date = new Date();
                // Example: a list saved 47 hours ago gives 47 / 24 = 1 and is reused, while 49
                // hours gives 2 and triggers a request. Math.abs also accepts a timestamp set in
                // the future.
                int diff = (int) (Math.abs(date.getTime() - oldDate.getTime()) / (24 * 60 * 60 * 1000));
                if (diff <= 1) {
                    String json = PreferenceStore.getValue("wjregister_country_code_list");
                    // A fresh timestamp with an empty stored list still falls through to the
                    // network.
                    if (!TextUtils.isEmpty(json)) {
                        countryCodes = json;
                        callback.onSuccess();
                        return;
                    }
                }
            }

            // 判断是否网络获取
            if (!tryBeginRequest()) {
                deliverCountryCodeList(callback);
                return;
            }

            ++seqNo;

            packet = new RequestPacket();
            // The request body is the header alone.
            byte[] byHeader = CpaConfig.buildHeader((short) 4, (short) 10, deviceInfo, seqNo);
            packet.appendBytes(byHeader);

            startTime = System.currentTimeMillis();
            final HttpRequest request = new HttpRequest(1,
                    UrlBuilder.buildUrl("applogin_v2", serverType), mContext);

            // 打包
            String sSeed = DecryptorJni.jniRandomKey();
            String sBytes = MessageCodec.encryptMsg(packet.toBytes(), sSeed);
            request.enableRetry(2);
            request.setHttpFallback(true);
            request.setParams(sBytes);
            request.send();
            request.setSuccessListener(new CountryCodeSuccessHandler(
                    this, sSeed, callback));

            request.setErrorListener(new CountryCodeErrorHandler(this,
                    callback));
        } catch (Exception e) {
            // A malformed stored timestamp makes parseLong throw and also ends here, serving the
            // fallback list.
            requesting = false;
            e.printStackTrace();
            deliverCountryCodeList(callback);
        }
    }

    /**
     * Serves the stored list, or the built-in one when nothing is stored, and answers onSuccess.
     * With a null callback it does nothing at all, not even updating countryCodes.
     */
    final void deliverCountryCodeList(TokenCallback callback) {
        if (callback != null) {
            // 网络获取失败时，或未连接网络
            String stored = PreferenceStore.getValue("wjregister_country_code_list");
            String list;
            // The built-in JSON maps an initial letter to an array of one-entry objects, each from
            // region name to dialling code.
            if (TextUtils.isEmpty(stored)) {
                // 默认的国家代码列表
                list = "{\"A\":[{\"阿联酋\":\"971\"},{\"安哥拉\":\"244\"},{\"澳大利亚\":\"61\"},{\"澳门\":\"853\"}],\"B\":[{\"巴西\":\"55\"}],\"D\":[{\"丹麦\":\"45\"},{\"德国\":\"49\"}],\"E\":[{\"俄罗斯\":\"7\"}],\"F\":[{\"法国\":\"33\"},{\"菲律宾\":\"63\"},{\"芬兰\":\"358\"}],\"H\":[{\"韩国\":\"82\"},{\"荷兰\":\"31\"}],\"J\":[{\"加拿大\":\"1\"},{\"捷克\":\"420\"}],\"M\":[{\"马来西亚\":\"60\"},{\"美国\":\"1\"}],\"R\":[{\"日本\":\"81\"},{\"瑞典\":\"46\"},{\"瑞士\":\"41\"}],\"T\":[{\"台湾\":\"886\"},{\"泰国\":\"66\"}],\"W\":[{\"委内瑞拉\":\"58\"}],\"X\":[{\"西班牙\":\"34\"},{\"香港\":\"852\"},{\"新加坡\":\"65\"},{\"新西兰\":\"64\"}],\"Y\":[{\"意大利\":\"39\"},{\"印度\":\"91\"},{\"印度尼西亚\":\"62\"},{\"英国\":\"44\"},{\"越南\":\"84\"}],\"Z\":[{\"中国\":\"86\"}]}";
            } else {
                list = stored;
            }

            this.countryCodes = list;

            // Writes back only when the built-in list was used, so it becomes the stored list. The
            // timestamp is not updated, so loadCountryCodeList decides freshness from whatever
            // time was saved before.
            if (!TextUtils.equals(stored, list)) {
                PreferenceStore.putString2("wjregister_country_code_list", list);
            }

            // 回调成功
            callback.onSuccess();
        }
    }

    /**
     * Returns whichever list was last loaded, or an empty string before any load.
     */
    public final String getCountryCodeList() {
        return this.countryCodes;
    }
}
