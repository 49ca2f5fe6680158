// Stand-in for Aliyun OSS's OSSCredentialProvider (com.alibaba.sdk.android.oss.common.auth): where a client gets its keys.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
