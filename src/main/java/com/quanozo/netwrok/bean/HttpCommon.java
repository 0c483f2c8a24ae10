/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.quanozo.netwrok.bean;

public class HttpCommon {
}
