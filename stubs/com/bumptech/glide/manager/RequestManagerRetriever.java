// Stand-in for Glide 4 (com.bumptech.glide.manager.RequestManagerRetriever): only its factory interface, which
// the generated API's GeneratedRequestManagerFactory implements.
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerRetriever {
    public interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context);
    }
}
