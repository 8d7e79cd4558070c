/*
 * Exercises the call window end to end through the JTAPI peer factory's default switch, where
 * dialing one of this machine's interface addresses calls its single line from itself, so every
 * placed call gives two connections. Each test builds and shows a fresh frame and then fills the
 * fields, clicks and polls the table model until its asynchronous updates land.
 */
package CallGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;
import javax.telephony.Connection;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the window as a user does, against the stand-in switch in stubs/. Needs a display.
 */
class MainFrameTest
{
    MainFrame frame;

    @BeforeEach
    void start()
    {
        // As main builds it; the constructor waits ten seconds for the provider.
        frame = new MainFrame();
        frame.setSize(650,300);
        frame.show();
    }

    @AfterEach
    void stop()
    {
        // Stops the provider's event thread, which would otherwise keep delivering call events to
        // a disposed frame.
        frame.provider.shutdown();
        frame.dispose();
    }

    @Test
    void startShowsTheWindow()
    {
        assertTrue(frame.isShowing());
        assertEquals("Sam's CallGenerator", frame.getTitle());
        assertEquals("Make", frame.jButton_Make.getText());
        assertEquals("Clear", frame.button_Clear.getText());
        assertEquals("Call Counter:", frame.jLabel1.getText());
        String[] headers = { "Index", "Other Party Address", "Other Party Name", "State" };
        for (int i = 0; i < headers.length; i++)
        {
            assertEquals(headers[i], frame.jTable1.getColumnName(i));
        }
        assertEquals(0, frame.jTable1.getRowCount());
    }

    @Test
    void makePlacesCallsThatAreAnswered() throws Exception
    {
        make("2", "127.0.0.1");
        waitFor(() -> frame.defaultTable.getRowCount() == 4 && "4".equals(frame.recCtedValue.getText()));
        assertEquals("0", frame.recCtingValue.getText());
        for (int row = 0; row < 4; row++)
        {
            assertEquals("sdemo", frame.jTable1.getValueAt(row, 1));
            assertEquals("sdemo", frame.jTable1.getValueAt(row, 2));
            // The called connections stay ALERTING until answered, so all four CONNECTED shows the
            // ringing ones were answered.
            assertEquals(Connection.CONNECTED, frame.jTable1.getValueAt(row, 3));
        }
    }

    @Test
    void clearHangsUpTheSelectedCall() throws Exception
    {
        make("2", "127.0.0.1");
        waitFor(() -> frame.defaultTable.getRowCount() == 4 && "4".equals(frame.recCtedValue.getText()));
        // The reference is kept so its connection can still be checked after the row leaves the
        // model.
        CallLocal cleared = (CallLocal)frame.defaultTable.data.get(1);
        SwingUtilities.invokeAndWait(() -> frame.jTable1.setRowSelectionInterval(1, 1));
        click(frame.button_Clear);
        // Disconnecting one connection ends every connection of its call, so the rows drop from
        // four to two.
        waitFor(() -> frame.defaultTable.getRowCount() == 2 && "2".equals(frame.recCtedValue.getText()));
        assertFalse(frame.defaultTable.data.contains(cleared));
        assertEquals(Connection.DISCONNECTED, cleared.connection.getState());
        for (int row = 0; row < 2; row++)
        {
            assertEquals(Connection.CONNECTED, ((CallLocal)frame.defaultTable.data.get(row)).connection.getState());
        }
    }

    @Test
    void mistakesPlaceNoCall() throws Exception
    {
        make("", "127.0.0.1");
        // An empty count, and dialed text matching no local interface address, which the switch
        // rejects, must both leave the table empty.
        make("1", "192.0.2.1");
        // A fixed wait, since nothing changes that could be polled for.
        Thread.sleep(2000);
        assertEquals(0, frame.defaultTable.getRowCount());
        assertEquals("", frame.recCtingValue.getText());
        assertTrue(frame.isShowing());
    }

    void make(String count, String ip) throws Exception
    {
        SwingUtilities.invokeAndWait(() ->
        {
            frame.jTextField_Num.setText(count);
            frame.jTextField_IP.setText(ip);
        });
        click(frame.jButton_Make);
    }

    /**
     * Posts a mouse release, the event that the buttons listen to, and waits until it is handled.
     */
    void click(Component button) throws Exception
    {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new MouseEvent(button,
            MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        // The empty task queues behind the posted release, so it returns once the listener has
        // run.
        SwingUtilities.invokeAndWait(() -> { });
    }

    void waitFor(BooleanSupplier condition) throws Exception
    {
        // At most 100 polls of 100 ms, so about ten seconds.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean(), "timed out");
    }
}
