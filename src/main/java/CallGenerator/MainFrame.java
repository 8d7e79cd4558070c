/*
 * Builds a Swing window that places outgoing calls and lists calls in a table. The constructor
 * runs jbInit, which positions every component by hand and creates the DesktopTableModel. jbInit
 * then calls initProvider to get a JTAPI provider and attach a MyInCallObserver to its first
 * terminal. Make starts one thread per requested call; each thread creates a call with its own
 * MyOutCallObserver and connects it to the address typed in the IP field. Both observers share
 * defaultTable and this frame, which is how MyInCallObserver updates the Cting and Cted labels.
 * Clear disconnects the connections of the selected rows, and closing the window shuts the
 * provider down.
 */
package CallGenerator;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.telephony.Address;
import javax.telephony.Call;
import javax.telephony.JtapiPeer;
import javax.telephony.JtapiPeerFactory;
import javax.telephony.Provider;
import javax.telephony.Terminal;

public class MainFrame extends JFrame
{
    JPanel jPanel1 = new JPanel();
    JButton jButton_Make = new JButton();
    JTextField jTextField_Num = new JTextField();
    JTextField jTextField_IP = new JTextField();
    Provider provider = null;
    JScrollPane jScrollPane1 = new JScrollPane();
    JTable jTable1 = new JTable();
    DesktopTableModel defaultTable;
    JButton button_Clear = new JButton();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    /**
     * These counter labels start with empty text. MyInCallObserver parses them as integers, treats
     * text it cannot parse as 0, and writes the new count back.
     */
    JLabel recCtingValue = new JLabel();
    JLabel recCtedValue = new JLabel();
    JLabel transCtingValue = new JLabel();
    JLabel transCtedValue = new JLabel();
    Hashtable ht = new Hashtable();

    /**
     * Construct the frame
     */
    public MainFrame()
    {
        try
        {
            // Any exception from jbInit is printed here, so the frame may still be built with only
            // part of its setup done.
            jbInit();
        }
        catch(Exception e)
        {
            System.out.println("This exception6 :");
            e.printStackTrace();
        }
    } 

    /**
    * Main method
    */
    public static void main(String[] args)
    {
        // The constructor reaches initProvider, which sleeps ten seconds, so the window appears
        // only after that wait and the provider setup.
        MainFrame mainFrame1 = new MainFrame();
        mainFrame1.setSize(650,300);
        mainFrame1.show();
    } 

