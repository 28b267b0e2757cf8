package app.widget;

/** A rounded corner. */
public class RoundedCornerTreatment extends CornerTreatment {
}
