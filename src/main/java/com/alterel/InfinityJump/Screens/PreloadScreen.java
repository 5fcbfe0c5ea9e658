/*
 * Loading screen. show() starts the asset load and creates the font, batch and camera. Each render
 * waits for preload_ready, then builds the spinner once. While AssetHandler.checkLoaded is false
 * it draws the progress percentage. When loading completes it maps the data, sets assets_ready and
 * records the time. It then shows "100 %" for two seconds before switching to MainMenu.
 */
package com.alterel.InfinityJump.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.VisualBitmap;

public class PreloadScreen extends DefaultScreen {
		SpriteBatch spriteBatch;
		OrthographicCamera camera;
		BitmapFont bitmapFont;
		VisualBitmap loadings = null;
		long readyTimer = 0;
		public PreloadScreen(Game game) {
			super(game);
		}

		@Override
		public void show() {
				AssetHandler.loadAllData();
				bitmapFont  = AssetHandler.createBitmapFont();
				spriteBatch = new SpriteBatch();
				camera = new OrthographicCamera();	
				camera.setToOrtho(true, 800, 1200);
		}

		@Override
		public void hide() {
				spriteBatch.dispose();
				bitmapFont.dispose();
		}

		@Override
		public void render(float delta) {
			    Gdx.gl.glClearColor(0,0,0, 1);
			    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
				now = System.currentTimeMillis();
			    if(AssetHandler.preload_ready){
			    	if(loadings == null){
			    		 // Built on the first frame after preload_ready, since it needs the
			    		 // "loading" texture; until then render returns after clearing the screen.
			    		 loadings = new VisualBitmap(AssetHandler.getT("loading"), null, 25, 256, 250);
			             loadings.frameCoordSettedX(8, 0, 256);
			    		 loadings.frameCoordSettedY(0);
			    	}
			    }else return;
			    if(AssetHandler.assets_ready){
			    	// readyTimer marks when loading completed, giving a 2000 ms hold on the
			    	// finished loader.
			    	if(now - readyTimer > 2000){
			    		System.gc();
			    		game.setScreen(new MainMenu(game));
			    	}
			    	else drawLoader();
			    }else{
			    	 if(AssetHandler.checkLoaded()){
			    		AssetHandler.putInMapAllData();
			    		System.gc();
			    		AssetHandler.assets_ready=true;
			    		// Starts the two-second hold checked in the assets_ready branch.
			    		readyTimer = now;
			    	 }else drawLoader();
			    }
		}
		private void drawLoader(){
			 camera.update();
		     spriteBatch.setProjectionMatrix(camera.combined);
		     spriteBatch.disableBlending();
		     spriteBatch.begin();
		     spriteBatch.draw(AssetHandler.getT("preload"), 0, 0, 800, 1200);
		     spriteBatch.enableBlending();
		     loadings.draw(spriteBatch,175, 400, 450, 400, now, false, true);
		     if(AssetHandler.assets_ready){
		    	 bitmapFont.draw(spriteBatch, "100 %", 335, 590);
		     }else{
				// Fraction loaded times 100, truncated: 0.457 shows as "45 %".
				int progress = (int) (AssetHandler.getProgressLoading() * 100);
				bitmapFont.draw(spriteBatch, progress + " %", 335, 590);
		     }
		     spriteBatch.end();
		}
}
