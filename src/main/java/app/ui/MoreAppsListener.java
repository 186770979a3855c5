package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.image.jpgtopdfconverter.MainActivity;

/**
 * Drawer item: opens the store listing of the developer's apps, as a web page when no market
 * handler exists.
 */
public final class MoreAppsListener implements View.OnClickListener {

    public final MainActivity activity;

    public MoreAppsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The drawer closes before either start.
        activity.closeDrawer();
        // The market: scheme needs a store app. Without one, startActivity throws
        // ActivityNotFoundException and the web link below is used instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=DEVELOPER_ID")));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
        }
    }
}
