// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

/**
 * Stand-in for AndEngine's Entity (anchor-centre branch), written for this project. The position
 * is the entity's centre in its parent's space, whose origin is the parent's bottom-left corner,
 * y up; rotation is clockwise in degrees about the rotation centre, scaling is about the centre.
 * Nothing is drawn.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	protected float mRotation;
	protected float mRotationCenterX = 0.5f;
	protected float mRotationCenterY = 0.5f;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mAlpha = 1;
	protected boolean mVisible = true;
	protected boolean mIgnoreUpdate;
	protected boolean mCullingEnabled;
	protected boolean mDisposed;
	protected int mZIndex;
	private Entity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setX(final float pX) { mX = pX; }
	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public float getRotation() { return mRotation; }
	public void setRotation(final float pRotation) { mRotation = pRotation; }
	public void setRotationCenterY(final float pRotationCenterY) { mRotationCenterY = pRotationCenterY; }
	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public void setScale(final float pScale) { mScaleX = pScale; mScaleY = pScale; }
	public void setScale(final float pScaleX, final float pScaleY) { mScaleX = pScaleX; mScaleY = pScaleY; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(final float pAlpha) { mAlpha = pAlpha; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public boolean isIgnoreUpdate() { return mIgnoreUpdate; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public boolean isDisposed() { return mDisposed; }
	public void dispose() { mDisposed = true; }
	public IEntity getParent() { return mParent; }

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }
	public IEntity getFirstChild() { return mChildren.isEmpty() ? null : mChildren.get(0); }
	public IEntity getLastChild() { return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1); }

	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		((Entity) pEntity).mParent = this;
		mChildren.add(pEntity);
	}

	public void detachChildren() {
		for (final IEntity child : mChildren) {
			((Entity) child).mParent = null;
		}
		mChildren.clear();
	}

	/** Stable: children of the same z-index keep their order. */
	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(((Entity) a).mZIndex, ((Entity) b).mZIndex));
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) { return mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(final IEntityModifier pEntityModifier) { mEntityModifiers.add(pEntityModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	/** Back to the state of a new entity; position and size stay. */
	public void reset() {
		// Like AndEngine, this puts back the visibility, update, culling, rotation, scale and
		// alpha state, but AndEngine's reset also resets the registered entity modifiers and
		// resets each child; this stub leaves the modifier and handler lists and the children
		// untouched.
		mVisible = true;
		mIgnoreUpdate = false;
		mCullingEnabled = false;
		mRotation = 0;
		mScaleX = 1;
		mScaleY = 1;
		mAlpha = 1;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Handlers, then modifiers, then children. Handlers and modifiers run from a copy, so they may
	 * register or unregister others while they run; children attached meanwhile are updated too.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// AndEngine updates the entity modifiers before the update handlers; this stub runs the
		// handlers first, so a handler here sees values from before this frame's modifier step.
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	/** Nothing is rasterised. */
	public void onDraw(final GLState pGLState, final Camera pCamera) {
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		final float[] point = { pX, pY };
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			entity.localToParent(point);
		}
		return point;
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY) {
		final ArrayList<Entity> chain = new ArrayList<Entity>();
		for (Entity entity = this; entity != null; entity = entity.mParent) {
			chain.add(0, entity);
		}
		final float[] point = { pX, pY };
		for (final Entity entity : chain) {
			entity.parentToLocal(point);
		}
		return point;
	}

	/** Whether the scene point lies on this entity's rectangle, whatever its visibility. */
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** Whether the two rectangles overlap in scene coordinates, rotation included. */
	public boolean collidesWith(final IEntity pOther) {
		final float[] a = ((Entity) pOther).getSceneCorners();
		final float[] b = getSceneCorners();
		return !separates(a, b) && !separates(b, a);
	}

	private float[] getSceneCorners() {
		final float[] corners = new float[8];
		final float[] local = { 0, 0, mWidth, 0, mWidth, mHeight, 0, mHeight };
		for (int i = 0; i < 8; i += 2) {
			final float[] scene = convertLocalCoordinatesToSceneCoordinates(local[i], local[i + 1]);
			corners[i] = scene[0];
			corners[i + 1] = scene[1];
		}
		return corners;
	}

	/** Whether an edge normal of the quad a separates the two quads. */
	private static boolean separates(final float[] a, final float[] b) {
		for (int i = 0; i < 8; i += 2) {
			final float axisX = -(a[(i + 3) % 8] - a[i + 1]);
			final float axisY = a[(i + 2) % 8] - a[i];
			float minA = Float.MAX_VALUE, maxA = -Float.MAX_VALUE, minB = Float.MAX_VALUE, maxB = -Float.MAX_VALUE;
			for (int j = 0; j < 8; j += 2) {
				final float pa = a[j] * axisX + a[j + 1] * axisY;
				final float pb = b[j] * axisX + b[j + 1] * axisY;
				minA = Math.min(minA, pa);
				maxA = Math.max(maxA, pa);
				minB = Math.min(minB, pb);
				maxB = Math.max(maxB, pb);
			}
			if (maxA < minB || maxB < minA) {
				return true;
			}
		}
		return false;
	}

	private void localToParent(final float[] pPoint) {
		final float centerX = mWidth * 0.5f, centerY = mHeight * 0.5f;
		float x = (pPoint[0] - centerX) * mScaleX + centerX;
		float y = (pPoint[1] - centerY) * mScaleY + centerY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(-mRotation);
			final float pivotX = mWidth * mRotationCenterX, pivotY = mHeight * mRotationCenterY;
			final float dx = x - pivotX, dy = y - pivotY;
			x = pivotX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
			y = pivotY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		}
		pPoint[0] = x - centerX + mX;
		pPoint[1] = y - centerY + mY;
	}

	private void parentToLocal(final float[] pPoint) {
		final float centerX = mWidth * 0.5f, centerY = mHeight * 0.5f;
		float x = pPoint[0] - mX + centerX;
		float y = pPoint[1] - mY + centerY;
		if (mRotation != 0) {
			final double angle = Math.toRadians(mRotation);
			final float pivotX = mWidth * mRotationCenterX, pivotY = mHeight * mRotationCenterY;
			final float dx = x - pivotX, dy = y - pivotY;
			x = pivotX + (float) (dx * Math.cos(angle) - dy * Math.sin(angle));
			y = pivotY + (float) (dx * Math.sin(angle) + dy * Math.cos(angle));
		}
		pPoint[0] = (x - centerX) / mScaleX + centerX;
		pPoint[1] = (y - centerY) / mScaleY + centerY;
	}
}
