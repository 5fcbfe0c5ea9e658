/*
 * Runs one round of a vertical jumping game on an 800 by 1200 y-down camera: each frame render
 * stamps now, update advances the simulation and draw paints the world plus any overlay. Once the
 * ball climbs above linelimit while rising, the world scrolls down by globalspeed times dt, and
 * each time more than linedata has scrolled, new rows of com objects (BaseCom subclasses built by
 * reflection) are spawned above the screen and a point is added. Destroying a com also scores, and
 * score thresholds advance the stage, which swaps the com mix, block width and background. Rockets
 * are withdrawn from stored state at the start of a round and launch the ball inside a ring of
 * bubbles that blocks com hits; falling to the ball's down line opens a three-second countdown in
 * which a rocket can rescue it. Pause, game-over and purchase overlays are driven by flags that
 * update also uses to route touches to hit-box checks, and pooled arrays recycle objects that pass
 * the bottom edge.
 */
package com.alterel.InfinityJump.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.alterel.InfinityJump.AchivmentHandler;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.BackHandler;
import com.alterel.InfinityJump.ComCreator;
import com.alterel.InfinityJump.GameObjects.BackAnim;
import com.alterel.InfinityJump.GameObjects.Ball;
import com.alterel.InfinityJump.GameObjects.BaseCom;
import com.alterel.InfinityJump.GameObjects.Bulb;
import com.alterel.InfinityJump.GameObjects.Explosion;
import com.alterel.InfinityJump.GameObjects.GameBulb;
import com.alterel.InfinityJump.POJO;
import com.alterel.InfinityJump.Phisycs.Physic;
import com.alterel.InfinityJump.ScoreRecordHandler;
import com.alterel.InfinityJump.StorageDataHandler;

import java.util.Iterator;

/**
 * Screen holding a whole game round; update, draw and the touch handlers share the round state
 * through fields and coordinate through flags such as isPause, gameover, purchase and preloseState
 * rather than through return values.
 */
public class GameScreen extends DefaultScreen {
    //---DATASTATE-----------------
    boolean isSound = false;
    private SpriteBatch batch;
    /**
     * Y-down camera sized 800 by 1200; every hit box in the button checks is in these world units.
     */
    private OrthographicCamera camera;
    /**
     * Reused each frame: holds the raw screen position of the tracked pointer, then its world
     * position after camera.unproject.
     */
    private Vector3 touchPos = new Vector3();
    /**
     * Start value of the scroll budget, read from settings; it is 0 until loadSettings runs, which
     * is also the value transfrmData takes when the field initializers run.
     */
    int transformReset;
    /**
     * Scroll budget: while scrolling it falls by deltaspeed each frame, scrolling may only stop
     * once it is at or below 0, and a new scroll may only start while it equals transformReset.
     */
    public int transfrmData = transformReset;
    /**
     * Y of the next row of coms to spawn; scrolling pushes it down and each spawned row moves it
     * up by one spacing.
     */
    float upperLineCom;
    /**
     * fromcomresp is the scrolled distance since the last spawn trigger, linedata the base row
     * spacing, linelimit the ball height that starts scrolling, gravity the value passed to
     * ball.move.
     */
    int fromcomresp,linedata,linelimit,gravity;
    /**
     * Pixels the world moves this frame while scrolling; bulbUpdate reuses the value computed
     * earlier in the same update.
     */
    float deltaspeed;
    /**
     * Scroll speed in pixels per second, from settings; multiplied by the frame time in seconds.
     */
    public int globalspeed;
    /**
     * Pointer index of the most recent touch down, used by update to read the touch position.
     */
    private int inputPointer;
    /**
     * Start x of earlier blocks remembered by _checkBlocksComsCoords; -1 means not yet recorded.
     */
    private int lastX1coordCominblock = -1;
    private int lastX2coordCominblock = -1;
    /**
     * Hint arrows start fully visible; once the matching Start flag is set, draw fades the alpha
     * by 0.01 per frame.
     */
    float leftAlpha = 1f;
    boolean leftStartArrow = false;
    float rightAlpha = 1f;
    boolean rightStartArrow = false;
    //-----------score-----------
    private int score;
    /**
     * Best score loaded from ScoreRecordHandler in show and on each reset, compared with score
     * when the round ends.
     */
    private int bestscore;
    private BitmapFont bitmapFont;
    /**
     * Prebuilt text for the best score, the separator and the current score; rebuilt by
     * createTextCache and, for nowScore, by addScore.
     */
    BitmapFontCache   best,seq,nowScore;
    /**
     * Alpha of the blinking leader badge on the game-over overlay, moved by 0.1 per frame between
     * 0 and 1; afterGameRecordBool picks the direction and afterGameRecordBoomBool keeps it
     * blinking until the badge is tapped.
     */
    private float afterGameRecordFloat = 0f;
    private boolean  afterGameRecordBool = false;
    private boolean  afterGameRecordBoomBool = false;
    //----presejSet---------------
    boolean preloseState = false;
    long preloseTime = 0;
    float preloseAlpha = 1f;
    boolean alphaGo = false;
    /**
     * Purchase overlay is open; read together with isPause to route touches and to pick the
     * overlay.
     */
    private boolean purchase = false;
    private boolean gameover = false;
    /**
     * Set when the ended round beats bestscore; enlarges the game-over window and enables the
     * leader badge.
     */
    private boolean newbest = false;
    /**
     * Bubble ring around the ball is showing; while true, comsUpdate skips ball hits and
     * gameBulbUpdate starts no rocket.
     */
    private boolean rocketsBublActive = false;
    /**
     * rockets counts rockets withdrawn for this round, rocketsUseCount how many were spent; no
     * rocket can be spent once the count reaches rocketsUseCountLimit of 5.
     */
    private int rockets,rocketsUseCount,rocketsUseCountLimit = 5;
    /**
     * A purchase result waiting for update (sucPurchasheState with sucSku) and a purchase in
     * flight (purchashingState), which blocks new purchase taps.
     */
    private boolean sucPurchasheState = false;
    private boolean purchashingState = false;
    private String sucSku = null;
    /**
     * Ball skin name, replaced from stored state by loadGameState before the Ball is built.
     */
    private String currentBall = "ball1";
    public boolean isPause = false;
    /**
     * Set when rockets were added from an ad or purchase; checkNotify then stores a timer.
     */
    private boolean AddRockets = false;
    /**
     * Current stage and the score at which checkStage moves to the next one.
     */
    private int stage = 1,nextround = 10;
    /**
     * True while the world is scrolling; started in update and stopped in allObjectsMoverUpdate.
     */
    private boolean needObjMove = false;
    /**
     * Milliseconds of unpaused play, summed from lastgametime deltas; elapsed holds the last such
     * delta.
     */
    public long gameTime;
    private float elapsed;
    public long lastgametime;
    /**
     * Time the ad video was started, checked by resume to decide whether to grant rockets.
     */
    private long lastAdVideoRun;
    private BackHandler backHandler;
    private ComCreator comhandler;
    private AchivmentHandler achivmentHandler;

    //****************Coms**********************
    private final String comClassPath = "com.alterel.InfinityJump.GameObjects.";
    /**
     * Coms placed side by side in one block; 1 or 2 depending on stage, and a block's reserved
     * width is this times 65.
     */
    private int numcominblock = 2;
    /**
     * Collectible bubbles in play; touching one starts a rocket.
     */
    private final Array<GameBulb> gamebulblist =  new Array<GameBulb>();
    private final Pool<GameBulb> gamebulbPool = new Pool<GameBulb>() {
        @Override
        protected GameBulb newObject() {
            return new GameBulb();
        }
    };
    private final Array<BaseCom> comlist =  new Array<BaseCom>();
    /**
     * New pooled coms are built by reflection from the class name comhandler currently returns, so
     * the type the pool creates follows the stage; createCom yields null when building fails.
     */
    private final Pool<BaseCom> comPool = new Pool<BaseCom>() {
        @Override
        protected BaseCom newObject() {
            return createCom(comhandler.getRespCom());
        }
    };
    //--Explosion--
    private final Array<Explosion> explosionArray = new Array<Explosion>();
    /**
     * Explosions stay in explosionArray until their render reports them finished, then return
     * here.
     */
    private final Pool<Explosion> explosionPool = new Pool<Explosion>() {
        @Override
        protected Explosion newObject() {
            return new Explosion();
        }
    };
    //--Bulbs--
    private final Array<Bulb> bulbArray = new Array<Bulb>();
    /**
     * Small light sprites spawned from background animations.
     */
    private final Pool<Bulb> bulbPool = new Pool<Bulb>() {
        @Override
        protected Bulb newObject() {
            return new Bulb();
        }
    };
    //--Player objects--
    private Ball ball;
    /**
     * Bubble ring around the ball: index 0 is the large main bubble, followed by five small ones;
     * filled by createRocketBubbles.
     */
    private final Array<Bulb> rocketBubblesArray = new Array<Bulb>();


