/*
 * Saves and loads the game's data as JSON in local files through libGDX, one file per kind of
 * data. Records, settings, game state and the timer pass through the EncodeDecode codec in the
 * static sec field on both write and read, while achievements are stored as plain JSON. sec is set
 * only by the constructor, so a StorageDataHandler must exist before any static method that
 * encodes or decodes runs; InfinityJump.create creates one.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

public class StorageDataHandler {
	private static final String achiveFile = "achivment.acs";
	private static final String recordFile = "recordtable.acs";
	private static final String gameSettings = "settings.acs";
	private static final String gameState = "state.acs";
	private static final String gametime = "gt.acs";
	/**
	 * Shared by every static method and null until the constructor runs.
	 */
	static EncodeDecode sec;

	StorageDataHandler()	{
		// Each construction replaces the shared codec; EncodeDecode is an inner class, so it needs
		// an outer instance to be built.
		sec = new EncodeDecode();
	}
		
	public static void saveRecordsOnStorage(POJO.Recordlist recordArray)	{
		FileHandle recordsfile = Gdx.files.local(recordFile);
		Json json = new Json();
		// Every save rewrites the whole file, since append is false.
		recordsfile.writeString(sec.encode(json.toJson(recordArray)), false);
	}
	
	public static POJO.Recordlist loadRecords()	{
		// Returns null when no file exists, and ScoreRecordHandler.loadRecords treats that as
		// nothing to load.
		if(Gdx.files.local(recordFile).exists())	{
			Json json = new Json();
			FileHandle records = Gdx.files.local(recordFile);
			return json.fromJson(POJO.Recordlist.class, sec.decode(records.readString()));
		}
		
		return null;
	}
	
	public static POJO.Settings loadGameSettings()	{
		if (!Gdx.files.local(gameSettings).exists())	{
			// A missing file is created with these values right away.
			POJO.Settings settings = new POJO.Settings(35,1300,60,320,300,720,300,true,240);
			saveGameSettings(settings);
			return settings;
		} else {
			FileHandle Fsettings = Gdx.files.local(gameSettings);
			Json json = new Json();
			return json.fromJson(POJO.Settings.class, sec.decode(Fsettings.readString()));
		}
	}
	
	public static void saveGameSettings(POJO.Settings settings)	{
		FileHandle Fsettings = Gdx.files.local(gameSettings);
		Json json = new Json();
		Fsettings.writeString(sec.encode(json.toJson(settings)),false);
	}
	
	/**
	 * Reads, changes and writes back, so only the sound flag changes. With no file it starts from
	 * the no-argument Settings defaults, not from the values loadGameSettings would write.
	 */
	public static void saveSoundFlag(boolean sound)	{
		Json json = new Json();
		POJO.Settings settings;
		
		if (!Gdx.files.local(gameSettings).exists())	{
			settings = new POJO.Settings();
		} else {
			FileHandle Fsettings = Gdx.files.local(gameSettings);
			settings = json.fromJson(POJO.Settings.class, sec.decode(Fsettings.readString()));
		}
		settings.setIssound(sound);
		FileHandle Fsettings = Gdx.files.local(gameSettings);
		Fsettings.writeString(sec.encode(json.toJson(settings)),false);
	}
	
	public static boolean getSoundFlag()	{
		// Creates the settings file as a side effect when none exists.
		POJO.Settings settings = loadGameSettings();
	
		return settings.isIssound();
	}
        
        
	/**
	 * Changes only the rocket count and keeps the rest of the stored state; with no file, the
	 * other fields take the GameStates defaults.
	 */
	public static void saveRocets(int rockets)	{
		if (Gdx.files.local(gameState).exists())	{
			FileHandle Fstate = Gdx.files.local(gameState);
			Json json = new Json();
			POJO.GameStates state = json.fromJson(POJO.GameStates.class, sec.decode(Fstate.readString()));
			state.rockets = rockets;
			
			Fstate.writeString(sec.encode(json.toJson(state)),false);
		} else {
			FileHandle Fstate = Gdx.files.local(gameState);
			Json json = new Json();
			
			POJO.GameStates state = new POJO.GameStates();
			state.rockets = rockets;
			
			Fstate.writeString(sec.encode(json.toJson(state)),false);
		}
	}
	
	public static void saveState(POJO.GameStates states)	{
		FileHandle Fstate = Gdx.files.local(gameState);
		Json json = new Json();
		Fstate.writeString(sec.encode(json.toJson(states)),false);
	}
	
	public static POJO.GameStates loadGameState()	{
		if (!Gdx.files.local(gameState).exists())	{
			// A missing file gives the defaults without writing them.
			return new POJO.GameStates();
		} else {
			FileHandle Fstate = Gdx.files.local(gameState);
			Json json = new Json();
			return json.fromJson(POJO.GameStates.class, sec.decode(Fstate.readString()));
		}
	}
	
	public static boolean saveAchivmentState(POJO.AchivmentDataList achivmentsarray)	{
		FileHandle achivmentsFile = Gdx.files.local(achiveFile);
		Json json = new Json();
		// Stored without sec.encode, so loadAchivmentState reads it without decoding, and the two
		// methods must change together. It always returns true.
		achivmentsFile.writeString(json.toJson(achivmentsarray), false);
		return true;
	}
	
	public static POJO.AchivmentDataList loadAchivmentState()	{
		if(Gdx.files.local(achiveFile).exists())	{
			Json json = new Json();
			FileHandle achivmentsFile = Gdx.files.local(achiveFile);
			return json.fromJson(POJO.AchivmentDataList.class, achivmentsFile.readString());
		}
		
		return null;
	}
        
        public static POJO.TimerGame loadTimerGame()	{
		if (!Gdx.files.local(gametime).exists())	{
			// A missing file gives a time of 0.
			return new POJO.TimerGame();
		} else {
			FileHandle Ftimer = Gdx.files.local(gametime);
			Json json = new Json();
			return json.fromJson(POJO.TimerGame.class, sec.decode(Ftimer.readString()));
		}
	}
        
        public static void saveTimerGame(long t)	{
            FileHandle Ftimer = Gdx.files.local(gametime);
            Json json = new Json();

            POJO.TimerGame tg = new POJO.TimerGame(t);
            Ftimer.writeString(sec.encode(json.toJson(tg)), false);
        }

	public static void logprint(String message)	{
		Gdx.app.error("StorageH", message);
	}
	
	public class EncodeDecode	{
		public EncodeDecode(){}
		// rotates every full group of three bytes one position to the right
		public String encode(String message)	{
			// Braces and colons become *, # and @ before the byte rotation, and decode turns them
			// back afterwards. Text stored this way should not itself contain *, # or @, or those
			// characters come back changed.
			String tmpstr = message.replace("{", "*").replace("}", "#").replace(":", "@");
			
			byte[] bt = tmpstr.getBytes();		
			int cntL = bt.length;
			
			int LENTH_3 = 3;
			// Bytes after the last full group of three are copied unchanged, so "abcd" becomes
			// "cabd".
			int res = cntL%LENTH_3;
			int maxind = cntL - res;  
					
			byte [] return_bytearr = new byte[cntL];
			
			for (int st = 0; st < maxind; st+=LENTH_3)	{
					for (int i = 0; i < LENTH_3; i++)	{
							int indx = (i+1)%LENTH_3;
							return_bytearr[st+indx]	= bt[st+i];		
					}
			}
			
			if (maxind != cntL)	{
					for (int k = maxind; k < cntL; k++)	{
							return_bytearr[k] = bt[k];
					}
			}
			
			return new String(return_bytearr);
		}
		/**
		 * The exact inverse of encode: each byte in a group is taken back from one position to the
		 * right, so "cabd" becomes "abcd" again. Then *, # and @ turn back into {, } and :.
		 */
		public String decode(String message)	{
			byte[] bt = message.getBytes();		
			int cntL = bt.length;
			
			int LENTH_3 = 3;
			int res = cntL%LENTH_3;
			int maxind = cntL - res;  
			
			byte [] return_bytearr = new byte[cntL];
			
			for (int st = 0; st < maxind; st+=LENTH_3)	{
					for (int i = 0; i < LENTH_3; i++)	{
							int indx = (i+1)%LENTH_3;
							return_bytearr[st+i] = bt[st+indx];
					}
			}
			
			if (maxind != cntL)	{
					for (int k = maxind; k < cntL; k++)	{
							return_bytearr[k] = bt[k];
					}
			}
			
			return new String(return_bytearr).replace("*", "{").replace("#", "}").replace("@", ":");
		}
	}
	
}
