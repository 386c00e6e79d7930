/*
 * Reads and writes the roles of an SSO ticket. The roles are kept as one ticket extension under a
 * fixed attribute id, and its value is the role names joined by commas. The getRoles overloads
 * first obtain a Ticket by parsing bytes or unwrapping a TicketBall, then split the extension's
 * UTF-8 value. setRoles joins the array through putValues and stores it with
 * DefaultTicket.addExtension.
 */
package com.siemens.ct.its.smap2.sso.common.util;

import com.siemens.ct.its.smap.sso2.common.model.Ticket;
import com.siemens.ct.its.smap.sso2.common.model.TicketBall;
import com.siemens.ct.its.smap.sso2.common.model.TicketExtension;
import com.siemens.ct.its.smap.sso2.common.ticket.DefaultTicket;
import com.siemens.ct.its.smap.sso2.common.ticket.TicketParser;
import com.siemens.ct.its.util.error.ErrorException;

import java.nio.charset.Charset;

/**
 * Helper class for Ticket Extension.
 */
public class TicketExtensionHelper {

    private static final String STRING_TICKET_ARRAY_SPLIT = ",";
    private static final String ATTRIBUTE_NAME_ROLES = "2.5.4.1.3";

    private TicketExtensionHelper() {
    }

    public static final String[] getRoles(byte[] byteTicket) {
        Ticket ticket = TicketParser.parseTicket(byteTicket);
        return getRoles(ticket);
    }

    public static final String[] getRoles(Ticket ticket) {
        return getStringValues(ticket, ATTRIBUTE_NAME_ROLES);
    }

    public static final String[] getRoles(TicketBall ticketBall) {
        final Ticket ticket = ticketBall.getTicket();
        return getStringValues(ticket, ATTRIBUTE_NAME_ROLES);
    }

    public static final void setRoles(DefaultTicket ticket, String[] roles) throws ErrorException {
        // A null ticket or a null or empty roles array is silently ignored, and nothing is added
        // to the ticket.
        if (ticket == null || roles == null || roles.length == 0) {
            return;
        }

        putValues(ticket, ATTRIBUTE_NAME_ROLES, roles);
    }

    /**
     * Returns null when the extension or its value is absent. String.split drops trailing empty
     * entries, and a role that itself contains a comma comes back as two roles.
     */
    public static String[] getStringValues(Ticket ticket, String key) {
        String[] strings = null;
        TicketExtension ex = ticket.getExtension(key);
        if (ex != null && ex.getValue() != null) {
            strings = new String(ex.getValue(), Charset.forName("utf-8")).split(STRING_TICKET_ARRAY_SPLIT);
        }
        return strings;
    }

    public static void putValues(DefaultTicket ticket, final String oid, final String[] vals) throws ErrorException {
        String value = "";
        // A null or empty array writes no extension at all, not even an empty value.
        if (vals != null && vals.length > 0) {
            for (int i = 0; i < vals.length; i++) {
                value += vals[i] + STRING_TICKET_ARRAY_SPLIT;
            }
            // Removes the separator the loop leaves at the end, e.g. {"a","b"} builds "a,b," and
            // is trimmed to "a,b".
            value = value.substring(0, value.length() - 1);
            putValue(ticket, oid, value);
        }
    }

    public static void putValue(DefaultTicket ticket, String oid, String value) throws ErrorException {
        ticket.addExtension(oid, value);
    }
}
