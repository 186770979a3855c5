package app.ui;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import b.g.b.w0.c3;
import b.g.b.w0.d3;
import b.g.b.w0.k3;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Builds a PDF from the activity's selected images off the UI thread, recompresses its page
 * images, optionally encrypts it, and reports back to the UI thread.
 */
final public class PdfConvertTask implements Runnable {
    public final DashboardActivity activity;
    public final boolean useCache;
    public final String fileName;
    public final ConvertOptionsDialog.PdfQuality quality;
    public final String password;

    public PdfConvertTask(
            DashboardActivity activity, boolean useCache, String fileName,
            ConvertOptionsDialog.PdfQuality quality, String password) {

        this.activity = activity;
        this.useCache = useCache;
        this.fileName = fileName;
        this.quality = quality;
        this.password = password;
    }

    @Override
    public final void run() {
        DashboardActivity activity = this.activity;
        boolean useCache = this.useCache;
        String fileName = this.fileName;
        ConvertOptionsDialog.PdfQuality quality = this.quality;
        String password = this.password;
        // Every margin is 24 points; the fit-to-page branch below reads these margins back as
        // document.g and document.h.
        b.g.b.j document = new b.g.b.j(b.g.b.f0.b, 24f, 24f, 24f, 24f);
        String imagesDir = Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name);
        File file = new File(imagesDir);

        if (!file.exists()) {
            file.mkdirs();
        }

        File pdfFileFile;

        // With the cache option, fileName is taken as the final output path and only its base name
        // is used for the temporary file in the cache.
        if (useCache) {
            activity.outputPath = fileName;
            pdfFileFile = new File(activity.getCacheDir(), new File(activity.outputPath).getName());
        } else {
            // From Android Q the final output is a MediaStore entry under Documents, so outputPath
            // holds a content URI rather than a file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Uri collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                long currentTime = System.currentTimeMillis();
                ContentValues cv = new ContentValues();
                cv.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
                cv.put(MediaStore.Files.FileColumns.DATE_ADDED, currentTime);
                cv.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                cv.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
                Uri uri = activity.getContentResolver().insert(collection, cv);
                activity.outputPath = uri.toString();
            } else {
                File pdfFileF = new File(file, fileName);
                activity.outputPath = pdfFileF.getAbsolutePath();
            }

            // The first pass always writes to the cache directory; the final file or URI is
            // written only by the second, recompressing pass.
            pdfFileFile = new File(activity.getCacheDir(), fileName);
        }

        try {
            if (!pdfFileFile.exists()) {
                pdfFileFile.createNewFile();
            }

            k3.J(document, new FileOutputStream(pdfFileFile));
            document.b();
            // quality used afterwards when recompressing the images of each page
            int quality1 = 100;

            for (int i = 0; i < activity.selectedImages.size(); i++) {
                b.g.b.q images = b.g.b.q.H(activity.selectedImages.get(i).file.getAbsolutePath());

                switch (quality) {
                    case LOW:
                        images.Q(2);
                        quality1 = 20;
                        break;

                    case MEDIUM:
                        images.Q(5);
                        quality1 = 50;
                        break;

                    case HIGH:
                        images.Q(80);
                        quality1 = 80;
                        break;

                    default:
                        images.Q(-1);
                        quality1 = 100;
                        break;
                }

                b.g.b.i0 pageSize = document.f;

                // fit the image into the page
                if (images.q() > pageSize.q() && images.f() < pageSize.f()) {
                    // The 24 subtracted here (8 * 3) equals the 24-point margin set on the
                    // document.
                    images.P(pageSize.q() - (8 * 3), images.f());
                } else if (images.q() < pageSize.q() && images.f() > pageSize.f()) {
                    images.P(images.q(), pageSize.f() - (8 * 3));
                } else if (images.q() > pageSize.q() && images.f() > pageSize.f()) {
                    images.P(pageSize.q() - (8 * 3), pageSize.f() - (8 * 3));
                } else {
                    // An image that fits in both directions is scaled as a percentage of the
                    // usable width; for example, a usable width of 546 and an image width of 273
                    // give 200.
                    float abc = pageSize.q() - document.g - document.h - 1;
                    float bcd = (abc / images.q()) * 100;
                    images.O(bcd);
                }

                images.z = 1;
                document.a(images);
                document.c();
            }

            document.close();
            // An empty password opens the intermediate file with a null password.
            b.g.b.w0.u2 resumePDFFile = new b.g.b.w0.u2(pdfFileFile.getAbsolutePath(), password.isEmpty() ? null : password.getBytes());

            for (int i = 0, pages = resumePDFFile.w(); i < pages; i++) {
                b.g.b.w0.c2 dict = resumePDFFile.n(i);

                // Only page entries that pass the I() check are cast to i0 and recompressed.
                if (dict != null && dict.I()) {
                    b.g.b.w0.i0 dictionary = (b.g.b.w0.i0) dict;
                    activity.compressPageImages(dictionary, quality1);
                }
            }

            resumePDFFile.L();
            c3 compressor;

            if (useCache) {
                compressor = new c3(resumePDFFile, new FileOutputStream(activity.outputPath), '7');
            } else {
                OutputStream outputStream;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    outputStream = activity.getContentResolver().openOutputStream(Uri.parse(activity.outputPath));
                } else {
                    outputStream = new FileOutputStream(activity.outputPath);
                }

                compressor = new c3(resumePDFFile, outputStream, '7');
            }

            d3 stamper = compressor.a_4;

            if (!stamper.w0) {
                stamper.s = true;
                b.g.b.w0.d4.b_2 stats = stamper.o;

                if ('5' > stats.c) {
                    stats.b('5');
                }
            }

            // Encryption is applied only when a password was entered; the same bytes are passed as
            // both the user and the owner password.
            if (!password.isEmpty())
                compressor.c(password.getBytes(), password.getBytes(), 2052, 9);

            compressor.b();
            compressor.a();
            resumePDFFile.c();
            activity.runOnUiThread(new SavePdfRunnable(activity, useCache, password, fileName));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ShowErrorRunnable(activity, e));
        } finally {
            // Runs whether the conversion succeeded or failed, so the progress indicator is always
            // dismissed.
            activity.runOnUiThread(new DismissProgressRunnable(activity));
        }
    }
}
