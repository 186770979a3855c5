/*
 * Shows the result of a PDF conversion: the name, path and thumbnail taken from the launching
 * intent, plus four buttons wired to ActionClickListener with indexes 0 to 3. That listener calls
 * back into this activity through finalFile, getFinalFile, shareFile and openDashboard, so these
 * are the state and entry points it relies on. A banner ad is loaded only when the billing helper
 * reports ads as not removed; otherwise its container is hidden. Views are found through a lazily
 * built map from id to view.
 */
package com.image.jpgtopdfconverter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ui.BillingManager;
import app.ads.AdsManager;
import app.model.FinalFile;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class PdfDoneActivity extends AppCompatActivity {
    /**
     * Raw map from boxed layout id to View, created on first use by findCachedView.
     */
    public HashMap viewCache;
    public BillingManager subscription;
    public SharedPreferences themePrefs;
    public boolean isDark;

    public FinalFile finalFile;

    @Override
    public void attachBaseContext(Context context) {
        // Reads the saved language code, falling back to "en"; Locale.setDefault changes the
        // default for the whole process, not only for this screen.
        String language = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE).getString("local", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        // Wrapping the base context with this configuration makes resources load in the chosen
        // language before onCreate runs.
        super.attachBaseContext(context.createConfigurationContext(configuration));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscription = new BillingManager(this);
        themePrefs = getSharedPreferences("theme_pref", MODE_PRIVATE);
        isDark = themePrefs.getBoolean("is_dark", false);
        // setTheme must come before setContentView so the layout is inflated with the dark or
        // light theme.
        setTheme(isDark ? R.style.Theme_ImageToPdfDark : R.style.Theme_ImageToPdf);
        setContentView(R.layout.activity_pdf);

        // The launching intent must carry "final_file"; without it finalFile is null and the file
        // name line below throws.
        finalFile = getIntent().getParcelableExtra("final_file");
        Uri uri = getIntent().getParcelableExtra("thumbnail");
        ((ImageView) findCachedView(R.id.ivThumbnail)).setImageURI(uri);

        TextView tvFileName = (TextView) findCachedView(R.id.tvFileName);
        tvFileName.setText(Html.fromHtml("<b>File: </b>" + finalFile.name));

        TextView tvFilePath = (TextView) findCachedView(R.id.tvFilePath);
        tvFilePath.setText(Html.fromHtml("<b>Path: </b>" + new File(finalFile.path).getPath()));

        ImageButton btnClose = (ImageButton) findCachedView(R.id.btnClose);
        btnClose.setOnClickListener(new ActionClickListener(0, this));

        LinearLayout btnOpenWith = (LinearLayout) findCachedView(R.id.btnOpenWith);
        btnOpenWith.setOnClickListener(new ActionClickListener(1, this));

        LinearLayout btnShare = (LinearLayout) findCachedView(R.id.btnShare);
        btnShare.setOnClickListener(new ActionClickListener(2, this));

        LinearLayout btnEdit = (LinearLayout) findCachedView(R.id.btnEdit);
        btnEdit.setOnClickListener(new ActionClickListener(3, this));

        if (!subscription.isAdsRemoved())
            AdsManager.loadBanner(this, (FrameLayout) findCachedView(R.id.adContainer_), getString(R.string.banner_ad));
        else findCachedView(R.id.adContainer_).setVisibility(View.GONE);

    }

    /**
     * Static accessor used by ActionClickListener's open-with branch; returns the field as it is,
     * possibly null.
     */
    public static final FinalFile getFinalFile(PdfDoneActivity activity) {
        return activity.finalFile;
    }

    /**
     * Looks each id up once and reuses the result; a null from findViewById is stored as well, but
     * since get then returns null the lookup simply repeats on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Offers the PDF to any app accepting application/pdf through a chooser titled "Share via"; a
     * failure such as an unregistered provider authority ends in a toast with the exception
     * message instead of a crash.
     */
    public final void shareFile(File file) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            Uri uriFile = FileProvider.getUriForFile(this, "com.image.jpgtopdfconverter.provider", file);
            grantUriPermission("com.image.jpgtopdfconverter.provider", uriFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, uriFile);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            share.setType("application/pdf");
            startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Rebuilds the list of source image URIs and restarts DashboardActivity with them and the
     * current file, closing this screen.
     */
    public final void openDashboard() {
        ArrayList<Uri> images = new ArrayList<>();
        // Source images are stored as one string joined with "$~"
        for (String path : StringsKt.split(finalFile.sourceFiles, new String[]{"$~"}, false, 0)) {
            images.add(Uri.parse(path));
        }
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.putExtra("importPicsIntent", images);
        intent.putExtra("final_file", finalFile);
        // Calling finish() before startActivity still works, since both only queue work and the
        // dashboard is started from this context.
        finish();
        startActivity(intent);
    }
}
