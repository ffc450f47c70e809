// Stand-in for AndEngine (GLES2-AnchorCenter): ticks the game on the main looper and hands touches to the HUD and the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {
    private static final long TICK_MILLISECONDS = 16;

    private final Camera mCamera;
    private final SoundManager mSoundManager = new SoundManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTickMilliseconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            float secondsElapsed = (now - mLastTickMilliseconds) / 1000f;
            mLastTickMilliseconds = now;
            onUpdate(secondsElapsed);
            if (mRunning) {
                mHandler.postDelayed(this, TICK_MILLISECONDS);
            }
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        // Keeps only the camera from the options and always builds a SoundManager, unlike
        // AndEngine, which applies the options' other settings and builds one only when they ask
        // for sound.
        mCamera = pEngineOptions.getCamera();
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTickMilliseconds = SystemClock.uptimeMillis();
            // Ticks every 16 ms by posting to the main looper, unlike AndEngine, which updates on
            // its own update thread; here ticks run only while the looper is idled.
            mHandler.postDelayed(mTick, TICK_MILLISECONDS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    /** Runs pRunnable at the start of the next update, outside any physics step. */
    public void runOnUpdateThread(Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    /** The queued runnables, the engine's update handlers, the scene, then the camera (chase and HUD). */
    public void onUpdate(float pSecondsElapsed) {
        ArrayList<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
        // Here the camera updates after the scene, whereas AndEngine updates it with the update
        // handlers, before the scene.
        mCamera.onUpdate(pSecondsElapsed);
    }

    /** Maps the view's point onto the camera, y up; the HUD hears it first, then the scene. */
    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        float cameraX = pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth();
        float cameraY = (pView.getHeight() - pMotionEvent.getY()) * mCamera.getHeight() / pView.getHeight();
        int action = pMotionEvent.getAction();
        int pointerID = pMotionEvent.getPointerId(0);
        if (mCamera.getHUD() != null
                && mCamera.getHUD().onSceneTouchEvent(new TouchEvent(cameraX, cameraY, action, pointerID, pMotionEvent))) {
            return true;
        }
        if (mScene != null) {
            mScene.onSceneTouchEvent(new TouchEvent(cameraX + mCamera.getXMin(), cameraY + mCamera.getYMin(),
                    action, pointerID, pMotionEvent));
        }
        return true;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
    public Scene getScene() { return mScene; }
    public void setScene(Scene pScene) { mScene = pScene; }
    public SoundManager getSoundManager() { return mSoundManager; }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
}
