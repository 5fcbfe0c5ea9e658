/*
 * Explosion is a reusable blast animation. reset places it at a target and rewinds it, and render
 * draws it and reports when it has finished.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.VisualBitmap;

public class Explosion extends GameEntity {

	public Explosion() {
		super(-100, -100, 100, 100);
		visual=new VisualBitmap(AssetHandler.getT("boom"), this, 50, 250, 250);
		visual.frameCoordSettedX(0);
		visual.frameCoordSettedY(5, 0, 250);
	}
	
	public boolean render(SpriteBatch batch,long now){
		visual.draw(batch, now);
		// True once the vertical frame index reaches 4, telling the caller the blast is done.
		return visual.stepY==4;
	}
	
	public void reset(long time,Vector2 comPos){
		// Offset by 20 on each axis from the target position.
		position.set(comPos.x-20, comPos.y-20);
		// Rewinding the frame clock and row restarts the animation from the start.
		visual.lasttime=time;
		visual.stepY=0;
	}

}
