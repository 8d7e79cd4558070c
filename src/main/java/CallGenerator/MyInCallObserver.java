/*
 * Reacts to terminal-connection events on the terminal it observes and keeps the call table and
 * the Cting and Cted labels in step. A created event adds a row, keyed by the connection's hash
 * code, when the address name equals Constants.terminalName, and adds one to Cting. A ringing
 * event answers a listed call. The first active event moves the call's count from Cting to Cted. A
 * dropped event removes the row and lowers whichever counter holds it, while passive events only
 * refresh the stored state. Rows are found through DesktopTableModel.has, which compares the id
 * with each row's index; index is the same hash code that addRow uses as the map key.
 */
package CallGenerator;

import javax.swing.JLabel;
import javax.telephony.CallObserver;
import javax.telephony.Connection;
import javax.telephony.Terminal;
import javax.telephony.TerminalConnection;
import javax.telephony.events.CallEv;
import javax.telephony.events.TermConnActiveEv;
import javax.telephony.events.TermConnCreatedEv;
import javax.telephony.events.TermConnDroppedEv;
import javax.telephony.events.TermConnEv;
import javax.telephony.events.TermConnPassiveEv;
import javax.telephony.events.TermConnRingingEv;
import javax.telephony.events.TermConnUnknownEv;
import javax.telephony.media.MediaTerminalConnection;

public class MyInCallObserver implements CallObserver
{
    TerminalConnection termconn;
    MediaTerminalConnection mediaTermConn;
    DesktopTableModel tableModel;
    MainFrame thisFrame;
    public MyInCallObserver(DesktopTableModel tableModel, MainFrame thisFrame)
    {
        this.tableModel = tableModel;
        this.thisFrame = thisFrame;
    }
    public MyInCallObserver()
    {
        tableModel = null;
    }
    
