/* Stand-in for the TopOn ad SDK (com.anythink, an ad service not served here): only what the game calls. */
package com.anythink.core.api;

/**
 * Empty in this stub.
 */
public class ATMediationRequestInfo {
}
