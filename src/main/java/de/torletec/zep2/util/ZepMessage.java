/*
 * Holds a dated message with a title and detail text, and turns them into display strings. The
 * title line combines the short date and the title, and the detail has HTML line breaks turned
 * into newlines.
 */
package de.torletec.zep2.util;

import java.util.Date;

public class ZepMessage {

	Date datum;
		
	String messageTitle;
	
	String messageDetail;
	
	public ZepMessage(Date datum, String messageTitle, String messageDetail) {
		this.datum = datum;
		this.messageTitle = messageTitle;
		this.messageDetail = messageDetail;
	}
	
	public Date getDatum() {
		return datum;
	}

	public String getMessageTitle() {
		return messageTitle;
	}

	public String getMessageDetail() {
		return messageDetail;
	}
	
	/**
	 * A missing date with a title gives " - title" with a leading separator; when both are missing
	 * the result is an empty string.
	 */
	public String getDisplayTitle() {
		String title = "";
		if (getDatum() != null) {
			title = title + ZepFormatter.formatDatumShort(getDatum());
		}
		if (getMessageTitle() != null) {
			title = title + " - ";
			title = title + getMessageTitle();
		}
		return title;
	}
	
	public String getDisplayMessage() {
		if (getMessageDetail() != null) {
			// The three break spellings are replaced one after another; any other markup is left
			// in the text.
			String msg = getMessageDetail().replace("<br />", "\n");
			msg = msg.replace("<br/>", "\n");
			msg = msg.replace("<br>", "\n");
			return msg;
		}
		return "";	
	}
}