    /**
    * Component initialization
    *
    * @throws java.lang.Exception
    */
    private void jbInit()
        throws Exception
    {
        setTitle("Sam's CallGenerator");
        addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent e)
            {
                this_windowClosing(e);
            }
        });

        // With a null layout nothing is sized for the components, so each one needs its own
        // setBounds to appear.
        jPanel1.setLayout(null);
        jButton_Make.setBounds(new Rectangle(5, 10, 79, 27));
        jButton_Make.setText("Make");
        jButton_Make.addMouseListener(new MouseAdapter(){
                public void mouseReleased(MouseEvent e)
                {
                    jButton_Make_mouseReleased(e);
                }
        });
        jTextField_Num.setBounds(new Rectangle(95, 10, 50, 29));
        jTextField_IP.setBounds(new Rectangle(160, 10, 146, 30));
        jScrollPane1.setBounds(new Rectangle(10, 60, 465, 205));
        jScrollPane1.getViewport().setLayout(null);
        jTable1.setBounds(new Rectangle(0, 0, 460, 200));
        getContentPane().add(jPanel1, BorderLayout.CENTER);
        jScrollPane1.getViewport().add(jTable1, null);
        jPanel1.add(transCtedValue, null);
        jPanel1.add(transCtingValue, null);
        jPanel1.add(recCtedValue, null);
        jPanel1.add(recCtingValue, null);
        jPanel1.add(jLabel3, null);
        jPanel1.add(jLabel2, null);
        jPanel1.add(jLabel1, null);
        jPanel1.add(button_Clear, null);
        jPanel1.add(jScrollPane1, null);
        jPanel1.add(jTextField_Num, null);
        jPanel1.add(jTextField_IP, null);
        jPanel1.add(jButton_Make, null);
        // The column order must match the cases 0 to 3 in DesktopTableModel.getValueAt: index,
        // address, name, state.
        String[] CALL_TABLE_HEADER = { "Index", "Other Party Address", "Other Party Name", "State" };
        // The model's constructor already installs itself on jTable1; the setModel call further
        // down installs the same model again.
        defaultTable = new DesktopTableModel(CALL_TABLE_HEADER, jTable1);
        transCtedValue.setBounds(new Rectangle(545, 240, 65, 15));
        transCtingValue.setBounds(new Rectangle(545, 210, 70, 20));
        recCtedValue.setBounds(new Rectangle(545, 150, 80, 20));
        recCtingValue.setBounds(new Rectangle(545, 125, 70, 20));
        jLabel3.setBounds(new Rectangle(505, 155, 45, 15));
        jLabel3.setText("Cted:");
        jLabel2.setBounds(new Rectangle(505, 125, 40, 20));
        jLabel2.setText("Cting:");
        jLabel1.setBounds(new Rectangle(485, 100, 110, 20));
        jLabel1.setText("Call Counter:");
        jButton_Make.setToolTipText("Fill the next two fields and click here to place calls");
        jTextField_Num.setToolTipText("Count of calls");
        jTextField_IP.setToolTipText("Place called party's IP address here");
        button_Clear.addMouseListener(new MouseAdapter(){
            public void mouseReleased(MouseEvent e)
            {
                button_Clear_mouseReleased(e);
            }
        });
        button_Clear.setBounds(new Rectangle(495, 65, 110, 25));
        button_Clear.setText("Clear");
        jTable1.setModel(defaultTable);
        // This runs last because MyInCallObserver is given defaultTable, which must already exist
        // when the observer is created.
        initProvider();
    } 
    
    public void initProvider()
    {
        try
        {
            // MyOutCallObserver removes entries from this table when a call disconnects, so it is
            // created before any call is placed.
            Constants.callIndexPartyName = new Hashtable();
            // Passing null asks the factory for its default peer, and getProvider(null) asks that
            // peer for its default provider.
            JtapiPeer peer = JtapiPeerFactory.getJtapiPeer(null);
            provider = peer.getProvider(null);
            // Wait ten seconds before querying the provider.
            Thread.sleep(10*1000);
            // The returned addresses are not used.
            provider.getAddresses();
        
            // Observe incoming calls on the first terminal the provider reports.
            Terminal[] terms = provider.getTerminals();
            // If the provider reports no terminals, this line throws and the catch below ends the
            // program.
            String termName = terms[0].getName();
        
            Terminal terminal = provider.getTerminal(termName);
            terminal.addCallObserver(new MyInCallObserver(defaultTable,this));
        
        }
        catch(Exception excp)
        {
            // Any failure in provider setup, including the interrupted sleep or a missing
            // terminal, ends the program with exit status 0.
            System.out.println("Provider not available: " + excp.toString());
            excp.printStackTrace();
            System.exit(0);
        }
    }

    void jButton_Make_mouseReleased(MouseEvent e)
    {
        Address origaddr = null;
        Terminal origterm = null;
        
        try
        {
            // If this lookup throws, or the address has no terminal, the exception is printed and
            // no call is placed.
            origaddr = provider.getAddress(Constants.terminalName);
            // Only a null array is checked for here. An empty array makes terminals[0] throw, and
            // the catch below then returns without placing calls.
            Terminal[] terminals = origaddr.getTerminals();
            if (terminals == null)
            {
                System.out.println("No Terminals available.");
                System.exit(0);
            }
            origterm = terminals[0];
        }
        catch(Exception excp)
        {
            System.out.println("This exception 7:");
            excp.printStackTrace();
            return;
        }

        // Text that is not a number throws out of this handler, and no calls are placed. A count
        // of zero or less also places none.
        int  numCalls = Integer.parseInt(jTextField_Num.getText());

        for (int  i = 0; i < numCalls; i++)
        {
            // The anonymous Runnable can only capture final locals, and origaddr and origterm are
            // assigned more than once, so final copies are made.
            final Address thisaddr = origaddr;
            final Terminal thisterm = origterm;
            Runnable r = new Runnable()
            {
                public void run()
                {
                    Call mycall = null;
                    try
                    {
                        // Each thread creates its own call and its own observer, so events for
                        // different calls reach separate observer instances.
                        mycall = provider.createCall();
                        MyOutCallObserver outCallObserver = new MyOutCallObserver(defaultTable,MainFrame.this);
                        mycall.addObserver(outCallObserver);
                    }
                    catch (Exception excp)
                    {
                        System.out.println("This exception 8:");
                        excp.printStackTrace();
                    }

                    // If createCall failed, mycall is still null, so connect throws a
                    // NullPointerException, which this catch prints.
                    try
                    {
                        // The IP field is read when the thread runs, not when the button was
                        // released.
                        mycall.connect(thisterm, thisaddr, jTextField_IP.getText());
                    }
                    catch(Exception excp)
                    {
                        System.out.println("This exception9 :");
                        excp.printStackTrace();
                    }
                }
            };
            // One thread per call lets the connect calls run at the same time. The threads are
            // never joined.
            Thread t = new Thread(r);
            t.start();
        }
    }

    void this_windowClosing(WindowEvent e)
    {
        // Shuts the provider down, then ends the program.
        provider.shutdown();
        System.out.println("shutdown");
        System.exit(0);
    }

    void button_Clear_mouseReleased(MouseEvent e)
    {
        // Rows are not removed here. A successful disconnect leads the observers to remove the row
        // when the drop or disconnect event arrives.
        int[] allLocation = jTable1.getSelectedRows();
        int count = jTable1.getSelectedRowCount();
        for (int i = count-1; i >=0; i--)
        {
            int location = allLocation[i];
            // Column 0 holds the row's index. For rows added by MyInCallObserver this is the
            // connection's hashCode, whose decimal string, such as 4021 becoming "4021", is the
            // key in idHashedData.
            Integer thisConnID = (Integer)defaultTable.getValueAt(location,0);
            CallLocal thisCall = (CallLocal)defaultTable.getRowByID(thisConnID.toString());
            try
            {
                thisCall.connection.disconnect();
            }
            catch(Exception ex)
            {
                System.out.println("This exception 10:");
                ex.printStackTrace();
            }
        }
    }

    void button_AddMedia_mouseReleased(MouseEvent e)
    {
        
    }

}
