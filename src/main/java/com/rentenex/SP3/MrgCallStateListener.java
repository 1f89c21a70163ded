/*
 * Tracks phone calls through the shared MrGame.p_andstatus flags: ringing sets value 8, and idle
 * clears it, first bringing the game activity back to the front when the flag calls for it.
 */
package com.rentenex.SP3;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class MrgCallStateListener extends PhoneStateListener
{
    @Override
    public void onCallStateChanged(int p_state, String p_incoming_number)
    {
        switch (p_state)
        {
            // Call no longer active
            case TelephonyManager.CALL_STATE_IDLE:
                // Masking with 0xc keeps only the 4 and 8 bits, so this passes only when 8 is set
                // and 4 is clear; for example, status 0x9 passes but 0xd does not.
                if ((MrGame.p_andstatus.get() & 0xc) == 8)
                {
                    Intent _intent = MrGame.p_mrgame.getIntent();
                    // Reusing the game's own intent with REORDER_TO_FRONT brings the running
                    // activity forward instead of stacking a new one.
                    _intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MrGame.p_mrgame.startActivity(_intent);
                }
                // Runs on every idle event, so the flag is cleared even when no relaunch happened.
                MrGame.p_andstatus.change(8, 0);
                break;
                
            // Incoming call
            // Just suspend game until we get back
            case TelephonyManager.CALL_STATE_RINGING:
                MrGame.p_andstatus.change(8, 8);
                break;
                
            // Do nothing
            case TelephonyManager.CALL_STATE_OFFHOOK:
                break;
        }
    }
}
