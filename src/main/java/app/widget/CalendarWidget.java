/*
 * Draws a month calendar into a 512×512 bitmap for the widget image. The bitmap gets an optional
 * stretched background, a month-and-year heading, one-letter weekday names and a grid of day
 * numbers. The today image sits behind the current day when it loaded. Grid columns start at the
 * calendar's first day of week, and the root view is bound to an intent that opens the device's
 * calendar app.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RemoteViews;

import com.cylatix.dashboard.R;

import java.util.Calendar;
import java.util.Locale;

public abstract class CalendarWidget extends BaseWidget {
    @Override
    public final String getWidgetKey() { return "calendar2"; }

    @Override
    public final RemoteViews buildRemoteViews(Context context) {
        RemoteViews rv = createBaseViews(context);
        int size = 512;
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Paint paint = WidgetUtils.createPaint();

        Bitmap bg = loadBackground(context);
        if (bg != null) {
            canvas.drawBitmap(bg, null, new RectF(0, 0, size, size), paint);
        }

        TextDrawer td = new TextDrawer(getStyleName(), context);
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        int today = cal.get(Calendar.DAY_OF_MONTH);

        td.drawText(canvas, paint,
                WidgetUtils.formatCalendarField(cal, Calendar.MONTH, Calendar.SHORT) + " " + cal.get(Calendar.YEAR),
                256, 78, 36, 6.0F, 0);

        Calendar firstDay = (Calendar) cal.clone();
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        int startDow = firstDay.getFirstDayOfWeek();
        // Blank cells before day 1, counted from the week's first day; the +7 keeps the difference
        // non-negative before the modulo. The 1st on a Wednesday (4) with weeks starting Sunday
        // (1) gives (4 - 1 + 7) % 7 = 3.
        int offset = (firstDay.get(Calendar.DAY_OF_WEEK) - startDow + 7) % 7;
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar dow = (Calendar) cal.clone();
        // Moves the clone to the week's first day, so the loop below writes seven consecutive
        // weekday initials in column order.
        dow.set(Calendar.DAY_OF_WEEK, startDow);
        // 424 px split into 7 columns
        float colW = 424 / 7f;
        for (int i = 0; i < 7; i++) {
            td.drawText(canvas, paint, WidgetUtils.formatCalendarField(dow, Calendar.DAY_OF_WEEK, Calendar.SHORT).substring(0, 1),
                    44 + colW * (i + 0.5f), 136, 17, 0, 0);
            dow.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Rounds the filled cells up to whole rows: 31 days at offset 3 give (3 + 31 + 6) / 7 = 5,
        // and 28 days at offset 0 give 4.
        int totalRows = (offset + daysInMonth + 6) / 7;
        // No month needs more than 6 rows ((6 + 31 + 6) / 7 = 6), so 294 / totalRows is at least
        // 49 and cells come out 46 px tall.
        float cellH = Math.min(46, 294f / totalRows);

        Bitmap todayGem = WidgetUtils.loadBitmap(context, "gw_today_" + getStyleName());

        for (int d = 1; d <= daysInMonth; d++) {
            int idx = offset + d - 1;
            int col = idx % 7;
            int row = idx / 7;
            float x = 44 + (col + 0.5f) * colW;
            float y = cellH / 2f + (row * cellH + 170);
            if (d == today && todayGem != null) {
                // For 46 px cells, 46 × 0.62 = 28.52 is capped at 27, so the image is 27 × 2 /
                // 0.66 ≈ 81.8 px square. It is drawn before the number so the digits stay on top.
                float gemSize = Math.min(cellH * 0.62f, 27) * 2 / 0.66f;
                canvas.drawBitmap(todayGem, null, new RectF(x - gemSize / 2, y - gemSize / 2, x + gemSize / 2, y + gemSize / 2), paint);
            }
            td.drawText(canvas, paint, String.valueOf(d), x, y, 20, 1.0F, 0);
        }

        rv.setImageViewBitmap(R.id.widget_image, bmp);
        WidgetUtils.bindIntent(context, rv, R.id.widget_root, 11,
                Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR));
        return rv;
    }
}
