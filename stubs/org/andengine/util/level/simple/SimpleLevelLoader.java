// Stand-in for AndEngine (GLES2-AnchorCenter): reads a level's XML and builds it with the entity loaders registered for its tags.
package org.andengine.util.level.simple;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.entity.IEntity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.level.EntityLoader;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleLevelLoader {
    private final SimpleLevelEntityLoaderData mEntityLoaderData;
    private final HashMap<String, EntityLoader<SimpleLevelEntityLoaderData>> mEntityLoaders = new HashMap<>();

    public SimpleLevelLoader(VertexBufferObjectManager pVertexBufferObjectManager) {
        mEntityLoaderData = new SimpleLevelEntityLoaderData(pVertexBufferObjectManager);
    }

    public void registerEntityLoader(EntityLoader<SimpleLevelEntityLoaderData> pEntityLoader) {
        for (String entityName : pEntityLoader.getEntityNames()) {
            mEntityLoaders.put(entityName, pEntityLoader);
        }
    }

    /**
     * Each element's entity is attached to the entity of the element around it; the root's is
     * attached nowhere. An element with no loader, or a loader's exception, fails the load.
     */
    public void loadLevelFromAsset(AssetManager pAssetManager, String pAssetPath) {
        final ArrayList<IEntity> parents = new ArrayList<>();
        try (InputStream in = pAssetManager.open(pAssetPath)) {
            SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
                @Override
                public void startElement(String pUri, String pLocalName, String pQualifiedName, Attributes pAttributes) throws SAXException {
                    EntityLoader<SimpleLevelEntityLoaderData> entityLoader = mEntityLoaders.get(pQualifiedName);
                    if (entityLoader == null) {
                        throw new IllegalArgumentException("No entity loader for: '" + pQualifiedName + "'");
                    }
                    IEntity parent = parents.isEmpty() ? null : parents.get(parents.size() - 1);
                    IEntity entity;
                    try {
                        entity = entityLoader.onLoadEntity(pQualifiedName, parent, pAttributes, mEntityLoaderData);
                    } catch (IOException e) {
                        throw new SAXException(e);
                    }
                    if (parent != null && entity != null) {
                        parent.attachChild(entity);
                    }
                    parents.add(entity);
                }

                @Override
                public void endElement(String pUri, String pLocalName, String pQualifiedName) {
                    parents.remove(parents.size() - 1);
                }
            });
        } catch (IOException | SAXException | ParserConfigurationException e) {
            throw new IllegalArgumentException("Could not load the level: " + pAssetPath, e);
        }
    }
}
