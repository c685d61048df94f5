/*
 * Reads an advertising id by binding to a system service and making one raw binder call, without a
 * client library. The caller's thread blocks on a one-slot queue until the service-connection
 * callback supplies the binder. The proxy then sends a single transaction and reads back a string,
 * and the service is unbound in a finally block whether or not the call succeeds. A false
 * bindService result gives an empty string.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import decoder.StringDecoder;

import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdHelper {

  //访问google 广告id的辅助类
  public static String getGoogleAdId(Context context) throws Exception {
    //如果是在主线程，则不去请求google广告id了
    if (Looper.getMainLooper() == Looper.myLooper()) {
      // Binding callbacks arrive on the main thread, so blocking on the queue there would never
      // return; the method exits early with a StringDecoder value instead.
      return StringDecoder.decode(new byte[]{}, "");
    }
    // Throws PackageManager.NameNotFoundException when the package is absent, which leaves through
    // the declared throws Exception before any bind is tried.
    context.getPackageManager().getPackageInfo(StringDecoder.decode(new byte[]{}, ""), 0);
    final AdIdServiceConnection connection = new AdIdServiceConnection();
    final Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""));
    intent.setPackage(StringDecoder.decode(new byte[]{}, ""));
    if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
      try {
        return new AdIdServiceProxy(connection.getBinder()).getId();
      } finally {
        context.unbindService(connection);
      }
    } else {
      return "";
    }
  }

  private static final class AdIdServiceConnection implements ServiceConnection {
    boolean retrieved = false;
    /**
     * Capacity one: only the first connected binder is needed, and take() in getBinder waits for
     * it.
     */
    private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);

    public void onServiceConnected(ComponentName name, IBinder service) {
      try {
        this.queue.put(service);
      } catch (InterruptedException e) {
        // Do nothing here.
      }
    }

    public void onServiceDisconnected(ComponentName name) {}

    IBinder getBinder() throws InterruptedException {
      // A connection gives out its binder once; a second call throws instead of blocking forever
      // on the now-empty queue.
      if (this.retrieved) throw new IllegalStateException();
      this.retrieved = true;
      return this.queue.take();
    }
  }

  private static final class AdIdServiceProxy implements IInterface {
    private IBinder binder;

    AdIdServiceProxy(IBinder pBinder) {
      this.binder = pBinder;
    }

    public IBinder asBinder() {
      return this.binder;
    }

    public String getId() throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
        data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, ""));
        binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
        // Rethrows any exception the remote side wrote into the reply before the string is read.
        reply.readException();
        return reply.readString();
      } finally {
        reply.recycle();
        data.recycle();
      }
    }
  }
}
