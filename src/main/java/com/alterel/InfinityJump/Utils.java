/*
 * Static helpers for sprite-sheet lookup and integer percent scaling.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.math.Vector2;

public class Utils 
{
	public static int convertLastCharToInt(String str)
	{
		return Integer.parseInt(str.substring(str.length()-1));
	}
	
	public static Vector2 getBallSpritePosition(String str)
	{
		int id_name = convertLastCharToInt(str);
		// Five 200-pixel columns per row: last digit 7 gives x (6 % 5) * 200 = 200, y 200.
		int xpos = ((id_name-1) % 5)*200;
		int ypos;
		if ((id_name-1) < 5) ypos = 0;
		else ypos = 200;
		return new Vector2(xpos, ypos);
	}
	
	public static int addPercentToInt(int num, int percent)
	{
		return num + (num / 100 ) * percent;
	}
}
