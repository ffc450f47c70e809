/*
 * Sets up an AndEngine game with a fixed landscape 800x480 bound camera, a ratio resolution policy
 * and sound enabled. It then creates the interstitial and hands the engine, activity, camera and
 * buffer manager to ResourcesManager before loading art, font, sounds and saved progress. Finally
 * it returns the menu as the first scene. The engine runs these callbacks as options, then
 * resources, then scene, so the camera exists before ResourcesManager stores it.
 */
package com.sellevo.farts;

import android.view.KeyEvent;

import com.mopub.mobileads.MoPubInterstitial;
import com.sellevo.farts.manager.ResourcesManager;
import com.sellevo.farts.manager.SceneManager;

import java.io.IOException;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The start: an 800x480 landscape game whose first scene is the main menu.
 */
public class GameActivity extends SimpleBaseGameActivity
{
    private static final int CAMERA_WIDTH = 800;
    private static final int CAMERA_HEIGHT = 480;
    private static final String INTERSTITIAL_AD_UNIT_ID = "farts-interstitial";

    /**
     * Static so that ResourcesManager.loadads can reach it; it stays null until onCreateResources
     * runs.
     */
    public static MoPubInterstitial interstitial;

    private BoundCamera camera;

    @Override
    public EngineOptions onCreateEngineOptions()
    {
        camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        engineOptions.getAudioOptions().setNeedsSound(true);
        return engineOptions;
    }

    @Override
    protected void onCreateResources() throws IOException
    {
        interstitial = new MoPubInterstitial(this, INTERSTITIAL_AD_UNIT_ID);
        // Must come before loadResources, because every loader goes through the stored activity or
        // engine.
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
        ResourcesManager.getInstance().loadResources();
        ResourcesManager.getInstance().LoadPreferences();
    }

    @Override
    protected Scene onCreateScene()
    {
        return SceneManager.getInstance().createMenuScene();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key goes to whichever scene SceneManager holds, and returning true keeps the
        // activity from handling it and closing.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
