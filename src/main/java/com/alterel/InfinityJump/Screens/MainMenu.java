/*
 * Main menu on an 800x1200 y-down camera; show() sets up the background, reads the sound flag,
 * tops up rockets, seeds particles and creates buttons, then render() runs update and draw each
 * frame. Touches are unprojected into world coordinates and handed to every button, and a pressed
 * button's name is dispatched to change screen, toggle music, show achievements or exit. Particles
 * rise and wrap back below the bottom edge; they are split into two lists so the small ones draw
 * under the buttons and the larger ones over them.
 */
package com.alterel.InfinityJump.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.Buttons.MainMenuButton;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.POJO;
import com.alterel.InfinityJump.StorageDataHandler;
import com.alterel.InfinityJump.TimeCounterStringBuilder;
import com.alterel.InfinityJump.VisualBitmap;

public class MainMenu extends DefaultScreen {
		/**
		 * A moving square; velocity is in world units per second and is subtracted from y each
		 * update.
		 */
		private class Partical {
			Partical(int x,int y){
				position = new Vector2(x,y);
			}
			int width;
			int height;
			public Vector2 position;
			int velocity = 0;
		}
		/**
		 * Smallest particles (25 px), drawn before the buttons.
		 */
		private final Array<Partical> effectlist = new Array<MainMenu.Partical>();
		/**
		 * Larger, faster particles (35 and 45 px), drawn after the buttons by drawPart.
		 */
		private final Array<Partical> effectlist2 = new Array<MainMenu.Partical>();
		/**
		 * newObject makes particles at (0,0); createEffects overwrites position and size after
		 * obtain.
		 */
		Pool<Partical> effectlistPool = new Pool<Partical>() {
		        @Override
		        protected Partical newObject() {
		           return new Partical(0, 0);
		        }
		    };
		OrthographicCamera camera;
		SpriteBatch batch;
		FPSLogger logger;
		long lastaddCheck;
		Array<MainMenuButton> buttons = new Array<MainMenuButton>();
		Vector3 touchPos = new Vector3();
		boolean isSound = true;
		GameEntity back;
		/**
		 * Earliest time in ms at which the sound button may toggle again, so a held press does not
		 * flip it every frame.
		 */
		long lastSoundChange = 0;
		public MainMenu(Game game) {
			super(game);
		}

		@Override
		public void show() {
				logger = new FPSLogger();
				batch = new SpriteBatch();
				camera = new OrthographicCamera();
				// With y pointing down, y=0 is the top edge, and every layout coordinate in this
				// class assumes 800x1200.
				camera.setToOrtho(true,800,1200);
				
				back = new GameEntity(0, 0, 800, 1200);
				back.visual = new  VisualBitmap(AssetHandler.getT("main"), back, 1000, 1500);
				// Must run before the isSound check below, which decides whether the menu music
				// starts.
				loadSettings();
				checkADDrockets();
				createEffects();
				createButtons();
				if(isSound)
				AssetHandler.main.play();
		}

		@Override
		public void hide() {
				disposeAfterFrame(batch);
		}

		@Override
		public void render(float delta) {
			    Gdx.gl.glClearColor(0,0,0, 1);
			    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
				// Stored once per frame so update (sound cooldown) and draw (animation) share one
				// timestamp.
				now = System.currentTimeMillis();
				update(delta);
				draw(delta);	
		}

		public void createButtons(){
			// Four 380x355 tiles in a two-by-two grid, then two 200x100 buttons along the bottom.
			int bw = 380;
		    int bh = 355;
			buttons.add(new MainMenuButton(15, 300, bw, bh,"newgame"));
			buttons.add(new MainMenuButton(410, 300, bw, bh, "records"));
			buttons.add(new MainMenuButton(15, 690, bw, bh, "shop"));
			buttons.add(new MainMenuButton(410, 690, bw, bh, "acivements"));
			buttons.add(new MainMenuButton(180, 1080, 200, 100, "sound"));
			buttons.add(new MainMenuButton(420, 1080, 200, 100, "exit"));
		}
		
		void createEffects() {
			// 75 particles, each randomly one of three size/speed classes, starting 1200 to 2400
			// down, so they enter from below over time.
			for(int len = 0 ; len < 75 ; len++){
				Partical partical = effectlistPool.obtain();
				partical.position.x = MathUtils.random.nextInt(800);
				partical.position.y = MathUtils.random(1200, 2400);
				int state = MathUtils.random(1, 3);
				switch (state) {
				case 1:
					partical.width = 45;
					partical.height = 45;
					partical.velocity = 60;
					effectlist2.add(partical);
					break;
				case 2:
					partical.width = 35;
					partical.height = 35;
					partical.velocity = 25;
					effectlist2.add(partical);
					break;
				case 3:
					partical.width = 25;
					partical.height = 25;
					partical.velocity = 15;
					effectlist.add(partical);
					break;
				}
			}
		}	
			/**
			 * Not touching resets touchPos to the origin and clears screenTouch; touching while
			 * screenTouch is still set returns at once, which also freezes the particles for that
			 * frame.
			 */
			void update(float dt) {
				if(!Gdx.input.isTouched()){
					touchPos.set(0,0,0);
					if(screenTouch) screenTouch = false;
				}
				else{
					if(screenTouch) return;
					touchPos.set(Gdx.input.getX(),Gdx.input.getY(),0);
					// Converts screen pixels into the 800x1200 world space the buttons are laid
					// out in.
					camera.unproject(touchPos);
				}
				checkButton();
				int len = effectlist.size;
				for(int i = len;--i >= 0;){
					Partical eff = effectlist.get(i);
					// Example: velocity 60 and dt 0.016 move a particle 0.96 units up.
					eff.position.y -= eff.velocity * dt;
					// Once fully above the top (y below -height), the particle respawns just under
					// the bottom edge at 1210.
					if(eff.position.y < 0 - eff.height){
						eff.position.y = 1200 + 10;
					}
				}
				int elen = effectlist2.size;
				for(int k = elen;--k >= 0;){
					Partical keff = effectlist2.get(k);
					keff.position.y -= keff.velocity * dt;
					if(keff.position.y < 0 - keff.height){
						keff.position.y = 1200 + 10;
					}
				}
			}
			
