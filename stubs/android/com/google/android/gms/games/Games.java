package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play Games (the service can't run here): unlocks and scores are kept by the client;
 * the achievements and leaderboard screens are plain intents.
 */
public class Games {
    public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";

    public static class Achievements {
        /**
         * Recorded even when signed out; the real API needs a connected client.
         */
        public static void unlock(GoogleApiClient client, String id) {
            client.unlocked.add(id);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_ACHIEVEMENTS);
        }
    }

    public static class Leaderboards {
        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_LEADERBOARD).putExtra("leaderboard", leaderboardId);
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            client.scores.add(score);
        }
    }
}
