/*
 * Tracks an entity's box by its corner position and by its position from the previous step, and
 * stores a centre point for each. Callers move position, then call updatePoints to refresh both
 * centres. They call updateVectors to copy the current position into lastposition before the next
 * move. An optional VisualBitmap and a name can be attached.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.math.Vector2;

public class GameEntity {
	public Vector2 position ;
	public Vector2 lastposition ;
	public Vector2 centerpoint ;
	public Vector2 lastcenterpoint ;
	public String name ;
	public int width ;
	public int height ;
	public boolean hasname;
	public boolean hide = false;
	public VisualBitmap visual = null;
	
	public GameEntity(float x,float y,int w, int h,boolean hasname)	{
		this.width =  w;
		this.height = h;
		this.position = new Vector2(x,y);
		this.lastposition = new Vector2(x,y);
		// Offsets use integer division, so a width of 5 puts the centre 2 units from the corner,
		// not 2.5.
		this.centerpoint = new Vector2(this.position.x + this.width/2,this.position.y + this.height/2);
		this.lastcenterpoint = new Vector2(this.lastposition.x + this.width/2,this.lastposition.y + this.height/2);
		this.hasname = hasname;
	}
	public GameEntity(float x,float y,int w, int h,String name)	{
		this(x,y,w,h,true);
		this.name = name;
	}
	
	public GameEntity(float x,float y,int w, int h)	{
		this(x,y,w,h,false);
	}
	public void setVisual(VisualBitmap visual)	{
		this.visual = visual;
	}
	
	/**
	 * Must run after position, lastposition or the size changes, because the centres are stored
	 * fields and are not worked out again when they are read.
	 */
	public void updatePoints()	{
		this.centerpoint.x = this.position.x + this.width/2;
		this.centerpoint.y = this.position.y + this.height/2;
		this.lastcenterpoint.x =  this.lastposition.x + this.width/2;
		this.lastcenterpoint.y = this.lastposition.y + this.height/2;
	}
	
	/**
	 * Does not refresh the centres, so call updatePoints afterwards.
	 */
	public void setWidthHeight(int w, int h)	{
		this.width = w;
		this.height = h;
	}
	public void updateVectors()	{
		this.lastposition.set(this.position);
	}
	
	/**
	 * Copies the other entity's position into both current and last, so this entity has no pending
	 * movement, then refreshes its centres; the sizes are not copied.
	 */
	public <C extends GameEntity> void setVectors(C cls)	{
		this.position.set(cls.position);
		this.lastposition.set(cls.position);
		this.updatePoints();
	}
	/**
	 * Returns the entity's own vector, so any change the caller makes to it alters the stored
	 * centre.
	 */
	public Vector2 getCurrentCenterPoint()	{
		return this.centerpoint;
	}
	
	public Vector2 getlastCenterPoint()	{
		return this.lastcenterpoint;
	}
}
