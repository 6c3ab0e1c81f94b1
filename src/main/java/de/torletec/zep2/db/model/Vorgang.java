/*
 * Models a task node of a project: persisted columns hold dates, ordering, billing defaults,
 * flags, the project id and an optional parent id, while children, parent, tickets, employee
 * assignments and the default activity live only in memory. Tickets and employee assignments are
 * read through DAOs on first access and cached; project, activity and activity-link lookups go
 * through the business-object service. The tree is built by addChild, which links both directions,
 * and sorting uses compareTo by order and then kurz. As an IPlanObjekt it reports its date range
 * and which user ids may plan on a given date.
 */
package de.torletec.zep2.db.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import de.torletec.zep2.ZepConstants;
import de.torletec.zep2.ZepSettings;
import de.torletec.zep2.db.dao.TicketDao;
import de.torletec.zep2.db.dao.VorgangDao;
import de.torletec.zep2.model.IPlanObjekt;
import de.torletec.zep2.service.BoService;
import de.torletec.zep2.service.ServiceManager;
import de.torletec.zep2.util.DateHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

public class Vorgang extends DbKurzBezeichnungBase implements IPlanObjekt {
	private static final long serialVersionUID = -5497251242783356365L;

	@DatabaseField(canBeNull = true)
	Date startDatum;

	@DatabaseField(canBeNull = true)
	Date endeDatum;

	@DatabaseField
	int order;

	@DatabaseField
	int defaultFakt;

	@DatabaseField
	boolean buchbar;

	@DatabaseField
	boolean belegerfassbar;

	@DatabaseField
	int level;

	@DatabaseField(canBeNull = false)
	String projektId;

	@DatabaseField(canBeNull = true)
	String parentId;

	@DatabaseField(canBeNull = true)
	String defaultKurz;

	@DatabaseField
	int status;

	// sonstiges
	Projekt projekt;

	/**
	 * Created lazily by getChildren; hasChildren reads the field directly so that it does not
	 * create the list.
	 */
	List<Vorgang> children;

	Vorgang parent;

	SortedSet<Ticket> tickets;

	List<VorgangMitarbeiter> mitarbeiter;

	/**
	 * Cache tied to defaultKurz; getStandardTaetigkeit reloads it whenever the kurz differs.
	 */
	private Taetigkeit standardTaetigkeit;

	/**
	 * @return the startDatum
	 */
	@Override
	public Date getStartDatum() {
		return startDatum;
	}

