package com.tapjoy;

/** Stand-in for the Tapjoy SDK's action request. */
public class TJActionRequest {
}
