/*
 * List-based file browser for choosing a .jad file. At the top level it lists file-system roots;
 * below that, it lists a folder through FileConnection, keeping only drives, folders and names
 * ending in .jad or _jad, each with an icon. Choosing a folder updates path through GoDir and
 * lists it again, Back climbs one level, and Exit returns to the main list. Choosing a file stores
 * its name and calls midlet.getlink, and the static helpers read a file's bytes.
 */
package unnamed;

import MinhTV.Connector;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Enumeration;

import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class bs extends bt implements CommandListener{
    FileConnection fc;
    Enumeration en;
    TkMenuMidlet midlet;
    String path = "/", file;
    Image img[] = new Image[4];
    Command back = new Command("Tr\u01a1\u0309 la\u0323i", Command.BACK, 0);
    Command exit = new Command("Thoa\u0301t", Command.EXIT, 0);
    public void commandAction(Command c, Displayable d){
        // An IMPLICIT list sends SELECT_COMMAND when an entry is chosen.
        if(c == List.SELECT_COMMAND){
            String nextDir = this.getString(this.getSelectedIndex());
            // Names ending in "/" are folders or roots, and "../" is the up entry; anything else
            // is taken as a file, whose bare name, without path, is stored.
            if (!(nextDir.endsWith("/") || nextDir.endsWith("../")))
            {
                file = nextDir;
                midlet.getlink();
            }else{
                GoDir(nextDir);
                ShowDir();
            }
        }
        if(c == back){
            BackDir();
            ShowDir();
        }
        if(c == exit){
            midlet.display.setCurrent(midlet.list);
        }
    }
    public void ShowDir(){
        try{
            // The folder shown before is closed first; the one listed now stays open in fc.
            if(fc != null) fc.close();
            deleteAll();
            // "/" marks the top level, where roots are listed and no "../" entry is added.
            if(path.equals("/")){
                en = FileSystemRegistry.listRoots();
            }else{
                fc = (FileConnection)Connector.open("file:///" + path);
                en = fc.list();
                append("../", img[0]);
            }
            // Entries of any other type are skipped.
            while(en.hasMoreElements()){
                String next = (String) en.nextElement();
                if(next.endsWith(":/")){
                    append(next, img[1]);
                }else if(next.endsWith("/")){
                        append(next, img[2]);
                    }
                else if(next.endsWith(".jad") || next.endsWith("_jad")){
                    append(next, img[3]);
                }
            }
        }catch(Exception ex){

        }
    }
    public void GoDir(String nextDir){
        // At the top level, the chosen root becomes the path, e.g. "E:/". Deeper down, the name is
        // appended, e.g. "E:/" + "Music/" gives "E:/Music/".
        if(path.equals("/") && !nextDir.equals("../")){
            path = nextDir;
        }else if(nextDir.equals("../")){
            BackDir();
        }else{
            path = path + nextDir;
        }
    }
    public void BackDir(){
        // Searches from before the trailing slash. For "E:/Music/" the search starts at index 7,
        // finds '/' at index 2 and gives "E:/". For "E:/" nothing is found, so the path becomes
        // "/".
        int last = path.lastIndexOf('/', path.length() - 2);
        if (last != -1)
            path = path.substring(0, last + 1);
        else
            path = "/";
    }
    public bs(TkMenuMidlet midlet) {
        super("Cho\u0323n file *_Jad", List.IMPLICIT);
        this.midlet = midlet;
        try {
            img[0] = Image.createImage("/NDAK/back.png");
            img[1] = Image.createImage("/NDAK/disk.png");
            img[2] = Image.createImage("/NDAK/folder.png");
            img[3] = Image.createImage("/NDAK/jad.png");
        } catch (Exception ex) {
        }
        this.addCommand(back);
        this.addCommand(exit);
        this.setCommandListener(this);
        // path starts as "/", so the first listing shows the roots.
        this.ShowDir();
    }
    /**
     * Opens the file under "file:///", as ShowDir opens folders. Returns null when open throws;
     * open then catches the resulting exception and returns null.
     */
    public static FileConnection fc(String file){
        FileConnection fc = null;
        try{
            fc = (FileConnection)Connector.open("file:///" + file);
        }catch(Exception ex){
            return null;
        }
        return fc;
    }
    public static byte[] open(String file){
        int len;
        InputStream input = null;
        FileConnection con = null;
        try{
            // If fc returned null, the call throws, null is returned, and the closes in finally
            // fail quietly.
            input = (con = fc(file)).openInputStream();
            byte line[] = new byte[1024];
            // The bytes are decoded once, whole, so no character is cut between two reads.
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            while((len = input.read(line)) != -1) all.write(line, 0, len);
            // Returns the file text with one leading space, re-encoded with the default encoding;
            // e.g. "ab" gives " ab".
            return (" " + new String(all.toByteArray())).getBytes();
        }catch(Exception ex){

        }finally{
            try{ input.close(); }catch(Exception ex){}
            try{ con.close(); }catch(Exception ex){}
        }
        // Reached only when opening or reading failed.
        return null;
    }
}
