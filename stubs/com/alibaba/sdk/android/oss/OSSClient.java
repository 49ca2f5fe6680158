// Stand-in for Aliyun OSS's OSSClient (com.alibaba.sdk.android.oss): putObject uploads the bytes with an HTTP PUT to
// <endpoint>/<bucket>/<key> over okhttp, signed with the STS keys. Members this app calls only.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentials;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        // Any provider other than the STS token one fails this cast with a ClassCastException,
        // whereas the OSS SDK's client also accepts other credential providers.
        this.credentials = (OSSStsTokenCredentialProvider) credentialProvider;
    }

    public void putObject(PutObjectRequest request) throws ClientException, ServiceException {
        RequestBody body = request.getUploadData() != null
                ? RequestBody.create(OCTET_STREAM, request.getUploadData())
                : RequestBody.create(OCTET_STREAM, new File(request.getUploadFilePath()));
        // The URL is path style, endpoint/bucket/key; the OSS SDK by default puts the bucket in
        // the host name instead.
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());
        // OSS header signature: HMAC-SHA1 over verb, type, date, the oss headers and the resource.
        String toSign = "PUT\n\napplication/octet-stream\n" + date + "\nx-oss-security-token:"
                + credentials.securityToken + "\n" + resource;
        Request httpRequest = new Request.Builder()
                .url(endpoint + resource)
                .put(body)
                .header("Date", date)
                .header("x-oss-security-token", credentials.securityToken)
                .header("Authorization", "OSS " + credentials.accessKeyId + ":" + sign(toSign))
                .build();
        try (Response response = HTTP.newCall(httpRequest).execute()) {
            if (!response.isSuccessful()) {
                throw new ServiceException(response.code(), response.message());
            }
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    private String sign(String text) throws ClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(credentials.secretKeyId.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new ClientException(e.getMessage(), e);
        }
    }
}
