package app.util;

import android.graphics.Bitmap;

import com.bumptech.glide.request.FutureTarget;
import com.hjq.toast.ToastUtils;
import com.rennevio.ygproject.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ImageSaver {
    public static ImageSaver getInstance() {
        return InstanceHolder.get();
    }

    public final static class InstanceHolder {
        public static ImageSaver instance = new ImageSaver();

        public static ImageSaver get() {
            return instance;
        }
    }

    public Disposable saveImage(String url) {
        return Observable.create(emitter -> {
            // The blocking get() below runs on the io thread. A load or save failure is reported
            // to the error consumer passed to subscribe.
            FutureTarget<Bitmap> futureTarget = ImageLoader.with(App.getContext())
                    .asBitmap()
                    .load(url)
                    .submit();
            Bitmap bitmap = futureTarget.get();
            String fileName = FileUtils.getFileNameFromPath(url);
            FileUtils.saveBitmapToGallery(bitmap, fileName);
            // The bitmap stays Glide's own resource, so it is left to Glide rather than recycled.
            emitter.onNext(fileName);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    ToastUtils.show("保存相册成功");
                }, throwable -> {
                    ToastUtils.show("保存相册失败");
                });
    }

    public Disposable startTimer(Consumer<Long> observer){
        // Emits a single 0 after 400 ms on the main thread and then completes. Dispose the result
        // to cancel it before it fires.
        return Observable.interval(400, 400, TimeUnit.MILLISECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public ImageSaver() {
    }
}
