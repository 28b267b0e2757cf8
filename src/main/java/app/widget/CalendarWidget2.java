package app.widget;

/** The calendar widget in style 2. */
public final class CalendarWidget2 extends CalendarWidget {
    @Override
    public String getStyleName() { return "2"; }
}
