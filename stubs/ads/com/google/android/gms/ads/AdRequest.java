/*
 * Stand-in for the ads SDK's AdRequest (see AdView): a request that carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
