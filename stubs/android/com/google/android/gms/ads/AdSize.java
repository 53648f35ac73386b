// Stand-in for Google Mobile Ads: only the members the app calls; no ad is ever filled.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
