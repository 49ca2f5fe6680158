package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.c.a.c_2;
import c.c.a.j;
import c.c.a.o.h_2;
import c.c.a.o.m;

public class GlideRequestManager extends j {

    public GlideRequestManager(c_2 imageRequestManager,
                                  h_2 lifecycle, m treeNode, Context context) {
        super(imageRequestManager, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequestBuilder. The casts in e, l, m, s, t and load hold
     * only if the superclass creates its builders through this method.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> b(Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<ResourceType>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> e() {
        return (GlideRequestBuilder<Bitmap>) super.e();
    }

    @Override
    public GlideRequestBuilder<Drawable> l() {
        return (GlideRequestBuilder<Drawable>) super.l();
    }

    @Override
    public GlideRequestBuilder<c.c.a.n.q.h.c_2> m() {
        return (GlideRequestBuilder<c.c.a.n.q.h.c_2>) super.m();
    }

    @SuppressWarnings("unchecked")
    @Override
    public GlideRequestBuilder<Drawable> s(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.s(uri);
    }

    @Override
    public GlideRequestBuilder<Drawable> t(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.t(resourceId);
    }

    /**
     * Not an override: a named wrapper around the superclass u.
     */
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.u(string);
    }

    /**
     * Options are always stored as GlideRequestOptions. Other options are first copied into a new
     * instance, which keeps the casts in GlideRequestOptions valid.
     */
    @Override
    public void z(c.c.a.r.h_2 toApply) {
        if (toApply instanceof GlideRequestOptions) {
            super.z(toApply);
        } else {
            super.z(new GlideRequestOptions().a(toApply));
        }
    }
}
