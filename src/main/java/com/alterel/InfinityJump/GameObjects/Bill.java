/*
 * Bill is a two-life enemy that drifts left at a fixed speed and plays its animation strip in
 * bursts. Each burst is followed by a random pause. installVisual builds the sprite once, and
 * activation reuses it on every respawn. render decides, frame by frame, whether the strip runs or
 * holds.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.VisualBitmap;

public class Bill extends BaseCom {

	/**
	 * Timestamps from render's now, marking when the current pause started and when it ends.
	 */
	long lastanimation,nextanimation;
	
	/**
	 * True while the strip is playing, false while it is held during a pause.
	 */
	boolean animated=true;
	
	public Bill() {
		super(0,0,2);
		name="Bill";
	}
	
	@Override
	public void installVisual() {
		visual=new VisualBitmap(AssetHandler.getT("coms"),this,80,200,200);
		visual.frameCoordSettedX(15,0,200);
		visual.frameCoordSettedY(0);
		// Starts on a random column so several Bills on screen do not animate in step.
		visual.setStep(1,MathUtils.random(0,visual.getMapXLen()-1));
	}

	@Override
	public void activation(float x, float y) {
		name="Bill";
		canmove=true;
		velocity=20;
		position.x=x;
		position.y=y;
		visual.frameCoordSettedX(10,0,200);
		visual.frameCoordSettedY(0);
		visual.setStep(1,MathUtils.random(0,visual.getMapXLen()-1));
		life=2;
	}

	@Override
	public void update(float dt) {
		lastposition.set(position);
		// Subtracting moves Bill left; at velocity 20 and dt 0.5 it moves 10 units.
		position.x-=velocity*dt;
	}

	@Override
	public void render(SpriteBatch batch, long now) {
		// At the end of a burst the strip is swapped for a single frame and a pause of 4000 to
		// 8000 is scheduled. Once now passes that point, the full strip is restored from column 0.
		if(visual.isLastStepX()){
			if(animated){
				lastanimation=now;
				nextanimation=lastanimation+MathUtils.random(4000,8000);
				visual.stepX=0;
				visual.frameCoordSettedX(0);
				
				animated=false;
			}else{
				if(now>=nextanimation){
					visual.stepX=0;
					visual.frameCoordSettedX(10,0,200);
					animated=true;
				}
			}
		}
		super.render(batch, now);
	}
	
	

}
