package com.weltetia.sdk.deeplink;

/**
 * 应用内跳转的 URI，如 "jingdong://jshow"。
 */
public class DeepLinkUri {

    public static class Builder {
        private String scheme = "";
        private String host = "";

        public Builder scheme(String scheme) {
            this.scheme = scheme == null ? "" : scheme;
            return this;
        }

        public Builder host(String host) {
            this.host = host == null ? "" : host;
            return this;
        }

        @Override
        public String toString() {
            return scheme + "://" + host;
        }
    }
}
