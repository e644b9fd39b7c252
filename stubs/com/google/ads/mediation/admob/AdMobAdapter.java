package com.google.ads.mediation.admob;

/** Stand-in for the ad network adapter that an ad request names for its extras. */
public class AdMobAdapter {
}
