package unnamed;

import java.util.TimerTask;

public class bm extends TimerTask {
    bu midlet;
    public void run(){
        // Counts the number in a_8 down by one per run, then ends the app once it would go below
        // zero. A non-numeric value throws here.
        int nu = Integer.parseInt(midlet.a_8.getString());
        nu = nu - 1;
        if(nu>=0){
            midlet.a_8.setString(String.valueOf(nu));
        }else{
            midlet.destroyApp(false);
            bu.Mid.notifyDestroyed();
        }
    }
    public bm(bu midlet){this.midlet = midlet;}
}
