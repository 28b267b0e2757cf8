package app.widget;

/** How an edge is drawn; the plain one is a straight edge. */
public class EdgeTreatment {
   public EdgeTreatment(int ignored) {
   }
}
