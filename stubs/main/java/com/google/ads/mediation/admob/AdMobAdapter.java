// Stand-in for the AdMob mediation adapter class (not served here); requests name it as the
// owner of their network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
