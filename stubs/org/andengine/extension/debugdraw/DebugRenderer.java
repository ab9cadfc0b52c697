// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's debug-draw extension: the renderer is not rebuilt, it draws nothing. */
public class DebugRenderer extends Entity {
	public DebugRenderer(final PhysicsWorld pPhysicsWorld, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
