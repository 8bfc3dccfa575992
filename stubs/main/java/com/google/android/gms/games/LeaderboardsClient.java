// Stand-in for Play Games' leaderboards (a game service is not rebuilt): the best score per
// leaderboard id is kept in this process, and the leaderboard screen is an Intent. A test's own
// call may set intentFailure to make the screen's task fail.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final Map<String, Long> bestScores = new HashMap<>();
    public Exception intentFailure;

    public void submitScore(String leaderboardId, long score) {
        // Always keeps the larger score; Play Games leaderboards may rank lower scores first.
        bestScores.merge(leaderboardId, score, Math::max);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        if (intentFailure != null) {
            return Task.forException(intentFailure);
        }
        return Task.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId));
    }
}
