package app.interceptor;

import r5.g_2;

/**
 * Resumes by handing the value to h4.a_2.d0. Anything thrown there leaves r before the value is
 * returned.
 */
public final class NullCheckedSuspension extends g_2 {
    public NullCheckedSuspension(p5.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object r(Object obj) {
        h4.a_2.d0(obj);
        return obj;
    }
}
