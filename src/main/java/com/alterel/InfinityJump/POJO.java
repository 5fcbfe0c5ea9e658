/*
 * Plain data holders that StorageDataHandler turns into JSON with libGDX Json and reads back:
 * score records and their list, game settings, game state flags, achievement flags and a stored
 * game time. Each class has a no-argument constructor, which Json reflection needs to create the
 * object when it reads a file. Each also has getters and setters over its fields.
 */
package com.alterel.InfinityJump;

import java.util.ArrayList;

public class POJO {

    public static class Record	{
            
            /**
             * Elapsed time in milliseconds, in the form that
             * TimeCounterStringBuilder.simpleCounter formats. It is package-private like score, so
             * ScoreRecordHandler reads both fields directly.
             */
            long time;
            int score;
            
            public Record()	{
                    this.time = 0;
                    this.score = 0;
            }
            
            /**
             * Takes score first and then time, the reverse of the field order. It is
             * package-private, so only classes in this package can call it.
             */
            Record(int score,long time) {
                    this.time = time;
                    this.score = score;
            }
            
            public long getTime() {
                    return this.time;
            }
            
            public void setTime(long time) {
                    this.time = time;
            }
            
            public int getScore() {
                    return score;
            }
            public void setScore(int score) {
                    this.score = score;
            }
    }
		
	public static class Recordlist {
		ArrayList<Record> recordlist;
		
		/**
		 * Keeps the given list itself, so later changes to that list show up here.
		 */
		public Recordlist(ArrayList<Record> recordlist)	{
			this.recordlist = recordlist;
		}
		
		public Recordlist()	{
			this.recordlist = new ArrayList<Record>();
		}

		public ArrayList<Record> getRecordlist() {
			return recordlist;
		}

		public void setRecordlist(ArrayList<Record> recordlist) {
			this.recordlist = recordlist;
		}
		
		/**
		 * Appends in call order; ScoreRecordHandler adds entries from the lowest score upward, so
		 * the saved list keeps that order.
		 */
		public void addRecordlist(Record rec)	{
			this.recordlist.add(rec);
		}
	}
	
	/**
	 * Physics and display tuning kept in the settings file. loadGameSettings writes its own
	 * first-run values, which differ from this class's no-argument defaults in xstep (60 there, 30
	 * here).
	 */
	public static class Settings {
		public boolean issound = true;
		public int gravity;
		public int impulse ;
		public int xstep;
		public int maxxvel;
		public int transformReset;
		public int globalspeed;
		public int linelimit;
		public int line;
		
		/**
		 * Parameter order differs from field order: issound comes after linelimit, and line comes
		 * last.
		 */
		public Settings(int gravity,int impulse,int xstep,int maxxvel,int transformReset,int globalspeed,int linelimit,boolean issound,int line) {
			this.issound = issound;
			this.impulse = impulse;
			this.gravity = gravity;
			this.xstep = xstep;
			this.maxxvel = maxxvel;
			this.transformReset = transformReset;
			this.globalspeed = globalspeed;
			this.linelimit = linelimit;
			this.line = line;
		}
		
		public Settings()	{
			this.gravity = 35;
			this.impulse = 1300;
			this.xstep = 30;
			this.maxxvel = 320;
			this.transformReset = 300;
			this.globalspeed = 720;
			this.linelimit = 300;
			this.issound = true;
			this.line = 240;
		}

		public int getLine() {
			return line;
		}

		public void setLine(int line) {
			this.line = line;
		}
		
		public int getImpulse() {
			return impulse;
		}

		public void setImpulse(int impulse) {
			this.impulse = impulse;
		}

		public boolean isIssound() {
			return issound;
		}

		public void setIssound(boolean issound) {
			this.issound = issound;
		}

		public int getGravity() {
			return gravity;
		}

		public void setGravity(int gravity) {
			this.gravity = gravity;
		}

		public int getXstep() {
			return xstep;
		}

		public void setXstep(int xstep) {
			this.xstep = xstep;
		}

		public int getMaxxvel() {
			return maxxvel;
		}

		public void setMaxxvel(int maxxvel) {
			this.maxxvel = maxxvel;
		}

		public int getTransformReset() {
			return transformReset;
		}

		public void setTransformReset(int transformReset) {
			this.transformReset = transformReset;
		}

		public int getGlobalspeed() {
			return globalspeed;
		}

		public void setGlobalspeed(int globalspeed) {
			this.globalspeed = globalspeed;
		}

