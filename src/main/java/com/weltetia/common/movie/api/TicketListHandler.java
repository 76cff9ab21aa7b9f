/*
 * Builds a List<Ticket> from a template-list reply. templateList opens the list and publishes it
 * when it closes, each template opens a Ticket that is appended when it closes, and values fill
 * ticket fields, often under other names, such as tmpType into ticketName and enableDay into
 * ticketCount. Prices go through StringDateUtils.parseDouble and the count through parseInt.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.models.Ticket;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子票列表
 */
final class TicketListHandler implements XmlCallback {
	final SerResult result;

	List<Ticket> list;
	Ticket ticket;

	TicketListHandler(SerResult result) {
		this.result = result;
	}

	@Override
	public void onStartElement(String name) {
		if ("templateList".equals(name))
			list = new ArrayList<Ticket>();
		else if ("template".equals(name))
			ticket = new Ticket();
	}

	@Override
	public void endElement(String name) {
		// A ticket is added only when its template closes, and the list must already exist from an
		// earlier templateList start.
		if ("templateList".equals(name))
			result.data = list;
		else if ("template".equals(name))
			list.add(ticket);
	}

	@Override
	public void onValue(String name, String value) {
		if ("errCode".equals(name)) {
			if (value.equals("0"))
				result.success = true;
			result.code = value;
		} else if ("memo".equals(name))
			result.memo = value;
		else if ("tempId".equals(name))
			ticket.ticketId = value;
		else if ("cinemaId".equals(name))
			ticket.cinemaId = value;
		else if ("tmpType".equals(name))
			ticket.ticketName = value;
		else if ("agentId".equals(name))
			ticket.ticketDesc = value;
		else if ("tempName".equals(name))
			ticket.ticketLimit = value;
		else if ("marketPrice".equals(name))
			ticket.originalPrice = StringDateUtils.parseDouble(value);
		else if ("minPrice".equals(name))
			ticket.salePrice = StringDateUtils.parseDouble(value);
		else if ("jdPrice".equals(name))
			ticket.jdPrice = StringDateUtils.parseDouble(value);
		else if ("enableDay".equals(name))
			ticket.ticketCount = StringDateUtils.parseInt(value);
		else if ("invalidateDate".equals(name)) {
			// Removes every 00:00:00 and turns dashes into slashes, so yyyy-MM-dd 00:00:00 becomes
			// yyyy/MM/dd with the trailing space still there, because the space before the time is
			// not removed. Any other time of day stays in the string.
			String date = value.replaceAll("00:00:00", "").replaceAll("-", "/");
			ticket.showDate = date;
		} else if ("yn".equals(name))
			ticket.showTime = value;
		else if ("agentName".equals(name))
			ticket.movieId = value;

	}
}
