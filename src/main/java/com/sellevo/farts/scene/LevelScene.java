/*
 * Builds a level-selection screen: a dithered background and a grid of 16 tappable level icons,
 * each labelled with its number. Touching an icon records its level in ResourcesManager and plays
 * a scale pulse whose end loads the game scene through the shared loadLevelListener. The scroll
 * callbacks share distanceX and page: onScrollStarted clears the total, onScroll pans the camera
 * and adds to it, and onScrollFinished either shifts the camera by one page width or undoes the
 * pan.
 */
package com.sellevo.farts.scene;

import android.util.Log;

import com.sellevo.farts.base.BaseScene;
import com.sellevo.farts.manager.ResourcesManager;
import com.sellevo.farts.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.opengl.util.GLState;
import org.andengine.util.modifier.IModifier;

public class LevelScene extends BaseScene implements IOnSceneTouchListener, ClickDetector.IClickDetectorListener {

    private static final int LEVEL_COLUMNS_PER_SCREEN = 4;
    /**
     * Threshold compared against the total drag of one scroll, in scene units.
     */
    private static final int TURN_PAGE_DISTANCE = 150;
    private static final int LEVEL_ROWS_PER_SCREEN = 4;
    private static final int LEVEL_PADDING = 3;
    private static final int LEVEL_PAGES = 1;
    private static final int LEVELS = 16;
    /**
     * Sum of pDistanceX over the current scroll; reset at each scroll start.
     */
    private float distanceX;
    private int page = 0;
    private static final String TAG = "Levels";

    @Override
    public void createScene() {

        createBackground();

        setOnSceneTouchListener(this);
        setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);
        setOnSceneTouchListenerBindingOnActionDownEnabled(true);

