/*
 * Robolectric checks for the calendar widget and its helpers. For each style, the widget must be
 * registered as an update receiver. Placing it must draw a 512 px square whose plate, glyph and
 * gem colours sit at computed spots. A tap on its root must start a calendar-category main
 * activity. The class also checks TextDrawer's layout arithmetic on a blank bitmap, and
 * WidgetUtils' English names and art lookup.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.cylatix.dashboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarWidgetTest {
    private final Application context = RuntimeEnvironment.getApplication();

    // The placeholder art's colours: plate, gem, glyphs.
    private static final int[] STYLE_0 = {0xFF1A237E, 0xFFE65100, 0xFFFFFFFF};
    private static final int[] STYLE_2 = {0xFF1B5E20, 0xFFAD1457, 0xFFFFF59D};

    @Test
    public void homeScreenShowsThisMonthInStyle0AndATapOpensTheCalendar() throws Exception {
        placeAndCheck(CalendarWidget0.class, "0", STYLE_0);
    }

    @Test
    public void homeScreenShowsThisMonthInStyle2AndATapOpensTheCalendar() throws Exception {
        placeAndCheck(CalendarWidget2.class, "2", STYLE_2);
    }

    private void placeAndCheck(Class<? extends BaseWidget> provider, String style, int[] colours) throws Exception {
        List<String> registered = new ArrayList<>();
        // Collects every receiver in this package that answers APPWIDGET_UPDATE; the assert
        // message prints the whole list when the provider is absent.
        for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.getPackageName()), 0)) {
            registered.add(info.activityInfo.name);
        }
        assertTrue(registered.toString(), registered.contains(provider.getName()));

        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(context));
        // Creates one widget for the provider; ids[0] is its id, and getViewFor gives the view the
        // shadow built for it.
        int[] ids = home.createWidgets(provider, R.layout.widget_base, 1);
        View shown = home.getViewFor(ids[0]);
        // Every pixel check below reads the bitmap set on widget_image.
        Bitmap bmp = ((BitmapDrawable) ((ImageView) shown.findViewById(R.id.widget_image)).getDrawable()).getBitmap();
        new File("target").mkdirs();
        // The PNG is only for a person to look at each style's output; no assertion reads it back.
        try (FileOutputStream out = new FileOutputStream("target/calendar2_" + style + ".png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals(512, bmp.getWidth());
        assertEquals(512, bmp.getHeight());
        // Near the top middle, only the plate colour is expected.
        assertEquals(colours[0], bmp.getPixel(256, 20));
        // The title "MMM YYYY" is seven glyphs; the weekday row holds seven initials.
        assertEquals(7, runs(bmp, 78, colours[2]));
        assertEquals(7, runs(bmp, 136, colours[2]));

        // The gem stands behind today's number, just above the digits.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        Calendar first = (Calendar) cal.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Counts the cells before day 1 in the first row: with Sunday first and day 1 on a
        // Wednesday, (4 - 1 + 7) % 7 = 3. The + 7 keeps the result non-negative when day 1's
        // weekday comes before the first day of the week.
        int offset = (first.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
        // Today's cell counted from zero: with offset 3, the 10th is cell 3 + 10 - 1 = 12, which
        // is row 1, column 5.
        int idx = offset + cal.get(Calendar.DAY_OF_MONTH) - 1;
        // Ceiling of the used cells over seven: offset 3 and 31 days give (3 + 31 + 6) / 7 = 5.
        int rows = (offset + cal.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        // A month needs at most six rows, and 294 / 6 = 49, so cellH comes out as 46 in practice.
        float cellH = Math.min(46, 294f / rows);
        // Columns are 424 / 7 ≈ 60.6 px wide from x 44, so column 5 gives round(44 + 5.5 * 60.57)
        // = 377; rows start at y 170, so row 1 gives round(170 + 1.5 * 46) = 239.
        int x = Math.round(44 + (idx % 7 + 0.5f) * 424 / 7f);
        int y = Math.round(170 + (idx / 7 + 0.5f) * cellH);
        assertEquals(colours[1], bmp.getPixel(x, y - 16));
        // It ends 27 px above the number's middle, short of the row above, whose digits end at 36.
        assertEquals(colours[0], bmp.getPixel(x, y - 30));
        // Three px left of the centre must land on a stroke of today's digits, in glyph colour.
        assertEquals(colours[2], bmp.getPixel(x - 3, y));

        // The click fires the pending intent bound to widget_root; Robolectric records the
        // activity start instead of launching it.
        shown.findViewById(R.id.widget_root).performClick();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        // The calendar category is carried by the selector intent, not by the outer intent's own
        // categories.
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_CALENDAR));
    }

    /** Counts the runs of pixels near the colour along row y. */
    private static int runs(Bitmap bmp, int y, int colour) {
        // A run starts where a near pixel follows a far one. Touching glyphs therefore count once,
        // and a glyph the row crosses twice counts twice.
        int runs = 0;
        boolean in = false;
        for (int x = 0; x < bmp.getWidth(); x++) {
            boolean near = near(bmp.getPixel(x, y), colour);
            if (near && !in) {
                runs++;
            }
            in = near;
        }
        return runs;
    }

    private static boolean near(int a, int b) {
        // Compares only red, green and blue, so alpha is ignored. A summed difference under 40
        // lets through the small colour shifts that anti-aliasing and bitmap filtering leave at
        // glyph edges.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b)) < 40;
    }

    @Test
    public void textDrawerCentresScaledGlyphsWithSpacingAndGapsForSpaces() {
        // A fresh ARGB_8888 bitmap is fully transparent, so untouched pixels read back as 0.
        Bitmap bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // 12x16 glyphs at size 32 are 24 wide: 24 + 4 + 16 (space) + 4 + 24 = 72, from x 14 to 86.
        new TextDrawer("0", context).drawText(new Canvas(bmp), WidgetUtils.createPaint(), "a 1", 50, 50, 32, 4, 0);
        int white = 0xFFFFFFFF;
        // Each check sits one pixel either side of an edge: 13/15 around 14, 37/39 around 38,
        // 61/63 around 62, 85/87 around 86.
        assertEquals(0, bmp.getPixel(13, 50));
        assertEquals(white, bmp.getPixel(15, 50));
        assertEquals(white, bmp.getPixel(37, 50));
        assertEquals(0, bmp.getPixel(39, 50));
        // The space draws nothing over its 16 px, 42 to 58, and 61 lies in the spacing after it.
        assertEquals(0, bmp.getPixel(61, 50));
        assertEquals(white, bmp.getPixel(63, 50));
        assertEquals(white, bmp.getPixel(85, 50));
        assertEquals(0, bmp.getPixel(87, 50));
        // 32 high, centred on y 50.
        assertEquals(0, bmp.getPixel(20, 33));
        assertEquals(white, bmp.getPixel(20, 35));
        assertEquals(white, bmp.getPixel(20, 65));
        assertEquals(0, bmp.getPixel(20, 67));
    }

    @Test
    public void widgetUtilsNamesFieldsInEnglishAndFindsOnlyArtThatExists() {
        // The fixed date is a Monday in December, so both expected names hold under any default
        // locale.
        Calendar monday = new GregorianCalendar(2026, Calendar.DECEMBER, 14);
        assertEquals("Dec", WidgetUtils.formatCalendarField(monday, Calendar.MONTH, Calendar.SHORT));
        assertEquals("Mon", WidgetUtils.formatCalendarField(monday, Calendar.DAY_OF_WEEK, Calendar.SHORT));
        // The style 2 today art exists but no style 1 one does; the lookup then returns null
        // rather than throwing.
        assertNotNull(WidgetUtils.loadBitmap(context, "gw_today_2"));
        assertNull(WidgetUtils.loadBitmap(context, "gw_today_1"));
    }
}
