/*
 * Runs the whole image-to-PDF conversion and posts its results to the UI thread. It first picks an
 * output target: the caller's path when using the cache, a MediaStore Documents entry on Android
 * 10 and later, or a file in an app-named external folder before that. Each image in the
 * activity's list becomes its own scaled, centred A4 page in a temporary cache file. That file is
 * then reopened and its streams recompressed at the chosen quality. A PdfStamper writes the result
 * to the target, with encryption when a password is given. activity.outputPath is set here and
 * read by the later writing steps.
 */
package app.ui;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfStream;
import com.itextpdf.text.pdf.PdfWriter;

import com.image.jpgtopdfconverter.DashboardActivity;
import com.image.jpgtopdfconverter.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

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
        // Every margin is 24 points; the fit-to-page branch below reads these margins back as
        // document.leftMargin(), rightMargin(), topMargin() and bottomMargin().
        Document document = new Document(PageSize.A4, 24f, 24f, 24f, 24f);
        // The folder is created up front, though it is the target only on the pre-Android-10
        // branch.
        String outputDirPath = Environment.getExternalStorageDirectory() + "/" + activity.getString(R.string.app_name);
        File outputDir = new File(outputDirPath);

        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }

        File tempFile;
        PdfReader reader = null;

        // Here fileName is taken as a full path: it becomes outputPath, and only its last segment
        // names the temp file, so "/a/b/out.pdf" gives a cache file named out.pdf.
        if (useCache) {
            activity.outputPath = fileName;
            tempFile = new File(activity.getCacheDir(), new File(activity.outputPath).getName());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // insert creates a Documents entry and returns its content URI, which is kept as a
                // string in outputPath and parsed again when the stamper opens its stream.
                Uri collection = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL);
                long currentTime = System.currentTimeMillis();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.Files.FileColumns.DATE_ADDED, currentTime);
                values.put(MediaStore.Files.FileColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
                values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/pdf");
                Uri uri = activity.getContentResolver().insert(collection, values);
                activity.outputPath = uri.toString();
            } else {
                File outputFile = new File(outputDir, fileName);
                activity.outputPath = outputFile.getAbsolutePath();
            }

            // Pages are first written to this cache file; the final output is produced only after
            // the stamping pass.
            tempFile = new File(activity.getCacheDir(), fileName);
        }

        try {
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }

            // The writer must be attached before open(), and everything added to the document goes
            // to the temp file.
            PdfWriter.getInstance(document, new FileOutputStream(tempFile));
            document.open();
            // quality used afterwards when recompressing the images of each page
            int imageQuality = 100;

            for (int i = 0; i < activity.images.size(); i++) {
                Image image = Image.getInstance(activity.images.get(i).file.getAbsolutePath());

                // quality is the same for every image, so imageQuality ends up with one value for
                // the whole file; a null quality would throw NullPointerException at this switch.
                switch (quality) {
                    case LOW:
                        image.setCompressionLevel(2);
                        imageQuality = 20;
                        break;

                    case MEDIUM:
                        image.setCompressionLevel(5);
                        imageQuality = 50;
                        break;

                    case HIGH:
                        image.setCompressionLevel(80);
                        imageQuality = 80;
                        break;

                    default:
                        image.setCompressionLevel(PdfStream.DEFAULT_COMPRESSION);
                        imageQuality = 100;
                        break;
                }

                // PageSize.A4 is 595 by 842 points.
                Rectangle pageSize = document.getPageSize();

                // fit the image into the page
                if (image.getWidth() > pageSize.getWidth() && image.getHeight() < pageSize.getHeight()) {
                    // The 48 subtracted here (8 * 6) is the two 24-point margins set on the
                    // document.
                    image.scaleToFit(pageSize.getWidth() - (8 * 6), image.getHeight());
                } else if (image.getWidth() < pageSize.getWidth() && image.getHeight() > pageSize.getHeight()) {
                    // Taller but narrower than the page: the height is capped at 842 - 48 = 794,
                    // and scaleToFit keeps the aspect ratio, so the image's own width is never
                    // exceeded.
                    image.scaleToFit(image.getWidth(), pageSize.getHeight() - (8 * 6));
                } else if (image.getWidth() > pageSize.getWidth() && image.getHeight() > pageSize.getHeight()) {
                    // Larger in both directions: the image is fitted into a 547 by 794 box,
                    // keeping its aspect ratio.
                    image.scaleToFit(pageSize.getWidth() - (8 * 6), pageSize.getHeight() - (8 * 6));
                } else {
                    // An image that fits in both directions is scaled as a percentage of the
                    // usable width, or of the usable height where that is smaller; for example, a
                    // usable width of 546 and an image width of 273 give 200.
                    float usableWidth = pageSize.getWidth() - document.leftMargin() - document.rightMargin() - 1;
                    // The height term is 842 - 24 - 24 - 1 = 793 divided by the image height, and
                    // the smaller ratio wins. A 273 by 400 image gives min(2.0, 1.98) * 100 = 198.
                    // Small images are therefore enlarged, and this branch also takes images whose
                    // width or height equals the page's exactly.
                    float percent = Math.min(usableWidth / image.getWidth(), (pageSize.getHeight() - document.topMargin() - document.bottomMargin() - 1) / image.getHeight()) * 100;
                    image.scalePercent(percent);
                }

                // MIDDLE centres the image horizontally on its page.
                image.setAlignment(Image.MIDDLE);
                document.add(image);
                // Each image gets a page of its own; iText ignores newPage() on a page with no
                // content, so the last call adds no blank page.
                document.newPage();
            }

            // close() finishes and flushes the temp file, and it has to run before PdfReader can
            // read it.
            document.close();
            // An empty password passes null as the owner password; the temp file was written
            // without encryption.
            reader = new PdfReader(tempFile.getAbsolutePath(), password.isEmpty() ? null : password.getBytes());

            // Object numbers run from 0 to one below the xref size; free entries come back null
            // and are skipped.
            for (int i = 0, xrefSize = reader.getXrefSize(); i < xrefSize; i++) {
                PdfObject object = reader.getPdfObject(i);

                // Only streams (isStream()) are cast to PRStream and recompressed.
                if (object != null && object.isStream()) {
                    PRStream stream = (PRStream) object;
                    // Every stream is handed over with the same imageQuality, whether or not it
                    // holds an image.
                    activity.compressPageImages(stream, imageQuality);
                }
            }

            // Objects left unreferenced after recompression are dropped before the stamper writes
            // them out.
            reader.removeUnusedObjects();
            PdfStamper stamper;

            // With the cache flag the result goes straight to the caller's path; otherwise it goes
            // to the content URI or file path chosen above.
            if (useCache) {
                stamper = new PdfStamper(reader, new FileOutputStream(activity.outputPath), PdfWriter.VERSION_1_7);
            } else {
                OutputStream outputStream;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    outputStream = activity.getContentResolver().openOutputStream(Uri.parse(activity.outputPath));
                } else {
                    outputStream = new FileOutputStream(activity.outputPath);
                }

                stamper = new PdfStamper(reader, outputStream, PdfWriter.VERSION_1_7);
            }

            // Full compression puts cross-reference data into compressed object streams, which
            // needs PDF 1.5 or later, and 1.7 is requested.
            stamper.setFullCompression();

            // The same password serves as both user and owner password, only printing is allowed,
            // and 128-bit standard encryption is used with metadata left unencrypted.
            if (!password.isEmpty())
                stamper.setEncryption(password.getBytes(), password.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128 | PdfWriter.DO_NOT_ENCRYPT_METADATA);

            // XMP metadata must be created before close(), because close() writes the output.
            stamper.createXmpMetadata();
            stamper.close();
            reader.close();
            // The success runnable is posted before the dismiss runnable in finally, so the UI
            // thread runs it first.
            activity.runOnUiThread(new SavePdfRunnable(activity, useCache, password, fileName));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ShowErrorRunnable(activity, e));
        } finally {
            // Runs whether the conversion succeeded or failed, so the reader is always closed and
            // the progress indicator always dismissed.
            if (reader != null) reader.close();
            // Posted last in every case, after either the success or the error runnable.
            activity.runOnUiThread(new DismissProgressRunnable(activity));
        }
    }
}
