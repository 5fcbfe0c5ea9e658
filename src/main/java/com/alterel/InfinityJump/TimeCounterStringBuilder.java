/*
 * Formats a millisecond duration as a clock string and also gives its minutes and hours. parseTime
 * splits the value into seconds, minutes and hours and keeps them in shared static fields. Each
 * public method calls parseTime first and then reads those fields, so the fields always hold the
 * values from the most recent call.
 */
package com.alterel.InfinityJump;

public class TimeCounterStringBuilder {
	private static int hours;
	private static int secounds;
	private static int minutes;
	
	private static void parseTime(long millis)	{
		// Works in whole seconds, and hours wrap at 24 so whole days are dropped; 3725000 ms gives
		// 1 hour, 2 minutes and 5 seconds.
		int tmp = (int)millis / 1000;
		secounds = Math.round(tmp%60);
		tmp = (int)Math.floor(tmp / 60);
		minutes = Math.round(tmp%60);
		tmp = (int)Math.floor(tmp / 60);
		hours = Math.round(tmp%24);
	}
	
	public static String simpleCounter(long millis)	{
		String sep = ".";
		String zero = "0";
		
		parseTime(millis);
		
		StringBuilder string = new StringBuilder();
		
		// Hours appear only when they are above zero, and each part is padded to two digits with
		// "." between parts: 3725000 ms gives "01.02.05" and 65000 ms gives "01.05".
		if (hours > 0)	{
			if (hours > 9)	{
				string.append(hours);
			} else {
				string.append(zero).append(hours);
			}
			
			string.append(sep);
		}
		
		if (minutes > 9)	{
			string.append(minutes);
		} else {
			string.append(zero).append(minutes);
		}
		
		string.append(sep);
		
		if (secounds > 9)	{
			string.append(secounds);
		} else {
			string.append(zero).append(secounds);
		}
		
		return string.toString();
	}
	
	/**
	 * Gives minutes within the hour only, from 0 to 59; 3725000 ms gives 2.
	 */
	public static int getMinutes(long millis)	{
		parseTime(millis);
		return minutes;
	}
	
	public static int getHours(long millis)	{
		parseTime(millis);
		return hours;
	}
}
