/*
 * Runs the main screen, which lists stored files and starts new conversions. onCreate applies the
 * saved dark or light theme, then wires the toolbar, the drawer, the floating buttons and a
 * RecyclerView whose FileListAdapter is filled by a FileListObserver watching
 * viewModel.repository.getFiles(). Each onResume runs a FileLoaderTask on a new thread. Images
 * picked from the gallery or taken with the camera go to DashboardActivity as a Uri list under
 * "importPicsIntent". Search text filters the adapter, the sort sheet re-lays and reorders it, and
 * actionModeCallback drives multi-select delete. The listener classes get this activity and work
 * through its public fields.
 */
package com.image.jpgtopdfconverter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ActionModeDismissListener;
import app.ui.ActionModeStarter;
import app.ui.BillingManager;
import app.ui.CameraClickListener;
import app.ui.CameraResultCallback;
import app.ui.ClearTextClickListener;
import app.ui.DeleteSelectedListener;
import app.ui.ExitDialogFragment;
import app.ui.FeedbackClickListener;
import app.ui.FeedbackEmailListener;
import app.ui.FileListAdapter;
import app.ui.FileListObserver;
import app.ui.ImageAdapter;
import app.ui.MainDialogCloseListener;
import app.ui.MainDismissListener;
import app.ui.MenuCloseListener;
import app.ui.MoreAppsListener;
import app.ui.PickerLaunchListener;
import app.ui.PremiumDialog;
import app.ui.PrivacyPolicyListener;
import app.ui.RateClickListener;
import app.ui.RateUsClickListener;
import app.ui.SettingsClickListener;
import app.ui.ShareAppListener;
import app.ui.ShowDialogListener;
import app.ui.SortBottomSheet;
import app.ui.SortComparator;
import app.ui.SortRequestHandler;
import app.ui.data.FileLoaderTask;
import app.ui.viewmodel.FileViewModel;
import app.model.FinalFile;
import app.pdf.fit.LocaleWrapper;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends AppCompatActivity {
    public BillingManager proManager;
    public Uri imageUri;
    public Uri cameraUri;
    public RecyclerView recyclerView;
    public EditText searchInput;
    public FileListAdapter adapter;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public LinearLayout emptyView;
    public FloatingActionMenu floatingMenu;
    public FloatingActionButton galleryFab, cameraFab;
    public SortBottomSheet viewModeDialog;
    public ActionMode actionMode;
    public FileViewModel viewModel;
    public ArrayList<Uri> selectedUris;
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult before
     * the activity reaches STARTED; registering later, for example inside a click handler, throws
     * IllegalStateException. The TakePicture result goes to CameraResultCallback.
     */
    public final ActivityResultLauncher<Uri> cameraLauncher =
            registerForActivityResult(new ActivityResultContracts.TakePicture(),
                    new CameraResultCallback(this));
    /**
     * Read once in onCreate from "theme_pref"/"is_dark". It picks the theme and the white or black
     * tint of the toolbar title, drawer arrow and menu icons.
     */
    public boolean isDark;
    /**
     * Set by openCamera to the cache file the camera is asked to write into, alongside cameraUri.
     */
    public File cameraFile;
    public SharedPreferences prefs;
    public static final int REQUEST_CODE = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new BillingManager(this);
        // setTheme must run before setContentView; otherwise the layout inflates with the manifest
        // theme and the dark choice has no effect.
        prefs = getSharedPreferences("theme_pref", MODE_PRIVATE);
        isDark = prefs.getBoolean("is_dark", false);
        setTheme(isDark ? R.style.Theme_ImageToPdfDark : R.style.Theme_ImageToPdf);
        setContentView(R.layout.activity_main);
        emptyView = findViewById(R.id.emptyView);
        // A second BillingManager is built here; only this one is kept in proManager and consulted
        // for isAdsRemoved.
        proManager = new BillingManager(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // ViewModelProvider returns the same FileViewModel across configuration changes, so the
        // file list survives rotation.
        viewModel = new ViewModelProvider(this).get(FileViewModel.class);
        toolbar.setTitleTextColor(isDark ? Color.WHITE : Color.BLACK);
        recyclerView = findViewById(R.id.rvFiles);
        searchInput = findViewById(R.id.etSearch);
        adapter = new FileListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
        // Starts empty and non-null; the camera branch of onActivityResult clears and refills it
        // rather than replacing it.
        selectedUris = new ArrayList<>();
        floatingMenu = findViewById(R.id.menu_floating);
        galleryFab = findViewById(R.id.gallery_btn_floating);
        cameraFab = findViewById(R.id.camera_btn_floating);
        drawerLayout = findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
        toggle.setHomeAsUpIndicator(R.drawable.ic_dehaze);
        // Tint the drawer arrow to match the theme
        DrawerArrowDrawable arrowDrawable = toggle.getDrawerArrowDrawable();
        int arrowColor = isDark ? Color.WHITE : Color.BLACK;
        // The arrow is recoloured and redrawn only when its current colour differs from the theme
        // colour.
        if (arrowColor != arrowDrawable.getColor()) {
            arrowDrawable.setColor(arrowColor);
            arrowDrawable.invalidateSelf();
        }

        DrawerLayout drawerLayout = this.drawerLayout;
        // Fails at once with NullPointerException if activity_main has no drawerLayout view,
        // instead of failing later on a drawer call.
        Objects.requireNonNull(drawerLayout);
        drawerLayout.addDrawerListener(toggle);
        // Syncs the arrow to 1.0 (open) or 0.0 (closed) from the start drawer's state and sets the
        // matching accessibility description.
        toggle.syncState();

        floatingMenu.setOnClickListener(new MenuCloseListener(this));
        galleryFab.setOnClickListener(new PickerLaunchListener(this));
        cameraFab.setOnClickListener(new CameraClickListener(this));
        // The observation is bound to this activity's lifecycle, so FileListObserver gets each new
        // file list only while the activity is started.
        viewModel.repository.getFiles().observe(this, new FileListObserver(this));
    }

    public final void openCamera() {
        cameraFile = new File(getCacheDir(), System.currentTimeMillis() + ".png");
        cameraUri = FileProvider.getUriForFile(this, "com.image.jpgtopdfconverter.provider", cameraFile);
        cameraLauncher.launch(cameraUri, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Intent intent;
            switch (requestCode) {
                case 18568:
                    selectedUris = Objects.requireNonNull(data).getParcelableArrayListExtra("intent_path");
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                case 27887:
                    Bitmap photo = (Bitmap) Objects.requireNonNull(data).getExtras().get("data");
                    File photoFile = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
                    try {
                        // The stream is closed once written; if the file cannot be opened, the URI
                        // below still points at a file that was never written.
                        FileOutputStream fos = new FileOutputStream(photoFile);
                        // Quality 100 is JPEG's highest setting, so the saved copy loses as little
                        // as the format allows.
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    imageUri = Uri.fromFile(photoFile);
                    // The list is cleared first, so only this one photo is sent and no earlier
                    // selection carries over.
                    selectedUris.clear();
                    selectedUris.add(imageUri);
                    intent = new Intent(this, DashboardActivity.class);
                    break;
                default:
                    return;
            }
            // Both branches reach this point with a Uri list under "importPicsIntent", the same
            // key PdfActionListener uses when it reopens a PDF's sources.
            intent.putExtra("importPicsIntent", selectedUris);
            startActivity(intent);
        }
    }

    public final void closeDrawer() {
        // Only the start-side drawer is checked, so the call does nothing when that drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onBackPressed() {
        ExitDialogFragment exitDialogFragment = new ExitDialogFragment();
        exitDialogFragment.listener = new ExitCallback() {
        };
        exitDialogFragment.show(getSupportFragmentManager(), "");
    }

    /**
     * When contactUs is true, the same feedback layout is reused with its heading changed to "contact
     * us".
     */
    public final void showFeedbackDialog(boolean contactUs) {
        // The layout is inflated with no parent because the AlertDialog supplies its own
        // container. The transparent window background below leaves only the layout's own drawing
        // visible.
        View view = getLayoutInflater().inflate(R.layout.feed_back_dialog, null, false);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);
        AlertDialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        EditText inputText = view.findViewById(R.id.etFeedback);
        TextView close = view.findViewById(R.id.btnClose);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        close.setOnClickListener(new MainDialogCloseListener(dialog));
        if (contactUs) {
            ((TextView) view.findViewById(R.id.tvFeedback)).setText(R.string.contact_us);
        }
        // The listener gets the text field itself, not its text, so it reads whatever the user has
        // typed at the moment Submit is tapped.
        btnSubmit.setOnClickListener(new FeedbackEmailListener(this, inputText, dialog));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // The pro item is hidden once proManager reports ads removed.
        if (proManager.isAdsRemoved()) {
            menu.findItem(R.id.action_pro).setVisible(false);
        }
        // MenuItem.setIconTintList exists only from API 26 (O), so older devices keep the icons'
        // default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            menu.findItem(R.id.actionChangeView).setIconTintList(ColorStateList.valueOf(isDark ? Color.WHITE : Color.BLACK));
            menu.findItem(R.id.action_pro).setIconTintList(ColorStateList.valueOf(isDark ? Color.WHITE : Color.BLACK));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        BottomSheetDialogFragment dialog;
        if (item.getItemId() == R.id.actionChangeView) {
            viewModeDialog = new SortBottomSheet(true);
            viewModeDialog.listener = new SortRequestHandler(this);
            dialog = viewModeDialog;
            dialog.show(getSupportFragmentManager(), "");
        } else if (item.getItemId() == R.id.action_pro) {
            dialog = new PremiumDialog();
            dialog.show(getSupportFragmentManager(), "");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        FileViewModel viewModel = this.viewModel;
        Objects.requireNonNull(viewModel);
        // A new plain Thread is started on every resume, so the list is reloaded off the main
        // thread each time the user returns to this screen.
        new Thread(new FileLoaderTask(viewModel)).start();
    }

    /**
     * The exit sheet's listener; its buttons reach the activity through it.
     */
    public abstract class ExitCallback implements ExitDialogFragment.ExitListener {
        public final MainActivity activity = MainActivity.this;
    }

    /**
     * The selection mode's callback; the delete dialog's listeners reach the activity through it.
     */
    public abstract class ActionModeCallback implements ActionMode.Callback {
        public final MainActivity mainActivity = MainActivity.this;
    }

    /**
     * allSelected remembers whether the last Select All checked or unchecked everything.
     * onDestroyActionMode resets it.
     */
    public ActionModeCallback actionModeCallback = new ActionModeCallback() {
        public boolean allSelected;

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(R.string.delete_file);
                builder.setMessage(R.string.delete_file_msg);
                // OK runs DeleteSelectedListener and Cancel runs ActionModeDismissListener. Both
                // get this callback, which exposes mainActivity.
                builder.setPositiveButton(R.string.ok, new DeleteSelectedListener(this));
                ActionModeDismissListener cancelListener = new ActionModeDismissListener(this);
                builder.setNegativeButton(R.string.cancel, cancelListener);
                builder.create().show();

            } else if (item.getItemId() == R.id.action_select_all) {
                // Select All toggles. The first tap checks every shown file and sets allSelected;
                // the next tap unchecks them all and clears it.
                if (!allSelected) {
                    // Selection applies only to adapter.finalFiles, the currently filtered view, not to
                    // every stored file.
                    for (FinalFile file : adapter.finalFiles) file.isChecked = true;
                    allSelected = true;
                } else {
                    for (FinalFile file : adapter.finalFiles) file.isChecked = false;
                    allSelected = false;
                }
                adapter.notifyDataSetChanged();
            }
            // Returning true marks every item as handled, including ids matched by neither branch.
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            for (FinalFile file : adapter.finalFiles) file.isChecked = false;
            allSelected = false;
            adapter.selectionMode = false;
            adapter.notifyDataSetChanged();
            actionMode = null;
            ActionBar supportActionBar = MainActivity.this.getSupportActionBar();
            Objects.requireNonNull(supportActionBar);
            supportActionBar.show();
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.selection_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed after
            // onCreateActionMode inflated selection_menu.
            return false;
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        findViewById(R.id.btnClear).setOnClickListener(new ClearTextClickListener(this));

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text. Every edit re-runs the
                // adapter's filter on the full text, so an empty string goes to the filter as
                // well.
                findViewById(R.id.btnClear).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                adapter.getFilter().filter(s);

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        findViewById(R.id.btnProApp).setVisibility(proManager.isAdsRemoved() ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnProApp).setOnClickListener(new ShowDialogListener(this));
        findViewById(R.id.btnSetting).setOnClickListener(new SettingsClickListener(this));
        findViewById(R.id.btnShareApp).setOnClickListener(new ShareAppListener(this));
        findViewById(R.id.btnRateUs).setOnClickListener(new RateUsClickListener(this));
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(new PrivacyPolicyListener(this));
        findViewById(R.id.btnFeedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.btnMoreApps).setOnClickListener(new MoreAppsListener(this));
        // ActionModeStarter becomes the adapter's hook for entering selection mode.
        adapter.selectionChecker = new ActionModeStarter(this);
    }

    public final void showRateUsDialog() {
        View view = getLayoutInflater().inflate(R.layout.rate_us_dialog, null, false);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(view);
        AlertDialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        TextView cancel = view.findViewById(R.id.tvNoThanks);
        Button btnSubmit = view.findViewById(R.id.btnSubmit);
        cancel.setOnClickListener(new MainDismissListener(dialog));
        // RateClickListener gets the RatingBar, so it reads the star value at the moment Submit is
        // tapped.
        btnSubmit.setOnClickListener(new RateClickListener(this, dialog, ratingBar));
    }

    /**
     * LIST gives a vertical single column, GRID2 two columns, and any other view type three
     * columns. For example, sortType ordinal 1 with ascending false picks SortComparator mode 4.
     * An ordinal of 3 or more only refreshes the adapter and leaves the order as it is.
     */
    public final void applyViewAndSort(SortBottomSheet.ViewType viewType, ImageAdapter.SortType sortType, boolean ascending) {
        if (viewType == SortBottomSheet.ViewType.LIST) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else if (viewType == SortBottomSheet.ViewType.GRID2) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        adapter.viewType = viewType;
        // Comparator modes 0-2 sort ascending, 3-5 the same keys descending
        int ordinal = sortType.ordinal();
        SortComparator comparator;
        if (ordinal == 0) {
            comparator = ascending ? new SortComparator<>(0) : new SortComparator<>(3);
        } else if (ordinal == 1) {
            comparator = ascending ? new SortComparator<>(1) : new SortComparator<>(4);
        } else if (ordinal == 2) {
            comparator = ascending ? new SortComparator<>(2) : new SortComparator<>(5);
        } else {
            adapter.refresh();
            return;
        }
        // Sorting starts from finalFilesCopy, so the sorted list replaces any current search filter in
        // finalFiles.
        List sorted = app.util.CollectionsSortKt.sortedWith(adapter.finalFilesCopy, comparator);
        adapter.finalFiles.clear();
        adapter.finalFiles.addAll(sorted);
        adapter.notifyDataSetChanged();
        adapter.refresh();
    }
}
