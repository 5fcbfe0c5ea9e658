/*
 * Buliga is a stationary three-life enemy that plays its sprite row in bursts separated by random
 * pauses. installFrameData holds the shared frame setup. It is called once from installVisual and
 * again on each activation, so a respawn always restarts from the full strip at a random column.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.VisualBitmap;

public class Buliga extends BaseCom {

	long lastanimation,nextanimation;
	
	boolean animated=true;
	
	public Buliga() {
		super(0,0,3);
		name="Buliga";
	}

	@Override
	public void installVisual() {
		visual=new VisualBitmap(AssetHandler.getT("coms"),this,80,200,200);
		installFrameData();
	}
	
	@Override
	public void activation(float x,float y){
		name="Buliga";
		position.x=x;
		position.y=y;
		// Reassigns the texture before the frame data is rebuilt on respawn.
		visual.image=AssetHandler.getT("coms");
		installFrameData();
		life=3;
	}
	
	@Override
	public void installFrameData(){
		visual.frameCoordSettedX(10,0,200);
		visual.frameCoordSettedY(800);
		// The random starting column keeps several Buligas out of sync.
		visual.setStep(1,MathUtils.random(0,visual.getMapXLen()-1));
	}
	
	
	
	@Override
	public void render(SpriteBatch batch, long now) {
		// When the strip ends, one frame is held for 4000 to 8000 units of now; once that passes,
		// the strip resumes from column 0.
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
