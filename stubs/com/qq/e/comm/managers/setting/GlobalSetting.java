/*
 * Stand-in for the gdt ad SDK (com.qq.e), which no registry here serves: its global settings.
 */
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    public static int channel;

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }
}
