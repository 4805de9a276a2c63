/*
 * Stand-in for the Facebook Audience Network SDK (not served from a public registry). It never
 * loads an ad, so the app always takes its path without an ad.
 */
package com.facebook.ads;

/**
 * Empty here, unlike the SDK's AdError, which has getErrorCode and getErrorMessage.
 */
public class AdError {
}
