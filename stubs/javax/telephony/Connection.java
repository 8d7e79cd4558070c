/*
 * Stand-in for JTAPI (no registry serves it): only the members that are called.
 */
package javax.telephony;

public interface Connection
{
    int IDLE = 1;
    int ALERTING = 2;
    int CONNECTED = 3;
    int DISCONNECTED = 4;

    Address getAddress();

    int getState();

    void disconnect();
}
