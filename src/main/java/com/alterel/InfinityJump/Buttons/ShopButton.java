/*
 * Shop item button. Names starting with "rockets" show the whole "buble" texture, and other names
 * show a 200 by 200 frame of "balls" found from the name's last digit. buyProduct sets active and
 * isBuy together, and activation sets only active.
 */
package com.alterel.InfinityJump.Buttons;

import com.badlogic.gdx.math.Vector2;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.Utils;
import com.alterel.InfinityJump.VisualBitmap;

public class ShopButton extends GameEntity
{
	public boolean active, isBuy;
	
	public ShopButton(float x, float y,int width, int height, String name, boolean active, boolean isBuy)
	{
		super(x, y, width, height, name);
		this.active = active;
		this.isBuy = isBuy;
		if (name.startsWith("rockets"))
			visual = new VisualBitmap(AssetHandler.getT("buble"), this);
		else
		{
			Vector2 visualPosition = Utils.getBallSpritePosition(name);
			int xpos = (int)visualPosition.x;
			int ypos = (int)visualPosition.y;
		    visual = new VisualBitmap(AssetHandler.getT("balls"), this, 25, 200, 200);
		    visual.frameCoordSettedX(xpos);
		    visual.frameCoordSettedY(ypos);
		}
	}
	
	public void buyProduct()
	{
	    isBuy = true;
	    active = true;
	}
	
	public void activation()
	{
		active = true;
	}
}
