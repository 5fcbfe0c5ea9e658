package com.alterel.InfinityJump;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.alterel.InfinityJump.GameObjects.BackAnim;
import com.alterel.InfinityJump.Screens.GameScreen;

/**
 * The stage backgrounds and their pieces. A background is still (a picture filling the view) or
 * moving (a strip that scrolls down with the view and repeats). A new background enters from the
 * top as the view climbs and replaces the current one once it fills the view.
 */
public class BackHandler {
	public final Array<BackAnim> animArray = new Array<BackAnim>();
	public final Pool<BackAnim> animPool = new Pool<BackAnim>() {
		@Override
		protected BackAnim newObject() {
			return new BackAnim();
		}
	};
	/**
	 * At most this many pieces are in the view at once.
	 */
	private final int maxAnims;
	private final int width, height;
	private final GameScreen screen;
	/**
	 * The background named last (entering until it fills the view), and the one filling it.
	 */
	private String currback = "start";
	/**
	 * Equal to currback at first, so nothing enters until one of the next methods is called.
	 */
	private String drawnback = currback;
	private boolean currMove = true;
	private boolean nextMove;
	private boolean entering = false;
	/**
	 * Offset of the current strip, and the bottom edge of the entering background.
	 */
	private float currY = 0, nextY = 0;

	public BackHandler(int maxAnims, int width, int height, GameScreen screen) {
		this.maxAnims = maxAnims;
		this.width = width;
		this.height = height;
		this.screen = screen;
	}

	public void setCurrback(String name) {
		currback = name;
	}

	// The single word: the kind changes; the doubled one: it stays the same.
	public void nextStatic() {
		next(true, false);
	}

	public void nextMove() {
		next(false, true);
	}

	public void nextMoveMove() {
		next(true, true);
	}

	public void nextStaticStatic() {
		next(false, false);
	}

	/**
	 * currentMoves is for the background now filling the view, nextMoves for the one entering;
	 * e.g. nextStatic has a moving strip give way to a still picture.
	 */
	private void next(boolean currentMoves, boolean nextMoves) {
		currMove = currentMoves;
		nextMove = nextMoves;
		// The entering background starts one full height above the view, since it is drawn at
		// nextY - height.
		nextY = 0;
		entering = true;
	}

	public void render(SpriteBatch batch, long now) {
		drawBack(batch, drawnback, currMove ? currY : 0);
		// A copy one height above covers the gap the strip leaves as it slides down.
		if (currMove) drawBack(batch, drawnback, currY - height);
		if (entering) drawBack(batch, currback, nextY - height);
	}

	private void drawBack(SpriteBatch batch, String name, float y) {
		Texture back = AssetHandler.getT("back_" + name);
		// Drawn flipped vertically to fit the y-down view.
		batch.draw(back, 0, y, width, height, 0, 0, back.getWidth(), back.getHeight(), false, true);
	}

	public void backUpdate(float deltaspeed) {
		// Keeps the offset in [0, height); e.g. height 1200, currY 1190 and a step of 20 give 10.
		if (currMove) currY = (currY + deltaspeed) % height;
		if (entering) {
			nextY += deltaspeed;
			if (nextY >= height) {
				entering = false;
				drawnback = currback;
				// Once the entering background fills the view it becomes the current one; a moving
				// strip restarts at offset 0.
				currMove = nextMove;
				currY = 0;
			}
		}
	}

	/**
	 * Only the underwater, air and space backgrounds have pieces; the underwater ones stop near
	 * the surface.
	 */
	public void backAnimationCreate() {
		if (animArray.size >= maxAnims) return;
		// Decided by currback, so the pieces of an entering background start before it fills the
		// view.
		if (!(currback.equals("underwater") || currback.equals("air") || currback.equals("space"))) return;
		if (currback.equals("underwater") && screen.isUnderwaterUPLine()) return;
		// A pooled piece may be one used before; activate sets it up again.
		BackAnim anim = animPool.obtain();
		anim.activate(currback, width);
		if (anim.canmove) anim.velocity = MathUtils.random(20, 60);
		animArray.add(anim);
	}
}
