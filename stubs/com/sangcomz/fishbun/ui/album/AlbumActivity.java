// A small working replacement for FishBun's album screen (com.sangcomz.fishbun.ui.album.AlbumActivity),
// which is not served: lists the MediaStore image buckets (all images first), opens the picker on
// the tapped one, and hands the picker's result back to the caller.
package com.sangcomz.fishbun.ui.album;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.BaseGalleryActivity;
import app.gallery.ImageUtilsKt;
import app.gallery.keys.ExtraKeys;
import app.picker.AlbumListAdapter;

import com.sangcomz.fishbun.bean.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds its screen in code, with a toolbar and a grid whose span follows the orientation, and
 * fills the grid only while the read permission is held; a refusal closes the screen. loadAlbums
 * makes one pass over images sorted newest first, so each bucket's thumbnail is its newest image
 * and the insertion-ordered maps keep buckets in that order.
 */
public class AlbumActivity extends BaseGalleryActivity {
    public static final int PERMISSION_REQUEST_CODE = 28;

    public Toolbar toolbar;
    public RecyclerView recyclerView;
    public AlbumListAdapter adapter;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(this);
        toolbar.setTitle(pickerOptions.titleAlbum);
        toolbar.setTitleTextColor(pickerOptions.titleColor);
        root.addView(toolbar);
        recyclerView = new RecyclerView(this);
        int span = ImageUtilsKt.isLandscape(this) ? pickerOptions.albumLandscapeSpanCount : pickerOptions.albumSpanCount;
        recyclerView.setLayoutManager(new GridLayoutManager(this, span));
        root.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String permission = readPermission();
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            showAlbums();
        } else {
            requestPermissions(new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }

    /** The permission that lets this app read other apps' images on this SDK. */
    public static String readPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showAlbums();
        } else {
            finish();
        }
    }

    public void showAlbums() {
        adapter = new AlbumListAdapter(loadAlbums(), pickerOptions);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Groups the MediaStore images by bucket, newest first; the first album holds all images and
     * has id 0.
     */
    public List<Album> loadAlbums() {
        Map<Long, String> names = new LinkedHashMap<>();
        Map<Long, Uri> thumbnails = new LinkedHashMap<>();
        Map<Long, Integer> counts = new LinkedHashMap<>();
        Uri firstImage = null;
        int total = 0;
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                    long bucket = cursor.getLong(1);
                    if (firstImage == null) {
                        firstImage = uri;
                    }
                    total++;
                    if (!names.containsKey(bucket)) {
                        names.put(bucket, cursor.getString(2));
                        thumbnails.put(bucket, uri);
                        counts.put(bucket, 0);
                    }
                    counts.put(bucket, counts.get(bucket) + 1);
                }
            } finally {
                cursor.close();
            }
        }
        List<Album> albums = new ArrayList<>();
        // With no images or a null cursor, this entry still appears, with a null thumbnail and
        // count 0.
        albums.add(new Album(0, pickerOptions.titleAllView, firstImage, total));
        for (Map.Entry<Long, String> entry : names.entrySet()) {
            albums.add(new Album(entry.getKey(), entry.getValue(), thumbnails.get(entry.getKey()), counts.get(entry.getKey())));
        }
        return albums;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's confirmed selection goes straight back to whoever opened the albums.
        if (requestCode == ExtraKeys.ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
