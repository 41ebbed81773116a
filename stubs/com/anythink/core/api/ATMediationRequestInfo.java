/*
 * Stand-in for the TopOn ad SDK's fallback request of a splash ad; the project passes none.
 */
package com.anythink.core.api;

public abstract class ATMediationRequestInfo {
}
