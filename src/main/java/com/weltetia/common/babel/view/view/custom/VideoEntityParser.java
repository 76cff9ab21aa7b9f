/*
 * Copies the fields of a child entity one by one into a new VideoEntity, turning a plain
 * JumpEntity into a BabelJumpEntity on the way; parse first builds the child entity from JSON.
 */
package com.weltetia.common.babel.view.view.custom;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.model.entity.BabelJumpEntity;
import com.weltetia.common.babel.model.entity.VideoEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.entity.JumpEntity;

/**
 * Turns a custom floor's video element (one child entity, or its JSON) into the VideoEntity that
 * the video player reads.
 */
class VideoEntityParser {

    /**
     * If JSON parsing yields null, toVideoEntity still returns an empty VideoEntity rather than
     * null.
     */
    static VideoEntity parse(String json) {
        return toVideoEntity(JDJSON.parseObject(json, CustomerChildEntity.class));
    }

    static VideoEntity toVideoEntity(CustomerChildEntity child) {
        VideoEntity video = new VideoEntity();
        // A null child gives an empty VideoEntity that is not null, so callers can always hand the
        // result to the player.
        if (child == null) {
            return video;
        }
        video.videoId = child.videoId;
        video.pictureUrl = child.pictureUrl;
        video.videoUrl = child.videoUrl;
        // Some fields are renamed on the way: duration becomes videoDuration, name becomes
        // advertName and desc becomes advertDesc.
        video.videoDuration = child.duration;
        video.playType = child.playType;
        video.expoSrv = child.expoSrv;
        video.srv = child.srv;
        video.advertName = child.name;
        video.advertDesc = child.desc;
        video.jump = toBabelJump(child.jump);
        return video;
    }

    private static BabelJumpEntity toBabelJump(JumpEntity jump) {
        // A null jump stays null, and a jump that already is a BabelJumpEntity is returned as the
        // same object, not a copy.
        if (jump == null || jump instanceof BabelJumpEntity) {
            return (BabelJumpEntity) jump;
        }
        // Only des, params, srv, eventId and shareInfo are carried over to the new jump.
        BabelJumpEntity babelJump = new BabelJumpEntity();
        babelJump.des = jump.des;
        babelJump.params = jump.params;
        babelJump.srv = jump.srv;
        babelJump.eventId = jump.eventId;
        babelJump.shareInfo = jump.shareInfo;
        return babelJump;
    }
}
