/*
 * Resolves a corner to the same stored pixel size for any bounds; toString adds a px suffix, so 16
 * prints as "16.0px".
 */
package app.widget;

import android.graphics.RectF;

/** A fixed size in pixels, whatever the bounds. */
public final class AbsoluteCornerSize implements CornerSize {
   private final float size;

   public AbsoluteCornerSize(float size) {
      this.size = size;
   }

   @Override
   public final float getCornerSize(RectF bounds) {
      return this.size;
   }

   @Override
   public final String toString() {
      return this.size + "px";
   }
}
