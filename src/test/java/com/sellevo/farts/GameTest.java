/*
 * End-to-end tests that drive the game with touches, taps, idle time, the back key and relaunches,
 * then inspect the live scene tree, the shared ResourcesManager, log messages and played sounds.
 * Helpers go from the menu to a level's box, hold the on-screen stick, and find the player, a
 * sprite by its region and the stars of the level complete window. The cases cover all 16 levels
 * finishing, the star thresholds, holes and gaps, the falling and springing platforms, the
 * window's three buttons, progress kept across a relaunch and the camera reset on back. The last
 * ones check Player alone in its own physics world.
 */
package com.sellevo.farts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import com.sellevo.farts.extras.LevelCompleteWindow;
import com.sellevo.farts.manager.SceneManager;
import com.sellevo.farts.object.Player;
import com.sellevo.farts.scene.GameScene;
import com.sellevo.farts.scene.MainMenuScene;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class GameTest extends GameTestCase {
    // The level complete window's buttons, in camera coordinates.
    private static final float WINDOW_BUTTONS_Y = 110, MENU_X = 225, REDO_X = 400, NEXT_X = 575;
    // The stick's base lies in the screen's bottom-left corner, 0 to 128 both ways: a touch near its right edge at mid-height pushes right.
    private static final float STICK_LOW = 4, STICK_MIDDLE = 64, STICK_HIGH = 124;

    /** Through the menu's Levels item and the level select's box for the level. */
    private void startLevel(int level) {
        // The centre of the menu is the Levels item.
        tap(400, 240);
        // Boxes sit four to a row, 200 apart, with rows 120 lower each time; for level 6, index 5
        // gives column 1 and row 1, so the tap lands at (303, 243).
        tap(103 + 200 * ((level - 1) % 4), 363 - 120 * ((level - 1) / 4));
        // Gives the scene switch time to finish before the test reads scene().
        idle(0.3);
    }

    /** Holds the stick to the right until the level has had time to end. */
    private void holdStickRight() {
        touch(MotionEvent.ACTION_DOWN, STICK_HIGH, STICK_MIDDLE);
        idle(9);
    }

    /** Holds the stick to the right until the train has passed x (or 10 s have gone by). */
    private void holdStickRightUntil(float x) {
        touch(MotionEvent.ACTION_DOWN, STICK_HIGH, STICK_MIDDLE);
        // At most 500 steps of 0.02 s, which is 10 s, so a train that stalls cannot hang the test.
        for (int i = 0; i < 500 && player().getX() < x; i++) {
            idle(0.02);
        }
    }

    private Player player() {
        for (Entity entity : descendants(scene())) {
            if (entity instanceof Player) {
                return (Player) entity;
            }
        }
        return null;
    }

    private Sprite sprite(Object region) {
        for (Entity entity : descendants(scene())) {
            if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == region) {
                return (Sprite) entity;
            }
        }
        return null;
    }

    /** The stars the shown window gives; -1 when no window shows. */
    private int stars() {
        for (Entity entity : descendants(scene())) {
            if (entity instanceof LevelCompleteWindow) {
                int stars = 0;
                for (int i = 0; i < 3; i++) {
                    // Tile 0 counts as an earned star; the window's first three children are the
                    // star sprites.
                    stars += ((TiledSprite) entity.getChildByIndex(i)).getCurrentTileIndex() == 0 ? 1 : 0;
                }
                return stars;
            }
        }
        return -1;
    }

    private int timesPlayed(int soundID) {
        return Collections.frequency(played(), soundID);
    }

    @Test
    public void everyLevelLoadsAndIsFinishedByHoldingTheStickRight() throws IOException {
        Set<String> names = new HashSet<>();
        // One matcher is reset on each file's text, picking up every name attribute in it.
        Matcher name = Pattern.compile("name=\"(\\w+)\"").matcher("");
        for (int level = 1; level <= 16; level++) {
            // Raising the maximum first lets the level's box be tapped even on a fresh progress
            // state.
            resources.intMaxLevel = level;
            startLevel(level);
            assertTrue(showsText(scene(), "Level " + level));
            holdStickRight();
            assertTrue("level " + level, stars() >= 2);
            // The stick is let go before the window's menu button is tapped, so that tap is a
            // fresh touch.
            touch(MotionEvent.ACTION_UP, STICK_HIGH, STICK_MIDDLE);
            tapAndSettle(MENU_X, WINDOW_BUTTONS_Y);
            // Names from all 16 level files are gathered, and the final set must match exactly, so
            // a new entity name in any file fails this test until it is listed below.
            try (InputStream in = activity.getAssets().open("level/" + level + ".xml")) {
                // The \A delimiter matches only the start of input, so next() returns the whole
                // file as one token.
                name.reset(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
                while (name.find()) {
                    names.add(name.group(1));
                }
            }
        }
        assertEquals(new HashSet<>(Arrays.asList("train", "star", "cookie", "hole", "log", "balloon", "cupcake", "wheel",
                "platform1", "platform2", "platform3", "platform4", "platform5",
                "animal1", "animal2", "animal3", "animal4", "animal5", "animal6")), names);
    }

    @Test
    public void levelSelectLoadsTheLevelOfTheTappedBox() {
        startLevel(14);
        assertEquals(14, resources.intLevel);
        assertTrue(scene() instanceof GameScene);
        assertTrue(showsText(scene(), "Level 14"));
    }

    @Test
    public void aSlightDragOnALevelBoxLoadsTheLevelOnce() {
        tap(400, 240);
        // A press, a 2-pixel move and a release on level 1's box must still count as one tap and
        // build just one game scene.
        touch(MotionEvent.ACTION_DOWN, 103, 363);
        touch(MotionEvent.ACTION_MOVE, 105, 362);
        touch(MotionEvent.ACTION_UP, 105, 362);
        idle(0.3);
        assertTrue(scene() instanceof GameScene);
        // Each game scene loads the interstitial once as it is built.
        assertEquals(1, ShadowLog.getLogsForTag("MoPubInterstitial").stream().filter(log -> log.msg.startsWith("load")).count());
    }

    @Test
    public void levelOnePlaysToTheStarForTwoStarsAndUnlocksLevelTwo() {
        long scoreBefore = resources.lngScore;
        startLevel(1);
        holdStickRight();
        assertEquals(2, stars());
        assertEquals(2, resources.intMaxLevel);
        assertTrue(showsText(scene(), "Level Cleared!\n " + resources.lngScore));
        assertTrue(showsText(resources.camera.getHUD(), "Score: " + resources.lngScore));
        // Three balloons of 10 to 50 points, each counted once however long the train touches it.
        assertEquals(3, timesPlayed(resources.sOink.getSoundID()));
        long gathered = resources.lngScore - scoreBefore;
        // Three balloons worth 10 to 50 points each give between 3 × 10 = 30 and 3 × 50 = 150.
        assertTrue(gathered >= 30 && gathered <= 150);
        for (Entity entity : descendants(scene())) {
            if (entity instanceof Text && ((Text) entity).getText().toString().equals("Level 1")) {
                // By the end the level title has faded out to fully transparent.
                assertEquals(0, entity.getAlpha(), 0);
            }
        }
    }

    @Test
    public void theStickSteersTheTrainRightThenLeft() {
        startLevel(1);
        float start = player().getX();
        touch(MotionEvent.ACTION_DOWN, STICK_HIGH, STICK_MIDDLE);
        idle(1);
        float right = player().getX();
        // Held right for 1 s, the train must cover more than 100 pixels; moving the touch to
        // STICK_LOW then pushes left by as much.
        assertTrue(right > start + 100);
        touch(MotionEvent.ACTION_MOVE, STICK_LOW, STICK_MIDDLE);
        idle(1);
        assertTrue(player().getX() < right - 100);
    }

    @Test
    public void theJumpButtonJumpsFromTheGround() {
        startLevel(1);
        idle(0.5);
        float ground = player().getY();
        // (750, 50) is the jump button, and the check comes straight after the tap, so the rise
        // comes from the jump itself.
        tap(750, 50);
        assertTrue(player().getY() > ground + 20);
    }

    @Test
    public void moreThan200PointsInALevelGiveThreeStars() {
        startLevel(3);
        holdStickRight();
        assertEquals(3, stars());
    }

    @Test
    public void threeStarsNeedMoreThan200PointsGatheredInTheLevel() throws ReflectiveOperationException {
        // The private counter is set by reflection once the train is past x 1100, so the level
        // ends with exactly 200 or 201 points, just either side of the threshold.
        Field pointsInLevel = GameScene.class.getDeclaredField("intStarCnt");
        pointsInLevel.setAccessible(true);
        for (int points = 200; points <= 201; points++) {
            startLevel(1);
            holdStickRightUntil(1100);
            pointsInLevel.setInt(scene(), points);
            idle(3);
            // 200 points give two stars and 201 give three, so the threshold is strictly greater
            // than 200.
            assertEquals(points > 200 ? 3 : 2, stars());
            touch(MotionEvent.ACTION_UP, STICK_HIGH, STICK_MIDDLE);
            tapAndSettle(MENU_X, WINDOW_BUTTONS_Y);
        }
    }

    @Test
    public void aHoleStopsTheRunWithOneStarAndTheMenuButtonGoesBack() {
        startLevel(6);
        holdStickRightUntil(790);
        // Let go just before the gap: the train coasts, drops into it and onto the hole by its far side.
        touch(MotionEvent.ACTION_UP, STICK_HIGH, STICK_MIDDLE);
        idle(2);
        // The hole's sprite is hidden once the train lands on it.
        assertFalse(sprite(resources.blackhole_region).isVisible());
        assertEquals(1, stars());
        assertTrue(showsText(scene(), "Oops Try Again!\n "));
        assertTrue(played(resources.sOops));
        // A failed run leaves the maximum level at 1.
        assertEquals(1, resources.intMaxLevel);
        // After a failure, the right-hand button still leads to a game scene.
        tapAndSettle(NEXT_X, WINDOW_BUTTONS_Y);
        assertTrue(scene() instanceof GameScene);
        tapAndSettle(MENU_X, WINDOW_BUTTONS_Y);
        assertTrue(scene() instanceof MainMenuScene);
    }

    @Test
    public void aFallIntoAGapEndsTheRunWithOneStar() {
        startLevel(6);
        holdStickRightUntil(870);
        // Past the platform's edge and short of the hole, the stick pushed down drops the train through the gap.
        touch(MotionEvent.ACTION_MOVE, STICK_MIDDLE, STICK_LOW);
        idle(2);
        // A y below 0 is where Player calls onDie.
        assertTrue(player().getY() < 0);
        // The hole stays visible, because the train fell without touching it.
        assertTrue(sprite(resources.blackhole_region).isVisible());
        assertEquals(1, stars());
        assertEquals(1, resources.intMaxLevel);
    }

    @Test
    public void platformFourFallsOnceTheTrainHasLandedOnIt() {
        startLevel(4);
        Sprite platform = sprite(resources.platform4_region);
        float y = platform.getY();
        holdStickRightUntil(850);
        // The platform holds still for 0.1 s after the train lands and has dropped within a
        // further 0.4 s.
        idle(0.1);
        assertEquals(y, platform.getY(), 0);
        idle(0.4);
        assertTrue(platform.getY() < y);
        assertTrue(played(resources.sRocks));
    }

    @Test
    public void platformFiveSpringsTheTrainUp() {
        startLevel(5);
        touch(MotionEvent.ACTION_DOWN, STICK_HIGH, STICK_MIDDLE);
        float highest = 0;
        for (int i = 0; i < 50; i++) {
            idle(0.1);
            highest = Math.max(highest, player().getY());
        }
        // Plain running never lifts the train this high, so a peak above 130 shows the spring's
        // upward push.
        assertTrue(highest > 130);
    }

    @Test
    public void nextLoadsTheFollowingLevelAndALaunchReadsTheProgressBack() {
        startLevel(1);
        holdStickRight();
        touch(MotionEvent.ACTION_UP, STICK_HIGH, STICK_MIDDLE);
        tapAndSettle(NEXT_X, WINDOW_BUTTONS_Y);
        assertEquals(2, resources.intLevel);
        assertTrue(showsText(scene(), "Level 2"));
        // The relaunch reads the saved preferences, so both values must have been written by the
        // finished run.
        relaunch();
        assertEquals(2, resources.intLevel);
        assertEquals(2, resources.intMaxLevel);
    }

    @Test
    public void redoRestartsTheSameLevel() {
        startLevel(1);
        Scene finished = scene();
        holdStickRight();
        touch(MotionEvent.ACTION_UP, STICK_HIGH, STICK_MIDDLE);
        tapAndSettle(REDO_X, WINDOW_BUTTONS_Y);
        assertNotSame(finished, scene());
        assertTrue(showsText(scene(), "Level 1"));
        // A fresh level puts the train back at its start x of 100, with no complete window
        // showing.
        assertEquals(100, player().getX(), 1);
        assertEquals(-1, stars());
    }

    @Test
    public void levelSixteenRaisesNeitherTheMaximumNorTheNextLevel() {
        // 16 is the last level, so finishing it leaves the maximum at 16 and Next reloads level
        // 16.
        resources.intMaxLevel = 16;
        startLevel(16);
        holdStickRight();
        assertEquals(16, resources.intMaxLevel);
        touch(MotionEvent.ACTION_UP, STICK_HIGH, STICK_MIDDLE);
        tapAndSettle(NEXT_X, WINDOW_BUTTONS_Y);
        assertEquals(16, resources.intLevel);
        assertTrue(showsText(scene(), "Level 16"));
    }

    @Test
    public void backKeyInALevelReturnsToTheMenuWithTheCameraReset() {
        startLevel(1);
        touch(MotionEvent.ACTION_DOWN, STICK_HIGH, STICK_MIDDLE);
        idle(3);
        touch(MotionEvent.ACTION_UP, STICK_HIGH, STICK_MIDDLE);
        pressBack();
        assertTrue(scene() instanceof MainMenuScene);
        // Disposing the game scene removes the HUD and recentres the camera on (400, 240), half of
        // 800 by 480.
        assertNull(resources.camera.getHUD());
        idle(0.5);
        assertEquals(400, resources.camera.getCenterX(), 0);
        assertEquals(240, resources.camera.getCenterY(), 0);
    }

    @Test
    public void showInterAsksTheNeverReadyInterstitialForARefresh() {
        startLevel(1);
        ((GameScene) scene()).showInter();
        // Only the newest LOG message is checked.
        assertEquals("Interstitial not loaded...", ShadowLog.getLogsForTag("LOG").get(ShadowLog.getLogsForTag("LOG").size() - 1).msg);
    }

    @Test
    public void playerJumpsOnlyWithFootContactsIgnoresACentredStickAndDiesOnce() {
        // Gravity points down along y at 17, with 60 fixed steps a second; here y grows upward, so
        // falling lowers y.
        PhysicsWorld world = new FixedStepPhysicsWorld(60, new Vector2(0, -17), false);
        int[] deaths = {0};
        Player player = new Player(100, 300, resources.vbom, resources.camera, world) {
            @Override
            public void onDie() {
                deaths[0]++;
            }
        };
        // With no foot contacts the jump is ignored and the body only falls.
        player.jump();
        world.onUpdate(0.1f);
        float y = player.getY();
        assertTrue(y < 300);

        player.increaseFootContacts();
        player.setRunning();
        player.jump();
        // move(0, 0) is ignored, so the jump's velocity is kept and x stays at 100.
        player.move(0, 0);
        world.onUpdate(0.1f);
        assertTrue(player.getY() > y);
        assertEquals(100, player.getX(), 0.01);

        player.move(5, 0);
        world.onUpdate(0.1f);
        assertTrue(player.getX() > 100);
        // About 5 s of falling takes y below 0, yet onDie must fire only once, because Player sets
        // its dead flag.
        for (int i = 0; i < 50; i++) {
            world.onUpdate(0.1f);
        }
        assertTrue(player.getY() < 0);
        assertEquals(1, deaths[0]);
    }

    @Test
    public void anUnknownEntityNameFailsTheLoad() {
        // Level 0's file names an entity the loader rejects, so building the scene throws
        // IllegalArgumentException and logs the tag.
        resources.intLevel = 0;
        assertThrows(IllegalArgumentException.class, () -> SceneManager.getInstance().loadGameScene(activity.getEngine()));
        assertTrue(ShadowLog.getLogsForTag("LOG").stream().anyMatch(log -> log.msg.equals("Extras tags for rocket")));
    }
}
