package com.weltetia.common.entity.personal;

import java.util.ArrayList;

/**
 * 圈子动态 (the personal page's community floor): topics with pictures, stories, and the "more" entry. A
 * fastjson bean: the fields carry the JSON keys.
 */
public class CommunityEntry {

    public String moreEntraceName;
    public String moreEntraceUrl;
    public ArrayList<TopItem> topicList;
    public ArrayList<StoryItem> storyList;

    public static class TopItem {
        public String topicImg;
        public String topicUrl;
    }

    public static class StoryItem {
        public String storyTitle;
        public String storyImg;
        public String storyUrl;
    }
}
