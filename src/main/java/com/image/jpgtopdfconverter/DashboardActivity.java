/*
 * Hosts the screen where a user gathers images, arranges them and starts PDF conversion. onCreate
 * builds the image list from a camera file path or from Uris passed in the intent, then wires an
 * ImageAdapter grid and listener objects that each receive this activity; images and selectedUris
 * are the shared state that those helpers and the result handlers edit. Reordering and picking
 * come back through onActivityResult, and long presses open a selection action mode for delete or
 * select-all. The convert button, the back-press dialog and the more-options sheet lead to a
 * conversion on a background thread, and ads load in onCreate unless the billing manager reports
 * them removed.
 */
package com.image.jpgtopdfconverter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsManager;
import app.model.FinalFile;
import app.model.SelectableImage;
import app.pdf.fit.LocaleWrapper;
import com.image.jpgtopdfconverter.reorder.ReorderActivity;
import app.ui.BillingManager;
import app.ui.ConvertClickListener;
import app.ui.ConfirmDialog;
import app.ui.ConvertOptionsDialog;
import app.ui.ConvertRequestHandler;
import app.ui.DashboardCallbacks;
import app.ui.DashboardHolder;
import app.ui.DashboardRef;
import app.ui.DashboardResultCallback;
import app.ui.ImageAdapter;
import app.ui.ImageClickListener;
import app.ui.LayoutModeListener;
import app.ui.MoreOptionsSheet;
import app.ui.PdfConvertTask;
import app.ui.PdfDoneCallback;
import app.ui.SortBottomSheet;
import app.ui.viewmodel.FileViewModel;

import com.google.android.gms.ads.AdRequest;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.parser.PdfImageObject;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Implements ImageAdapter.SelectionChecker through onItemLongClick; onCreate sets selectionChecker
 * to this activity so the adapter reports long presses here.
 */
public class DashboardActivity extends AppCompatActivity implements ImageAdapter.SelectionChecker  {

    public RecyclerView recyclerView;
    /**
     * Adapter data. It is cleared and refilled in place, never reassigned after onCreate, and each
     * change is followed by notifyDataSetChanged.
     */
    public ArrayList<SelectableImage> images;

    /**
     * Uris of the images in play. Picks append to it, delete rebuilds it from the surviving files,
     * a reorder leaves it as it was, and onCreate replaces it with the intent's list when no
     * camera file is given.
     */
    public ArrayList<Uri> selectedUris = new ArrayList<>();
    public ImageAdapter imageAdapter;
    public GridLayoutManager gridLayoutManager;
    public boolean darkTheme;
    public BillingManager billingManager;
    /**
     * Empty by default and handed to ConvertOptionsDialog each time showConvertDialog runs.
     */
    public String password = "";

    /**
     * Defaults to pdf_ followed by the creation time in milliseconds, and is replaced by the
     * FinalFile name when one is passed in; it is also the toolbar title.
     */
    public String pdfName;
    /**
     * Null until the interstitial loads; it is then set with PdfDoneCallback attached.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // REQUEST_REORDER replaces the whole list; 18568 appends picked
            // images; any other code is ignored.
            if (requestCode != REQUEST_REORDER) {
                if (requestCode != 18568) {
                    return;
                }
                ArrayList<Uri> pickedUris = data.getParcelableArrayListExtra("intent_path");
                this.selectedUris.addAll(pickedUris);
                for (Uri uri : pickedUris) {
                    // A file: Uri already carries its path; other schemes go through the media
                    // store lookup, which returns "" on failure and then falls back to the Uri's
                    // own path, as in onCreate.
                    if (uri.toString().startsWith("file:")) {
                        this.images.add(new SelectableImage(new File(uri.getPath()), false));
                    } else {
                        String realPath = getRealPathFromUri(this, uri);
                        this.images.add(new SelectableImage(new File(realPath == null || realPath.isEmpty() ? uri.getPath() : realPath), false));
                    }
                }
            } else {
                // Clearing and then refilling takes the order the reorder screen returns. Each Uri
                // is read as a file path, which matches the file Uris sent out in
                // onOptionsItemSelected.
                this.images.clear();
                for (Uri path : data.<Uri>getParcelableArrayListExtra("documents")) {
                    this.images.add(new SelectableImage(new File(path.getPath()), false));
                }
            }
            // A single full refresh covers both the append and the replace branch.
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Request code matched in onActivityResult for the reorder screen.
     */
    public static final int REQUEST_REORDER = 14;
    public static final int REQUEST_CODE = 0;
    /**
     * Registering in a field initializer keeps registration before the activity starts, as the
     * Activity Result API requires; results go to DashboardResultCallback.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DashboardResultCallback(this));
    /**
     * Non-null only while the selection action mode is open, which lets onItemLongClick avoid
     * starting a second one.
     */
    public ActionMode actionMode;

