/*
 * Hosts a one-image editor that starts from an image URI in the intent data and hands an edited
 * copy back through setResult. Two modes share the screen: drawing (PhotoEditor with pen, eraser,
 * colour, brush size, undo and redo) and cropping (CropImageView with flip and rotate). The
 * cropMode field decides which mode is visible and how Done saves. Tool buttons go through
 * ToolButtonListener, which reads and writes this activity's public fields. Drawing mode saves a
 * PNG through PhotoSaverTask and crop mode saves a JPEG from the crop completion callback, both
 * into the app's documents folder, and RESULT_OK carries that file's URI.
 */
package com.image.jpgtopdfconverter;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BillingManager;
import app.ui.ColorPickerAdapter;
import app.ui.ConfirmDialog;
import app.ads.AdsManager;

import com.theartofdev.edmodo.cropper.CropImageView;

import androidx.appcompat.app.AppCompatActivity;

import ja.burhanrashid52.photoeditor.ImageFilterView;
import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoSaverTask;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import ja.burhanrashid52.photoeditor.BrushDrawingView;

public final class EditorActivity extends AppCompatActivity {

    /**
     * Source image, taken from the launching intent's data; onCreate throws a NullPointerException
     * when the intent carries none.
     */
    public Uri imageUri;
    public SharedPreferences themePrefs;
    /**
     * Built in onCreate; getPhotoEditor guards later reads, while ToolButtonListener reads the
     * field directly.
     */
    public PhotoEditor photoEditor;
    /**
     * True while crop mode is shown. toggleEditMode reads it to pick the visible view, and Done
     * reads it to pick how the result is saved. It starts from the "crop" intent extra and changes
     * with the crop and pen mode buttons.
     */
    public boolean cropMode;
    /**
     * Created only when Done saves in drawing mode, so dismissProgressDialog throws if Done never
     * reached that branch.
     */
    public ProgressDialog progressDialog;
    /**
     * True when the pen is the selected tool and false for the eraser; the brush size slider
     * re-applies the eraser when this is false.
     */
    public boolean isActivePen = true;
    public boolean isDarkTheme;
    /**
     * Raw map from boxed view id to the view found for it, filled lazily by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Billing state, queried in onCreate to decide whether the banner ad loads.
     */
    public BillingManager subscription;

    /**
     * The temp file is created only for its URI, which is checked and then discarded; the empty
     * file is deleted again.
     */
    public EditorActivity() throws IOException {
        File image = File.createTempFile("temp_" + System.currentTimeMillis(), ".png");
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(Uri.fromFile(image), "Uri.fromFile(File.create\u2026tTimeMillis()}\", \".png\"))");
        image.delete();
    }

