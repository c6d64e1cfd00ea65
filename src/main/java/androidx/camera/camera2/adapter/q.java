/*
 * Runnable that calls safeClose on one SafeCloseImageReaderProxy when run, so closing the reader
 * can be posted as a task; the byte tag only decides whether a null reader is allowed.
 */
package androidx.camera.camera2.adapter;

import androidx.camera.core.SafeCloseImageReaderProxy;

public final class q implements Runnable {
    public final byte a;
    public final SafeCloseImageReaderProxy b;

    public q(SafeCloseImageReaderProxy safeCloseImageReaderProxy, byte b) {
        this.a = b;
        this.b = safeCloseImageReaderProxy;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Tags 0 to 2 call safeClose directly and so need a non-null reader, while tag 3 and any
        // higher tag check for null first and then do nothing.
        switch (this.a) {
            case 0:
                ZslControlImpl.Companion.getClass();
                this.b.safeClose();
                return;
            case 1:
                ZslControlImpl.Companion.getClass();
                this.b.safeClose();
                return;
            case 2:
                this.b.safeClose();
                return;
            case 3:
                SafeCloseImageReaderProxy safeCloseImageReaderProxy = this.b;
                if (safeCloseImageReaderProxy != null) {
                    safeCloseImageReaderProxy.safeClose();
                    return;
                }
                return;
            default:
                SafeCloseImageReaderProxy safeCloseImageReaderProxy2 = this.b;
                if (safeCloseImageReaderProxy2 != null) {
                    safeCloseImageReaderProxy2.safeClose();
                    return;
                }
                return;
        }
    }
}
