/*
 * Static helpers for the gallery: OpenGL ES 2.0 error checks and shader compilation, wrappers that
 * null-check like Kotlin's standard library and throw through Intrinsics, ordering of nullable
 * values, a non-negative modulo, cropping of transparent borders from a bitmap, and window and
 * configuration helpers. The methods share no state. The GL methods must run on a thread with a
 * current GL context.
 */
package app.gallery;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin utils
 */

public final class ImageUtilsKt {
   public static void checkGlError(String op)
   {
      // Reads one pending GL error flag; GL_NO_ERROR returns silently, and any other code throws
      // RuntimeException naming the operation and the numeric code.
      int error = GLES20.glGetError();
      if (error != GLES20.GL_NO_ERROR) {
         String msg = op + ": glError " + error;

         throw new RuntimeException(msg);
      }
   }
   
   public static final <T> List<T> toList(T[] array)
   {
      // Null input ends in NullPointerException: checkNotNullParameter reports it under the Kotlin
      // receiver name, and throw null raises it at the latest.
      if (array == null) {
         Intrinsics.checkNotNullParameter(null, "$this$asList");
         throw null;
      }

      // Arrays.asList wraps the array without copying it, so the list has a fixed size and writes
      // through to array.
      List<T> list = Arrays.asList(array);
      Intrinsics.checkExpressionValueIsNotNull(list, "ArraysUtilJVM.asList(this)");
      return list;
   }
   
   public static final <T extends Comparable<?>> int compareNullable(T a, T b)
   {
      // Reference equality handles the case where both are null or both are the same object before
      // any compareTo call.
      if (a == b)
         return 0;

      // Nulls sort first: compareNullable(null, "a") is -1 and compareNullable("a", null) is 1;
      // otherwise a.compareTo(b) decides.
      if (a == null)
         return -1;

      return b == null ? 1 : ((Comparable<Object>) a).compareTo(b);
   }

   public static final <T> List<T> singletonList(T element) {
      // Immutable one-element list; the element itself may be null.
      final List list = java.util.Collections.singletonList(element);
      Intrinsics.checkExpressionValueIsNotNull(list, "java.util.Collections.singletonList(element)");
      return list;
   }

   public static int compileShader(int shaderType, String source)
   {
      // glCreateShader returns 0 on failure, and that 0 is passed back unchanged, so callers must
      // check it; a compile error instead deletes the shader and throws with its info log.
      int shader = GLES20.glCreateShader(shaderType);
      if (shader != 0)
      {
         GLES20.glShaderSource(shader, source);
         GLES20.glCompileShader(shader);
         // Holds one slot because glGetShaderiv writes its result into an int array at the given
         // offset.
         int[] compiled = new int[1];
         GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
         if (compiled[0] == GLES20.GL_FALSE)
         {
            String info = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException(
                  "Could not compile shader " + shaderType + ":" + info);
         }
      }
      return shader;
   }
   
    public static final boolean isLandscape(Context context)
    {
        Resources res = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(res, "resources");
        // Only ORIENTATION_LANDSCAPE counts, so portrait and undefined orientations return false.
        return (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }


   public static final boolean equalsMimeType(MimeType mime, String mimeType)
    {
        // Both arguments are required, and a null in either ends in NullPointerException.
        if (mime == null) {
            Intrinsics.checkNotNullParameter(null, "$this$equalsMimeType");
            throw null;
        }
        if (mimeType == null) {
            Intrinsics.checkNotNullParameter(null, "mimeType");
            throw null;
        }

        // areEqual is an equals that accepts null, so a null mime.type gives false; the match is
        // case-sensitive, so "image/JPEG" differs from "image/jpeg".
        return Intrinsics.areEqual(mime.type, mimeType);
    }

    public static final int mod(int x, int y)
    {
        // Java's % keeps the sign of x, so a negative remainder is shifted by y: mod(-7, 3) gives
        // -1 + 3 = 2, while mod(7, 3) stays 1. For positive y the result lies in 0..y-1, and y = 0
        // throws ArithmeticException.
        int result = x % y;
        return result < 0 ? result + y : result;
    }

    public static final boolean regionMatches(String text, int start, String other, int otherStart, int length, boolean ignoreCase)
    {
        if (text == null) {
            Intrinsics.checkNotNullParameter(null, "$this$regionMatches");
            throw null;
        }
        if (other == null) {
            Intrinsics.checkNotNullParameter(null, "other");
            throw null;
        }

        // Both branches delegate to String.regionMatches, which returns false rather than throwing
        // when an offset or the length falls outside either string.
        return !ignoreCase ? text.regionMatches(start, other, otherStart, length) : text.regionMatches(ignoreCase, start, other, otherStart, length);
    }


   /**
    * Crops bmp to the smallest rectangle holding every pixel that is not Color.TRANSPARENT (the
    * int 0), so a pixel with zero alpha but a nonzero colour still counts as content. Four scans
    * find the first column, first row, last column and last row, and each later scan starts inside
    * the bounds already found. If no pixel qualifies, the bounds stay at 0, 0, width, height and
    * the whole image is returned.
    */
   public static Bitmap trimBitmap(Bitmap bmp) {
        int firstX = 0, firstY = 0;
        int lastX = bmp.getWidth();
        int lastY = bmp.getHeight();
        // Copies all pixels once in row order, so pixel (x, y) sits at index x + y * width.
        int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        loop:
        for (int x = 0; x < bmp.getWidth(); x++) {
            for (int y = 0; y < bmp.getHeight(); y++) {
                if (pixels[x + (y * bmp.getWidth())] != Color.TRANSPARENT) {
                    firstX = x;
                    break loop;
                }
            }
        }
        // A 10x10 bitmap whose only opaque pixel is (3, 5) gives firstX 3, firstY 5, lastX 4 and
        // lastY 6, a 1x1 crop.
        loop:
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = firstX; x < bmp.getWidth(); x++) {
                if (pixels[x + (y * bmp.getWidth())] != Color.TRANSPARENT) {
                    firstY = y;
                    break loop;
                }
            }
        }
        loop:
        for (int x = bmp.getWidth() - 1; x >= firstX; x--) {
            for (int y = bmp.getHeight() - 1; y >= firstY; y--) {
                if (pixels[x + (y * bmp.getWidth())] != Color.TRANSPARENT) {
                    // Adds 1 because lastX and lastY are exclusive ends, which the subtraction
                    // below turns into width and height.
                    lastX = x + 1;
                    break loop;
                }
            }
        }
        loop:
        for (int y = bmp.getHeight() - 1; y >= firstY; y--) {
            for (int x = bmp.getWidth() - 1; x >= firstX; x--) {
                if (pixels[x + (y * bmp.getWidth())] != Color.TRANSPARENT) {
                    lastY = y + 1;
                    break loop;
                }
            }
        }
        return Bitmap.createBitmap(bmp, firstX, firstY, lastX - firstX, lastY - firstY);
    }

    /**
     * TargetApi only silences lint: Window.setStatusBarColor needs API 21, so this must not be
     * called on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static final void setStatusBarColor(Activity activity, int statusColor) {
        // Integer.MAX_VALUE means no colour was configured, and the window is left as it is.
        if (statusColor == Integer.MAX_VALUE)
            return;

        Window window = activity.getWindow();
        // clear the translucent status flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // let the window draw the system bar backgrounds
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // set statusbar color
        window.setStatusBarColor(statusColor);
    }
}
