package app.widget;

import android.graphics.RectF;

/** A fraction of the bounds' shortest side. */
public final class RelativeCornerSize implements CornerSize {
   private final float percent;

   public RelativeCornerSize(float percent) {
      this.percent = percent;
   }

   @Override
   public final float getCornerSize(RectF bounds) {
      return this.percent * Math.min(bounds.width(), bounds.height());
   }

   @Override
   public final String toString() {
      return this.percent * 100.0F + "%";
   }
}
