// Stand-in for the AndEngine engine and renderer, which no registry serves (see README.md).
package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's VertexBufferObjectManager: nothing is uploaded to a GPU here. */
public class VertexBufferObjectManager {
}
