/*
 * Lets the user rearrange document URIs received in the launch intent. They are shown in a
 * two-column grid, and dragging is handled by an ItemTouchHelper. attachBaseContext applies the
 * language stored in "local_pref". onCreate picks the light or dark theme from "theme_pref" before
 * inflating the layout, then builds the adapter around the activity's own documents list. Both the
 * back press and the toolbar's up button return that same list under "documents" with RESULT_OK.
 * Views are looked up through the findViewCached map.
 */
package com.image.jpgtopdfconverter.reorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsManager;
import app.reorder.DragStartListener;
import app.reorder.ReorderAdapter;
import app.reorder.ReorderTouchCallback;

import com.image.jpgtopdfconverter.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implementing DragStartListener lets this activity receive startDrag calls and pass them to its
 * touch helper.
 */
public final class ReorderActivity extends AppCompatActivity implements DragStartListener {

    public Toolbar toolbar;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Read in onCreate; chooses the theme and whether the toolbar title and icon are white or
     * black.
     */
    public boolean darkTheme;

    public SharedPreferences sharedPreferences;

    @Override
    public void attachBaseContext(Context context) {
        // A null context fails fast with a NullPointerException.
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        } else {
            SharedPreferences preferences = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE);
            // The language code is stored under "local" and defaults to "en"; for example a stored
            // "fr" makes every string resource in this activity resolve in French.
            String language = preferences.getString("local", "en");
            if (language == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.checkExpressionValueIsNotNull(language, "mContext.getSharedPrefer…String(KEY_LOCAL, \"en\")!!");
                Locale locale = new Locale(language);
                // This changes the process-wide default locale, not only this activity's.
                Locale.setDefault(locale);
                Configuration configuration = new Configuration();
                configuration.setLocale(locale);
                // A Configuration carrying only the locale is applied over the context's current
                // configuration, so other settings such as screen size stay as they were.
                Context contextNew = context.createConfigurationContext(configuration);
                Intrinsics.checkExpressionValueIsNotNull(contextNew, "context.createConfigurationContext(newConfig)");
                // The localized context is the one attached, so every resource lookup in the
                // activity uses the stored language.
                super.attachBaseContext(contextNew);
            }
        }
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // A null view holder is rejected with an exception before the touch helper is touched.
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(null, "viewHolder");
            throw null;
        }
        ItemTouchHelper touchHelper = this.itemTouchHelper;
        // itemTouchHelper is only assigned near the end of onCreate, so a drag request before that
        // throws.
        if (touchHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mItemTouchHelper");
            throw null;
        } else {
            touchHelper.startDrag(viewHolder);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the current order of documents back to the caller.
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("documents", documents);
        setResult(Activity.RESULT_OK, intent);
        // The result is set first, then the dispatcher's default back handling finishes the
        // activity with that result.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Maps view ids to views; created on first use by findViewCached.
     */
    public HashMap viewCache;

    /**
     * Filled once in onCreate from the intent, shared with the adapter, and returned as the
     * result.
     */
    public ArrayList<Uri> documents = new ArrayList<>();
    public ReorderAdapter adapter;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme has to be chosen before setContentView so that the inflated views pick it up.
        SharedPreferences preferences = getSharedPreferences("theme_pref", Activity.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(preferences, "getSharedPreferences(Mai…THEME_PREF, MODE_PRIVATE)");
        sharedPreferences = preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Defaults to false, which gives the light theme.
        darkTheme = preferences.getBoolean("is_dark", false);
        if (darkTheme) {
            setTheme(R.style.Theme_ImageToPdfDark);
        } else {
            setTheme(R.style.Theme_ImageToPdf);
        }

        setContentView(R.layout.activity_reorder);

        View toolbarRecorderActivity = findViewById(R.id.toolbarRecorderActivity);
        // Throws if the layout has no view with this id.
        Intrinsics.checkExpressionValueIsNotNull(toolbarRecorderActivity, "findViewById(R.id.toolbarRecorderActivity)");
        toolbar = (Toolbar) toolbarRecorderActivity;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarRecorderActivity");
            throw null;
        }

        // Once the toolbar becomes the support action bar, the title set further down through the
        // action bar replaces this one.
        toolbar.setTitle(getString(R.string.manual_sort));
        Toolbar toolbar = this.toolbar;
        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarRecorderActivity");
            throw null;
        }
        toolbar.setTitleTextColor(darkTheme ? Color.WHITE : Color.BLACK);

        Toolbar toolbar1 = this.toolbar;
        if (toolbar1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarRecorderActivity");
            throw null;
        }
        setSupportActionBar(toolbar1);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar homeActionBar = getSupportActionBar();
        if (homeActionBar != null) {
            homeActionBar.setDisplayShowHomeEnabled(true);
        }

        Toolbar toolbar3 = this.toolbar;
        if (toolbar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarRecorderActivity");
            throw null;
        }
        // The navigation icon exists only because home-as-up was enabled above; it is tinted to
        // match the title color, and a missing icon throws.
        Drawable navigationIcon = toolbar3.getNavigationIcon();
        if (navigationIcon == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        navigationIcon.setTint(this.darkTheme ? Color.WHITE : Color.BLACK);

        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle(getString(R.string.reorder_documents));
        }

        // The launching intent must carry a "documents" list, or this throws; its items are copied
        // into the activity's own list.
        ArrayList<Uri> passedDocuments = getIntent().getParcelableArrayListExtra("documents");
        if (passedDocuments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        this.documents.addAll(passedDocuments);

        // The adapter gets the same list object that is later returned as the result.
        this.adapter = new ReorderAdapter(this, this.documents, this);
        ((RecyclerView) this.findViewCached(R.id.recyclerReorder)).setHasFixedSize(true);

        RecyclerView recyclerReorder = (RecyclerView) this.findViewCached(R.id.recyclerReorder);
        Intrinsics.checkExpressionValueIsNotNull(recyclerReorder, "recyclerReorder");
        // A grid with two columns.
        recyclerReorder.setLayoutManager(new GridLayoutManager(this, 2));

        RecyclerView recyclerReorder1 = (RecyclerView) this.findViewCached(R.id.recyclerReorder);
        Intrinsics.checkExpressionValueIsNotNull(recyclerReorder1, "recyclerReorder");
        ReorderAdapter reorderAdapter = this.adapter;
        if (reorderAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        recyclerReorder1.setAdapter(reorderAdapter);

        ReorderAdapter reorderAdapter1 = this.adapter;
        if (reorderAdapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // Drag gestures on the list are interpreted by a callback built around the adapter.
        ReorderTouchCallback touchCallback = new ReorderTouchCallback(reorderAdapter1);
        ItemTouchHelper touchHelper = new ItemTouchHelper(touchCallback);

        this.itemTouchHelper = touchHelper;
        // Attach the touch helper to the list, detaching it from any list it was on before.
        RecyclerView view = (RecyclerView) this.findViewCached(R.id.recyclerReorder);
        touchHelper.attachToRecyclerView(view);

        // Loads a banner into the layout's ad container.
        AdsManager.loadBanner(this, (FrameLayout) findViewCached(R.id.adContainerReOder), "ca-app-pub-3940256099942544/6300978111");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(null, "item");
            throw null;
        } else {
            // The toolbar's up arrow behaves like back: it returns the list and finishes.
            if (item.getItemId() == android.R.id.home) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("documents", this.documents);
                setResult(Activity.RESULT_OK, intent);
                getOnBackPressedDispatcher().onBackPressed();
            }
            // Every item, including home, still goes through the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns the view cached for an id; a miss calls findViewById and stores the result, and a
     * stored null still misses, so a missing id is looked up again on every call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
