// Stand-in for AndEngine (GLES2-AnchorCenter): a line of text, sized from its font.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {
    /** The width of an average glyph, as a share of the font size. */
    private static final float GLYPH_WIDTH = 0.6f;

    private final Font mFont;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, TextOptions pTextOptions,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY);
        mFont = pFont;
        setText(pText);
    }

    public CharSequence getText() {
        return mText;
    }

    /**
     * Any length is accepted; AndEngine throws OutOfCharactersException when the text outgrows the
     * character capacity set at construction.
     */
    public void setText(CharSequence pText) {
        mText = pText;
        int longestLine = 0;
        String[] lines = pText.toString().split("\n", -1);
        for (String line : lines) {
            longestLine = Math.max(longestLine, line.length());
        }
        setSize(longestLine * mFont.getSize() * GLYPH_WIDTH, lines.length * mFont.getSize());
    }
}
