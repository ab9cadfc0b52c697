// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for AndEngine's Font: a typeface at a size, on its texture. No glyph is rasterised. */
public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final ITexture pTexture, final Typeface pTypeface, final float pSize) {
		mTexture = pTexture;
		mTypeface = pTypeface;
		mSize = pSize;
	}

	public void prepareLetters(final char... pCharacters) {
	}

	public void load() {
		mTexture.load();
	}
}
