package com.alterel.InfinityJump;

import com.alterel.InfinityJump.GameObjects.Ball;

/**
 * Counts what happens in runs and unlocks each achievement once through Play Games. What is
 * unlocked, and tops (the runs that beat the best score), are kept in the achievements file.
 */
public class AchivmentHandler {
	/**
	 * Each id is unlocked at most once; its open flag in the achievements file stops it being sent
	 * again, even after a restart.
	 */
	static final String KILLS = "YOUR_ACHIEVEMENT_ID_KILLS";
	static final String BUBLES = "YOUR_ACHIEVEMENT_ID_BUBLES";
	static final String TIME = "YOUR_ACHIEVEMENT_ID_TIME";
	static final String WALLS = "YOUR_ACHIEVEMENT_ID_WALLS";
	static final String SESSIONS = "YOUR_ACHIEVEMENT_ID_SESSIONS";
	static final String TOPS = "YOUR_ACHIEVEMENT_ID_TOPS";

	// Thresholds; all but sessions and tops count within one run.
	static final int KILLS_COUNT = 50;
	static final int BUBLES_COUNT = 5;
	static final long TIME_COUNT = 180000;
	static final int WALLS_COUNT = 30;
	static final int SESSIONS_COUNT = 10;
	static final int TOPS_COUNT = 1;

	private POJO.AchivmentDataList data;
	/**
	 * reset clears kills, bubles and walls for each run; sessions is never reset, so it keeps
	 * counting runs for the life of this handler.
	 */
	private int kills, bubles, walls, sessions;
	private boolean topThisRun = false;

	public AchivmentHandler() {
		data = StorageDataHandler.loadAchivmentState();
		// loadAchivmentState returns null when there is no achievements file, so a fresh list is
		// built with every id locked.
		if (data == null) {
			data = new POJO.AchivmentDataList();
			for (String uid : new String[] {KILLS, BUBLES, TIME, WALLS, SESSIONS, TOPS})
				data.getAchivelist().add(new POJO.Achivment(uid, false));
		}
	}

	public void comKillListner() {
		if (++kills >= KILLS_COUNT) unlock(KILLS);
	}

	public void bubleCountListener() {
		if (++bubles >= BUBLES_COUNT) unlock(BUBLES);
	}

	public void timeCountListner(long gameTime) {
		if (gameTime >= TIME_COUNT) unlock(TIME);
	}

	/**
	 * Ball.move sets wallCollide on each wall hit; it is cleared here once counted.
	 */
	public void wallContactListner(Ball ball, long gameTime) {
		if (ball.wallCollide) {
			// Clearing the flag here counts each hit once, even if this runs again before the next
			// hit.
			ball.wallCollide = false;
			if (++walls >= WALLS_COUNT) unlock(WALLS);
		}
	}

	/**
	 * A run counts once the first time its score passes the best one.
	 */
	public void topRaitingListner(int score, int bestscore) {
		if (score > bestscore && !topThisRun) {
			topThisRun = true;
			// Tops are saved at once because they count across runs, unlike the other counters.
			data.setTops(data.getTops() + 1);
			StorageDataHandler.saveAchivmentState(data);
			if (data.getTops() >= TOPS_COUNT) unlock(TOPS);
		}
	}

	public void sessionCountListner() {
		if (++sessions >= SESSIONS_COUNT) unlock(SESSIONS);
	}

	public void reset() {
		kills = 0;
		bubles = 0;
		walls = 0;
		topThisRun = false;
	}

	private void unlock(String uid) {
		for (POJO.Achivment achivment : data.getAchivelist()) {
			// The open check makes repeated calls past a threshold harmless. Open is saved before
			// the platform call, so a restart never sends it again.
			if (achivment.uid.equals(uid) && !achivment.open) {
				achivment.open = true;
				StorageDataHandler.saveAchivmentState(data);
				AssetHandler.unlockAchivment(uid);
			}
		}
	}
}
