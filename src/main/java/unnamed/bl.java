package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

/**
 * Form wrapping one TextField, with TextBox-style methods that delegate to it, plus a button that
 * returns to the menu list.
 */
public class bl
extends Form
implements ItemCommandListener {
    /**
     * This form's own button command, set by the constructor; commandAction matches it by identity.
     */
    public Command ok;
    public TextField Canvas;
    public Item item;
    public Ticker tk;
    public void commandAction(Command command,Item item){ if(command == ok){TkMenuMidlet.Midlet.dis(TkMenuMidlet.Midlet.list);}}
    public bl(String s, String s1, int i, int i1)
    {
        super("DemoPortal.example");
        Canvas = new TextField(s, s1, i, i1);
        this.append(Canvas);
        // the author name is stored reversed and turned back by chartotext
        tk = new Ticker(new StringBuffer("TK Memu TextBox Pro by ").append(chartotext(new char[] {'g','n','o','L',' ','o','a','B',' ','m','a','h','P'})).toString());
        item = new StringItem(null, "TK Menu", Item.BUTTON);
        ok = new Command("TK Menu", Command.ITEM, 0);
        item.setDefaultCommand(ok);
        item.setItemCommandListener(this);
        this.append(item);
        this.setTicker(tk);
    }

    public String getString()
    {
        return Canvas.getString();
    }

    public void setString(String s)
    {
        Canvas.setString(s);
    }

    public int size()
    {
        return Canvas.size();
    }

    public void delete(int i, int j)
    {
        Canvas.delete(i, j);
    }

    public int getCaretPosition()
    {
        return Canvas.getCaretPosition();
    }

    public int getConstraints()
    {
        return Canvas.getConstraints();
    }

    public int getMaxSize()
    {
        return Canvas.getMaxSize();
    }

    public void insert(char ac[], int i, int j, int k)
    {
        Canvas.insert(ac, i, j, k);
    }

    public void insert(String s, int i)
    {
        Canvas.insert(s, i);
    }

    public int setMaxSize(int k)
    {
        return Canvas.setMaxSize(k);
    }

    public void setConstraints(int j)
    {
        Canvas.setConstraints(j);
    }

    public void setChars(char ac[], int i, int j)
    {
        Canvas.setChars(ac, i, j);
    }
    /**
     * Returns the characters in reverse order; an empty array gives an empty string.
     */
    public String chartotext(char input[]){
        StringBuffer buffer = new StringBuffer();
        int total = input.length - 1;
        for(int i=0;i<input.length;i++)
            buffer.append(input[total-i]);
        return new String(buffer);
    }
}
