// Stand-in for AndEngine (GLES2-AnchorCenter): the entity type that the project's code and the engine hand around.
package org.andengine.entity;

public interface IEntity {
    float getX();
    float getY();
    void setX(float pX);
    void setY(float pY);
    void setPosition(float pX, float pY);
    float getWidth();
    float getHeight();
    void setScale(float pScale);
    void setRotation(float pRotation);
    void setAlpha(float pAlpha);
    int getTag();
    void setTag(int pTag);
    void setCullingEnabled(boolean pCullingEnabled);
    void attachChild(IEntity pEntity);
    boolean detachSelf();
    boolean contains(float pX, float pY);
}