    GameScreen(Game game) {
        super(game);

    }
    //------------------------------SCREEN HANDLERS----------------
    @Override
    public void show() {
        // Builds the round in order: input, handlers, stored rockets and skin, then the Ball,
        // whose fields loadSettings overwrites, then the opening coms, which need linedata from
        // settings, then bubbles and text.
        try {
            lastgametime = System.currentTimeMillis();
            camera = new OrthographicCamera();
            // yDown true makes y grow downward, so 0 is the top edge and 1200 the bottom; objects
            // leave the screen when their y passes 1200.
            camera.setToOrtho(true, 800, 1200);
            batch = new SpriteBatch();
            bitmapFont = AssetHandler.createBitmapFont();
            bitmapFont.getData().setScale(0.35f, 0.35f);
            achivmentHandler = new AchivmentHandler();
            // Only records which pointer went down; the touch itself is polled every frame in
            // update through Gdx.input.isTouched.
            Gdx.input.setInputProcessor(new InputAdapter() {
                @Override
                public boolean touchDown(int x, int y, int pointer, int button) {
                    inputPointer = pointer;
                    return true;
                }
            });
            //----LogicHandlers-----
            comhandler = new ComCreator("Buliga");
            backHandler = new BackHandler(3, 800, 1200, this);
            //----load records---------
            bestscore = ScoreRecordHandler.instance().getBestRecord();
            // Cleared before loadGameState withdraws the stored rockets into it.
            rockets = 0;
            loadGameState();
            //-----AdjustObj-----------
            ball = new Ball(400, 800, 65, 60, currentBall);
            ball.setLines(0, 800, 1200);
            loadSettings();
            createStartComs();
            createRocketBubbles();
            createTextCache();
        }
        catch (Exception err) {
            // Any failure while building writes the message to an external log file and falls back
            // to the main menu.
            FileHandle handle = Gdx.files.external("InfinityJumpERRlogger.txt");
            handle.writeString(err.getMessage(), false);
            game.setScreen(new MainMenu(game));
        }
    }


    /**
     * System pause only sets the flag; the pause overlay then shows and update stops advancing the
     * round.
     */
    @Override
    public void pause() {
        if(!isPause) {
            isPause = true;
        }
    }

