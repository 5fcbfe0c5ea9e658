/*
 * Draws a texture for a GameEntity, either whole when the frame time is 0 or as a region picked
 * from frame lists. mapX and mapY hold up to 15 source corners each, lenX and lenY how many are
 * live, and stepX and stepY the current index into each. A draw with a nonzero frame time first
 * advances the steps by elapsed time, then draws a mapWidth by mapHeight region at mapX[stepX],
 * mapY[stepY]. now must be milliseconds on the System.currentTimeMillis clock, since lasttime
 * starts from it.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VisualBitmap 
{
	public Texture image;                                                          //Объект изображения на котором будет построена анимация
	private GameEntity object;                                                     //Объект к которому принадлежит изображение
	public boolean frameDirection = true;                                          //Значение направления анимации. true/false                 
	public int[] mapX = new int[15];                                               //Координаты фреймов по оси X. Максимум 15
	public int[] mapY = new int[15];                                               //Координаты фреймов по оси Y. Максимум 15
	int frametime, mapWidth, mapHeight;                                            //Задержка между фреймами, ширина и высота     
	public int stepX, stepY;                                                       //Шаг анимации                                     
	int lenX, lenY;                                                                //Длинна массива по X и Y                          
	float angle, opacity;
	boolean isRotate, inverse;
	long timer;
	int circle, start_circle;
	public long lasttime;
	float acDelta = 0;
	
	
	public VisualBitmap(Texture image, GameEntity object, int msperframe, int mapWidth, int mapHeight, int angle, float opacity, boolean rotate, boolean inverse, long timer, int circle)
	{
		this.image = image;
		this.object = object;
		this.frametime = msperframe;
		this.mapWidth = mapWidth;
		this.mapHeight = mapHeight;
		this.stepX = 0; this.stepY = 0;
		lenX = 1; lenY = 1;
		
		this.angle = angle;
		this.opacity = opacity;
		this.isRotate = rotate;
		this.inverse = inverse;
		this.timer = timer;
		this.circle = circle;
		this.start_circle = circle;
		lasttime = System.currentTimeMillis();
	}
	
	public VisualBitmap(Texture image, GameEntity object)
	{
		this(image, object, 0, 0, 0, 0, 1.0f, false, false, 0, 0);
	}
	
	public VisualBitmap(Texture image, GameEntity object, int mapWidth, int mapHeight)
	{
		// A 10000 ms frame time keeps one region shown while still drawing through the region
		// path.
		this(image, object, 10000, mapWidth, mapHeight, 0, 1.0f, false, false, 0, 0);
	}
	
	public VisualBitmap(Texture image, GameEntity object, int msperframe, int mapWidth, int mapHeight)
	{
		this(image, object, msperframe, mapWidth, mapHeight, 1, 1.0f, false, false, 0, 0);
	}
	
	public void frameCoordSettedX(int frames, int start, int add)
	{
		lenX = frames;
		// (15, 0, 200) gives 0, 200, ..., 2800; more than 15 frames throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0, tmp = start; i < lenX; i++, tmp+=add) mapX[i] = tmp;
	}
	
	/**
	 * Exactly three ints resolve to the run-generating overload, since Java prefers fixed arity
	 * over varargs.
	 */
	public void frameCoordSettedX(int ...args)
	{
		lenX = args.length;
		int index = 0;
		for (int arg : args)
		{
			mapX[index] = arg;
			index++;
		}
	}
	
	public void frameCoordSettedY(int frames, int start, int add)
	{
		lenY = frames;
		for (int i = 0, tmp = start; i < lenY; i++, tmp+=add) mapY[i] = tmp;
	}
	
	public void frameCoordSettedY(int ...args)
	{
		lenY = args.length;
		int index = 0;
		for (int arg : args)
		{
			mapY[index] = arg;
			index++;
		}
	}
	
	
	public boolean isLastStepX()
	{
		return this.stepX == lenX-1;
	}
	
	public boolean isLastStepY()
	{
		return this.stepY == lenY-1;
	}
	
	public boolean isFirstStepX()
	{
		return stepX == 0;
	}
	
	public boolean isFirstStepY()
	{
		return stepY == 0;
	}
	
	public void setTexture(Texture texture)
	{
		image = texture;
	}
	
	public int getMapXLen()
	{
		return lenX;
	}
	
	public int getMapYLen()
	{
		return lenY;
	}
	
	/**
	 * lenX is not changed here, so setLenX must keep the count in step.
	 */
	public void setMapX(int[] x)
	{
		mapX = x;
	}
	
	public void setMapY(int[] y)
	{
		mapY = y;
	}
	
	public void setLenX(int value)
	{
		this.lenX = value;
	}
	
	public void setLenY(int value)
	{
		this.lenY = value;
	}
	
	public void setMapXY(int x, int y)
	{
		// Collapses to one frame at index 0; stepX and stepY are left unchanged.
		this.lenX = 1; lenY = 1;
		mapX[0] = x;
		mapY[0] = y;
	}
	
	public void setMapWH(int w, int h)
	{
		mapWidth = w;
		mapHeight = h;
	}
	
	public void setStep(int xy, int value)
	{
		// xy 1 bounds stepX by the live length; other values bound only by the 15-slot arrays.
		if (xy == 1) { if (value <= lenX-1) stepX = value; }
		else if (xy == 2) { if (value <= mapX.length-1 && value <= mapY.length-1) stepX = stepY = value; }
		else { if (value <= mapY.length-1) stepY = value; }
	}
	
	public void setFrametime(int value)
	{
	    frametime = value;	
	}
	
	public void draw(SpriteBatch batch, long now)
	{
		draw(batch, now, false, true);
	}
	
	public void draw(SpriteBatch batch, float x, float y, long now)
	{
		draw(batch, now, x, y, false, true);
	}
	
	public void draw(SpriteBatch batch, long now,boolean flipX, boolean flipY)
    {
    	// lasttime updates on both paths, so switching between them carries no stale gap.
    	if (frametime == 0) drawSimpleImage(batch, object.position.x, object.position.y, object.width, object.height);
    	else
    	{
    		animate(now);
            drawAnimatedImage(batch, flipX, flipY);
    	}
    	
        lasttime = now;
    }
	
	public void draw(SpriteBatch batch, long now, float x, float y, boolean flipX, boolean flipY)
    {
    	if (frametime == 0) drawSimpleImage(batch, x, y, object.width, object.height);
    	else
    	{
    		animate(now);
            drawAnimatedImage(batch, x, y, flipX, flipY);
    	}
    	
        lasttime = now;
    }
	
	public void draw(SpriteBatch batch, float x, float y, int w, int h, long now, boolean flipX, boolean flipY)
    {
	    if (frametime == 0) drawSimpleImage(batch, x, y, w, h);
	    else
	    {
	    	animate(now);
	        drawAnimatedImage(batch, x, y, w, h, flipX, flipY);
	    }
	
	    lasttime = now;
    }
	 
	private void drawSimpleImage(SpriteBatch batch, float x, float y, int w, int h)
    {
	    batch.draw(image, x, y, w, h );
    }
	 
	private void drawAnimatedImage(SpriteBatch batch, boolean flipX, boolean flipY)
	{	
	    batch.draw(image, object.position.x, object.position.y, object.width, object.height, mapX[stepX], mapY[stepY], mapWidth, mapHeight, flipX, flipY);
	}
	
	private void drawAnimatedImage(SpriteBatch batch, float x, float y, boolean flipX, boolean flipY)
	{	
  	    batch.draw(image, x, y, object.width, object.height, mapX[stepX], mapY[stepY], mapWidth, mapHeight, flipX, flipY);
	}
	
	private void drawAnimatedImage(SpriteBatch batch, float x, float y, int w, int h, boolean flipX, boolean flipY)
	{	
  	    batch.draw(image, x, y, w, h, mapX[stepX], mapY[stepY], mapWidth, mapHeight, flipX, flipY);
	}
	 
	 // Переход к следующему фрейму, когда накопленное время превысило frametime
	 private void animate(long time)
	 {
		
		 int sprite_stepsX, sprite_stepsY;
		 sprite_stepsX = lenX - 1; sprite_stepsY = lenY - 1;
		 // The check runs before this call's delta is added: at 25 ms and 16 ms per draw, totals
		 // go 16, 32, and the third draw advances and restarts from its delta.
		 if (acDelta > frametime)
		 {
			 acDelta = 0;
	         if (frameDirection)
	         {
	             // Each axis wraps at its own length; a one-frame axis stays at 0.
	             if(stepX == sprite_stepsX) stepX = 0; else stepX++;
	             if(stepY == sprite_stepsY) stepY = 0; else stepY++;
	         }
	         else
	         {
	        	 if(stepX == 0) stepX = sprite_stepsX; else stepX--;
	        	 if(stepY == 0) stepY = sprite_stepsY; else stepY--;
	         }
		 }
		 acDelta+=time - lasttime;
	 }
}
