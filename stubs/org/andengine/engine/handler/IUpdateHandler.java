// Stand-in for AndEngine (GLES2-AnchorCenter): something the engine or an entity calls on every update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
