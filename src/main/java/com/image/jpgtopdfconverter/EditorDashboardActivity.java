/*
 * Hosts an image editing screen that receives a list of image Uris and a start position through
 * its Intent, shows them as a large ViewPager2 preview plus a thumbnail RecyclerView, and returns
 * the edited list to its caller. Both views use ImagePagesAdapter instances built from the images
 * list, and currentPosition ties them together: swiping the pager, tapping a thumbnail and edit
 * results all read or update it. ButtonClickListener instances drive reset, crop, pen, done and
 * back, and crop or pen results come back through cropLauncher, which overwrites the entry at
 * currentPosition. Views are looked up once and kept in viewCache.
 */
package com.image.jpgtopdfconverter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.BillingManager;
import app.ui.ConfirmDialog;
import app.ui.ImagePagesAdapter;
import app.ads.AdsManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class EditorDashboardActivity extends AppCompatActivity {
    public boolean isDarkTheme;
    /**
     * Maps view ids to the views found for them; created on first use by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Index of the image being edited; starts from the "position" extra and is kept in step with
     * the pager, thumbnails and the counter text.
     */
    public int currentPosition;
    public BillingManager subscription;
    public SharedPreferences themePrefs;
    public final ArrayList<Uri> images;
    /**
     * Copy of the incoming list that edits never touch; reset copies it back into images.
     */
    public final ArrayList<Uri> originalImages;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;
    public final ActivityResultLauncher<Intent> cropLauncher;
    public ImagePagesAdapter viewPagerAdapter;
    public ImagePagesAdapter adapter;

    public EditorDashboardActivity() {
        super();
        images = new ArrayList<>();
        originalImages = new ArrayList<>();
        // Only active while the activity is resumed, since onResume registers it and onPause
        // removes it. On a swipe it moves the thumbnail selection, counter and scroll to the new
        // page; position 1 of 4 images shows "2/4".
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                getAdapter(EditorDashboardActivity.this).selectedIndex = position;
                TextView tvSelectedImagePos = (TextView) EditorDashboardActivity.this.findCachedView(R.id.tvSelectedImagePos);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tvSelectedImagePos, "tvSelectedImagePos");
                tvSelectedImagePos.setText("" + (position + 1) + "/" + EditorDashboardActivity.this.images.size());
                ((RecyclerView) EditorDashboardActivity.this.findCachedView(R.id.rvImages)).scrollToPosition(position);
                getAdapter(EditorDashboardActivity.this).notifyDataSetChanged();
                EditorDashboardActivity.this.currentPosition = position;
            }
        };
        // Registered in the constructor because AndroidX requires activity result launchers to be
        // registered before the activity is started.
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "it");
                // A cancelled edit leaves the list untouched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    EditorDashboardActivity activity = EditorDashboardActivity.this;
                    ArrayList<Uri> imageList = activity.images;
                    int position = activity.currentPosition;
                    Intent data = result.getData();
                    Uri uri = null;
                    if (data != null) {
                        uri = data.getData();
                    }

                    // A successful result that carries no Uri throws a NullPointerException
                    // instead of changing the list.
                    if (uri == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    } else {
                        // Replaces the edited image in place, then refreshes that one thumbnail
                        // and the whole pager so the new image shows in both.
                        imageList.set(position, uri);
                        getAdapter(EditorDashboardActivity.this).notifyItemChanged(EditorDashboardActivity.this.currentPosition);
                        ((ViewPager2) EditorDashboardActivity.this.findCachedView(R.id.ivPreview)).setCurrentItem(EditorDashboardActivity.this.currentPosition, true);
                        ImagePagesAdapter pagerAdapter = EditorDashboardActivity.this.viewPagerAdapter;
                        if (pagerAdapter == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPageraAdapter");
                            throw null;
                        } else {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(this.cropLauncher, "registerForActivityResul\u2026)\n            }\n        }");
    }

    /**
     * Returns the thumbnail adapter, throwing if onCreate has not yet assigned it; every listener
     * reaches the adapter through here.
     */
    public static final ImagePagesAdapter getAdapter(EditorDashboardActivity activity) {
        ImagePagesAdapter adapter = activity.adapter;
        if (adapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Applies the language code saved under "local" in "local_pref" (default "en") before any
     * resources load, by setting the default Locale and wrapping the base context in a
     * configuration with that locale; a stored "fr" would give this screen French resources. A
     * null context throws.
     */
    @Override
    public void attachBaseContext(Context context) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else {
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            } else {
                String local = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE).getString("local", "en");
                if (local == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                } else {
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(local, "mContext.getSharedPrefer\u2026String(KEY_LOCAL, \"en\")!!");
                    Locale locale = new Locale(local);
                    Locale.setDefault(locale);
                    Configuration config = new Configuration();
                    config.setLocale(locale);
                    Context configContext = context.createConfigurationContext(config);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(configContext, "context.createConfigurationContext(newConfig)");
                    super.attachBaseContext(configContext);
                }
            }
        }
    }

    /**
     * Back never closes directly: a confirmation dialog is shown, and only its discard choice
     * finishes, with RESULT_CANCELED, so no edits are returned.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(true);
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onDiscard() {
                EditorDashboardActivity.this.setResult(Activity.RESULT_CANCELED);
                EditorDashboardActivity.this.finish();
            }

            @Override
            public void onConvert() {

            }
        };
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        this.subscription = new BillingManager(this);
        SharedPreferences prefs = getSharedPreferences("theme_pref", MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(prefs, "getSharedPreferences(Mai\u2026THEME_PREF, MODE_PRIVATE)");
        themePrefs = prefs;
        // setTheme has to run before setContentView so the chosen light or dark theme applies to
        // the inflated layout.
        this.isDarkTheme = themePrefs.getBoolean("is_dark", false);
        if (isDarkTheme) {
            setTheme(R.style.Theme_ImageToPdfDark);
        } else {
            setTheme(R.style.Theme_ImageToPdf);
        }

        setContentView(R.layout.activity_editor);
        // Defaults to the first image when no "position" extra is given.
        this.currentPosition = getIntent().getIntExtra("position", 0);
        ArrayList passedImages = getIntent().getParcelableArrayListExtra("images");
        if (passedImages != null) {
            this.images.addAll(passedImages);
        }

        // Reads the same "images" extra as above, so both lists start with identical contents but
        // remain separate lists.
        ArrayList passedOriginals = getIntent().getParcelableArrayListExtra("images");
        if (passedOriginals != null) {
            this.originalImages.addAll(passedOriginals);
        }

        // The two adapters differ only in the last flag: false for the thumbnail strip, true for
        // the full-size pager.
        this.adapter = new ImagePagesAdapter(this.images, this.currentPosition, false);
        this.viewPagerAdapter = new ImagePagesAdapter(this.images, this.currentPosition, true);
        ViewPager2 ivPreview = (ViewPager2) findCachedView(R.id.ivPreview);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(ivPreview, "ivPreview");
        ImagePagesAdapter pagerAdapter = this.viewPagerAdapter;
        if (pagerAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewPageraAdapter");
            throw null;
        }
        ivPreview.setAdapter(pagerAdapter);
        ((ViewPager2) findCachedView(R.id.ivPreview)).setCurrentItem(this.currentPosition, true);
        RecyclerView rvImages = (RecyclerView) findCachedView(R.id.rvImages);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rvImages, "rvImages");
        rvImages.setAdapter(getAdapter(this));
        ((RecyclerView) findCachedView(R.id.rvImages)).scrollToPosition(this.currentPosition);
        TextView tvSelectedImagePos = (TextView) findCachedView(R.id.tvSelectedImagePos);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tvSelectedImagePos, "tvSelectedImagePos");
        // Shows the one-based position over the total, as the page callbacks do; the button
        // listeners set next use the codes of ButtonClickListener's switch.
        tvSelectedImagePos.setText("" + (this.currentPosition + 1) + "/" + this.images.size());
        ((Button) findCachedView(R.id.btnReset)).setOnClickListener(new ButtonClickListener(0, this));
        ((ImageButton) findCachedView(R.id.btnCrop)).setOnClickListener(new ButtonClickListener(1, this));
        ((ImageButton) findCachedView(R.id.btnPen)).setOnClickListener(new ButtonClickListener(2, this));
        ((Button) findCachedView(R.id.btnDone)).setOnClickListener(new ButtonClickListener(3, this));
        ((ImageButton) findCachedView(R.id.btnBack)).setOnClickListener(new ButtonClickListener(4, this));
        // Tapping a thumbnail updates currentPosition first, then the counter and pager; while
        // resumed, the pager move also fires pageChangeCallback, which repeats the thumbnail
        // update for the same position.
        getAdapter(this).clickListener = new ImagePagesAdapter.PageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                EditorDashboardActivity.this.currentPosition = position;
                TextView tvSelectedImagePos = (TextView) EditorDashboardActivity.this.findCachedView(R.id.tvSelectedImagePos);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tvSelectedImagePos, "tvSelectedImagePos");
                tvSelectedImagePos.setText("" + (position + 1) + "/" + EditorDashboardActivity.this.images.size());
                ((ViewPager2) EditorDashboardActivity.this.findCachedView(R.id.ivPreview)).setCurrentItem(position, true);
                getAdapter(EditorDashboardActivity.this).notifyDataSetChanged();
            }
        };
        BillingManager billing = this.subscription;
        if (billing == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("subscription");
            throw null;
        }
        // The banner is loaded only when the billing manager reports ads are not removed;
        // otherwise the container is hidden so it takes no space.
        if (!billing.isAdsRemoved()) {
            AdsManager.loadBanner(this,
                    (FrameLayout) this.findCachedView(R.id.adContainer),
                    this.getString(R.string.banner_ad));
        } else {
            FrameLayout adContainer = (FrameLayout) this.findCachedView(R.id.adContainer);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(adContainer, "adContainer");
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Unregistering here and registering in onResume keeps one registration per resume, so the
     * callback does not pile up across pause and resume cycles.
     */
    @Override
    public void onPause() {
        ((ViewPager2) this.findCachedView(R.id.ivPreview)).unregisterOnPageChangeCallback(this.pageChangeCallback);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ViewPager2) this.findCachedView(R.id.ivPreview)).registerOnPageChangeCallback(this.pageChangeCallback);
    }

    /**
     * Returns the view for an id, searching once and reusing the result. A null from findViewById
     * is stored too, but since a stored null reads back as a miss, the next call searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = this.findViewById(id);
            this.viewCache.put(id, cachedView);
        }

        return cachedView;
    }
}
