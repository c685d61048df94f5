package com.ironsource.mediationsdk.logger;

/** Stand-in for the IronSource SDK's error type. */
public class IronSourceError {
}
