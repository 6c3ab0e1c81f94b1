package de.torletec.zep2.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraService extends Service
{
  public File takePhoto(Activity activity, int requestCode)
  {
    Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

    // The file is named after the current milliseconds and placed in the external storage root.
    String fileName = System.currentTimeMillis() + ".jpg";

    File file = new File(Environment.getExternalStorageDirectory(), fileName);

    // The camera app writes the full image to this file, which is returned so the caller can
    // read the photo when the result arrives.
    i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
    i.putExtra("return-data", true);

    activity.startActivityForResult(i, requestCode);
    return file;
  }

  public static final int MEDIA_TYPE_IMAGE = 1;
  public static final int MEDIA_TYPE_VIDEO = 2;

  /** Create a file Uri for saving an image or video */
  public static Uri getOutputMediaFileUri(int type) {
    File mediaFile = getOutputMediaFile(type);
    return mediaFile == null ? null : Uri.fromFile(mediaFile);
  }

  /** Create a File for saving an image or video */
  public static File getOutputMediaFile(int type){
    File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
        Environment.DIRECTORY_PICTURES), "MyCameraApp");

    // Create the storage directory if it does not exist
    if (! mediaStorageDir.exists()){
      if (! mediaStorageDir.mkdirs()){
        Log.d("MyCameraApp", "failed to create directory");
        return null;
      }
    }

    // Create a media file name
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
        Locale.getDefault()).format(new Date());
    File mediaFile;
    if (type == MEDIA_TYPE_IMAGE){
      mediaFile = new File(mediaStorageDir.getPath() + File.separator +
          "IMG_"+ timeStamp + ".jpg");
    } else if(type == MEDIA_TYPE_VIDEO) {
      mediaFile = new File(mediaStorageDir.getPath() + File.separator +
          "VID_"+ timeStamp + ".mp4");
    } else {
      return null;
    }

    return mediaFile;
  }

}
