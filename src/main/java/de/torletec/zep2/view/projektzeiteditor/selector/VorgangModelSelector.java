/*
 * Displays and edits a selection at one of three levels, where a Teilaufgabe belongs to a Ticket
 * and a Ticket belongs to a Vorgang. The selector's model is the most specific item picked.
 * Picking a deeper level fills in its parents from it, and picking a higher level clears the
 * deeper fields. updateView copies the model's display title and description into the base
 * selector.
 */
package de.torletec.zep2.view.projektzeiteditor.selector;

import android.content.Context;
import android.util.AttributeSet;

import de.torletec.zep2.db.model.DbKurzBezeichnungBase;
import de.torletec.zep2.db.model.Teilaufgabe;
import de.torletec.zep2.db.model.Ticket;
import de.torletec.zep2.db.model.Vorgang;
import de.torletec.zep2.view.components.selector.ModelSelector;

public class VorgangModelSelector extends ModelSelector<DbKurzBezeichnungBase> {

	Ticket ticket;
	Teilaufgabe teilaufgabe;
	Vorgang vorgang;
	
	public VorgangModelSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Sorts the argument by its runtime type. Each init method calls setModel again with the same
	 * object, so the earlier setModel only matters when no branch matches. A null argument matches
	 * no branch, so the three fields keep their old values and only the model and view change.
	 */
	public void setVorgangTicketTeilaufgabe(DbKurzBezeichnungBase selectedVorgangTicketTeilaufgabe) {
		setModel(selectedVorgangTicketTeilaufgabe);		
		if (selectedVorgangTicketTeilaufgabe instanceof Teilaufgabe) {
			teilaufgabe = (Teilaufgabe) selectedVorgangTicketTeilaufgabe;
			initWithTeilaufgabe();
		}
		if (selectedVorgangTicketTeilaufgabe instanceof Ticket) {
			ticket = (Ticket) selectedVorgangTicketTeilaufgabe;
			initWithTicket();
		}
		if (selectedVorgangTicketTeilaufgabe instanceof Vorgang) {
			vorgang = (Vorgang) selectedVorgangTicketTeilaufgabe;
			initWithVorgang();
		}
		updateView();
	}
	
	public DbKurzBezeichnungBase getVorgangTicketTeilaufgabe() {
		return getModel();
	}
	
	public Vorgang getVorgang() {
		return vorgang;
	}
	
	public Ticket getTicket() {
		return ticket;
	}
	
	public Teilaufgabe getTeilaufgabe() {
		return teilaufgabe;
	}
	
	public void setVorgang(Vorgang vorgang) {
		this.vorgang = vorgang;
		initWithVorgang();
	}
	
	/**
	 * Only stores the ticket. The model and the other fields stay as they are until updateFields
	 * runs.
	 */
	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}
	
	public void setTeilaufgabe(Teilaufgabe teilaufgabe) {
		this.teilaufgabe = teilaufgabe;
	}
	
	/**
	 * Makes the deepest non-null field the model. For example, after setVorgang(v) and then
	 * setTicket(t), the ticket wins, teilaufgabe stays null and vorgang becomes t.getVorgang().
	 */
	public void updateFields() {
        if (teilaufgabe != null) {
            setModel(teilaufgabe);
            initWithTeilaufgabe();
        } else if (ticket != null) {
            setModel(ticket);
            initWithTicket();
        } else if (vorgang != null) {
            setModel(vorgang);
            initWithVorgang();
        } else {
            setModel(null);
        }
        updateView();
	}

	/**
	 * Needs a Teilaufgabe with a non-null ticket, because the vorgang is read through that ticket.
	 */
	private void initWithTeilaufgabe() {
		ticket = teilaufgabe.getTicket();
		vorgang = teilaufgabe.getTicket().getVorgang();
		setModel(teilaufgabe);
	}

	private void initWithTicket() {
		teilaufgabe = null;
		vorgang = ticket.getVorgang();
		setModel(ticket);
	}

	/**
	 * The deeper levels are cleared because a Vorgang alone says nothing about which ticket or
	 * Teilaufgabe was meant.
	 */
	private void initWithVorgang() {
		ticket = null;
		teilaufgabe = null;
		setModel(vorgang);
	}

	/**
	 * A null model clears both the title and the description instead of failing.
	 */
	public void updateView() {
		final DbKurzBezeichnungBase vkt = getModel();
        setTitle(vkt == null ? null : vkt.getDisplayTitle());
        setDescription(vkt != null ? vkt.getDisplayDescription() : null);		
	}
	
}