			void checkButton(){
				int blen = buttons.size;
				// Every button sees touchPos each frame, and each one whose update returns true is
				// handled, so more than one handler can run in a frame.
				for(int i=0;i < blen;i++){
					MainMenuButton button = buttons.get(i);
				if(	button.update(touchPos))
					buttonHandle(button.name);
				}
			}

			private void buttonHandle(String name) {
				if(name.equals("newgame")){
					// Rockets are refreshed before leaving the menu for the game, records or shop
					// screens.
					checkADDrockets();
					AssetHandler.button.play();
					game.setScreen(new GameScreen(game));
				}
				if(name.equals("records")){
					checkADDrockets();
					AssetHandler.button.play();
					game.setScreen(new RecordScreen(game));
				}
				if(name.equals("shop")){
					checkADDrockets();
					AssetHandler.button.play();
					game.setScreen(new ShopScreen(game));
				}
				// The 200 ms cooldown lets a held press toggle at most once per interval: a toggle
				// at now=1000 blocks the next one until now passes 1200.
				if(name.equals("sound") && now > lastSoundChange){
					AssetHandler.button.play();
					isSound = !isSound;
					if(isSound) AssetHandler.main.play();
					else AssetHandler.main.stop();
					lastSoundChange = now + 200;
					StorageDataHandler.saveSoundFlag(isSound);
				}
				if(name.equals("acivements")){
						AssetHandler.button.play();
						AssetHandler.showAchivments();
				}
				if(name.equals("exit")) {
					AssetHandler.button.play();
					Gdx.app.exit();
				}
			}
			
			 void draw(float delta) {
			        camera.update();
			        batch.setProjectionMatrix(camera.combined);
			        batch.begin();
			        // The full-screen background is drawn opaque without blending; blending
			        // returns for the translucent particles at alpha 0.8.
			        batch.disableBlending();
			        back.visual.draw(batch,now);
			        batch.enableBlending();
			        batch.setColor(1,1,1, 0.8f);
			        int elen = effectlist.size;
			        for(int i=0;i < elen;i++){
			        	Partical part = effectlist.get(i);
			        	batch.draw(AssetHandler.getT("track"), part.position.x, part.position.y, part.width, part.height);
			        }
			        batch.setColor(1, 1, 1, 1f);
			        int blen = buttons.size;
			        for(int i=0;i < blen;i++){
			        	// The sound button's texture region follows isSound: (0,512) when on,
			        	// (256,512) when off.
			        	if(buttons.get(i).name.equals("sound")){
			        		if(isSound)
			        	    buttons.get(i).visual.setMapXY(0, 512);
			        		else buttons.get(i).visual.setMapXY(256, 512);
			        	}
			        	buttons.get(i).visual.draw(batch,now);
			        }
			        // Drawn last so the larger particles pass over the buttons.
			        drawPart();
			        batch.end();
			 }


			private void drawPart() {
				batch.setColor(1,1,1, 0.8f);
				    int elent = effectlist2.size;
			        for(int k=0;k < elent;k++){
			        	Partical partic = effectlist2.get(k);
			        	batch.draw(AssetHandler.getT("track"), partic.position.x, partic.position.y, partic.width, partic.height);
			        }
			        batch.setColor(1, 1, 1, 1f);
			}
			/**
			 * The first call, with a stored time of zero, only saves the timestamp. Later calls
			 * with fewer than 3 rockets add to them from the hour and minute counts since that
			 * time: an hour or more sets 3, minutes 20 to 39 add one, 40 to 59 add two, and the
			 * total is capped at 3. Example: 2 rockets and 45 minutes give 4, capped to 3. The
			 * timestamp is reset to now on every call after the first.
			 */
			private void checkADDrockets() {
				// Reads the clock itself, since show() calls this before any render has set the
				// now field.
				long now = System.currentTimeMillis();
				POJO.TimerGame timerGame = StorageDataHandler.loadTimerGame();
				if(timerGame.time == 0) StorageDataHandler.saveTimerGame(now);
				else{
					POJO.GameStates states = StorageDataHandler.loadGameState();
					int rockets = states.rockets;
					if (rockets < 3) {
						int countminelapse = TimeCounterStringBuilder.getMinutes(now - timerGame.time);
						int counthourselapse = TimeCounterStringBuilder.getHours(now - timerGame.time);
						if (counthourselapse >= 1) {
							AssetHandler.clearNotify();
							rockets = 3;
						}
						if (countminelapse >= 20 && countminelapse < 40) {
							AssetHandler.clearNotify();
							rockets += 1;
						}
						if (countminelapse >= 40 && countminelapse <= 59) {
							AssetHandler.clearNotify();
							rockets += 2;
						}
						if (rockets > 3)
							rockets = 3;
						StorageDataHandler.saveTimerGame(now);
						StorageDataHandler.saveRocets(rockets);
					} else StorageDataHandler.saveTimerGame(now);
				}
			}
			private void loadSettings(){
				 isSound = StorageDataHandler.getSoundFlag();
			}
			public void logprint(String str){
				Gdx.app.error("MainM", str);
			}
	}
