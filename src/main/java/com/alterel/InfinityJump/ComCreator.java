/*
 * Holds one, two or three candidate strings and returns one of them on each call to getRespCom,
 * chosen by a random roll against percent thresholds. A constructor or a setCurrComs overload
 * fills the candidates and sets countpull to the number in use. getRespCom reads that count to
 * pick its branch, so the candidates and the count must always be set together.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.math.MathUtils;

public class ComCreator {
	
	private String one;
	/**
	 * Number of candidates in use, from 1 to 3; it decides which branch getRespCom takes and which
	 * of the other fields matter.
	 */
	private int countpull;
	private String two;
	private int percentOne;
	private String three;
	private int percentTwo;
	
    public ComCreator(String one)	{
		this.one = one;
		this.countpull = 1;
	}
	
	public ComCreator(String one,int percentOne,String two)	{
		this.one = one;
		this.two = two;
		this.percentOne = percentOne;
		this.countpull = 2;
	}
	
	public ComCreator(String one,int percentOne,String two,int percentTwo,String three)	{
		this.one = one;
		this.two = two;
		this.three = three;
		this.percentOne = percentOne;
		this.percentTwo = percentTwo;
		this.countpull = 3;
	}
	
	public String getRespCom()	{
		if (this.countpull == 1)	{
			return this.one;
		}
		
		if (this.countpull == 2)	{
			// The roll is an integer from 0 to 100 inclusive, so there are 101 values; with
			// percentOne 30, rolls 0 to 29 give one and rolls 30 to 100 give two.
			int one_or_two = MathUtils.random(0, 100);
			
			if ( one_or_two < percentOne)	{
				return this.one;
			} else {
				return this.two;
			}
		}
		
		if (this.countpull == 3)	{
			// percentTwo is a cumulative upper bound, not a separate share: with 30 and 70, rolls
			// 0–29 give one, 30–70 give two and 71–100 give three. The three tests together cover
			// every roll, so this branch always returns.
			int one_or_two = MathUtils.random(0, 100);
			
			if ( one_or_two < percentOne)	{
				return this.one;
			}
			if (one_or_two >= percentOne && one_or_two <= percentTwo )	{
				return this.two;
			}
			if (one_or_two > percentTwo)	{
				return this.three;
			}
		}
		
		
		// Reached only when countpull is outside 1 to 3, and no constructor or setter here sets
		// such a value.
		return "Buliga";
	}
	
	/**
	 * Leaves the earlier two, three and percent values in place; they are ignored while countpull
	 * is 1.
	 */
	public void setCurrComs(String one)	{
		this.one = one;
		this.countpull = 1;
	}
	
	public void setCurrComs(String one,int percentOne,String two)	{
		this.one = one;
		this.two = two;
		this.percentOne = percentOne;
		this.countpull = 2;
	}
	
	public void setCurrComs(String one,int percentOne,String two,int percentTwo,String three)	{
		this.one = one;
		this.two = two;
		this.three = three;
		this.percentOne = percentOne;
		this.percentTwo = percentTwo;
		this.countpull = 3;
	}
}
