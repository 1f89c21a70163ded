/*
 * Game activity that publishes device and lifecycle state through static fields for other code to
 * read. On creation it stores itself, clears the destroyed bit and records the API level,
 * orientation and (from API 8) display rotation. It then subscribes listeners for accelerometer
 * readings and call-state changes. Destruction sets the destroyed bit again.
 */
package com.rentenex.SP3;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class MrGame extends Activity
{
    /**
     * Latest created instance; onDestroy leaves it set, so readers must check bit 0x4 of
     * p_andstatus to know whether it is still alive.
     */
    static MrGame p_mrgame;
    // Bit 0x8: a call suspended the game; bit 0x4: the game was destroyed
    static final MrgStatus p_andstatus = new MrgStatus();
    static int p_android_api_version, p_android_device_orientation, p_android_device_rotation;
    static int p_acceleration_x, p_acceleration_y, p_acceleration_z;

    @Override
    protected void onCreate(Bundle p_saved_state)
    {
        super.onCreate(p_saved_state);
        p_mrgame = this;
        // Mask 4 touches only the destroyed bit, so a game recreated after onDestroy counts as
        // live again while bit 0x8 keeps its value.
        p_andstatus.change(4, 0);
        p_android_api_version = Build.VERSION.SDK_INT;
        p_android_device_orientation = getResources().getConfiguration().orientation;
        // Display.getRotation exists only from API 8, so on older versions
        // p_android_device_rotation keeps its previous value, which is 0 on first launch.
        if (p_android_api_version >= Build.VERSION_CODES.FROYO)
            p_android_device_rotation = getWindowManager().getDefaultDisplay().getRotation();
        SensorManager _sensor_manager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        _sensor_manager.registerListener(new MrgSensorListener(),
            _sensor_manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        ((TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE)).listen(new MrgCallStateListener(),
            PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy()
    {
        // Mask 4 with value 4 sets only the destroyed bit, leaving the call bit as it was.
        p_andstatus.change(4, 4);
        super.onDestroy();
    }
}
