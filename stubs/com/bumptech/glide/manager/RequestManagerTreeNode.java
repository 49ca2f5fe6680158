// Stand-in for Glide 4 (com.bumptech.glide.manager.RequestManagerTreeNode): type only.
package com.bumptech.glide.manager;

public interface RequestManagerTreeNode {
}
