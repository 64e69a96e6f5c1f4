/*
 * Builds a MIDlet whose menu list and settings screens all share this object as their command
 * listener. The constructor builds every screen, then restores saved settings through
 * save.recoverSetting() before it reads the keep-alive and server choices, and starts a bq thread
 * when keep-alive is on. commandAction dispatches on which Command arrived, and bd holds the
 * screen that back() and the btf command return to. A countdown runs through a Timer that fires bm
 * once a second until end() cancels it, and getlink pulls the JAR address out of a chosen file.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

public class TkMenuMidlet extends MIDlet implements CommandListener {
	/**
	 * Static self-reference set in the constructor, so other classes can reach this instance.
	 */
	public static TkMenuMidlet Midlet;
	public static MIDlet Mid;
	public static String uas;
	public static boolean run = true;
	public Display display;
	/**
	 * Screen to return to; it is set by startApp, renew and dis.
	 */
	public Displayable bd;
	public bt list;
	public Command back, exit, about, ok, btf;
	public TextBox delayBox;
	public Command startCommand;
	public Command cancelCommand;
	public Form bgf, keepf;
	public Image img;
	public Timer timer;
	public TimerTask timerTask;
	public bs file;
	public br save;
	public bn light;
	public bo key;
	public ChoiceGroup keep;
	public TextBox tb;
	public String ka, kb, st, str;
	public Alert tg;
	public TextBox ua;
	public Ticker timertk;
	public bj Systek;
	public bk pin;
	SocketConnection sc = null;
	public ChoiceGroup serverlist;
	/**
	 * Entries are appended to serverlist in this same order.
	 */
	private String server[];

	public TkMenuMidlet() {
		Midlet = this;
		display = Display.getDisplay(this);
		Mid = this;

		// Khởi tạo hình ảnh
		try {
			img = Image.createImage("/DEVA/menu.png");
		} catch (Exception e) {
		}

		tb = new TextBox("Link JAR: ", null, 1024, TextField.ANY);
		file = new bs(this);
		save = new br(this);
		key = new bo(this);
		light = new bn("Chi\u0309nh \u00c1nh Sa\u0301ng");

		// Khởi tạo

		about = new Command("Th\u00f4ng Tin", Command.OK, 1);
		// back and exit share a label but are separate objects: back always goes to the menu
		// through show(), while exit goes to bd through back().
		back = new Command("Tr\u01a1\u0309 la\u0323i", Command.BACK, 0);
		exit = new Command("Tr\u01a1\u0309 la\u0323i", Command.BACK, 0);
		btf = new Command("Xong", Command.SCREEN, 0);
		ok = new Command("L\u01b0u", Command.SCREEN, 0);

		// Khởi tạo MENU
		list = new bt("TK Pro Menu", Choice.IMPLICIT);
		list.append("1. He\u0323n Gi\u01a1\u0300 Thoa\u0301t", img);
		list.append("2. Chi\u0309nh \u00c1nh Sa\u0301ng", img);
		list.append("3. Xem Ma\u0303 Phi\u0301m", img);
		list.append("4. Th\u00f4ng Tin", img);
		list.append("5. Ca\u0300i \u0110\u0103\u0323t A\u0309nh N\u00ea\u0300n", img);
		list.append("6. Keep-Alive", img);
		list.append("7. L\u00e2\u0301y Link JAR", img);
		list.append("8. Tu\u0300y Chi\u0309nh User Agent", img);
		list.append("9. Xem Ph\u00e2\u0300n Tr\u0103m PIN", img);
		list.addCommand(about);
		list.addCommand(exit);
		list.setCommandListener(this);
		light.addCommand(back);
		light.setCommandListener(this);

		// Tạo menu cai dat
		bgf = new Form("Ca\u0300i \u0111\u0103\u0323t");
		bgf.addCommand(back);
		bgf.setCommandListener(this);
		bgf
				.append("[H\u01b0\u01a1\u0301ng D\u00e2\u0303n]: \u0110\u00ea\u0309 ki\u0301ch hoa\u0323t ch\u01b0\u0301c n\u0103ng a\u0309nh n\u00ea\u0300n vui lo\u0300ng \u0111\u00f4\u0309i t\u00ean file c\u00e2\u0300n la\u0300m a\u0309nh n\u00ea\u0300n tha\u0300nh DEVA.png va\u0300 \u0111\u0103\u0323t trong the\u0309 nh\u01a1\u0301.");

		// Tạo textbox hẹn giờ
		delayBox = new TextBox("Nh\u00e2\u0323p th\u01a1\u0300i gian (/s)", null, 8, TextField.NUMERIC);
		startCommand = new Command("B\u0103\u0301t \u0111\u00e2\u0300u", Command.OK, 3);
		cancelCommand = new Command("Hu\u0309y", Command.OK, 4);
		timertk = new Ticker("Nh\u00e2\u0323p th\u01a1\u0300i gian (gi\u00e2y)");
		delayBox.addCommand(startCommand);
		delayBox.addCommand(back);
		delayBox.setCommandListener(this);
		delayBox.setTicker(timertk);

		// chartotext reverses this array, and the result ends the about text in tg.
		char[] authorChars = { 'h', 'n', 'i', 'B', ' ', 'n', 'a', 'V', ' ', 'n',
				'a', 'r', 'T' };
		st = chartotext(authorChars);
		char[] brandChars = { 'A', 'V', 'E', 'D' };
		str = chartotext(brandChars);
		tg = new Alert("Th\u00f4ng Tin",
				"[UC Browser 9.1 Mod VerSion 2]\n- TK Menu Pro Version: 1.0 (Developed By DEVApro)\n- Ngu\u00f4\u0300n: sampleblog.example\n- Ta\u0301c gia\u0309 : "
						+ st, null, AlertType.INFO);
		// Timeout is in milliseconds, so the about alert closes after five seconds.
		tg.setTimeout(5000);

		// Khởi tạo các server
		server = new String[] {
				"socket://nokia-s40-11-cust.opera-mini.net:1080",
				"socket://uc.ucweb.com:18075",
				"socket://mini5-1.opera-mini.net:1080",
				"socket://server4.operamini.com:1080" };

		// EXCLUSIVE allows exactly one selection, so kb always gets one server string.
		serverlist = new ChoiceGroup("Cho\u0323n Server", ChoiceGroup.EXCLUSIVE);
		serverlist.append(server[0], null);
		serverlist.append(server[1], null);
		serverlist.append(server[2], null);
		serverlist.append(server[3], null);

		// Tạo menu giư kêt nôi
		keepf = new Form("Ca\u0300i \u0111\u0103\u0323t");
		keep = new ChoiceGroup("Gi\u01b0\u0303 k\u00ea\u0301t n\u00f4\u0301i (Keep Alive) : ",
				ChoiceGroup.EXCLUSIVE);
		keepf.append(serverlist);
		keep.append("C\u00f3", null);
		keep.append("Kh\u00f4ng", null);
		// Keep-alive stays off until it is chosen and saved.
		keep.setSelectedIndex(1, true);
		keepf.append(keep);
		keepf.append("L\u01b0u \u00fd: pha\u0309i kh\u01a1\u0309i \u0111\u00f4\u0323ng la\u0323i \u01b0\u0301ng du\u0323ng khi ki\u0301ch hoa\u0323t ch\u01b0\u0301c n\u0103ng na\u0300y");
		keepf.addCommand(back);
		keepf.addCommand(ok);
		keepf.setCommandListener(this);

		ua = new TextBox("Usert Agent", "Nokia 515", 1024,
				TextField.URL);
		ua.addCommand(ok);
		ua.addCommand(back);
		ua.setCommandListener(this);

		pin = new bk(this, 0);
		pin.setTitle("Qua\u0309n Ly\u0301 PIN");
		pin.addCommand(back);
		pin.setCommandListener(this);

		// Loading recorded data
		save.recoverSetting();
		ka = keep.getString(keep.getSelectedIndex());
		kb = serverlist.getString(serverlist.getSelectedIndex());
		tb.addCommand(btf);
		tb.setCommandListener(this);
		uas = ua.getString();
		// chạy keep-alive nếu được bật
		if (ka.startsWith("C")) {
			new Thread(new bq(this)).start();
		}
	}

	/**
	 * Reads the array from its last index down to 0, so {'a','b','c'} gives "cba" (size is 2, so
	 * i=0 reads chars[2]); an empty array gives "".
	 */
	public static String chartotext(char[] chars)// dao chuoi
	{
		StringBuffer s = new StringBuffer();
		int size = chars.length - 1;
		for (int i = 0; i < (chars.length); i++) {
			s.append(chars[size - i]);
		}
		return (new String(s));
	}

	public void startApp() {
		// No screen comes before the menu here, so the menu is also the screen to return to.
		if (bd == null) {
			bd = list;
			display.setCurrent(list);
		}
	}

	// Báo lỗi rồi về menu
	public void showError() {
		display.setCurrent(new Alert("L\u00f4\u0303i", "Kh\u00f4ng \u0111o\u0323c \u0111\u01b0\u01a1\u0323c PIN", null,
				AlertType.ERROR), list);
	}

	/**
	 * The MIDlet moves itself into the paused state here, after asking for garbage collection.
	 */
	public void pauseApp() {
		Runtime.getRuntime().gc();
		System.gc();
		notifyPaused();
	}

	public void destroyApp(boolean unconditional) {
	}

	// lưu màn hình hiện tại
	public void renew() {
		// Captures whatever is on screen so a later back() returns to it.
		bd = display.getCurrent();
	}

	// quay tro lai
	public void back() {
		display.setCurrent(bd);
	}

	// cho lua chon xong quay ve
	public void show() {
		display.setCurrent(list);
	}

	// ket thúc
	public void end() {
		// Needs timer to have been set by startCommand; this undoes the command swap and editing
		// lock that startCommand applied.
		timer.cancel();
		delayBox.setConstraints(TextField.NUMERIC);
		delayBox.removeCommand(cancelCommand);
		delayBox.addCommand(startCommand);
	}

	/**
	 * The checks are separate ifs, but each compares against a distinct Command object, so only
	 * one branch runs per event.
	 */
	public void commandAction(Command c, Displayable s) {
		if (c == List.SELECT_COMMAND) {
			// A selection in the implicit menu is handled by save.get().
			save.get();
		}
		if (c == back) {
			show();
		}
		if (c == exit) {
			back();
		}
		if (c == ok) {
			save.save();
			display.setCurrent(new Alert("OK", "\u0110a\u0303 l\u01b0u!", null,
					AlertType.INFO));
		}
		if (c == about) {
			display.setCurrent(tg);
		}
		if (c == btf) {
			display.setCurrent(bd);
		}

		if (c == startCommand) {
			int delay;
			try {
				// Empty or non-numeric input falls to 0, so "" and "0" both hit the warning, while
				// "30" starts the timer.
				delay = Integer.parseInt(delayBox.getString());
			} catch (NumberFormatException ex) {
				delay = 0;
			}
			if (delay < 1) {
				display.setCurrent(new Alert("L\u00f4\u0303i", "L\u00f4\u0303i, vui lo\u0300ng nh\u00e2\u0323p la\u0323i",
						null, AlertType.WARNING));
			} else {
				timer = new Timer();
				timerTask = new bm(this);
				// The first run is immediate (delay 0), then bm runs every 1000 ms.
				timer.scheduleAtFixedRate(timerTask, 0, 1000);
				// The box is locked while counting, and Cancel replaces Start until end() restores
				// them.
				delayBox.setConstraints(TextField.UNEDITABLE);
				delayBox.removeCommand(startCommand);
				delayBox.addCommand(cancelCommand);
			}
		}
		if (c == cancelCommand) {
			end();
		}
	}

	public void dis(Displayable d) {
		// Records the screen being left so back() and btf can return to it.
		bd = Display.getDisplay(this).getCurrent();
		Display.getDisplay(this).setCurrent(d);
	}

	public void getlink() {
		int index;

		// The file bytes become a String in the platform default encoding.
		String detail = new String(bs
				.open(file.path + file.file));
		String url = "MIDlet-Jar-URL: ";
		
		// If the key is absent, indexOf gives -1, so index is 15, one below url.length() (16), and
		// the whole text is kept; a match at 0 gives 16 and passes the test.
		index = detail.indexOf(url) + url.length();
		
		if (index >= url.length()) {
			// The value runs to the next "\n" or to the end of the text, so a "\r" before the
			// newline stays in it.
			int lineEnd = detail.indexOf("\n", index);
			detail = detail.substring(index, lineEnd < 0 ? detail.length() : lineEnd);
		}
		
		// The text shown is cut to at most 5000 characters.
		if (detail.length() > 5000) {
			detail = detail.substring(0, 5000);
		}

		tb.setString(detail);
		display.setCurrent(tb);
	}

}
