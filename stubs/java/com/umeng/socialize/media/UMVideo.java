/*
 * Stand-in for the Umeng share SDK, which no registry serves: a plain local replacement that
 * hands a share to no platform and reports it done. It is not the SDK.
 */
package com.umeng.socialize.media;

public class UMVideo {
}
