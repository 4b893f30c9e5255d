// Stand-in for the TapTap login SDK's access token; nothing here reads it.
package com.taptap.sdk;

public class AccessToken {
}
