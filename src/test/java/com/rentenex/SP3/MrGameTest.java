/*
 * Robolectric checks of MrGame. start fixes the display rotation and adds an accelerometer before
 * building the activity, tilt feeds one fixed reading, and call drives call-state changes and
 * returns any activity started as a result. The tests cover axis remapping, the pre-API-8 rotation
 * fallback, resuming after a call and the cases where no resume happens.
 */
package com.rentenex.SP3;

import static android.content.res.Configuration.*;
import static android.telephony.TelephonyManager.*;
import static android.view.Surface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.*;
import android.telephony.TelephonyManager;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MrGameTest
{
    SensorManager p_sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);

    void start(int p_rotation)
    {
        // Set before setup, because onCreate reads the rotation only once.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(p_rotation);
        // Added before the activity is built so that onCreate's getDefaultSensor lookup finds an
        // accelerometer to register with.
        shadowOf(p_sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        Robolectric.buildActivity(MrGame.class).setup();
    }

    // 1.25 g, -0.625 g, 1.25 g
    void tilt()
    {
        shadowOf(p_sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(p_sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
            .setValues(new float[] {12.258313f, -6.129156f, 12.258313f}).build());
    }

    @Test
    public void tiltIsRemappedToTheScreenRotation()
    {
        start(ROTATION_90);
        tilt();
        // At 90 degrees the expected x is half the size of y and z, matching the -0.625 g input,
        // so the first two axes are swapped when stored.
        assertEquals(-32767, MrGame.p_acceleration_x);
        assertEquals(-65535, MrGame.p_acceleration_y);
        assertEquals(-65535, MrGame.p_acceleration_z);
    }

    @Test
    public void beforeApi8TheOrientationDecidesTheRotation()
    {
        start(ROTATION_180);
        // Faking API 7 after creation makes the listener take the rotation from the orientation,
        // so the 180-degree display is ignored and the default orientation gives ROTATION_0.
        MrGame.p_android_api_version = 7;
        tilt();
        assertEquals(ROTATION_0, MrGame.p_android_device_rotation);
        MrGame.p_android_device_orientation = ORIENTATION_LANDSCAPE;
        tilt();
        assertEquals(ROTATION_90, MrGame.p_android_device_rotation);
    }

    Intent call(int... p_states)
    {
        for (int _state : p_states)
            shadowOf(MrGame.p_mrgame.getSystemService(TelephonyManager.class)).setCallState(_state);
        // Returns null when nothing was started; each start is consumed here, so later calls see
        // only newer ones.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aCallSuspendsTheGameAndItsEndBringsItBack()
    {
        start(ROTATION_0);
        // Ringing then off-hook starts nothing; only the return to idle brings the game back, with
        // its own intent and REORDER_TO_FRONT as the only flag.
        assertNull(call(CALL_STATE_RINGING, CALL_STATE_OFFHOOK));
        Intent _intent = call(CALL_STATE_IDLE);
        assertSame(MrGame.p_mrgame.getIntent(), _intent);
        assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, _intent.getFlags());
    }

    @Test
    public void noRingOrAClosedGameStartsNothing()
    {
        // Destroying sets bit 0x4, so a ring followed by idle must not restart this closed game.
        Robolectric.buildActivity(MrGame.class).setup().destroy();
        assertNull(call(CALL_STATE_RINGING, CALL_STATE_IDLE));
        // onCreate clears the destroyed bit left by the first game, so this new one can be
        // resumed, but only after a ring.
        start(ROTATION_0);
        assertNull(call(CALL_STATE_IDLE));
        assertNotNull(call(CALL_STATE_RINGING, CALL_STATE_IDLE));
    }
}
