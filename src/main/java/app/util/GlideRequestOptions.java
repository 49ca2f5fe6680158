package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c.c.a.g_2;
import c.c.a.n.m;
import c.c.a.n.o.j;
import c.c.a.r.a_2;
import c.c.a.r.h_2;

/**
 * Each override calls the superclass and casts the result back, so chained calls keep returning
 * GlideRequestOptions. The casts hold only while the superclass returns this object or another
 * instance of this class.
 */
final public class GlideRequestOptions extends h_2 implements Cloneable {

    @Override
    public GlideRequestOptions S(int width, int height) {
        return (GlideRequestOptions) super.S(width, height);
    }

    @Override
    public GlideRequestOptions T(int value) {
        return (GlideRequestOptions) super.T(value);
    }

    @Override
    public GlideRequestOptions U(Drawable drawable) {
        return (GlideRequestOptions) super.U(drawable);
    }

    @Override
    public GlideRequestOptions V(g_2 value) {
        return (GlideRequestOptions) super.V(value);
    }

    @Override
    public <Y> GlideRequestOptions a0(c.c.a.n.h_2<Y> option, Y value) {
        return (GlideRequestOptions) super.a0(option, value);
    }

    @Override
    public GlideRequestOptions b0(c.c.a.n.g_2 value) {
        return (GlideRequestOptions) super.b0(value);
    }

    @Override
    public GlideRequestOptions c0(float value) {
        return (GlideRequestOptions) super.c0(value);
    }

    @Override
    public GlideRequestOptions d0(boolean flag) {
        return (GlideRequestOptions) super.d0(flag);
    }

    @Override
    public GlideRequestOptions e0(m<Bitmap> value) {
        return (GlideRequestOptions) super.e0(value);
    }

    @Override
    public GlideRequestOptions i0(boolean flag) {
        return (GlideRequestOptions) super.i0(flag);
    }

    /**
     * GlideRequestManager.z uses this to copy other options into an instance of this class.
     */
    @Override
    public GlideRequestOptions a(a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions e(Class<?> type) {
        return (GlideRequestOptions) super.e(type);
    }

    @Override
    public GlideRequestOptions f(j value) {
        return (GlideRequestOptions) super.f(value);
    }

    @Override
    public GlideRequestOptions g(c.c.a.n.q.d.m value) {
        return (GlideRequestOptions) super.g(value);
    }

    @Override
    public GlideRequestOptions i(int value) {
        return (GlideRequestOptions) super.i(value);
    }

    @Override
    public GlideRequestOptions j() {
        return (GlideRequestOptions) super.j();
    }

    /**
     * Returns this instead of the superclass result, so whatever super.M returns is dropped.
     */
    @Override
    public GlideRequestOptions M() {
        super.M();
        return this;
    }

    @Override
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }
}
