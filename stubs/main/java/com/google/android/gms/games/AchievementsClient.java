// Stand-in for Play Games' achievements client (a game service is not rebuilt); only its type is
// used.
package com.google.android.gms.games;

public final class AchievementsClient {
}
