// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress): the share of a download done, 0..1.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
