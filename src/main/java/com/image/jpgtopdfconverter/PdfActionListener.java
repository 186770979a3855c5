/*
 * Handles clicks for two PDFViewActivity buttons, chosen by the action code given to the
 * constructor; target must be that activity in both cases. Action 0 splits the viewed FinalFile's
 * stored sources back into image URIs and reopens them in DashboardActivity. Action 1 shares the
 * PDF through a FileProvider content URI.
 */
package com.image.jpgtopdfconverter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PdfActionListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ArrayList images = new ArrayList<>();
                // sourceFiles holds the source URIs joined by "$~"; for example, "uriA$~uriB"
                // splits into [uriA, uriB]. A limit of 0 means no limit on the number of parts.
                Iterator iterator = StringsKt.split(PDFViewActivity.getFinalFile((PDFViewActivity) this.target).sourceFiles, new String[]{"$~"}, false, 0).iterator();
                while (iterator.hasNext()) {
                    images.add(Uri.parse((String) iterator.next()));
                }
                Intent intent = new Intent((PDFViewActivity) this.target, DashboardActivity.class);
                intent.putExtra("importPicsIntent", images);
                // The FinalFile travels with its images, so DashboardActivity receives both the
                // sources and the file they built.
                intent.putExtra("final_file", PDFViewActivity.getFinalFile((PDFViewActivity) this.target));
                ((PDFViewActivity) this.target).finish();
                ((PDFViewActivity) this.target).startActivity(intent);
                return;
            case 1:
                File file = new File(PDFViewActivity.getFinalFile((PDFViewActivity) this.target).path);
                PDFViewActivity activity = (PDFViewActivity) this.target;
                Objects.requireNonNull(activity);
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    String AUTHORITY = "com.image.jpgtopdfconverter.provider";
                    Uri uri = FileProvider.getUriForFile(activity, "com.image.jpgtopdfconverter.provider", file);
                    activity.grantUriPermission(AUTHORITY, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The grant flags on the intent give the app chosen in the share chooser read
                    // and write access to the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.setType("application/pdf");
                    activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share_via)));
                } catch (Exception e) {
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                // Any action code other than 0 or 1 throws NullPointerException.
                throw null;
        }
    }

    /**
     * action picks the branch in onClick, and target is cast to PDFViewActivity there without a
     * type check.
     */
    public PdfActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
