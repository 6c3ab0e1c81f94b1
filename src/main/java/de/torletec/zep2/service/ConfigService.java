/*
 * Keeps the single ZepConfig row in a lazily created singleton. getConfig loads the first stored
 * row on demand and falls back to a new, unsaved ZepConfig when there is none or the query fails.
 * updateConfig saves the row and replaces the cache only on success. resetConfig clears the cache
 * so the next getConfig reads the database again.
 */
package de.torletec.zep2.service;

import android.util.Log;

import de.torletec.zep2.db.model.ZepConfig;

import java.sql.SQLException;

public class ConfigService extends Service
{
  private static ConfigService sharedInstance = null;
  private ZepConfig zepConfig;

  public static ConfigService get()
  {
    if (sharedInstance == null) {
      sharedInstance = new ConfigService();
      sharedInstance.resetConfig();
    }
    return sharedInstance;
  }

  public ZepConfig getConfig()
  {
    if (zepConfig != null) {
      return zepConfig;
    }
    DbService dbService = ServiceManager.dbService();
    try {
      zepConfig = dbService.getFirst(ZepConfig.class);
    }
    catch (SQLException e) {
      Log.e("ConfigService", "Failed to get config");
      zepConfig = null;
    }
    if (zepConfig == null) {
      // The fallback object is cached but not saved, so repeated calls return that same instance
      // until resetConfig or updateConfig replaces it.
      zepConfig = new ZepConfig();
    }
    return zepConfig;
  }

  public void updateConfig(ZepConfig config)
  {
    DbService dbService = ServiceManager.dbService();
    try {
      dbService.saveOrUpdate(config);
      // The cache is replaced only after a successful save; on failure the previous cached config
      // stays.
      zepConfig = config;
    }
    catch (SQLException e) {
      Log.e("ConfigService", "Failed to update config");
    }
  }

  public void resetConfig() {
    zepConfig = null;
  }

}
