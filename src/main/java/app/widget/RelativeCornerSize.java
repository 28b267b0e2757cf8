/*
 * Resolves a corner to a stored fraction of the bounds' shorter side, so 0.5 on a 32 by 64 box
 * gives 16; toString prints 0.5 as "50.0%".
 */
package app.widget;

import android.graphics.RectF;

/** A fraction of the bounds' shortest side. */
public final class RelativeCornerSize implements CornerSize {
   private final float fraction;

   public RelativeCornerSize(float fraction) {
      this.fraction = fraction;
   }

   @Override
   public final float getCornerSize(RectF bounds) {
      return this.fraction * Math.min(bounds.width(), bounds.height());
   }

   @Override
   public final String toString() {
      return this.fraction * 100.0F + "%";
   }
}
