/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony.events;

public interface TermConnPassiveEv extends TermConnEv
{
    int ID = 14;
}
