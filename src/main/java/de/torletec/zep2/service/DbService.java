/*
 * Wraps ORMLite DAOs obtained from DaoManager behind a lazily created singleton. saveOrUpdate
 * stamps created and modified times and clears the synchronized flag before createOrUpdate.
 * Lookups by id, dbId, kurz or any other field return the first match or null. Logical deletes
 * keep rows and mark them deleted and unsynchronized, while deleteObject and deleteProjektzeit
 * remove rows outright. It also computes per-day sync figures for Projektzeit rows and selects the
 * Regelarbeitszeit valid at a date.
 */
package de.torletec.zep2.service;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;

import de.torletec.zep2.db.DaoManager;
import de.torletec.zep2.db.dao.ProjektzeitDao;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.db.model.Projektzeit;
import de.torletec.zep2.db.model.Regelarbeitszeit;
import de.torletec.zep2.model.periode.Erfassungszeitraum;
import de.torletec.zep2.request.types.SynchInfo;
import de.torletec.zep2.util.DateHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DbService extends Service
{
  static final String TAG = "DbService";
  private static DbService sharedInstance = null;
  DatabaseConnection transaction = null;

  public static DbService get()
  {
    if (sharedInstance == null) {
      sharedInstance = new DbService();
    }
    return sharedInstance;
  }

  public void beginTransaction() throws SQLException
  {
    return;
  }

  public void commit() throws SQLException
  {
    return;
  }

  public void rollback() throws SQLException
  {
    return;
  }

  /**
   * In ORMLite the argument to getReadWriteConnection is a table name; each call asks the helper's
   * connection source for a connection.
   */
  private DatabaseConnection getDatabaseConnection() throws SQLException
  {
    return DaoManager.get().getHelper().getConnectionSource().getReadWriteConnection("config");
  }

  public boolean isAutoCommitSupported()
  {
    boolean result = false;
    // A SQLException is logged and reported as false, so callers cannot tell a failure from a real
    // false.
    try {
      DatabaseConnection connection = getDatabaseConnection();
      result = connection.isAutoCommitSupported();
    }
    catch (SQLException e) {
      Log.e(this.getClass().getName(), "isAutoCommitSupported", e);
    }
    return result;
  }

  public boolean isAutoCommit()
  {
    boolean result = false;
    try {
      DatabaseConnection connection = getDatabaseConnection();
      result = connection.isAutoCommit();
    }
    catch (SQLException e) {
      Log.e(this.getClass().getName(), "isAutoCommitSupported", e);
    }
    return result;
  }

  public void setAutoCommit(boolean newAutoCommit)
  {
    try {
      DatabaseConnection connection = getDatabaseConnection();
      connection.setAutoCommit(newAutoCommit);
    }
    catch (SQLException e) {
      Log.e(this.getClass().getName(), "isAutoCommitSupported", e);
    }
  }

  /**
   * With touch, an object without an id gets a created stamp, and every touched save sets modified
   * and resets the synchronized flag. Without touch, the object is stored exactly as given.
   */
  public <T extends DbBase> T saveOrUpdate(T obj, boolean touch) throws SQLException
  {
    // getDao on obj.getClass() yields a wildcard type, so the cast is needed to call
    // createOrUpdate with T.
    @SuppressWarnings("unchecked")
    Dao<T, Integer> dao = (Dao<T, Integer>) DaoManager.get().getDao(obj.getClass());

    if (touch) {
      if (obj.getId() == null) {
        obj.setCreated();
      }
      obj.setModifed();
      obj.resetSynchronized();
    }
    dao.createOrUpdate(obj);
    return obj;
  }

  public <T extends DbBase> T saveOrUpdate(T obj) throws SQLException
  {
    return this.saveOrUpdate(obj, true);
  }

  public <T extends DbBase> List<T> getAll(Class<T> clazz) throws SQLException
  {
    Dao<T, Integer> dao = DaoManager.get().getDao(clazz);
    return dao.queryForAll();
  }

  /**
   * The where clause is set as built by the caller. Orderings apply in array order, and raw
   * entries are passed on as SQL text.
   */
  public <T extends DbBase> List<T> getAll(Class<T> clazz, Where where, OrderBy[] orderBys) throws SQLException
  {
    Dao<T, Integer> dao = DaoManager.get().getDao(clazz);
    QueryBuilder<T, Integer> qb = dao.queryBuilder();
    if (where != null) {
      qb.setWhere(where);
    }

    if (orderBys != null && orderBys.length > 0) {
      for (OrderBy orderBy : orderBys) {
        if (orderBy.isRaw()) {
          qb.orderByRaw(orderBy.column);
        }
        else {
          qb.orderBy(orderBy.column, orderBy.isAscending());
        }
      }
    }
    return qb.query();
  }

  /**
   * Loads every row and returns the first one, or null for an empty table; the query sets no
   * ordering.
   */
  public <T extends DbBase> T getFirst(Class<T> clazz) throws SQLException
  {
    Dao<T, Integer> dao = DaoManager.get().getDao(clazz);
    List<T> list = dao.queryForAll();
    T obj = null;
    if (list != null && list.size() > 0) {
      obj = list.get(0);
    }
    return obj;
  }

  /**
   * A null id or class returns null without querying.
   */
  public <T extends DbBase> T getById(Integer id, Class<T> clazz) throws SQLException
  {
    if (id == null || clazz == null) {
      return null;
    }
    Dao<T, Integer> dao = DaoManager.get().getDao(clazz);
    return dao.queryForId(id);
  }

  public <T extends DbBase> T getByStringId(String id, Class<T> clazz) throws SQLException
  {
    if (id == null || clazz == null) {
      return null;
    }
    Dao<T, String> dao = DaoManager.get().getDao(clazz);
    return dao.queryForId(id);
  }

  /**
   * Matches on the dbId column. A SQLException is logged and gives null, the same as no match.
   */
  public <T extends DbBase> T getByDbId(String dbId, Class<T> clazz)
  {
    if (dbId == null || clazz == null) {
      return null;
    }

    try {
      Dao<T, Integer> dao = DaoManager.get().getDao(clazz);
      List<T> list = dao.queryForEq("dbId", dbId);
      if (list.size() > 0) {
        return list.get(0);
      }
    }
    catch (SQLException e) {
      Log.e(this.getClass().getName(), "getByDbId(" + clazz.getSimpleName() + "," + dbId + ")", e);
    }
    return null;
  }

  public <T extends DbBase> T getByKurz(String kurz, Class<T> cls)
  {
    return getByField("kurz", kurz, cls);
  }

  public <T extends DbBase> T getByField(String fieldName, Object fieldValue, Class<T> cls)
  {
    if (fieldName == null || cls == null) {
      return null;
    }
    // A null value returns null instead of searching for rows whose field is NULL.
    if (fieldValue == null) {
      return null;
    }

    try {
      Dao<T, Integer> dao = DaoManager.get().getDao(cls);
      List<T> list = dao.queryForEq(fieldName, fieldValue);
      if (list.size() > 0) {
        return list.get(0);
      }
    }
    catch (SQLException e) {
      Log.e(this.getClass().getName(), "getByField(" + cls.getSimpleName() + "," + fieldName + ")", e);
    }
    return null;
  }

  public Projektzeit getLatestProjektzeit() throws SQLException
  {
    // Orders by created descending, so this is the most recently created booking, or null when
    // there are none.
    QueryBuilder<Projektzeit, Integer> qb = ProjektzeitDao.get().getQueryBuilder();
    qb.orderBy("created", false);
    return qb.queryForFirst();
  }

  public SynchInfo getSynchInfoForDate(Date date)
  {
    SynchInfo info = null;
    try {
      Dao<Projektzeit, Integer> dao = ProjektzeitDao.get().getDao();
      // Both queries use the same datum range, from the ISO start of the day to its ISO end, so
      // datum is compared as ISO text.
      long count = dao.countOf(dao.queryBuilder().setCountOf(true).where()
          .between("datum", DateHelper.isoDate(DateHelper.makeStartDate(date)), DateHelper.isoDate(DateHelper.makeEndDate(date))).prepare());

      String[] values = dao.queryBuilder().selectRaw("MAX(\"dbModified\")").where().between("datum", DateHelper.isoDate(DateHelper.makeStartDate(date)), DateHelper.isoDate(DateHelper.makeEndDate(date))).queryRawFirst();

      info = new SynchInfo(date);
      if (values.length > 0) {
        String maxDbModified = values[0];
        // Strip empty fractional seconds
        if (maxDbModified != null && maxDbModified.endsWith(".000000")) {
          maxDbModified = maxDbModified.substring(0, maxDbModified.lastIndexOf(".00"));
        }
        info.setMaxDbModified(maxDbModified);
      }
      else {
        info.setMaxDbModified(null);
      }

      info.setCountProjektzeiten((int) count);
    }
    catch (SQLException e) {
      e.printStackTrace();
    }
    // Returns null if either query threw.
    return info;
  }

  /**
   * The row is kept and marked deleted and unsynchronized, so a later sync can pass the deletion
   * on; deleteLogical(Beleg) works the same way.
   */
  public void deleteLogical(Projektzeit obj) throws SQLException
  {
    obj.setDeleted();
    obj.resetSynchronized();
    saveOrUpdate(obj);
  }

  public void deleteLogical(Beleg obj) throws SQLException
  {
    obj.setDeleted();
    obj.resetSynchronized();
    saveOrUpdate(obj);
  }

  /**
   * Physically removes the row. The raw Class is used because the DAO's element type is not known
   * here.
   */
  @SuppressWarnings("unchecked")
  public void deleteObject(DbBase obj) throws SQLException
  {
    if (obj == null) {
      return;
    }
    Class cls = obj.getClass();
    DaoManager.get().getDao(cls).delete(obj);
  }

  public void deleteProjektzeit(Projektzeit obj) throws SQLException
  {
    if (obj == null) {
      return;
    }
    DaoManager.get().getDao(Projektzeit.class).delete(obj);
  }

  public void deleteDatabase()
  {
    DaoManager.get().getHelper().deleteDatabase();
  }

  /**
   * Liefert Belege, die lokal neu oder geändert wurden
   */
  public List<Beleg> getBelegeToSynch(Date from, Date to)
  {
    try {
      Dao<Beleg, Integer> dao = DaoManager.get().getDao(Beleg.class);
      QueryBuilder<Beleg, Integer> qb = dao.queryBuilder();
      // Selects rows whose modified is null, plus any row whose datum lies in [from, to] when both
      // bounds are given. With a null bound only the rows without modified are returned, newest
      // datum first.
      Where<Beleg, Integer> w = qb.where();
      w.isNull("modified");
      if (from != null && to != null) {
        w.or().between("datum", DateHelper.isoDate(from), DateHelper.isoDate(to));
      }
      return getAll(Beleg.class, w, new OrderBy[]{new OrderBy("datum", OrderBy.MODE_DESCENDING)});
    }
    catch (SQLException e) {
      Log.e("DbService", "getBelegeToSynch", e);
      return new ArrayList<Beleg>(0);
    }
  }

  public Beleg getBelegByClientId(String clientId)
  {
    return getByField("clientId", clientId, Beleg.class);
  }

  public List<Mahlzeit> getMahlzeitenToSynch()
  {
    try {
      Erfassungszeitraum period = Erfassungszeitraum.get();
      Date from = period.getStartDate();
      Date to = period.getEndDate();

      // Returns every Mahlzeit row; a SQLException gives an empty list.
      return getAll(Mahlzeit.class);
    }
    catch (SQLException e) {
      Log.e("DbService", "getMahlzeitenToSynch", e);
      return new ArrayList<Mahlzeit>(0);
    }
  }

  public void deleteMahlzeit(Mahlzeit mahlzeit)
  {
    try {
      // A meal that isNew is removed outright. Any other meal is marked deleted and saved with
      // touch, so its synchronized flag resets. Every exception is logged and swallowed.
      if (mahlzeit.isNew()) {
        deleteObject(mahlzeit);
      }
      else {
        mahlzeit.setDeleted();
        saveOrUpdate(mahlzeit);
      }
    }
    catch (Exception e) {
      Log.e("DbService", e.getMessage(), e);
    }
  }

  /*
   * gibt die Regelarbeitszeit zurueck, die zu dem uebergebenen Datum gueltig ist
   */
  public Regelarbeitszeit getRegelarbeitszeitFuer(Date date) throws SQLException
  {
    // Rows without gueltigAb or with gueltigAb after date are skipped. The first remaining row is the
    // starting candidate. Later rows replace it only if their gueltigAb is before date and after the
    // candidate's. No matching row gives null.
    Regelarbeitszeit result = null;
    List<Regelarbeitszeit> regelArbeitszeiten = getAll(Regelarbeitszeit.class);
    for (Regelarbeitszeit regelArbeitszeit : regelArbeitszeiten) {

      if (regelArbeitszeit.getGueltigAb() == null || regelArbeitszeit.getGueltigAb().after(date)) {
        continue;
      }
      if (result == null) {
        result = regelArbeitszeit;
      }
      else {
        // Example: rows valid from day 1, day 60 and day 150 with date at day 130 skip day 150,
        // start from day 1 and switch to day 60. A later row valid exactly from date passes the
        // first check but fails before(date), so it replaces nothing.
        if (regelArbeitszeit.getGueltigAb() != null && regelArbeitszeit.getGueltigAb().before(date)) {
          if (regelArbeitszeit.getGueltigAb().after(result.getGueltigAb())) {
            result = regelArbeitszeit;
          }
        }
      }

    }

    return result;
  }

}