	/**
	 * @return the endeDatum
	 */
	@Override
	public Date getEndeDatum() {
		return endeDatum;
	}

	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}

	/**
	 * @param order
	 *            the order to set
	 */
	public void setOrder(int order) {
		this.order = order;
	}

	/**
	 * @return the defaultFakt
	 */
	public int getDefaultFakt() {
		return defaultFakt;
	}

	/**
	 * @param defaultFakt
	 *            the defaultFakt to set
	 */
	public void setDefaultFakt(int defaultFakt) {
		this.defaultFakt = defaultFakt;
	}

	/**
	 * @return the buchbar
	 */
	public boolean isBuchbar() {
		return buchbar;
	}

	/**
	 * @param buchbar
	 *            the buchbar to set
	 */
	public void setBuchbar(boolean buchbar) {
		this.buchbar = buchbar;
	}

	/**
	 * @param startDatum
	 *            the startDatum to set
	 */
	public void setStartDatum(Date startDatum) {
		this.startDatum = startDatum;
	}

	/**
	 * @param endeDatum
	 *            the endeDatum to set
	 */
	public void setEndeDatum(Date endeDatum) {
		this.endeDatum = endeDatum;
	}

	public boolean isBelegerfassbar() {
		// && binds before ||, so this is true when the flag is set, or when the app API level is
		// below 9 and the billing value is not 3; e.g. flag false, level 8 and value 1 give true.
		return belegerfassbar || ZepSettings.getAppApiLevel() < 9 && getFakturierbarkeit() != 3;
	}

	public void setBelegerfassbar(boolean belegerfassbar) {
		this.belegerfassbar = belegerfassbar;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param level
	 *            the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	public String getProjektId() {
		return projektId;
	}

	public void setProjektId(String projektId) {
		this.projektId = projektId;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public List<Vorgang> getChildren() {
		if (this.children == null) {
			this.children = new ArrayList<Vorgang>(5);
		}
		return this.children;
	}

	/**
	 * Replaces the contents of the existing list in place; unlike addChild, it does not set the
	 * children's parent.
	 */
	public void setChildren(final List<Vorgang> vorgang) {
		List<Vorgang> children = this.getChildren();
		children.clear();
		children.addAll(vorgang);
	}

	public Vorgang getParent() {
		return this.parent;
	}

	public void setParent(Vorgang vorgang) {
		this.parent = vorgang;
	}

	public boolean hasChildren() {
		return this.children != null && this.children.size() > 0;
	}

	/**
	 * Links both directions, so getParent on the child returns this node.
	 */
	public void addChild(Vorgang vorgang) {
		getChildren().add(vorgang);
		vorgang.setParent(this);
	}

	public boolean isVisible() {
		return this.status != ZepConstants.ZEP_VORGANG_STATUS_INVISIBLE;
	}

	public boolean hasTickets() {
		return getTickets().size() > 0;
	}

	/**
	 * Based on parentId rather than the parent field, so it holds even before the tree is linked.
	 */
	public boolean hasParent() {
		return parentId != null && !TextUtils.isEmpty(parentId);
	}

	/**
	 * Loads the tickets once through TicketDao into a TreeSet ordered by Ticket's natural
	 * ordering; the result is cached for later calls.
	 */
	public SortedSet<Ticket> getTickets() {
		if (this.tickets == null) {
			TicketDao ticketDao = new TicketDao();
			List<Ticket> list = ticketDao.getTickets(this);
			this.tickets = new TreeSet<Ticket>(list);
		}
		return tickets;
	}

	/**
	 * Reads the employee assignments once through VorgangDao and caches the list;
	 * getMitarbeiterIdsForDate treats an empty list as open to everyone.
	 */
	public List<VorgangMitarbeiter> getMitarbeiter() {
		if (this.mitarbeiter == null) {
			VorgangDao dao = new VorgangDao();
			this.mitarbeiter = dao.getVorgangsMitarbeiter(this);
		}
		return mitarbeiter;
	}

	@Override
	public int compareTo(DbKurzBezeichnungBase another) {
		if (!(another instanceof Vorgang)) {
			return super.compareTo(another);
		}

		Vorgang vorgangToBeComparedWith = (Vorgang) another;

		int otherOrder = vorgangToBeComparedWith.getOrder();
		int x = getOrder();

		if (x < otherOrder) {
			return -1;
		} else if (x > otherOrder) {
			return 1;
		}

		String kurz = getKurz() == null ? "" : getKurz();
		String kurz2 = vorgangToBeComparedWith.getKurz() == null ? "" : vorgangToBeComparedWith.getKurz();

		return kurz.compareToIgnoreCase(kurz2);
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer("Vorgang: ");
		if (!TextUtils.isEmpty(getKurz())) {
			buf.append(getKurz());
		}
		if (!TextUtils.isEmpty(getBezeichnung())) {
			buf.append(" / ").append(getBezeichnung());
		}
		return buf.toString();
	}

	/**
	 * A nonzero defaultFakt wins; zero means unset and defers to the project's default, so
	 * projektId must resolve to a project.
	 */
	public int getFakturierbarkeit() {
		if (defaultFakt != 0) {
			return defaultFakt;
		}
		return ServiceManager.boService().getProjektByDbId(projektId).getDefaultFakt();
	}

	public Projekt getProjekt() {
		// Loads the project by id once; setProjekt(null) clears the cache but keeps projektId, so
		// the next call reloads the project.
		if (projekt == null && projektId != null) {
			BoService service = BoService.get();
			projekt = service.getProjektByDbId(projektId);
		}
		return projekt;
	}

	public void setProjekt(Projekt projekt) {
		this.projekt = projekt;
		if (projekt != null) {
			projektId = projekt.getDbId();
		}
	}

	@Override
	public List<String> getMitarbeiterIdsForDate(Date datum) {
		String userid = ZepSettings.getUserid();

		List<String> mitarbeiterListe = new ArrayList<String>();

		List<VorgangMitarbeiter> mitarbeiter = getMitarbeiter();
		if (mitarbeiter.size() == 0) {
			// Keine Mitarbeiter = alle Mitarbeiter.
			mitarbeiterListe.add(userid);
		} else {
			for (VorgangMitarbeiter vorgangMitarbeiter : mitarbeiter) {
				if ((userid.equals(vorgangMitarbeiter.getUserid())) && (DateHelper.isDateInRange(datum, vorgangMitarbeiter.getVon(), vorgangMitarbeiter.getBis()))) {
					mitarbeiterListe.add(userid);
					break;
				}
			}
		}

		return mitarbeiterListe;
	}

	public String getDefaultKurz() {
		return defaultKurz;
	}

	public void setDefaultKurz(String defaultKurz) {
		this.defaultKurz = defaultKurz;
	}

	/**
	 * @return the standardTaetigkeit
	 */
	public Taetigkeit getStandardTaetigkeit() {

		// An empty defaultKurz means there is no default activity, so the cache is cleared.
		if (TextUtils.isEmpty(defaultKurz)) {
			standardTaetigkeit = null;
		} else {
			if (standardTaetigkeit == null || !standardTaetigkeit.getKurz().equals(defaultKurz)) {
				standardTaetigkeit = ServiceManager.boService().getTaetigkeitByKurz(defaultKurz);
			}
		}
		return standardTaetigkeit;
	}

	/**
	 * @param standardTaetigkeit
	 *            the standardTaetigkeit to set
	 */
	public void setStandardTaetigkeit(Taetigkeit standardTaetigkeit) {
		// Keeps defaultKurz in step with the object, so the getter's cache check matches.
		this.standardTaetigkeit = standardTaetigkeit;
		if (standardTaetigkeit == null) {
			defaultKurz = null;
		} else {
			defaultKurz = standardTaetigkeit.getKurz();
		}
	}

	public List<Taetigkeit> getTaetigkeiten() {
		return ServiceManager.boService().getTaetigkeitenForVorgang(this);
	}

	public List<VorgangTaetigkeit> getVorgangTaetigkeiten() {
		return ServiceManager.boService().getVorgangTaetigkeitenFor(this);
	}

	/**
	 * Creates a link bound to this Vorgang's id and appends it to the list the service returns for
	 * this Vorgang.
	 */
	public VorgangTaetigkeit addVorgangTaetigkeit(String taetigkeitKurz) {
		VorgangTaetigkeit vt = new VorgangTaetigkeit(taetigkeitKurz);
		vt.setVorgangId(this.getDbId());
		this.getVorgangTaetigkeiten().add(vt);
		return vt;
	}

	public boolean isSummenvorgang() {
		// Goes through getChildren, so it creates an empty children list if none exists yet.
		return getChildren().size() > 0;
	}
}
