/*
 * Shop that sells rocket packs, grants rockets for watching a video, and lets the player buy or
 * select one of seven ball skins. show() builds the buttons from the stored state. Each frame,
 * update() sends touches to checkingButton, which starts a purchase, launches the video, or
 * switches the active ball. A purchase result arrives through sucPurchace, which only records it;
 * the next update() applies it through approvePurchace, which then writes the state back. While a
 * purchase is pending, purchashingState blocks all touch handling. resume() credits the video
 * reward.
 */
package com.alterel.InfinityJump.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.Buttons.ShopButton;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.POJO;
import com.alterel.InfinityJump.Phisycs.Physic;
import com.alterel.InfinityJump.StorageDataHandler;
import com.alterel.InfinityJump.Utils;
import com.alterel.InfinityJump.VisualBitmap;

import java.lang.reflect.Field;

public class ShopScreen extends DefaultScreen {

    private SpriteBatch batch;
    private BitmapFont bitmapFont;
    private OrthographicCamera camera;
    private GameEntity back;

    /**
     * Time the video was launched; resume() compares it with the time of return.
     */
    private long lastAdVideoRun;

    private int rockets;

    /**
     * These strings must exactly match public boolean fields of POJO.GameStates, because both
     * loading and saving look the fields up by name through reflection.
     */
    String[] names = {"ball1", "ball2", "ball3", "ball4", "ball5", "ball6", "ball7"};

    private Array<ShopButton> buttons = new Array<ShopButton>();

    private Vector3 touchPos = new Vector3();

    /**
     * Set when a purchase starts and cleared by approvePurchace, or by sucPurchace on "err"; while
     * it is set, update() ignores touches.
     */
    private boolean purchashingState = false;
    private boolean sucPurchasheState = false;
    private String sucSku = null;

    public ShopScreen(Game game){
        super(game);
    }

    @Override
    public void show() {
        AssetHandler.showBanner();
        batch = new SpriteBatch();
        bitmapFont = AssetHandler.createBitmapFont();
        camera = new OrthographicCamera();
        camera.setToOrtho(true, 800, 1200);
        back = new GameEntity(0, 0, 800, 1200);
        back.visual = new VisualBitmap(AssetHandler.getT("main"), back, 1000, 1500);
        createButtons();
    }

    @Override
    public void resume() {
        now = System.currentTimeMillis();
        // The reward applies only if a video was started from this screen. For example, launched
        // at t and resumed at t+3000 gives +3 rockets, while resuming at t+2000 gives nothing.
        if(adVideoPause) {
            AssetHandler.showBanner();
            AssetHandler.reloadAdVideo(now);
            adVideoPause = false;
            if (System.currentTimeMillis() - lastAdVideoRun > 2500) {
                rockets+=3;
                saveState();
            }
        }
    }

    @Override
    public void hide() {
        disposeAfterFrame(batch, bitmapFont);
    }

