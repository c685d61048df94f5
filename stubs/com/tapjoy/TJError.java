package com.tapjoy;

/** Stand-in for the Tapjoy SDK's error type. */
public class TJError {
}
