/*
 * Holds the adoption and sign-in data that AssistantPresenter parses with JDJSON from the
 * adoptInfo string of each xdAssistantInfo reply. The presenter replaces this object on every such
 * reply and passes it to the view through showAdoptInfo. AssistantNavigator.openSettings reads the
 * nickname from the nested XDInfo. Each reply's data is reached only through the getters and
 * setters, in XDInfo as well as here.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 领养与签到信息：是否已领养，已领养时小当的资料（xDInfo），未领养时的命名引导（configInfo）。
 */
public class AdoptSignInInfoEntity implements BaseEntity {
    private boolean adopt;
    /**
     * May be null; AssistantNavigator.openSettings checks for that before reading the nickname.
     */
    private XDInfo xDInfo;
    private XDConfigEntity configInfo;

    public boolean isAdopt() {
        return adopt;
    }

    public void setAdopt(boolean adopt) {
        this.adopt = adopt;
    }

    public XDInfo getxDInfo() {
        return xDInfo;
    }

    public void setxDInfo(XDInfo xDInfo) {
        this.xDInfo = xDInfo;
    }

    public XDConfigEntity getConfigInfo() {
        return configInfo;
    }

    public void setConfigInfo(XDConfigEntity configInfo) {
        this.configInfo = configInfo;
    }

    /**
     * 小当的资料：昵称、成长值、生日、连续签到、头像，今天是否已签到。
     */
    public static class XDInfo implements BaseEntity {
        private String nickName;
        /**
         * Growth value, birthday and sign-in streak are kept as strings, and nothing here parses
         * or checks them.
         */
        private String growthVal;
        private String birthday;
        private String continuousSign;
        private String imageUrl;
        private boolean sign;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGrowthVal() {
            return growthVal;
        }

        public void setGrowthVal(String growthVal) {
            this.growthVal = growthVal;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getContinuousSign() {
            return continuousSign;
        }

        public void setContinuousSign(String continuousSign) {
            this.continuousSign = continuousSign;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isSign() {
            return sign;
        }

        public void setSign(boolean sign) {
            this.sign = sign;
        }
    }
}
