/*
 * Keeps the best scores in a fixed table of eight slots behind a lazily created shared instance.
 * index counts the filled slots. After each addRecord the filled part is sorted by ascending
 * score, so slot 0 holds the lowest score and slot index-1 the highest. loadRecords fills the
 * table from StorageDataHandler and saveRecordsOnStorage writes it back; InfinityJump.create loads
 * it once at start.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Sort;

import java.util.Comparator;

public class ScoreRecordHandler {
	private static ScoreRecordHandler instance;
	
	/**
	 * Orders by score alone and in ascending order; equal scores compare as 0, so time plays no
	 * part.
	 */
	Comparator<POJO.Record> comparator = new Comparator<POJO.Record>() {
	
		@Override
		public int compare(POJO.Record o1, POJO.Record o2) {
			if (o1.score == o2.score) 	return 0;
			if (o1.score > o2.score) 	return 1;
			if (o1.score < o2.score) 	return -1;
			return 0;
		}
	};
	
	private POJO.Record[] recordlist;
	private int max = 8;
	private int index = 0;
	
	public ScoreRecordHandler()	{
		recordlist = new POJO.Record[max];
	}
	
	public static ScoreRecordHandler instance()	{
		if (instance == null)	{
			instance = new ScoreRecordHandler();
		}
		return instance;
	}
	
	public void addRecord(int score,long time)	{
		POJO.Record item = new POJO.Record(score,time);
		
		if (this.index < this.max)	{
			recordlist[index] = item;
			this.index += 1;
		} else {
			//table is full: replace the lowest record that is below the new score
			int tmp_score = score;
			int indexToRemove = -1;
			
			// Slot index-1, which holds the highest score after sorting, is not scanned. With
			// scores 10 to 80 and a new 15, slot 0 (score 10) is the only one below 15, so slot 0
			// is replaced; a new 5 matches no slot and is dropped.
			for (int i = 0;i < this.index-1; i++)	{
				if (this.recordlist[i].score < tmp_score)	{
					indexToRemove = i;
					tmp_score = this.recordlist[i].score;
				}
			}
			if (indexToRemove != -1)
				swapRecords(this.recordlist[indexToRemove],item);
		}
		
		// Sorts only the filled slots, 0 to index-1, so null entries are never compared.
		if (index > 1)
			Sort.instance().sort(this.recordlist,comparator,0,index);
	}
	
	/**
	 * Overwrites the fields of the stored object rather than the array slot, so the slot keeps the
	 * same Record instance.
	 */
	private void swapRecords(POJO.Record currentsave,POJO.Record newsave)	{
		currentsave.time = newsave.time;
		currentsave.score = newsave.score;
	}
	
	public Array<String> getRecordListText()	{
		Array<String> arrayList = new Array<String>();
		int count = 0;
		// Walks from the highest score down and numbers ranks from 1, so an entry reads like
		// "1&80&01.05".
		for (int i = index - 1; i >= 0; i--)	{
			count += 1;
			arrayList.add(count+"&"+this.recordlist[i].score+"&"+TimeCounterStringBuilder.simpleCounter(this.recordlist[i].time));
		}
		
		return arrayList;
	}
	
	public void saveRecordsOnStorage()	{
		// An empty table writes nothing, so any existing file is left as it is.
		if (this.index != 0)	{
			POJO.Recordlist recordArray = new POJO.Recordlist();
			for (int i = 0; i < index; i++)	{
				recordArray.addRecordlist(this.recordlist[i]);
			}
			StorageDataHandler.saveRecordsOnStorage(recordArray);
		}
	}
	
	public void loadRecords()	{
            POJO.Recordlist recordArray = StorageDataHandler.loadRecords();
            // With no file, index and the table stay as they are. Otherwise the loaded entries
            // fill the table from slot 0 in the file's order, which saveRecordsOnStorage writes
            // from the lowest score up.
            if (recordArray != null)	{
                int len = recordArray.getRecordlist().size();
                this.index = 0;
                for (int i = 0; i < len; i++)	{
                    this.recordlist[i] = recordArray.getRecordlist().get(i);
                    this.index+=1;
                }
            }
            
	}
	
	public int getRecordsSize()	{
            return this.index;
	}
	
	public int getBestRecord()	{
            // Loads from disk only while the table is empty, so unsaved records are kept and counted.
            if (this.index == 0) this.loadRecords();
            if (index > 0)	{
                return this.recordlist[index - 1].score;
            } 
		
            return 0;
	}
}
