package app.widget;

/** How a corner is drawn; this plain one is a cut corner. */
public class CornerTreatment {
}
