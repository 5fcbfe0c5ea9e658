/*
 * Loading happens in two stages. loadAllData reads the two preload textures at once and queues the
 * rest in an AssetManager. checkLoaded is polled until it returns true, and only then may
 * putInMapAllData copy the textures into the map and the sounds into the public fields. The rest
 * turns game requests into a message code plus a number or string for requestHandler, and
 * handleMessage takes replies back, so the constructor must run before any of these calls.
 */
package com.alterel.InfinityJump;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.ObjectMap;
import com.alterel.InfinityJump.Screens.DefaultScreen;

/**
 * Loads and hands out the textures, sounds, music and font, and carries the messages between the
 * game and the platform layer. Everything is static; the one instance made in InfinityJump.create
 * only stores the handlers.
 */
public class AssetHandler {
	// Message codes of AndroidLauncher.MyHandler
	static final int BILLING = 1;
	static final int ADVERSTING = 2;
	static final int ACHIVEMENT = 3;
	static final int LEADER = 5;
	static final int NOTIFI = 6;
	/**
	 * A video is asked for at most once a second while none is loaded.
	 */
	static final int AD_VIDEO_CHECK = 1000;

	/**
	 * Each name is both the file images/<name>.png and its key in textures; the back_ entries are
	 * what BackHandler looks up as "back_" plus a stage name.
	 */
	private static final String[] textureNames = {"main", "track", "bricks", "balls", "coms", "animations",
			"chest", "bulb", "boom", "buble", "wind", "windmini", "leader", "raiting", "plashka",
			"back_start", "back_underwater", "back_earth", "back_water", "back_air", "back_space"};
	/**
	 * Each name must equal a public static Sound field below, since putInMapAllData sets the field
	 * by reflection; a name without one ends loading with an IllegalStateException.
	 */
	private static final String[] soundNames = {"ball_wall", "button", "moneta", "com_dead", "com_shot", "hearth", "buble"};

	/**
	 * True once the two preload textures exist, before the queue has loaded; disposeData clears
	 * both flags.
	 */
	public static boolean preload_ready = false;
	public static boolean assets_ready = false;
	/**
	 * Set by handleMessage(1); while it is true checkAdVideo asks nothing.
	 */
	public static boolean adVideoLoad = false;
	public static Sound ball_wall, button, moneta, com_dead, com_shot, hearth, buble;
	public static Music main;

	/**
	 * Set by the constructor; every platform method goes through requestHandler, so none may run
	 * before it.
	 */
	static InfinityJump game;
	static IActivityRequestHandler requestHandler;
	static ActionResolver actionResolver;
	/**
	 * Null before loadAllData and after disposeData, so checkLoaded and getProgressLoading need
	 * loadAllData first.
	 */
	static AssetManager manager;
	static FreeTypeFontGenerator fontGenerator;
	/**
	 * Holds the two preload textures, owned here, and the queued ones, which the manager owns and
	 * frees.
	 */
	static final ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();
	static long lastAdVideoCheck = 0;

	public AssetHandler(InfinityJump game, IActivityRequestHandler handler, ActionResolver resolver) {
		AssetHandler.game = game;
		AssetHandler.requestHandler = handler;
		AssetHandler.actionResolver = resolver;
	}

	private static String texturePath(String name) {
		return "images/" + name + ".png";
	}

	private static String soundPath(String name) {
		return "sounds/" + name + ".wav";
	}

	/**
	 * The two textures of the preload screen are loaded at once; everything else is queued.
	 */
	public static void loadAllData() {
		textures.put("preload", new Texture(Gdx.files.internal(texturePath("preload"))));
		textures.put("loading", new Texture(Gdx.files.internal(texturePath("loading"))));
		preload_ready = true;
		manager = new AssetManager();
		// load only queues; the files are read step by step as checkLoaded runs.
		for (String name : textureNames) manager.load(texturePath(name), Texture.class);
		for (String name : soundNames) manager.load(soundPath(name), Sound.class);
		manager.load(soundPath("main"), Music.class);
	}

	public static boolean checkLoaded() {
		// Loads a step of the queue each call and returns true once all of it is loaded;
		// manager.get fails for an asset not yet loaded.
		return manager.update();
	}

