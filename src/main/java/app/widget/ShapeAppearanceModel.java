/*
 * Describes a shape's outline as a treatment and a size for each of four corners, plus a treatment
 * for each of four edges, all in public mutable fields. createFromAttributeSet pulls the
 * shape-appearance and overlay style IDs from view attributes. createFromStyleAttributes resolves
 * those IDs in a themed context and reads a family and a size per corner into a builder. toBuilder
 * turns a model back into a builder, and isRoundRect tells whether the shape is a plain rounded
 * rectangle for given bounds.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.google.android.material.R;

public final class ShapeAppearanceModel {
   public CornerSize bottomLeftCornerSize;
   public EdgeTreatment bottomLeftEdge;
   public CornerTreatment bottomRightCorner;
   public CornerSize bottomRightCornerSize;
   public EdgeTreatment bottomRightEdge;
   public CornerTreatment topRightCorner;
   public CornerSize topRightCornerSize;
   public EdgeTreatment topRightEdge;
   public CornerTreatment topLeftCorner;
   public CornerSize topLeftCornerSize;
   public CornerTreatment bottomLeftCorner;
   public EdgeTreatment topLeftEdge;
   /**
    * One shared RelativeCornerSize instance with fraction 0.5.
    */
   public static final RelativeCornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5F);

   /**
    * Defaults are rounded corners of absolute size 0 and plain EdgeTreatment(0) edges, which pass
    * both the corner and the edge checks in isRoundRect.
    */
   public ShapeAppearanceModel() {
      this.topLeftCorner = new RoundedCornerTreatment();
      this.topRightCorner = new RoundedCornerTreatment();
      this.bottomRightCorner = new RoundedCornerTreatment();
      this.bottomLeftCorner = new RoundedCornerTreatment();
      this.topLeftCornerSize = new AbsoluteCornerSize(0.0F);
      this.topRightCornerSize = new AbsoluteCornerSize(0.0F);
      this.bottomRightCornerSize = new AbsoluteCornerSize(0.0F);
      this.bottomLeftCornerSize = new AbsoluteCornerSize(0.0F);
      this.topLeftEdge = new EdgeTreatment(0);
      this.topRightEdge = new EdgeTreatment(0);
      this.bottomRightEdge = new EdgeTreatment(0);
      this.bottomLeftEdge = new EdgeTreatment(0);
   }

   public static ShapeAppearanceBuilder createFromStyle(int shapeAppearanceResId, int overlayResId, Context context) {
      return createFromStyleAttributes(context, shapeAppearanceResId, overlayResId, new AbsoluteCornerSize(0.0F));
   }

   public static ShapeAppearanceBuilder createFromStyleAttributes(Context context, int shapeAppearanceResId, int overlayResId, CornerSize defaultCornerSize) {
      // The style becomes the theme of a wrapper context, so the caller's theme is left untouched.
      // A non-zero overlay is applied with force true, so its values replace those of the base
      // style.
      Context themedContext = new ContextThemeWrapper(context, shapeAppearanceResId);
      if (overlayResId != 0) {
         themedContext.getTheme().applyStyle(overlayResId, true);
      }

      // With no AttributeSet, the values come only from the wrapper's theme.
      TypedArray attributes = themedContext.obtainStyledAttributes(R.styleable.ShapeAppearance);

      ShapeAppearanceBuilder builder;
      try {
         // Each per-corner attribute that is absent takes the shared one. The shared family
         // defaults to 0 and the shared size to defaultCornerSize, so with only cornerSize set,
         // all four corners get that size.
         int cornerFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
         int topLeftFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
         int topRightFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
         int bottomRightFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
         int bottomLeftFamily = attributes.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
         CornerSize cornerSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
         CornerSize topLeftSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
         CornerSize topRightSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
         CornerSize bottomRightSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
         CornerSize bottomLeftSize = readCornerSize(attributes, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
         // Only the corners are set here; the edges stay as the builder's constructor leaves them.
         builder = new ShapeAppearanceBuilder();
         builder.topLeftCorner = WidgetUtils.createCornerTreatment(topLeftFamily);
         builder.topLeftCornerSize = topLeftSize;
         builder.topRightCorner = WidgetUtils.createCornerTreatment(topRightFamily);
         builder.topRightCornerSize = topRightSize;
         builder.bottomRightCorner = WidgetUtils.createCornerTreatment(bottomRightFamily);
         builder.bottomRightCornerSize = bottomRightSize;
         builder.bottomLeftCorner = WidgetUtils.createCornerTreatment(bottomLeftFamily);
         builder.bottomLeftCornerSize = bottomLeftSize;
      } finally {
         // Recycling in finally releases the TypedArray even if a read throws; the exception still
         // propagates and no builder is returned.
         attributes.recycle();
      }

      return builder;
   }

   public static ShapeAppearanceBuilder createFromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      CornerSize defaultCornerSize = new AbsoluteCornerSize(0.0F);
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
      int shapeAppearanceResId = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
      int overlayResId = attributes.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
      // Recycled before delegating because only the two IDs are needed. An absent ID reads as 0,
      // and an overlay of 0 is skipped later.
      attributes.recycle();
      return createFromStyleAttributes(context, shapeAppearanceResId, overlayResId, defaultCornerSize);
   }

   /**
    * Only dimension and fraction values produce a size. A dimension becomes whole pixels for the
    * current display metrics. A fraction is read against base 1, so 50% becomes a
    * RelativeCornerSize of 0.5. An unset attribute (null peek) or any other value type yields
    * defaultSize.
    */
   public static CornerSize readCornerSize(TypedArray attributes, int index, CornerSize defaultSize) {
      TypedValue value = attributes.peekValue(index);
      if (value != null) {
         if (value.type == TypedValue.TYPE_DIMENSION) {
            return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
         }
         if (value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
         }
      }

      return defaultSize;
   }

   /**
    * Uses instanceof, so subclasses of RoundedCornerTreatment count. A null corner, as the int
    * constructor leaves, makes it false.
    */
   public final boolean hasRoundedCorners() {
      return this.topRightCorner instanceof RoundedCornerTreatment && this.topLeftCorner instanceof RoundedCornerTreatment && this.bottomRightCorner instanceof RoundedCornerTreatment && this.bottomLeftCorner instanceof RoundedCornerTreatment;
   }

   public final boolean isRoundRect(RectF bounds) {
      // Edges are compared by exact class, so an EdgeTreatment subclass disqualifies the shape,
      // unlike the instanceof test for corners. A null edge makes getClass throw
      // NullPointerException.
      boolean defaultEdges = this.bottomLeftEdge.getClass().equals(EdgeTreatment.class) && this.topRightEdge.getClass().equals(EdgeTreatment.class) && this.topLeftEdge.getClass().equals(EdgeTreatment.class) && this.bottomRightEdge.getClass().equals(EdgeTreatment.class);

      float topLeftSize = this.topLeftCornerSize.getCornerSize(bounds);
      // Sizes are resolved against bounds and compared as floats, so a relative and an absolute
      // size count as equal when they give the same number for these bounds.
      boolean equalSizes = this.topRightCornerSize.getCornerSize(bounds) == topLeftSize && this.bottomLeftCornerSize.getCornerSize(bounds) == topLeftSize && this.bottomRightCornerSize.getCornerSize(bounds) == topLeftSize;

      return defaultEdges && equalSizes && this.hasRoundedCorners();
   }

   public final ShapeAppearanceBuilder toBuilder() {
      // Copies references, so the builder shares this model's treatment and size objects, edges
      // included.
      ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
      builder.topLeftCorner = this.topLeftCorner;
      builder.topRightCorner = this.topRightCorner;
      builder.bottomRightCorner = this.bottomRightCorner;
      builder.bottomLeftCorner = this.bottomLeftCorner;
      builder.topLeftCornerSize = this.topLeftCornerSize;
      builder.topRightCornerSize = this.topRightCornerSize;
      builder.bottomRightCornerSize = this.bottomRightCornerSize;
      builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
      builder.topLeftEdge = this.topLeftEdge;
      builder.topRightEdge = this.topRightEdge;
      builder.bottomRightEdge = this.bottomRightEdge;
      builder.bottomLeftEdge = this.bottomLeftEdge;
      return builder;
   }

   @Override
   public final String toString() {
      // Lists only the four corner sizes, clockwise from top left, using each size's own toString.
      return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomRightCornerSize + ", " + this.bottomLeftCornerSize + "]";
   }

   // Leaves all fields unset.
   public ShapeAppearanceModel(int ignored) {
   }
}
