/*
 * Robolectric checks for ShapeAppearanceModel. It is built from a style with an optional overlay,
 * or from an attribute set that names them. Its toString lists the four corner sizes, px for
 * absolute ones and a percentage for relative ones. isRoundRect must hold only for rounded
 * corners, plain edges and sizes that resolve equal, and toBuilder then build must pass the same
 * objects along.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeAppearanceModelTest {
   private final Context context = RuntimeEnvironment.getApplication();
   private final RectF square = new RectF(0, 0, 32, 32);

   @Test
   public void styleWithOverlayBuildsItsModel() {
      ShapeAppearanceModel card = ShapeAppearanceModel.createFromStyle(R.style.ShapeAppearance_Card, 0, context).build();
      // The base style's 16dp prints as 16.0px only where one dp is one pixel.
      assertEquals("[16.0px, 16.0px, 16.0px, 16.0px]", card.toString());
      // Four rounded 16 px corners on a 32 px square make a round rect.
      assertTrue(card.isRoundRect(square));

      ShapeAppearanceModel ticket = ShapeAppearanceModel.createFromStyle(R.style.ShapeAppearance_Card, R.style.ShapeAppearanceOverlay_Ticket, context).build();
      // The overlay's cut top-right corner is enough to fail isRoundRect.
      assertFalse(ticket.isRoundRect(square));
   }

   @Test
   public void overlayReplacesTheBaseAndEachCornerFallsBackToTheWholeShape() {
      ShapeAppearanceModel ticket = ShapeAppearanceModel.createFromStyle(R.style.ShapeAppearance_Card, R.style.ShapeAppearanceOverlay_Ticket, context).build();
      // cornerSize 50% (a fraction) replaces the base's 16dp; bottom-left keeps its own 8dp.
      assertEquals("[50.0%, 50.0%, 50.0%, 8.0px]", ticket.toString());
      // Fifty percent of the shorter side of a 32 by 64 box is 16, so the relative size resolves
      // against min(width, height), not the width or height alone.
      assertEquals(16.0F, ticket.topLeftCornerSize.getCornerSize(new RectF(0, 0, 32, 64)), 0.0F);
      // Only the top-right corner is cut; the others keep cornerFamily's rounded.
      assertFalse(ticket.topRightCorner instanceof RoundedCornerTreatment);
      assertTrue(ticket.topLeftCorner instanceof RoundedCornerTreatment);
      assertTrue(ticket.bottomRightCorner instanceof RoundedCornerTreatment);
      assertTrue(ticket.bottomLeftCorner instanceof RoundedCornerTreatment);
      // One cut corner is enough for hasRoundedCorners to be false.
      assertFalse(ticket.hasRoundedCorners());
   }

   @Test
   public void attributeSetNamesTheStyleAndOverlayOrNothing() {
      // Names both styles by reference and must give the same sizes as createFromStyle with the
      // same pair.
      AttributeSet named = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.shapeAppearance, "@style/ShapeAppearance.Card")
            .addAttribute(R.attr.shapeAppearanceOverlay, "@style/ShapeAppearanceOverlay.Ticket")
            .build();
      assertEquals("[50.0%, 50.0%, 50.0%, 8.0px]",
            ShapeAppearanceModel.createFromAttributeSet(context, named, 0, 0).build().toString());

      // With neither attribute present, all four sizes come out as zero px, and the shape still
      // counts as a round rect.
      AttributeSet unset = Robolectric.buildAttributeSet().build();
      ShapeAppearanceModel plain = ShapeAppearanceModel.createFromAttributeSet(context, unset, 0, 0).build();
      assertEquals("[0.0px, 0.0px, 0.0px, 0.0px]", plain.toString());
      assertTrue(plain.isRoundRect(square));
   }

   @Test
   public void roundRectNeedsRoundedCornersPlainEdgesAndSizesEqualForTheBounds() {
      ShapeAppearanceModel card = ShapeAppearanceModel.createFromStyle(R.style.ShapeAppearance_Card, 0, context).build();
      // The swapped-in size still matches the other corners on the 32 px square but not on the 64
      // px one, so isRoundRect compares the sizes as resolved for the bounds it is given.
      card.topLeftCornerSize = ShapeAppearanceModel.HALF_CORNER_SIZE;
      assertTrue(card.isRoundRect(square));
      assertFalse(card.isRoundRect(new RectF(0, 0, 64, 64)));

      ShapeAppearanceModel edged = ShapeAppearanceModel.createFromStyle(R.style.ShapeAppearance_Card, 0, context).build();
      // An anonymous EdgeTreatment subclass is enough to count as a non-plain edge here.
      edged.bottomLeftEdge = new EdgeTreatment(0) {};
      assertFalse(edged.isRoundRect(square));

      ShapeAppearanceModel cut = ShapeAppearanceModel.createFromStyle(R.style.ShapeAppearance_Card, 0, context).build();
      // Family 1 gives a plain CornerTreatment, which is a cut corner.
      cut.bottomRightCorner = WidgetUtils.createCornerTreatment(1);
      assertFalse(cut.isRoundRect(square));
   }

   @Test
   public void builderAndModelShareTheirObjects() {
      ShapeAppearanceModel ticket = ShapeAppearanceModel.createFromStyle(R.style.ShapeAppearance_Card, R.style.ShapeAppearanceOverlay_Ticket, context).build();
      // The round trip must carry each object across by reference, which assertSame checks rather
      // than mere equality.
      ShapeAppearanceModel copy = ticket.toBuilder().build();
      assertSame(ticket.topRightCorner, copy.topRightCorner);
      assertSame(ticket.bottomLeftCornerSize, copy.bottomLeftCornerSize);
      assertSame(ticket.topLeftEdge, copy.topLeftEdge);
      assertEquals(ticket.toString(), copy.toString());
   }
}
