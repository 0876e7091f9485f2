package app.state;

import s1.l_2;

import t0.p_2;

import t1.m_2;

/**
 * Adds only the public, mutable state field to what it extends and implements.
 */
public final class StateHolder extends p_2 implements l_2 {
    public m_2 state;
}
