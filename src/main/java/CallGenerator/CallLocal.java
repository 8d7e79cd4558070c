package CallGenerator;

import javax.telephony.Connection;

/**
 * One table row. The index must equal connection.hashCode(), because lookups compare its decimal
 * string with the row key.
 */
public class CallLocal
    
{
    public int index, callState;
    public String otherPartyAddr, otherPartyName;
    public Connection connection;
    // Set once an active event has moved this row from the Cting counter to the Cted counter.
    public boolean countedAsConnected;
    public CallLocal(int index, String otherPartyAddr, String otherPartyName, int callState, Connection connection)
    {
        this.index = index;
        this.otherPartyAddr = otherPartyAddr;
        this.otherPartyName = otherPartyName;
        this.callState = callState;
        this.connection = connection;
    }

    private int test; 

}