		public int getLinelimit() {
			return linelimit;
		}

		public void setLinelimit(int linelimit) {
			this.linelimit = linelimit;
		}
	}
	
	/**
	 * A fresh state has 5 rockets, active set to "ball1" and only the ball1 flag true. The flag
	 * getters are named getBallN rather than isBallN.
	 */
	public static class GameStates {

		public int rockets = 5;
		public String active = "ball1";
		public boolean ball1 = true;
		public boolean ball2 = false;
		public boolean ball3 = false;
		public boolean ball4 = false;
		public boolean ball5 = false;
		public boolean ball6 = false;
		public boolean ball7 = false;
		
		public GameStates(int rockets,String active,boolean ball1,boolean ball2,boolean ball3,boolean ball4,boolean ball5,boolean ball6,boolean ball7) {
			this.rockets = rockets;
			this.active = active;
			this.ball1 = ball1;
			this.ball2 = ball2;
			this.ball3 = ball3;
			this.ball4 = ball4;
			this.ball5 = ball5;
			this.ball6 = ball6;
			this.ball7 = ball7;
		}
		
		public GameStates()	{
			this.rockets = 5;
			this.active = "ball1";
			this.ball1 = true;
			this.ball2 = false;
			this.ball3 = false;
			this.ball4 = false;
			this.ball5 = false;
			this.ball6 = false;
			this.ball7 = false;
		}
		
		public int getRockets() {
			return rockets;
		}
		public void setRockets(int rockets) {
			this.rockets = rockets;
		}
		public String getActive() {
			return active;
		}
		public void setActive(String active) {
			this.active = active;
		}
		public boolean getBall1() {
			return ball1;
		}
		public void setBall1(boolean ball1) {
			this.ball1 = ball1;
		}
		public boolean getBall2() {
			return ball2;
		}
		public void setBall2(boolean ball2) {
			this.ball2 = ball2;
		}
		public boolean getBall3() {
			return ball3;
		}
		public void setBall3(boolean ball3) {
			this.ball3 = ball3;
		}
		public boolean getBall4() {
			return ball4;
		}
		public void setBall4(boolean ball4) {
			this.ball4 = ball4;
		}
		public boolean getBall5() {
			return ball5;
		}
		public void setBall5(boolean ball5) {
			this.ball5 = ball5;
		}
		public boolean getBall6() {
			return ball6;
		}
		public void setBall6(boolean ball6) {
			this.ball6 = ball6;
		}
		
		public boolean getBall7() {
			return ball7;
		}
		public void setBall7(boolean ball7) {
			this.ball7 = ball7;
		}
		
	}
	
	/**
	 * StorageDataHandler writes this as plain JSON, without the encode step that the other files
	 * get. tops is a separate integer stored with the list; a fresh instance has an empty list and
	 * 0.
	 */
	public static class AchivmentDataList {
		ArrayList<Achivment> achivelist;
		private int tops;


		public AchivmentDataList(ArrayList<Achivment> achivelist,int tops) {
			this.achivelist = achivelist;
			this.tops = tops;
		}
		
		public AchivmentDataList()	{
			this.achivelist = new ArrayList<Achivment>();
			this.tops = 0;
		}
		public ArrayList<Achivment> getAchivelist() {
			return achivelist;
		}
		public void setAchivelist(ArrayList<Achivment> achivelist) {
			this.achivelist = achivelist;
		}
		public int getTops() {
			return tops;
		}
		public void setTops(int tops) {
			this.tops = tops;
		}
	}
	
	/**
	 * Pairs an achievement uid with an open flag; the empty constructor leaves uid null and open
	 * false for Json to fill in.
	 */
	public static class Achivment	{
		public String uid;
		public boolean open;
		public Achivment()	{
		}
		public Achivment(String uid,boolean open) {
			this.uid = uid;
			this.open = open;
		}
		public String getUid() {
			return uid;
		}
		public void setUid(String uid) {
			this.uid = uid;
		}
		public boolean isOpen() {
			return open;
		}
		public void setOpen(boolean open) {
			this.open = open;
		}
	}
        
        /**
         * Holds a single long time value that saveTimerGame writes to its own file; a fresh
         * instance holds 0.
         */
        public static class TimerGame	{
		public long time;

                public TimerGame(long t)	{
                    this.time = t;
                }
                
                public TimerGame()	{
                    this.time = 0;
                }
                
		public long getTime() {
			return this.time;
		}
                
		public void setTime(long tt) {
			this.time = tt;
		}
                
	}
	
}
