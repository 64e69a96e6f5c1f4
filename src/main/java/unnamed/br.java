/*
 * Saves three midlet settings (server index, keep index and user-agent text) to the record store
 * named m.str and restores them. get opens the screen matching the number prefix of the main
 * list's selected entry. Errors in save and recoverSetting are swallowed.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class br
{
    public TkMenuMidlet m;
    RecordStore rec;
    byte[] serverData, keepData, uaData;
    int i;
    public br(TkMenuMidlet m){this.m = m;}
    public void save(){
        try{
        rec = RecordStore.openRecordStore(m.str,true);
        // Record ids start at 1, so four one-byte placeholder records give ids 1 to 4; record 2
        // stays a placeholder here.
        if(rec.getNumRecords()<1){for(i=0;i<4;i++){rec.addRecord(new byte[1], 0, 1);}} //Luu
        // Indices are stored as decimal text, e.g. index 3 becomes the bytes of "3", which
        // recoverSetting parses back.
        serverData = String.valueOf(m.serverlist.getSelectedIndex()).getBytes();
        keepData = String.valueOf(m.keep.getSelectedIndex()).getBytes();
        uaData = m.ua.getString().getBytes();
        rec.setRecord(1, serverData, 0, serverData.length);
        rec.setRecord(3, keepData, 0, keepData.length);
        rec.setRecord(4, uaData, 0, uaData.length);
        rec.closeRecordStore();
        }catch(Exception ex1){}
    }
    
    public void recoverSetting(){
        try{
        // If the store does not exist yet, opening throws and the current settings stay as they
        // are.
        rec = RecordStore.openRecordStore(m.str,false); // Khong tao moi neu chua co
        m.serverlist.setSelectedIndex(Integer.parseInt(new String(rec.getRecord(1))), true);
        m.keep.setSelectedIndex(Integer.parseInt(new String(rec.getRecord(3))), true);
        m.ua.setString(new String(rec.getRecord(4)));
        rec.closeRecordStore();
        }catch(Exception ex1){}
    }
    
    public void get(){
        int index = m.list.getSelectedIndex();
        String command = m.list.getString(index);
        // Prefixes "1." to "9." each pick a screen, and an entry without one of these prefixes
        // changes nothing.
        if(command.startsWith("1.")){m.display.setCurrent(m.delayBox);}
        if(command.startsWith("2.")){m.display.setCurrent(m.light);}
        if(command.startsWith("3.")){m.display.setCurrent(m.key);}
        if(command.startsWith("4.")){m.display.setCurrent(m.tg);}
        if(command.startsWith("5.")){m.display.setCurrent(m.bgf);}
        if(command.startsWith("6.")){m.display.setCurrent(m.keepf);}
        if(command.startsWith("7.")){m.display.setCurrent(m.file);}
        if(command.startsWith("8.")){m.display.setCurrent(m.ua);}
        if(command.startsWith("9.")){m.display.setCurrent(m.pin);}
        
    }
}
