/*
 * Plain record of one swept-circle hit: contact centre, move fraction, surface normal, touched
 * point and an integer case code.
 */
package com.alterel.InfinityJump.Phisycs;

public class Intersection {
	public float cx, cy;
	public float time;
	public float nx, ny;
	public float ix, iy;
	public int reason;
	public Intersection(float cx, float cy, float time, float nx, float ny,float ix, float iy,int reason){
		this.cx = cx;
		this.cy = cy;
		this.time = time;
		this.nx = nx;
		this.ny = ny;
		this.ix = ix;
		this.iy = iy;
		this.reason = reason;
	}
}
