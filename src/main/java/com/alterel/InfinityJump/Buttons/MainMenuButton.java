/*
 * Builds a main-menu button whose one sprite frame is cut from the "bricks" texture by its name,
 * and turns a stream of touch points into a single press signal. update returns true only on the
 * call where the point first lands on the button, and false while it stays there or is elsewhere.
 * Entering shrinks most buttons and leaving restores them, so the two size changes must stay exact
 * opposites.
 */
package com.alterel.InfinityJump.Buttons;

import com.badlogic.gdx.math.Vector3;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.Phisycs.Physic;
import com.alterel.InfinityJump.VisualBitmap;

public class MainMenuButton extends GameEntity
{
	boolean isPressed = false;
	
	public MainMenuButton(float x, float y, int width, int height, String name)
	{
		super(x, y, width, height, name);
		// Each name picks a 250-wide region: "sound" and "exit" are 145 high at y 512, the rest
		// 250 high at y 0. A name matching no branch leaves visual as the base class set it.
		if (name.equals("newgame"))
		{
			visual = new VisualBitmap(AssetHandler.getT("bricks"), this, 25, 250, 250);
			visual.frameCoordSettedX(0);
			visual.frameCoordSettedY(0);
		}
		else if (name.equals("records"))
		{
			visual = new VisualBitmap(AssetHandler.getT("bricks"), this, 25, 250, 250);
			visual.frameCoordSettedX(768);
			visual.frameCoordSettedY(0);
		}
		else if (name.equals("shop"))
		{
			visual = new VisualBitmap(AssetHandler.getT("bricks"), this, 25, 250, 250);
			visual.frameCoordSettedX(512);
			visual.frameCoordSettedY(0);
		}
		else if (name.equals("sound"))
		{
			visual = new VisualBitmap(AssetHandler.getT("bricks"), this, 25, 250, 145);
			visual.frameCoordSettedX(0);
			visual.frameCoordSettedY(512);
		}
		else if (name.equals("exit"))
		{
			visual = new VisualBitmap(AssetHandler.getT("bricks"), this, 25, 250, 145);
			visual.frameCoordSettedX(512);
			visual.frameCoordSettedY(512);
		}
    	else if (name.equals("acivements"))
		{
			visual = new VisualBitmap(AssetHandler.getT("bricks"), this, 25, 250, 250);
			visual.frameCoordSettedX(256);
			visual.frameCoordSettedY(0);
		}
	}
	
	public boolean update(Vector3 touch)
	{
		boolean press = true;
		if (Physic.isCollideGameEntityPoint(this, touch))
		{
			if (!isPressed) 
			{
				isPressed = true;
				// Moves the corner by 20 and shrinks by 30 per axis; isPressed makes the release
				// branch undo this exactly once per press.
				if (!(name.equals("sound") || name.equals("exit"))) { position.x+=20; position.y+=20; width-=30; height-=30; }
			}
			else press = false;
		}
		else
		{
			if (isPressed)
			{
				if (!(name.equals("sound") || name.equals("exit"))) { position.x-=20; position.y-=20; width+=30; height+=30;}
				isPressed = false; 
			}
			press = false;
		}
		return press;
	}
}
