/*
 * Holds the meals of one day from a mahlzeit element. The date and the breakfast, lunch and dinner
 * flags are taken from attributes in the constructor, and the flags can later be changed through
 * setters. It defines no element handler of its own, and both database hooks return null.
 */
package de.torletec.zep2.xml.projektzeiten;

import de.torletec.zep2.db.model.DbBase;
import de.torletec.zep2.xml.base.XmlBaseElementWithId;

import java.sql.SQLException;
import java.util.Map;

public class XmlMahlzeit extends XmlBaseElementWithId {

    private String datum;
    private boolean fruehstueck = false;
    private boolean mittagessen = false;
    private boolean abendessen = false;


    /**
     * A meal flag is true only when its attribute is exactly "1"; "0", "true" or a missing
     * attribute leave it false. For example, frueh="1" mittag="true" gives breakfast true and
     * lunch false.
     */
    public XmlMahlzeit(Map<String, String> attributes) {
        super(attributes);
        if (attributes.containsKey("datum")) {
            this.datum = attributes.get("datum");
        }
        if (attributes.containsKey("frueh")) {
            this.fruehstueck = "1".equals(attributes.get("frueh"));
        }
        if (attributes.containsKey("mittag")) {
            this.mittagessen = "1".equals(attributes.get("mittag"));
        }
        if (attributes.containsKey("abend")) {
            this.abendessen = "1".equals(attributes.get("abend"));
        }
    }

    @Override
    public String getDatum() {
        return datum;
    }

    public boolean isFruehstueck() {
        return fruehstueck;
    }

    public void setFruehstueck(boolean fruehstueck) {
        this.fruehstueck = fruehstueck;
    }

    public boolean isMittagessen() {
        return mittagessen;
    }

    public void setMittagessen(boolean mittagessen) {
        this.mittagessen = mittagessen;
    }

    public boolean isAbendessen() {
        return abendessen;
    }

    public void setAbendessen(boolean abendessen) {
        this.abendessen = abendessen;
    }

    @Override
    public String toString() {
        // With no attributes given, this yields "XmlMahlzeit null früh:false mittag:false
        // abend:false".
        return "XmlMahlzeit " + getDatum() + " früh:" + isFruehstueck() + " mittag:" + isMittagessen() + " abend:" + isAbendessen();
    }

    @Override
    protected DbBase getDbObject() throws SQLException {
        return null;
    }

    @Override
    protected <T extends DbBase> Class<T> getEntityClass() {
        return null;
    }

    @Override
    protected String myElementName() {
        return "mahlzeit";
    }

    @Override
    protected void updateDbObjekt(DbBase dbBase) throws SQLException {
    }

}
