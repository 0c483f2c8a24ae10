/*
 * Lazily created singleton that holds an error catcher and a device object for other code; each
 * getter returns null until its setter runs.
 */
package com.quanozo.netwrok;

public class NetworkModule {


    private NetworkModule() {
    }

    /**
     * Class initialization on the first getInstance call creates the single instance.
     */
    private static class HOLDER {
        static NetworkModule sInstance = new NetworkModule();
    }

    public static NetworkModule getInstance() {
        return HOLDER.sInstance;
    }


    private IResponseErrorCatcher iCatcher;


    public void setCatcher(IResponseErrorCatcher iCatcher) {
        this.iCatcher = iCatcher;
    }

    public IResponseErrorCatcher getCatcher() {
        return iCatcher;
    }


    private IDevice iDevice;

    public IDevice getDevice() {
        return iDevice;
    }


    public void setDevice(IDevice iDevice) {
        this.iDevice = iDevice;
    }

}