	public static float getProgressLoading() {
		return manager.getProgress();
	}

	public static void putInMapAllData() {
		for (String name : textureNames) {
			Texture texture = manager.get(texturePath(name), Texture.class);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			textures.put(name, texture);
		}
		try {
			for (String name : soundNames)
				AssetHandler.class.getField(name).set(null, manager.get(soundPath(name), Sound.class));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		main = manager.get(soundPath("main"), Music.class);
		main.setLooping(true);
	}

	public static Texture getT(String name) {
		return textures.get(name);
	}

	/**
	 * A new y-down font each call, since screens change its scale.
	 */
	public static BitmapFont createBitmapFont() {
		// The generator is made once and kept until disposeData; each font it returns belongs to
		// the caller to dispose.
		if (fontGenerator == null) fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("DejaVuSans.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = 64;
		parameter.flip = true;
		parameter.minFilter = Texture.TextureFilter.Linear;
		parameter.magFilter = Texture.TextureFilter.Linear;
		return fontGenerator.generateFont(parameter);
	}

	public static void disposeData() {
		// Disposing the manager frees every queued texture, sound and the music; the Sound fields
		// and main are only reassigned by the next putInMapAllData.
		if (manager != null) manager.dispose();
		manager = null;
		// These two were made outside the manager, so they are freed here by hand.
		if (textures.containsKey("preload")) textures.get("preload").dispose();
		if (textures.containsKey("loading")) textures.get("loading").dispose();
		textures.clear();
		if (fontGenerator != null) fontGenerator.dispose();
		fontGenerator = null;
		preload_ready = false;
		assets_ready = false;
	}

	//------------------to the platform------------------
	public static void showBanner() {
		// With ADVERSTING the number picks the action: 1 shows the banner, 2 hides it, 3 plays a
		// video, 5 asks whether one is loaded.
		requestHandler.msgToHandlerWithCode(ADVERSTING, 1);
	}

	public static void hideBanner() {
		requestHandler.msgToHandlerWithCode(ADVERSTING, 2);
	}

	public static void playAdVideo() {
		requestHandler.msgToHandlerWithCode(ADVERSTING, 3);
	}

	public static void checkAdVideo(long now) {
		// Example with the clock in milliseconds: last check 0, now 1500 sends; now 2200 is 700
		// after it and sends nothing; now 2600 is 1100 after and sends again.
		if (!adVideoLoad && now - lastAdVideoCheck > AD_VIDEO_CHECK) {
			lastAdVideoCheck = now;
			requestHandler.msgToHandlerWithCode(ADVERSTING, 5);
		}
	}

	/**
	 * After a video the next check waits a full interval, while the new one loads.
	 */
	public static void reloadAdVideo(long now) {
		lastAdVideoCheck = now;
	}

	public static void startPurchashe(String sku) {
		// The result comes back through handleMessage with code 2.
		requestHandler.msgToHandlerWithString(BILLING, sku);
	}

	public static void showAchivments() {
		// The same code carries either an achievement id or "showall".
		requestHandler.msgToHandlerWithString(ACHIVEMENT, "showall");
	}

	public static void unlockAchivment(String id) {
		requestHandler.msgToHandlerWithString(ACHIVEMENT, id);
	}

	public static void getLeaderView() {
		requestHandler.msgToHandlerWithCode(LEADER, 1);
	}

	public static void sendLeaderScore(int score) {
		requestHandler.msgToHandlerWithCode(LEADER, 2, score);
	}

	public static void clearNotify() {
		requestHandler.msgToHandlerWithCode(NOTIFI, 1);
	}

	public static void addNotify(int count) {
		requestHandler.msgToHandlerWithCode(NOTIFI, 2, count);
	}

	//------------------from the platform------------------
	/**
	 * 1: a video is loaded; 2: the purchase result (a sku or "err") for the current screen.
	 */
	public static void handleMessage(int MSG, String text) {
		// The current screen is cast to DefaultScreen, whose sucPurchace does nothing by default,
		// so every screen set on the game must extend it; other codes are ignored.
		if (MSG == 1) adVideoLoad = true;
		else if (MSG == 2) ((DefaultScreen) game.getScreen()).sucPurchace(text);
	}
}