    public void callChangedEvent(CallEv[] evlist)
    {
        // An exception anywhere in the loop ends processing of the rest of this batch of events
        // and is printed below.
        try
        {
            for (int i = 0; i < evlist.length; i++)
            {
                // Events that are not terminal-connection events are only printed by ID.
                if (evlist[i] instanceof TermConnEv)
                {
                    TerminalConnection termconn = null;
                    String name = null;
                    TermConnEv tcev = null;
                    // If this block fails, termconn can stay null, and getConnection below then
                    // throws into the outer catch.
                    try
                    {
                        tcev = (TermConnEv)evlist[i];
                        termconn = tcev.getTerminalConnection();
                        Terminal term = termconn.getTerminal();
                        name = term.getName();
                    }
                    catch(Exception excp)
                    {
                        System.out.println("This exception 3:");
                        excp.printStackTrace();
                    }
        
                    // msg is printed only in the unknown-state branch.
                    String msg = "TerminalConnection to Terminal: " + name + " is ";
                    Connection connection = termconn.getConnection();
                    // For example, a hash code of 4021 gives "4021", which matches both the stored
                    // index and the idHashedData key of a row created below.
                    int hash = connection.hashCode();
                    String hashString = new Integer(hash).toString();
                    if (evlist[i].getID() == TermConnActiveEv.ID)
                    {
                        // The first active event moves the call from the Cting counter to the Cted
                        // counter. A later one, as after hold and resume, only updates the row.
                        if(tableModel.has(hashString))
                        {
                            CallLocal thisCall = (CallLocal)tableModel.getRowByID(hashString);
                            thisCall.callState = connection.getState();                                               
                            // Passing true keeps the same object in place and only tells the table
                            // that this row changed.
                            tableModel.updateRow(thisCall,true);
                            if (thisCall.countedAsConnected)
                            {
                                continue;
                            }
                            thisCall.countedAsConnected = true;
                            int currentValue=0; 
                            try
                            {
                                // A label that is still blank parses as 0, so the first decrement
                                // of an empty Cting label shows -1.
                                currentValue = Integer.parseInt(thisFrame.recCtingValue.getText());
                            }
                            catch(Exception ex){currentValue=0;}  
                            thisFrame.recCtingValue.setText(Integer.toString(currentValue-1));
                        
                            try
                            {
                                currentValue = Integer.parseInt(thisFrame.recCtedValue.getText());
                            }
                            catch(Exception ex){currentValue=0;}  
                               
                            thisFrame.recCtedValue.setText(Integer.toString(currentValue+1));
                        } 
                       
                    }           
                    else if (evlist[i].getID() == TermConnRingingEv.ID)
                    {
                        // Only calls that already have a row are answered. A connection that was
                        // skipped at creation because of its address name is left ringing.
                        if(tableModel.has(hashString))
                        {
                            CallLocal thisCall = (CallLocal)tableModel.getRowByID(hashString);
                            thisCall.callState = connection.getState();
                            tableModel.updateRow(thisCall,true); 
                            try
                            {
                                // Answering is expected to lead to an active event, which then
                                // moves the call's count to Cted.
                                termconn.answer();
                            
                            }
                            catch(Exception ex)
                            {
                                System.out.println("This exception2 :");
                                ex.printStackTrace();
                            }                        
                        }
                    }
                    else if (evlist[i].getID() == TermConnDroppedEv.ID)
                    {  
                        // A drop removes the row and lowers by one the counter that holds it: Cted
                        // once it has been active, else Cting.
                        if(tableModel.has(hashString))
                        {
                            CallLocal thisCall = (CallLocal)tableModel.getRowByID(hashString);
                            // The counter is chosen from the flag, so a call that was answered is
                            // taken off Cted, and one dropped while ringing is taken off Cting.
                            JLabel counter = thisCall.countedAsConnected ? thisFrame.recCtedValue : thisFrame.recCtingValue;
                            tableModel.removeRow(hashString);
                            int currentValue=0; 
                            try
                            {
                                currentValue = Integer.parseInt(counter.getText());
                            }
                            catch(Exception ex){currentValue=0;}  
                               
                            counter.setText(Integer.toString(currentValue-1));
                        }
                    }
                    else if (evlist[i].getID() == TermConnCreatedEv.ID)
                    {
                        if(tableModel.has(hashString))
                        {
                            CallLocal thisCall = (CallLocal)tableModel.getRowByID(hashString);
                            thisCall.callState = connection.getState();
                            tableModel.updateRow(thisCall,true);
                        }
                        else
                        {
                            // The hash code is used as the row's index so that has(), which
                            // compares the index, and idHashedData, which is keyed by the hash,
                            // find the same row.
                            int newCallIndex = connection.hashCode();
                            String otherPartyAddr = connection.getAddress().toString();
                            String otherPartyName = connection.getAddress().getName();
                            int state = connection.getState();  
                            // Connections whose address name differs from the terminal name get no
                            // row and are not counted. A null name throws into the outer catch.
                            if (otherPartyName.equals(Constants.terminalName))
                            {
                                CallLocal  newCall = new CallLocal(newCallIndex, otherPartyAddr, otherPartyName, state, connection);
                                tableModel.addRow(newCall);
                                int currentRecCtingValue=0; 
                                try
                                {
                                    currentRecCtingValue = Integer.parseInt(thisFrame.recCtingValue.getText());
                                }
                                catch(Exception ex){currentRecCtingValue=0;}  
                               
                                // Each new listed call raises Cting by one until its first active
                                // event moves it to Cted.
                                thisFrame.recCtingValue.setText(Integer.toString(currentRecCtingValue+1));
                                
                                
                            }
                        }
                        
                    }
                    else if (evlist[i].getID() == TermConnPassiveEv.ID)
                    {
                        if(tableModel.has(hashString))
                        {
                            CallLocal thisCall = (CallLocal)tableModel.getRowByID(hashString);
                            thisCall.callState = connection.getState();
                            tableModel.updateRow(thisCall,true);
                        }
                    }
                    else if (evlist[i].getID() == TermConnUnknownEv.ID)
                    {
                        msg = msg + "Unknown";
                        System.out.println(msg);
                    }
                    else
                    {
                        // Any other terminal-connection event is printed by its ID only.
                        System.out.println(evlist[i].getID());
                    }
                }
                else
                {
                    System.out.println(evlist[i].getID()); 
                }
            }
            
        }
        catch(Exception ex)
        {
            // The trace is printed, and any events left in the batch are not handled.
            System.out.println("This exception :");
            ex.printStackTrace();
        }
    }
}
