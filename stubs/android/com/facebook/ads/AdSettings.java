// Stand-in for the Facebook Audience Network SDK: only the members the app calls; no ad is ever filled.
package com.facebook.ads;

public class AdSettings {
    /**
     * Does nothing here, while the SDK records the hash so that device gets test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }
}
