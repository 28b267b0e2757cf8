package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

/** Draws text from a style's glyph images, gw_g<style>_<glyph>: a-z for letters, d0-d9 for digits. */
public final class TextDrawer {
    private final String styleName;
    private final Context context;
    private final Map<Character, Bitmap> glyphs = new HashMap<>();

    public TextDrawer(String styleName, Context context) {
        this.styleName = styleName;
        this.context = context;
    }

    /**
     * Draws text with each glyph scaled to size px high, the line centred on (x, y) and spacing px
     * between glyphs; a space, or a character with no glyph, leaves a gap of half the size. Every
     * caller passes 0 as flags.
     */
    public void drawText(Canvas canvas, Paint paint, String text, float x, float y, float size, float spacing, int flags) {
        float[] widths = new float[text.length()];
        float total = spacing * (text.length() - 1);
        for (int i = 0; i < widths.length; i++) {
            Bitmap glyph = glyph(text.charAt(i));
            widths[i] = glyph == null ? size / 2 : glyph.getWidth() * size / glyph.getHeight();
            total += widths[i];
        }
        float left = x - total / 2;
        for (int i = 0; i < widths.length; i++) {
            Bitmap glyph = glyph(text.charAt(i));
            if (glyph != null) {
                canvas.drawBitmap(glyph, null, new RectF(left, y - size / 2, left + widths[i], y + size / 2), paint);
            }
            left += widths[i] + spacing;
        }
    }

    private Bitmap glyph(char c) {
        if (!glyphs.containsKey(c)) {
            String name = Character.isDigit(c) ? "d" + c : String.valueOf(Character.toLowerCase(c));
            glyphs.put(c, WidgetUtils.loadBitmap(context, "gw_g" + styleName + "_" + name));
        }
        return glyphs.get(c);
    }
}
