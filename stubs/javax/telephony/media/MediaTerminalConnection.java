/*
 * Stand-in for JTAPI (no registry serves it): only a field type here.
 */
package javax.telephony.media;

public interface MediaTerminalConnection
{
}
