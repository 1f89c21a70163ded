/*
 * Turns accelerometer readings into integer accelerations in MrGame.p_acceleration_x, y and z,
 * matched to how the screen is turned. Each axis is negated and scaled, then the axes are swapped
 * and signed according to the rotation stored in MrGame. Before Froyo that rotation is first
 * rebuilt from the portrait or landscape orientation.
 */
package com.rentenex.SP3;

import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.view.Surface;

class MrgSensorListener implements SensorEventListener
{
    @Override
    public void onAccuracyChanged(Sensor p_sensor, int accuracy) {}    
    @Override
    public void onSensorChanged(SensorEvent p_event)    
    {
        // Scale so that 1.25 g maps to 65535
        int _temp_x = (int)(p_event.values[0] * -1.0f * 65535.0f / 12.258312702178955);
        // Worked example: 9.81 m/s² on y gives 9.81 × 65535 / 12.2583 ≈ 52446, stored as -52446;
        // the int cast truncates toward zero.
        int _temp_y = (int)(p_event.values[1] * -1.0f * 65535.0f / 12.258312702178955);
        int _temp_z = (int)(p_event.values[2] * -1.0f * 65535.0f / 12.258312702178955);
                        
        // Here the rotation field is overwritten from the orientation alone: portrait maps to
        // ROTATION_0 and anything else to ROTATION_90, so the 180 and 270 cases never occur.
        if (MrGame.p_android_api_version < Build.VERSION_CODES.FROYO)
        {
            if (MrGame.p_android_device_orientation == Configuration.ORIENTATION_PORTRAIT)
                MrGame.p_android_device_rotation = Surface.ROTATION_0;
            else
                MrGame.p_android_device_rotation = Surface.ROTATION_90;
        }
        
        switch (MrGame.p_android_device_rotation)
        {
            case Surface.ROTATION_0:
                MrGame.p_acceleration_x = _temp_x;
                MrGame.p_acceleration_y = _temp_y;
                MrGame.p_acceleration_z = _temp_z;
                break;
                
            // The device y axis becomes negated game x and the device x axis becomes game y; z
            // passes through unchanged in every case.
            case Surface.ROTATION_90:
                MrGame.p_acceleration_x = -_temp_y;
                MrGame.p_acceleration_y = _temp_x;
                MrGame.p_acceleration_z = _temp_z;
                break;
                
            case Surface.ROTATION_180:
                MrGame.p_acceleration_x = -_temp_x;
                MrGame.p_acceleration_y = -_temp_y;
                MrGame.p_acceleration_z = _temp_z;
                break;
                
            // Mirrors the 90-degree case with both signs flipped.
            case Surface.ROTATION_270:
                MrGame.p_acceleration_x = _temp_y;
                MrGame.p_acceleration_y = -_temp_x;
                MrGame.p_acceleration_z = _temp_z;
                break;
                
            // An unknown rotation leaves the previous acceleration values untouched.
            default:
                break;
        }
    }
}
