// Stand-in for the AnyThink ad SDK's ad info; nothing here reads it.
package com.anythink.core.api;

public class ATAdInfo {
}
