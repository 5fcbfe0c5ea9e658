/*
 * Line segment from P1 to P2, each point built as a new Vector2 from the given coordinates.
 */
package com.alterel.InfinityJump.Phisycs;

import com.badlogic.gdx.math.Vector2;

public class SimpleLine {
		public Vector2 P1;
		public Vector2 P2;
		public SimpleLine(float startx,float starty,float endx,float endy){
			P1 = new Vector2(startx, starty);
			P2 = new Vector2(endx, endy);
		}
	}
