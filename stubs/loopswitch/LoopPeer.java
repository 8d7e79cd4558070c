/*
 * Stand-in telephone switch behind the JTAPI stand-in, not a real telephone system: a one-line
 * switch inside this process. Its line is named by line.name in loopswitch.properties.
 */
package loopswitch;

import java.io.InputStream;
import java.util.Properties;

import javax.telephony.JtapiPeer;
import javax.telephony.Provider;

public class LoopPeer implements JtapiPeer
{
    /**
     * Each provider is a switch of its own, with the line that the settings name.
     */
    public Provider getProvider(String providerString) throws Exception
    {
        if (providerString != null)
        {
            throw new IllegalArgumentException("No provider named " + providerString);
        }
        Properties settings = new Properties();
        try (InputStream in = LoopPeer.class.getResourceAsStream("/loopswitch.properties"))
        {
            settings.load(in);
        }
        String lineName = settings.getProperty("line.name");
        if (lineName == null)
        {
            throw new IllegalStateException("loopswitch.properties names no line.name");
        }
        return new LoopProvider(lineName);
    }
}
