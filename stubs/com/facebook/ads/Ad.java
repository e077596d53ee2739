// Stand-in for the Facebook Audience Network SDK: an ad, and the load configuration its
// buildLoadAdConfig().withAdListener(...).build() chain makes.
package com.facebook.ads;

public interface Ad {

    class LoadAdConfig {
        final AdListener listener;

        LoadAdConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    class LoadConfigBuilder {
        private AdListener listener;

        public LoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
