package com.alterel.InfinityJump.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Disposable;

/**
 * Base of every screen: the game it was made with, the frame time and the touch flags the
 * screens share.
 */
public abstract class DefaultScreen implements Screen {
	protected Game game;
	protected long now;
	/**
	 * Set while a touch that began on the previous screen is still held; it is ignored until
	 * released.
	 */
	protected boolean screenTouch = true;
	protected boolean isPressed = false;
	/**
	 * resume reads this to tell a return from an ad video from an ordinary pause.
	 */
	protected boolean adVideoPause = false;

	public DefaultScreen(Game game) {
		this.game = game;
	}

	/**
	 * Purchase result from the platform: a sku, or "err". Screens without purchases ignore it.
	 */
	public void sucPurchace(String sku) {
	}

	/**
	 * Disposes what a left screen held once this frame is over, since the frame that sets the
	 * next screen still draws with it.
	 */
	protected void disposeAfterFrame(final Disposable... held) {
		// The runnable runs on the render thread after this frame, before the next render, so the
		// frame that switched screens can still draw with what it holds.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				for (Disposable disposable : held) disposable.dispose();
			}
		});
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
