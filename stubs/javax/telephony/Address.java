/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

public interface Address
{
    String getName();

    Terminal[] getTerminals();
}
