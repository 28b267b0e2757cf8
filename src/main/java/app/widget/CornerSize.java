package app.widget;

import android.graphics.RectF;

/** A corner's size in pixels, resolved against the shape's bounds. */
public interface CornerSize {
   float getCornerSize(RectF bounds);
}
