/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

public interface Terminal
{
    String getName();

    /**
     * The observer gets every event of each call that has a terminal connection here.
     */
    void addCallObserver(CallObserver observer);
}
