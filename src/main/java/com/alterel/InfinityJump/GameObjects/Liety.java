/*
 * Liety is a one-life enemy that moves right at a fixed speed and uses a double-width 400 by 200
 * sprite frame. Its render draws the image wider and offset from the collision box without
 * changing the box.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.VisualBitmap;

public class Liety extends BaseCom {

	public Liety() {
		super(0, 0,1);
		name="Liety";
	}

	
	@Override
	public void installVisual() {
		visual=new VisualBitmap(AssetHandler.getT("coms"),this,40,400,200);
		installFrameData();
	}
	
	@Override
	public void installFrameData(){
		visual.frameCoordSettedX(6,0,400);
		visual.frameCoordSettedY(400);	
		visual.setStep(1,MathUtils.random(0,visual.getMapXLen()-1));
	}
	
	
	@Override
	public void activation(float x, float y) {
		name="Liety";
		canmove=true;
		velocity=20;
		position.x=x;
		position.y=y;
		installFrameData();	
		life=1;
	}
	
	@Override
	public void update(float dt) {
		// Adding moves right, unlike Bill; at velocity 20 and dt 0.5 it moves 10 units.
		position.x+=velocity*dt;
	}
	
	@Override
	public void render(SpriteBatch batch, long now) {
		// The box is widened to 120 and shifted by -32,-3 just for drawing, then put back. Width
		// is always restored to 60, whatever it was before.
		width=120;
		position.x-=32;
		position.y-=3;
		super.render(batch, now);
		width=60;
		position.x+=32;
		position.y+=3;
		
	}
	
	

}
