/*
 * Plays the main menu through the real activity by tapping its items, corner buttons and the
 * dialogs that slide over it. After each tap it checks which scene is shown, which sounds played
 * and which intents were started. Sounds are compared by the ids the sound shadow gives them, and
 * dialogs by the Text they show. Tests set the level reached before tapping exit, because the
 * tests expect a review question only past level two. One test relaunches the activity to check
 * that the review answer and the level are still there.
 */
package com.sellevo.farts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;

import com.sellevo.farts.scene.LevelScene;
import com.sellevo.farts.scene.MainMenuScene;
import com.sellevo.farts.scene.ScrollScene;

import java.util.Collections;
import java.util.HashSet;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class MainMenuTest extends GameTestCase {
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.sellevo.farts";
    private static final String STUDIO_SITE = "http://www.studio.example/";
    private static final String STUDIO_APPS = "https://play.google.com/store/apps/developer?id=Studio.example";

    // The menu items stack around the centre; a dialog's buttons sit 50 below its centre once it has slid in.
    private static final float MENU_X = 400, PLAY_Y = 340, LEVELS_Y = 240, APPS_Y = 140;
    /**
     * Yes sits 100 right of the centre and no 100 left of it; a dialog of three answers also has
     * one at the centre.
     */
    private static final float DIALOG_YES_X = 500, DIALOG_NO_X = 300, DIALOG_MIDDLE_X = 400, DIALOG_BUTTONS_Y = 190;

    private void assertOnlyPlayed(Sound sound) {
        // The whole list is compared, so an extra or repeated sound fails as well; clearing it
        // afterwards lets the next check start from nothing.
        assertEquals(Collections.singletonList(sound.getSoundID()), played());
        played().clear();
    }

    private void drag(float fromX, float toX) {
        touch(MotionEvent.ACTION_DOWN, fromX, 240);
        // Adds a move 10 units short of the end, on the drag's own side, before the final one: a
        // drag from 300 to 510 touches 300, 500 and 510.
        touch(MotionEvent.ACTION_MOVE, toX - Math.signum(toX - fromX) * 10, 240);
        touch(MotionEvent.ACTION_MOVE, toX, 240);
        touch(MotionEvent.ACTION_UP, toX, 240);
        idle(1.2);
    }

    private boolean dialogAsks(String question) {
        // Dialogs open as the scene's child scene, so only that subtree is searched.
        return showsText(scene().getChildScene(), question);
    }

    @Test
    public void playOpensTheSoundboardWhoseCentreTilePlaysItsOwnSound() {
        tap(MENU_X, PLAY_Y);
        assertTrue(scene() instanceof ScrollScene);
        // The menu tap itself plays sFart, so it is checked and cleared here, and the soundboard's
        // taps start from an empty list.
        assertOnlyPlayed(resources.sFart);

        tap(400, 240);
        assertOnlyPlayed(resources.sFartBeer);
        // Only the centre tile answers: a tap near the right edge plays nothing.
        tap(752, 240);
        assertTrue(played().isEmpty());

        pressBack();
        assertTrue(scene() instanceof MainMenuScene);
    }

    @Test
    public void aDragOfMoreThanOneMarginTurnsTheLoopOneTileEitherWay() {
        tap(MENU_X, PLAY_Y);
        played().clear();
        // A drag of 210 to the right turns the loop one tile, bringing sFartSpiral to the centre;
        // the two drags of 210 to the left then go two tiles back, to sFartThree.
        drag(300, 510);
        tap(400, 240);
        assertOnlyPlayed(resources.sFartSpiral);

        drag(500, 290);
        drag(500, 290);
        tap(400, 240);
        assertOnlyPlayed(resources.sFartThree);

        // A drag of only 100 leaves the centre tile as it was.
        drag(300, 400);
        tap(400, 240);
        assertOnlyPlayed(resources.sFartThree);
    }

    @Test
    public void levelsOpensTheLevelSelect() {
        tap(MENU_X, LEVELS_Y);
        assertTrue(scene() instanceof LevelScene);
        assertOnlyPlayed(resources.sFart);
    }

    @Test
    public void appsDialogOpensTheStudiosSiteAndItsApps() {
        // Kept so the test can check that closing the dialog restores this very child scene, not
        // another instance.
        Scene menu = scene().getChildScene();
        tapAndSettle(MENU_X, APPS_Y);
        assertNotSame(menu, scene().getChildScene());
        assertOnlyPlayed(resources.sFartBeer);

        // (400, 273) is a link above the dialog's buttons; it opens the studio site but leaves the
        // dialog up, since the no tap that follows still has to close it.
        tap(400, 273);
        assertEquals(STUDIO_SITE, nextStartedActivity().getDataString());
        assertOnlyPlayed(resources.sFart);
        tap(DIALOG_NO_X, DIALOG_BUTTONS_Y);
        assertSame(menu, scene().getChildScene());
        assertOnlyPlayed(resources.sFart);

        tapAndSettle(MENU_X, APPS_Y);
        played().clear();
        // The reopened dialog's yes both closes it and opens the studio's app list.
        tap(DIALOG_YES_X, DIALOG_BUTTONS_Y);
        assertSame(menu, scene().getChildScene());
        assertOnlyPlayed(resources.sFart);
        assertEquals(STUDIO_APPS, nextStartedActivity().getDataString());
    }

    @Test
    public void mailButtonStartsTheMailChooser() {
        tap(750, 50);
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/html", mail.getType());
        assertEquals("Check out this Great new App from Studio.example", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        Spanned text = (Spanned) mail.getCharSequenceExtra(Intent.EXTRA_TEXT);
        HashSet<String> links = new HashSet<>();
        // The body's URLSpans are collected into a set, so their order and any repeats do not
        // matter, but the body must link exactly the site and the store page.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            links.add(link.getURL());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList(STUDIO_SITE, STORE_PAGE)), links);
    }

    @Test
    public void exitOpensTheQuitDialogWhoseNoGoesBack() {
        Scene menu = scene().getChildScene();
        // (50, 50) is the exit button in the bottom-left corner.
        tapAndSettle(50, 50);
        assertTrue(dialogAsks("Quit?"));
        tap(DIALOG_NO_X, DIALOG_BUTTONS_Y);
        assertSame(menu, scene().getChildScene());
        assertOnlyPlayed(resources.sFart);
    }

    @Test
    public void backKeyOnTheMenuOpensTheQuitDialog() {
        // Back on the menu leads to the same question as the exit button.
        pressBack();
        assertTrue(dialogAsks("Quit?"));
    }

    @Test
    public void reviewYesIsSavedSoTheNextExitOnlyAsksToQuit() {
        // Set before the tap so that exit sees a level past two and asks for a review first.
        resources.intMaxLevel = 3;
        tapAndSettle(50, 50);
        assertTrue(dialogAsks("Rate App?"));
        played().clear();
        tap(DIALOG_YES_X, DIALOG_BUTTONS_Y);
        assertOnlyPlayed(resources.sYouDidIt);
        assertEquals(STORE_PAGE, nextStartedActivity().getDataString());

        // A new activity must still see answer 1 and level 3, and with the answer given, exit goes
        // straight to Quit?.
        relaunch();
        assertEquals(1, resources.intAppReview);
        assertEquals(3, resources.intMaxLevel);
        tapAndSettle(50, 50);
        assertTrue(dialogAsks("Quit?"));
    }

    @Test
    public void reviewIsAskedOnlyPastLevelTwoAndItsNoAndAppsAnswer() {
        resources.intMaxLevel = 2;
        tapAndSettle(50, 50);
        assertTrue(dialogAsks("Quit?"));
        // Closing the quit dialog puts the menu back for the next exit tap.
        tapAndSettle(DIALOG_NO_X, DIALOG_BUTTONS_Y);

        resources.intMaxLevel = 3;
        tapAndSettle(50, 50);
        played().clear();
        // At level 3 the review's no plays sOink and moves on to the quit question instead of
        // returning to the menu.
        tapAndSettle(DIALOG_NO_X, DIALOG_BUTTONS_Y);
        assertTrue(dialogAsks("Quit?"));
        assertOnlyPlayed(resources.sOink);
        tapAndSettle(DIALOG_NO_X, DIALOG_BUTTONS_Y);

        Scene menu = scene().getChildScene();
        tapAndSettle(50, 50);
        played().clear();
        // The middle answer closes the review dialog and opens the studio's apps, also with sOink.
        tap(DIALOG_MIDDLE_X, DIALOG_BUTTONS_Y);
        assertSame(menu, scene().getChildScene());
        assertOnlyPlayed(resources.sOink);
        assertEquals(STUDIO_APPS, nextStartedActivity().getDataString());
    }

    @Test
    public void checkInButtonChecksInWhenItsBounceEnds() {
        tap(50, 430);
        // Nothing is logged right after the tap; the check-in entry appears only after 0.2 s more,
        // once the button's bounce has ended.
        assertTrue(ShadowLog.getLogsForTag("HeyzapLib").isEmpty());
        idle(0.2);
        assertEquals("check-in from com.sellevo.farts", ShadowLog.getLogsForTag("HeyzapLib").get(0).msg);
    }
}
