// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Sprite: an entity of its texture region's size. Nothing is drawn. */
public class Sprite extends Entity {
	private boolean mFlippedVertical;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	public boolean isFlippedVertical() { return mFlippedVertical; }
	public void setFlippedVertical(final boolean pFlippedVertical) { mFlippedVertical = pFlippedVertical; }
}
