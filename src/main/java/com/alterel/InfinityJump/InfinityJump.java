/*
 * Top-level game object that the host builds with its request handler and action resolver, and
 * that libGDX then drives through create, pause, resume and dispose. create builds the asset and
 * storage handlers, loads the saved score table and opens the preload screen. The lifecycle
 * callbacks forward to the current screen, and incoming messages go to AssetHandler's static
 * handler.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.alterel.InfinityJump.Screens.GameScreen;
import com.alterel.InfinityJump.Screens.PreloadScreen;

public class InfinityJump extends Game {
	
    public IActivityRequestHandler myRequestHandler;
    public AssetHandler assetHandler;
    public StorageDataHandler storageDataHandler;
    public ActionResolver actionResolver;
    
	public InfinityJump(IActivityRequestHandler RequestHandler,ActionResolver ac)	{
		super();
		this.myRequestHandler = RequestHandler;
		this.actionResolver = ac;
	}
	
	public void handlerMessage(int MSG)	{
		// Calls without text pass null as the text.
		AssetHandler.handleMessage(MSG, null);
	}
	
	public void handlerMessage(int MSG,String text)	{
		AssetHandler.handleMessage(MSG, text);
	}
		
	@Override
	public void create() {	
		assetHandler = new AssetHandler(this,this.myRequestHandler,this.actionResolver);
                // The StorageDataHandler constructor sets the static codec that record loading
                // uses, so it must be built before loadRecords runs just below.
                storageDataHandler = new StorageDataHandler();
                
                ScoreRecordHandler.instance().loadRecords();
		
		this.setScreen(new PreloadScreen(this));//use pre load scree
		
	}
	
	@Override
	public void dispose() {
		
		// The current screen is hidden before AssetHandler.disposeData is called.
		if (this.screen != null)	{
			this.screen.hide();
		}
		
		AssetHandler.disposeData();
	}
	
	/**
	 * On a game screen back only pauses; elsewhere it exits.
	 */
	public void backButtonHandler()	{
		Screen s = this.getScreen();
		if (s instanceof GameScreen)	{
			((GameScreen)s).isPause = true;
		} 
		else {
			Gdx.app.exit();
		}
	}
	
	@Override
	public void pause()	{
		
		if (this.screen != null)	{
			this.screen.pause();
		}
	}
	
	@Override
	public void resume()	{

		if (this.screen != null)	{
			this.screen.resume();
		}
	}
	
}
