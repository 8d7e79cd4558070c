/*
 * Stand-in telephone switch behind the JTAPI stand-in: a connection's presence on the line's
 * terminal. Its state is the ID of the last TermConn event it gave.
 */
package loopswitch;

import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;

class LoopTermConn implements TerminalConnection
{
    final LoopConnection connection;
    volatile int state;

    LoopTermConn(LoopConnection connection)
    {
        this.connection = connection;
    }

    public Terminal getTerminal()
    {
        return connection.call.provider.line;
    }

    public Connection getConnection()
    {
        return connection;
    }

    public void answer()
    {
        connection.call.answer(this);
    }
}
