// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad network is reached.
package com.google.android.gms.ads.reward;

/** A rewarded video ad. The app only holds a field of this type. */
public interface RewardedVideoAd {
}
