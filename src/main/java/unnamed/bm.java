package unnamed;

import java.util.TimerTask;

public class bm extends TimerTask {
    TkMenuMidlet midlet;
    public void run(){
        // Counts the number in delayBox down by one per run, then ends the app once it would go below
        // zero. A non-numeric value throws here.
        int nu = Integer.parseInt(midlet.delayBox.getString());
        nu = nu - 1;
        if(nu>=0){
            midlet.delayBox.setString(String.valueOf(nu));
        }else{
            midlet.destroyApp(false);
            TkMenuMidlet.Mid.notifyDestroyed();
        }
    }
    public bm(TkMenuMidlet midlet){this.midlet = midlet;}
}