    @Override
    public void resume() {
        // Refreshes now for the ad reload and the timing check below.
        now = System.currentTimeMillis();
        // adVideoPause is set when the ad video was started from the purchase overlay; coming back
        // clears it and reloads the next video.
        if(adVideoPause){
            AssetHandler.reloadAdVideo(now);
            adVideoPause = false;
            // Rockets are granted only if more than 3000 ms passed since the video started. Up to
            // 3 go into this round, limited by the uses left, and the remainder is added to
            // storage. Example: rocketsUseCount 3 gives a delta of 2, so rockets grows by 2 and 1
            // is stored.
            if(System.currentTimeMillis() -  lastAdVideoRun> 3000){
               AddRockets = true;
                int countRocketsDelta = rocketsUseCountLimit - rocketsUseCount;
                if(countRocketsDelta>=3){
                    rockets+=3;
                }else{
                    rockets += countRocketsDelta;
                    saverocets(3 - countRocketsDelta);
                }
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Releases the batch and font that show created.
        disposeAfterFrame(batch, bitmapFont);
    }

    @Override
    public void render(float delta) {
       // Clears to white before each frame; update runs before draw so draw shows this frame's
       // state.
       Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
       Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
       now = System.currentTimeMillis();
       update(delta);
       draw(delta);
    }
    //---------------------------- ----GAME UPDATE----------------------------
    public void update(float dt) {
        // A purchase result recorded by sucPurchace is applied at the start of the next update;
        // approvePurchace then clears the flag.
        if (sucPurchasheState) {
            approvePurchace(sucSku);
        }
        if(Gdx.input.isTouched()) {
            // Position is read for the pointer saved in touchDown and converted to world units
            // before any hit test.
            touchPos.set(Gdx.input.getX(inputPointer),Gdx.input.getY(inputPointer),0);
            camera.unproject(touchPos);
            // While paused, touches go to exactly one overlay: game over, purchase or pause menu,
            // in that priority.
            if (isPause) {
                // Keeping lastgametime current while paused means the first unpaused frame, which
                // always follows a touch, counts almost none of the paused time into gameTime.
                lastgametime = now;
                if (gameover) {
                    gameoverButtoncheck();
                } else {
                    if (purchase) {
                        purchaseButtoncheck();
                    } else {
                       pauseButtoncheck();
                    }
                }
            }else {
                // In play a touch steers the ball, may start an arrow fade and may press the pause
                // or rocket button.
                ball.approveInput(touchPos);
                if ((!leftStartArrow)||(!rightStartArrow)) {
                    arrowAlphaCheck();
                }
                checkButton();
            }
        }else{
            // Releasing the touch re-arms the buttons: the button checks return early while
            // isPressed is set, so a held touch cannot trigger the same button again.
            isPressed = false;
            ball.keyUp();
        }
        if(!isPause) {
            if (preloseState) {
                // Countdown expired after 3000 ms without a rescue: end the round and flag a new
                // best if score beats bestscore.
                if (now-preloseTime>=3000) {
                    isPause = true;
                    gameover = true;
                    if (score > bestscore) {
                        newbest = true;
                        afterGameRecordBoomBool = true;
                    }
                    resetPrelose();
                    achivmentHandler.topRaitingListner(score, bestscore);
                }
            } else {
                // elapsed is wall-clock milliseconds since the last unpaused frame; ball.move
                // receives it along with dt.
                elapsed = now - lastgametime;
                gameTime += elapsed;
                lastgametime = now;
                // Scrolling runs before ball.move, so the shift applies to the position from the
                // previous frame.
                if (needObjMove) {
                     allObjectsMoverUpdate(dt);
                }
                ball.move(dt, gravity, elapsed);
                // Reaching the down line ends the round at once when all rocket uses are spent;
                // otherwise it starts the three-second countdown, hides the hint arrows and plays
                // the hearth sound. Both paths return, skipping the rest of the frame.
                if (ball.position.y >= ball.downLine) {
                    if (rocketsUseCount >= rocketsUseCountLimit) {
                        isPause = true;
                        gameover = true;
                        if (score > bestscore) {
                            newbest = true;
                            afterGameRecordBoomBool = true;
                        }
                        return;
                    } else {
                        if (!preloseState) {
                            if (rightAlpha > 0 || leftAlpha > 0) {
                                arrowStartHide();
                            }
                            preloseState = true;
                            AssetHandler.hearth.play(1.0f, 2.0f, 0.0f);
                            preloseTime = now;
                            return;
                        }
                    }
                }
                // Above y -100 the ball is pinned to the top edge and its upward speed is dropped.
                if (ball.position.y < -100) {
                    ball.velocityY = 0;
                    ball.position.y = 0;
                } else {
                    // Scrolling starts when the ball is above linelimit (smaller y is higher), is
                    // moving up (negative velocityY), no scroll is running and the budget was
                    // restored. Example: linelimit 400 and a ball at y 390 with velocityY -5 start
                    // it.
                    if ((ball.position.y <= linelimit) && (!needObjMove) && (transfrmData == transformReset) && (ball.velocityY < 0)) {
                        needObjMove = true;
                    }
                    // Background lights spawn before bulbUpdate moves them, and ball hits on coms
                    // are resolved after the coms move.
                    backAnimationUpdate(dt);
                    bulbUpdate(dt);
                    gameBulbUpdate(dt);
                    comsUpdate(dt);
                    rocketsBubleCheck(dt);
                    ball.checkCurrentCollide();
                    achivmentHandler.timeCountListner(gameTime);
                    achivmentHandler.wallContactListner(ball, gameTime);
                }
            }
        }
    }

    /**
     * Paints back to front, then at most one overlay chosen by the same flags that update uses to
     * route touches; it takes its own timestamp instead of the field now.
     */
    public void draw(float dt){
        long now = System.currentTimeMillis();
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // Blending is off only for the background layer and is turned back on for everything drawn
        // over it.
        batch.disableBlending();
        backHandler.render(batch, now);
        batch.enableBlending();
        Iterator<BackAnim> iter = backHandler.animArray.iterator();
        while (iter.hasNext()) {
            BackAnim backAnim = iter.next();
            backAnim.render(batch, now);
        }
        Iterator<Bulb> iter1 = bulbArray.iterator();
        while (iter1.hasNext()) {
            Bulb bulb = iter1.next();
            bulb.render(batch, now);
        }
        Iterator<BaseCom> iter2 = comlist.iterator();
        while (iter2.hasNext()) {
            BaseCom com = iter2.next();
            com.render(batch, now);
        }
        // Walks explosions backward so removing a finished one by index does not skip the next;
        // render returns true once an explosion is done.
        int k = explosionArray.size;
        while (--k >= 0) {
            Explosion explosive = explosionArray.get(k);
            if(explosive.render(batch, now)){
                explosionArray.removeIndex(k);
                explosionPool.free(explosive);
            }
        }
        // Pause icon at 695,0 sized 105 by 100, the same area checkButton tests.
        batch.draw(AssetHandler.getT("bricks"), 695, 0, 105, 100, 0, 256, 256, 256, false, true);
        ball.visual.draw(batch, now);
        //--->rockets
        if (rocketsBublActive) {
            Iterator<Bulb> iter3 = rocketBubblesArray.iterator();
            while (iter3.hasNext()) {
                Bulb bulb = iter3.next();
                bulb.render(batch, now);
            }
        }
        //----gameBubles
        Iterator<GameBulb> iterBlb = gamebulblist.iterator();
        while (iterBlb.hasNext()) {
            GameBulb bulb = iterBlb.next();
            bulb.draw(batch, now);
        }
        // Each arrow fades by 0.01 per frame after its side was touched, about 100 frames from
        // full to hidden, and stops drawing at alpha 0.
        if(leftAlpha > 0) {
            batch.setColor(1f,1f,1f,leftAlpha);
            batch.draw(AssetHandler.getT("bricks"), 10, 980, 250, 159, 768, 768, 256, 256, false, true);
            if (leftStartArrow) {
                leftAlpha -= 0.01f;
            }
            batch.setColor(1f,1f,1f,1f);
        }
        if(rightAlpha > 0) {
            batch.setColor(1f,1f,1f,rightAlpha);
            batch.draw(AssetHandler.getT("bricks"), 540, 980, 250, 159, 768, 768, 256, 256, true, true);
            if (rightStartArrow) {
                rightAlpha -= 0.01f;
            }
            batch.setColor(1f,1f,1f,1f);
        }
        //--UI
        batch.draw(AssetHandler.getT("plashka"), 5, 10, 320, 80, 0, 0, 512, 128, false, true);
        best.draw(batch);
        nowScore.draw(batch);
        seq.draw(batch);
        // The shared font is enlarged for the rocket count and set back to 0.35, the scale used by
        // the overlay text below.
        bitmapFont.getData().setScale(0.55f,0.55f);
        batch.draw(AssetHandler.getT("buble"),345,1100,110,100);
        // Rocket count drawn over the bubble icon that checkButton treats as the rocket button.
        bitmapFont.draw(batch,""+rockets,386,1105);
        bitmapFont.getData().setScale(0.35f,0.35f);
        batch.end();
        // Pause menu: the top brick resumes (y 350 to 515) and the lower one leaves to the menu (y
        // 550 to 715), matching pauseButtoncheck.
        if(isPause && !gameover && !purchase){
             batch.begin();
             batch.draw(AssetHandler.getT("windmini"),100,300,605,476,0,0,800,630,false,true);
             batch.draw(AssetHandler.getT("bricks"),250,350,300,165,0,768,256,145,false,true);
             batch.draw(AssetHandler.getT("bricks"),250,550,300,165,512,512,256,145,false,true);
             batch.end();
        } else {
            if (isPause && gameover && !purchase){
                batch.begin();
                // A new best uses a taller window to fit the leader badge at 200,750, the area
                // gameoverButtoncheck tests.
                if (newbest){
                    batch.draw(AssetHandler.getT("windmini"),100,300,605,670,0,0,800,630,false,true);
                    // Alpha bounces between 0 and 1 in steps of 0.1, so a full blink takes about
                    // 20 frames; the badge blinks only until it is tapped.
                    if (!afterGameRecordBool){
                        afterGameRecordFloat -= 0.1f;
                        if (afterGameRecordFloat < 0f){
                            afterGameRecordFloat = 0f;
                            afterGameRecordBool = true;
                        }
                    }else{
                        afterGameRecordFloat += 0.1f;
                        if (afterGameRecordFloat > 1f){
                            afterGameRecordFloat = 1f;
                            afterGameRecordBool = false;
                        }
                    }
                    if (afterGameRecordBoomBool){
                        batch.setColor(1f,1f,1f,afterGameRecordFloat);
                        batch.draw(AssetHandler.getT("leader"),200,750,400,110,0,0,512,148,false,true);
                        batch.setColor(1f,1f,1f,1f);
                    }else {
                        batch.draw(AssetHandler.getT("leader"),200,750,400,110,0,0,512,148,false,true);
                    }
                }else{
                    batch.draw(AssetHandler.getT("windmini"),100,300,605,476,0,0,800,630,false,true);
                }
                batch.draw(AssetHandler.getT("bricks"),250,350,300,165,768,512,256,145,false,true);
                batch.draw(AssetHandler.getT("bricks"),250,550,300,165,512,512,256,145,false,true);
                batch.end();
            } else {
                // Purchase overlay with three offers at x 160, 320 and 470, each in the same
                // column as its hit box in purchaseButtoncheck.
                if (isPause && purchase && !gameover){
                    batch.begin();
                    batch.draw(AssetHandler.getT("windmini"),100,200,605,620,0,0,800,630,false,true);
                    batch.draw(AssetHandler.getT("buble"),160,300,110,100);
                    bitmapFont.draw(batch,"x3",225,300);
                    // The first offer shows its active icon only with an ad video loaded and no
                    // rockets left, the same condition that lets the tap play the ad.
                    if (AssetHandler.adVideoLoad && rockets==0) {
                        batch.draw(AssetHandler.getT("bricks"), 165, 430, 100, 88, 256, 256, 256, 256, false, true);
                    }else{
                        batch.draw(AssetHandler.getT("bricks"), 165, 430, 100, 88, 512, 256, 256, 256, false, true);
                    }
                    batch.draw(AssetHandler.getT("buble"),320,300,110,100);
                    bitmapFont.draw(batch,"x10",385,300);
                    bitmapFont.draw(batch,"0.99$",325,450);
                    batch.draw(AssetHandler.getT("buble"),470,300,110,100);
                    bitmapFont.draw(batch,"x25",520,300);
                    bitmapFont.draw(batch,"1.50$",475,450);
                    batch.draw(AssetHandler.getT("bricks"),160,570,245,134,512,512,256,145,false,true);
                    // The right bottom button face depends on whether rockets remain;
                    // purchaseButtoncheck acts on the same count.
                    if(rockets > 0) {
                        batch.draw(AssetHandler.getT("bricks"), 415, 570, 245, 134, 0, 768, 256, 145, false, true);
                    }else{
                        batch.draw(AssetHandler.getT("bricks"), 415, 570, 245, 134, 768, 512, 256, 145, false, true);
                    }
                    batch.end();
                } else {
                    batch.begin();
                    // During the countdown the arrows blink and the seconds left are shown,
                    // rounded up.
                    if (preloseState) {
                        if (!alphaGo) {
                            preloseAlpha -= 0.1f;
                            if (preloseAlpha < 0f) {
                                preloseAlpha = 0f;
                                alphaGo = true;
                            }
                        } else {
                            preloseAlpha += 0.1f;
                            if (preloseAlpha > 1f) {
                                preloseAlpha = 1f;
                                alphaGo = false;
                            }
                        }
                        bitmapFont.getData().setScale(2f, 2f);
                        // Example: 1200 ms into the countdown gives ceil(1800 / 1000) = 2. The
                        // number runs 3, 2, 1, since update clears the countdown once 3000 ms have
                        // passed, before draw runs.
                        int secondsLeft = (int)Math.ceil((3000-(now-preloseTime))/1000.0);
                        bitmapFont.draw(batch, ""+secondsLeft, 370, 550);
                        bitmapFont.getData().setScale(0.35f, 0.35f);
                        // The bubble icon at 290,1000 covers the rocket button area checkButton
                        // tests, 300 to 500 across and 1000 to 1200 down.
                        batch.setColor(1f, 1f, 1f, preloseAlpha);
                        batch.draw(AssetHandler.getT("bricks"), 10, 1010, 250, 159, 768, 768, 256, 256, true, true);
                        batch.draw(AssetHandler.getT("bricks"), 540, 1010, 250, 159, 768, 768, 256, 256, false, true);
                        batch.setColor(1f, 1f, 1f, 1f);
                        batch.draw(AssetHandler.getT("buble"),290,1000,220,200);
                    }
                    batch.end();
                }
            }
        }
    }
    //-----------accesoryUpdatesIN _RENDER
    private void addScore(){
        // Adds one point and rebuilds the score text, moving its x 10 left per extra digit: 125
        // for one digit, then 115, 105, and 95 for four digits; 10000 and above use 125 again.
        score++;
        int tmpXscore = 125;
        if(score>=10 && score<= 99){
            tmpXscore  = 115;
        }else if(score >= 100 && score<=999){
                tmpXscore = 105;
        }else if(score >= 1000 && score<=9999) {
            tmpXscore = 95;
        }
        // Sets the scale on the font that every cache was built from; draw later returns it to
        // 0.35.
        nowScore.getFont().getData().setScale(0.45f,0.45f);
        nowScore.setText(String.valueOf(score),tmpXscore,35);
    }

    /**
     * Builds the three text caches from the shared font; each setText lays out glyphs at the scale
     * set just before it, which is why the scale changes before every cache.
     */
    private void createTextCache(){
        seq = new BitmapFontCache(bitmapFont);
        seq.getFont().getData().setScale(0.7f,0.7f);
        seq.setText("/",182,30);
        //---bestScore_create
        int tmpXbestScore = 245;
        // Best score x follows the same per-digit shift as addScore, from 245 down to 215.
        if(bestscore>=10 && bestscore<= 99){
            tmpXbestScore = 235;
        }else if(bestscore >= 100 && bestscore<=999){
            tmpXbestScore = 225;
        }else if(bestscore >= 1000 && bestscore<=9999){
            tmpXbestScore = 215;
        }
        best = new BitmapFontCache(bitmapFont);
        best.getFont().getData().setScale(0.45f,0.45f);
        best.setText(String.valueOf(bestscore),tmpXbestScore,35);
        nowScore = new BitmapFontCache(bitmapFont);
        nowScore.getFont().getData().setScale(0.45f,0.45f);
        nowScore.setText("0",125,35);
    }
    //-------------BackgroundUpdate---------------------
    private void allObjectsMoverUpdate(float dt) {
        //Background & bulb
        deltaspeed = globalspeed * dt;
        // Shifts the world down by deltaspeed (globalspeed times dt, for example 300 times 0.016
        // is 4.8 px), moving the spawn line and the ball too so they keep their place relative to
        // the coms.
        backHandler.backUpdate(deltaspeed);
        //все объекты сдвигаем
        //comReseter
        upperLineCom+=deltaspeed;
        //ball
        ball.position.y+=deltaspeed;
        //-блоки
        Iterator<BaseCom> iter = comlist.iterator();
        while (iter.hasNext()) {
            BaseCom com = iter.next();
            com.position.y += deltaspeed;
        }
        //-звезды
        Iterator<GameBulb> iterator0 = gamebulblist.iterator();
        while (iterator0.hasNext()) {
            GameBulb bulb = iterator0.next();
            bulb.position.y += deltaspeed;
        }
        //-взрывы
        Iterator<Explosion> iterator1 = explosionArray.iterator();
        while (iterator1.hasNext()) {
            Explosion explosion = iterator1.next();
            explosion.position.y += deltaspeed;
        }
        if (rocketsBublActive) {
            Iterator<Bulb> iter1 = rocketBubblesArray.iterator();
            while (iter1.hasNext()) {
                Bulb bulb = iter1.next();
                bulb.position.y += deltaspeed;
            }
        }
        // Both counters are ints, so each compound update keeps only the whole part: fromcomresp 0
        // plus 4.8 stores 4, transfrmData 100 minus 4.8 stores 95.
        transfrmData-=deltaspeed;
        fromcomresp+= deltaspeed;
        // Each time more than linedata has scrolled, one background animation starts, the score
        // goes up once and rows are spawned at upperLineCom.
        if(fromcomresp > linedata) {
            backHandler.backAnimationCreate();
            // If the spawn line has come within three spacings of the top edge, three rows are
            // added to refill the area above the screen; otherwise one row.
            if (upperLineCom > -linedata * 3) {
                addScore();
                checkStage();
                for (int i = 0; i < 3; i++) {
                    createOneLineCom(upperLineCom);
                    // Single-com blocks use a fixed 200 spacing; two-com blocks use linedata in
                    // three of four cases (random 1 to 4 above 1) and a random 120 to linedata
                    // otherwise.
                    if (numcominblock == 1) {
                        upperLineCom -= 200;
                    } else {
                        int lineminus;
                        if (MathUtils.random(1, 4) > 1) {
                            lineminus = linedata;
                        } else {
                            lineminus = MathUtils.random(120,linedata);
                        }
                        upperLineCom -= lineminus;
                    }
                }
            }else{
                createOneLineCom(upperLineCom);
                addScore();
                checkStage();
                if (numcominblock == 1) {
                    upperLineCom -= 200;
                } else {
                    int i;
                    if(MathUtils.random(1,4)>1){
                        i = linedata;
                    }else{
                        i = MathUtils.random(120,linedata);
                    }
                    upperLineCom-=i;
                }
            }
            // Resets the trigger distance, dropping any overshoot past linedata.
            fromcomresp = 0;
        }
        // Scrolling stops only after the budget is used up and the ball has fallen back below
        // linelimit while moving down; the budget is then restored so a new scroll can start.
        if((transfrmData <= 0) && (ball.position.y > linelimit) && (ball.velocityY>0))
        {
            needObjMove = false;
            transfrmData = transformReset;
        }

        //логика огней и домов
        int k = backHandler.animArray.size;
        while (--k >= 0) {
            BackAnim anim = backHandler.animArray.get(k);
            anim.position.y += deltaspeed;
            if(anim.position.y>1200){
                anim.reset();
                backHandler.animArray.removeIndex(k);
                backHandler.animPool.free(anim);
            }
        }
    }
    //-------------------Background&Lights-----------------------------
    private void backAnimationUpdate(float dt){
        // Moves background animations by their own velocity each frame, apart from the scroll
        // shift; those with canbulb spawn one light per frame.
        int k = backHandler.animArray.size;
        while (--k >= 0) {
            BackAnim animat = backHandler.animArray.get(k);
            animat.position.y += animat.velocity * dt;
            if(animat.canbulb){
                bulbcreate(animat.position,animat.width,animat.height);
            }
            if (animat.position.y > 1200) {
                    animat.reset();
                    backHandler.animArray.removeIndex(k);
                    backHandler.animPool.free(animat);
            }
        }
    }
    //----Bulb----------------------------------
    private void createGameBuble(float posY){
        GameBulb bulb = gamebulbPool.obtain();
        // Bubble x is random from 0 to 735; posY comes from the row being spawned.
        bulb.position.set(MathUtils.random(0,735),posY);
        bulb.reactiveBulbs();
        gamebulblist.add(bulb);
    }

    private void gameBulbUpdate(float dt){
        int b = gamebulblist.size;
        // Backward walk for safe removal; bubbles past the bottom are recycled before any
        // collision test.
        while (--b >= 0){
            GameBulb bulb = gamebulblist.get(b);
            if (bulb.position.y>1200) {
                gamebulblist.removeIndex(b);
                gamebulbPool.free(bulb);
                continue;
            }
            if(Physic.isCollideAABB_Circle(bulb, ball)){
                gamebulblist.removeIndex(b);
                gamebulbPool.free(bulb);
                // Touching a bubble always removes it and counts toward achievements, but starts a
                // rocket only when none is running and the bubble ring is gone.
                if((!ball.isRocket)&&(!rocketsBublActive)) {
                    AssetHandler.buble.play();
                    ball.rocket(1000, needObjMove);
                }
                achivmentHandler.bubleCountListener();
            }
        }
    }

    private void bulbUpdate(float dt) {
        int b = bulbArray.size;
        while (--b >= 0) {
            Bulb bulb = bulbArray.get(b);
            // Lights drift upward by their velocity (y decreases) and, while scrolling, also move
            // down with the world.
            bulb.position.y -= bulb.velocity * dt;
            if (needObjMove) {
                bulb.position.y += deltaspeed;
            }
            // checkDead decides from now when a light expires; it is reset before reuse.
            if (bulb.checkDead(now)) {
                    bulb.reset();
                    bulbArray.removeIndex(b);
                    bulbPool.free(bulb);
                }
            }
    }
    //--------------Com&ComBLock---------------------------------
    private void comsUpdate(float dt){
        // Recycles coms past the bottom, moves and bounces moving coms, then resolves ball hits;
        // the walk goes backward because a destroyed com is removed mid-walk.
        int k = comlist.size;
        while (--k >= 0) {
            BaseCom com = comlist.get(k);
            if (com.position.y>1200) {
                    com.reset();
                    comlist.removeIndex(k);
                    comPool.free(com);
                continue;
            }
            if(com.canmove){
                com.update(dt);
                // Wall bounce keeps a moving com inside 0 to 800 minus its width, nudged just
                // inside so the edge test does not fire again before it moves away.
                if (com.position.x <= 0) {
                    com.position.x = 0.2f;
                    com.reverseMove();
                } if (com.position.x >= 800-com.width) {
                    com.position.x = 800-com.width - 0.1f;
                    com.reverseMove();
                }
                //--запечка м/у собой
                int m = comlist.size;
                // Reverses once for each other com it overlaps.
                while (--m>=0) {
                    BaseCom ecom = comlist.get(m);
                    if(ecom!= com){
                        if(Physic.isCollideAABB_AABB(com,ecom)){
                            com.reverseMove();
                        }
                    }
                }
            }
            // Ball hits are ignored while the bubble ring is showing. collide() returning true
            // means the com is destroyed: it scores, may change stage, spawns an explosion and
            // returns to the pool; otherwise only the hit sound plays.
            if(!rocketsBublActive) {
                if(ball.checkComCollide(com)) {
                    if(com.collide()) {
                        AssetHandler.com_dead.play();
                        addScore();
                        checkStage();
                        achivmentHandler.comKillListner();
                        achivmentHandler.topRaitingListner(score, bestscore);
                        createExplosive(com);
                        com.reset();
                        comlist.removeIndex(k);
                        comPool.free(com);
                    }else{
                        // A surviving Bill switches to another animation row and triples its
                        // velocity on every hit that does not destroy it.
                        if(com.name.equals("Bill")){
                            com.visual.frameCoordSettedY(600);
                            com.visual.frameCoordSettedX(10,0,200);
                            com.velocity = com.velocity*3;
                        }
                        AssetHandler.com_shot.play();
                    }
                }
            }
        }
    }

   //--------------rocketBuble--------------------------------
    private void rocketsBubleUpdate(float dt) {
        //установка кординат для пузырей вокруг игрока
        for (Bulb bulb : rocketBubblesArray) {
            // Keeps each bubble at a fixed offset from the ball, using the offsets chosen in
            // activateRocketBubbles.
            bulb.position.x = ball.position.x - bulb.correctX;
            bulb.position.y = ball.position.y - bulb.correctY;
        }
    }

    /**
     * Drives the bubble ring from the ball's rocket flag: show it when a rocket starts, follow the
     * ball while it lasts, then play the vanishing frames and finally hide it.
     */
    private void rocketsBubleCheck(float dt){
        if ((ball.isRocket) || (rocketsBublActive)) {
                if ((ball.isRocket) && (!rocketsBublActive)) {
                    activateRocketBubbles();
                }
                if ((ball.isRocket) && (rocketsBublActive)) {
                    rocketsBubleUpdate(dt);
                }
                if ((!ball.isRocket) && (rocketsBublActive)) {
                    // Vanishing frames are set only once the ball overlaps no com, so the ring
                    // keeps blocking hits until the ball is clear of every com; the ring is hidden
                    // when the first bubble's animation reaches its last Y step.
                    if ((rocketBubblesArray.get(0).visual.getMapYLen() == 1) && (!isBallcollideWithComs())) {
                        //кадры на исчезновения
                        setBulbToDeath();
                    } else if (rocketBubblesArray.get(0).visual.isLastStepY()) {
                        //убиваем пузыри
                        killRocketBubbles();
                    }
                }
        }

    }

    //--------------Com&BLOCK-------------------------------
    private void createOneLineCom(float startY) {
        //gamebublecUpdate
        if(MathUtils.random(0,100)<8) {
            // About 8 in 101 rows also get a collectible bubble placed 65 to linedata above the
            // row.
            createGameBuble(startY - MathUtils.random(65, linedata));
        }
        //comCreate
        int startX = 0;
        // Places two blocks per row, each maxlen wide; lastX stays -1 until the first block is
        // placed.
        int lastX = -1;
        int maxlen = (numcominblock * 65);
        // rightline is the largest start x that keeps a block on screen: with two coms per block,
        // maxlen is 130 and rightline 670.
        int rightline = (800 - maxlen);
        int numinline = 2;
        while (numinline>0){
            if(lastX == -1){
                startX = MathUtils.random(0,rightline);
                startX = _checkBlocksComsCoords(startX,lastX,maxlen);
                lastX = startX;
            }else{
                boolean Rside = false;
                boolean Lside = false;
                // The second block goes right when the gap there exceeds maxlen, or left when
                // lastX exceeds maxlen. Example with maxlen 130 and lastX 300: right room is 670
                // minus 430 = 240, so both sides fit and a coin flip picks 430 to 670 or 0 to 300
                // minus 130 = 170.
                if ((rightline-(lastX+maxlen))>maxlen){
                    Rside = true;
                }
                if (lastX>maxlen) {
                    Lside = true;
                }
                startX = -1;
                if (Rside && Lside){
                    if (MathUtils.random(1,2)>1){
                        startX = MathUtils.random(lastX+maxlen,rightline);
                    }else{
                        startX = MathUtils.random(0,(lastX-maxlen));
                    }
                }
                if (Rside && !Lside){
                    startX = MathUtils.random(lastX+maxlen,rightline);
                }
                if (!Rside && Lside){
                    startX = MathUtils.random(0,(lastX-maxlen));
                }
                if (startX!=-1){
                    lastX = startX;
                }
                startX = _checkBlocksComsCoords(startX,lastX,maxlen);
            }
            if (startX != -1) {
                // Each com's class comes from comhandler at creation time, so one block can mix
                // types; the next com starts right after the previous one's width.
                for (int i = 0; i < numcominblock; i++) {
                    try {
                        String class_name = comhandler.getRespCom();
                        String name = comClassPath + class_name;
                        BaseCom pooled = comPool.obtain();
                        BaseCom com = (BaseCom) Class.forName(name).getConstructor().newInstance();
                        com.installVisual();
                        com.activation(startX, startY);
                        comlist.add(com);
                        startX += com.width + 0.1f;
                    } catch (Exception err) {
                        // A com that fails to build is logged and skipped; the next one starts at
                        // the same x.
                        Gdx.app.error("createComLOG", " err to create " + err + "  \n");
                    }
                }
            }
            numinline--;
        }
    }

    /**
     * Moves a block's start x when it lies within 65 px of a remembered block position, then
     * clamps it to the screen. The first two calls only record X1 and X2; later a negative lastX
     * marks a first block, checked against both and stored as X1, and a positive lastX a second
     * block, stored as X2.
     */
    private int _checkBlocksComsCoords(int currX,int lastX,int maxlen){
        if (lastX1coordCominblock < 0){
            lastX1coordCominblock  = currX;
        }else{
            if((lastX1coordCominblock > 0) && (lastX2coordCominblock < 0)){
                lastX2coordCominblock = currX;
            }else{
                if ((lastX1coordCominblock > 0) && (lastX2coordCominblock > 0) && (lastX < 0)){
                    if (Math.abs(currX - lastX1coordCominblock)<65){
                        boolean direct;
                        if (MathUtils.random(1,2)>1) {
                            direct = true;
                        }else{
                            direct = false;
                        }
                        // A first block within 65 px of a remembered x jumps 80, 160 or 240 px in
                        // a random direction.
                        int offset = MathUtils.random(1,3)*80;
                        if (direct){
                            currX += offset;
                        }else{
                            currX -= offset;
                        }
                    }
                    if (Math.abs(currX - lastX2coordCominblock)<65){
                        boolean direct;
                        if (MathUtils.random(1,2)>1) {
                            direct = true;
                        }else{
                            direct = false;
                        }
                        int offset = MathUtils.random(1,3)*80;
                        if (direct){
                            currX += offset;
                        }else{
                            currX -= offset;
                        }
                    }
                    lastX1coordCominblock = currX;
                }else{
                    if ((lastX1coordCominblock > 0) && (lastX2coordCominblock > 0) && (lastX > 0)) {
                        int dx3 = Math.abs(currX - lastX1coordCominblock);
                        //-1 - left, 1 - right
                        int x1side = 0;
                        // A second block within 65 px of X1 is pushed away on the side it already
                        // lies. Example with X1 300 and maxlen 130: currX 260 moves left by 130
                        // minus 40 to 170, while currX 340 moves right by 130 plus 40 to 510.
                        if (dx3 < 65) {
                            if (currX < lastX1coordCominblock) {
                                currX -= (maxlen - dx3);
                                x1side = -1;
                            } else {
                                currX += (maxlen + dx3);
                                x1side = 1;
                            }
                        }
                        // If that still lands within 65 of X2 it moves a further 80 to 240 px the
                        // same way; with no X1 conflict x1side stays 0 and nothing moves.
                        if (Math.abs(currX - lastX2coordCominblock) < 65) {
                            if (x1side == -1) {
                                currX -= MathUtils.random(1, 3) * 80;
                            } else if (x1side == 1) {
                                currX += MathUtils.random(1, 3) * 80;
                            }
                        }
                        lastX2coordCominblock = currX;
                    }
                }
            }
        }
        //запечка краевых зон:
        if((currX < 0)||(currX+maxlen>800)){
            // A negative x becomes 0 and an x past 800 minus maxlen becomes 800 minus maxlen, for
            // example 700 with maxlen 130 becomes 670.
            if (currX < 0){
                currX = 0;
            }
            if (currX+maxlen>800){
                currX = 800 - maxlen;
            }
        }
        return currX;
    }


    /**
     * Opening layout: a floor row of 15 coms at y 1050 with life 20 each, a row of four with life
     * 3 one spacing above, then random rows up to y -100.
     */
    private void createStartComs(){
        int startX = 0;
        float startY = 1050;
        for(int i = 0; i<15;i++) {
            BaseCom com = comPool.obtain();
            com.installVisual();
            com.activation(startX,startY);
            com.setLife(20);
            comlist.add(com);
            startX += com.width;
        }
        startY -= linedata;
        startX = 0;
        for(int i = 0;i<4;i++){
            BaseCom com = comPool.obtain();
            com.installVisual();
            com.activation(startX,startY);
            com.setLife(3);
            comlist.add(com);
            startX += com.width;
            // After the second com the row jumps to the right edge, so two coms sit at each side.
            if (i == 1){
                startX = 800 - (com.width*2);
            }
        }
        // Random rows fill upward until the spawn line passes -100, just above the top edge; each
        // step uses the same spacing rule as scrolling.
        upperLineCom = startY - linedata;
        while (upperLineCom > -100){
            createOneLineCom(upperLineCom);
            int lineStep;
            if (MathUtils.random(1,4)>1){
                lineStep = linedata;
            }else{
                lineStep = MathUtils.random(120,linedata);
            }
            upperLineCom -= lineStep;
        }
    }

    /**
     * Builds a com by class name through its public no-argument constructor; on any failure it
     * logs and returns null.
     */
    private BaseCom createCom(String classname) {
        BaseCom com;
        try {
            String name = comClassPath + classname;
            com = (BaseCom) Class.forName(name).getConstructor().newInstance();
            com.installVisual();
        } catch (Exception err) {
            Gdx.app.error("createComLOG", "err to create " + classname + " " + err);
            com = null;
        }
        return com;
    }


    

    //------Rocket----------------
    private boolean isBallcollideWithComs(){
        // True if the ball's box overlaps any com's box.
        for(BaseCom com : comlist){
            if (Physic.isCollideAABB_AABB(com, ball)){
                return true;
            }
        }
        return false;
    }

    /**
     * One main bubble 18 px larger than the ball in each dimension, then five small ones 15 to 35
     * px square.
     */
    private void createRocketBubbles(){
        boolean isMain = true;
        for(int i = 0;i<6;i++){
            if (isMain){
                int w = ball.width + 18;
                int h = ball.height + 18;
                rocketBubblesArray.add(new Bulb(w,h,isMain));
                isMain = false;
            }else{
                int h = MathUtils.random(15,35);
                rocketBubblesArray.add(new Bulb(h,h,isMain));
            }
        }
    }
    private void activateRocketBubbles(){
       AssetHandler.buble.play();
       for(Bulb bulb:rocketBubblesArray) {
            // The main bubble sits at a fixed 11,11 offset; small ones get 5 to 40 px with a
            // random sign on each axis, so the ring differs each time.
            if(bulb.bigbulb){
                bulb.correctX = 11;
                bulb.correctY= 11;
            }else {
                bulb.correctX = MathUtils.random(1, 2) > 1 ? MathUtils.random(5, 40) : -MathUtils.random(5, 40);
                bulb.correctY = MathUtils.random(1, 2) > 1 ? MathUtils.random(5, 40) : -MathUtils.random(5, 40);
            }
        }
        // Setting the flag turns off ball hits in comsUpdate and bubble pickups in gameBulbUpdate.
        rocketsBublActive =true;
    }
    //кадры на исчезновения
    private void setBulbToDeath(){
        // Switches every bubble to the vanishing frames with a frame time of 30.
        for(Bulb bulb:rocketBubblesArray) {
            bulb.visual.frameCoordSettedX(0, 128, 0, 128);
            bulb.visual.frameCoordSettedY(0, 0, 128, 128);
            bulb.visual.setFrametime(30);
        }
    }
    //убиваем пузыри
    private void killRocketBubbles() {
        // Returns each bubble to its first frame with a long frame time and clears the flag, which
        // ends the protection.
        for(Bulb bulb:rocketBubblesArray) {
            bulb.visual.frameCoordSettedX(0);
            bulb.visual.frameCoordSettedY(0);
            bulb.visual.setStep(2,0);
            bulb.visual.setFrametime(10000);
        }
        rocketsBublActive =false;
    }

    //----Explosive-----------
    private <C extends BaseCom> void createExplosive(C com){
        // Explosion starts at the destroyed com's position and the current time.
        Explosion explosive = explosionPool.obtain();
        explosive.reset(now,com.position);
        explosionArray.add(explosive);
    }
    //Bulb
    private void bulbcreate(Vector2 pos, int width,int height){
        Bulb bulb = bulbPool.obtain();
        // Light spawns at a random point within the animation's box widened by 5 px on every side.
        bulb.activation(MathUtils.random(pos.x-5f,pos.x+width+5f),MathUtils.random(pos.y-5f,pos.y+height+5f),now);
        bulbArray.add(bulb);
    }
    //-----------TOUCH_INPUT_INFUNCTIONS
    private void arrowAlphaCheck(){
        // A touch left of x 200 starts the left arrow fading; one right of 600 starts the right
        // one.
        if(touchPos.x > 0 && touchPos.x < 200){
            leftStartArrow = true;
        }else{
            if (touchPos.x > 600) {
                rightStartArrow = true;
            }
        }
    }

    /**
     * Hides both arrows at once and marks both as started, so update stops calling
     * arrowAlphaCheck.
     */
    private void arrowStartHide(){
        leftAlpha = 0f;
        rightAlpha = 0f;
        leftStartArrow = true;
        rightStartArrow = true;
    }
    //---------------BTN
    private void checkButton(){
        if(!isPressed){
            // Pause button: top-right box 695 to 800 across by 0 to 100 down.
            if ((touchPos.x>695) && (touchPos.x<800) && (touchPos.y>0) && (touchPos.y<100)){
                AssetHandler.button.play();
                isPressed = true;
                isPause = true;
            }else {
                // Rocket button: box 300 to 500 across by 1000 to 1200 down at the bottom centre.
                if (((touchPos.x > 300) && (touchPos.x < 500) && (touchPos.y > 1000) && (touchPos.y < 1200))) {
                    isPressed = true;
                    if(!preloseState){
                        // In play a rocket fires only if one is held, uses remain, and no rocket
                        // or ring is running.
                        if((rockets > 0)&&(rocketsUseCount<rocketsUseCountLimit)&&(!ball.isRocket)&&(!rocketsBublActive)) {
                            rockets--;
                            rocketsUseCount++;
                            activateRocketBubbles();
                            ball.rocket(0, needObjMove);
                        }
                    }else{
                        // No use-limit test is needed here, because the countdown only starts
                        // while uses remain. A rescue cancels it and relaunches the ball 5 px
                        // above the down line moving up, so the next frame does not meet the
                        // down-line test again; with no rockets the purchase overlay opens.
                        if (rockets > 0) {
                            resetPrelose();
                            rockets--;
                            rocketsUseCount++;
                            activateRocketBubbles();
                            ball.rocket(0, needObjMove);
                            ball.position.y = ball.downLine - 5;
                            ball.velocityY = -1;
                        }else{
                            isPause = true;
                            purchase = true;
                            resetPrelose();
                        }
                    }
                }
            }
        }
    }
    //****GAMEOVERBTN********
    private void gameoverButtoncheck(){
        if (!isPressed){
            // Restart box: saves the record, returns unspent rockets to storage and rebuilds the
            // round.
            if ((touchPos.x > 250) && (touchPos.x < 550) && (touchPos.y > 350) && (touchPos.y < 515)) {
                saveRecord();
                saverocets();
                resetData();
                AssetHandler.button.play();
                isPause = false;
                isPressed = true;
            }else{
                // Menu box: saves settings, record and rockets, refreshes the notification, then
                // leaves.
                if ((touchPos.x > 250) && (touchPos.x < 550) && (touchPos.y > 550) && (touchPos.y < 715)) {
                    isPressed = true;
                    saveSettings();
                    saveRecord();
                    saverocets();
                    checkNotify();
                    AssetHandler.button.play();
                    game.setScreen(new MainMenu(game));
                }
                // Leader badge, active only for a new best: stops its blinking, submits the score
                // and opens the leader view.
                if (Physic.isEventinRect(touchPos,200,750,400,110)) {
                    if (newbest){
                        afterGameRecordBoomBool = false;
                        isPressed = true;
                        AssetHandler.sendLeaderScore(score);
                        AssetHandler.button.play();
                        AssetHandler.getLeaderView();
                    }
                }
            }
        }
    }

    /**
     * Same two boxes as the game-over overlay: resume, or save and go to the menu.
     */
    private void pauseButtoncheck(){
        if (!isPressed) {
            if ((touchPos.x>250) && (touchPos.x<550) && (touchPos.y>350) && (touchPos.y <515)) {
                AssetHandler.button.play();
                isPause = false;
                isPressed = true;
            }
            if ((touchPos.x > 250) && (touchPos.x < 550) && (touchPos.y > 550) && (touchPos.y < 715)) {
                isPressed = true;
                saveSettings();
                saveRecord();
                saverocets();
                checkNotify();
                AssetHandler.button.play();
                game.setScreen(new MainMenu(game));
            }
        }
    }
    //****************PURCHASHE***********************
    @Override
    public void sucPurchace(String sku) {
        // An "err" result only unlocks new purchases; approvePurchace later matches neither
        // product name for it and just clears the pending state.
        if(sku.equals("err")){
            purchashingState = false;
        }
       sucPurchasheState = true;
       AddRockets = true;
       sucSku = sku;
    }

    /**
     * Ignores the request while another purchase is in flight.
     */
    private void startPurchace(String sku){
        if(!purchashingState){
            purchashingState = true;
            AssetHandler.startPurchashe(sku);
        }
    }

    public void approvePurchace(String name) {
        if (name.equals("rockets_x10")) {
            // A product fills this round up to the remaining uses and stores the rest. Example:
            // rocketsUseCount 2 gives 3 for the round, with 7 stored for rockets_x10 or 22 for
            // rockets_x25.
            int rocketsDelta = rocketsUseCountLimit - rocketsUseCount;
            rockets += rocketsDelta;
            saverocets(10 - rocketsDelta);
            AssetHandler.moneta.play();
        }
        if (name.equals("rockets_x25")) {
            int rocketsDelta = rocketsUseCountLimit - rocketsUseCount;
            rockets += rocketsDelta;
            saverocets(25 - rocketsDelta);
            AssetHandler.moneta.play();
        }
        sucPurchasheState = false;
        purchashingState = false;
        sucSku = null;
    }


    private void purchaseButtoncheck(){
        // No button works while a purchase is in flight.
        if (!isPressed && !purchashingState){
            if ((touchPos.x > 160) && (touchPos.x < 270) && (touchPos.y > 300) && (touchPos.y < 530)){
                // The ad offer works only with a video loaded and no rockets; it sets adVideoPause
                // so resume grants rockets when the game comes back.
                if (AssetHandler.adVideoLoad && rockets == 0) {
                    AssetHandler.button.play();
                    lastAdVideoRun = now;
                    adVideoPause = true;
                    AssetHandler.adVideoLoad = false;
                    AssetHandler.playAdVideo();
                }
            }
            if ((touchPos.x > 320) && (touchPos.x < 430) && (touchPos.y > 300) && (touchPos.y < 530)) {
                isPressed = true;
                AssetHandler.button.play();
                startPurchace("rockets_x10");
            }
            if ((touchPos.x > 470) && (touchPos.x < 580) && (touchPos.y > 300) && (touchPos.y < 530)) {
                isPressed = true;
                AssetHandler.button.play();
                startPurchace("rockets_x25");
            }
            // Menu box: saves record and rockets, updates the notification and leaves.
            if ((touchPos.x > 160) && (touchPos.x < 405) && (touchPos.y > 570) && (touchPos.y < 705)) {
                isPressed = true;
                saveRecord();
                saverocets();
                AssetHandler.button.play();
                checkNotify();
                game.setScreen(new MainMenu(game));
            }
            // Continue box: with rockets it revives the ball like the countdown rescue and closes
            // the overlay; without them it saves and restarts the round.
            if ((touchPos.x > 415) && (touchPos.x < 660) && (touchPos.y > 570) && (touchPos.y < 705)) {
                isPressed = true;
                if(rockets>0){
                    rockets--;
                    rocketsUseCount++;
                    activateRocketBubbles();
                    AssetHandler.buble.play();
                    ball.rocket(0,needObjMove);
                    ball.position.y = ball.downLine - 5;
                    ball.velocityY = -1;
                    isPause = false;
                    purchase = false;
                }else {
                    saveSettings();
                    saveRecord();
                    saverocets();
                    isPause = false;
                    purchase = false;
                    resetData();
                }
            }
        }
    }

    //----------STATE_INFUNCTIONS-----------------
    public boolean isUnderwaterUPLine(){
        // True in stage 4 when fewer than 8 points remain before the next stage. Tracing
        // checkStage from score 0, stage 4 begins at score 80 with nextround 115, so this holds
        // from score 108.
        return (stage == 4) && (nextround - score < 8);
    }

    /**
     * Stages advance at score 10, then each move from a stage below 14 adds 35 to nextround and
     * later moves add 15: score 10 gives stage 2 and nextround 45, score 45 stage 3, score 80
     * stage 4.
     */
    private void checkStage () {
        if (score >= nextround) {
            if (stage < 14) {
                nextround += 35;
            } else {
                nextround += 15;
            }
            stageChange(++stage);
        }
    }

    private void checkNotify(){
        POJO.GameStates state = StorageDataHandler.loadGameState();
        // Reads stored rockets: more than 3 clears the notification, fewer than 3 adds one for the
        // shortfall and, if rockets were added this round, saves the timer; exactly 3 changes
        // nothing.
        if(state.rockets>3){
            AssetHandler.clearNotify();
        }
        if(state.rockets < 3){
            int count = 3 - state.rockets;
            AssetHandler.addNotify(count);
            if(AddRockets) {
                StorageDataHandler.saveTimerGame(now);
            }
        }
    }

    /**
     * Each stage sets the com mix and may change block width and background; stage 14 and above
     * fall to default, raising gravity by 1 and ball impulse by 20 on every later stage change.
     */
    private void stageChange (int newStage){
        switch (newStage) {
            case 2:
                comhandler.setCurrComs("Grizun",50,"Buliga");
                break;
            case 3:
                comhandler.setCurrComs("Grizun",85,"Buliga");
                numcominblock = 2;
                backHandler.setCurrback("underwater");
                backHandler.nextStatic();
                break;
            case 4:
                comhandler.setCurrComs("Grizun",90,"Buliga");
                break;
            case 5:
                comhandler.setCurrComs("Grizun",20,"Buliga",25,"Zubik");
                backHandler.setCurrback("earth");
                backHandler.nextMove();
                break;
            case 6:
                comhandler.setCurrComs("Buliga",5,"Grizun",35,"Zubik");
                numcominblock = 1;
                break;
            case 7:
                comhandler.setCurrComs("Grizun",10,"Zubik");
                backHandler.setCurrback("water");
                backHandler.nextMoveMove();
                break;
            case 8:
                numcominblock = 2;
                comhandler.setCurrComs("Bill",30,"Zubik",85,"Buliga");
                break;
            case 9:
                comhandler.setCurrComs("Zubik",50,"Bill",70,"Liety");
                numcominblock = 1;
                backHandler.setCurrback("air");
                backHandler.nextStatic();
                break;
            case 10:
                comhandler.setCurrComs("Bill",50,"Zubik",90,"Buliga");
                numcominblock = 2;
                break;
            case 11:
                comhandler.setCurrComs("Liety",70,"Bill");
                numcominblock = 1;
                backHandler.setCurrback("space");
                backHandler.nextStaticStatic();
                break;
            case 12:
                comhandler.setCurrComs("Liety");
                break;
            case 13:
                comhandler.setCurrComs("Liety",50,"Zubik");
                break;
            default:
                gravity += 1;
                ball.impulse += 20;
                break;
        }

    }
    //---------RESETS-----------------------
    private void resetPrelose() {
        // Ends the countdown and restarts its blink from full alpha.
        preloseState = false;
        preloseTime = 0;
        preloseAlpha = 1f;
        alphaGo = false;
    }
    /**
     * Starts a fresh round after game over. Pools are cleared so new coms are built from the
     * Buliga mix set just before; settings are loaded after the new Ball since they write its
     * fields, and loadGameState withdraws the rockets the caller returned to storage.
     */
    private void resetData(){
        gameover = false;
        newbest = false;
        AddRockets = false;
        afterGameRecordBoomBool = false;
        achivmentHandler.sessionCountListner();
        gameTime = 0;
        //----staged data
        rocketsUseCount = 0;
        score = 0;
        stage = 1;
        nextround = 10;
        comhandler.setCurrComs("Buliga");
        numcominblock = 2;
        comlist.clear();
        comPool.clear();
        explosionArray.clear();
        explosionPool.clear();
        backHandler.animArray.clear();
        rocketBubblesArray.clear();
        gamebulblist.clear();
        bulbArray.clear();
        ball.position.set(400, 1000);
        // A new BackHandler and Ball replace the old ones rather than being reset.
        backHandler = new BackHandler(3, 800, 1200, this);
        ball = new Ball(400, 800, 65, 60, currentBall);
        ball.setLines(0, 800, 1200);
        bestscore = ScoreRecordHandler.instance().getBestRecord();
        achivmentHandler.reset();
        loadSettings();
        loadGameState();
        createStartComs();
        createRocketBubbles();
        createTextCache();
    }
    //--Storage----
    private void loadSettings(){
        // With no stored settings the fields keep their current values.
        POJO.Settings settings = StorageDataHandler.loadGameSettings();
        if(settings != null) {
            gravity = settings.gravity;
            linedata = settings.line;
            ball.impulse = settings.impulse;
            ball.xstep = settings.xstep;
            ball.maxVelosityX = settings.maxxvel;
            transformReset = settings.transformReset;
            transfrmData = settings.transformReset;
            globalspeed = settings.globalspeed;
            linelimit = settings.linelimit;
            isSound = settings.issound;
        }
    }
    private void saveSettings(){
        // The first two constructor arguments are fixed numbers; the rest come from the running
        // game.
        POJO.Settings setting = new POJO.Settings(35,1300,ball.xstep,ball.maxVelosityX,transformReset,globalspeed,linelimit, isSound, linedata);
        StorageDataHandler.saveGameSettings(setting);
    }
    //--loadStates------------------
    private void loadGameState(){
        // Withdraws up to rocketsUseCountLimit rockets from storage into this round: stored 8
        // gives 5 here and leaves 3, stored 2 gives 2 and leaves 0.
        POJO.GameStates state = StorageDataHandler.loadGameState();
         if(state.rockets>=rocketsUseCountLimit){
             rockets = rocketsUseCountLimit;
             saverocets(-rocketsUseCountLimit);
         } else{
             rockets = state.rockets;
             saverocets(-state.rockets);
         }
        currentBall = state.active;
    }
    /**
     * Returns this round's unspent rockets to storage; nothing is written when none remain.
     */
    private void saverocets(){
        POJO.GameStates state = StorageDataHandler.loadGameState();
        if(rockets > 0) {
            StorageDataHandler.saveRocets(state.rockets + rockets);
        }
    }

    /**
     * Adds countRockets to the stored total; a negative count withdraws.
     */
    private void saverocets(int countRockets){
        POJO.GameStates state = StorageDataHandler.loadGameState();
        StorageDataHandler.saveRocets(state.rockets + countRockets);
    }
    /**
     * Records score and play time, then writes the records to storage.
     */
    private void saveRecord(){
        //--saveRecord
        ScoreRecordHandler.instance().addRecord(score, gameTime);
        ScoreRecordHandler.instance().saveRecordsOnStorage();
    }

    private void logprint(String str){
        Gdx.app.error("GScr",str);
    }
}
