/*
 * Stand-in for the JSR 120 (Wireless Messaging API) interface javax.wireless.messaging.MessageConnection,
 * which no package registry serves: only the members SmsSender calls.
 */
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

public interface MessageConnection extends Connection {

    String TEXT_MESSAGE = "text";

    Message newMessage(String type);

    void send(Message msg) throws IOException;
}
