/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

public interface Provider
{
    Address[] getAddresses();

    Terminal[] getTerminals();

    Terminal getTerminal(String name);

    Address getAddress(String name);

    Call createCall();

    void shutdown();
}
