/*
 * Brightness form with two linked gauges, 0–100 and 0–10, both starting from the shared static
 * iLight. Moving either gauge updates iLight, moves the other gauge to match and applies the level
 * through DeviceControl.setLights.
 */
package unnamed;

import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;

public class bn extends Form implements ItemStateListener{
    public static int iLight = 50;
    public void itemStateChanged(Item item){
        try{
            Gauge moved = (Gauge) item;
            int max = moved.getMaxValue();
            // Tells the gauges apart by their maximum. Example: fine set to 47 gives iLight 47 and
            // coarse 4; coarse set to 6 gives iLight 60 and fine 60.
            if(max > 10){
                this.iLight = moved.getValue();
                Gauge scale = (Gauge) get(1);
                scale.setValue(this.iLight / 10);
            }else{
                this.iLight = moved.getValue() * 10;
                Gauge scale = (Gauge) get(0);
                scale.setValue(this.iLight);
            }
            // Any exception here, including from the cast or the device call, is swallowed, so a
            // failed change leaves no message.
            DeviceControl.setLights(0, this.iLight);
        }catch(Exception ex){}
    }
    
    public bn(String title) {
        super(title);
        Gauge percentGauge=new Gauge("Chi\u0309nh \u0110\u00f4\u0323 Sa\u0301ng", true,100,this.iLight);
        percentGauge.setLayout(Item.LAYOUT_CENTER);
        this.append(percentGauge);
        // The coarse gauge starts at iLight / 10, e.g. 50 gives 5.
        Gauge scaleGauge=new Gauge("Chi\u0309nh \u0110\u00f4\u0323 Sa\u0301ng", true,10,this.iLight/10);
        scaleGauge.setLayout(Item.LAYOUT_CENTER);
        this.append(scaleGauge);
        this.setItemStateListener(this);
    }
}
