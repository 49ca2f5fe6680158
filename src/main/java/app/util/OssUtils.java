/*
 * Builds Alibaba OSS clients from short-lived STS credentials and uploads local files or content
 * URIs to the public bucket. getClient checks the cached expiry with isCredentialExpired; when
 * expired it fetches new credentials from the server and stores them and the bucket names in
 * MmkvStore, otherwise it rebuilds the client from those cached values. Both upload methods call
 * getClient and upload on the RxJava io thread, then deliver the list of object keys or the error
 * on the main thread.
 */
package app.util;

import android.net.Uri;

import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.rennevio.ygproject.App;
import com.rennevio.ygproject.base.BaseServerMode;
import com.rennevio.ygproject.mode.YunOssResponseMode;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class OssUtils {
    public static final class InstanceHolder {
        public static OssUtils instance = new OssUtils();

        public static OssUtils get() {
            return instance;
        }
    }

    public static OssUtils getInstance() {
        return InstanceHolder.get();
    }


    public OssUtils() {
    }

    /**
     * Blocks on a network call when credentials are expired, so it must run off the main thread,
     * as the upload methods do. Returns null on a non-200 response, an empty body, an unparsable
     * reply, a reply without success, or an IOException.
     */
    public final OSSClient getClient() {
        if (isCredentialExpired()) {//判断过期
            //重新获取
            try (Response response = OkGo.get(StringUtils.appUrlV1("/config/oss/certificate")).execute()) {
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    ResponseBody body = response.body();
                    if (body == null) {
                        return null;
                    }
                    BaseServerMode<YunOssResponseMode> configMode = JsonParser.getInstance()
                            .fromJsonReader(body.charStream(),
                                    new TypeToken<BaseServerMode<YunOssResponseMode>>() {
                                    }.getType());
                    if (configMode == null) {
                        return null;
                    }
                    if (configMode.isSuccess()) {
                        YunOssResponseMode endPointMode = configMode.getData();
                        //存到本地
                        MmkvStore.getInstance().putString("key_id", endPointMode.getAccessKeyId());
                        MmkvStore.getInstance().putString("secret_id", endPointMode.getAccessKeySecret());
                        MmkvStore.getInstance().putString("secret_token", endPointMode.getSecurityToken());
                        MmkvStore.getInstance().putString("end_point", endPointMode.getEndPoint());
                        MmkvStore.getInstance().putLong("expire_time", endPointMode.getExpirationTime());
                        MmkvStore.getInstance().putString("public_bucket", endPointMode.getBuckName());
                        MmkvStore.getInstance().putString("private_bucket", endPointMode.getPrivateBuckName());
                        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(endPointMode.getAccessKeyId(),
                                endPointMode.getAccessKeySecret(),
                                endPointMode.getSecurityToken());
                        return new OSSClient(App.getContext(), endPointMode.getEndPoint(), credentialProvider);
                    }
                }
                return null;

            } catch (IOException e) {
                // The IOException is only logged, and control falls through to the final return
                // null.
                e.printStackTrace();
            }
        } else {
            // Reads the values cached by the last successful refresh; the expiry check guarantees
            // a refresh stored them.
            String accessKeyId = MmkvStore.getInstance().getString("key_id");
            String accessKeySecret = MmkvStore.getInstance().getString("secret_id");
            String securityToken = MmkvStore.getInstance().getString("secret_token");
            String endPoint = MmkvStore.getInstance().getString("end_point");

            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                    accessKeySecret,
                    securityToken);
            return new OSSClient(App.getContext(), endPoint, credentialProvider);
        }
        return null;
    }

    /**
     * Compares the cached expire_time against System.currentTimeMillis, so the server value must
     * be epoch milliseconds.
     */
    public final boolean isCredentialExpired() {
        long expireTime = MmkvStore.getInstance().getLong("expire_time");
        LogUtils.logInfo("YunOssUtils", "expireTime" + expireTime);
        // An expiry of 0 means none was ever stored, as on first run, and forces a refresh.
        if (System.currentTimeMillis() > expireTime || expireTime == 0) {
            return true;
        }
        return false;
    }

    /**
     * Uploads each path in order with a blocking putObject and emits the object keys in the same
     * order; an exception from any upload ends the stream and reaches throwableConsumer, and
     * earlier files stay uploaded.
     */
    public Disposable uploadFiles(List<String> pathList, Consumer<ArrayList<String>> consumer, Consumer<Throwable> throwableConsumer) {
        return Observable.<ArrayList<String>>create(emitter -> {
            OSSClient ossClient = getClient();
            if (ossClient == null) {
                // A null client is reported as an error so consumer is never called with a partial
                // result.
                emitter.onError(new Throwable("ossClient init failed"));
                return;
            }
            String bucketName = MmkvStore.getInstance().getString("public_bucket");
            ArrayList<String> objectKeys = new ArrayList<>();
            for (int i = 0; i < pathList.size(); i++) {
                String filePath = pathList.get(i);
                String objectKey = FileUtils.createDynamicPicPath(filePath);
                // Each object key comes from FileUtils.createDynamicPicPath for the local path and
                // is also what gets returned to the caller.
                ossClient.putObject(new PutObjectRequest(bucketName, objectKey, filePath));
                objectKeys.add(objectKey);
            }
            emitter.onNext(objectKeys);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);
    }

    /**
     * Like uploadFiles but reads each URI's bytes first and uploads them as the object body.
     */
    public Disposable uploadUris(List<Uri> uriList, Consumer<ArrayList<String>> consumer, Consumer<Throwable> throwableConsumer) {

        return Observable.<ArrayList<String>>create(emitter -> {
            OSSClient ossClient = getClient();
            if (ossClient == null) {
                emitter.onError(new Throwable("ossClient init failed"));
                return;
            }
            String bucketName = MmkvStore.getInstance().getString("public_bucket");
            ArrayList<String> objectKeys = new ArrayList<>();


            for (int i = 0; i < uriList.size(); i++) {
                Uri uri = uriList.get(i);
                String filePath = FileUtils.getPathFromUri(uri);
                String objectKey = FileUtils.createDynamicPicPath(filePath);
                byte[] bytes = FileUtils.readUriBytes(uri);
                // A URI whose bytes cannot be read is skipped silently, so the emitted list can be
                // shorter than uriList: three URIs with one unreadable yield two keys.
                if (bytes != null) {
                    ossClient.putObject(new PutObjectRequest(bucketName, objectKey, bytes));
                    objectKeys.add(objectKey);
                }
            }
            emitter.onNext(objectKeys);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, throwableConsumer);

    }

}
