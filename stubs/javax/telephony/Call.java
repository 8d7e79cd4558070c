/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

public interface Call
{
    void addObserver(CallObserver observer);

    /**
     * Places the call from the terminal and address to the dialed party.
     */
    void connect(Terminal origterm, Address origaddr, String dialedDigits) throws Exception;
}
