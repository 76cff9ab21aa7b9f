/*
 * Groups one reference to each of nineteen holder types from this package into one mutable
 * container that can be handed around and read back later. Each setter replaces its field
 * reference and each getter returns that reference, so the caller and the registry share the same
 * instance; nothing is copied, validated or created here. Every field starts null and stays null
 * until its setter runs.
 */
package jd.wjlogin_sdk.data;

/**
 * Fields are independent of each other: any subset may be null at any time, so each getter result
 * needs its own null check.
 */
public final class CallbackRegistry {
    private UserCredential userCredential;
    private SmsCodeHolder smsCodeHolder;
    private PageInfo pageInfo;
    private ContentBundle contentBundle;
    private AccountInfo accountInfo;
    private PayloadHolder payloadHolder;
    private AppState appState;
    private ResponsePart responsePart;
    private RetryState retryState;
    private ResponseDetail responseDetail;
    private ResponseExtra responseExtra;
    /**
     * sessionHolder and bufferHolder have setters but no getters, so within this class they are
     * write-only.
     */
    private SessionHolder sessionHolder;
    private BufferHolder bufferHolder;
    private TipsHolder tipsHolder;
    private MessageHolder messageHolder;
    private PacketHeader packetHeader;
    private SessionData sessionData;
    /**
     * extraHolder is likewise set-only here.
     */
    private ExtraHolder extraHolder;
    private RemarkHolder remarkHolder;

    /**
     * Passing null to any setter clears that slot, and the matching getter then returns null.
     */
    public final SessionData getSessionData() { return sessionData; }
    public final void setSessionData(SessionData v) { sessionData = v; }

    public final ResponseExtra getResponseExtra() { return responseExtra; }
    public final void setResponseExtra(ResponseExtra v) { responseExtra = v; }

    public final ResponseDetail getResponseDetail() { return responseDetail; }
    public final void setResponseDetail(ResponseDetail v) { responseDetail = v; }

    public final UserCredential getUserCredential() { return userCredential; }
    public final void setUserCredential(UserCredential v) { userCredential = v; }

    public final SmsCodeHolder getSmsCodeHolder() { return smsCodeHolder; }
    public final void setSmsCodeHolder(SmsCodeHolder v) { smsCodeHolder = v; }

    public final PageInfo getPageInfo() { return pageInfo; }
    public final void setPageInfo(PageInfo v) { pageInfo = v; }

    public final ContentBundle getContentBundle() { return contentBundle; }
    public final void setContentBundle(ContentBundle v) { contentBundle = v; }

    public final AccountInfo getAccountInfo() { return accountInfo; }
    public final void setAccountInfo(AccountInfo v) { accountInfo = v; }

    public final PayloadHolder getPayloadHolder() { return payloadHolder; }
    public final void setPayloadHolder(PayloadHolder v) { payloadHolder = v; }

    public final AppState getAppState() { return appState; }
    public final void setAppState(AppState v) { appState = v; }

    public final ResponsePart getResponsePart() { return responsePart; }
    public final void setResponsePart(ResponsePart v) { responsePart = v; }

    public final RetryState getRetryState() { return retryState; }
    public final void setRetryState(RetryState v) { retryState = v; }

    /**
     * The holders stored by these two setters cannot be read back through this class.
     */
    public final void setSessionHolder(SessionHolder v) { sessionHolder = v; }
    public final void setBufferHolder(BufferHolder v) { bufferHolder = v; }
    public final void setTipsHolder(TipsHolder v) { tipsHolder = v; }
    public final TipsHolder getTipsHolder() { return tipsHolder; }

    public final void setMessageHolder(MessageHolder v) { messageHolder = v; }
    public final MessageHolder getMessageHolder() { return messageHolder; }

    public final void setPacketHeader(PacketHeader v) { packetHeader = v; }
    public final PacketHeader getPacketHeader() { return packetHeader; }

    public final RemarkHolder getRemarkHolder() { return remarkHolder; }
    public final void setRemarkHolder(RemarkHolder v) { remarkHolder = v; }

    public final void setExtraHolder(ExtraHolder v) { extraHolder = v; }
}
