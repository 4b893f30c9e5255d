// Stand-in for the TapTap anti-addiction SDK's config; the stand-in kit reads none of it.
package com.tapsdk.antiaddiction;

public class Config {
    public static class Builder {
        public Builder withClientId(String clientId) {
            return this;
        }

        public Builder enableTapLogin(boolean enable) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