        createLevelBoxes();
    }

    private void createBackground() {
        Sprite backSpr = new Sprite(0, 0, resourcesManager.mParallaxLayerBackTextureRegion, vbom) {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera) {
                super.preDraw(pGLState, pCamera);
                // Dithering is switched on just before this sprite draws.
                pGLState.enableDither();
            }
        };

        // Width and centre scale with the page count, so the background spans every page.
        backSpr.setSize(camera.getWidth() * LEVEL_PAGES, camera.getHeight());
        backSpr.setPosition(camera.getCenterX() * LEVEL_PAGES, camera.getCenterY());
        attachChild(backSpr);
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    @Override
    public void disposeScene() {
    }

    public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
            final float pDistanceY) {

        distanceX = 0;
    }

    public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
            final float pDistanceY) {

        // The camera moves opposite to the finger, so the content follows the drag.
        camera.offsetCenter(-pDistanceX, 0);

        distanceX += pDistanceX;
    }

    /**
     * One listener is shared by every level box; whichever box's pulse ends first starts the game
     * scene load.
     */
    IEntityModifier.IEntityModifierListener loadLevelListener = new IEntityModifier.IEntityModifierListener() {

        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            SceneManager.getInstance().loadGameScene(engine);
        }

        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

        }
    };

    public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX,
            final float pDistanceY) {

        Log.d(TAG, "page: " + page);

        // check if the page needs to be turned
        if (distanceX > TURN_PAGE_DISTANCE && page > 0) {
            page = page - 1;
            // onScroll already moved the camera by -distanceX, so adding distanceX - width nets
            // exactly one page width left; e.g. a drag of 200 on an 800-wide camera gives 200 -
            // 800 = -600 here, -800 overall.
            camera.offsetCenter(distanceX - resourcesManager.camera.getWidth(), 0);
        }
        else if (distanceX < -TURN_PAGE_DISTANCE && page < 0) {
            page = page + 1;
            // Mirrors the branch above: the net shift is one page width to the right.
            camera.offsetCenter(distanceX + resourcesManager.camera.getWidth(), 0);
        }
        else {
            // Adding back the accumulated drag returns the camera to where the scroll began.
            camera.offsetCenter(distanceX, 0);
        }
    }

    private void createLevelBoxes() {

        int levelCounter = 1;
        int boxX = LEVEL_PADDING;
        int boxY = LEVEL_PADDING;

        // Row and column steps are each a quarter of the camera size, as the padding is added back
        // when stepping; with a height of 480 rows sit 120 apart.
        int spaceBetweenRows = (int) (camera.getHeight() / LEVEL_ROWS_PER_SCREEN) - LEVEL_PADDING;
        int spaceBetweenColumns = (int) (camera.getWidth() / LEVEL_COLUMNS_PER_SCREEN) - LEVEL_PADDING;

        for (int pages = 0; pages < LEVEL_PAGES; pages++) {
            int startX = (int) (pages * resourcesManager.camera.getWidth());
            // The cast binds to the height alone, so the three-quarter split is integer
            // arithmetic; a height of 480 puts the top row at 360 + 3.
            int startY = (int) camera.getHeight() * 3 / 4;
            for (int rows = 0; rows < LEVEL_ROWS_PER_SCREEN; rows++) {
                for (int columns = 0; columns < LEVEL_COLUMNS_PER_SCREEN; columns++) {

                    final int levelToLoad = levelCounter;

                    // load the different textures
                    resourcesManager.farts_region.setCurrentTileIndex(levelToLoad - 1);

                    // create the box
                    Sprite face = new Sprite(camera.getCenterX() / 4 + (startX + boxX), startY + boxY,
                            resourcesManager.farts_region, vbom) {
                        @Override
                        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                float pTouchAreaLocalY) {

                            // Runs on every touch event on this box, not just DOWN, so it always
                            // holds the last box touched.
                            ResourcesManager.getInstance().intLevel = levelToLoad;

                            // The level is loaded only when the last of the three pulses (0.22 s
                            // in total) finishes, through loadLevelListener. Only the DOWN starts them,
                            // so a touch loads the level once.
                            if (pSceneTouchEvent.isActionDown()) {
                                SequenceEntityModifier entityModifier = new SequenceEntityModifier(new ScaleModifier(0.09f, 0.3f, 0.375f),
                                        new ScaleModifier(0.07f, 0.375f, 0.3f), new ScaleModifier(0.06f, 0.3f, 0.375f, loadLevelListener));
                                // Registered on the box itself, so the pulse scales this box from
                                // its base 0.3.
                                registerEntityModifier(entityModifier);
                            }

                            return true;
                        }
                    };

                    // Matches the starting and ending scale of the pulse.
                    face.setScale(0.3f);
                    attachChild(face);
                    registerTouchArea(face);

                    // add an text with the levelcounter to it
                    int textPosition;
                    // The text is in the box's local coordinates; two-digit numbers start further
                    // left (40 instead of 50) because they are wider.
                    if (levelCounter < 10) {
                        textPosition = 50;
                    }
                    else {
                        textPosition = 40;
                    }
                    Text text = new Text(textPosition, 20, resourcesManager.font, String.valueOf(levelCounter), vbom);
                    face.attachChild(text);

                    levelCounter++;
                    boxX += spaceBetweenColumns + LEVEL_PADDING;

                    // The counter has already been incremented, so this stops right after level 16
                    // is placed.
                    if (levelCounter > LEVELS) {
                        break;
                    }
                }

                // Leaving here skips the row step, so nothing moves past the last level.
                if (levelCounter > LEVELS) {
                    break;
                }
                // Rows step to lower y values, one quarter of the camera height per row.
                boxY -= spaceBetweenRows + LEVEL_PADDING;
                boxX = LEVEL_PADDING;
            }
            // Each page restarts the vertical offset, while startX places the page one camera
            // width further right.
            boxY = LEVEL_PADDING;
        }
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Returning true marks every scene touch as handled.
        return true;
    }

    @Override
    public void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
    }
}