    public String outputPath;
    public MoreOptionsSheet moreOptionsSheet;


    public final ActionMode.Callback selectionCallback = new ActionMode.Callback() {
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu needed no update.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.action_delete) {
                // Delete keeps only the unselected images; for example, with A, B and C where B is
                // selected, the list becomes A, C.
                ArrayList<SelectableImage> unselected = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    if (!images.get(i).selected) {
                        unselected.add(images.get(i));
                    }
                }
                // selectedUris is rebuilt from the surviving files as file Uris, so a content Uri
                // from the picker comes back in file form.
                selectedUris.clear();
                for (SelectableImage img : unselected) {
                    selectedUris.add(Uri.fromFile(img.file));
                }
                images.clear();
                images.addAll(unselected);
                imageAdapter.notifyDataSetChanged();
                // Finishing the mode triggers onDestroyActionMode, which clears the selection
                // flags and nulls actionMode.
                actionMode.finish();
                getSupportActionBar().show();
                return true;
            } else if (item.getItemId() == R.id.action_select_all) {
                // Works as a toggle: if any image is unselected all become selected, otherwise all
                // are cleared. With two of three selected, one press selects all three and the
                // next press selects none.
                boolean allSelected = true;
                for (SelectableImage img : images) {
                    if (!img.selected) {
                        allSelected = false;
                        break;
                    }
                }
                if (!allSelected) {
                    for (SelectableImage img : images) {
                        img.selected = true;
                    }
                } else {
                    for (SelectableImage img : images) {
                        img.selected = false;
                    }
                }
                imageAdapter.notifyDataSetChanged();
                return true;
            }
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            getMenuInflater().inflate(R.menu.selection_menu, menu);
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs on delete, on leaving the mode by back and on any other close, so no image
            // stays marked outside the mode.
            for (SelectableImage img : images) {
                img.selected = false;
            }
            imageAdapter.selectionMode = false;
            imageAdapter.notifyDataSetChanged();
            actionMode = null;
            getSupportActionBar().show();
        }
    };

    public FileViewModel viewModel;
    public FinalFile finalFile;
    public ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        billingManager = new BillingManager(this);
        SharedPreferences prefs = getSharedPreferences("theme_pref", MODE_PRIVATE);
        darkTheme = prefs.getBoolean("is_dark", false);
        // The theme must be applied before setContentView for the inflated views to use it.
        setTheme(darkTheme ? R.style.Theme_ImageToPdfDark : R.style.Theme_ImageToPdf);
        viewModel = new ViewModelProvider(this).get(FileViewModel.class);
        setContentView(R.layout.activity_import_pics);

        pdfName = "pdf_" + System.currentTimeMillis();
        this.images = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.toolbarImportPicsActivity);
        toolbar.setTitleTextColor(darkTheme ? Color.WHITE : Color.BLACK);
        getDelegate().setSupportActionBar(toolbar);
        setTitle(pdfName);

        Button createPdfButton = findViewById(R.id.createPdfBtn);
        // A camera file path takes priority; the importPicsIntent Uri list and final_file are read
        // only when it is absent.
        String cameraFilePath = getIntent().getStringExtra("camera_file");
        if (cameraFilePath != null) {
            images.add(new SelectableImage(new File(cameraFilePath), false));
            selectedUris.add(Uri.fromFile(new File(cameraFilePath)));

        } else {
            selectedUris = getIntent().getParcelableArrayListExtra("importPicsIntent");
            FinalFile finalFile = (FinalFile) getIntent().getParcelableExtra("final_file");
            if (finalFile != null) {
                this.finalFile = finalFile;

                this.pdfName = finalFile.name;
                setTitle(pdfName);
            }
            // Same resolution as onActivityResult: file Uris use their path directly, and other
            // Uris try the media store, falling back to the Uri's own path on an empty result.
            for (Uri uri : selectedUris) {
                if (uri.toString().startsWith("file:")) {
                    this.images.add(new SelectableImage(new File(uri.getPath()), false));
                } else {
                    String real_path = getRealPathFromUri(this, uri);
                    Log.d("DashboardActivity", "onCreate: path" + real_path);
                    if (real_path == null || real_path.isEmpty()) {
                        this.images.add(new SelectableImage(new File(uri.getPath()), false));
                    } else {
                        this.images.add(new SelectableImage(new File(real_path), false));
                    }
                }
            }
        }

        this.recyclerView = findViewById(R.id.importPicsRecycleView);
        // This two-column grid is replaced below by the layout for the saved view type.
        this.gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        this.imageAdapter = new ImageAdapter(this, this.images);
        this.recyclerView.setAdapter(this.imageAdapter);
        imageAdapter.listener = new DashboardCallbacks(this);
        createPdfButton.setOnClickListener(new ConvertClickListener(this));
        imageAdapter.pageSelectedListener = new ImageClickListener(this);
        imageAdapter.selectionChecker = this;
        SharedPreferences dash_prefs = getSharedPreferences("sort_pref_dashboard", MODE_PRIVATE);
        // Saved names must match enum constants or valueOf throws IllegalArgumentException; the
        // defaults are a two-column grid and sort by date.
        String savedViewType = dash_prefs.getString("view_type", SortBottomSheet.ViewType.GRID2.name());
        String savedSortType = dash_prefs.getString("sort_type", ImageAdapter.SortType.BY_DATE.name());
        SortBottomSheet.ViewType viewType = SortBottomSheet.ViewType.  valueOf(savedViewType);
        ImageAdapter.SortType sort = ImageAdapter.SortType.valueOf(savedSortType);
        if (viewType ==   SortBottomSheet.ViewType.LIST) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            // GRID2 gives two columns, and any other non-list type gives three.
            recyclerView.setLayoutManager(viewType == SortBottomSheet.ViewType.GRID2 ? new GridLayoutManager(this, 2) : new GridLayoutManager(this, 3));
        }
        imageAdapter.sort  (sort);

        // Load ads unless they have been removed
        if (!billingManager.isAdsRemoved()) {
            loadAds();
        }
    }

    public final void showConvertDialog() {
        // Built from the current finalFile, name and password; ConvertRequestHandler receives the
        // user's choice and is attached after show.
        ConvertOptionsDialog dialog = new ConvertOptionsDialog(finalFile, pdfName, password);
        dialog.show(getSupportFragmentManager(), "convertToPdfDialogShow");
        dialog.listener = new ConvertRequestHandler(this);
    }

    // Re-encodes an image stream whose subtype is /Image as JPEG with the given quality
    public final void compressPageImages(PRStream pdObject, int quality) throws IOException {
        // Only streams whose subtype entry equals PdfName.IMAGE are re-encoded; a missing subtype or any
        // other subtype returns without change.
        PdfObject rawSubtype = pdObject.get(PdfName.SUBTYPE);
        System.out.println(pdObject.type());
        if (rawSubtype == null) return;

        String subtypeName = rawSubtype.toString();
        if (!subtypeName.equals(PdfName.IMAGE.toString())) return;
        // Extracts the stream's image bytes. BitmapFactory returns null for data it cannot decode,
        // which leaves the stream untouched.
        byte[] imageBytes = new PdfImageObject(pdObject).getImageAsBytes();
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (bitmap == null) return;

        // Redraw the decoded image onto a fresh bitmap of the same size
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The decoded pixels are copied onto a new bitmap of the same size and config before
        // encoding.
        Bitmap filledBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        Canvas canvas = new Canvas(filledBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        // quality goes straight to Bitmap.compress, which takes values from 0 to 100.
        filledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteStream);

        // clear drops every dictionary entry, so the entries put afterward form the whole new
        // dictionary and nothing else from the old image survives.
        pdObject.clear();
        byte[] jpegBytes = byteStream.toByteArray();
        // NO_COMPRESSION stores the JPEG bytes as they are, leaving the DCTDecode filter set below
        // to describe their encoding.
        pdObject.setData(jpegBytes, false, PRStream.NO_COMPRESSION);
        pdObject.put(PdfName.TYPE, PdfName.XOBJECT);
        pdObject.put(PdfName.SUBTYPE, PdfName.IMAGE);
        pdObject.put(PdfName.FILTER, PdfName.DCTDECODE);
        pdObject.put(PdfName.WIDTH, new PdfNumber(width));
        pdObject.put(PdfName.HEIGHT, new PdfNumber(height));
        pdObject.put(PdfName.BITSPERCOMPONENT, new PdfNumber(8));
        // Width and height come from the decoded bitmap, and the colour space is set to DeviceRGB
        // at 8 bits whatever the source used.
        pdObject.put(PdfName.COLORSPACE, PdfName.DEVICERGB);
    }

    public void startPdfConversion(String fileName, String password, ConvertOptionsDialog.PdfQuality quality, boolean originalName) {
        // Conversion runs on a separate thread through PdfConvertTask, so the spinner shows on the
        // UI thread meanwhile; the dialog is kept in a field the task can reach through the
        // activity it receives.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.creating));
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        Thread conversionThread = new Thread(new PdfConvertTask(this, originalName, fileName, quality, password));
        conversionThread.start();
    }

    public final void loadAds() {
        FrameLayout adContainer = findViewById(R.id.adContainer);
        // The banner goes into adContainer; the interstitial is requested separately below.
        AdsManager.loadBanner(this, adContainer, getString(R.string.banner_ad));
        
        // Load interstitial ad
        String adUnitId = getString(R.string.interstitial_ad);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        InterstitialAd.load(this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // On a failed load the whole method runs again, which reloads the banner as well
                // as retrying the interstitial.
                loadAds();
            }
            @Override
            public void onAdLoaded(Object loadedAd) {
                // The stored ad gets PdfDoneCallback for its full-screen events.
                InterstitialAd ad = (InterstitialAd) loadedAd;
                interstitialAd = ad;
                ad.setFullScreenContentCallback(new PdfDoneCallback(DashboardActivity.this));
            }
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping the base context with LocaleWrapper makes resources resolve in its locale
        // before any view is created.
        super.attachBaseContext(LocaleWrapper.wrap(base));
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once: the dialog offers discard, which runs the default back
        // handling, or convert, which opens the conversion options.
        ConfirmDialog confirmDialog = new ConfirmDialog(false);
        confirmDialog.listener = new ConfirmDialog.ConfirmListener() {

            @Override
            public void onDiscard() {
                DashboardActivity.super.onBackPressed();
            }

            @Override
            public void onConvert() {
                showConvertDialog();
            }

        };
        confirmDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // setIconTintList needs API 26, so icons on older versions keep their default tint; the
        // tint matches the toolbar title colour chosen in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            menu.findItem(R.id.eyewView).setIconTintList(ColorStateList.valueOf(darkTheme ? Color.WHITE : Color.BLACK));
            menu.findItem(R.id.sortItem).setIconTintList(ColorStateList.valueOf(darkTheme ? Color.WHITE : Color.BLACK));
            menu.findItem(R.id.moreOptions).setIconTintList(ColorStateList.valueOf(darkTheme ? Color.WHITE : Color.BLACK));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.eyewView) {
            SortBottomSheet sortBottomSheet = new SortBottomSheet(false);
            sortBottomSheet.listener = new LayoutModeListener(this);
            sortBottomSheet.show(getSupportFragmentManager(), "");
            return true;
        } else if (itemId == R.id.sortItem) {
            // Sends every current image as a file Uri under documents; the reordered list comes
            // back through onActivityResult with REQUEST_REORDER.
            Intent intent = new Intent(this, ReorderActivity.class);
            ArrayList<Uri> uris = new ArrayList<>();
            for (SelectableImage selectableImage : this.images) {
                uris.add(Uri.fromFile(selectableImage.file));
            }
            intent.putParcelableArrayListExtra("documents", uris);
            startActivityForResult(intent, REQUEST_REORDER);
            return true;
        } else if (itemId == R.id.moreOptions) {
          // A new sheet is built on each tap, holding the current pdfName.
          moreOptionsSheet  = new MoreOptionsSheet(pdfName);
            moreOptionsSheet.host = new DashboardHolder(this);
            moreOptionsSheet.saveCallback = new DashboardRef(this);
            moreOptionsSheet.show(getSupportFragmentManager(), "bottomsheetDialogMore");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

 @Override
    public boolean onItemLongClick(int pos) {
        // Only the first long press starts the mode; later ones just add their item to the
        // selection.
        if (actionMode == null) {
            actionMode = startSupportActionMode(selectionCallback);
        }
        images.get(pos).selected = true;
        imageAdapter.notifyDataSetChanged();

        // The action bar stays hidden until onDestroyActionMode or the delete action shows it
        // again.
        getSupportActionBar().hide();
        return true;
    }

    // Resolves a content Uri to a file path through the data column; empty on failure
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        // Any exception yields the empty string, including a null cursor or a cursor with no rows
        // where getString fails; the finally block closes the cursor on every path.
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
