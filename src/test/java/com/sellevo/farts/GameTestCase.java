/*
 * Base for Robolectric tests that start GameActivity in a landscape 800 by 480 dp configuration
 * and drive it through its real view. touch scales a camera point to view pixels and dispatches
 * it, and idle advances the main looper's clock so that whatever the game posts there runs, such
 * as the engine's ticks, timers and slides. Before each test the sound shadow's records are
 * emptied and a fresh activity is built. relaunch can be called again within a test to build a
 * second activity. descendants and showsText walk the entity tree to find what the scene shows.
 */
package com.sellevo.farts;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sellevo.farts.manager.ResourcesManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Launches GameActivity and plays it as a player does: touches on its view, time on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land", shadows = ShadowSoundPoolByAsset.class)
public abstract class GameTestCase {
    protected GameActivity activity;
    protected ResourcesManager resources;

    @Before
    public void launch() {
        // Both records are static, so they are emptied before each launch; an empty IDS also means
        // the sounds of this launch are numbered from 1 again.
        ShadowSoundPoolByAsset.PLAYED.clear();
        ShadowSoundPoolByAsset.IDS.clear();
        relaunch();
    }

    protected void relaunch() {
        // setup() runs create, start, resume and visible, so the game's view is attached before
        // the test touches it.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        resources = ResourcesManager.getInstance();
    }

    protected void idle(double seconds) {
        // Rounds to whole milliseconds: idle(0.05) advances the clock by 50 ms, which is three of
        // the engine's 16 ms ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** A touch at a point of the 800x480 camera, y up. */
    protected void touch(int action, float x, float y) {
        // The first child of the content frame is taken as the game's view; its pixel size need
        // not be 800x480, so points are scaled to it.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Flips y because the camera counts up from the bottom and the view counts down from the
        // top: on a 1600x960 view, camera point (400, 340) becomes pixel (800, 280).
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 800f, (480 - y) * view.getHeight() / 480f, 0);
        activity.dispatchTouchEvent(event);
        // obtain takes the event from a shared pool, so it is handed back once dispatched.
        event.recycle();
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Idling after each half lets 50 ms of looper time pass, so anything the press starts can
        // run before the release arrives.
        idle(0.05);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(0.05);
    }

    /** A tap whose bounce or slide has ended. */
    protected void tapAndSettle(float x, float y) {
        tap(x, y);
        idle(1.2);
    }

    protected void pressBack() {
        // Calls the activity's handler directly, so no key-up follows and nothing else sees the
        // key.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    protected Scene scene() {
        return activity.getEngine().getScene();
    }

    protected List<Integer> played() {
        return ShadowSoundPoolByAsset.PLAYED;
    }

    protected boolean played(Sound sound) {
        // Matching by id works only because the shadow gives each loaded asset its own id.
        return played().contains(sound.getSoundID());
    }

    protected Intent nextStartedActivity() {
        // Robolectric removes the intent it returns, so successive calls see successive launches,
        // and null comes back once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Every entity below the given one, depth first. */
    protected static List<Entity> descendants(IEntity root) {
        List<Entity> found = new ArrayList<>();
        // Every node is cast to Entity, so the tree must hold only Entity instances or a
        // ClassCastException follows.
        Entity entity = (Entity) root;
        for (int i = 0; i < entity.getChildCount(); i++) {
            // Each child goes in before its own children, giving depth-first pre-order without the
            // root: children A (with child A1) and B give A, A1, B.
            found.add((Entity) entity.getChildByIndex(i));
            found.addAll(descendants(entity.getChildByIndex(i)));
        }
        return found;
    }

    protected static boolean showsText(IEntity root, String text) {
        for (Entity entity : descendants(root)) {
            // Only an exact match of the whole text counts; a Text that merely contains the string
            // does not.
            if (entity instanceof Text && ((Text) entity).getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }
}
