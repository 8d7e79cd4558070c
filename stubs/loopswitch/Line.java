/*
 * Stand-in telephone switch behind the JTAPI stand-in: its one line, which is both the Address
 * and the Terminal of that name.
 */
package loopswitch;

import java.util.Vector;

import javax.telephony.Address;
import javax.telephony.CallObserver;
import javax.telephony.Terminal;

class Line implements Address, Terminal
{
    private final String name;
    final Vector callObservers = new Vector();

    Line(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public Terminal[] getTerminals()
    {
        return new Terminal[] { this };
    }

    public void addCallObserver(CallObserver observer)
    {
        callObservers.add(observer);
    }

    public String toString()
    {
        return name;
    }
}
