/*
 * Stand-in for the Getui push SDK, which no registry serves: a plain local replacement. It is not
 * the SDK.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
