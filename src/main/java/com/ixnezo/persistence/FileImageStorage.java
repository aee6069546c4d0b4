/*
 * Keeps bitmaps as PNG files in an images folder under the app's internal root path, one file per
 * id. Ids become file names through idConverter, which writes the URL-safe Base64 of the id's
 * UTF-8 bytes and maps a null id to "NULL". getStoredIds runs the same converter backwards over
 * the folder listing. Each method first makes sure the folder exists.
 */
package com.ixnezo.persistence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.live.Constants;
import com.ixnezo.util.FileIO;
import com.ixnezo.utils.ListUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

public class FileImageStorage implements ImageStorage {

  private Context mContext;

  public FileImageStorage(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("context must not be null!");
    }
    mContext = context;
  }

  /**
   * URL-safe Base64 uses '-' and '_' in place of '+' and '/', so a file name never holds a path
   * separator. Example: id "a" is the byte 0x61, which encodes to "YQ==" followed by the line
   * break that Android's Base64 adds when NO_WRAP is not set.
   */
  private Converter<String, String> idConverter =
      new Converter<String, String>() {
        @Override
        public String convertAToB(String value) {
          if (value == null) {
            return "NULL";
          } else {
            byte[] bytes;
            try {
              bytes = value.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
              throw new IllegalArgumentException("UTF-8 encoding not supported", e);
            }
            return Base64.encodeToString(bytes, Base64.URL_SAFE);
          }
        }

        @Override
        public String convertBToA(String value) {

          // Expects a non-null file name; "NULL" turns back into a null id.
          if (value.equals("NULL")) {
            return null;
          } else {
            byte[] data = Base64.decode(value, Base64.URL_SAFE);
            String text;
            try {
              text = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
              throw new IllegalArgumentException("UTF-8 encoding not supported", e);
            }
            return text;
          }
        }
      };

  @Nullable
  @Override
  public Bitmap getImageById(String id) {
    String internalDir = FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + "images/");
    FileIO.ensureDirectory(internalDir);

    File path =
        new File(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + "images/"), idConverter.convertAToB(id));

    Bitmap b = null;
    // A missing file throws an IOException that is swallowed, and BitmapFactory returns null for
    // data it cannot decode, so both cases give null.
    try (FileInputStream in = new FileInputStream(path)) {
      b = BitmapFactory.decodeStream(in);
    } catch (IOException e) {
      // no image available
    }
    return b;
  }

  @Override
  public void storeImage(Bitmap bitmap, String id) {
    String internalDir = FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + "images/");
    FileIO.ensureDirectory(internalDir);

    File path =
        new File(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + "images/"), idConverter.convertAToB(id));

    try {
      // FileOutputStream truncates an existing file, so storing under the same id overwrites the
      // old image; PNG is lossless and ignores the quality of 100.
      FileOutputStream fos = new FileOutputStream(path);
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
      fos.close();
    } catch (IOException e) {
      // The message carries both the raw id and its encoded file name.
      throw new RuntimeException(
          "Could not store image: " + id + "(" + idConverter.convertAToB(id) + ")", e);
    }
  }

  @Override
  public boolean hasImage(String id) {
    String internalDir = FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + "images/");
    FileIO.ensureDirectory(internalDir);

    File path =
        new File(FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + "images/"), idConverter.convertAToB(id));

    // Only checks that the file exists, not that it decodes.
    return path.exists();
  }

  @Override
  public List<String> getStoredIds() {
    String dir = FileIO.getAbsoluteInternalPath(Constants.ROOT_LOCATION + "images/");
    FileIO.ensureDirectory(dir);

    String[] images = new File(dir).list();

    return ListUtils.convertListReverse(Arrays.asList(images), idConverter);
  }
}
