/*
 * Bulb is a small glowing sprite used in three ways, chosen by constructor. These are an
 * off-screen animation frame, a sparkle with a multi-frame strip for GameBulb, and a single-frame
 * bulb that can be flagged big. activation and checkDead together give a bulb a random size and
 * lifetime measured from a start time, and reset clears that state for reuse.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.VisualBitmap;

public class Bulb extends GameEntity {
	public int velocity;
	public long time;
	/**
	 * Zero means the bulb is active; GameBulb stores a future reappearance time here while it is
	 * hidden.
	 */
	public long nextime;
	int life;
	public boolean bigbulb=false;
	
	public int correctX=0;
	/**
	 * Pixel offsets kept for callers; nothing in this class reads them.
	 */
	public int correctY=0;
	
	public Bulb() {
		// Starts at -100,-100 so an unactivated bulb sits off-screen.
		super(-100, -100, 0, 0);
		visual=new VisualBitmap(AssetHandler.getT("animations"),this,10000,200,200);
		
		visual.frameCoordSettedX(800);
		visual.frameCoordSettedY(400);
	}
	
	public Bulb(int x,int y,int w,int h){
		super(x,y,w,h);
		nextime=0;
		visual=new VisualBitmap(AssetHandler.getT("bulb"),this,50,128,128);
		visual.frameCoordSettedX(0, 128, 0, 128);
		visual.frameCoordSettedY(0, 0, 128,128);
	}
	
	public Bulb(int w,int h,boolean isBig){
		
		super(-100,-100,w,h);
		bigbulb=isBig;
		visual=new VisualBitmap(AssetHandler.getT("bulb"),this,10000,128,128);
		visual.frameCoordSettedX(0);
		visual.frameCoordSettedY(0);
		
	}
	
	public void activation(float x,float y,long time){
		position.set(x, y);
		velocity=MathUtils.random(5,35);
		this.time=time;
		// Lifetime in the same units as time, so a bulb lasts 300 to 5000 after activation.
		life=MathUtils.random(300,5000);
		// One random value sets both sides, so the bulb stays square, 5 to 20 units across.
		int bulb=MathUtils.random(5,20);
		setWidthHeight(bulb,bulb);
	}
	
	public void reset(){
		time=0;
		life=0;
		position.set(0, 0);
	}
	
	public boolean checkDead(long now){
		// Dead once elapsed time exceeds life, e.g. time 1000, life 300: at now 1301 it returns
		// true, at 1300 false.
		return now-time>life;
	}
	
	public void render(SpriteBatch batch,long now){
		visual.draw(batch, now);
	}
	
	
	
}
