/*
 * Zubik is a stationary one-life enemy that plays a 14-frame strip in bursts with random pauses.
 * installVisual sets the frames once. activation only repositions it, restores the texture and
 * resets life, so a respawn keeps whatever animation state render left behind.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.VisualBitmap;

public class Zubik extends BaseCom {

	long lastanimation,nextanimation;
	
	/**
	 * True while the strip is running; render flips it when a burst ends and when its pause
	 * expires.
	 */
	boolean animated=true;
	
	public Zubik() {
		super(0,0,1);
		name="Zubik";
	}

	@Override
	public void installVisual() {
		visual=new VisualBitmap(AssetHandler.getT("coms"),this,80,200,200);
		visual.frameCoordSettedX(14,0,200);
		visual.frameCoordSettedY(200);
		visual.setStep(1,MathUtils.random(0,visual.getMapXLen()-1));
	}

	@Override
	public void activation(float x, float y) {
		name="Zubik";
		position.x=x;
		position.y=y;
		visual.image=AssetHandler.getT("coms");
		life=1;
		
	}
	
	@Override
	public void render(SpriteBatch batch, long now) {
		if(visual.isLastStepX()){
			if(animated){
				lastanimation=now;
				// Pauses here are shorter than Bill's or Buliga's: 2000 to 5000 units of now.
				nextanimation=lastanimation+MathUtils.random(2000,5000);
				visual.stepX=0;
				visual.frameCoordSettedX(0);
				
				animated=false;
			}else{
				// When the wait has passed, the full 14-frame strip is restored from column 0 and
				// the next burst begins.
				if(now>=nextanimation){
					visual.stepX=0;
					visual.frameCoordSettedX(14,0,200);
					animated=true;
				}
			}
		}
		super.render(batch, now);
	}

}
