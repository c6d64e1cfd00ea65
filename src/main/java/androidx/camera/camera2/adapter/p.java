/*
 * Image-available listener whose byte tag picks the receiver. Tag 0 takes the newest image from
 * the reader and enqueues it on the held ZslControlImpl's field d. Any other tag increments field
 * c of the held MetadataImageReader while holding its lock object a, then passes the reader to
 * that object's method c.
 */
package androidx.camera.camera2.adapter;

import android.util.Log;

import androidx.camera.camera2.impl.Camera2Logger;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.impl.ImageReaderProxy;

public final class p implements ImageReaderProxy.OnImageAvailableListener {
    public final byte a;
    public final Object b;

    public p(Object obj, byte b) {
        this.a = b;
        this.b = obj;
    }

    @Override // androidx.camera.core.impl.ImageReaderProxy.OnImageAvailableListener
    public final void onImageAvailable(ImageReaderProxy imageReaderProxy) {
        switch (this.a) {
            case 0:
                ZslControlImpl zslControlImpl = (ZslControlImpl) this.b;
                ZslControlImpl.Companion.getClass();
                imageReaderProxy.getClass();
                try {
                    // acquireLatestImage may return null when no image is ready, in which case
                    // nothing is enqueued.
                    ImageProxy acquireLatestImage = imageReaderProxy.acquireLatestImage();
                    if (acquireLatestImage != null) {
                        zslControlImpl.d.enqueue(acquireLatestImage);
                        return;
                    }
                    return;
                } catch (IllegalStateException e) {
                    if (Logger.isErrorEnabled("CXCP")) {
                        Log.e(Camera2Logger.a, "Failed to acquire latest image");
                    }
                    return;
                }
            default:
                MetadataImageReader metadataImageReader = (MetadataImageReader) this.b;
                synchronized (metadataImageReader.a) {
                    // The increment is done under the lock so concurrent callbacks cannot lose a
                    // count; the call to c afterwards runs outside the lock.
                    metadataImageReader.c++;
                }
                metadataImageReader.c(imageReaderProxy);
                return;
        }
    }
}
