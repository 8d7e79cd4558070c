/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony.events;

import javax.telephony.Connection;

public interface ConnEv extends CallEv
{
    Connection getConnection();
}