    @Override
    public void render(float dt){
        Gdx.gl.glClearColor( 0, 0, 0, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        now = System.currentTimeMillis();
        update(dt);
        draw(dt);
    }

    public void update(float dt) {
        if(Gdx.input.isTouched()) {
            if(screenTouch || purchashingState) return;
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
            checkingButton();
        } else {
            touchPos.set(0, 0, 0);
            // Clearing isPressed on release lets checkingButton handle exactly one button per
            // press.
            isPressed = false;
            if(screenTouch) screenTouch = false;
        }

        if(Physic.isEventinRect(touchPos, 580, 310, 200, 106)) {
            AssetHandler.hideBanner();
            AssetHandler.button.play();
            saveState();
            // The notification is cleared only when the player leaves with at least one rocket.
            if(rockets > 0)
                AssetHandler.clearNotify();
            game.setScreen(new MainMenu(game));
        }

        // The result is applied here on the render loop, so button and rocket changes are not made
        // from the purchase callback itself.
        if(sucPurchasheState) {
            approvePurchace(sucSku);
        }

        AssetHandler.checkAdVideo(now);
    }

    public void draw(float dt) {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        batch.disableBlending();
        back.visual.draw(batch, now);
        batch.enableBlending();
        batch.draw(AssetHandler.getT("wind"), 10, 310, 780, 880, 0, 0, 800, 1200, false, true);

        batch.draw(AssetHandler.getT("bricks"), 580, 310, 200, 106, 512, 512, 256, 145, false, true);

        bitmapFont.getData().setScale(0.45f, 0.45f);

        for(ShopButton button : buttons) {
            if(button.name.startsWith("rockets")) {
                button.visual.draw(batch, now);
            } else {
                button.visual.draw(batch, now);
                // The price label is shown only for balls not yet bought.
                if(!button.isBuy)
                    bitmapFont.draw(batch, "0.99$",
                            button.position.x + 5, button.position.y + button.height + 10);

                // The selected ball gets a small marker from the bricks texture above its top
                // edge.
                if(button.active) {
                    batch.draw(AssetHandler.getT("bricks"),
                            button.position.x + 45,
                            button.position.y + button.height - 20,
                            40, 40, 768, 256, 256, 256, false, true);
                }
            }
        }

        bitmapFont.getData().setScale(0.65f, 0.65f);
        bitmapFont.draw(batch, "" + rockets, 625, 535);


        bitmapFont.getData().setScale(0.35f, 0.35f);
        bitmapFont.draw(batch, "x3", 130, 430);
        bitmapFont.draw(batch, "x10", 120, 540);
        bitmapFont.draw(batch, "x25", 120, 650);
        bitmapFont.draw(batch, "x999", 120, 760);

        bitmapFont.getData().setScale(0.45f, 0.45f);
        bitmapFont.draw(batch, "0.99$", 250, 500);
        bitmapFont.draw(batch, "1.50$", 250, 610);
        bitmapFont.draw(batch, "9.99$", 250, 720);

        // The video icon uses a different bricks cell depending on whether a video is loaded, so
        // the player can see when it is available.
        if(AssetHandler.adVideoLoad)
            batch.draw(AssetHandler.getT("bricks"), 250, 350, 110, 100, 256, 256, 256, 256, false, true);
        else
            batch.draw(AssetHandler.getT("bricks"), 250, 350, 110, 100, 512, 256, 256, 256, false, true);

        bitmapFont.getData().setScale(1, 1);

        batch.end();
    }

    private void createButtons() {
        try {
            POJO.GameStates currState = loadState();

            // Rocket buttons are added first; names starting with "rockets" are what separates
            // them from ball buttons everywhere below.
            buttons.add(new ShopButton(420, 460, 200, 180, "rockets", false, false));
            buttons.add(new ShopButton(60, 350, 110, 100, "rockets_v", false, false));
            buttons.add(new ShopButton(60, 460, 110, 100, "rockets_x10", false, false));
            buttons.add(new ShopButton(60, 570, 110, 100, "rockets_x25", false, false));
            buttons.add(new ShopButton(60, 680, 110, 100, "rockets_x999", false, false));

            rockets = currState.rockets;

            // Balls are laid out four per row, 180 px apart: i=1..4 sit at x 80, 260, 440, 620
            // with y 830, and i=5..7 wrap to y 990.
            int x = 80, y = 830;
            for (int i = 1; i <= 7; i++) {
                String name = names[i-1];
                Field activeField = currState.getClass().getField(name);
                boolean isbuy = activeField.getBoolean(currState);
                // saveState stores the active button's name (such as "ball3") in active, so its
                // trailing digit is matched against i.
                boolean isActive = i == Utils.convertLastCharToInt(currState.active);
                buttons.add(new ShopButton(x, y, 90, 80, name, isActive, isbuy));
                x += 180;
                if(i % 4 == 0) {
                    y += 160;
                    x = 80;
                }
            }
        }catch (Exception e) {
            FileHandle handle = Gdx.files.external("InfinityJumpERRlogger.txt");
            handle.writeString(e.getMessage(), false);
            game.setScreen(new MainMenu(game));
            logprint(e.toString());
        }
    }

    private void checkingButton() {
        for (ShopButton button : buttons) {
            if(Physic.isCollideGameEntityPoint(button, touchPos)) {
                // Returning here while the finger stays down stops one press from triggering again
                // on later frames.
                if(isPressed) return;
                // the rocket counter is not clickable
                if(button.name.equals("rockets")) {
                    continue;
                }
                else if (button.name.equals("rockets_x10")) {
                    AssetHandler.button.play();
                    startPurchace("rockets_x10");
                } else if(button.name.equals("rockets_x25")) {
                    AssetHandler.button.play();
                    startPurchace("rockets_x25");
                } else if(button.name.equals("rockets_x999")) {
                    AssetHandler.button.play();
                    startPurchace("rockets_x999");
                } else if(button.name.equals("rockets_v")) {
                    if(AssetHandler.adVideoLoad) {
                        AssetHandler.button.play();
                        lastAdVideoRun = now;
                        adVideoPause = true;
                        AssetHandler.adVideoLoad = false;
                        AssetHandler.hideBanner();
                        AssetHandler.playAdVideo();
                    }
                } else if(button.name.startsWith("ball")) {
                    // A ball already owned is only selected; offactive then deselects all the
                    // others.
                    if(button.isBuy) {
                        AssetHandler.button.play();
                        button.active = true;
                        offactive(button);
                    } else {
                        AssetHandler.button.play();
                        startPurchace(button.name);
                    }
                }
                isPressed = true;
                return;
            }
        }
        // A second video hit area matches the icon drawn at 250,350 and runs the same launch steps
        // as the rockets_v button.
        if(Physic.isEventinRect(touchPos, 250, 350, 110, 100)) {
            if(AssetHandler.adVideoLoad) {
                AssetHandler.button.play();
                lastAdVideoRun = now;
                adVideoPause = true;
                AssetHandler.adVideoLoad = false;
                AssetHandler.hideBanner();
                AssetHandler.playAdVideo();
            }
        }
    }

    /**
     * Deselects every ball except the given one, so at most one ball stays active; rocket buttons
     * are skipped.
     */
    private void offactive(ShopButton button) {
        for (ShopButton butt : buttons) {
            if(!butt.name.startsWith("rockets") && butt != button)
                butt.active = false;
        }
    }

    @Override
    public void sucPurchace(String sku) {
        // For "err", the pending flag is dropped but sucPurchasheState is still set.
        // approvePurchace then runs with "err", matches no pack or button, and only resets the
        // flags and saves.
        if(sku.equals("err")) purchashingState = false;
        sucPurchasheState = true;
        sucSku = sku;
    }

    private void startPurchace(String sku) {
        // A request made while another purchase is pending is dropped.
        if(!purchashingState) {
            purchashingState = true;
            AssetHandler.startPurchashe(sku);
        }
    }

    private void approvePurchace(String name) {
        if("rockets_x10".equals(name)) {
            AssetHandler.moneta.play();
            rockets+=10;
        } else if ("rockets_x25".equals(name)) {
            AssetHandler.moneta.play();
            rockets+=25;
        } else if("rockets_x999".equals(name)) {
            rockets+=999;
        } else {
            // Any other name is treated as a ball button name; the matching button is marked
            // bought and made the only active one.
            for (ShopButton butt : buttons) {
                if(name.equals(butt.name)) {
                    AssetHandler.moneta.play();
                    butt.isBuy = true;
                    butt.active = true;
                    offactive(butt);
                    break;
                }
            }
        }
        sucPurchasheState = false;
        purchashingState = false;
        sucSku = null;
        saveState();
    }

    /**
     * Builds a fresh GameStates from the current buttons. active ends up as the name of the last
     * active ball in list order, and each ball's bought flag is written into the field of the same
     * name.
     */
    private void saveState() {
        try {
            POJO.GameStates states = new POJO.GameStates();
            states.rockets = rockets;
            for (int i = 0; i < buttons.size; i++) {
                ShopButton button = buttons.get(i);
                if(!button.name.startsWith("rockets")) {
                    if(button.active) states.active = button.name;
                    Field f = states.getClass().getField(button.name);
                    f.set(states, button.isBuy);
                }
            }
            StorageDataHandler.saveState(states);
        } catch (Exception e) {
            // A failed save is logged, written over the external log file, and sends the player
            // back to the main menu.
            Gdx.app.error("SHOP_save", e.toString());
            FileHandle handle = Gdx.files.external("InfinityJumpERRlogger.txt");
            handle.writeString(e.getMessage() + "\n can't save state", false);
            game.setScreen(new MainMenu(game));
        }
    }

    private POJO.GameStates loadState() {
        return StorageDataHandler.loadGameState();
    }

    private void logprint(String msg) {
        Gdx.app.error("SHOP", msg);
    }
}
