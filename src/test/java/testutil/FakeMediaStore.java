/*
 * Keeps media rows in memory, grouped by collection path, and serves them through the
 * ContentProvider calls. Insert stamps each row with an id from one counter shared by all
 * collections. Query, update, delete, getType and openFile all find rows through the same filter
 * on the uri's trailing id and the selection terms. Query then sorts a copy and projects it into a
 * MatrixCursor, while update changes the stored rows in place. openFile gives a row a real file on
 * first use and writes its path back, so later opens and queries see the same file.
 */
package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Test-side MediaStore: Robolectric has no media provider, so a test registers this one under the
 * "media" authority. It keeps rows per collection (the uri path without a trailing id, such as
 * external/images/media), answers queries with a projection, a selection of "col = ?" terms joined
 * by AND and a one-column sort order, and opens the real file named by a row's _data column
 * (creating <external storage>/<relative_path>/<display name> when the row has none).
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Public so a test can seed or inspect rows; each list keeps insertion order, which is the
     * query order when no sort is given.
     */
    public final Map<String, List<ContentValues>> collections = new HashMap<>();
    /**
     * One counter serves every collection, so an id is unique across the whole store; the first
     * insert gets 1.
     */
    public long nextId = 1;

    /** Registers a fresh provider for the "media" authority and returns it. */
    public static FakeMediaStore register() {
        // Each call attaches a new instance, so its map and counter start empty.
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The collection of a uri, and the id it names (-1 for a whole collection). */
    private static String collection(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int end = segments.size();
        if (end > 0 && segments.get(end - 1).matches("\\d+")) {
            end--;
        }
        return String.join("/", segments.subList(0, end));
    }

    private static long id(Uri uri) {
        String last = uri.getLastPathSegment();
        // A null or non-numeric last segment gives -1, which matching treats as the whole
        // collection.
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private List<ContentValues> rows(Uri uri) {
        // Even a query or open on an unknown path creates its empty list.
        return collections.computeIfAbsent(collection(uri), key -> new ArrayList<>());
    }

    /** Rows of the uri's collection that match its id and the selection. */
    private List<ContentValues> matching(Uri uri, String selection, String[] args) {
        List<ContentValues> result = new ArrayList<>();
        long id = id(uri);
        for (ContentValues row : rows(uri)) {
            // getAsLong is unboxed here, so a row without _ID would throw; rows from insert always
            // carry one.
            if (id >= 0 && row.getAsLong(MediaStore.MediaColumns._ID) != id) {
                continue;
            }
            // A null or blank selection matches every row that passed the id check.
            if (selection == null || selection.trim().isEmpty() || matches(row, selection, args)) {
                result.add(row);
            }
        }
        return result;
    }

    private static boolean matches(ContentValues row, String selection, String[] args) {
        int arg = 0;
        // Each term consumes the next argument in order: for "relative_path = ? AND _display_name
        // = ?" the first column is compared with args[0] and the second with args[1]; fewer args
        // than terms throws out of bounds.
        for (String term : selection.split("(?i)\\s+AND\\s+")) {
            String[] sides = term.split("=");
            if (sides.length != 2 || !sides[1].trim().equals("?")) {
                throw new IllegalArgumentException("FakeMediaStore only supports 'col = ?' terms: " + selection);
            }
            Object value = row.get(sides[0].trim());
            // Values compare as text, so an _id of 3 matches the argument "3"; a missing column
            // never matches.
            if (value == null || !String.valueOf(value).equals(args[arg++])) {
                return false;
            }
        }
        return true;
    }

    /** Numbers compare as numbers, anything else as text. */
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        // Mixed or text values compare as strings, so "10" sorts before "9", and a missing value
        // sorts as the text null.
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = matching(uri, selection, selectionArgs);
        if (sortOrder != null && !sortOrder.trim().isEmpty()) {
            // Only the first word names the column, and a second word of DESC reverses the order;
            // anything after that is ignored.
            String[] sort = sortOrder.trim().split("\\s+");
            Comparator<ContentValues> order = (a, b) -> compare(a.get(sort[0]), b.get(sort[0]));
            // rows is a new list from matching, so sorting leaves the stored order alone.
            rows.sort(sort.length > 1 && sort[1].equalsIgnoreCase("DESC") ? order.reversed() : order);
        }
        if (projection == null) {
            // With no projection, the columns are all those used by any row of the collection, not
            // only the matched ones, each listed once.
            Set<String> columns = new LinkedHashSet<>();
            for (ContentValues row : rows(uri)) {
                columns.addAll(row.keySet());
            }
            projection = columns.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A row without a projected column gets a null cell.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Copies the caller's values and then sets _ID, which replaces any id the caller put in.
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(MediaStore.MediaColumns._ID, id);
        rows(uri).add(row);
        return ContentUris.withAppendedId(uri.buildUpon().path(collection(uri)).build(), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> rows = matching(uri, selection, selectionArgs);
        for (ContentValues row : rows) {
            // The matched rows are the stored objects, so putAll changes them in place and the
            // count is the number updated.
            row.putAll(values);
        }
        return rows.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> rows = matching(uri, selection, selectionArgs);
        // removeAll compares by value; ids are unique, so only the matched rows are removed.
        rows(uri).removeAll(rows);
        return rows.size();
    }

    @Override
    public String getType(Uri uri) {
        List<ContentValues> rows = matching(uri, null, null);
        // An unknown id gives null; a whole-collection uri reports its first row's type.
        return rows.isEmpty() ? null : rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> rows = matching(uri, null, null);
        // Only a single-row uri can be opened; a collection uri fails even when it holds rows.
        if (id(uri) < 0 || rows.isEmpty()) {
            throw new FileNotFoundException(uri.toString());
        }
        ContentValues row = rows.get(0);
        String path = row.getAsString(MediaStore.MediaColumns.DATA);
        if (path == null) {
            // Like the real store: <external storage>/<relative path>/<display name>.
            String folder = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            // A null relative path puts the file straight in external storage.
            File dir = new File(Environment.getExternalStorageDirectory(), folder == null ? "" : folder);
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            // Without a display name the file is named media plus the id, such as media7.
            File file = new File(dir, name == null ? "media" + row.getAsLong(MediaStore.MediaColumns._ID) : name);
            try {
                // An existing folder or file is left as it is; only an IOException is turned into
                // FileNotFoundException.
                dir.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
            path = file.getAbsolutePath();
            // Storing the path means later opens reuse this file and queries show it in _data.
            row.put(MediaStore.MediaColumns.DATA, path);
        }
        // parseMode turns a mode such as r, w or rw into open flags; an unknown mode throws
        // IllegalArgumentException.
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}
