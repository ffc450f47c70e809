/*
 * Abstract base for the game's scenes. The constructor copies the shared engine, activity, vertex
 * buffer manager and camera from the ResourcesManager singleton into protected fields, then calls
 * createScene. Subclasses supply scene building, back-key handling, their SceneType and disposal.
 */
package com.sellevo.farts.base;

import android.app.Activity;

import com.sellevo.farts.manager.ResourcesManager;
import com.sellevo.farts.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    
    protected ResourcesManager resourcesManager;
    protected Engine engine;
    protected Activity activity;
    protected VertexBufferObjectManager vbom;
    protected BoundCamera camera;
    
    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------
    
    public BaseScene()
    {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        this.camera = resourcesManager.camera;
        // createScene runs inside this constructor, before any subclass field initializers, so
        // subclass fields set in their declarations still hold defaults here; the shared fields
        // are assigned first so createScene can use them.
        createScene();
    }
    
    //---------------------------------------------
    // ABSTRACTION
    //---------------------------------------------
    
    public abstract void createScene();    
    public abstract void onBackKeyPressed();
    public abstract SceneManager.SceneType getSceneType();    
    public abstract void disposeScene();
}
