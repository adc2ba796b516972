// Stand-in for the Getui push SDK: no push service runs; deliver and deliverClientId hand data to the registered intent service as the service would.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {
    private static final PushManager instance = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return instance;
    }

    /** There is no push server here, so the user push service is not started. */
    public void initialize(Context context, Class<?> userPushService) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        this.intentService = intentService;
    }

    /** Test hook: a pass-through message with this payload arrives, on a worker thread as the SDK's; returns when the service has. */
    public void deliver(Context context, byte[] payload) {
        GTIntentService service = create();
        if (service == null) return;
        Thread worker = new Thread(() -> service.onReceiveMessageData(context, new GTTransmitMessage(payload)));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Test hook: the push client id arrives. */
    public void deliverClientId(Context context, String clientId) {
        GTIntentService service = create();
        if (service != null) service.onReceiveClientId(context, clientId);
    }

    /**
     * A new instance is made by reflection for each event rather than started by Android, so its
     * onCreate never runs and it has no base context; handlers must use the Context argument.
     */
    private GTIntentService create() {
        try {
            return intentService == null ? null : intentService.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
