/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony.events;

import javax.telephony.TerminalConnection;

public interface TermConnEv extends CallEv
{
    TerminalConnection getTerminalConnection();
}
