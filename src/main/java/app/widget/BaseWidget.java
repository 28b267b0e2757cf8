package app.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.cylatix.dashboard.R;

/** A home-screen widget: answers each update with the views that its style paints. */
public abstract class BaseWidget extends AppWidgetProvider {
    public abstract String getWidgetKey();

    /** The style, as in the art's names: "0" gives gw_plate_<key>_0, gw_today_0 and gw_g0_*. */
    public abstract String getStyleName();

    public abstract RemoteViews buildRemoteViews(Context context);

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        manager.updateAppWidget(appWidgetIds, buildRemoteViews(context));
    }

    protected RemoteViews createBaseViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.widget_base);
    }

    /** The style's background plate, or null where the style has none. */
    protected Bitmap loadBackground(Context context) {
        return WidgetUtils.loadBitmap(context, "gw_plate_" + getWidgetKey() + "_" + getStyleName());
    }
}
