package d0;

import android.graphics.Matrix;

import v.p0_2;

import y.f2_2;
import y.u_2;

public final class b_2 implements p0_2 {
    public final u_2 delegate;

    public b_2(u_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final f2_2 a() {
        return this.delegate.a();
    }

    @Override
    public final void b(a0.i_2.a_2 options) {
        this.delegate.b(options);
    }

    @Override
    public final long c() {
        return this.delegate.c();
    }

    /**
     * Always 0. e() returns a new identity Matrix on each call, while a, b and c go to the
     * delegate.
     */
    @Override
    public final int d() {
        return 0;
    }

    @Override
    public final Matrix e() {
        return new Matrix();
    }
}
