/*
 * Stand-in telephone switch behind the JTAPI stand-in: the provider of a one-line switch. Events
 * of its calls go out one at a time on its own event thread.
 */
package loopswitch;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.Provider;
import javax.telephony.Terminal;

public class LoopProvider implements Provider
{
    final Line line;
    final ExecutorService eventThread = Executors.newSingleThreadExecutor();

    LoopProvider(String lineName)
    {
        line = new Line(lineName);
    }

    public Address[] getAddresses()
    {
        return new Address[] { line };
    }

    public Terminal[] getTerminals()
    {
        return new Terminal[] { line };
    }

    public Terminal getTerminal(String name)
    {
        return line(name);
    }

    public Address getAddress(String name)
    {
        return line(name);
    }

    private Line line(String name)
    {
        if (!line.getName().equals(name))
        {
            throw new IllegalArgumentException("No line named " + name);
        }
        return line;
    }

    public Call createCall()
    {
        return new LoopCall(this);
    }

    public void shutdown()
    {
        eventThread.shutdown();
    }
}
