package CallGenerator;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Rows are kept twice: in order in data, and in idHashedData under the decimal string of the
 * connection's hash code.
 */
public class DesktopTableModel extends  AbstractTableModel 
{
    JTable table;
    final boolean DEBUG = true;
    public Vector data = new Vector();
    public Hashtable idHashedData = new Hashtable();
    public Hashtable conHashedData = new Hashtable();
    String[] columnNames = null;
    /**
     * Installs itself as the table's model, so rows appear in the table as soon as they are added.
     */
    public DesktopTableModel(String[] headers, JTable table) throws Exception
    {
        this.table = table;
        columnNames = headers;
        this.table.setModel(this);
    }
    //These two methods must be implemented in all TableModels.
    public int getColumnCount() {
        return columnNames.length;
    }
    public int getRowCount() {
        return data.size();
    }
    //This method will control the headers from the array passed in to the constructor.
    public String getColumnName(int col) {
        return columnNames[col];
    }
    //Every column is reported as String.
    public Class getColumnClass(int col) {
        return String.class;
    }
    //This implementation returns 'false' from all calls, meaning rows and columns are not editable
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    //Appends a call and indexes it by the hash code of its connection.
    protected void addRow(CallLocal newCallLocal)
    {
        data.add(newCallLocal);
        idHashedData.put(new Integer(newCallLocal.connection.hashCode()).toString(), newCallLocal);
        // The new row is always the last one, so with four rows the inserted range is 3 to 3.
        fireTableRowsInserted(data.size() -1, data.size() -1);
    }
    
    //Refreshes a row; if the object is a new instance it replaces the old one.
    protected void updateRow(CallLocal updatedCallLocal, boolean sameObjectReference)
    {
        // True means the object is already in data and was changed in place, so only the update
        // event is needed.
        if (sameObjectReference)
        {
            int position = data.indexOf(updatedCallLocal);
            fireTableRowsUpdated(position, position);
        }
        else
        {
            // Otherwise the old row is found by connection hash and replaced at the same position,
            // which keeps the row order.
            CallLocal oldCall = (CallLocal)idHashedData.get(new Integer(updatedCallLocal.connection.hashCode()).toString());
            int position = data.indexOf(oldCall);
            data.setElementAt(updatedCallLocal, position);
            idHashedData.remove(new Integer(updatedCallLocal.connection.hashCode()).toString());
            idHashedData.put(new Integer(updatedCallLocal.connection.hashCode()).toString(), updatedCallLocal);
            fireTableRowsUpdated(position, position);
        }
    }
    protected void removeRow(String id)
    {
        // The id must be present. For an unknown id indexOf gives -1 and remove throws, so callers
        // check has() first.
        Object objectInRow = idHashedData.get(id);
        // The position is taken before removal so that the delete event names the row the table
        // still shows.
        int position = data.indexOf(objectInRow);
        data.remove(position);
        idHashedData.remove(id);
        fireTableRowsDeleted(position, position);
    }
    protected Object getRowByID(String id)
    {
        return idHashedData.get(id);
    }
    
    protected boolean  has(String id)
    {
        // Scans the index field, not the map, so it matches only rows whose index, written in
        // decimal, equals the id.
        int count = data.size();
        for(int  i=0; i < count; i++)
        {
            CallLocal thisCall = (CallLocal)data.elementAt(i);
            int  thisIndex = thisCall.index;
            String indexString = new Integer(thisIndex).toString();
            if (indexString.equals(id))
                return true;
        }
        return false;
    }
    public Object getValueAt(int row, int column)
    {
        switch(column)
        {
            // A null element shows as an empty cell in this column.
            case 0: try{return new Integer(((CallLocal)data.get(row)).index);}catch(NullPointerException npex){ return ""; }
            case 1: return ((CallLocal)data.get(row)).otherPartyAddr;
            case 2: return ((CallLocal)data.get(row)).otherPartyName;
            case 3: return new Integer(((CallLocal)data.get(row)).callState);
            default:return "";
        }
        
  	}
     public CallLocal getCall(int index)
     {
        // Looks up by the map key, so the index passed here must be a connection hash code.
        return (CallLocal)getRowByID(new Integer(index).toString());
     }
}
