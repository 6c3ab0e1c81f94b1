/*
 * Creates, upgrades and clears the app's SQLite schema through OrmLite. On a fresh install
 * onCreate builds a table for every class in Models.CLASSES. On an existing install onUpgrade runs
 * cumulative steps, one per schema version, each adding the tables and columns that version
 * introduced. deleteDatabase empties every table while keeping the schema, and DaoManager obtains
 * this helper through OpenHelperManager.
 */
package de.torletec.zep2.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.rennedor.R;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.db.model.Attachment;
import de.torletec.zep2.db.model.Beleg;
import de.torletec.zep2.db.model.BelegBetrag;
import de.torletec.zep2.db.model.Belegart;
import de.torletec.zep2.db.model.BelegartSteuersatz;
import de.torletec.zep2.db.model.BemerkungLookup;
import de.torletec.zep2.db.model.Feiertag;
import de.torletec.zep2.db.model.Mahlzeit;
import de.torletec.zep2.db.model.OrtLookup;
import de.torletec.zep2.db.model.ProjektBelegart;
import de.torletec.zep2.db.model.ProjektzeitFavorit;
import de.torletec.zep2.db.model.ProjektzeitLookup;
import de.torletec.zep2.db.model.Regelarbeitszeit;
import de.torletec.zep2.db.model.ReiseLookup;
import de.torletec.zep2.db.model.Steuersatz;
import de.torletec.zep2.db.model.VorgangTaetigkeit;
import de.torletec.zep2.db.model.Waehrung;
import de.torletec.zep2.db.model.Zahlart;
import de.torletec.zep2.db.model.Zusatz01Lookup;
import de.torletec.zep2.db.model.Zusatz02Lookup;

import java.sql.SQLException;

