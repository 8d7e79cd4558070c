/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

import javax.telephony.events.CallEv;

public interface CallObserver
{
    void callChangedEvent(CallEv[] eventList);
}
