/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

public class JtapiPeerFactory
{
    /**
     * A null name asks for the default peer: the stand-in switch's.
     */
    public static JtapiPeer getJtapiPeer(String peerName)
    {
        if (peerName != null)
        {
            throw new IllegalArgumentException("No JtapiPeer named " + peerName);
        }
        return new loopswitch.LoopPeer();
    }
}