public class ZepDatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Name and version come from ZepConstants; raising DATABASE_VERSION is what makes Android call
	 * onUpgrade. The raw resource is OrmLite's table configuration file, used to build DAOs from
	 * that file instead of reading annotations at runtime.
	 */
	public ZepDatabaseHelper(Context ctx)
	{
		super(ctx, ZepConstants.DATABASE_NAME, null, ZepConstants.DATABASE_VERSION,
			R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		Log.i(ZepDatabaseHelper.class.getName(), "onCreate");
		// createTableIfNotExists leaves existing tables untouched; any failure is wrapped in a
		// RuntimeException that propagates out of the database open call.
		try
		{
			int modelCount = Models.CLASSES.length;
			for (int i = 0; i < modelCount; i++)
			{
				TableUtils.createTableIfNotExists(connectionSource,
					Models.CLASSES[i]);
			}
		}
		catch(SQLException e)
		{
			Log.e(ZepDatabaseHelper.class.getName(), "Can't create database", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * The steps are separate if-blocks, not else-ifs, so every step above oldVersion runs in
	 * ascending order; from version 11, for example, both the version 12 and version 13 steps run.
	 * The oldVersion <= newVersion check skips every step when oldVersion is higher.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database,
		ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		try
		{
			/* Upgrade to version 2 */
			if (oldVersion < 2 && oldVersion <= newVersion)
			{
				TableUtils.createTableIfNotExists(connectionSource,
					OrtLookup.class);
				TableUtils.createTableIfNotExists(connectionSource,
					BemerkungLookup.class);
				TableUtils.createTableIfNotExists(connectionSource,
					ProjektzeitLookup.class);
				TableUtils.createTableIfNotExists(connectionSource,
					ReiseLookup.class);
				// ADD COLUMN fails when the column already exists, so each step can run only once
				// per database; the version comparison keeps it to that during normal upgrades.
				database
					.execSQL("ALTER TABLE `arbeitsorte` ADD COLUMN heimarbeitsort BOOLEAN DEFAULT 0;");
			}

			/* Upgrade to version 3 */
			if (oldVersion < 3 && oldVersion <= newVersion)
			{
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN basismodul TEXT;");
			}

			/* Upgrade to version 4 */
			if (oldVersion < 4 && oldVersion <= newVersion)
			{
				database
					.execSQL("ALTER TABLE `projektzeiten` ADD COLUMN zusatz01 TEXT;");
				database
					.execSQL("ALTER TABLE `projektzeiten` ADD COLUMN zusatz02 TEXT;");
				database
					.execSQL("ALTER TABLE `ProjektzeitLookup` ADD COLUMN zusatz01 TEXT;");
				database
					.execSQL("ALTER TABLE `ProjektzeitLookup` ADD COLUMN zusatz02 TEXT;");
				TableUtils.createTableIfNotExists(connectionSource,
					Zusatz01Lookup.class);
				TableUtils.createTableIfNotExists(connectionSource,
					Zusatz02Lookup.class);

				database
					.execSQL("ALTER TABLE `config` ADD COLUMN showZeitZusatz01 NUMBER DEFAULT(0);");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN showZeitZusatz02 NUMBER DEFAULT(0);");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN showBelegZusatz01 NUMBER DEFAULT(0);");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN showBelegZusatz02 NUMBER DEFAULT(0);");

				database
					.execSQL("ALTER TABLE `config` ADD COLUMN zeitZusatz01LabelDe TEXT;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN zeitZusatz01LabelEn TEXT;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN zeitZusatz02LabelDe TEXT;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN zeitZusatz02LabelEn TEXT;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN belegZusatz01LabelDe TEXT;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN belegZusatz01LabelEn TEXT;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN belegZusatz02LabelDe TEXT;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN belegZusatz02LabelEn TEXT;");
			}

			/* Upgrade to version 5 */
			if (oldVersion < 5 && oldVersion <= newVersion)
			{
				TableUtils.createTableIfNotExists(connectionSource,
					Feiertag.class);
			}

			/* Upgrade to version 6 */
			if (oldVersion < 6 && oldVersion <= newVersion)
			{
				TableUtils.createTableIfNotExists(connectionSource,
					Mahlzeit.class);
				TableUtils.createTableIfNotExists(connectionSource,
					ProjektBelegart.class);
				TableUtils.createTableIfNotExists(connectionSource, Beleg.class);
				TableUtils
					.createTableIfNotExists(connectionSource, Belegart.class);
				TableUtils.createTableIfNotExists(connectionSource,
					BelegartSteuersatz.class);
				TableUtils.createTableIfNotExists(connectionSource,
					BelegBetrag.class);
				TableUtils.createTableIfNotExists(connectionSource,
					Steuersatz.class);
				TableUtils.createTableIfNotExists(connectionSource,
					Waehrung.class);
				TableUtils.createTableIfNotExists(connectionSource, Zahlart.class);
				TableUtils.createTableIfNotExists(connectionSource,
					Attachment.class);
				database
					.execSQL("ALTER TABLE `projekte` ADD COLUMN belegeFakt INTEGER DEFAULT 0;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN apilevel INTEGER DEFAULT 0;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN showMahlzeiten INTEGER DEFAULT 0;");
			}

			/* Upgrade to version 7 */
			if (oldVersion < 7 && oldVersion <= newVersion)
			{
				TableUtils.createTableIfNotExists(connectionSource,
					ProjektzeitFavorit.class);
				// Existing projects and vorgang rows get 1 for these flags.
				database
					.execSQL("ALTER TABLE `projekte` ADD COLUMN belegerfassbar INTEGER DEFAULT 1;");
				database
					.execSQL("ALTER TABLE `projekte` ADD COLUMN belegerfassbarOhneVorgang INTEGER DEFAULT 1;");
				database
					.execSQL("ALTER TABLE `vorgang`  ADD COLUMN belegerfassbar INTEGER DEFAULT 1;");
			}

			/* Upgrade to version 8 */
			if (oldVersion < 8 && oldVersion <= newVersion)
			{
				TableUtils.createTableIfNotExists(connectionSource,
					VorgangTaetigkeit.class);
				database
					.execSQL("ALTER TABLE `vorgang` ADD COLUMN defaultKurz TEXT;");
				database
					.execSQL("ALTER TABLE `projekte` ADD COLUMN defaultKurz TEXT;");
			}

			/* Upgrade to version 9 */
			if (oldVersion < 9 && oldVersion <= newVersion)
			{
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN doppelbuchungPopup INTEGER DEFAULT 1;");
			}

			/* Upgrade to version 10 */
			if (oldVersion < 10 && oldVersion <= newVersion)
			{
				database.execSQL("ALTER TABLE `belege` ADD COLUMN clientId TEXT;");
			}

			/* Upgrade to version 11 */
			if (oldVersion < 11 && oldVersion <= newVersion)
			{
				database
					.execSQL("ALTER TABLE `projektzeiten` ADD COLUMN clientId TEXT;");
			}

			/* Upgrade to version 12 */
			if (oldVersion < 12 && oldVersion <= newVersion)
			{
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN mitarbeiterZeitenZurueck INTEGER DEFAULT 0;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN mitarbeiterBelegeZurueck INTEGER DEFAULT 0;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN mitarbeiterZurueckGueltigBis DATE;");
			}
			
			/* Upgrade to version 13 */
			if (oldVersion < 13 && oldVersion <= newVersion)
			{
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN preisfaktorFrage INTEGER DEFAULT 0;");
				database
					.execSQL("ALTER TABLE `config` ADD COLUMN erfassungNichtArbeitstage INTEGER DEFAULT 1;");
				database
					.execSQL("ALTER TABLE `projektzeiten` ADD COLUMN preisfaktorrestrict INTEGER DEFAULT 0;");
				
				TableUtils.createTableIfNotExists(connectionSource,
						Regelarbeitszeit.class);
				for (int i = 0; i < Models.CLASSES.length; i++)
				{
					TableUtils.createTableIfNotExists(connectionSource,
						Models.CLASSES[i]);
				}
				
			}
			

		}
		catch(SQLException e)
		{
			// Only java.sql.SQLException from TableUtils is caught here: it is logged, the
			// remaining steps are skipped and onUpgrade returns normally. execSQL reports errors
			// as Android's unchecked SQLException, which this catch does not handle, so those
			// propagate.
			Log.e("ZepDatabaseHelper", "onUpgrade " + oldVersion + " to " + newVersion, e);
		}
	}

	/**
	 * Clears all tables of the database
	 */
	public void deleteDatabase()
	{
		// clearTable deletes all rows but keeps the tables, so the schema and version stay as they
		// are; a failure on any table stops the loop and is rethrown as a RuntimeException, and
		// tables already cleared remain empty.
		try
		{
			int modelCount = Models.CLASSES.length;
			for (int i = 0; i < modelCount; i++)
			{
				TableUtils.clearTable(connectionSource, Models.CLASSES[i]);
			}
		}
		catch(SQLException e)
		{
			Log.e(ZepDatabaseHelper.class.getName(), "Can't clear database", e);
			throw new RuntimeException(e);
		}
	}
}
