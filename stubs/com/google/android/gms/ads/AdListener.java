// Stand-in for an ad service's listener (the ad service is not rebuilt): no ad ever loads or closes.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
