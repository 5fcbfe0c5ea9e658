/*
 * Recycled background decoration. activate picks a sprite region, a size and flags at random for
 * the current map and places the sprite at the y = 0 edge, render draws it, and reset zeroes it.
 * The map name becomes mapName 1 to 3, and each picks a weighted table of regions from
 * "animations", or the "chest" texture for one underwater choice. canmove and canbulb are only set
 * by activate and only cleared by reset, so an instance keeps them across activations unless reset
 * runs between them.
 */
package com.alterel.InfinityJump.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.Utils;
import com.alterel.InfinityJump.VisualBitmap;

public class BackAnim extends GameEntity 
{
	public int mapName;
	public int velocity;
	boolean flipX;
	public boolean canmove = false, canbulb = false;
	
	public BackAnim()
	{
		// Starts at (-100, -100); the four-argument VisualBitmap gets a 10000 ms frame time and a
		// 0 by 0 source region until activate fills it.
		super(-100, -100, 100, 100);
		flipX = false;
		visual = new VisualBitmap(AssetHandler.getT("animations"), this, 0, 0);
	}
	
	public void activate(String currentMap, int w)
	{
		boolean canFlip = true;
		int id_anim = 0;
		// Undoes the chest choice's texture swap; without it a later activation would cut its
		// region from the chest texture.
		if (visual.image != AssetHandler.getT("animations")) visual.image = AssetHandler.getT("animations");
		// Integer division in addPercentToInt adds nothing below 100: 140 becomes 152, but 80
		// stays 80.
		int percentAdd = 12;
		// An unknown map name keeps mapName from the last call; on a fresh instance it is 0, no
		// case matches, and only position and flip are set.
		if (currentMap.equals("underwater")) { mapName = 1; }
        else if (currentMap.equals("air")) { mapName = 2; }
	    else if (currentMap.equals("space")) { mapName = 3; }

        switch(mapName)
	    {
	        case 1: 
	        	{
	                // random(0, 100) is inclusive, so of 101 outcomes 36 give sprite 1, 35 sprite
	                // 3, and 15 each sprites 2 and 4.
	                int group = MathUtils.random(0,100);
	                if (group <=35) id_anim = 1;
	                else if (group > 35 && group <= 70) id_anim = 3;
	                else if (group > 70 && group <= 85) id_anim = 2;
	                else if (group > 85 && group <= 100) id_anim = 4;
	                
	                switch (id_anim)
	                {
	                    case 1: 
	                    	{                                                       
	                    		visual.setMapXY(400,400);
	                         	visual.setMapWH(400,200);
	                            // Width is twice the height plus 12 percent of that: sharkw 70
	                            // gives 152 wide, 70 high.
	                            int sharkw = MathUtils.random(60, 80);
                                setWidthHeight(Utils.addPercentToInt(sharkw*2, percentAdd), sharkw);
                            break;
	                    }                   
	                    case 2: 
	                    	{
                                visual.setMapXY(400,600);
	                            visual.setMapWH(400,400);
	                            int anchor = MathUtils.random(100, 150);
	                            setWidthHeight(Utils.addPercentToInt(anchor, percentAdd), anchor);
	                            canbulb = true;
	                        break;
	                    }
	   
	                    case 3:
	                    { 	                    	                                                          
	                	    visual.setMapXY(800,600);
                            visual.setMapWH(200,400);
                            setWidthHeight(50, 80); 		                   
	                        break;
	                    }
	                    case 4:
	                    	{	                    	 	                    	                                                      
	                			visual.image = AssetHandler.getT("chest");
                				canbulb = true;
	                			canFlip = false;
	                			visual.setMapXY(0, 0);
	    	                    visual.setMapWH(400, 555);
	    	                    setWidthHeight(120, 143);		                      
	                        break;
	                    }
	                }
	                break;
	            }
	        case 2: 
	        	{      
	                int group = MathUtils.random(1,3);	            
                    switch(group){
                        case 1: 
                        	{                                                          
                        		
                                visual.setMapXY(0,200);
                                visual.setMapWH(400,200);
                                int cloud1 = MathUtils.random(90, 120);
                                setWidthHeight(Utils.addPercentToInt(cloud1*2, percentAdd), cloud1);
                            break;
                        }
                        case 2: 
                            {                                                          
                                visual.setMapXY(0,400);
                                visual.setMapWH(400,200);
                                int cloud2 = MathUtils.random(80, 110);
                                setWidthHeight(Utils.addPercentToInt(cloud2*2, percentAdd), cloud2);
                            break;
                            }
                        case 3: 
                            {                                                          
                                visual.setMapXY(0,600);
                                visual.setMapWH(400,400);
                                int cloud3 = MathUtils.random(70, 130);
                                setWidthHeight(Utils.addPercentToInt(cloud3, percentAdd), cloud3);
                            break;
                            }
                    }
                break;
                }
            case 3: 
            	{
               int group = MathUtils.random(0,100);
               // Of 101 outcomes, 8 pick the first planet, 7 the second and 43 each stone.
               if (group <=7) id_anim = 1;
               else if (group > 7 && group <= 14) id_anim = 2;
               else if (group > 14 && group <= 57) id_anim = 3;
               else if (group > 57 && group <= 100) id_anim = 4;

                    switch(id_anim){
                        case 1: 
                        	{     
                        		visual.setMapXY(0,0);
                        		visual.setMapWH(200,200);
                        		int planet1 = MathUtils.random(200, 300);
                        		canFlip = false;
                        		// Planets add 19 percent: planet1 250 gives 250 + 2*19 = 288 wide.
                        		setWidthHeight(Utils.addPercentToInt(planet1, 19), planet1);			
                            break;
                        }
                        case 2: 
                            {                                                          
                                visual.setMapXY(200,0);
                                visual.setMapWH(200,200);
                                int planet2 = MathUtils.random(200, 300);
                                canFlip = false;
                                setWidthHeight(Utils.addPercentToInt(planet2, 19), planet2);
                            break;
                            }
                        case 3: 
    	                	{   
    	                		
    	                		visual.setMapXY(400,0);
    	                        visual.setMapWH(200,200);
    	                        int stone = MathUtils.random(80, 160);
    	                        canmove = true;
    	                        setWidthHeight(Utils.addPercentToInt(stone, percentAdd), stone);  		       
    	                        break;
    	                    }
                        case 4: 
    	                	{       		
    	                		visual.setMapXY(600,0);
    	                         visual.setMapWH(400,400);
    	                        int stone2 = MathUtils.random(120, 220); 
    	                        canmove = true;
    	                        setWidthHeight(Utils.addPercentToInt(stone2, percentAdd), stone2);        
    	                        break;
    	                    }  
                    }
            	}
               break;
    	    }
	            
		    // y = -height makes the sprite span -height..0, so its far edge sits on the y = 0
		    // line.
		    position.set(MathUtils.random(0, w), -height);
		    // The first else pairs with the inner if and the second with the outer one: flippable
		    // sprites mirror when random(1, 2) gives 2, and chest and planets never do.
		    if (canFlip) if (MathUtils.random(1, 2)>1) flipX = true; else flipX = false;
		    else flipX = false;
	}


		
	
	public void render(SpriteBatch batch, long now)
	{
	    visual.draw(batch, now, flipX, true);
	}
	
	public void reset()
	{
	    // flipX, mapName and position are left as they are; activate sets all but mapName again.
	    canmove = false;
	    canbulb = false;
	    velocity = 0;
	    visual.setMapXY(0, 0);
	    visual.setMapWH(0, 0);
		setWidthHeight(0, 0);
	}
}
