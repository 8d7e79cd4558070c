/*
 * Stand-in telephone switch behind the JTAPI stand-in: one party of a call, on the line.
 */
package loopswitch;

import javax.telephony.Address;
import javax.telephony.Connection;

class LoopConnection implements Connection
{
    final LoopCall call;
    volatile int state;
    LoopTermConn termConn;

    LoopConnection(LoopCall call)
    {
        this.call = call;
    }

    public Address getAddress()
    {
        return call.provider.line;
    }

    public int getState()
    {
        return state;
    }

    public void disconnect()
    {
        call.disconnect(this);
    }
}
