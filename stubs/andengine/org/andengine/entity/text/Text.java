package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for AndEngine's Text: keeps its font and text; nothing is drawn. */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mText = pText;
	}

	public Font getFont() {
		return mFont;
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * No length limit here; AndEngine's Text throws OutOfCharactersException beyond the
	 * constructor's maximum.
	 */
	public void setText(CharSequence pText) {
		mText = pText;
	}
}
