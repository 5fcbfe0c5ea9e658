/*
 * Shows the saved score records as a striped, ranked table with a back button and a leaderboard
 * button. show() loads the records and builds the renderers. Each render() clears the screen,
 * stamps the time into now, then runs update() for touch and draw() for painting. All positions
 * live in an 800x1200 camera space with y pointing down. Touches are unprojected into that space
 * so they can be compared with the same rectangles that draw() uses.
 */
package com.alterel.InfinityJump.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.alterel.InfinityJump.AssetHandler;
import com.alterel.InfinityJump.GameEntity;
import com.alterel.InfinityJump.Phisycs.Physic;
import com.alterel.InfinityJump.ScoreRecordHandler;
import com.alterel.InfinityJump.VisualBitmap;

public class RecordScreen extends DefaultScreen {

    SpriteBatch batch;
    BitmapFont bitmapFont;
    ShapeRenderer shapeRenderer;
    OrthographicCamera camera;
    Vector3 touchPos = new Vector3();

    GameEntity back;

    Array<String> recordlist;

    FPSLogger logger;

    public RecordScreen(Game game) {
        super(game);
    }

    @Override
    public void show() {
        AssetHandler.showBanner();
        ScoreRecordHandler.instance().loadRecords();
        recordlist = ScoreRecordHandler.instance().getRecordListText();
        logger = new FPSLogger();
        batch = new SpriteBatch();
        bitmapFont = AssetHandler.createBitmapFont();
        shapeRenderer = new ShapeRenderer();
        camera = new OrthographicCamera();
        // Passing true flips the y axis so it grows downward, matching raw touch coordinates; this
        // is why every texture below is drawn with flipY set to true.
        camera.setToOrtho(true, 800, 1200);
        back = new GameEntity(0, 0, 800, 1200);
        back.visual = new VisualBitmap(AssetHandler.getT("main"), back, 1000, 1500);
    }

    @Override
    public void hide() {
        disposeAfterFrame(batch, bitmapFont, shapeRenderer);
    }

    @Override
    public void render(float dt) {
        Gdx.gl.glClearColor( 0, 0, 0, 1 );
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        now = System.currentTimeMillis();
        update(dt);
        draw(dt);
    }

    public void update(float dt) {
        if(Gdx.input.isTouched()) {
            // Once the leaderboard button has set screenTouch, a held finger is ignored until it
            // is lifted, so the view opens only once per press.
            if(screenTouch) return;
            touchPos.set(Gdx.input.getX(), Gdx.input.getY(), 0);
            camera.unproject(touchPos);
        } else {
            // The origin lies outside both button rectangles, so no button fires while nothing is
            // touched.
            touchPos.set(0, 0, 0);
            if(screenTouch) screenTouch = false;
        }

        // Back button covers x 580..780 and y 310..416, the same rectangle as the bricks cell
        // drawn in draw().
        if(Physic.isEventinRect(touchPos, 580, 310, 200, 106)) {
            AssetHandler.hideBanner();
            AssetHandler.button.play();
            game.setScreen(new MainMenu(game));
        }

        if(Physic.isEventinRect(touchPos, 200, 1090, 400, 110)) {
            AssetHandler.button.play();
            AssetHandler.getLeaderView();
            screenTouch = true;
        }
    }

    public void draw(float dt) {
        camera.update();
        batch.setProjectionMatrix(camera.combined);
        shapeRenderer.setProjectionMatrix(camera.combined);
        batch.begin();

        batch.disableBlending();
        back.visual.draw(batch, now);
        batch.enableBlending();
        batch.draw(AssetHandler.getT("wind"), 10, 310, 780, 880, 0, 0, 800, 1200, false, true);

        batch.draw(AssetHandler.getT("bricks"), 580, 310, 200, 106, 512, 512, 256, 145, false, true);
        // While the button is pressed, the image is drawn smaller and inset by 20 px (x 220..590
        // instead of 200..600), which gives a pressed look.
        if(Physic.isEventinRect(touchPos, 200, 1090, 400, 110))
            batch.draw(AssetHandler.getT("leader"), 220, 1110, 370, 80, 0, 0, 512, 148, false, true);
        else
            batch.draw(AssetHandler.getT("leader"), 200, 1090, 400, 110, 0, 0, 512, 148, false, true);

        int x = 140;
        int y = 450;

        batch.end();

        // GL blending must be on for the 0.2-alpha row stripes, because the shape renderer draws
        // outside the batch.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        int tmpY = y;
        // Row i is an 80 px stripe from 430+80i to 510+80i; even and odd rows use different greys.
        for(int i = 0; i < recordlist.size; i++) {
            if(i%2 == 0) {
                shapeRenderer.setColor(0.50f, 0.50f, 0.50f, 0.2f);
            } else {
                shapeRenderer.setColor(0.75f, 0.75f, 0.75f, 0.2f);
            }
            shapeRenderer.rect(113, tmpY-20, 570, 80);
            tmpY+=80;
        }

        shapeRenderer.end();

        batch.begin();

        bitmapFont.getData().setScale(0.65f, 0.65f);

        for(int i = 0; i < recordlist.size; i++) {
            // Only the first three rows get an icon, each taken from a different 256x256 cell of
            // the raiting texture.
            if(i == 0) batch.draw(AssetHandler.getT("raiting"), 113, y-20, 85, 80, 0, 0, 256, 256, false, true);
            else if (i == 1)batch.draw(AssetHandler.getT("raiting"), 113, y-20, 85, 80, 256, 0, 256, 256, false, true);
            else if (i == 2)batch.draw(AssetHandler.getT("raiting"), 113, y-20, 85, 80, 0, 256, 256, 256, false, true);

            // Each record string must hold at least three '&'-separated fields, or the indexing
            // below throws.
            String[] recordData = recordlist.get(i).split("&");
            bitmapFont.draw(batch, recordData[0], x, y);
            int tmpX = 290;
            // The second column moves 10 px left per extra character: length 1 is drawn at 290, 2
            // at 280, 3 at 270; longer values fall back to 290.
            if(recordData[1].length() == 2) tmpX = 280;
            else if(recordData[1].length() == 3) tmpX = 270;
            bitmapFont.draw(batch, recordData[1], tmpX, y);
            bitmapFont.draw(batch, recordData[2], 450, y);

            y+=80;
        }

        // Restores the default scale so later text drawn with this font is not shrunk.
        bitmapFont.getData().setScale(1, 1);

        batch.end();
    }
}
