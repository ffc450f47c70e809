// Stand-in for AndEngine (GLES2-AnchorCenter): the game's activity: makes the engine, its resources and its first scene.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
    protected Engine mEngine;

    public abstract EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources() throws IOException;

    protected abstract Scene onCreateScene();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        mEngine = new Engine(onCreateEngineOptions());
        View renderView = new View(this);
        renderView.setOnTouchListener(mEngine);
        setContentView(renderView);
        try {
            // This stub makes resources and scene in onCreate; AndEngine makes them only after its
            // GL surface is created.
            onCreateResources();
        } catch (IOException e) {
            throw new IllegalStateException("Could not load the game's resources", e);
        }
        mEngine.setScene(onCreateScene());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mEngine.start();
    }

    @Override
    protected void onPause() {
        mEngine.stop();
        super.onPause();
    }

    public Engine getEngine() { return mEngine; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
    public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
    public FontManager getFontManager() { return mEngine.getFontManager(); }
}
