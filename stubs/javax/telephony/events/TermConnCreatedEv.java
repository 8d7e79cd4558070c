/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony.events;

public interface TermConnCreatedEv extends TermConnEv
{
    int ID = 12;
}
