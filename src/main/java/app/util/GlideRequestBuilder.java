package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.c.a.c_2;
import c.c.a.i;
import c.c.a.j;
import c.c.a.k;
import c.c.a.n.h_2;
import c.c.a.n.q.d.m;
import c.c.a.r.a_2;
import c.c.a.r.g_2;

/**
 * Narrows every chained call to GlideRequestBuilder so callers keep this type. Overrides that cast
 * depend on the superclass returning this builder or another instance of this class.
 */
public class GlideRequestBuilder<TranscodeType> extends i<TranscodeType> implements Cloneable {
    /**
     * GlideRequestManager.b creates these, passing its own fields and itself.
     */
    public GlideRequestBuilder(c_2 manager, j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(manager, requestManager, transcodeClass, context);
    }

    /**
     * j0, w0, y0 and z0 return this rather than the superclass result, so the chain always
     * continues on this same builder.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> j0(g_2<TranscodeType> listener) {
        super.j0(listener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(a_2<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c() {
        return (GlideRequestBuilder<TranscodeType>) super.c();
    }

    /**
     * The cast relies on the superclass clone keeping the runtime class.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> type) {
        return (GlideRequestBuilder<TranscodeType>) super.e(type);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(c.c.a.n.o.j value) {
        return (GlideRequestBuilder<TranscodeType>) super.f(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(m value) {
        return (GlideRequestBuilder<TranscodeType>) super.g(value);
    }

    /**
     * Not an override: exposes the superclass h under a readable name and casts its result.
     */
    public GlideRequestBuilder<TranscodeType> withResourceId(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.h(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.i(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j() {
        return (GlideRequestBuilder<TranscodeType>) super.j();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> w0(Uri uri) {
        super.w0(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> x0(Integer value) {
        return (GlideRequestBuilder<TranscodeType>) super.x0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> y0(Object value) {
        super.y0(value);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> z0(String string) {
        super.z0(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> N() {
        return (GlideRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> O() {
        return (GlideRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> S(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.S(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> T(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.T(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U(Drawable drawable) {
        return (GlideRequestBuilder<TranscodeType>) super.U(drawable);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V(c.c.a.g_2 value) {
        return (GlideRequestBuilder<TranscodeType>) super.V(value);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a0(h_2<Y> option, Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a0(option, value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b0(c.c.a.n.g_2 value) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(flag);
    }

    /**
     * Wraps E0 and returns this, ignoring any object E0 returns.
     */
    public GlideRequestBuilder<TranscodeType> withRequestBuilder(i<TranscodeType> requestBuilder) {
        super.E0(requestBuilder);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(c.c.a.n.m<Bitmap> value) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(value);
    }

    /**
     * Wraps F0 the same way; the options type must accept TranscodeType.
     */
    public GlideRequestBuilder<TranscodeType> withOptions(k<?, ? super TranscodeType> options) {
        super.F0(options);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> i0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.i0(flag);
    }
}
