/*
 * Stand-in for the phone's com.nokia.mid.ui.DeviceControl: there is no light to set here, so it
 * shows the light and level it is given.
 */
package com.nokia.mid.ui;

public class DeviceControl {
    public static void setLights(int num, int level) {
        System.out.println("DeviceControl.setLights(" + num + ", " + level + ")");
    }
}
