/*
 * Bundles the parameters of one vote-related request with a requestType tag naming which of three
 * requests it is: casting a vote, saving a name, address and mobile against lottery serials, or
 * querying prize records. Each static factory sets the tag through the constructor and fills only
 * the fields that request uses, leaving the rest null. All three set activity id, page id, vote id
 * and encoded vote key.
 */
package com.weltetia.common.babel.model.entity.vote;

/**
 * @desc 请求所需参数对象
 */
public class VoteRequestParams {
    /**
     * Values for requestType, one per factory method below.
     */
    public static final int VOTE = 0;
    public static final int SAVE_INFO = 1;
    public static final int PRIZE_RECORD = 2;

    public String activityId;
    public String pageId;
    public String voteId;
    public String encodeVoteKey;
    public String activityType;
    public String playId;
    public String voteGroupId;
    public String voteItemId;
    public String uuid;
    public String name;
    public String address;
    public String mobile;
    public String lotterySerials;
    public int requestType;


    /**
     * Sets only the tag; callers not using a factory must fill the fields their request needs
     * themselves.
     */
    public VoteRequestParams(int requestType){
        this.requestType = requestType;
    }

    /**
     * 工厂方法，创建请求"投票"接口参数
     * @param activityId
     * @param pageId
     * @param voteId
     * @param encodeVoteKey
     * @param activityType
     * @param playId
     * @param voteGroupId
     * @param voteItemId
     * @param uuid
     * @return
     */
    public static VoteRequestParams createVoteParamsObject(String activityId, String pageId, String voteId, String encodeVoteKey, String activityType, String playId, String voteGroupId, String voteItemId, String uuid) {
        // On top of the shared ids, a vote carries play, group and option ids and a uuid.
        VoteRequestParams params = new VoteRequestParams(VOTE);
        params.activityId = activityId;
        params.pageId = pageId;
        params.voteId = voteId;
        params.encodeVoteKey = encodeVoteKey;
        params.activityType = activityType;
        params.playId = playId;
        params.voteGroupId = voteGroupId;
        params.voteItemId = voteItemId;
        params.uuid = uuid;
        return params;
    }
    /**
     * 工厂方法，创建请求"保存用户信息"接口参数
     * @param activityId
     * @param pageId
     * @param voteId
     * @param encodeVoteKey
     * @param lotterySerials
     * @param name
     * @param address
     * @param mobile
     * @return
     */
    public static VoteRequestParams createSaveInfoParamsObject(String activityId, String pageId, String voteId, String encodeVoteKey, String lotterySerials, String name, String address, String mobile) {
        // The save request adds the lottery serials and the recipient name, address and mobile.
        VoteRequestParams params = new VoteRequestParams(SAVE_INFO);
        params.activityId = activityId;
        params.pageId = pageId;
        params.voteId = voteId;
        params.encodeVoteKey = encodeVoteKey;
        params.lotterySerials = lotterySerials;
        params.name = name;
        params.address = address;
        params.mobile = mobile;
        return params;
    }
    /**
     * 工厂方法，创建请求"查询中奖记录"接口参数
     * @param activityId
     * @param pageId
     * @param voteId
     * @param encodeVoteKey
     * @return
     */
    public static VoteRequestParams createPrizeQueryParamsObject(String activityId, String pageId, String voteId, String encodeVoteKey) {
        // The prize query uses only the four shared fields.
        VoteRequestParams params = new VoteRequestParams(PRIZE_RECORD);
        params.activityId = activityId;
        params.pageId = pageId;
        params.voteId = voteId;
        params.encodeVoteKey = encodeVoteKey;
        return params;
    }

}
