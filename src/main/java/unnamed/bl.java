/*
 * A form that wraps one TextField and forwards the usual text-box calls to it, with a button item
 * and a scrolling ticker below it. Pressing the button fires its default command through
 * ItemCommandListener, and commandAction then asks the shared midlet to show its main list.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;

public class bl
extends Form
implements ItemCommandListener {
    /**
     * This form's own button command, set by the constructor; commandAction matches it by identity.
     */
    public Command ok;
    public TextField textField;
    public Item item;
    public Ticker tk;
    /**
     * Reacts only to the button's own command and returns to the main list through the static
     * midlet reference.
     */
    public void commandAction(Command command,Item item){ if(command == ok){TkMenuMidlet.Midlet.dis(TkMenuMidlet.Midlet.list);}}
    public bl(String label, String text, int maxSize, int constraints)
    {
        super("DemoPortal.example");
        // This field receives every accessor call below; TextField itself enforces maxSize and
        // constraints on the initial text.
        textField = new TextField(label, text, maxSize, constraints);
        this.append(textField);
        // the author name is stored reversed and turned back by chartotext
        tk = new Ticker(new StringBuffer("TK Memu TextBox Pro by ").append(chartotext(new char[] {'g','n','o','L',' ','o','a','B',' ','m','a','h','P'})).toString());
        // A StringItem with BUTTON appearance; making ok its default command lets a single press
        // trigger it.
        item = new StringItem(null, "TK Menu", Item.BUTTON);
        ok = new Command("TK Menu", Command.ITEM, 0);
        item.setDefaultCommand(ok);
        item.setItemCommandListener(this);
        this.append(item);
        this.setTicker(tk);
    }

    /**
     * The methods from here to setChars mirror TextField's API, so their results and exceptions
     * come straight from textField.
     */
    public String getString()
    {
        return textField.getString();
    }

    public void setString(String text)
    {
        textField.setString(text);
    }

    public int size()
    {
        return textField.size();
    }

    public void delete(int offset, int length)
    {
        textField.delete(offset, length);
    }

    public int getCaretPosition()
    {
        return textField.getCaretPosition();
    }

    public int getConstraints()
    {
        return textField.getConstraints();
    }

    public int getMaxSize()
    {
        return textField.getMaxSize();
    }

    public void insert(char data[], int offset, int length, int position)
    {
        textField.insert(data, offset, length, position);
    }

    public void insert(String src, int position)
    {
        textField.insert(src, position);
    }

    public int setMaxSize(int maxSize)
    {
        return textField.setMaxSize(maxSize);
    }

    public void setConstraints(int constraints)
    {
        textField.setConstraints(constraints);
    }

    public void setChars(char data[], int offset, int length)
    {
        textField.setChars(data, offset, length);
    }
    /**
     * Reverses the characters: total is the last index, so i = 0 takes the last one. For example,
     * {'a','b','c'} gives "cba", and an empty array gives "".
     */
    public String chartotext(char input[]){
        StringBuffer buffer = new StringBuffer();
        int total = input.length - 1;
        for(int i=0;i<input.length;i++)
            buffer.append(input[total-i]);
        return new String(buffer);
    }
}
