package com.quanozo.netwrok;

/**
 * Contract with a single method, getDeivceId, returning a String.
 */
public interface IDevice {
    String getDeivceId();
}
