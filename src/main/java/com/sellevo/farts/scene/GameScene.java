/*
 * Builds and runs one playable level: a parallax background, a HUD with a score label, an analog
 * stick and a jump button, a Box2D world, and then the level XML asset, whose entity elements
 * become sprites, physics bodies or both. Input from the HUD starts the player running on the
 * first touch, then steers it or makes it jump. Pickups, holes and the goal check for overlap with
 * the player on every update. On a hit they add to the score and star counter, stop the player or
 * show the level-complete window, and then hide themselves. A contact listener counts the player's
 * foot contacts and turns some static platforms dynamic when the player lands on them.
 */
package com.sellevo.farts.scene;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.sellevo.farts.GameActivity;
import com.sellevo.farts.base.BaseScene;
import com.sellevo.farts.extras.LevelCompleteWindow;
import com.sellevo.farts.manager.ResourcesManager;
import com.sellevo.farts.manager.SceneManager;
import com.sellevo.farts.object.Player;

import java.io.IOException;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.AutoParallaxBackground;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackInOut;
import org.xml.sax.Attributes;

/**
 * Scene for one level. resourcesManager.intLevel picks the level asset that createScene loads, and
 * the same manager holds the running score and the unlocked-level count.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener
{
    //ENTITY LOADER TAGS
    private static final String TAG_ENTITY = "entity";
    /**
     * XML attribute names the entity loader reads. A missing attribute makes SAXUtils throw, so
     * every one of these must be present on each entity element.
     */
    private static final String TAG_ENTITY_ATTRIBUTE_X = "x";
    private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";
    private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "name";
    private static final String TAG_ENTITY_ID = "id";
    private static final String TAG_ENTITY_ROTATION = "rotation";
    private static final String TAG_ENTITY_attribute1 = "attribute1";
    private static final String TAG_ENTITY_attribute2 = "attribute2";
    private static final String TAG_ENTITY_attribute3 = "attribute3";
    private static final String TAG_ENTITY_attribute4 = "attribute4";
    /**
     * Values of the name attribute, each selecting a branch in the entity loader. They are
     * compared with String.equals, so declaring them as Object still matches. Several values share
     * a branch: "hole" and "log" build the same sprite, and so do "star" and "cookie".
     */
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1 = "platform1";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2 = "platform2";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM3 = "platform3";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM4 = "platform4";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM5 = "platform5";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_HOLE = "hole";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LOG = "log";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COOKIE = "cookie";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BALLOON = "balloon";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_CUPCAKE = "cupcake";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WHEEL = "wheel";
    /**
     * The player entity is named "train" in the level files. Every pickup, hole and goal reads the
     * player field in its update, so a level is expected to contain this entity.
     */
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER = "train";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEVEL_COMPLETE = "star";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL1 = "animal1";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL2 = "animal2";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL3 = "animal3";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL4 = "animal4";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL5 = "animal5";
    private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL6 = "animal6";


    private HUD gameHUD;
    private Text scoreText;
    private Text txtAddPoints;
    private Text gameOverText;
    private Text LevelNumberText;
    private boolean gameOverDisplayed = false;
    /**
     * Set by the first input from either the stick or the jump button. Until then the player is
     * not running and the level number stays on screen.
     */
    private boolean firstTouch = false;
    private PhysicsWorld physicsWorld;
    private Sprite sprSmoke;
    /**
     * Gate for smoke puffs. It is cleared when a puff is spawned and set again when that puff's
     * scale modifier finishes, so the stick spawns at most one puff at a time.
     */
    private boolean blnSmoke = true;
    private Player player;
    /**
     * Created after loadLevel. The hole, goal and death callbacks use it only at update time, so
     * it exists before any of them can run.
     */
    private LevelCompleteWindow levelCompleteWindow;
    /**
     * Scratch value for the balloon branch. It is set just before each balloon sprite is built and
     * copied into that sprite's own intScoreAdder, so later balloons do not change the points of
     * earlier ones.
     */
    private int randBalloon;
    /**
     * Points collected in this level only, not the running total. It is compared with 200 at the
     * goal to choose between two and three stars.
     */
    private int intStarCnt = 0;


    /**
     * Order matters here. createPhysics must run before loadLevel because the entity loader builds
     * bodies in physicsWorld and passes it to the player. The HUD is created before the player
     * exists, which works because its listeners touch player only when input arrives.
     */
    @Override
    public void createScene()
    {
        createBackground();
        createHUD();
        createPhysics ();
        loadLevel(resourcesManager.intLevel);
        resourcesManager.loadads();
        createGameOverText();
        createPoints();
        createLevelText();
        levelCompleteWindow = new LevelCompleteWindow(vbom);
        // onSceneTouchEvent returns false for every event, so this registration handles no input
        // itself.
        setOnSceneTouchListener(this);
    }

    /**
     * Shows the interstitial held by GameActivity if it has finished loading. Otherwise it forces
     * a refresh so that a later call can show it.
     */
    public void showInter(){
        if (GameActivity.interstitial.isReady())
        {
            GameActivity.interstitial.show();
            Log.i("LOG","Showing Interstitial...");
        }
        else
        {
            GameActivity.interstitial.forceRefresh();
            Log.i("LOG","Interstitial not loaded...");
        }

    }

    /**
     * Creates the floating points label, fully transparent until a pickup starts its fade. The
     * initial text "10" is two characters long, and AndEngine uses that length as the label's
     * capacity, which is enough for the 10 to 50 point values addToScore writes into it.
     */
    private void createPoints()
    {
        txtAddPoints = new Text(camera.getCenterX(), 0, resourcesManager.font, "10", vbom);
        txtAddPoints.setAlpha(0);
        attachChild(txtAddPoints);
    }

    /**
     * Each call attaches a new smoke sprite that fades, drifts 95 up from near the player, and
     * grows from 0 to 2 over 3 s, then detaches it.
     */
    private void createSmoke()
    {
        // Only the finish callback does work: it reopens the smoke gate and schedules removal of
        // the puff that has just faded.
        IEntityModifier.IEntityModifierListener SmokeListener = new IEntityModifier.IEntityModifierListener()
        {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
            {}
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, final IEntity pItem)
            {
                blnSmoke = true;
                // The faded puff leaves the scene on the next update, not inside this one.
                engine.runOnUpdateThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        pItem.detachSelf();
                    }
                });
            }
        };

        // Each puff is a new sprite; sprSmoke only keeps a reference to the latest one.
        sprSmoke = new Sprite(0,0,resourcesManager.smoke, vbom);
        attachChild(sprSmoke);
        sprSmoke.clearEntityModifiers();
        // All four modifiers last 3 s. The x modifier starts and ends at the same value, which
        // pins the puff at the player's x plus 20 taken at spawn time. For example, a player at
        // (300, 200) gives a puff at x 320 rising from y 205 to 300. Only the scale modifier
        // carries the listener, so cleanup runs once per puff.
        sprSmoke.registerEntityModifier(new ParallelEntityModifier(
                new AlphaModifier(3, 1, 0),
                new MoveXModifier(3,  player.getX()+20, player.getX()+20),
                new MoveYModifier(3, player.getY()+5, player.getY()+100),
                new ScaleModifier(3, 0, 2, SmokeListener)
        ));
    }

    /**
     * Back leaves the level and loads the menu scene through the singleton scene manager.
     */
    @Override
    public void onBackKeyPressed()
    {
        SceneManager.getInstance().loadMenuScene(engine);
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_GAME;
    }

    /**
     * Undoes the camera state this scene set: it removes the HUD and any chase target and
     * recentres the camera at (400, 240), so the next scene does not inherit them.
     */
    @Override
    public void disposeScene()
    {
        camera.setHUD(null);
        camera.setChaseEntity(null);
        camera.setCenter(400,240);
    }


    /**
     * Declines every scene touch. Play input comes only from the HUD stick and button.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
    {
        return false;
    }

    /**
     * Registers two element handlers, then parses "level/<levelID>.xml" from the app assets; for
     * example, level 3 reads "level/3.xml". The root "level" element sets the camera bounds and
     * hands back the scene as parent. Each "entity" element becomes a sprite returned to the
     * loader, which places it under that parent.
     */
    private void loadLevel(int levelID)
    {
        SimpleLevelLoader levelLoader = new SimpleLevelLoader(vbom);

        // One fixture definition shared by every body built here: density 0, elasticity 0.01,
        // friction 0.5.
        final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0.01f, 0.5f);

        levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>("level")
        {
            @Override
            public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes, final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException
            {

                // Rounds to the nearest tenth, then integer-divides by 10, which leaves a whole
                // number. For example, a width of 1280.37 gives round(12803.7) = 12804, then 12804
                // / 10 = 1280.
                final int width = Math.round(SAXUtils.getFloatAttributeOrThrow(pAttributes, "width")*10)/10;
                final int height = Math.round(SAXUtils.getFloatAttributeOrThrow(pAttributes, "height")*10)/10;

                // With bounds enabled, the camera cannot show anything outside 0..width by
                // 0..height, even while following the player.
                camera.setBounds(0, 0, width, height); // here we set camera bounds
                camera.setBoundsEnabled(true);

                // Returning the scene makes it the parent of every entity element nested inside
                // the level element.
                return GameScene.this;
            }
        });

        levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(TAG_ENTITY)
        {
            @Override
            public IEntity onLoadEntity(final String pEntityName, final IEntity pParent, final Attributes pAttributes, final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData) throws IOException
            {
                // Each OrThrow call below throws on a missing attribute, which aborts the whole
                // level load.
                final String type = SAXUtils.getAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_TYPE);
                // Snaps x to the nearest multiple of 10. For example, 347 becomes round(34.7) * 10
                // = 350.
                final int x = Math.round((SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_X))/10)*10;
                // The file's y grows downwards, so it is flipped against the camera height to
                // match AndEngine's upward y, then snapped to 10. For example, with a height of
                // 480 and y 125: 480 - 125 = 355, round(35.5) = 36, giving 360.
                final int y = Math.round((camera.getHeight() - SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ATTRIBUTE_Y))/10)*10;
                // these attributes must be present, but their values are not used
                SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ID);
                SAXUtils.getFloatAttributeOrThrow(pAttributes, TAG_ENTITY_ROTATION);
                SAXUtils.getBooleanAttributeOrThrow(pAttributes, TAG_ENTITY_attribute1);
                SAXUtils.getBooleanAttributeOrThrow(pAttributes, TAG_ENTITY_attribute2);
                SAXUtils.getBooleanAttributeOrThrow(pAttributes, TAG_ENTITY_attribute3);
                SAXUtils.getBooleanAttributeOrThrow(pAttributes, TAG_ENTITY_attribute4);

                // Assigned once by whichever branch matches type. The final else throws, so every
                // path that reaches the end holds a sprite.
                final Sprite levelObject;

                if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1))
                {
                    levelObject = new Sprite(x, y, resourcesManager.platform1_region, vbom);
                    // Platform1 gets no physics connector, so the sprite keeps its placed position
                    // whatever happens to the body.
                    final Body body = PhysicsFactory.createBoxBody(physicsWorld,levelObject,BodyDef.BodyType.StaticBody,FIXTURE_DEF);
                    // The type string is the body's user data. The contact listener identifies
                    // bodies by comparing it and skips contacts where either body has none.
                    body.setUserData(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM1);
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2))
                {
                    levelObject = new Sprite(x, y, resourcesManager.platform2_region, vbom);
                    final Body body = PhysicsFactory.createBoxBody(physicsWorld,levelObject,BodyDef.BodyType.StaticBody,FIXTURE_DEF);
                    body.setUserData(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM2);
                    // The connector copies the body's position onto the sprite each physics step,
                    // but not its rotation.
                    physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, true, false));
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM4))
                {
                    // The contact listener drops platform4 0.2 s after the player lands on it by
                    // making its body dynamic. The connector then carries the sprite down with the
                    // body.
                    levelObject = new Sprite(x, y, resourcesManager.platform4_region, vbom);
                    final Body body = PhysicsFactory.createBoxBody(physicsWorld,levelObject,BodyDef.BodyType.StaticBody,FIXTURE_DEF);
                    body.setUserData(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM4);
                    physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, true, false));
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM5))
                {
                    // A spring pad. Each update it checks overlap with the player and calls spring
                    // while they touch, so the call repeats on every frame of contact.
                    levelObject = new Sprite(x, y, resourcesManager.platform5_region, vbom)
                    {
                        @Override
                        protected void onManagedUpdate(final float pSecondsElapsed)
                        {
                            super.onManagedUpdate(pSecondsElapsed);

                            if(player.collidesWith(this))
                            {
                                player.spring();
                            }
                        }
                    };
                    final Body body = PhysicsFactory.createBoxBody(physicsWorld,levelObject,BodyDef.BodyType.StaticBody,FIXTURE_DEF);
                    body.setUserData(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM5);
                    physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, true, false));
                    // Loops a 0.5 s rise of 15 and a 0.5 s return, one full bob per second.
                    levelObject.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                            new MoveYModifier(.5f, y, y+15),
                            new MoveYModifier(.5f, y+15, y)
                    )));
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM3))
                {
                    // Platform3 tilts back and forth, and the contact listener makes its body
                    // dynamic when the player lands on it.
                    levelObject = new Sprite(x, y, resourcesManager.platform3_region, vbom);
                    final Body body = PhysicsFactory.createBoxBody(physicsWorld,levelObject,BodyDef.BodyType.StaticBody,FIXTURE_DEF);
                    body.setUserData(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLATFORM3);
                    physicsWorld.registerPhysicsConnector(new PhysicsConnector(levelObject, body, true, false));

                    // The tilt comes from this modifier, not the body, because the connector
                    // ignores rotation. One cycle goes 0 to 15, back to 0, 0 to -15 and back to 0,
                    // at 1.5 s per step, so 6 s in all.
                    levelObject.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                            new RotationModifier(1.5f, 0,  15, EaseBackInOut.getInstance()),
                            new RotationModifier(1.5f, 15, 0, EaseBackInOut.getInstance()),
                            new RotationModifier(1.5f, 0,  -15, EaseBackInOut.getInstance()),
                            new RotationModifier(1.5f, -15, 0, EaseBackInOut.getInstance())
                    )));
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL1) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL2) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL3) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL4) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL5) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ANIMAL6))
                {
                    // All six animal names share one tiled region. Tile 1 is selected on that
                    // shared region before the sprite is built from it.
                    resourcesManager.animals_region.setCurrentTileIndex(1);
                    levelObject = new Sprite(x, y, resourcesManager.animals_region, vbom)
                    {
                        @Override
                        protected void onManagedUpdate(final float pSecondsElapsed)
                        {
                            super.onManagedUpdate(pSecondsElapsed);

                            // Overlap is polled each update instead of using a physics contact,
                            // since this sprite has no body.
                            if(player.collidesWith(this))
                            {
                                // Each animal is worth 10, added both to the running score and to
                                // this level's star count.
                                addToScore(10);
                                intStarCnt = intStarCnt + 10;
                                ResourcesManager.getInstance().sOink.play();

                                // floating points text
                                txtAddPoints.setPosition(player);
                                // The label has just been moved onto the player. Clearing its
                                // modifiers first restarts the fade if an earlier pickup is still
                                // animating it.
                                txtAddPoints.clearEntityModifiers();
                                // Over 2 s the label fades, shrinks to nothing and moves from the
                                // pickup's own y to 50 above it. The y values come from the
                                // pickup, not the player.
                                txtAddPoints.registerEntityModifier(new ParallelEntityModifier(
                                        new AlphaModifier(2, 1, 0),
                                        new MoveYModifier(2, y, y+50),
                                        new ScaleModifier(2,1,0)
                                ));

                                // Hiding the sprite and ignoring its updates makes the pickup
                                // one-shot: this check never runs again. The sprite stays attached
                                // to the scene.
                                setVisible(false);
                                setIgnoreUpdate(true);
                            }
                        }
                    };
                    // Pulses between scale 1 and 1.2, one second each way.
                    levelObject.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                            new ScaleModifier(1f, 1f, 1.2f),
                            new ScaleModifier(1f, 1.2f, 1f)
                    )));
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_CUPCAKE) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_WHEEL) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BALLOON))
                {
                    // Cupcake, wheel and balloon all use the balloon region. A random tile from 0
                    // to 4 picks both the look and the value.
                    Random r = new Random();
                    randBalloon = r.nextInt(5);
                    resourcesManager.balloon_region.setCurrentTileIndex(randBalloon);
                    levelObject = new Sprite(x, y, resourcesManager.balloon_region, vbom)
                    {
                        // Evaluated when this sprite is built, while randBalloon still holds the
                        // tile just chosen. For example, tile 3 gives (3 + 1) * 10 = 40 points.
                        int intScoreAdder = (randBalloon+1)*10;
                        @Override
                        protected void onManagedUpdate(final float pSecondsElapsed)
                        {
                            super.onManagedUpdate(pSecondsElapsed);

                            if(player.collidesWith(this))
                            {
                                // Adds this sprite's own value, so a tile 0 balloon adds 10 and a
                                // tile 4 balloon adds 50, to both the score and the star count.
                                addToScore(intScoreAdder);
                                intStarCnt = intStarCnt + intScoreAdder;
                                ResourcesManager.getInstance().sOink.play();

                                // floating points text
                                txtAddPoints.setPosition(player);
                                txtAddPoints.clearEntityModifiers();
                                txtAddPoints.registerEntityModifier(new ParallelEntityModifier(
                                        new AlphaModifier(2, 1, 0),
                                        new MoveYModifier(2, y, y+50),
                                        new ScaleModifier(2,1,0)
                                ));

                                setVisible(false);
                                setIgnoreUpdate(true);
                            }
                        }
                    };
                    levelObject.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
                            new ScaleModifier(1f, 1f, 1.2f),
                            new ScaleModifier(1f, 1.2f, 1f)
                    )));
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_HOLE) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LOG))
                {
                    // Hole and log both build a black-hole sprite with no body. Touching it stops
                    // the player and shows the level window with one star, once.
                    levelObject = new Sprite(x, y, resourcesManager.blackhole_region, vbom)
                    {

                        @Override
                        protected void onManagedUpdate(final float pSecondsElapsed)
                        {
                            super.onManagedUpdate(pSecondsElapsed);

                            if(player.collidesWith(this))
                            {
                                player.setStopRunning();
                                levelCompleteWindow.display(LevelCompleteWindow.StarsCount.ONE, GameScene.this, camera);
                                setVisible(false);
                                setIgnoreUpdate(true);
                            }
                        }
                    };
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_PLAYER))
                {
                    // The player is built with the physics world and the camera. Its onDie
                    // override stops it, shows the one-star window and hides it. The field and
                    // levelObject both refer to this one instance.
                    player = new Player(x,y, vbom, camera, physicsWorld)
                    {


                        @Override
                        public void onDie()
                        {
                            player.setStopRunning();

                            Log.i("LOG","Game Over ... " + ResourcesManager.getInstance().intLevel + ":" + ResourcesManager.getInstance().intMaxLevel);
                            levelCompleteWindow.display(LevelCompleteWindow.StarsCount.ONE, GameScene.this, camera);

                            setVisible(false);
                            setIgnoreUpdate(true);
                        }
                    };
                    // Returned like any other sprite, so the loader attaches the player to the
                    // scene as well.
                    levelObject = player;
                }
                else if(type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_LEVEL_COMPLETE) || type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_COOKIE))
                {
                    // Star and cookie both build the goal; touching it ends the level.
                    levelObject = new Sprite(x, y, resourcesManager.complete_stars_region, vbom)
                    {
                        @Override
                        protected void onManagedUpdate(final float pSecondsElapsed)
                        {
                            super.onManagedUpdate(pSecondsElapsed);

                            if(player.collidesWith(this))
                            {
                                player.setStopRunning();
                                Log.i("LOG","level status ... " + ResourcesManager.getInstance().intLevel + ":" + ResourcesManager.getInstance().intMaxLevel);
                                // Unlocks the next level only when the player has finished the
                                // highest unlocked level and that level is below 16. For example,
                                // intLevel 5 with intMaxLevel 5 raises the max to 6, while
                                // replaying level 3 with a max of 5 changes nothing.
                                if (ResourcesManager.getInstance().intLevel == ResourcesManager.getInstance().intMaxLevel){
                                    if (ResourcesManager.getInstance().intLevel < 16) {
                                        ResourcesManager.getInstance().intMaxLevel++;
                                        Log.i("LOG", "New level Achieved ... " + ResourcesManager.getInstance().intMaxLevel);
                                    }

                                }
                                // Preferences are saved on every goal touch, whether or not the
                                // max level changed.
                                ResourcesManager.getInstance().SavePreferences();
                                // More than 200 level points gives three stars: 210 gives THREE,
                                // while exactly 200 gives TWO. Reaching the goal always gives at
                                // least two.
                                if (intStarCnt > 200) {
                                    levelCompleteWindow.display(LevelCompleteWindow.StarsCount.THREE, GameScene.this, camera);
                                } else {
                                    levelCompleteWindow.display(LevelCompleteWindow.StarsCount.TWO, GameScene.this, camera);
                                }
                                setVisible(false);
                                setIgnoreUpdate(true);
                            }
                        }
                    };
                }
                else
                {
                    // Any name not matched above is logged and rejected, which stops the level
                    // from loading.
                    Log.i("LOG","Extras tags for " + type);
                    throw new IllegalArgumentException();
                }

                // Culling skips drawing the sprite while it is outside the camera.
                levelObject.setCullingEnabled(true);

                return levelObject;
            }
        });

        // The parse runs within this call, so all sprites and bodies exist when createScene goes
        // on to the next step.
        levelLoader.loadLevelFromAsset(activity.getAssets(), "level/" + levelID + ".xml");
    }

    /**
     * Shows "Level N" 100 above the camera centre. It stays until the first input fades it out.
     */
    private void createLevelText()
    {
        LevelNumberText = new Text(0, 0, resourcesManager.font, "Level " + resourcesManager.intLevel, vbom);
        LevelNumberText.setPosition(camera.getCenterX(), camera.getCenterY()+100);
        LevelNumberText.clearEntityModifiers();
        attachChild(LevelNumberText);
    }

    private void createGameOverText()
    {
        gameOverText = new Text(0, 0, resourcesManager.font, "Game Over!", vbom);
    }

    private void displayGameOverText()
    {
        camera.setChaseEntity(null);
        gameOverText.setPosition(camera.getCenterX(), camera.getCenterY()+100);
        attachChild(gameOverText);
        gameOverDisplayed = true;
    }

    /**
     * Builds the HUD layer drawn over the game camera: the score label, the analog stick and the
     * jump button. The camera receives the HUD only at the end, once all parts are attached.
     */
    private void createHUD()
    {
        gameHUD = new HUD();

        // The placeholder text gives the label a capacity of 17 characters, room for "Score: "
        // plus a score of up to 10 digits. It is replaced by the real score on the next lines.
        scoreText = new Text(20, 420, resourcesManager.font, "Score: 0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
        // Anchoring at the bottom-left corner makes (20, 420) the text's lower-left point, so the
        // label grows to the right as the score gets longer.
        scoreText.setAnchorCenter(0, 0);
        scoreText.setText("Score: " + ResourcesManager.getInstance().lngScore);

        gameHUD.attachChild(scoreText);


        // By the constructor's parameter order, the stick reports changes every 0.1 s and treats
        // presses up to 200 ms as clicks.
        final AnalogOnScreenControl analogOnScreenControl = new AnalogOnScreenControl(0, 0, resourcesManager.camera, resourcesManager.mOnScreenControlBaseTextureRegion, resourcesManager.mOnScreenControlKnobTextureRegion, 0.1f, 200L,
                vbom, new AnalogOnScreenControl.IAnalogOnScreenControlListener()
        {

            @Override
            public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY)
            {
                // The first stick movement only starts the run and fades the level label; it does
                // not steer.
                if (!firstTouch)
                {
                    player.setRunning();
                    firstTouch = true;

                    LevelNumberText.setPosition(camera.getCenterX(), camera.getCenterY()+100);
                    LevelNumberText.clearEntityModifiers();
                    LevelNumberText.registerEntityModifier(new ParallelEntityModifier(
                            new AlphaModifier(2f, 1f, 0f),
                            new MoveYModifier(2f, LevelNumberText.getY(),LevelNumberText.getY() + 50f),
                            new ScaleModifier(2f,1f,0f)
                    ));
                }
                else
                {
                    // Stick values in -1..1 are multiplied by 10 before reaching the player. For
                    // example, a half push to the right gives move(5, 0).
                    player.move(pValueX * 10, pValueY * 10);

                    // Spawns a puff only if the previous one has finished, so steady steering
                    // yields one puff about every 3 s.
                    if (blnSmoke){
                        blnSmoke =false;
                        createSmoke();
                    }
                }
            }

            @Override
            public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl)
            {
                /* Nothing. */
            }
        });



        // Placed half its width from the right edge and half its height above the bottom, so the
        // button's centre sits just inside the bottom-right corner.
        final Sprite UpButton = new Sprite(resourcesManager.camera.getWidth() - resourcesManager.upbutton_region.getWidth() / 2f, resourcesManager.upbutton_region.getHeight() / 2f, resourcesManager.upbutton_region, vbom)
        {
            @Override
            public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch (pAreaTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                        // The pressed look is enlarged and greyed until ACTION_UP or
                        // ACTION_OUTSIDE restores it.
                        this.setScale(1.2f);
                        this.setColor(0.7058824f, 0.7058824f, 0.7058824f);
                        // Every press jumps, including the first, which also starts the run.
                        player.jump();

                        if (!firstTouch)
                        {
                            player.setRunning();
                            firstTouch = true;

                            LevelNumberText.setPosition(camera.getCenterX(), camera.getCenterY()+100);
                            LevelNumberText.clearEntityModifiers();
                            LevelNumberText.registerEntityModifier(new ParallelEntityModifier(
                                    new AlphaModifier(2f, 1f, 0f),
                                    new MoveYModifier(2f, LevelNumberText.getY(),LevelNumberText.getY() + 50f),
                                    new ScaleModifier(2f,1f,0f)
                            ));
                        }
                    // ACTION_DOWN falls through to this case and stops at its break, so the
                    // pressed look stays.
                    case TouchEvent.ACTION_MOVE:
                        break;
                    case TouchEvent.ACTION_UP:
                    case TouchEvent.ACTION_OUTSIDE:
                        this.setScale(1f);
                        this.setColor(1f, 1f, 1f);
                        break;
                }
                // Returning false reports the touch as not handled.
                return false;
            }
        };
        // Registering the touch area is what sends HUD touches to onAreaTouched; attaching the
        // sprite only draws it.
        gameHUD.registerTouchArea(UpButton);
        gameHUD.attachChild(UpButton);

        final Sprite controlBase = analogOnScreenControl.getControlBase();
        controlBase.setOffsetCenter(0, 0);
        analogOnScreenControl.getControlKnob().setScale(1.25f);
        // The stick is set as the HUD's child scene, which lets it draw itself and receive its own
        // touches.
        gameHUD.setChildScene(analogOnScreenControl);

        camera.setHUD(gameHUD);
    }

    private void createBackground()
    {
        // Black background colour with a parallax speed of 5 per second, which each layer's factor
        // multiplies.
        final AutoParallaxBackground autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, 5);
        setBackground(autoParallaxBackground);

        final Sprite parallaxLayerBackSprite = new Sprite(0,0, resourcesManager.mParallaxLayerBackTextureRegion, vbom);
        parallaxLayerBackSprite.setOffsetCenter(0, 0);
        parallaxLayerBackSprite.setSize(camera.getWidth(), camera.getHeight());
        // Factor 0: the back layer, sized to the camera, never scrolls.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, parallaxLayerBackSprite));

        final Sprite parallaxLayerMidSprite = new Sprite(0,250, resourcesManager.mParallaxLayerMidTextureRegion, vbom);
        parallaxLayerMidSprite.setOffsetCenter(0, 0);
        // The mid layer scrolls at factor -5 and the front layer at -10, twice as fast, which
        // gives the scene depth.
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-5.0f, parallaxLayerMidSprite));

        final Sprite parallaxLayerFrontSprite = new Sprite(0,250, resourcesManager.mParallaxLayerFrontTextureRegion, vbom);
        parallaxLayerFrontSprite.setOffsetCenter(0, 0);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f, parallaxLayerFrontSprite));
    }

    /**
     * Adds to the score kept in resourcesManager, refreshes the HUD label and writes the same
     * amount into the floating label. The caller positions and animates that label.
     */
    private void addToScore(int i)
    {
        resourcesManager.lngScore += i;
        scoreText.setText("Score: " + resourcesManager.lngScore);
        txtAddPoints.setText(String.valueOf(i));
    }

    private void createPhysics()
    {
        // 60 fixed steps per second, gravity of 17 pointing down along AndEngine's upward y axis,
        // and no body sleeping.
        physicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -17), false);
        physicsWorld.setContactListener(contactListener());
        // Registered as an update handler, so the world steps along with the scene's updates.
        registerUpdateHandler(physicsWorld);
    }

    /**
     * Reacts only to contacts where both bodies carry user data, and checks for the player only on
     * fixture B. beginContact and endContact apply the same test, so foot contacts are raised and
     * lowered in pairs.
     */
    private ContactListener contactListener()
    {
        return new ContactListener() {

            @Override
            public void beginContact(Contact contact)
            {
                final Fixture fixtureA = contact.getFixtureA();
                final Fixture fixtureB = contact.getFixtureB();

                if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null)
                {
                    /* Player. */
                    if (fixtureB.getBody().getUserData().equals("player"))
                    {
                        // Any tagged body touching the player raises the count; the matching
                        // endContact lowers it.
                        player.increaseFootContacts();
                    }
                    if ((fixtureA.getBody().getUserData().equals("platform4")) && (fixtureB.getBody().getUserData().equals("player")))
                    {
                        // Waits 0.2 s before dropping the platform. The timer unregisters itself
                        // in its callback, so it fires once per landing, and each new landing
                        // starts another timer.
                        engine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
                        {
                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler)
                            {
                                resourcesManager.sRocks.play();
                                pTimerHandler.reset();
                                engine.unregisterUpdateHandler(pTimerHandler);
                                // Turning the static body dynamic lets gravity pull the platform
                                // down, and its sprite follows through the connector.
                                fixtureA.getBody().setType(BodyDef.BodyType.DynamicBody);
                            }
                        }
                        ));
                    }
                    if ((fixtureA.getBody().getUserData().equals("platform3")) && (fixtureB.getBody().getUserData().equals("player")))
                    {
                        // The sound plays at once; only the body type change waits.
                        resourcesManager.sSplash.play();
                        // Box2D refuses a type change while it steps, so it waits for the next update.
                        engine.runOnUpdateThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                fixtureA.getBody().setType(BodyDef.BodyType.DynamicBody);
                            }
                        });
                    }

                }

            }

            @Override
            public void endContact(Contact contact)
            {
                final Fixture fixtureA = contact.getFixtureA();
                final Fixture fixtureB = contact.getFixtureB();

                if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null)
                {
                    if (fixtureB.getBody().getUserData().equals("player"))
                    {
                        player.decreaseFootContacts();
                    }
                }
            }

            // No contact is altered before or after the solver runs.
            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {
            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse){
            }
        };
    }
}
