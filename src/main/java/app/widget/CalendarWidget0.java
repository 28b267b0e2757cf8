package app.widget;

/** The calendar widget in style 0. */
public final class CalendarWidget0 extends CalendarWidget {
    @Override
    public String getStyleName() { return "0"; }
}
