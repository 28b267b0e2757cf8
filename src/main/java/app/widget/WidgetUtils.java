package app.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.Locale;

public final class WidgetUtils {
    private WidgetUtils() {}

    public static Paint createPaint() {
        return new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /** The field's English display name, e.g. "Dec" for MONTH or "Mon" for DAY_OF_WEEK. */
    public static String formatCalendarField(Calendar cal, int field, int style) {
        return cal.getDisplayName(field, style, Locale.ENGLISH);
    }

    /** The package's drawable of that name, decoded, or null where there is none. */
    public static Bitmap loadBitmap(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : BitmapFactory.decodeResource(res, id);
    }

    /** A tap on viewId starts the intent. */
    public static void bindIntent(Context context, RemoteViews rv, int viewId, int requestCode, Intent intent) {
        PendingIntent pi = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        rv.setOnClickPendingIntent(viewId, pi);
    }

    /** 0 (rounded) gives a rounded corner, 1 (cut) a plain cut one. */
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        return cornerFamily == 1 ? new CornerTreatment() : new RoundedCornerTreatment();
    }
}
