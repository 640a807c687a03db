/*
 * Stand-in for the JSR 120 (Wireless Messaging API) interface javax.wireless.messaging.Message,
 * which no package registry serves: only what SmsSender uses.
 */
package javax.wireless.messaging;

public interface Message {
}
