package com.sellevo.farts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.sellevo.farts.scene.ScrollScene2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ScrollScene2Test extends GameTestCase {

    /** A finger's drag: a first move of 5 px (too short to trigger), one of 20 px that triggers it, then the rest in two. */
    private void drag(float fromX, float toX, float y) {
        float direction = Math.signum(toX - fromX);
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        for (float x : new float[] {fromX + 5 * direction, fromX + 20 * direction, (fromX + toX) / 2, toX}) {
            touch(MotionEvent.ACTION_MOVE, x, y);
        }
        touch(MotionEvent.ACTION_UP, toX, y);
    }

    /** The scroll bar, then the two edge arrows. */
    private List<Entity> barAndArrows() {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : descendants(scene())) {
            if (entity instanceof Rectangle) {
                found.add(0, entity);
            } else if (entity instanceof Sprite && ((Sprite) entity).getTextureRegion() == resources.coin_region) {
                found.add(entity);
            }
        }
        return found;
    }

    @Test
    public void aDragScrollsTheCameraWithItsBarAndArrowsWithinTheRow() {
        activity.getEngine().setScene(new ScrollScene2());
        Camera camera = resources.camera;
        List<Entity> barAndArrows = barAndArrows();
        float[] before = new float[3];
        for (int i = 0; i < 3; i++) {
            before[i] = barAndArrows.get(i).getX();
        }

        // The camera moves by the drag less its triggering 20 px.
        drag(600, 300, 300);
        assertEquals(680, camera.getCenterX(), 0);
        assertTrue(barAndArrows.get(0).getX() >= before[0] + 280);
        assertEquals(before[1] + 280, barAndArrows.get(1).getX(), 0);
        assertEquals(before[2] + 280, barAndArrows.get(2).getX(), 0);

        drag(50, 750, 300);
        assertEquals(680, camera.getCenterX(), 0);
    }

    @Test
    public void aTapOnATileChoosesItAndADragFromATileScrolls() {
        activity.getEngine().setScene(new ScrollScene2());
        // The tiles sit 170 px apart from x = 50, along y = 50: the second one is at x = 220.
        tap(220, 50);
        tap(400, 300);
        assertEquals(1, ShadowLog.getLogsForTag("LOG").stream().filter(log -> log.msg.startsWith("You clicked")).count());
        assertTrue(ShadowLog.getLogsForTag("LOG").stream().anyMatch(log -> log.msg.equals("You clicked...2")));

        drag(560, 260, 50);
        assertEquals(680, resources.camera.getCenterX(), 0);
        for (Entity entity : descendants(scene())) {
            assertEquals(1, entity.getScaleX(), 0);
        }
    }
}
