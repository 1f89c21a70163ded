package com.rentenex.SP3;

class MrgStatus
{
    private int p_bits;

    // Sets the bits of p_mask to those of p_value
    synchronized void change(int p_mask, int p_value)
    {
        // Other bits stay: change(4, 4) on 0x8 gives 0xC, then change(4, 0) gives 0x8 again.
        p_bits = (p_bits & ~p_mask) | (p_value & p_mask);
    }

    synchronized int get()
    {
        return p_bits;
    }
}
