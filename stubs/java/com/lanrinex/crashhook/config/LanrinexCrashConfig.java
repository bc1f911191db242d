// Stand-in for the maker's crash hook com.lanrinex.crashhook (not served): its settings, handed on to the
// served customactivityoncrash 2.3.0 (CaocConfig), which shows an error screen when the app crashes.
package com.lanrinex.crashhook.config;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.lanrinex.crashhook.CustomActivityOnCrash;

public class LanrinexCrashConfig {
    public static class Builder {
        private final CaocConfig.Builder mBuilder;

        private Builder(CaocConfig.Builder builder) {
            mBuilder = builder;
        }

        public static Builder create() {
            return new Builder(CaocConfig.Builder.create());
        }

        public Builder eventListener(CustomActivityOnCrash.EventListener listener) {
            mBuilder.eventListener(listener);
            return this;
        }

        public void apply() {
            mBuilder.apply();
        }
    }
}
