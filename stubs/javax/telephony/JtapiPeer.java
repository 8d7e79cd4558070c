/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

public interface JtapiPeer
{
    /**
     * A null name asks for the default provider.
     */
    Provider getProvider(String providerString) throws Exception;
}
