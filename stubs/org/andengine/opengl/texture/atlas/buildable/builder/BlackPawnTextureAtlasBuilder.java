// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder, written for this project: packs the
 * sources, largest first, into a binary split of the atlas, with a border, a spacing between
 * sources and a padding around each; fails when one does not fit.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pBorderSpacing, final int pSourceSpacing, final int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final List<S> sorted = new ArrayList<S>(pSources);
		// Orders the sources by their longer side, largest first, with ties kept in input order
		// because List.sort is stable; AndEngine's builder orders by width and then by height,
		// both descending, so the two can place the same sources differently.
		sorted.sort((a, b) -> Integer.compare(Math.max(b.getTextureWidth(), b.getTextureHeight()), Math.max(a.getTextureWidth(), a.getTextureHeight())));
		final Node root = new Node(mBorderSpacing, mBorderSpacing,
				pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing, pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing);
		final int extra = 2 * mSourcePadding + mSourceSpacing;
		for (final S source : sorted) {
			final Node node = root.insert(source.getTextureWidth() + extra, source.getTextureHeight() + extra);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: '" + source + "' does not fit in the texture atlas.");
			}
			source.setTexturePosition(node.mX + mSourcePadding, node.mY + mSourcePadding);
		}
	}

	private static class Node {
		final int mX, mY, mWidth, mHeight;
		Node mChildA, mChildB;
		boolean mUsed;

		Node(final int pX, final int pY, final int pWidth, final int pHeight) {
			mX = pX;
			mY = pY;
			mWidth = pWidth;
			mHeight = pHeight;
		}

		Node insert(final int pWidth, final int pHeight) {
			if (mChildA != null) {
				final Node node = mChildA.insert(pWidth, pHeight);
				return node != null ? node : mChildB.insert(pWidth, pHeight);
			}
			if (mUsed || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mUsed = true;
				return this;
			}
			if (mWidth - pWidth > mHeight - pHeight) {
				mChildA = new Node(mX, mY, pWidth, mHeight);
				mChildB = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mChildA = new Node(mX, mY, mWidth, pHeight);
				mChildB = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mChildA.insert(pWidth, pHeight);
		}
	}
}
