/*
 * Player ball that steers from touch input, bounces between side walls under gravity and reacts to
 * BaseCom collisions. Each frame expects move first, which clears currcolliding, then
 * checkComCollide per object, then checkCurrentCollide, which ends pass-through mode once nothing
 * overlapped. While colliding is true the ball passes through objects instead of bouncing. A
 * rocket phase accelerates against gravity at a third of its strength for 3000 ms of elapsed time.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.Phisycs.Intersection;
import com.alterel.InfinityJump.Phisycs.Physic;
import com.alterel.InfinityJump.Utils;
import com.alterel.InfinityJump.VisualBitmap;

public class Ball extends GameEntity
{	
	public boolean isRocket = false;
	public long rocketActiveTime;
	public int impulse = 350;
	public int xstep = 30;
	public float velocityX = 0, velocityY = 0;
	public int maxVelosityX = 300;
	public boolean wallCollide = false;
	private int leftLine = 0, rightLine = 0;
	public int downLine = 0;
	private boolean left = false, right = false;
	
	public boolean currcolliding, colliding;
	
	public Ball(float x, float y, int width, int height, String currball)
	{
		super(x, y, width, height);
		Vector2 visualPosition = Utils.getBallSpritePosition(currball);
		int xpos = (int)visualPosition.x;
		int ypos = (int)visualPosition.y;
	    visual = new VisualBitmap(AssetHandler.getT("balls"), this, 25, 200, 200);
	    visual.frameCoordSettedX(xpos);
	    visual.frameCoordSettedY(ypos);
	    
	    currcolliding = colliding = false;
	}
	
	public void setLines(int left, int right, int down)
	{
		leftLine = left;
		// Kept as the largest corner x so the right edge stops at the right line.
		rightLine = right-width;
		downLine = down;
	}
	
	public void approveInput(Vector3 touchPoint)
	{
		// Touches in (0, 200) steer left and above 600 steer right; exactly 0, or 200 to 600, stop
		// steering.
		if (touchPoint.x > 0 && touchPoint.x < 200)
		{
			left = true; right = false;
		}
		else if (touchPoint.x > 600)
		{
			left = false;
			right = true;
		}
		else
		{
			right = false; left = false;
		}
	}
	
    public void keyUp() 
    {
        right = false;
		left = false;
    }
	
	public void move(float dt, float gravity, float elapsed)
	{
		
		// Steering adds 30 per call up to 300 either way, then friction takes 1 and snaps below 2
		// to 0: a speed of 2 becomes 1, then 0.
		if (right)
		{
			velocityX += xstep;
			if (velocityX > maxVelosityX) velocityX = maxVelosityX;
		}
		if (left)
		{
			velocityX -= xstep;
			if (velocityX < -maxVelosityX) velocityX = -maxVelosityX;
		}
		if (velocityX > 0)
		{
			velocityX -= 1;
			if (velocityX < 2) velocityX = 0;
		}
		if (velocityX < 0)
		{
			velocityX += 1;
			if (velocityX > -2) velocityX = 0;
		}
		updateVectors();
		position.x += velocityX*dt;
				
		if (position.x > rightLine)
		{
			wallCollide = true;
			AssetHandler.ball_wall.play();
			position.x = rightLine;
			velocityX = -velocityX;
		}
		if (position.x < leftLine)
		{
			wallCollide = true;
			AssetHandler.ball_wall.play();
			position.x =  leftLine;
			velocityX = Math.abs(velocityX);
		}
		if (isRocket)
		{			
			// Rocket speed is capped at -800 and y held at 200 or more; the normal branch adds
			// gravity without dt.
			velocityY+= -gravity/3f;
			if (velocityY < -800f) velocityY =-800f;
			position.y +=velocityY*dt;
			
			if (position.y < 200)
			{
				position.y = 200;
			}
			
		}
		else
		{
			velocityY += gravity;
			position.y +=velocityY*dt;
		}
		if (position.y >= downLine) {position.y = downLine;}
		if (isRocket)
		{
			// timeOffset counts as time already used, so the phase lasts 3000 minus it; ending
			// enters pass-through so the ball is not caught inside an object.
			rocketActiveTime += elapsed;
			if (rocketActiveTime >= 3000)
			{	
				rocketActiveTime = 0;
				isRocket = false;
				colliding = true;
			}
		}
		updatePoints();
		currcolliding = false;
	}
	
	public boolean checkComCollide(BaseCom com)
	{
		boolean needPositionCorrect = false;
		if (colliding) 
		{
			if (Physic.isCollideAABB_Circle(this, com)) currcolliding = true;
			needPositionCorrect = false;
		}
		else
		{
			Intersection intersec = Physic.handleCircleIntersection(getCurrentCenterPoint(), getlastCenterPoint(), com, this);
			if (intersec != null)
			{ 
				needPositionCorrect = true;
				// 1 halves and reverses x speed, 2 halves it and forces it positive, 3 bounces
				// with -impulse, 4 starts pass-through; other reasons keep the correction with
				// unchanged speed.
				switch(intersec.reason)
				{
					case 1: velocityX = -velocityX/2f; break;
					case 2: velocityX = Math.abs(velocityX/2f); break;
					case 3: velocityY = -impulse; break;
					case 4: colliding = true; currcolliding = true; needPositionCorrect = false; break;
					case 6: 
					// A ball with smaller y is kicked away sideways at 300/3 = 100 and bounced;
					// otherwise it passes through.
					if (this.position.y < com.position.y)
						{
						 velocityX = position.x > com.position.x ? Math.abs(maxVelosityX/3) : -maxVelosityX/3; 
						 velocityY = -impulse; 
						}
					else
						{colliding = true; currcolliding = true; needPositionCorrect = false; }
					break;
				
				}	
				if (needPositionCorrect)
				{
					// Reflect the remaining movement about the collision normal
					float remainingTime = 1f - intersec.time;
			        float dx=position.x-lastposition.x;
			        float dy=position.y-lastposition.y;
			        float dot=dx*intersec.nx+dy*intersec.ny;
			
			        // Reflection d - 2(d·n)n: dx 10, dy 0 with normal (-1, 0) gives dot -10 and
			        // ndx -10.
			        float ndx=dx-2.0f*dot*intersec.nx;
			        float ndy=dy-2.0f*dot*intersec.ny;

			        // The contact point is a centre, so half the size converts it to the corner,
			        // plus the remaining 1 - time fraction of the reflected step.
			        position.x=intersec.cx+ndx*remainingTime - width / 2;
			        position.y=intersec.cy+ndy*remainingTime - height / 2;
				}
			}			
		}
		return needPositionCorrect;
	}
	
	public void rocket(long timeOffset, boolean isMove)
	{
		isRocket = true;
		// Positive y speed becomes -740 when moving, or a third of itself otherwise; negative
		// speed is kept.
		if (isMove) { if (velocityY > 0) velocityY = -740f; }
		else { if (velocityY > 0) velocityY = velocityY/3f; }
		rocketActiveTime = timeOffset;
	}
	
	public void checkCurrentCollide()
	{
		if (!currcolliding) colliding = false;
	}
}
