// A small working replacement for FishBun's picker screen (com.sangcomz.fishbun.ui.picker.PickerActivity),
// which is not served: shows one album's MediaStore images, lets the user tap up to maxCount of them,
// and returns the chosen uris under "intent_path" with RESULT_OK.
package com.sangcomz.fishbun.ui.picker;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.BaseGalleryActivity;
import app.gallery.ImageUtilsKt;
import app.gallery.keys.ExtraKeys;
import app.gallery.keys.ExtraKeys.PickerExtra;

import com.sangcomz.fishbun.bean.Album;
import com.sangcomz.fishbun.ui.album.AlbumActivity;

import java.util.ArrayList;

/**
 * Shows one album's images once the read permission is held, and keeps the selection in
 * pickerOptions.selectedImages rather than in this screen. Every tap goes through toggle, which
 * edits that list and then redraws the grid and the title count; done hands back a copy of the
 * list.
 */
public class PickerActivity extends BaseGalleryActivity {
    public Album album;
    public final ArrayList<Uri> images = new ArrayList<>();
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public Button doneButton;
    public final PhotoAdapter adapter = new PhotoAdapter();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        album = getIntent().getParcelableExtra(PickerExtra.ALBUM.name());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setTitleTextColor(pickerOptions.titleColor);
        root.addView(toolbar);
        recyclerView = new RecyclerView(this);
        int span = ImageUtilsKt.isLandscape(this) ? pickerOptions.photoLandscapeSpanCount : pickerOptions.photoSpanCount;
        recyclerView.setLayoutManager(new GridLayoutManager(this, span));
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(view -> done());
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        updateTitle();

        String permission = AlbumActivity.readPermission();
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            requestPermissions(new String[]{permission}, AlbumActivity.PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != AlbumActivity.PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            finish();
        }
    }

    /** Reads the album's images from MediaStore, newest first; album id 0 means all images. */
    public void loadImages() {
        images.clear();
        // Album id 0 drops the bucket filter, so every image is returned; any other id is bound as
        // the single argument.
        String selection = album.id == 0 ? null : MediaStore.Images.Media.BUCKET_ID + " = ?";
        String[] args = album.id == 0 ? null : new String[]{String.valueOf(album.id)};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, selection, args, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
                }
            } finally {
                cursor.close();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Selects or deselects one image; a new pick past maxCount is refused with the limit message. */
    public void toggle(Uri uri) {
        ArrayList<Uri> selected = pickerOptions.selectedImages;
        if (selected.contains(uri)) {
            selected.remove(uri);
        } else if (selected.size() >= pickerOptions.maxCount) {
            Toast.makeText(this, pickerOptions.messageLimitReached, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(uri);
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    public void updateTitle() {
        String title = album.displayName;
        if (pickerOptions.showCount) {
            title += " (" + pickerOptions.selectedImages.size() + "/" + pickerOptions.maxCount + ")";
        }
        toolbar.setTitle(title);
    }

    /** Returns the selection, or shows the nothing-selected message while fewer than minCount are chosen. */
    public void done() {
        ArrayList<Uri> selected = pickerOptions.selectedImages;
        if (selected.size() < pickerOptions.minCount) {
            Toast.makeText(this, pickerOptions.messageNothingSelected, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putParcelableArrayListExtra(ExtraKeys.INTENT_PATH, new ArrayList<>(selected));
        setResult(RESULT_OK, result);
        finish();
    }

    /** The image grid: square cells, a chosen image dimmed and numbered in its pick order. */
    public final class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            FrameLayout cell = new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Passing the width spec as the height makes each cell square, as wide as its
                    // column.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cell.setPadding(2, 2, 2, 2);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView number = new TextView(context);
            number.setTextColor(Color.WHITE);
            number.setBackgroundColor(0x99000000);
            number.setPadding(12, 4, 12, 4);
            cell.addView(number, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            return new PhotoHolder(cell, image, number);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            Uri uri = images.get(position);
            pickerOptions.imageAdapter.loadImage(holder.image, uri);
            // The position in the shared list is the pick order, so the third image tapped shows
            // 3; -1 hides the badge.
            int index = pickerOptions.selectedImages.indexOf(uri);
            holder.image.setAlpha(index < 0 ? 1f : 0.5f);
            holder.number.setText(index < 0 ? "" : String.valueOf(index + 1));
            holder.number.setVisibility(index < 0 ? TextView.GONE : TextView.VISIBLE);
            holder.itemView.setOnClickListener(view -> toggle(uri));
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView number;

        public PhotoHolder(FrameLayout itemView, ImageView image, TextView number) {
            super(itemView);
            this.image = image;
            this.number = number;
        }
    }
}
