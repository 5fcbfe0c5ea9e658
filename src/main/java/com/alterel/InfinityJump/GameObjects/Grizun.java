/*
 * Grizun is a stationary two-life enemy whose looping strip restarts at a random column on every
 * activation.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.math.MathUtils;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.VisualBitmap;

public class Grizun extends BaseCom {

	public Grizun() {
		super(0,0, 2);
		name="Grizun";
	}

	@Override
	public void installVisual() {
		visual=new VisualBitmap(AssetHandler.getT("coms"),this,40,200,200);
		installFrameData();
	}
	
	@Override
	public void installFrameData(){
		visual.frameCoordSettedX(6,0,200);
		visual.frameCoordSettedY(1000);
		// A random start column keeps multiple Grizuns from animating in lockstep.
		visual.setStep(1,MathUtils.random(0,visual.getMapXLen()-1));
	}

	@Override
	public void activation(float x, float y) {
		name="Grizun";
		position.x=x;
		position.y=y;
		// Rebuilding the frame data on respawn restores the full strip and a new random phase.
		installFrameData();
		life=2;
	}

}
