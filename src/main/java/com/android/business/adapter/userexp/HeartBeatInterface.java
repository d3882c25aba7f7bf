/*
 * Contract for starting and stopping keep-alive, with an observer told the error code on
 * disconnection.
 */
package com.android.business.adapter.userexp;

public interface HeartBeatInterface {
    void setObserver(KeepLiveNotifyObserver observer);

    void start();

    void stop();

    interface KeepLiveNotifyObserver {
        void disconnectNotify(int errorcode);
    }
}
