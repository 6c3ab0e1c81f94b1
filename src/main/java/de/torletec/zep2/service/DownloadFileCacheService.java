/*
 * Keeps Attachment rows that map a key to the local URI of a downloaded PDF. getAttachmentForBeleg
 * answers from that table when a row exists. Otherwise it runs an asynchronous
 * QueryBelegPdfRequest, stores the returned URI under the key and hands it to the listener. The
 * listener is therefore called either at once or later from the task's onFinished.
 * deleteAttachmentFor removes both the file and its row. The DAO is fetched once, in the
 * constructor of the eagerly created singleton.
 */
package de.torletec.zep2.service;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.model.Attachment;
import de.torletec.zep2.request.QueryBelegPdfRequest;
import de.torletec.zep2.task.XmlRequestExAsyncTask;
import de.torletec.zep2.xml.XmlPdfDownloadResponse;
import de.torletec.zep2.xml.XmlResponse;

import java.sql.SQLException;

/**
 * Service, der bereits heruntergeladene PDFs cached
 */
public class DownloadFileCacheService extends Service
{
  private static final String TAG = "DownloadFileCacheSrvc";
  /**
   * Eager creation means DaoManager must be usable when this class is first loaded.
   */
  private static DownloadFileCacheService sInstance = new DownloadFileCacheService();
  /**
   * Stays null if the DAO lookup failed.
   */
  private Dao<Attachment, Integer> mAttachmentDao;

  public interface OnFileDownloadedListener
  {
    void onDownloadSucceeded(String uri);

    void onDownloadFailed();
  }

  public static DownloadFileCacheService get()
  {
    return sInstance;
  }

  private DownloadFileCacheService()
  {
    try {
      mAttachmentDao = DaoManager.get().getDao(Attachment.class);
    }
    catch (SQLException e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }

  public void getAttachmentForBeleg(String key, OnFileDownloadedListener listener)
  {
    // Without a listener no result can be delivered, so not even the cache is checked.
    if (listener == null) {
      return;
    }

    if (TextUtils.isEmpty(key)) {
      listener.onDownloadFailed();
      return;
    }

    try {
      QueryBuilder<Attachment, Integer> qb = mAttachmentDao.queryBuilder();
      Where<Attachment, Integer> w = qb.where();
      w.eq("key", key);

      Attachment entry = mAttachmentDao.queryForFirst(qb.prepare());
      if (entry != null) {
        listener.onDownloadSucceeded(entry.getUri());
      }
      else {
        // On a cache miss the PDF is fetched from the server, and the listener answers
        // asynchronously.
        getPdfFromServer(key, listener);
      }
    }
    catch (Exception e) {
      // Any exception, including a null DAO or one thrown by onDownloadSucceeded, ends in
      // onDownloadFailed.
      Log.e(TAG, e.getMessage(), e);
      listener.onDownloadFailed();
    }
  }

  public boolean deleteAttachmentFor(String key)
  {
    if (TextUtils.isEmpty(key)) {
      return false;
    }

    try {
      QueryBuilder<Attachment, Integer> qb = mAttachmentDao.queryBuilder();
      Where<Attachment, Integer> w = qb.where();
      w.eq("key", key);

      Attachment entry = mAttachmentDao.queryForFirst(qb.prepare());
      if (entry != null) {
        // The file is deleted before its row. The method returns true even when no entry existed
        // for the key.
        FileService.get().deleteUri(entry.getUri());
        mAttachmentDao.delete(entry);
      }
      return true;
    }
    catch (SQLException e) {
      Log.e(TAG, e.getMessage(), e);
    }
    return false;
  }

  private void getPdfFromServer(final String key, final OnFileDownloadedListener listener)
  {
    QueryBelegPdfRequest request = new QueryBelegPdfRequest(key);

    new XmlRequestExAsyncTask() {

      @Override
      public void onFinished(XmlResponse response)
      {
        // A null response or any other response type counts as a failed download.
        if (response == null || !(response instanceof XmlPdfDownloadResponse)) {
          listener.onDownloadFailed();
          return;
        }
        XmlPdfDownloadResponse res = (XmlPdfDownloadResponse) response;
        if (res != null) {
          Uri uri = res.getUri();

          try {
            Attachment attachment = new Attachment();
            attachment.setKey(key);
            attachment.setUri(uri.toString());
            // A failed insert is only logged. The listener still gets the URI, but the next
            // request for this key downloads again.
            mAttachmentDao.create(attachment);
          }
          catch (SQLException e) {
            Log.e(TAG, e.getMessage(), e);
          }

          listener.onDownloadSucceeded(uri.toString());
        }
      }
    }.execute(request);
  }

}