    /**
     * Throws rather than returning null, so every caller may use the result
     * directly; valid only after onCreate has built the editor.
     */
    public static final PhotoEditor getPhotoEditor(EditorActivity $this) {
        PhotoEditor photoEditor = $this.photoEditor;
        if (photoEditor != null) {
            return photoEditor;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
        throw null;
    }

    /**
     * Hides the save spinner for the save callbacks. It throws if the dialog was never created and
     * does nothing if it is already hidden.
     */
    public static final void dismissProgressDialog(EditorActivity $this) {
        ProgressDialog progressDialog = $this.progressDialog;
        if (progressDialog == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
        if (progressDialog.isShowing()) {
            ProgressDialog progressDialog2 = $this.progressDialog;
            if (progressDialog2 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
            progressDialog2.dismiss();
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Wraps the base context in one whose configuration carries the saved language, so resources
     * load in that language; it also sets the JVM default locale. For example, a stored "local" of
     * "fr" gives Locale("fr"), and a missing key falls back to "en".
     */
    @Override
    public void attachBaseContext(final Context context) {
        if (context == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        String lang = context.getSharedPreferences("local_pref", Context.MODE_PRIVATE)
                .getString("local", "en");
        if (lang == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(lang, "mContext.getSharedPrefer\u2026String(KEY_LOCAL, \"en\")!!");

        Locale myLocale = new Locale(lang);

        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.setLocale(myLocale);

        Context newContext = context.createConfigurationContext(config);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(newContext, "context.createConfigurationContext(newConfig)");
        super.attachBaseContext(newContext);
    }

    /**
     * Asks before leaving. The discard choice finishes with RESULT_CANCELED; the convert choice
     * has an empty handler, so the editor stays open.
     */
    @Override
    public void onBackPressed() {
        ConfirmDialog dialog = new ConfirmDialog(true);
        dialog.listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onDiscard() {
                setResult(android.app.Activity.RESULT_CANCELED);
                finish();
            }

            @Override
            public void onConvert() {
            }
        };
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscription = new BillingManager(this);
        SharedPreferences sharedPreferences = getSharedPreferences("theme_pref",
                Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "getSharedPreferences(Mai\u2026THEME_PREF, MODE_PRIVATE)");
        themePrefs = sharedPreferences;
        isDarkTheme = sharedPreferences.getBoolean("is_dark", false);
        // The theme is set before setContentView so the layout inflates with the dark or light
        // style.
        setTheme(isDarkTheme ? R.style.Theme_ImageToPdfDark : R.style.Theme_ImageToPdf);
        setContentView(R.layout.activity_editor2);
        Intent intent = getIntent();
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Uri uri = intent.getData();
        if (uri == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        imageUri = uri;
        // cropMode is still false at this point, so this first call shows the drawing layout; the
        // second call, after the "crop" extra is read, applies the requested mode.
        toggleEditMode();

        PhotoEditorView photoEditorView = (PhotoEditorView) findCachedView(R.id.photoEditorView);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(photoEditorView, "photoEditorView");
        // Both views load the same image, so switching modes needs no reload.
        photoEditorView.getSource().setImageURI(imageUri);
        ((CropImageView) findCachedView(R.id.cropView)).setImageUriAsync(imageUri);

        // The "crop" extra chooses the starting mode; when it is absent, the editor starts in
        // drawing mode.
        cropMode = getIntent().getBooleanExtra("crop", false);

        PhotoEditor.Builder builder = new PhotoEditor.Builder(this, (PhotoEditorView) findCachedView(R.id.photoEditorView));
        PhotoEditor photoEditor = new PhotoEditor(builder);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(photoEditor, "PhotoEditor.Builder(this, photoEditorView).build()");
        this.photoEditor = photoEditor;
        // The pen starts in drawing mode with size 8, and that size also seeds the brush size
        // slider further down.
        BrushDrawingView pen = this.photoEditor.brushDrawingView;
        if (pen != null) {
            pen.setBrushDrawingMode(true);
        }
        PhotoEditor brushEditor = this.photoEditor;
        if (brushEditor == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
            throw null;
        }
        BrushDrawingView brush = brushEditor.brushDrawingView;
        if (brush != null) {
            brush.setBrushSize(8.0F);
        }
        toggleEditMode();
        ((ImageButton) findCachedView(R.id.btnCrop)).setOnClickListener(new ToolButtonListener(3, this));
        ((ImageButton) findCachedView(R.id.btnPen)).setOnClickListener(new ToolButtonListener(4, this));
        ((ImageButton) findCachedView(R.id.btnActivePen)).setOnClickListener(new ToolButtonListener(5, this));
        ((ImageButton) findCachedView(R.id.btnErasure)).setOnClickListener(new ToolButtonListener(6, this));
        ((ImageButton) findCachedView(R.id.btnUndo)).setOnClickListener(new ToolButtonListener(7,
                this));
        ((ImageButton) findCachedView(R.id.btnRedo)).setOnClickListener(new ToolButtonListener(8,
                this));
        // Each colour pick is passed through the adapter's listener to the shared brush view.
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter();
        RecyclerView rvColors = (RecyclerView) findCachedView(R.id.rvColors);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rvColors, "rvColors");
        rvColors.setAdapter(colorPickerAdapter);

        colorPickerAdapter.listener = colorCode -> {
            BrushDrawingView colorBrush = getPhotoEditor(EditorActivity.this).brushDrawingView;
            if (colorBrush != null) {
                colorBrush.setBrushColor(colorCode);
            }
        };

        ((Button) findCachedView(R.id.btnDone)).setOnClickListener(v -> {
            try {
                // Done first creates an empty file named by the current time in milliseconds in
                // the app's documents folder, creating the folder if needed. It then saves into
                // that file in drawing mode, or starts an asynchronous crop in crop mode.
                File documentDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                if (documentDir == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                if (!documentDir.exists()) {
                    documentDir.mkdirs();
                }
                File outputFile = new File(documentDir, System.currentTimeMillis() + ".png");
                outputFile.createNewFile();
                Uri outputUri = Uri.fromFile(outputFile);

                // The app's own folder needs the write permission only before KitKat; without it
                // there the click does nothing visible, yet the empty output file stays on disk.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && androidx.core.content.ContextCompat.checkSelfPermission(EditorActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                // Drawing mode shows a spinner, then saves the edited canvas as a PNG into the
                // file just created.
                if (!cropMode) {
                    progressDialog = new ProgressDialog(EditorActivity.this);
                    progressDialog.setMessage("Please wait...");
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.show();

                    // PNG is lossless, and Bitmap.compress ignores the quality value for it.
                    SaveSettings.Builder settingsBuilder = new SaveSettings.Builder();
                    settingsBuilder.compressFormat = Bitmap.CompressFormat.PNG;
                    settingsBuilder.compressQuality = 100;
                    SaveSettings saveSettings = new SaveSettings(settingsBuilder, null);
                    PhotoEditor editor = getPhotoEditor(EditorActivity.this);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(outputUri, "uri");
                    String path = outputUri.getPath();
                    if (path == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }

                    // onSuccess finishes with the saved file's URI as the result. onFailure hides
                    // the spinner, shows the exception message and leaves the editor open.
                    PhotoEditor.OnSaveListener saveListener = new PhotoEditor.OnSaveListener() {
                        public void onSuccess(String imagePath) {
                            if (imagePath != null) {
                                dismissProgressDialog(EditorActivity.this);
                                Intent data = new Intent().setData(Uri.fromFile(new File(imagePath)));
                                setResult(android.app.Activity.RESULT_OK, data);
                                finish();
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "p0");
                            throw null;
                        }

                        public void onFailure(Exception exception) {
                            dismissProgressDialog(EditorActivity.this);
                            Toast.makeText(EditorActivity.this, exception.getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    };

                    Objects.requireNonNull(editor);
                    Log.d("PhotoEditor", "Image Path: " + path);

                    PhotoEditorView editorView = editor.photoEditorView;
                    // The save task is built once and then either run at once or handed to the
                    // filter view to run after its render.
                    PhotoSaverTask saveTask = new PhotoSaverTask(editor, path, saveSettings, saveListener);
                    if (editorView.filterView.getVisibility() == View.VISIBLE) {
                        // The filter surface is shown: save after its next render.
                        ImageFilterView glView = editorView.filterView;
                        glView.mOnSaveBitmap = new OnSaveBitmap(editorView, saveTask);
                        glView.isSaveImage = true;
                        glView.requestRender();
                    } else {
                        // With no filter surface shown, the source view's bitmap is saved straight
                        // away.
                        saveTask.onBitmapReady(editorView.source.getBitmap());
                    }
                } else {
                    // The crop result is written by the completion listener registered further
                    // down, into its own JPEG file.
                    CropImageView cropImageView = (CropImageView) findCachedView(R.id.cropView);
                    cropImageView.getCroppedImageAsync();
                }
            } catch (IOException e) {
                // An IOException from file creation is rethrown unchecked, because the click
                // listener cannot declare it.
                throw sneakyThrow(e);
            }
        });
        ((Button) findCachedView(R.id.btnReset)).setOnClickListener(new ToolButtonListener(9,
                this));

        AppCompatSeekBar sbBrushSize = (AppCompatSeekBar) findCachedView(R.id.sbBrushSize);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sbBrushSize, "sbBrushSize");
        PhotoEditor editor = photoEditor;
        if (editor == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
            throw null;
        }
        BrushDrawingView sizeBrush = editor.brushDrawingView;
        // The slider starts at the brush size truncated to int: 8 after the setup above, or 0 when
        // there is no brush view.
        sbBrushSize.setProgress((int) (sizeBrush != null ? sizeBrush.getBrushSize() : 0.0f));
        ((AppCompatSeekBar) findCachedView(R.id.sbBrushSize)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Size is applied only when the user releases the slider, using the progress value
            // directly as the brush size.
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar == null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "seekBar");
                    throw null;
                }
                PhotoEditor editor = getPhotoEditor(EditorActivity.this);
                float size = seekBar.getProgress();
                BrushDrawingView brushView = editor.brushDrawingView;
                if (brushView != null) {
                    brushView.setBrushSize(size);
                }
                // With the eraser selected, brushEraser is called again after the size change, so
                // the eraser stays the current tool.
                if (!isActivePen) {
                    PhotoEditor eraserEditor = EditorActivity.this.photoEditor;
                    if (eraserEditor != null) {
                        eraserEditor.brushEraser();
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("photoEditor");
                        throw null;
                    }
                }
            }
        });
        ((ImageButton) findCachedView(R.id.btnBack)).setOnClickListener(new ToolButtonListener(0,
                this));
        ((CropImageView) findCachedView(R.id.cropView)).setOnCropImageCompleteListener((cropImageView, result) -> {
            try {
                // On crop completion, the cropped bitmap is written as a JPEG at quality 100 to a
                // new file named by the current milliseconds, and its URI is returned. If that
                // file already exists or cannot be created, nothing is written and the activity
                // stays open.
                File documentDir = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                if (documentDir == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                    throw null;
                }
                if (!documentDir.exists()) {
                    documentDir.mkdirs();
                }
                File outputFile = new File(documentDir, System.currentTimeMillis() + ".jpg");
                if (!outputFile.exists()) {
                    if (outputFile.createNewFile()) {
                        Uri outputUri = Uri.fromFile(outputFile);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(result, "result");
                        Bitmap cropBitmap = result.mBitmap;
                        // The output stream from openOutputStream is closed once written.
                        try (OutputStream out = getContentResolver().openOutputStream(outputUri)) {
                            cropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }
                        // The result carries a file URI for the new JPEG.
                        Intent data = new Intent().setData(outputUri);
                        setResult(android.app.Activity.RESULT_OK, data);
                        finish();
                    }
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        });
        ((ImageButton) findCachedView(R.id.btnFlip)).setOnClickListener(new ToolButtonListener(1, this));
        ((ImageButton) findCachedView(R.id.btnRotate)).setOnClickListener(new ToolButtonListener(2, this));

        // The banner loads only for users without the ad-removal purchase; otherwise the container
        // is set to GONE so it takes no layout space.
        if (!subscription.isAdsRemoved()) {
            AdsManager.loadBanner(this, (FrameLayout) findCachedView(R.id.adContainer_), getString(R.string.banner_ad));
        } else {
            FrameLayout adContainer = (FrameLayout) findCachedView(R.id.adContainer_);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(adContainer, "adContainer_");
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each view id once and then reuses the result. A null lookup is stored too, but
     * because get then returns null again, the next call searches once more.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Applies cropMode to the screen without changing the flag. Drawing mode tints the pen button
     * active and shows the drawing view and pen controls while hiding the crop view and its
     * controls; crop mode does the reverse.
     */
    public final void toggleEditMode() {
        if (!cropMode) {
            ImageButton penButton = (ImageButton) findCachedView(R.id.btnPen);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(penButton, "btnPen");
            penButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.editor_item_active)));
            ImageButton cropButton = (ImageButton) findCachedView(R.id.btnCrop);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(cropButton, "btnCrop");
            cropButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            LinearLayout rootPenControls = (LinearLayout) findCachedView(R.id.rootPenControls);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rootPenControls, "rootPenControls");
            rootPenControls.setVisibility(View.VISIBLE);
            PhotoEditorView photoEditorView = (PhotoEditorView) findCachedView(R.id.photoEditorView);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(photoEditorView, "photoEditorView");
            photoEditorView.setVisibility(View.VISIBLE);
            CropImageView cropImageView = (CropImageView) findCachedView(R.id.cropView);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(cropImageView, "cropView");
            cropImageView.setVisibility(View.GONE);
            LinearLayout rootCropControls = (LinearLayout) findCachedView(R.id.rootCropControls);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rootCropControls, "rootCropControls");
            rootCropControls.setVisibility(View.GONE);
        } else {
            ImageButton penButton = (ImageButton) findCachedView(R.id.btnPen);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(penButton, "btnPen");
            penButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            ImageButton cropButton = (ImageButton) findCachedView(R.id.btnCrop);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(cropButton, "btnCrop");
            cropButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.editor_item_active)));
            LinearLayout rootPenControls = (LinearLayout) findCachedView(R.id.rootPenControls);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rootPenControls, "rootPenControls");
            rootPenControls.setVisibility(View.GONE);
            PhotoEditorView photoEditorView = (PhotoEditorView) findCachedView(R.id.photoEditorView);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(photoEditorView, "photoEditorView");
            photoEditorView.setVisibility(View.GONE);
            CropImageView cropImageView = (CropImageView) findCachedView(R.id.cropView);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(cropImageView, "cropView");
            cropImageView.setVisibility(View.VISIBLE);
            LinearLayout rootCropControls = (LinearLayout) findCachedView(R.id.rootCropControls);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(rootCropControls, "rootCropControls");
            rootCropControls.setVisibility(View.VISIBLE);
        }
    }
}
