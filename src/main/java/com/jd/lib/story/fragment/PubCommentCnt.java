/*
 * Holds a comment count and a success flag for one fragment; it is passed to delete requests.
 */
package com.jd.lib.story.fragment;

public class PubCommentCnt {

    public int count;
    public boolean isSuccess;

    final StoryCommentFragment fragment;

    public PubCommentCnt(StoryCommentFragment fragment) {
        this.fragment = fragment;
    }

}
