/*
 * Carries the twelve shape fields as public fields that callers assign directly: four corner
 * treatments, four corner sizes and four edge treatments. build() then copies them into a fresh
 * model. Fields move by reference in both directions. A builder and the models built from it
 * therefore share the same treatment and size objects, and a change to one of those objects shows
 * in all of them.
 */
package app.widget;

/** The fields of a ShapeAppearanceModel, set one by one, then built into a model. */
public final class ShapeAppearanceBuilder {
   public CornerTreatment topLeftCorner;
   public CornerTreatment topRightCorner;
   public CornerTreatment bottomRightCorner;
   public CornerTreatment bottomLeftCorner;
   public CornerSize topLeftCornerSize;
   public CornerSize topRightCornerSize;
   public CornerSize bottomRightCornerSize;
   public CornerSize bottomLeftCornerSize;
   public EdgeTreatment topLeftEdge;
   public EdgeTreatment topRightEdge;
   public EdgeTreatment bottomRightEdge;
   public EdgeTreatment bottomLeftEdge;

   /**
    * Starts every field as new ShapeAppearanceModel() does.
    */
   public ShapeAppearanceBuilder() {
      this(new ShapeAppearanceModel());
   }

   // Leaves all fields unset.
   public ShapeAppearanceBuilder(int ignored) {
   }

   /**
    * Takes each of the defaults model's twelve objects by reference. A later change made through
    * any of these objects is also seen by that model.
    */
   private ShapeAppearanceBuilder(ShapeAppearanceModel defaults) {
      this.topLeftCorner = defaults.topLeftCorner;
      this.topRightCorner = defaults.topRightCorner;
      this.bottomRightCorner = defaults.bottomRightCorner;
      this.bottomLeftCorner = defaults.bottomLeftCorner;
      this.topLeftCornerSize = defaults.topLeftCornerSize;
      this.topRightCornerSize = defaults.topRightCornerSize;
      this.bottomRightCornerSize = defaults.bottomRightCornerSize;
      this.bottomLeftCornerSize = defaults.bottomLeftCornerSize;
      this.topLeftEdge = defaults.topLeftEdge;
      this.topRightEdge = defaults.topRightEdge;
      this.bottomRightEdge = defaults.bottomRightEdge;
      this.bottomLeftEdge = defaults.bottomLeftEdge;
   }

   /**
    * A model holding this builder's objects, not copies of them.
    */
   public final ShapeAppearanceModel build() {
      // Each of the twelve fields listed here is assigned below, so whatever the int constructor
      // puts in them is replaced.
      ShapeAppearanceModel model = new ShapeAppearanceModel(0);
      model.topLeftCorner = this.topLeftCorner;
      model.topRightCorner = this.topRightCorner;
      model.bottomRightCorner = this.bottomRightCorner;
      model.bottomLeftCorner = this.bottomLeftCorner;
      model.topLeftCornerSize = this.topLeftCornerSize;
      model.topRightCornerSize = this.topRightCornerSize;
      model.bottomRightCornerSize = this.bottomRightCornerSize;
      model.bottomLeftCornerSize = this.bottomLeftCornerSize;
      model.topLeftEdge = this.topLeftEdge;
      model.topRightEdge = this.topRightEdge;
      model.bottomRightEdge = this.bottomRightEdge;
      model.bottomLeftEdge = this.bottomLeftEdge;
      return model;
   }
}
