package com.sellevo.farts.manager;

import com.sellevo.farts.base.BaseScene;
import com.sellevo.farts.scene.GameScene;
import com.sellevo.farts.scene.LevelScene;
import com.sellevo.farts.scene.MainMenuScene;
import com.sellevo.farts.scene.ScrollScene;

import org.andengine.engine.Engine;

/**
 * Switches the engine between the scenes. The current scene is disposed before the next one is
 * built, because disposing a game scene resets the shared camera that the next scene reads.
 */
public class SceneManager
{
    private static final SceneManager INSTANCE = new SceneManager();

    private BaseScene currentScene;

    public enum SceneType
    {
        SCENE_MENU,
        SCENE_GAME,
    }

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }

    public BaseScene getCurrentScene()
    {
        return currentScene;
    }

    /** The first scene, which the activity hands to the engine itself. */
    public BaseScene createMenuScene()
    {
        currentScene = new MainMenuScene();
        return currentScene;
    }

    public void loadMenuScene(Engine mEngine)
    {
        disposeCurrentScene();
        setScene(mEngine, new MainMenuScene());
    }

    public void loadGameScene(Engine mEngine)
    {
        disposeCurrentScene();
        setScene(mEngine, new GameScene());
    }

    public void loadScrollScene(Engine mEngine)
    {
        disposeCurrentScene();
        setScene(mEngine, new ScrollScene());
    }

    public void loadLevelScene(Engine mEngine)
    {
        disposeCurrentScene();
        setScene(mEngine, new LevelScene());
    }

    private void disposeCurrentScene()
    {
        if (currentScene != null)
        {
            currentScene.disposeScene();
        }
    }

    private void setScene(Engine mEngine, BaseScene scene)
    {
        currentScene = scene;
        mEngine.setScene(scene);
    }
}
