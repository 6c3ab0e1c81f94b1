/*
 * Copies content from content URIs or input streams into files and deletes files by URI.
 * copyUriToFile(uri, fileName) writes into the app's files directory and never replaces an
 * existing file. createFileInStorage writes under a belege subfolder of a chosen storage root and
 * overwrites. The overloads without a storage type default to internal storage, and the one
 * without a name uses a millisecond-based .jpeg name. IOExceptions are logged, and the method
 * returns null.
 */
package de.torletec.zep2.service;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import de.torletec.zep2.ZepApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public class FileService extends Service {
    final static String TAG = "FileService";
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    static FileService sInstance = new FileService();

    public enum StorageType {
        INTERNAL, EXTERNAL, USER_DATA, DOWNLOAD_CACHE, ROOT;
    }

    public static FileService get() {
        return sInstance;
    }

    private FileService() { }

    // local file handling
    public void deleteUri(Uri fileUri) {
        // Only the URI's path is used, so this deletes a file only when that path exists on the
        // file system. The result of delete is ignored, and any exception is logged.
        if(fileUri != null) {
            try {
                File file = new File(fileUri.getPath());
                file.delete();
            }
            catch(Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    public void deleteUri(String uriString) {
        // Null or empty strings are ignored instead of being parsed.
        if(TextUtils.isEmpty(uriString)) {
            return;
        }
        Uri uri = Uri.parse(uriString);
        deleteUri(uri);
    }

    public File createFile(String fileName) {
        // Only builds the File object on the external storage root; nothing is created on disk.
        File root = android.os.Environment.getExternalStorageDirectory();
        File file = new File(root, fileName);
        return file;
    }

    public Uri createFileUri(String fileName) {
        File root = android.os.Environment.getExternalStorageDirectory();
        Uri fileUri = Uri.fromFile(new File(root, fileName));
        return fileUri;
    }

    public File copyUriToFile(Uri uri) {
        // Names the copy from the current time in milliseconds plus .jpeg, so two calls within the
        // same millisecond get the same name.
        return copyUriToFile(uri, System.currentTimeMillis() + ".jpeg");
    }

    // Kopiert den Inhalt der Uri in eine neue Datei im internen Dateiverzeichnis;
    // existiert die Datei bereits, wird sie unverändert zurückgegeben.
    public File copyUriToFile(Uri uri, String fileName) {
        try {
            File inputFile = new File(uri.getPath());
            Context context = ZepApplication.getContext();
            InputStream fis = context.getContentResolver().openInputStream(uri);
            byte[] fileBytes;
            try {
                // The whole content is read into memory, and the source stream is closed even if
                // reading fails.
                fileBytes = IOUtils.toByteArray(fis);
            } finally {
                IOUtils.closeQuietly(fis);
            }
            File photo = new File(context.getFilesDir(), fileName);
             // The source is read before this check, so it is opened and read even when the file
             // already exists and nothing is written.
             if(photo.createNewFile()) {
                FileOutputStream fos = new FileOutputStream(photo);
                try {
                    fos.write(fileBytes);
                } finally {
                    fos.close();
                }
            }
            return photo;
        }
        catch(IOException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    public File copyUriToFile(Uri uri, String modul, String name, StorageType storageType) {
        try {
            Context context = ZepApplication.getContext();
            // The opened stream is handed over, and createFileInStorage is responsible for closing
            // it.
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            return createFileInStorage(inputStream, modul, name, storageType);
        }
        catch(IOException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    public File createFile(InputStream inputStream, String name) {
        return createFile(inputStream, null, name);
    }

    /**
     * Standard ist StorageType.INTERNAL
     */
    public File createFile(InputStream inputStream, String modul, String name) {
        return createFileInStorage(inputStream, modul, name, StorageType.INTERNAL);
    }

    /**
     * Writes to <root>/belege[/modul]/name and overwrites an existing file. The whole stream is
     * buffered in memory. The input stream is always closed. Returns null on IOException.
     */
    public File createFileInStorage(InputStream inputStream, String modul, String name, StorageType storageType) {
        try {
            File rootDir = null;
            // Picks the root directory; INTERNAL is the app's private files directory.
            switch(storageType) {
                case INTERNAL:
                    rootDir = ZepApplication.getContext().getFilesDir();
                    break;
                case EXTERNAL:
                    rootDir = Environment.getExternalStorageDirectory();
                    break;
                case USER_DATA:
                    rootDir = Environment.getDataDirectory();
                    break;
                case DOWNLOAD_CACHE:
                    rootDir = Environment.getDownloadCacheDirectory();
                    break;
                case ROOT:
                    rootDir = Environment.getRootDirectory();
                    break;
            }

            String subDir = "belege";
            // Without modul the file goes to <root>/belege/name. For example, modul reise and name
            // a.jpg give <root>/belege/reise/a.jpg.
            if(modul != null) {
                subDir = FilenameUtils.concat(subDir, modul);
            }
            File zepDir = new File(rootDir, subDir);
            // The result of mkdirs is ignored. If the directory cannot be created, opening the
            // output stream throws IOException, which is logged, and null is returned.
            zepDir.mkdirs();

            byte[] fileBytes = IOUtils.toByteArray(inputStream);
            File photo = new File(zepDir, name);
            FileOutputStream fos = new FileOutputStream(photo);
            try {
                fos.write(fileBytes);
            } finally {
                fos.close();
            }
            inputStream.close();
            return photo;
        }
        catch(IOException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        finally {
            // Closes the input on every path, including when reading or writing throws.
            IOUtils.closeQuietly(inputStream);
        }
        return null;
    }
}
