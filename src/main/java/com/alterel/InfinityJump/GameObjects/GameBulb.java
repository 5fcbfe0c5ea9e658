/*
 * GameBulb draws one bulb sprite with eight small sparkles cycling around it. Each sparkle plays
 * its strip once at a random spot, then hides for 200 to 1500 units of now. After that it
 * reappears at a new spot. Sparkle positions are offsets from this object's position. A sparkle's
 * nextime field holds its state: zero while showing, a wake time while hidden.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.VisualBitmap;

public class GameBulb extends GameEntity{

	Array<Bulb> bulbs=new Array<Bulb>(8);	
	
	public GameBulb() {
		super(0, 0, 65, 60);
		visual=new VisualBitmap(AssetHandler.getT("bulb"),this,25,128,128);
		visual.frameCoordSettedX(0);
		visual.frameCoordSettedY(0);
		for(int i=0;i<8;i++){
			// Spots range 20 units past each edge, so with width 65 x falls in -20 to 85.
			bulbs.add(new Bulb(MathUtils.random(-20,width+20),MathUtils.random(-20,height+20),20,20));
		}
		
	}
	
	private void reactiveBulb(Bulb b){
		b.nextime=0;
		b.position.x=MathUtils.random(-20,width+20);
		b.position.y=MathUtils.random(-20,height+20);
	}
	
	private void deactiveBulb(Bulb b,long now){
		b.position.x=-100;
		b.position.y=-100;
		// Setting a nonzero wake time marks the bulb hidden; it will be at least 200 in the
		// future.
		b.nextime=MathUtils.random(200,1500)+now;
	}
	
	public void reactiveBulbs(){
		for(Bulb b:bulbs){
			reactiveBulb(b);
		}
	}

	
	public void draw(SpriteBatch batch,long now){
		visual.draw(batch, now);
		for(Bulb b:bulbs){
			// A visible bulb is drawn only until its last frame, so the final frame is never
			// shown.
			if(b.nextime==0&&!b.visual.isLastStepX()){
				b.visual.draw(batch, position.x+b.position.x, position.y+b.position.y, now);
			}
			if(b.nextime==0&&b.visual.isLastStepX()){
				// Rewinds the strip before hiding, so it replays from the start when reactivated.
				b.visual.setStep(2, 0);
				deactiveBulb(b, now);
			}
			// A bulb hidden in this same pass is not woken yet, since its wake time is at least
			// 200 ahead of now.
			if(b.nextime>0&&now>=b.nextime){
				reactiveBulb(b);
			}
		}
		
	}
	
	
}
