/*
 * Shows the battery level as a bar drawn over a frame image on a full-screen game canvas. The
 * constructor loads a frame image, a "full" image and a 3x3 grid of bar pieces, then centers the
 * frame. Each time the canvas becomes visible, showNotify starts a thread that redraws through
 * PAINT about once a second. PAINT reads the level from a system property and picks pieces by
 * level band. hideNotify clears the thread field so that loop ends, and x,y are recomputed
 * whenever the canvas size changes.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

final public class bk
extends GameCanvas
implements Runnable{
    /**
     * Loop token: run keeps going only while this field refers to the running thread, so nulling
     * or replacing it ends an old loop after its current sleep.
     */
    private Thread thread;
    private int width, height;
    private int bgColor = 0x000000;
    private TkMenuMidlet midlet;
    private int battery = 0;
    private int x = 0, y = 0;
    /**
     * w = 160 - 21 = 139 is the fill length in pixels at 100%, and offset is where the fill starts
     * to the right of the left cap.
     */
    private int offset = 21, l = 160, w = this.l - this.offset;
    /**
     * Percent thresholds: a level at or below low uses row 2, at or below middle uses row 1, and
     * anything higher uses row 0.
     */
    private int low = 10, middle = 30;
    
    private Image frame, full;
    /**
     * Rows are level bands; columns are the left cap, a one-pixel-wide fill slice and the right
     * cap.
     */
    private Image scale[][];
    public bk(TkMenuMidlet midlet,int bgColor){
        super(false);
        this.midlet = midlet;
        this.bgColor = bgColor;
            try {
                // If one image fails to load, the ones after it stay null and only a message is
                // printed; construction goes on.
                scale = new Image[3][3];
                frame = Image.createImage("/NDAK/b00.png");
                
                full = Image.createImage("/NDAK/b10.png");
                
                scale[0][0] = Image.createImage("/NDAK/b11.png");
                scale[0][1] = Image.createImage("/NDAK/b12.png");
                scale[0][2] = Image.createImage("/NDAK/b13.png");
                
                scale[1][0] = Image.createImage("/NDAK/b21.png");
                scale[1][1] = Image.createImage("/NDAK/b22.png");
                scale[1][2] = Image.createImage("/NDAK/b23.png");
                
                scale[2][0] = Image.createImage("/NDAK/b31.png");
                scale[2][1] = Image.createImage("/NDAK/b32.png");
                scale[2][2] = Image.createImage("/NDAK/b33.png");
            } catch (Exception e) {
                System.out.println("Can't load resources.");
            }
        width = this.getWidth();
        height = this.getHeight();
        // Centers the frame before the first paint.
        sizeChanged(width, height);
        this.repaint();
    }

    protected final void showNotify(){
        // A fresh thread is started on every showing; a thread from an earlier showing sees the
        // field changed and stops.
        thread = new Thread(this);
        thread.start();
    }

    protected final void hideNotify(){
        thread = null;
    }

    public final void run(){
        while (thread == Thread.currentThread()) {
            try {
                Thread.yield();
                // Sets the one-second redraw period; an exception in one pass is printed and the
                // loop continues.
                Thread.sleep(1000);
                if (isShown()) {
                    // Draws into the GameCanvas off-screen buffer, which flushGraphics then copies
                    // to the display.
                    PAINT(getGraphics());
                    flushGraphics();
                }
        }catch (Exception expt) {
            System.out.println(new StringBuffer().append("GoEX: ").append(expt.getMessage()).toString());
        }
       }
    }

     public final void PAINT(Graphics g) {
        try {
        	// Keeps the frame centered after a size change (e.g. rotation), even when sizeChanged
        	// was not called for it.
        	if(width != getWidth() || height != getHeight()){
        		width = getWidth();
        		height = getHeight();        		 // cap nhat tham so 
        		sizeChanged(width, height);
        	}
            g.setColor(this.bgColor);
            g.fillRect(0, 0, width, height);
            g.setColor(0,0,0);
            g.drawImage(frame, x, y, Graphics.TOP | Graphics.LEFT);
        try {
        	
                 // Get battery level
                                           String batteryLevel = System.getProperty("com.nokia.mid.batterylevel");
                                           try {
                                                   // If the property is absent, parseInt fails, then
                                                   // substring on null throws, and the inner catch
                                                   // below reports ERROR.
                                                   battery = Integer.parseInt(batteryLevel);
                                           } catch (Exception e) {
                                                   // value may end with a unit character such as "%"
                                                   battery = Integer.parseInt(batteryLevel.substring(0, batteryLevel.length() - 1));
                                           }
                                           // Example: a level of 50 gives 139 / 100 * 50 = 69.5,
                                           // truncated to 69 fill pixels.
                                           int current = (int) (w / 100.0f * battery);
            	// At 100 or above, the single full image is drawn over the frame instead of the
            	// segmented bar.
            	if(battery >= 100){
            		g.drawImage(full, x, y, Graphics.TOP | Graphics.LEFT);
            	}else{
                               int v = 0;
                               // Example: 25 gives row 1, 10 gives row 2 and 31 gives row 0.
                               if (battery <= low)
                                   v = 2;
                               else if (battery <= middle)
                                       v = 1;
                               g.drawImage(scale[v][0], x, y, Graphics.TOP | Graphics.LEFT);
                               // Draws the slice once per fill pixel, each one pixel further right
                               // from x+offset; the right cap then goes just after the last slice.
                               for(int i=0;i<current;i++)
                                   g.drawImage(scale[v][1], x+offset+i, y, Graphics.TOP | Graphics.LEFT);
                               g.drawImage(scale[v][2], x+offset+current, y, Graphics.TOP | Graphics.LEFT);
                       }  
            	// Centers the percentage horizontally, raised by half the font height so that it
            	// sits on the middle line.
            	g.drawString(battery + "%",width/2,(height/2)-(Font.getDefaultFont().getHeight()/2),Graphics.HCENTER|Graphics.TOP);

            } catch (Exception expt) {
                g.setColor(0xFF0000);
                g.drawString("ERROR",width/2,(height/2)-(Font.getDefaultFont().getHeight()/2),Graphics.HCENTER|Graphics.TOP);
                // A failure while reading or drawing the level shows ERROR in red and also hands
                // off to the midlet's error handling.
                midlet.showError();
                return;
            }
        } catch (Exception expt) {
            g.setColor(0xFF0000);
            g.drawString("ERROR",width/2,(height/2)-(Font.getDefaultFont().getHeight()/2),Graphics.HCENTER|Graphics.TOP);
        }
    }
    public final void sizeChanged(int w, int h) {
        try {
        	width = getWidth();
        	height = getHeight();
        	// Puts the frame's center at the canvas center; e.g. a 240-wide canvas and a 200-wide
        	// frame give x = 20. The w and h arguments are not used.
        	x = (width / 2) - (frame.getWidth() / 2);
        	y = (height / 2) - (frame.getHeight() / 2);
        } catch (Exception expt) {
        }
    }
}
