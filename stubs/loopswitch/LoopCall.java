/*
 * Stand-in telephone switch behind the JTAPI stand-in: a call on the one-line switch. Dialing one
 * of this machine's own IP addresses calls the line from itself, so the call has two connections,
 * the calling one and the called one, each with a terminal connection on the line.
 */
package loopswitch;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.CallEv;
import javax.telephony.events.ConnEv;
import javax.telephony.events.TermConnActiveEv;
import javax.telephony.events.TermConnCreatedEv;
import javax.telephony.events.TermConnDroppedEv;
import javax.telephony.events.TermConnEv;
import javax.telephony.events.TermConnRingingEv;

class LoopCall implements Call
{
    final LoopProvider provider;
    private final Vector observers = new Vector();
    private final Vector connections = new Vector();

    LoopCall(LoopProvider provider)
    {
        this.provider = provider;
    }

    public void addObserver(CallObserver observer)
    {
        synchronized (provider)
        {
            if (!observers.contains(observer))
            {
                observers.add(observer);
            }
        }
    }

    public void connect(Terminal origterm, Address origaddr, String dialedDigits) throws Exception
    {
        synchronized (provider)
        {
            if (!connections.isEmpty())
            {
                throw new IllegalStateException("The call is already placed");
            }
            if (origterm != provider.line || origaddr != provider.line)
            {
                throw new IllegalArgumentException("Not this switch's line: " + origaddr);
            }
            if (!isThisMachine(dialedDigits))
            {
                throw new IllegalArgumentException("Not an address of this machine: " + dialedDigits);
            }
            LoopTermConn calling = addParty();
            setState(calling.connection, Connection.CONNECTED);
            setState(calling, TermConnActiveEv.ID);
            LoopTermConn called = addParty();
            setState(called.connection, Connection.ALERTING);
            setState(called, TermConnRingingEv.ID);
        }
    }

    /**
     * Compares the dialed text with the addresses of this machine's interfaces, with no look-up.
     */
    private static boolean isThisMachine(String dialed) throws Exception
    {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces()))
        {
            for (InetAddress address : Collections.list(nif.getInetAddresses()))
            {
                if (address.getHostAddress().replaceFirst("%.*", "").equals(dialed))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A new connection on the line, with its terminal connection. From then on the line's call
     * observers get the call's events too.
     */
    private LoopTermConn addParty()
    {
        LoopConnection connection = new LoopConnection(this);
        connections.add(connection);
        setState(connection, Connection.IDLE);
        LoopTermConn termConn = new LoopTermConn(connection);
        connection.termConn = termConn;
        Object[] lineObservers = provider.line.callObservers.toArray();
        for (int i = 0; i < lineObservers.length; i++)
        {
            addObserver((CallObserver)lineObservers[i]);
        }
        setState(termConn, TermConnCreatedEv.ID);
        return termConn;
    }

    void answer(LoopTermConn termConn)
    {
        synchronized (provider)
        {
            if (termConn.state != TermConnRingingEv.ID)
            {
                throw new IllegalStateException("The terminal connection is not ringing");
            }
            setState(termConn.connection, Connection.CONNECTED);
            setState(termConn, TermConnActiveEv.ID);
        }
    }

    /**
     * Ends the call: every connection is disconnected, its terminal connection dropped first.
     */
    void disconnect(LoopConnection connection)
    {
        synchronized (provider)
        {
            if (connection.state == Connection.DISCONNECTED)
            {
                throw new IllegalStateException("The connection is already disconnected");
            }
            for (int i = 0; i < connections.size(); i++)
            {
                LoopConnection party = (LoopConnection)connections.elementAt(i);
                setState(party.termConn, TermConnDroppedEv.ID);
                setState(party, Connection.DISCONNECTED);
            }
        }
    }

    private void setState(LoopConnection connection, int state)
    {
        connection.state = state;
        post(new ConnEvent(state, connection));
    }

    private void setState(LoopTermConn termConn, int id)
    {
        termConn.state = id;
        post(new TermConnEvent(id, termConn));
    }

    /**
     * Queues the event for every observer of the call; the event thread hands it to each in turn,
     * one event per callChangedEvent.
     */
    private void post(final CallEv event)
    {
        final Object[] receivers = observers.toArray();
        provider.eventThread.execute(new Runnable()
        {
            public void run()
            {
                for (int i = 0; i < receivers.length; i++)
                {
                    ((CallObserver)receivers[i]).callChangedEvent(new CallEv[] { event });
                }
            }
        });
    }

    /**
     * A connection event; its ID is the state that the connection went to.
     */
    static class ConnEvent implements ConnEv
    {
        private final int id;
        private final Connection connection;

        ConnEvent(int id, Connection connection)
        {
            this.id = id;
            this.connection = connection;
        }

        public int getID()
        {
            return id;
        }

        public Connection getConnection()
        {
            return connection;
        }
    }

    /**
     * A terminal connection event; its ID is that of the TermConn event type.
     */
    static class TermConnEvent implements TermConnEv
    {
        private final int id;
        private final TerminalConnection termConn;

        TermConnEvent(int id, TerminalConnection termConn)
        {
            this.id = id;
            this.termConn = termConn;
        }

        public int getID()
        {
            return id;
        }

        public TerminalConnection getTerminalConnection()
        {
            return termConn;
        }
    }
}
