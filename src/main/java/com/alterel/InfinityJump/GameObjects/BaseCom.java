/*
 * Base for objects the ball hits: it holds a life counter, a move flag and a signed velocity,
 * defaults to 65 by 60, and has empty visual and update methods.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.alterel.InfinityJump.GameEntity;

public class BaseCom extends GameEntity 
{
	int life = 0;
	public boolean canmove = false;
	public int velocity = 50;
	BaseCom(float x, float y, int life)
	{
		super(x, y, 65, 60);
		this.life = life;
		
	}
	
	BaseCom(float x, float y, int width, int height, int life)
	{
		super(x, y, width, height);
		this.life = life;
	}
	
	public void installVisual()
	{
		
	}

	public void render(SpriteBatch batch, long now)
	{
		visual.draw(batch, now);
	}
	
	public void reverseMove()
	{
		velocity = -velocity;
	}
	public void installFrameData()
	{
		
	}
	
	public void reset()
	{
		canmove = false;
		width = 65; height = 60;
		if (name.equals("Bill"))
		{
			visual.frameCoordSettedY(0);
			visual.frameCoordSettedX(15, 0, 200);
			velocity = 20; 
		}
	}
	
	public void activation(float x, float y)
	{
	
	}
	
	public void update(float dt)
	{
		
	}
	
	public void setLife(int life)
	{
		this.life = life;
	}
	
	public boolean collide()
	{
		// Life 2 yields false, then true; life 0 or less yields true at once.
		life--;
		return life <= 0;
	}
	
	
	
}
