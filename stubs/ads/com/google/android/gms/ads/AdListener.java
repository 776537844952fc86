/*
 * Stand-in for the ads SDK's AdListener (see AdView): told when the banner has loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
