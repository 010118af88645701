// Stand-in for the AppLovin ad SDK (no ad network here): keeps the settings that the app makes.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private String mediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    /**
     * Empty here; AppLovin's starts the SDK.
     */
    public static void initializeSdk(Context context) {
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }
}
