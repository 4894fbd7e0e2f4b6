/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), an ad service that is not
 * rebuilt here. It serves an empty ad at once and makes no network call.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Loads at once, shows nothing and reports itself closed.
 */
public class InterstitialAd implements Ad {
    private AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        listener.onAdLoaded(this);
    }

    public void show() {
        listener.onInterstitialDismissed(this);
    }
}
